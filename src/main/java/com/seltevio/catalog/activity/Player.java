/*
 * Streams a URL into a MediaPlayer drawn on a SurfaceView and keeps a SeekBar and a play/pause
 * button label in step with it. playUrl resets and prepares asynchronously. onPrepared starts
 * playback and the updateProgress loop on the main looper, and onCompletion and stop cancel that
 * loop. Buffering percent fills the secondary progress, and the SurfaceHolder callback attaches
 * the display when the surface appears.
 */
package com.seltevio.catalog.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.SeekBar;

import java.io.IOException;

/**
 * 在 SurfaceView 上播放网络视频，进度显示在 SeekBar 上，播放按钮的文字随状态切换。
 * stop 之后 mediaPlayer 被释放并置为 null，要重新播放就再 new 一个 Player。
 */
public class Player implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {
    // 进度条刷新间隔（毫秒）
    private static final int PROGRESS_INTERVAL = 1000;

    public MediaPlayer mediaPlayer;
    private SeekBar skbProgress;
    private Button btnPause;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself every PROGRESS_INTERVAL until removed; once mediaPlayer is null it returns
     * without reposting, which ends the loop.
     */
    private Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null) {
                return;
            }
            // 用户拖动进度条时不覆盖
            if (mediaPlayer.isPlaying() && !skbProgress.isPressed()) {
                int duration = mediaPlayer.getDuration();
                // Guards the division when the duration is not yet known.
                if (duration > 0) {
                    // Multiplies before dividing to keep integer precision: max 100, position
                    // 30000 ms and duration 120000 ms give 100*30000/120000 = 25.
                    skbProgress.setProgress(skbProgress.getMax() * mediaPlayer.getCurrentPosition() / duration);
                }
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public Player(SurfaceView surfaceView, SeekBar skbProgress, Button btnPause) {
        this.skbProgress = skbProgress;
        this.btnPause = btnPause;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        // 画面已经建好时（例如重新 new 的 Player）直接显示在上面
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            mediaPlayer.setDisplay(holder);
        }
    }

    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    public void play() {
        mediaPlayer.start();
        // Removing first keeps a single progress loop when play is called repeatedly.
        handler.removeCallbacks(updateProgress);
        handler.post(updateProgress);
    }

    /**
     * 从头加载并播放 url，准备好后自动开始
     */
    public void playUrl(String url) {
        try {
            // reset returns the player to idle, so a new source can be set even after an earlier
            // one; the stream type is then set again before setDataSource.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url);
            // Returns immediately; playback and the button label change happen in onPrepared.
            // Errors here are only printed, so the label stays unchanged.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        mediaPlayer.pause();
    }

    /**
     * 停止并释放，之后 getPlayer() 为 null
     */
    public void stop() {
        handler.removeCallbacks(updateProgress);
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException in states where stopping is not allowed; it is
                // caught so that release still runs.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        btnPause.setText("播放");
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        btnPause.setText("暂停");
        handler.removeCallbacks(updateProgress);
        handler.post(updateProgress);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(updateProgress);
        btnPause.setText("播放");
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // With max 100 and 40 percent buffered, the secondary progress is 40.
        skbProgress.setSecondaryProgress(skbProgress.getMax() * percent / 100);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface can be created after stop has nulled the player, hence the check.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
