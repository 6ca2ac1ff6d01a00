/*
 * Watches each touch gesture before the pager handles it. It reports through SildI once, when the
 * drag becomes mainly horizontal beyond the touch slop, and once more when the finger lifts or the
 * gesture is cancelled. isSliding limits each gesture to one report of each kind. Every event
 * still goes on, unchanged, to ViewPager's own handling.
 */
package com.seltevio.catalog.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * ViewPager that tells its owner when a sideways drag starts (true) and ends (false), so an
 * enclosing pull-to-refresh can be switched off meanwhile.
 */
public class MyViewPager extends ViewPager {

    public interface SildI {
        void sild(boolean isRefresh);
    }

    private SildI sildI;
    private float downX, downY;
    private boolean isSliding;
    /**
     * The system's scaled touch slop in pixels: the distance a finger may travel before the
     * movement counts as a drag.
     */
    private final int touchSlop;

    public MyViewPager(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSildI(SildI sildI) {
        this.sildI = sildI;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // A drag starts only when the horizontal distance is past the slop and larger than
                // the vertical distance, both measured from the down point. For example, with a
                // slop of 16, dx 20 and dy 10 starts a drag, but dx 20 and dy 25 does not.
                if (!isSliding && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    isSliding = true;
                    if (sildI != null) {
                        sildI.sild(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a gesture that reported true reports false, so a tap or a vertical drag
                // produces no callback at all.
                if (isSliding) {
                    isSliding = false;
                    if (sildI != null) {
                        sildI.sild(false);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
