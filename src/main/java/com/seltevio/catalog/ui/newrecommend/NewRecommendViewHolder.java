/*
 * Holds the views of one recommendation card and sets up its image banner once per holder. Images
 * are loaded through GlideImageLoader, a circle indicator is centred, swiping is on and auto-play
 * is off. The adapter supplies the images and the click handling on every bind.
 */
package com.seltevio.catalog.ui.newrecommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.base.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

public class NewRecommendViewHolder extends RecyclerView.ViewHolder {
    public TextView tvName;
    public TextView tvDesc;
    public TextView tvPrice;
    public TextView tvMore;
    public Banner bannerView;
    public NewRecommendViewHolder(View itemView) {
        super(itemView);
        tvName=(TextView)itemView.findViewById(R.id.tv_name);
        tvDesc=(TextView)itemView.findViewById(R.id.tv_desc);
        tvPrice=(TextView)itemView.findViewById(R.id.tv_price);
        tvMore=(TextView)itemView.findViewById(R.id.tv_more);
        bannerView = (Banner) itemView.findViewById(R.id.banner_view);
        bannerView.setImageLoader(new GlideImageLoader());
        bannerView.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        bannerView.setIndicatorGravity(BannerConfig.CENTER);
        bannerView.setViewPagerIsScroll(true);
        bannerView.isAutoPlay(false);
    }
}
