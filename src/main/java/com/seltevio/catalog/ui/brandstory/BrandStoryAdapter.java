/*
 * Binds video entries to rows that show a cover image and a play icon over a VideoView, and hands
 * playback to the shared VideoPlayerUtil instance. selectPosition records the row last started.
 * Binding any other row pauses its VideoView and restores its overlays, so a recycled holder does
 * not keep another row's playback state. Tapping play hides the overlays, registers a callback
 * that restores them, and starts the video. Tapping the cover while the video plays stops it.
 */
package com.seltevio.catalog.ui.brandstory;

import android.content.Context;
import android.view.View;

import com.fendabex.ljh.utils.ImageLoader;
import com.seltevio.catalog.R;
import com.seltevio.catalog.base.RvBaseAdapter;
import com.seltevio.catalog.model.VideoInfoBean;

/**
 * <p>PACKAGE: com.seltevio.catalog.ui.brandstory</p><br/>
 * <p>DESCRIPTION: 品牌故事列表-视频</p><br/>
 */
public class BrandStoryAdapter extends RvBaseAdapter<VideoInfoBean, BrandStoryViewHolder> {

    private VideoPlayerUtil instance;
    /**
     * -1 means no row is selected.
     */
    private int selectPosition = -1;

    public BrandStoryAdapter(Context context) {
        super(context, R.layout.user_item_brand_story);
    }

    @Override
    protected BrandStoryViewHolder createViewHolder(View itemView) {
        return new BrandStoryViewHolder(itemView);
    }

    @Override
    protected void onConvert(final BrandStoryViewHolder viewHolder, final VideoInfoBean item, final int position) {
        // The shared player is fetched on the first bind and kept for later clicks.
        if (instance == null) {
            instance = VideoPlayerUtil.getInstance();
        }

        // Example: after row 2 starts playing, a holder rebound to row 5 is paused and shows its
        // cover and play icon again.
        if (selectPosition != position) {
            viewHolder.videoView.pause();
            viewHolder.ivContent.setVisibility(View.VISIBLE);
            viewHolder.ivPlay.setVisibility(View.VISIBLE);
        }

        ImageLoader.with(mContext, viewHolder.ivContent, item.getVideoImage());

        viewHolder.ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.videoView.isPlaying()) {
                    viewHolder.ivContent.setVisibility(View.VISIBLE);
                    viewHolder.ivPlay.setVisibility(View.VISIBLE);
                    instance.stopPlay();
                }
            }
        });

        viewHolder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recorded before starting, so a rebind of this same position leaves its overlays
                // hidden.
                selectPosition = position;
                if (!viewHolder.videoView.isPlaying()) {
                    viewHolder.ivContent.setVisibility(View.INVISIBLE);
                    viewHolder.ivPlay.setVisibility(View.INVISIBLE);
                    // Starting playback sets the singleton's callback to one that resets this
                    // holder's cover and play icon.
                    instance.setCallBack(new VideoPlayerUtil.VideoPlayerCallBack() {
                        @Override
                        public void playStart() {

                        }

                        @Override
                        public void playCompletion() {
                            // Clears the selection only if it still points at this row, because
                            // another row may have been started since.
                            if (selectPosition == position) {
                                selectPosition = -1;
                            }
                            viewHolder.ivContent.setVisibility(View.VISIBLE);
                            viewHolder.ivPlay.setVisibility(View.VISIBLE);
                        }
                    });
                    // If a different VideoView was playing, playVideo pauses it and calls that
                    // row's saved callback, which restores the earlier row's overlays.
                    instance.playVideo(viewHolder.videoView, item.getVideoUrl());
                }
            }
        });
    }
}
