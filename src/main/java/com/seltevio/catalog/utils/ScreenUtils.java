/*
 * Reads the screen size and converts dp to pixels from the application's display metrics, which
 * CoreManger's application is asked for again on every call.
 */
package com.seltevio.catalog.utils;

import android.util.DisplayMetrics;

import com.seltevio.catalog.app.CoreManger;

/**
 * 屏幕尺寸与 dp 换算，按应用的显示参数计算
 */
public class ScreenUtils {

    private static DisplayMetrics getDisplayMetrics() {
        return CoreManger.getApplication().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, plus 0.5 gives 5.0 and so 5 px, where truncation alone would give 4.
        return (int) (dpValue * getDisplayMetrics().density + 0.5f);
    }
}
