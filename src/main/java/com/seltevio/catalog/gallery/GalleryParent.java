package com.seltevio.catalog.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.seltevio.catalog.view.MyViewPager;

/**
 * Holds the gallery's pager, created here before the subclass inflates its dots and title over
 * it (ad_cycle_view itself has no pager). The pager fills this layout.
 */
public class GalleryParent extends RelativeLayout {

    protected MyViewPager viewPager;

    public GalleryParent(Context context) {
        super(context);
        init(context);
    }

    public GalleryParent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        viewPager = new MyViewPager(context);
        // Pages are scaled down at the sides, so keep the neighbours built.
        viewPager.setOffscreenPageLimit(2);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
