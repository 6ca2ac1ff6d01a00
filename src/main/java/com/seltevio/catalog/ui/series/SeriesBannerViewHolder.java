/*
 * Caches the auto-scrolling banner pager and its left and right arrow images, found once in the
 * constructor, so the adapter can bind pages and arrow clicks without searching the layout again.
 */
package com.seltevio.catalog.ui.series;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.view.viewpager.AutoScrollViewPager;

/**
 * Holder for row 0 (user_item_series_banner): the banner pager and its left and right arrows.
 */
public class SeriesBannerViewHolder extends RecyclerView.ViewHolder {
    public AutoScrollViewPager autoScrollViewPager;
    public ImageView ivLeft;
    public ImageView ivRight;

    public SeriesBannerViewHolder(View itemView) {
        super(itemView);
        autoScrollViewPager = (AutoScrollViewPager) itemView.findViewById(R.id.view_pager);
        ivLeft = (ImageView) itemView.findViewById(R.id.iv_left);
        ivRight = (ImageView) itemView.findViewById(R.id.iv_right);
    }
}
