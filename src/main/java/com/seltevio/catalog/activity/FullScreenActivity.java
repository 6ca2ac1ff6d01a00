/*
 * Plays a video URL from the intent in a landscape window with no title bar, using a
 * MediaController for the playback controls. Playback state moves through isPrepared and the
 * shared Contants.playPosition. onPrepared seeks and starts, onPause saves the position while
 * prepared, and completion resets the position to -1 and closes the screen.
 */
package com.seltevio.catalog.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.utils.Contants;
import com.umeng.analytics.MobclickAgent;

/**
 * 全屏播放商品详情里的视频，"url" 为视频地址。
 * 从 Contants.playPosition 处接着播放，离开时把进度写回，小窗口再从那里继续。
 */
public class FullScreenActivity extends Activity {
	VideoView vv_full_screen;
	/**
	 * Guards onPause, so the position is read only while a prepared player exists.
	 */
	private boolean isPrepared;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_full_screen);

		vv_full_screen = (VideoView) findViewById(R.id.vv_full_screen);
		vv_full_screen.setMediaController(new MediaController(this));
		vv_full_screen.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				isPrepared = true;
				// -1 means start from the beginning.
				if (Contants.playPosition >= 0) {
					vv_full_screen.seekTo(Contants.playPosition);
				}
				vv_full_screen.start();
			}
		});
		vv_full_screen.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				isPrepared = false;
				// Resets the position, so a later resume starts at the beginning rather than at
				// the end.
				Contants.playPosition = -1;
				finish();
			}
		});
		vv_full_screen.setVideoPath(getIntent().getStringExtra("url"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if (isPrepared) {
			// Saved in milliseconds, which onPrepared passes back to seekTo when the screen
			// returns.
			Contants.playPosition = vv_full_screen.getCurrentPosition();
			vv_full_screen.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the media player when the screen is destroyed.
		vv_full_screen.stopPlayback();
	}
}
