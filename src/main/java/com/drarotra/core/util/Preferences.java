/*
 * Reads and writes key-value data in the private shared preferences file named "drarotra". Every
 * write calls commit, which writes synchronously; missing keys read as 0 or "".
 */
package com.drarotra.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 使用sharedPreference来存取持久化的键值对数据
 */
public class Preferences {
    private static Preferences instance;
    /**
     * prefs and editor are static, so a direct call of the public constructor replaces them for
     * the existing instance as well.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public Preferences(Context context) {
        prefs = context.getSharedPreferences("drarotra", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static Preferences getInstance(Context context) {
        if (instance == null) {
            // Only the first call's context is used; contexts passed later are ignored.
            instance = new Preferences(context);
        }
        return instance;
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Values of other types, for example a Double, and null are not written, though commit still
     * runs.
     */
    public void putValue(String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        editor.commit();
    }
}
