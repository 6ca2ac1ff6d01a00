package com.seltevio.catalog.widget;

import android.content.Context;

import com.fendabex.ljh.widget.BDCloudVideoView;

/**
 * Play/pause control of one playing video: a tap on the video area pauses it, the next tap
 * resumes it.
 */
public class SimpleMediaController {

    private BDCloudVideoView mPlayer;

    public SimpleMediaController(Context context) {
    }

    public void setMediaPlayerControl(BDCloudVideoView player) {
        mPlayer = player;
    }

    public void onClickEmptyArea() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
    }
}
