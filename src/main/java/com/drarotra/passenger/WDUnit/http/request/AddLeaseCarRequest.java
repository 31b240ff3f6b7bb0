/*
 * Builds the multipart form that submits a lease car listing with its photos and insurance
 * choices. The constructor only stores the values it is given. getObservable, called with a
 * Retrofit instance, reads the current session token and adds one form part per value in a fixed
 * order. It then passes the finished body to the addLeaseCar call of the Requests interface.
 * Arrays are read at fixed indexes, so their minimum lengths are preconditions of getObservable
 * rather than of the constructor.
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
 * Passes the activity and callback to BaseApi; this subclass supplies only the observable that
 * performs the upload.
 */
public class AddLeaseCarRequest extends BaseApi {
    /**
     * Sent as text through string concatenation, so a value of 2 goes out as the form value "2".
     */
    private int lease_type;
    private String title;// 租赁车名称
    private String description;// 原车描述
    private String market_price;// 市场价格
    private String price;// 租赁价格
    private String factory;// 所属车企
    private String ya_price;
    private String seats_num;// 座位数
    private String battery_life;// 续航里程
    private String economic_type;// 车辆类型
    private String[] insurance_remark;// 商业险
    private String[] insurance_addition;// 附加险
    private String trunk_volume;// 行李箱容量
    private String license_start_time;// 上牌年限
    private String remark;
    private String factory_gone;
    private String colors;// 颜色
    private String battery_kc_time;// 蓄电池开出时间
    private String battery_mc_time;// 蓄电池免保时间
    private String insurance_forced;

    /**
     * Must hold at least six files, because getObservable uploads indexes 0 to 5; a seven-file
     * array sends only the first six.
     */
    private File[] pro_imgs;



    /**
     * Most parameters are Strings matched by position, so two swapped arguments still compile and
     * send values under the wrong form names; this order also differs from the order in which the
     * form parts are sent.
     */
    public AddLeaseCarRequest(RxAppCompatActivity context, ResponseCallback callback, File[] pro_imgs, int lease_type, String title, String description, String market_price, String price,
                              String factory, String ya_price, String seats_num, String battery_life, String economic_type, String factory_gone, String colors,
                              String battery_kc_time, String battery_mc_time, String insurance_forced, String[] insurance_remark, String[] insurance_addition,
                              String trunk_volume, String license_start_time, String remark) {
        super(context, callback);
        this.pro_imgs = pro_imgs;
        this.lease_type = lease_type;
        this.title = title;
        this.description = description;
        this.market_price = market_price;
        this.price = price;
        this.factory = factory;
        this.ya_price = ya_price;
        this.seats_num = seats_num;
        this.battery_life = battery_life;
        this.economic_type = economic_type;
        this.factory_gone = factory_gone;
        this.colors = colors;
        this.battery_kc_time = battery_kc_time;
        this.battery_mc_time = battery_mc_time;
        this.insurance_forced = insurance_forced;
        this.insurance_remark = insurance_remark;
        this.insurance_addition = insurance_addition;
        this.trunk_volume = trunk_volume;
        this.license_start_time = license_start_time;
        this.remark = remark;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        Requests requests = retrofit.create(Requests.class);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The token is read when the body is built, not when this object is created, so a session
        // change in between is picked up.
        builder.addFormDataPart("session_id", UserSession.getInstance().getToken());

        builder.addFormDataPart("lease_type", "" + lease_type);
        builder.addFormDataPart("title", title);
        builder.addFormDataPart("description", description);
        builder.addFormDataPart("market_price", market_price);
        builder.addFormDataPart("price", price);
        builder.addFormDataPart("factory", factory);

        // 车辆类型以 prod_type 提交
        builder.addFormDataPart("prod_type", economic_type);

        builder.addFormDataPart("ya_price", ya_price);
        builder.addFormDataPart("seats_num", seats_num);

        builder.addFormDataPart("battery_life", battery_life);

        builder.addFormDataPart("pro_imgs[]", pro_imgs[0].getName(), RequestBody.create(MediaType.parse("image/*"), (pro_imgs[0])));
        builder.addFormDataPart("pro_imgs[]", pro_imgs[1].getName(), RequestBody.create(MediaType.parse("image/*"), (pro_imgs[1])));
        builder.addFormDataPart("pro_imgs[]", pro_imgs[2].getName(), RequestBody.create(MediaType.parse("image/*"), (pro_imgs[2])));
        builder.addFormDataPart("pro_imgs[]", pro_imgs[3].getName(), RequestBody.create(MediaType.parse("image/*"), (pro_imgs[3])));
        builder.addFormDataPart("pro_imgs[]", pro_imgs[4].getName(), RequestBody.create(MediaType.parse("image/*"), (pro_imgs[4])));
        builder.addFormDataPart("pro_imgs[]", pro_imgs[5].getName(), RequestBody.create(MediaType.parse("image/*"), (pro_imgs[5])));

        builder.addFormDataPart("factory_gone", factory_gone);
        builder.addFormDataPart("colors", colors);
        builder.addFormDataPart("battery_kc_time", battery_kc_time);
        builder.addFormDataPart("battery_mc_time", battery_mc_time);
        builder.addFormDataPart("insurance_forced", insurance_forced);

        builder.addFormDataPart("trunk_volume", trunk_volume);
        builder.addFormDataPart("license_start_time", license_start_time);
        builder.addFormDataPart("remark", remark);

        // insurance_remark is sent under the name insurance_commercial[] as four repeated parts,
        // so it needs at least four entries; entries past index 3 are not sent.
        builder.addFormDataPart("insurance_commercial[]",  insurance_remark[0]);
        builder.addFormDataPart("insurance_commercial[]",  insurance_remark[1]);

        builder.addFormDataPart("insurance_commercial[]",  insurance_remark[2]);
        builder.addFormDataPart("insurance_commercial[]",  insurance_remark[3]);

        // insurance_addition needs at least five entries, indexes 0 to 4, each added as a repeated
        // insurance_addition[] part.
        builder.addFormDataPart("insurance_addition[]",  insurance_addition[0]);
        builder.addFormDataPart("insurance_addition[]",  insurance_addition[1]);
        builder.addFormDataPart("insurance_addition[]",  insurance_addition[2]);
        builder.addFormDataPart("insurance_addition[]",  insurance_addition[3]);
        builder.addFormDataPart("insurance_addition[]",  insurance_addition[4]);

        // The finished multipart body is the only argument to addLeaseCar, and the Observable it
        // returns goes back to the caller unchanged.
        return requests.addLeaseCar(builder.build());
    }
}
