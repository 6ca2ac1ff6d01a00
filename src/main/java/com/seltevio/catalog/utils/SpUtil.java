/*
 * Stores and reads boolean flags in the private shared preferences file named by SP_NAME. Writes
 * go through apply, so they reach disk later, while reads in the same process see the new value at
 * once; a key never written reads back as defValue.
 */
package com.seltevio.catalog.utils;

import android.content.Context;

/**
 * SharedPreferences 存取
 */
public class SpUtil {
    private static final String SP_NAME = "config";

    public static void putSp(Context context, String key, boolean value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getSp(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
