/*
 * Lets screens register listeners typed with the IMediaPlayer callback interfaces on a platform
 * VideoView. Each setter wraps the given listener in the matching MediaPlayer listener and
 * forwards the call. The only state is scalingMode, which setVideoScalingMode writes and the
 * prepared callback reads, so the mode must be set before preparation to take effect.
 */
package com.fendabex.ljh.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.baidu.cloud.media.player.IMediaPlayer;

/**
 * 视频播放控件：基于系统 VideoView，监听器采用百度播放器的 IMediaPlayer 接口。
 * 系统播放器没有 IMediaPlayer 对象，回调的 IMediaPlayer 参数为 null。
 */
public class BDCloudVideoView extends VideoView {

    /**
     * 0 means keep the player's default; any other value is applied when the video is prepared.
     */
    private int scalingMode;

    public BDCloudVideoView(Context context) {
        super(context);
    }

    /**
     * 缩放模式，取值同 MediaPlayer.VIDEO_SCALING_MODE_*，在准备好时生效
     */
    public void setVideoScalingMode(int mode) {
        this.scalingMode = mode;
    }

    public void setOnPreparedListener(final IMediaPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The MediaPlayer exists only inside this callback, so the stored mode can only be
                // applied here. A mode set after preparation waits for the next prepare.
                if (scalingMode != 0) {
                    mp.setVideoScalingMode(scalingMode);
                }
                l.onPrepared(null);
            }
        });
    }

    public void setOnCompletionListener(final IMediaPlayer.OnCompletionListener l) {
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                l.onCompletion(null);
            }
        });
    }

    public void setOnErrorListener(final IMediaPlayer.OnErrorListener l) {
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true tells VideoView the error is handled, so it skips its own error
                // handling; false lets VideoView go on with it.
                return l.onError(null, what, extra);
            }
        });
    }

    /**
     * 清掉当前视频源并重绘，停止播放后调用
     */
    public void reSetRender() {
        setVideoURI(null);
    }
}
