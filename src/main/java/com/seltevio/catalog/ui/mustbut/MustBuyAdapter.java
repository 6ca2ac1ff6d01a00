/*
 * Binds must-buy items into rows that show an optional top banner, the item's image-and-text
 * blocks, a video poster and the product. Item videos play inline, one at a time. selectPosition,
 * playVideoHolder, bdCloudVideoView and controller together describe that single player, and
 * stopVideo resets them. Tapping another row, completion, error, screen teardown, opening the
 * product and scrolling the playing row away all go through stopVideo.
 */
package com.seltevio.catalog.ui.mustbut;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.fendabex.ljh.utils.ImageLoader;
import com.fendabex.ljh.widget.BDCloudVideoView;
import com.seltevio.catalog.R;
import com.seltevio.catalog.app.CoreHelper;
import com.seltevio.catalog.base.RvBaseAdapter;
import com.seltevio.catalog.model.home.MustBuyImageInfo;
import com.seltevio.catalog.model.home.MustBuyItemInfo;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.seltevio.catalog.widget.SimpleMediaController;

import java.util.List;

public class MustBuyAdapter extends RvBaseAdapter<MustBuyItemInfo, MustBuyViewHolder> {


    private String topImage;
    /**
     * Adapter position of the row now playing, or -1 when no video is active.
     */
    private int selectPosition = -1;
    private BDCloudVideoView bdCloudVideoView;
    private SimpleMediaController controller;

    private MustBuyViewHolder playVideoHolder;

