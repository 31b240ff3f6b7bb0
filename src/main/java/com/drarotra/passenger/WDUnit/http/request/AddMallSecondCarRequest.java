/*
 * Collects a car listing (prices, battery and body figures, licence and inspection data, remarks
 * and photos) and sends it as one multipart form upload. The constructor only stores its
 * arguments. getObservable later builds the form: first the current session token, then the scalar
 * fields, the array fields as repeated parts, and the image files. It hands the finished body to
 * the addMallCar method of Requests and returns that Observable unchanged. Array and file inputs
 * are read at fixed indexes, so callers must size them to match what getObservable reads.
 */
package com.drarotra.passenger.WDUnit.http.request;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.WDUnit.http.Requests;
import com.brirevel.retrofit.http.api.BaseRequest;
import com.brirevel.retrofit.request.model.ResponseCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Each instance describes one upload. The fields are written only by the constructor and read only
 * by getObservable, so calling getObservable again rebuilds the same form from the same values,
 * with a freshly read session token.
 */
public class AddMallSecondCarRequest extends BaseRequest {

    private String title;
    /**
     * Sent under the form name description, not under this field's spelling. Renaming the field
     * leaves the wire name alone; only the string in getObservable decides it.
     */
    private String desctriction;
    /**
     * Must hold at least eight files. Indexes 0 to 5 go out as pro_imgs[] parts and indexes 6 and
     * 7 under a separate name. Anything past index 7 is ignored, and a shorter array throws
     * ArrayIndexOutOfBoundsException while the form is being built.
     */
    private File[] pro_imgs;
    private String market_price;
    private String price;
    private String ya_price;
    private String address;
    private String prod_type;
    private String factory;
    private String factory_time;
    private String factory_gone;
    private String factory_standard;
    private String economic_type;
    private String seats_num;
    private String battery_life;
    private String service_phone;
    private String service_express;
    /**
     * Only indexes 0 to 2 are sent, so at least three elements are required and any extra ones are
     * dropped.
     */
    private String[] service_remark;
    private String[] service_auth;
    private String check_phone;
    private String check_username;
    private String check_remark;
    private String insurance_paid;
    /**
     * Indexes 0 to 3 are sent, so four elements are the minimum here.
     */
    private String[] insurance_remark;
    /**
     * Indexes 0 to 4 are sent, so five elements are the minimum here.
     */
    private String[] insurance_addition;
    private String battery_kc_time;
    private String battery_mc_time;
    private String battery_guarantee_year;
    private String battery_max_power;
    private String battery_total_power;
    /**
     * Declared as width, height, length, but the constructor takes length, width, height.
     * Assignment is by name, so callers must follow the parameter order, not this one.
     */
    private String width;
    private String height;
    private String length;
    private String min_clearance;
    private String wheel_base;
    private String front_wheel_base;
    private String back_wheel_base;
    private String doors_num;
    private String seats_texture;
    private String max_speed;
    private String max_torque;
    private String trunk_volume;
    private String car_level;
    private String car_struct;
    private String car_guarantee_year;
    private String car_weight;
    private String car_system;
    private String car_attachment;
    private String new_degree;
    private String license_start_time;
    private String license_city;
    private String checkup_end_time;
    private String jqx_end_time;
    private String syx_end_time;
    private String checkup_underpan;
    private String checkup_crash;
    private String wear_parts;
    private String checkup_func;
    private String checkup_startup;
    private String checkup_body;
    private String flaw_content;


