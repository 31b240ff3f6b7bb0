/*
 * Builds the multipart form that submits a mall car listing. The listing covers prices, maker and
 * service details, a certification contact, insurance choices, battery data, body dimensions and
 * six photos. The constructor only stores its arguments. getObservable reads the session token,
 * adds every value as a form part in a fixed order and passes the body to the addMallCar call of
 * the Requests interface. Each array is read at fixed indexes, so its minimum length is a
 * precondition of getObservable. Prices and measurements travel as the strings given, with no
 * parsing or range checks.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseApi;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 汽车商城
 */

public class AddMallCarRequest extends BaseApi {
    /**
     * Needs at least six files; only indexes 0 to 5 are uploaded, in array order.
     */
    private File[] pro_imgs;
    private String title;// 车型名称
    private String description;// 描述
    private String market_price;// 市场指导价
    private String price;// 门店价格
    private String ya_price;// 门店押金
    private String address;// 地址
    /**
     * Sent under its own prod_type field, separate from economic_type; the lease request instead
     * fills prod_type from economic_type.
     */
    private String prod_type;// 车身型式
    private String factory;// 所属车企
    private String factory_time;// 上市时间
    private String factory_gone;
    private String factory_standard;// 生产标准
    private String economic_type;// 动力类型
    private String seats_num;// 座位数
    private String battery_life;// 续航里程
    private String service_phone;// 服务电话
    private String service_express;
    /**
     * Needs at least three entries, sent as repeated service_remark[] parts.
     */
    private String[] service_remark;
    /**
     * Needs at least four entries, sent as repeated service_auth[] parts.
     */
    private String[] service_auth;
    private String check_phone;// 认证电话
    private String check_username;// 认证姓名
    private String check_remark;// 认证描述
    private String insurance_paid;
    /**
     * Needs at least four entries. They go under insurance_remark[], whereas the lease request
     * sends the same kind of array as insurance_commercial[].
     */
    private String[] insurance_remark;// 商业险
    /**
     * Needs at least five entries, sent as repeated insurance_addition[] parts.
     */
    private String[] insurance_addition;// 附加险
    private String battery_kc_time;// 蓄电池开出时间
    private String battery_mc_time;// 蓄电池免保时间
    private String battery_guarantee_year;// 动力蓄电池质保年限
    private String battery_max_power;// 电机最大功率
    private String battery_total_power;// 电池总能量
    // car
    private String length;
    private String width;
    private String height;
    private String min_clearance;// 最小离地隙
    private String wheel_base;// 轴距
    private String front_wheel_base;// 前胎距
    private String back_wheel_base;// 后胎距
    private String doors_num;// 车门数
    private String seats_texture;// 座椅材质
    private String max_speed;// 最高车速
    private String max_torque;// 最大扭矩
    private String trunk_volume;// 行李箱容量
    private String car_level;// 档位个数
    private String car_struct;// 变速箱结构
    private String car_guarantee_year;// 整车质保年限
    private String car_weight;// 整备质量
    private String car_system;// 车身系统
    private String car_attachment;// 车轮辅件