    public MustBuyAdapter(Context context) {
        super(context, R.layout.user_item_must_buy);

    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    @Override
    protected MustBuyViewHolder createViewHolder(View itemView) {
        return new MustBuyViewHolder(itemView);
    }

    @Override
    protected void onConvert(final MustBuyViewHolder viewHolder, final MustBuyItemInfo item, final int position) {
        // Only the first row shows the banner, and only after setTopImage has supplied a non-empty
        // image; recycled holders at other positions must hide it.
        if (position == 0 && !TextUtils.isEmpty(topImage)) {
            ImageLoader.with(mContext, viewHolder.ivTop, topImage);
            viewHolder.ivTop.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivTop.setVisibility(View.GONE);
        }

        viewHolder.tvTop1.setText(item.getTitle());
        viewHolder.tvTop1Title.setText(item.getProductName());

        List<MustBuyImageInfo> images = item.getImages();
        // Holders are reused, so the blocks of a previous item are removed before this item's
        // images are added; otherwise the blocks would pile up.
        viewHolder.llContent.removeAllViews();
        if (images != null) {
            for (MustBuyImageInfo info : images) {
                View inflate = View.inflate(mContext, R.layout.user_item_must_buy_des, null);
                ImageView ivTop1Fist = (ImageView) inflate.findViewById(R.id.iv_top1_fist);
                TextView tvTop1FistDes = (TextView) inflate.findViewById(R.id.tv_top1_fist_des);
                ImageLoader.with(mContext, ivTop1Fist, info.getImage());
                tvTop1FistDes.setText(info.getContent());
                viewHolder.llContent.addView(inflate);
            }
        }

        ImageLoader.with(mContext, viewHolder.ivVideo1, item.getVideoImage());
        ImageLoader.with(mContext, viewHolder.ivGood, item.getProductImage());
        viewHolder.tvGoodName.setText(item.getProductName());
        viewHolder.tvPrice.setText("¥" + CoreHelper.subZeroAndDot(item.getSalePrice()));


        // The row that owns the player keeps its poster and play icon hidden. Any other row clears
        // its video container, since a reused holder may still hold a player view, and shows its
        // poster again.
        if (selectPosition == position) {
            viewHolder.ivPlayVideo.setVisibility(View.GONE);
            viewHolder.ivVideo1.setVisibility(View.GONE);
        } else {
            viewHolder.llVideoContent.removeAllViews();
            viewHolder.ivPlayVideo.setVisibility(View.VISIBLE);
            viewHolder.ivVideo1.setVisibility(View.VISIBLE);
        }

        viewHolder.rlVideo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row that is already playing goes to the controller instead of
                // restarting the video.
                if (selectPosition == position) {
                    if (controller != null) {
                        controller.onClickEmptyArea();
                    }
                } else {
                    // Another row is playing, so its poster is restored and stopVideo sets
                    // selectPosition back to -1, which lets the check below pass. Example: row 2
                    // plays and row 5 is tapped, so row 2 returns to its poster and row 5 starts.
                    if (selectPosition != -1) {
                        //子视频不为空，销毁上一个视频
                        playVideoHolder.ivPlayVideo.setVisibility(View.VISIBLE);
                        playVideoHolder.ivVideo1.setVisibility(View.VISIBLE);
                        stopVideo();
                    }

                    // Nothing starts when the item has no video URL, though any earlier video has
                    // already been stopped. A leftover player that is not playing is released
                    // first. Each start then builds a new player, places it in this row's
                    // container and ties it to a fresh controller.
                    if (selectPosition == -1 && !TextUtils.isEmpty(item.getVideoUrl())) {
                        if (bdCloudVideoView != null && !bdCloudVideoView.isPlaying()) {
                            bdCloudVideoView.stopPlayback();
                            bdCloudVideoView.reSetRender();
                        }
                        playVideoHolder = viewHolder;
                        selectPosition = position;
                        viewHolder.ivPlayVideo.setVisibility(View.GONE);
                        viewHolder.ivVideo1.setVisibility(View.GONE);
                        bdCloudVideoView = new BDCloudVideoView(mContext);
                        settingVideoView(bdCloudVideoView);
                        playVideoHolder.llVideoContent.addView(bdCloudVideoView);
                        controller = new SimpleMediaController(mContext);
                        controller.setMediaPlayerControl(bdCloudVideoView);
                        bdCloudVideoView.setVideoPath(item.getVideoUrl());
                        bdCloudVideoView.start();
                    }
                }
            }
        });
        // Stops any video and restores this row's poster before opening the product page by
        // barcode.
        viewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playVideoHolder != null) {
                    playVideoHolder.ivPlayVideo.setVisibility(View.VISIBLE);
                    playVideoHolder.ivVideo1.setVisibility(View.VISIBLE);
                }
                stopVideo();
                viewHolder.ivPlayVideo.setVisibility(View.VISIBLE);
                viewHolder.ivVideo1.setVisibility(View.VISIBLE);
                GoodDetailActivity.enterActivity(mContext, item.getBarcode());
            }
        });
    }

    private void settingVideoView(final BDCloudVideoView v) {
        v.setVideoScalingMode(1);
        v.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                v.start();
            }
        });
        // On completion or on error, the playing row returns to its poster and the player is
        // released, leaving no row selected, so the next tap starts fresh.
        v.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                playVideoHolder.ivPlayVideo.setVisibility(View.VISIBLE);
                playVideoHolder.ivVideo1.setVisibility(View.VISIBLE);
                stopVideo();
            }
        });

        v.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                playVideoHolder.ivPlayVideo.setVisibility(View.VISIBLE);
                playVideoHolder.ivVideo1.setVisibility(View.VISIBLE);
                stopVideo();
                return true;
            }
        });

    }

    /**
     * Each step checks for null, so this can run with no video active. The selection returns to -1
     * only together with clearing the holder.
     */
    private void stopVideo() {
        if (bdCloudVideoView != null) {
            bdCloudVideoView.stopPlayback();
            bdCloudVideoView.reSetRender();
            bdCloudVideoView = null;

        }
        if (playVideoHolder != null) {
            //子视频不为空，销毁上一个视频
            playVideoHolder.llVideoContent.removeAllViews();
            playVideoHolder = null;
            selectPosition = -1;
        }
        if (controller != null) {
            controller = null;
        }
    }

    /**
     * Called from the activity's onDestroy to release the player.
     */
    public void destory() {
        stopVideo();
    }

    @Override
    public void onViewDetachedFromWindow(MustBuyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // When the playing row scrolls out of view, its video is stopped and its poster restored,
        // so a recycled holder never carries playback to another item.
        if (holder == playVideoHolder && playVideoHolder != null) {
            playVideoHolder.ivPlayVideo.setVisibility(View.VISIBLE);
            playVideoHolder.ivVideo1.setVisibility(View.VISIBLE);
            stopVideo();
            selectPosition = -1;
            playVideoHolder = null;
        }

    }

    @Override
    public void onViewAttachedToWindow(MustBuyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }
}
