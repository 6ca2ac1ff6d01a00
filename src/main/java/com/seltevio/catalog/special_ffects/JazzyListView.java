/*
 * Animates rows as they scroll into view: the list registers itself as its own scroll listener and
 * passes every scroll, with the first visible position, to a JazzyHelper. The helper holds the
 * effect, the window height and the range of rows already shown.
 */
package com.seltevio.catalog.special_ffects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose rows are animated by a JazzyEffect as they scroll into the window.
 */
public class JazzyListView extends ExpandableListView implements AbsListView.OnScrollListener {

    private final JazzyHelper helper = new JazzyHelper();

    public JazzyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A later setOnScrollListener call replaces this listener, and rows then stop animating.
        setOnScrollListener(this);
    }

    public void setTransitionEffect(int transitionEffect) {
        helper.setTransitionEffect(transitionEffect);
    }

    /**
     * 屏幕高度：只有进入屏幕的行才做动画
     */
    public void setWindowHight(int windowHight) {
        helper.setWindowHight(windowHight);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        helper.onScrolled(this, firstVisibleItem);
    }
}
