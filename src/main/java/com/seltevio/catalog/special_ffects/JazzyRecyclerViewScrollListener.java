package com.seltevio.catalog.special_ffects;

import android.support.v7.widget.RecyclerView;

/**
 * Animates a RecyclerView's items with a JazzyEffect as they come into the window.
 */
public class JazzyRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private final JazzyHelper helper = new JazzyHelper();

    public void setTransitionEffect(int transitionEffect) {
        helper.setTransitionEffect(transitionEffect);
    }

    public void setWindowHight(int windowHight) {
        helper.setWindowHight(windowHight);
    }

    /**
     * Above this many items per second nothing is animated.
     */
    public void setMaxAnimationVelocity(int maxVelocity) {
        helper.setMaxAnimationVelocity(maxVelocity);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.getChildCount() > 0) {
            helper.onScrolled(recyclerView, recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)));
        }
    }
}
