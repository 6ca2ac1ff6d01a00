// Small working replacement of xUtils' BitmapCommonUtils: the screen size as a bitmap size limit.
package com.lidroid.xutils.bitmap;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class BitmapCommonUtils {

    private BitmapCommonUtils() {
    }

    /**
     * Screen width (x) and height (y) in pixels.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
