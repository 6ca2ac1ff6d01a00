/*
 * Stores and reads strings in the private preference file "share_data". put runs any object
 * through String.valueOf, so numbers come back as text the caller must parse, and a null object is
 * saved as "null".
 */
package com.fendabex.ljh.utils;

import android.content.Context;

/**
 * SharedPreferences 读写；值一律存为字符串（如经纬度的 double 存为 "22.5"）。
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(key, String.valueOf(object)).apply();
    }

    public static String get(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
