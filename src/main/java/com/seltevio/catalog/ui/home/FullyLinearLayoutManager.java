/*
 * Gives a RecyclerView the size of all its items rather than of a viewport. Auto-measure is
 * switched off so RecyclerView calls this onMeasure. onMeasure binds and measures every adapter
 * position through the Recycler, adds item sizes along the orientation and takes the largest
 * across it. It then resolves the totals, plus padding, against the parent's specs.
 */
package com.seltevio.catalog.ui.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 测量全部子项的 LinearLayoutManager：RecyclerView 放在 ScrollView 里时按全部内容的高度（横向时宽度）显示。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Returning false makes RecyclerView hand measuring to onMeasure below instead of doing
        // its own layout-based measurement.
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        boolean vertical = getOrientation() == VERTICAL;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        // Every position is fetched and bound on each measure pass, so the cost grows with the
        // item count. An empty adapter measures as padding only.
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Along the list the child gets all the room it wants; across it, the parent's spec.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(vertical ? widthSpec : unspecified,
                    paddingH + p.leftMargin + p.rightMargin, p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(vertical ? unspecified : heightSpec,
                    paddingV + p.topMargin + p.bottomMargin, p.height);
            view.measure(childWidthSpec, childHeightSpec);
            // Margins take up room in the list but are not part of the measured size, so they are
            // added back here.
            int w = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            int h = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
            if (vertical) {
                // Example: in a vertical list, items 100, 120 and 80 px tall with widths 300, 320
                // and 310 give height 300 and width 320.
                width = Math.max(width, w);
                height += h;
            } else {
                width += w;
                height = Math.max(height, h);
            }
            // Gives the view back to the recycler so later layout can reuse it.
            recycler.recycleView(view);
        }
        // resolveSize caps the total at an AT_MOST limit, uses the given size for EXACTLY, and
        // keeps the total for UNSPECIFIED.
        setMeasuredDimension(View.resolveSize(width + paddingH, widthSpec),
                View.resolveSize(height + paddingV, heightSpec));
    }
}