    /**
     * Nearly fifty parameters, almost all Strings, are matched by position. The compiler cannot
     * catch two swapped arguments such as width and height, so callers must follow this exact
     * order, which is not the order in which the form parts are sent.
     */
    public AddMallCarRequest(RxAppCompatActivity context, ResponseCallback callback, String title, String description, File[] pro_imgs, String market_price,
                             String price, String ya_price, String address, String prod_type, String factory, String factory_time, String factory_gone, String factory_standard, String economic_type,
                             String seats_num, String battery_life, String service_phone, String service_express, String[] service_remark, String[] service_auth, String check_phone, String check_username,
                             String check_remark, String insurance_paid, String[] insurance_remark, String[] insurance_addition, String battery_kc_time, String battery_mc_time,
                             String battery_guarantee_year, String battery_max_power, String battery_total_power, String length, String width, String height, String min_clearance, String wheel_base, String front_wheel_base,
                             String back_wheel_base, String doors_num, String seats_texture, String max_speed, String max_torque, String trunk_volume, String car_level, String car_struct, String car_guarantee_year, String car_weight, String car_system, String car_attachment) {
        super(context, callback);
        this.title = title;
        this.description = description;
        this.pro_imgs = pro_imgs;
        this.market_price = market_price;
        this.price = price;
        this.ya_price = ya_price;
        this.address = address;
        this.prod_type = prod_type;
        this.factory = factory;
        this.factory_time = factory_time;
        this.factory_gone = factory_gone;
        this.factory_standard = factory_standard;
        this.economic_type = economic_type;
        this.seats_num = seats_num;
        this.battery_life = battery_life;
        this.service_phone = service_phone;
        this.service_express = service_express;
        this.service_remark = service_remark;
        this.service_auth = service_auth;
        this.check_phone = check_phone;
        this.check_username = check_username;
        this.check_remark = check_remark;
        this.insurance_paid = insurance_paid;
        this.insurance_remark = insurance_remark;
        this.insurance_addition = insurance_addition;
        this.battery_kc_time = battery_kc_time;
        this.battery_mc_time = battery_mc_time;
        this.battery_guarantee_year = battery_guarantee_year;
        this.battery_max_power = battery_max_power;
        this.battery_total_power = battery_total_power;
        // These assignments run in a different order from the parameters (width, height, then
        // length). This has no effect, because each field takes the argument of the same name.
        this.width = width;
        this.height = height;
        this.length = length;
        this.min_clearance = min_clearance;
        this.wheel_base = wheel_base;
        this.front_wheel_base = front_wheel_base;
        this.back_wheel_base = back_wheel_base;
        this.doors_num = doors_num;
        this.seats_texture = seats_texture;
        this.max_speed = max_speed;
        this.max_torque = max_torque;
        this.trunk_volume = trunk_volume;
        this.car_level = car_level;
        this.car_struct = car_struct;
        this.car_guarantee_year = car_guarantee_year;
        this.car_weight = car_weight;
        this.car_system = car_system;
        this.car_attachment = car_attachment;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        Requests requests = retrofit.create(Requests.class);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The token is read at build time, so each call to getObservable uses the token current at
        // that moment.
        builder.addFormDataPart("session_id", UserSession.getInstance().getToken());

        builder.addFormDataPart("title", title);
        builder.addFormDataPart("description", description);
        builder.addFormDataPart("market_price", market_price);
        builder.addFormDataPart("price", price);
        builder.addFormDataPart("ya_price", ya_price);
        builder.addFormDataPart("address", address);
        builder.addFormDataPart("prod_type", prod_type);
        builder.addFormDataPart("factory", factory);
        builder.addFormDataPart("factory_time", factory_time);
        builder.addFormDataPart("factory_gone", factory_gone);
        builder.addFormDataPart("factory_standard", factory_standard);
        builder.addFormDataPart("economic_type", economic_type);
        builder.addFormDataPart("seats_num", seats_num);
        builder.addFormDataPart("battery_life", battery_life);
        builder.addFormDataPart("service_phone", service_phone);
        builder.addFormDataPart("service_express", service_express);

        // Reads fixed indexes 0 to 2. A shorter array throws ArrayIndexOutOfBoundsException while
        // the body is being built, so no request goes out; entries past index 2 are dropped.
        builder.addFormDataPart("service_remark[]", service_remark[0]);
        builder.addFormDataPart("service_remark[]", service_remark[1]);
        builder.addFormDataPart("service_remark[]", service_remark[2]);

        // Reads indexes 0 to 3, giving four repeated service_auth[] parts; a three-element array
        // fails at index 3.
        builder.addFormDataPart("service_auth[]", service_auth[0]);
        builder.addFormDataPart("service_auth[]", service_auth[1]);
        builder.addFormDataPart("service_auth[]", service_auth[2]);
        builder.addFormDataPart("service_auth[]", service_auth[3]);

        builder.addFormDataPart("check_phone", check_phone);
        builder.addFormDataPart("check_username", check_username);
        builder.addFormDataPart("check_remark", check_remark);
        builder.addFormDataPart("insurance_paid", insurance_paid);

        // Reads four repeated parts from indexes 0 to 3; a longer array sends only its first four
        // entries.
        builder.addFormDataPart("insurance_remark[]", insurance_remark[0]);
        builder.addFormDataPart("insurance_remark[]", insurance_remark[1]);
        builder.addFormDataPart("insurance_remark[]", insurance_remark[2]);
        builder.addFormDataPart("insurance_remark[]", insurance_remark[3]);

        // Reads indexes 0 to 4, so a four-element array fails on index 4 before the body is
        // complete.
        builder.addFormDataPart("insurance_addition[]", insurance_addition[0]);
        builder.addFormDataPart("insurance_addition[]", insurance_addition[1]);
        builder.addFormDataPart("insurance_addition[]", insurance_addition[2]);
        builder.addFormDataPart("insurance_addition[]", insurance_addition[3]);
        builder.addFormDataPart("insurance_addition[]", insurance_addition[4]);

        builder.addFormDataPart("pro_imgs[]", pro_imgs[0].getName(), RequestBody.create(MediaType.parse("image/*"), (pro_imgs[0])));
        builder.addFormDataPart("pro_imgs[]", pro_imgs[1].getName(), RequestBody.create(MediaType.parse("image/*"), (pro_imgs[1])));
        builder.addFormDataPart("pro_imgs[]", pro_imgs[2].getName(), RequestBody.create(MediaType.parse("image/*"), (pro_imgs[2])));
        builder.addFormDataPart("pro_imgs[]", pro_imgs[3].getName(), RequestBody.create(MediaType.parse("image/*"), (pro_imgs[3])));
        builder.addFormDataPart("pro_imgs[]", pro_imgs[4].getName(), RequestBody.create(MediaType.parse("image/*"), (pro_imgs[4])));
        builder.addFormDataPart("pro_imgs[]", pro_imgs[5].getName(), RequestBody.create(MediaType.parse("image/*"), (pro_imgs[5])));

        // The battery, dimension and drivetrain values follow the photos, because part order in
        // the body follows the order of these calls.
        builder.addFormDataPart("battery_kc_time", battery_kc_time);
        builder.addFormDataPart("battery_mc_time", battery_mc_time);
        builder.addFormDataPart("battery_guarantee_year", battery_guarantee_year);
        builder.addFormDataPart("battery_max_power", battery_max_power);
        builder.addFormDataPart("battery_total_power", battery_total_power);
        builder.addFormDataPart("length", length);
        builder.addFormDataPart("width", width);
        builder.addFormDataPart("height", height);
        builder.addFormDataPart("min_clearance", min_clearance);
        builder.addFormDataPart("wheel_base", wheel_base);
        builder.addFormDataPart("front_wheel_base", front_wheel_base);
        builder.addFormDataPart("back_wheel_base", back_wheel_base);
        builder.addFormDataPart("doors_num", doors_num);
        builder.addFormDataPart("seats_texture", seats_texture);
        builder.addFormDataPart("max_speed", max_speed);
        builder.addFormDataPart("max_torque", max_torque);
        builder.addFormDataPart("trunk_volume", trunk_volume);
        builder.addFormDataPart("car_level", car_level);
        builder.addFormDataPart("car_struct", car_struct);
        builder.addFormDataPart("car_guarantee_year", car_guarantee_year);
        builder.addFormDataPart("car_weight", car_weight);
        builder.addFormDataPart("car_system", car_system);
        builder.addFormDataPart("car_attachment", car_attachment);

        // The Observable from addMallCar is returned as it is. The body and token are built anew
        // on each call to getObservable.
        return requests.addMallCar(builder.build());
    }
}
