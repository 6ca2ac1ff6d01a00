/*
 * A JazzyEffect that centres each item's pivot and sets its scale to 1 in initView, then animates
 * the scale to 1 as well, so items keep their size. initView also prints each position to standard
 * output.
 */
package com.seltevio.catalog.special_ffects;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class GrowEffectTwo implements JazzyEffect {
    private static final float INITIAL_SCALE_FACTOR = 1.0f;

    public GrowEffectTwo() {
        super();
    }

    @Override
    public void initView(View item, int position, int scrollDirection) {
        System.out.println("position" + position);

        // Integer division places the pivot at the centre, rounded down for odd sizes.
        item.setPivotX(item.getWidth() / 2);
        item.setPivotY(item.getHeight() / 2);

        item.setScaleX(1f);
        item.setScaleY(1f);
    }

    @Override
    public void setupAnimation(View item, int position, int scrollDirection, ViewPropertyAnimator animator) {

        float sX = 1.0f;
        float sY = 1.0f;
        animator.scaleX(sX).scaleY(sY);
    }
}
