// Small working replacement of PLA's PLA_AbsListView: a scrolling list (an inner ListView) with its own scroll listener.
package com.huewu.pla.lib.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Not an AbsListView itself, so that a class listening to both kinds of list can be handed to
 * setOnScrollListener without ambiguity.
 */
public abstract class PLA_AbsListView extends FrameLayout {

    public interface OnScrollListener {
        /** scrollState takes AbsListView.OnScrollListener's SCROLL_STATE_* values. */
        void onScrollStateChanged(PLA_AbsListView view, int scrollState);

        /** Counted in rows of the inner list, footers included. */
        void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    protected final ListView mListView;

    public PLA_AbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
        mListView.setDivider(null);
        mListView.setSelector(android.R.color.transparent);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnScrollListener(final OnScrollListener l) {
        mListView.setOnScrollListener(l == null ? null : new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                l.onScrollStateChanged(PLA_AbsListView.this, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                l.onScroll(PLA_AbsListView.this, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // lets a SwipeRefreshLayout around it see whether the list is at its top
        return mListView.canScrollVertically(direction);
    }
}
