// Small working replacement of xUtils' BitmapDisplayConfig: options for showing a bitmap.
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * Holds the options only; the app shows its images with another loader.
 */
public class BitmapDisplayConfig {

    private boolean showOriginal;
    private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
    private Point bitmapMaxSize;

    public void setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
    }

    public void setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }

    public void setBitmapMaxSize(Point bitmapMaxSize) {
        this.bitmapMaxSize = bitmapMaxSize;
    }
}
