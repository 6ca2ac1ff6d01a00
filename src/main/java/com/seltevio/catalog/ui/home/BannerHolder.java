/*
 * Holds the rotating banner row of the home list. The constructor sets it up with a Glide-backed
 * image loader and manual swiping, and starts automatic play as soon as the holder is created.
 */
package com.seltevio.catalog.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seltevio.catalog.R;
import com.seltevio.catalog.base.GlideImageLoader;
import com.youth.banner.Banner;

/**
 * 轮播
 */

public class BannerHolder extends RecyclerView.ViewHolder{
   public Banner bannerView;
    public BannerHolder(View itemView) {
        super(itemView);
        bannerView = (Banner) itemView.findViewById(R.id.banner);
        bannerView.setImageLoader(new GlideImageLoader());
        bannerView.setBannerStyle(1);
        bannerView.setIndicatorGravity(6);
        bannerView.setViewPagerIsScroll(true); // 允许手动滑动
        bannerView.startAutoPlay();
    }
}
