/*
 * Keeps account state in a process-wide session token and sends profile changes to a server. Login
 * status comes only from whether that token is non-empty, and logout empties it. uploadAvatar and
 * updateNickName both send the token along with the new value. Each counts as a success only when
 * the response status is 1 and the "data" object's code is 0 or missing; it then saves the new
 * value to private shared preferences. setContext must have been called first, because that saving
 * goes through the stored context.
 */
package com.drarotra.passenger.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.utils.UploadUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager{


    public final static String PREFS_NAME = "com.drarotra.passenger.g.a";

    private static String cachedValue;
    /**
     * Set by setContext and read by both update methods to open shared preferences; being static,
     * it outlives any single caller.
     */
    private static Context appContext;

    public static String getCachedValue() {
        return cachedValue;
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * No server check: any non-empty token counts as logged in, and an empty or null token does
     * not.
     */
    public static boolean isLoggedIn() {

        return !TextUtils.isEmpty(UserSession.getInstance().getToken());
    }

    /**
     * Setting the empty string makes isLoggedIn return false; values already saved to preferences
     * are left in place.
     */
    public static void logout() {
        UserSession.getInstance().setToken("");
    }



    /**
     * 上传头像
     */
    public static boolean uploadAvatar(File file) {

        String url = "http://passenger.example/userApi/user/modify-user-info";

        Map<String, String> params = new HashMap<>();
        params.put("session_id", UserSession.getInstance().getToken());

        Map<String, File> files = new HashMap<>();
        files.put("avatar_src", file);

        String fileName = file.length() + "~~~~"
                + file.getName();

        try {
            // An I/O failure or a response that is not valid JSON lands in the catch below, and
            // the method returns false.
            String bitmaps = UploadUtils.uploadFiles(url, params, files);

            JSONObject respJson = new JSONObject(bitmaps);
            JSONObject info = respJson.optJSONObject("data");
            // A response without a "data" object reads as code 0.
            int code = info == null ? 0 : info.optInt("code");
            // Example: {"status":1} with no "data" succeeds, while {"status":1,"data":{"code":5}}
            // fails and falls through to return false.
            if(code == 0 && respJson.optInt("status") == 1){

                // The avatar path is read from the top level of the response, not from "data", and
                // is saved both to preferences and to the session.
                String avatarSrc = respJson.optString("head_image");
                appContext.getSharedPreferences(PREFS_NAME, appContext.MODE_PRIVATE)
                        .edit().putString("avatar_src", avatarSrc).commit();
                UserSession.getInstance().setAvatar(avatarSrc);
                return true;

            }else if(respJson.optInt("status") == 2){

                // Status 2 means the file was too large. The upload runs off the main thread, so
                // the toast is posted to the main looper.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, "文件过大！", Toast.LENGTH_SHORT).show());
                String uploadFile = respJson.optInt("status") + "~~~~~";
            }

        } catch (IOException| JSONException e) {
        }

        // Reached on every path except success, including status 2 and any caught exception.
        return false;
    }


    /**
     * 修改用户昵称
     */
    public static boolean updateNickName(String nickName) {

        try {
            String method = "user/modify-user-info";
            JSONObject param = new JSONObject();
            // The request carries parallel pairs: key1/value1 is the session token and key2/value2
            // is the new nickname.
            param.put("key1", "session_id");
            param.put("key2", "nick_name");

            param.accumulate("value1", UserSession.getInstance().getToken());
            param.accumulate("value2", nickName);

            String session = UserSession.getInstance().getToken()+nickName;

            // Whatever the call returns is used directly, so a null response throws inside the
            // try.
            JSONObject respJson = HttpProxy.excuteRequest(method, param, false , true);
            JSONObject info = respJson.optJSONObject("data");
            int code = info == null ? 0 : info.optInt("code");
            if(code == 0 && respJson.optInt("status") == 1){
                //修改成功 ,缓存成本地

                appContext.getSharedPreferences(PREFS_NAME, appContext.MODE_PRIVATE)
                        .edit().putString("nick_name", nickName).commit();

                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

}
