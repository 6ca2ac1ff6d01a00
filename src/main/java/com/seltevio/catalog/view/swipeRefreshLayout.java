/*
 * Pass-through SwipeRefreshLayout that logs a marker at each touch stage (dispatch, intercept and
 * touch) and then returns whatever the superclass returns, so refresh and gesture behaviour stay
 * those of the base class.
 */
package com.seltevio.catalog.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.hor.utils.L;

public class swipeRefreshLayout extends SwipeRefreshLayout
{
    public swipeRefreshLayout(Context context)
    {
        super(context);
    }

    public swipeRefreshLayout(Context context,  AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Dispatch is logged first, before the layout decides whether to intercept.
        L.i("dispatchTouchEvent1111");
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        L.i("dispatchTouchEvent2222");
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        L.i("dispatchTouchEvent333");
        return super.onTouchEvent(ev);
    }
}
