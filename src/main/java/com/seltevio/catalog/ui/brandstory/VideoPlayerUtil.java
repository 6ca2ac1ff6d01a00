/*
 * Coordinates playback across VideoViews through one eagerly created instance that tracks the view
 * last started, its URL and the callback registered when it started. Callers set a callback with
 * setCallBack and then call playVideo. Starting a different view pauses the old one and tells its
 * saved callback that playback completed. The instance makes itself each VideoView's error,
 * prepared and completion listener, and reports completion and errors through the most recently
 * set callback.
 */
package com.seltevio.catalog.ui.brandstory;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;
import android.widget.VideoView;

/**
 * <p>PACKAGE: com.seltevio.catalog.ui.brandstory</p><br/>
 * <p>DESCRIPTION: 视频播放工具类</p><br/>
 */

public class VideoPlayerUtil implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private static VideoPlayerUtil instance = new VideoPlayerUtil();

    public static VideoPlayerUtil getInstance() {
        return instance;
    }

    //播放器
    private VideoView mVideoView;
    //播放路径
    private String mUrl;
    //播放回调
    private VideoPlayerCallBack callBack;
    //当前播放视图对应的回调
    private VideoPlayerCallBack mPlayingCallBack;


    public void playVideo(VideoView videoView, String url) {
        // With an empty or null URL, the method shows a toast, plays nothing and reports
        // completion so the caller can restore its overlays.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(videoView.getContext(), "视频路径异常", Toast.LENGTH_SHORT).show();
            if (callBack != null) {
                callBack.playCompletion();
            }
        } else {
            // The old view is paused only when switching views; restarting the same view does not
            // pause it.
            if (mVideoView != null && mVideoView != videoView) {
                mVideoView.pause();
                if (mPlayingCallBack != null) {
                    mPlayingCallBack.playCompletion();
                }
            }
            mVideoView = videoView;
            mUrl = url;
            // Keeps the starting callback so it can be told later that another view took over,
            // even after setCallBack has replaced callBack.
            mPlayingCallBack = callBack;
            if (callBack != null) {
                callBack.playStart();
            }
            playVideo();
        }
    }

    private void playVideo() {
        Uri uri = Uri.parse(mUrl);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setVideoURI(uri);
        // Calls start directly if the view is not already playing; onPrepared also starts the
        // player once the media is ready.
        if (!mVideoView.isPlaying()) {
            mVideoView.start();
        }
    }

    //停止播放
    public void stopPlay() {
        // Requires an earlier playVideo call with a non-empty URL, because otherwise mVideoView is
        // still null.
        if (callBack != null) {
            callBack.playCompletion();
        }
        mVideoView.pause();
    }

    public void setCallBack(VideoPlayerCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (callBack != null) {
            callBack.playCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        if (callBack != null) {
            callBack.playCompletion();
        }
        // Returning false lets VideoView fall back to its own error handling, which can show its
        // error dialog.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    public interface VideoPlayerCallBack {

        void playStart();

        void playCompletion();
    }

}
