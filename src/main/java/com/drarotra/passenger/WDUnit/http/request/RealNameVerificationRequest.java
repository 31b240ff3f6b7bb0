/*
 * Uploads four identity images for real-name verification as one multipart form. The constructor
 * only keeps the four files. getObservable adds a session token as a text field ahead of the four
 * image parts and sends the body to the realNameVerification endpoint of a Requests proxy.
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

public class RealNameVerificationRequest extends BaseApi {

    private File id_card_face_img;
    private File id_card_back_img;
    private File drive_licence_img;
    private File user_face;

    public RealNameVerificationRequest(
            RxAppCompatActivity activity,
            ResponseCallback callback,
            File id_card_face_img,
            File id_card_back_img,
            File drive_licence_img,
            File user_face
    ) {
        super(activity, callback);
        this.id_card_face_img = id_card_face_img;
        this.id_card_back_img = id_card_back_img;
        this.drive_licence_img = drive_licence_img;
        this.user_face = user_face;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {

        Requests requests = retrofit.create(Requests.class);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The token is read from the shared UserSession when this method runs, not when the
        // request is constructed. A session change between the two is therefore reflected in the
        // upload.
        builder.addFormDataPart("session_id", UserSession.getInstance().getToken());
        // All four files are required. getName() is called on each one, so a null file throws
        // NullPointerException before any request is made.
        builder.addFormDataPart("id_card_face_img", id_card_face_img.getName(), RequestBody.create(MediaType.parse("image/*"), id_card_face_img));
        builder.addFormDataPart("id_card_back_img", id_card_back_img.getName(), RequestBody.create(MediaType.parse("image/*"), id_card_back_img));
        builder.addFormDataPart("drive_licence_img", drive_licence_img.getName(), RequestBody.create(MediaType.parse("image/*"), drive_licence_img));
        // Each image part takes its filename from the file itself and a generic image media type.
        // The parts go out in this fixed order after the token field.
        builder.addFormDataPart("user_face", user_face.getName(), RequestBody.create(MediaType.parse("image/*"), user_face));
        return requests.realNameVerification(builder.build());
    }
}
