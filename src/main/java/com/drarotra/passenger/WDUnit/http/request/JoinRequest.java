/*
 * Sends a join application as a multipart form. The constructor keeps every form value, and
 * getObservable assembles them into a MultipartBody and hands it to the join endpoint of a
 * Requests proxy. Whether a company licence file was given decides the shape of the form: without
 * it, nine text fields go out; with it, a company name field and an image file part follow the
 * same nine. Int values are sent as their decimal text.
 */
package com.drarotra.passenger.WDUnit.http.request;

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

public class JoinRequest extends BaseApi {

    private int store_type;
    private int pay_type;
    private String store_name;
    private String id_num;
    private String mobile;
    private String session_id;
    private String address;
    /**
     * join_fee is kept as a String and sent exactly as given, unlike the int fields, which are
     * converted to text when the form is built.
     */
    private String join_fee;
    private int mall_type;
    private String company_name;
    /**
     * This field is optional. A null value selects the shorter form, so company_name is also left
     * out in that case even if it was supplied.
     */
    private File company_license;

    public JoinRequest(RxAppCompatActivity activity, ResponseCallback callback,
                       int store_type, int pay_type, String store_name, String id_num,
                       String mobile, String session_id, String address, String join_fee, int mall_type,
                       String company_name, File company_license) {
        super(activity, callback);
        this.store_type = store_type;
        this.pay_type = pay_type;
        this.store_name = store_name;
        this.id_num = id_num;
        this.mobile = mobile;
        this.session_id = session_id;
        this.address = address;
        this.join_fee = join_fee;
        this.mall_type = mall_type;
        this.company_name = company_name;
        this.company_license = company_license;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        Requests requests = retrofit.create(Requests.class);
        MultipartBody.Builder builder;
        // Both branches add the same nine fields in the same order. A field added or renamed in
        // one branch must be mirrored in the other, or the two kinds of application will differ.
        if (company_license == null) {
            builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("session_id", session_id);
            // Appending an empty string turns the int into its decimal text, so 2 becomes "2",
            // because form parts here are strings.
            builder.addFormDataPart("store_type", store_type + "");
            builder.addFormDataPart("store_name", store_name);
            builder.addFormDataPart("id_num", id_num);
            builder.addFormDataPart("mobile", mobile);
            builder.addFormDataPart("address", address);
            builder.addFormDataPart("join_fee", join_fee);
            builder.addFormDataPart("pay_type", pay_type+"");
            builder.addFormDataPart("mall_type", mall_type+"");
        } else {
            builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("session_id", session_id);
            builder.addFormDataPart("store_type", store_type + "");
            builder.addFormDataPart("store_name", store_name);
            builder.addFormDataPart("id_num", id_num);
            builder.addFormDataPart("mobile", mobile);
            builder.addFormDataPart("address", address);
            builder.addFormDataPart("join_fee", join_fee);
            builder.addFormDataPart("pay_type", pay_type+"");
            builder.addFormDataPart("mall_type", mall_type+"");
            builder.addFormDataPart("company_name",company_name);
            // The file part uses the file's own name as the upload filename and a generic image
            // media type. OkHttp reads the file contents from disk when the body is written, not
            // at this line.
            builder.addFormDataPart("company_license", company_license.getName(), RequestBody.create(MediaType.parse("image/*"), company_license));
        }

        // build() keeps the parts in the order they were added, and the finished body is the only
        // argument to join.
        return requests.join(builder.build());

    }
}
