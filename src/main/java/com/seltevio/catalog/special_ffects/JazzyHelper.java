package com.seltevio.catalog.special_ffects;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Shared by JazzyListView and JazzyRecyclerViewScrollListener: every item that comes into the
 * window (its top above windowHight and its bottom below the screen top) is animated once by the
 * chosen effect, unless the list moves faster than the maximum animation velocity.
 */
class JazzyHelper {

    private static final int DURATION = 600;

    private JazzyEffect effect;
    private int windowHight;
    /**
     * Items per second; 0 means no limit.
     */
    private int maxVelocity;
    private int firstShown = -1;
    private int lastShown = -1;
    private int lastFirstPosition = -1;
    private long lastTime;
    private int speed;

    /**
     * 1 is GrowEffectTwo; any other value turns the effect off.
     */
    void setTransitionEffect(int transitionEffect) {
        effect = transitionEffect == 1 ? new GrowEffectTwo() : null;
    }

    void setWindowHight(int windowHight) {
        this.windowHight = windowHight;
    }

    void setMaxAnimationVelocity(int maxVelocity) {
        this.maxVelocity = maxVelocity;
    }

    /**
     * @param firstPosition adapter position of parent's first child
     */
    void onScrolled(ViewGroup parent, int firstPosition) {
        long now = System.currentTimeMillis();
        if (firstPosition != lastFirstPosition) {
            if (lastFirstPosition != -1 && now > lastTime) {
                speed = (int) (Math.abs(firstPosition - lastFirstPosition) * 1000 / (now - lastTime));
            }
            lastFirstPosition = firstPosition;
            lastTime = now;
        }

        int first = -1;
        int last = -1;
        int[] location = new int[2];
        for (int i = 0; i < parent.getChildCount(); i++) {
            View item = parent.getChildAt(i);
            item.getLocationOnScreen(location);
            boolean inWindow = location[1] + item.getHeight() > 0 && (windowHight <= 0 || location[1] < windowHight);
            if (!inWindow) {
                continue;
            }
            int position = firstPosition + i;
            if (first == -1) {
                first = position;
            }
            last = position;
            if (firstShown != -1 && (position < firstShown || position > lastShown)) {
                animate(item, position, position > lastShown ? 1 : -1);
            }
        }
        if (first != -1) {
            firstShown = first;
            lastShown = last;
        }
    }

    private void animate(View item, int position, int scrollDirection) {
        if (effect == null || (maxVelocity > 0 && speed > maxVelocity)) {
            return;
        }
        effect.initView(item, position, scrollDirection);
        ViewPropertyAnimator animator = item.animate().setDuration(DURATION)
                .setInterpolator(new AccelerateDecelerateInterpolator());
        effect.setupAnimation(item, position, scrollDirection, animator);
        animator.start();
    }
}
