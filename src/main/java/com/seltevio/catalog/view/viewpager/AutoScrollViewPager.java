/*
 * Keeps one Runnable that moves to the next page and then posts itself again after INTERVAL ms.
 * Attaching to a window and lifting or cancelling a touch schedule it, and a touch down or
 * detaching removes it, so it runs only between gestures while the pager is attached. Pages go
 * forward only, and they stop at the adapter's last item, where the task keeps posting itself but
 * no longer moves.
 */
package com.seltevio.catalog.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that turns to the next page every 3 seconds while it is on screen and not touched;
 * nextPage and lastPage turn it by hand.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final int INTERVAL = 3000;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            nextPage();
            // Posting itself again makes the task run in a chain that continues until
            // removeCallbacks breaks it.
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void nextPage() {
        // There is no wrap-around. With 5 pages, from item 4 the check 5 < 5 fails and the pager
        // stays where it is.
        if (getAdapter() != null && getCurrentItem() + 1 < getAdapter().getCount()) {
            setCurrentItem(getCurrentItem() + 1, true);
        }
    }

    public void lastPage() {
        if (getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The timer stops as soon as a finger goes down, so no automatic turn happens during
            // the user's drag.
            removeCallbacks(scrollTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restart();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The task is removed before detaching, so the posted chain does not keep turning pages of
        // a view that has left the window.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    private void restart() {
        // Removing the task first keeps only one pending at a time, so repeated UP events, or an
        // attach after a touch, do not stack several timers.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, INTERVAL);
    }
}
