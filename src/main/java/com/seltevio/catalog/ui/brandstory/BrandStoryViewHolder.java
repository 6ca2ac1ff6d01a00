/*
 * Holds a video row's play icon, VideoView and cover image, each found by id once when the holder
 * is created so BrandStoryAdapter can toggle them on every bind.
 */
package com.seltevio.catalog.ui.brandstory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.seltevio.catalog.R;

/**
 * <p>PACKAGE: com.seltevio.catalog.ui.brandstory</p><br/>
 * <p>DESCRIPTION:品牌故事视频 </p><br/>
 */

public class BrandStoryViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public so the adapter reads and changes these views directly.
     */
    public ImageView ivPlay;
    public VideoView videoView;
    public ImageView ivContent;
    public BrandStoryViewHolder(View itemView) {
        super(itemView);
        ivPlay = (ImageView) itemView.findViewById(R.id.iv_play);
        videoView = (VideoView) itemView.findViewById(R.id.video_view);
        ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
    }

}
