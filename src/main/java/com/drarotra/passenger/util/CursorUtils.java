/*
 * Reads int and string columns from an Android Cursor by name, returning 0 or an empty string
 * instead of throwing.
 */
package com.drarotra.passenger.util;

import android.database.Cursor;

/**
 * Cursor工具
 */
public class CursorUtils {

    public static int getIntColumn(Cursor cursor, String column) {
        try {
            // Any exception, such as one from a column name the cursor lacks, yields 0.
            return cursor.getInt(cursor.getColumnIndex(column));
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getStringColumn(Cursor cursor, String column) {
        try {
            return cursor.getString(cursor.getColumnIndex(column));
        } catch (Exception e) {
            return "";
        }
    }
}
