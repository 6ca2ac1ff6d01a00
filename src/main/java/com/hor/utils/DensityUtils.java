/*
 * Converts dp to pixels by screen density and drops the fraction: 10 dp at density 1.5 gives 15,
 * and 0.5 dp gives 0.
 */
package com.hor.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics());
    }
}
