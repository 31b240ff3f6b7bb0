/*
 * Caches the signed-in user's profile fields in memory and mirrors them into Preferences. Getters
 * return the cached value when it is set, otherwise read the stored value and cache it; setters
 * update both. setContext has to come before the first Preferences access, because that access
 * creates the Preferences instance from this context.
 */
package com.drarotra.core.util;

import android.content.Context;
import android.text.TextUtils;

public class UserSession {
    /**
     * Created lazily with no synchronization.
     */
    private static UserSession instance;

    private Context context;
    private String userName;
    private String avatar;
    private String phone;
    private String otherName;
    private int userId;
    private String trueName;
    private String token;

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public String getAvatar() {
        // An empty string counts as unset, so a stored "" is read from preferences again on every
        // call.
        if (!TextUtils.isEmpty(avatar)) {
            return avatar;
        }
        avatar = Preferences.getInstance(context).getString("avatar");
        return avatar;
    }

    public String getOtherName() {
        if (!TextUtils.isEmpty(otherName)) {
            return otherName;
        }
        otherName = Preferences.getInstance(context).getString("otherName");
        return otherName;
    }

    public String getPhone() {
        if (!TextUtils.isEmpty(phone)) {
            return phone;
        }
        phone = Preferences.getInstance(context).getString("phone");
        return phone;
    }

    public String getToken() {
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        token = Preferences.getInstance(context).getString("token");
        return token;
    }

    public int getUserId() {
        // Zero counts as unset; for example, with no stored id each call reads 0 from preferences
        // again.
        if (userId != 0) {
            return userId;
        }
        userId = Preferences.getInstance(context).getInt("userId");
        return userId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        Preferences.getInstance(context).putValue("avatar", avatar);
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
        Preferences.getInstance(context).putValue("otherName", otherName);
    }

    public void setPhone(String phone) {
        this.phone = phone;
        Preferences.getInstance(context).putValue("phone", phone);
    }

    public void setToken(String token) {
        this.token = token;
        // A null token is stored as "", which getToken then treats as missing; null in the other
        // string setters is skipped by putValue.
        Preferences.getInstance(context).putValue("token", token == null ? "" : token);
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
        Preferences.getInstance(context).putValue("true_name", trueName);
    }

    public void setUserId(int userId) {
        this.userId = userId;
        // Uses putInt directly, the same int storage that getUserId reads with getInt.
        Preferences.getInstance(context).putInt("userId", userId);
    }

    public void setUserName(String userName) {
        this.userName = userName;
        Preferences.getInstance(context).putValue("userName", userName);
    }

    public void setUserType(int userType) {
        // Only stored; no cached field or getter here reads it back.
        Preferences.getInstance(context).putInt("userType", userType);
    }
}
