/*
 * Scales a view on one axis: API 11 and above use setScaleX or setScaleY, while older versions
 * apply a zero-duration ScaleAnimation around the view's centre, kept with fillAfter. A null view
 * is ignored.
 */
package com.seltevio.catalog.gallery;

import android.os.Build;
import android.view.View;
import android.view.animation.ScaleAnimation;

/**
 * 版本相关的工具类
 */

public class VersionDiffUtils {


    /**
     * X轴缩放
     */
    public static void scaleX(View view,float scrale){
        if (null != view) {
            if (Build.VERSION.SDK_INT >= 11) {
                view.setScaleX(scrale);
            } else {
                // The animation fallback scales both axes by the same value, so on old versions
                // scaleX and scaleY give the same result.
                ScaleAnimation animation = new ScaleAnimation(scrale, scrale, scrale, scrale,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(0);
                animation.setFillAfter(true);
                view.startAnimation(animation);
            }
        }
    }

    /**
     * Y轴缩放
     */
    public static void scaleY(View view,float scrale){
        if (null != view) {
            if (Build.VERSION.SDK_INT >= 11) {
                view.setScaleY(scrale);
            } else {
                ScaleAnimation animation = new ScaleAnimation(scrale, scrale, scrale,
                        scrale, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(0);
                animation.setFillAfter(true);
                view.startAnimation(animation);
            }
        }
    }

}
