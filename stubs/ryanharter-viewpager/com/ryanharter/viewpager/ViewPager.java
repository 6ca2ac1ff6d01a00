// Small working replacement of ryanharter's ViewPager: a support ViewPager that pages vertically when the layout says orientation="vertical".
package com.ryanharter.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical paging turns the horizontal pager on its side: touches reach the pager with x and y
 * swapped, and a page transformer moves each page from beside the current one to below it.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    /** Values of the orientation attribute. */
    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;

    private final boolean vertical;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPager);
        vertical = a.getInt(R.styleable.ViewPager_orientation, HORIZONTAL) == VERTICAL;
        a.recycle();
        if (vertical) {
            setOverScrollMode(OVER_SCROLL_NEVER);
            setPageTransformer(false, new PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    page.setTranslationX(page.getWidth() * -position);
                    page.setTranslationY(page.getHeight() * position);
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!vertical) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(vertical ? swapXY(ev) : ev);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return vertical ? canScrollHorizontally(direction) : super.canScrollVertically(direction);
    }

    /**
     * Maps the event's y onto the width and x onto the height; doing it twice gives the event back.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }
}
