/*
 * Caches the views of one must-buy row, so MustBuyAdapter can bind text, images and the inline
 * video without looking them up on each bind.
 */
package com.seltevio.catalog.ui.mustbut;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltevio.catalog.R;

public class MustBuyViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivTop;
    /**
     * The adapter empties this and refills it with one inflated image-and-text block per item
     * image.
     */
    public LinearLayout llContent;
    /**
     * Video poster. The adapter shows or hides it together with ivPlayVideo and hides both only
     * while this row plays.
     */
    public ImageView ivVideo1;
    public ImageView ivPlayVideo;
    public ImageView ivGood;
    public TextView tvTop1;
    public TextView tvTop1Title;
    public TextView tvWatchVideo;
    public TextView tvGoodName;
    public TextView tvPrice;
    public TextView tvMore;
    /**
     * Tap target that starts the row's video or, if the video is already playing, passes the tap
     * to the controller.
     */
    public RelativeLayout rlVideo1;
    /**
     * Holds the player view while this row plays and is cleared when playback stops.
     */
    public LinearLayout llVideoContent;

    public MustBuyViewHolder(View itemView) {
        super(itemView);
        ivTop = (ImageView) itemView.findViewById(R.id.iv_top);
        llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
        ivVideo1 = (ImageView) itemView.findViewById(R.id.iv_video1);
        ivPlayVideo = (ImageView) itemView.findViewById(R.id.iv_play_video);
        ivGood = (ImageView) itemView.findViewById(R.id.iv_good);
        tvTop1 = (TextView) itemView.findViewById(R.id.tv_top1);
        tvTop1Title = (TextView) itemView.findViewById(R.id.tv_top1_title);
        tvWatchVideo = (TextView) itemView.findViewById(R.id.tv_watch_video);
        tvGoodName = (TextView) itemView.findViewById(R.id.tv_good_name);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        tvMore = (TextView) itemView.findViewById(R.id.tv_more);
        rlVideo1 = (RelativeLayout) itemView.findViewById(R.id.rl_video1);
        llVideoContent = (LinearLayout) itemView.findViewById(R.id.ll_video_content);

    }
}
