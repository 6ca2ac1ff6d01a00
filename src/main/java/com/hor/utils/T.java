/*
 * Shows a short toast; callers such as MyHttpUtils.send call it on the main thread.
 */
package com.hor.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast
 */
public class T {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
