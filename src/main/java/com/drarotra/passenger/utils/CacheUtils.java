/*
 * Sums and empties the files under the internal and external cache dirs, walking each tree
 * recursively; the two dirs themselves are kept.
 */
package com.drarotra.passenger.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Measures and clears the app's cache folders (internal and external cache dirs).
 */
public class CacheUtils {
    private static CacheUtils instance;

    /**
     * Lazily creates one shared instance; the class keeps no other state.
     */
    public static CacheUtils getInstance() {
        if (instance == null) {
            instance = new CacheUtils();
        }
        return instance;
    }

    /**
     * Total size of the cache folders as text, e.g. "0KB", "12.5KB", "3.20MB".
     */
    public String getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        if (size < 1024 * 1024) {
            // Below 1 MB the size shows in KB with one decimal, e.g. 12800 bytes gives 12.5KB;
            // 3355443 bytes reaches the MB branch as 3.20MB. Locale.CHINA fixes the dot as the
            // decimal sign.
            return size == 0 ? "0KB" : String.format(Locale.CHINA, "%.1fKB", size / 1024.0);
        }
        return String.format(Locale.CHINA, "%.2fMB", size / (1024.0 * 1024.0));
    }

    public void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        // The external cache dir can be null when storage is unavailable; it then counts as 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A folder is emptied first, since File.delete does not remove a non-empty folder.
                deleteContents(child);
            }
            child.delete();
        }
    }
}