    /**
     * Stores each argument in the field of the same name and nothing more. Array references are
     * kept as given and no sizes or values are checked, so a short array fails only later, inside
     * getObservable.
     */
    public AddMallSecondCarRequest(RxAppCompatActivity activity, ResponseCallback callback, String title, String desctriction,
                                   File[] pro_imgs, String market_price, String price, String ya_price, String address, String prod_type,
                                   String factory, String factory_time,
                                   String factory_gone, String factory_standard, String economic_type, String seats_num, String battery_life,
                                   String service_phone, String service_express, String[] service_remark, String[] service_auth, String check_phone, String check_username,
                                   String check_remark, String insurance_paid, String[] insurance_remark, String[] insurance_addition,
                                   String battery_kc_time, String battery_mc_time, String battery_guarantee_year, String battery_max_power, String battery_total_power,
                                   String length, String width, String height, String min_clearance, String wheel_base, String front_wheel_base, String back_wheel_base
            , String doors_num, String seats_texture,
                                   String max_speed, String max_torque, String trunk_volume, String car_level, String car_struct, String car_guarantee_year, String car_weight, String car_system, String car_attachment,
                                   String new_degree, String license_start_time, String license_city,
                                   String checkup_end_time, String jqx_end_time, String syx_end_time, String checkup_underpan, String checkup_crash, String wear_parts, String checkup_func, String checkup_startup, String checkup_body, String flaw_content
    ) {
        // The activity and callback go only to BaseRequest and are not kept in this class.
        super(activity, callback);
        this.title = title;
        this.desctriction = desctriction;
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
        this.new_degree = new_degree;
        this.license_start_time = license_start_time;
        this.license_city = license_city;
        this.checkup_end_time = checkup_end_time;
        this.jqx_end_time = jqx_end_time;
        this.syx_end_time = syx_end_time;
        this.checkup_underpan = checkup_underpan;
        this.checkup_crash = checkup_crash;
        this.wear_parts = wear_parts;
        this.checkup_func = checkup_func;
        this.checkup_startup = checkup_startup;
        this.checkup_body = checkup_body;
        this.flaw_content = flaw_content;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The Requests proxy is created from the Retrofit instance passed in on each call, so this
        // class keeps no Retrofit state of its own.
        Requests requests = retrofit.create(Requests.class);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // FORM makes the body multipart/form-data, and each addFormDataPart call below becomes one
        // named part, in call order.
        builder.setType(MultipartBody.FORM);
        // The token is read from the UserSession singleton here, not at construction. A request
        // built before the session changes therefore sends whichever token is current when this
        // method runs.
        builder.addFormDataPart("session_id", UserSession.getInstance().getToken());
        builder.addFormDataPart("title", title);
        builder.addFormDataPart("description", desctriction);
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
        // Array values go out as repeated parts that share one name with a [] suffix, one part per
        // element. The number of elements sent is fixed by how many lines appear here, not by the
        // array's length.
        builder.addFormDataPart("service_remark[]", service_remark[0]);
        builder.addFormDataPart("service_remark[]", service_remark[1]);
        builder.addFormDataPart("service_remark[]", service_remark[2]);
        // Exactly four service_auth entries are sent, so the array needs at least four elements.
        builder.addFormDataPart("service_auth[]", service_auth[0]);
        builder.addFormDataPart("service_auth[]", service_auth[1]);
        builder.addFormDataPart("service_auth[]", service_auth[2]);
        builder.addFormDataPart("service_auth[]", service_auth[3]);

        builder.addFormDataPart("check_phone", check_phone);
        builder.addFormDataPart("check_username", check_username);
        builder.addFormDataPart("check_remark", check_remark);

        builder.addFormDataPart("insurance_paid", insurance_paid);
        // The two insurance arrays use different counts, four remarks and five additions, so one
        // array's size cannot stand in for the other's.
        builder.addFormDataPart("insurance_remark[]", insurance_remark[0]);
        builder.addFormDataPart("insurance_remark[]", insurance_remark[1]);
        builder.addFormDataPart("insurance_remark[]", insurance_remark[2]);
        builder.addFormDataPart("insurance_remark[]", insurance_remark[3]);

        builder.addFormDataPart("insurance_addition[]", insurance_addition[0]);
        builder.addFormDataPart("insurance_addition[]", insurance_addition[1]);
        builder.addFormDataPart("insurance_addition[]", insurance_addition[2]);
        builder.addFormDataPart("insurance_addition[]", insurance_addition[3]);
        builder.addFormDataPart("insurance_addition[]", insurance_addition[4]);

        builder.addFormDataPart("pro_imgs[]", pro_imgs[0].getName(), RequestBody.create(MediaType.parse("image/*"), pro_imgs[0]));
        builder.addFormDataPart("pro_imgs[]", pro_imgs[1].getName(), RequestBody.create(MediaType.parse("image/*"), pro_imgs[1]));
        builder.addFormDataPart("pro_imgs[]", pro_imgs[2].getName(), RequestBody.create(MediaType.parse("image/*"), pro_imgs[2]));
        builder.addFormDataPart("pro_imgs[]", pro_imgs[3].getName(), RequestBody.create(MediaType.parse("image/*"), pro_imgs[3]));
        builder.addFormDataPart("pro_imgs[]", pro_imgs[4].getName(), RequestBody.create(MediaType.parse("image/*"), pro_imgs[4]));
        builder.addFormDataPart("pro_imgs[]", pro_imgs[5].getName(), RequestBody.create(MediaType.parse("image/*"), pro_imgs[5]));


        builder.addFormDataPart("battery_kc_time", battery_kc_time);
        builder.addFormDataPart("battery_mc_time", battery_mc_time);

        builder.addFormDataPart("battery_guarantee_year", battery_guarantee_year);
        builder.addFormDataPart("battery_max_power", battery_max_power);
        builder.addFormDataPart("battery_total_power", battery_total_power);

        // These three go out under their own names, so the differing parameter order in the
        // constructor does not change what the server receives.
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


        builder.addFormDataPart("new_degree", new_degree);
        builder.addFormDataPart("license_start_time", license_start_time);
        builder.addFormDataPart("license_city", license_city);

        builder.addFormDataPart("checkup_end_time", checkup_end_time);
        builder.addFormDataPart("jqx_end_time", jqx_end_time);
        builder.addFormDataPart("syx_end_time", syx_end_time);
        builder.addFormDataPart("checkup_underpan", checkup_underpan);
        builder.addFormDataPart("checkup_crash", checkup_crash);
        builder.addFormDataPart("wear_parts", wear_parts);
        builder.addFormDataPart("checkup_func", checkup_func);
        builder.addFormDataPart("checkup_startup", checkup_startup);
        builder.addFormDataPart("checkup_body", checkup_body);
        builder.addFormDataPart("flaw_content", flaw_content);

        // the last two images of pro_imgs are sent as the flaw photos
        builder.addFormDataPart("flaw_imgs[]", pro_imgs[6].getName(), RequestBody.create(MediaType.parse("image/*"), pro_imgs[6]));
        builder.addFormDataPart("flaw_imgs[]", pro_imgs[7].getName(), RequestBody.create(MediaType.parse("image/*"), pro_imgs[7]));


        // build() fixes the parts into one body. The Observable from addMallCar is returned as is,
        // leaving threading and result handling to whoever subscribes.
        return requests.addMallCar(builder.build());
    }
}
