/*
 * Plays one fixed remote video on a landscape screen through a Player object that draws into the
 * SurfaceView and is handed the seek bar and pause button. One ClickEvent class serves all four
 * buttons by comparing the clicked view with the stored fields. A seek bar listener turns bar
 * position into a media time. When getPlayer() returns null, the handlers build a fresh Player
 * into the player field, so each handler checks it before use. dialogTip shows a one-button
 * message.
 */
package com.seltevio.catalog.galleryflow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.Player;

public class Gallery3DActivity extends Activity {
    private Button btnPlayUrl;
    private Button btnPause;
    private Button btnStop;
    private Button btnReset;
    private SeekBar skbProgress;
    /**
     * Reassigned by the click handler whenever getPlayer() is null, so handlers read this field
     * each time rather than keeping their own reference.
     */
    private Player player;
    private SurfaceView surfaceView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_gallery);
        //强行设置横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        surfaceView = (SurfaceView) this.findViewById(R.id.surfaceView1);
        btnPlayUrl = (Button) this.findViewById(R.id.btnPlayUrl);
        btnPlayUrl.setOnClickListener(new ClickEvent());
        btnPause = (Button) this.findViewById(R.id.btnPause);
        // The click handler casts this tag to Boolean and unboxes it inside an && test, so it is
        // set before any click; a null tag would throw there.
        btnPause.setTag(true);
        btnPause.setOnClickListener(new ClickEvent());
        btnStop = (Button) this.findViewById(R.id.btnStop);
        btnStop.setOnClickListener(new ClickEvent());
        btnReset = (Button) this.findViewById(R.id.btnReset);
        btnReset.setOnClickListener(new ClickEvent());
        skbProgress = (SeekBar) this.findViewById(R.id.skbProgress);
        skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        player = new Player(surfaceView, skbProgress, btnPause);


    }


    /**
     * Holds the last computed target time; onProgressChanged fires on every change, user-made or
     * not, but only onStopTrackingTouch applies it, so one drag causes one seek.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Multiplies before dividing so integer division keeps precision: duration 120000,
            // progress 25, max 100 gives 120000*25/100 = 30000.
            this.progress = player.mediaPlayer.getDuration() * progress / seekBar.getMax();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            player.mediaPlayer.seekTo(progress);
        }
    }

    class ClickEvent implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Buttons are told apart by reference against the stored fields.
            if (view == btnPause) {
                if (player.getPlayer() == null) {
                    dialogTip("此状态下不能播放，请点击重新播放按钮或者开始播放按钮");
                } else {
                    // Pauses only when the tag is true and playback is running; in every other
                    // case it plays, and the label is set to the action the next press will take.
                    if ((Boolean) btnPause.getTag() && player.getPlayer() != null && player.getPlayer().isPlaying()) {
                        btnPause.setText("播放");
                        player.pause();
                    } else {
                        btnPause.setText("暂停");
                        player.play();
                    }
                }

            } else if (view == btnPlayUrl) {
                String url = "http://203.0.113.10:8080/xinglu/xingluFile/videoFile/8b4d9d537d2672591b7f064443ebb6ee.mp4";
                // Three cases: if already playing, restart from zero; if a player exists, load the
                // URL into it; otherwise build a new Player first. The reset branch below follows
                // the same three cases.
                if (player.getPlayer() != null && player.getPlayer().isPlaying()) {
                    player.getPlayer().seekTo(0);
                } else if (player.getPlayer() != null) {
                    player.playUrl(url);
                } else {
                    player = new Player(surfaceView, skbProgress, btnPause);
                    player.playUrl(url);
                }
            } else if (view == btnStop) {
                if (player.getPlayer() != null) {
                    player.stop();
                }
            } else if (view == btnReset) {
                if (player.getPlayer() != null && player.getPlayer().isPlaying()) {
                    player.getPlayer().seekTo(0);
                } else if (player.getPlayer() != null) {
                    String url = "http://203.0.113.10:8080/xinglu/xingluFile/videoFile/8b4d9d537d2672591b7f064443ebb6ee.mp4";
                    player.playUrl(url);
                } else if (player.getPlayer() == null) {
                    player = new Player(surfaceView, skbProgress, btnPause);
                    String url = "http://203.0.113.10:8080/xinglu/xingluFile/videoFile/8b4d9d537d2672591b7f064443ebb6ee.mp4";
                    player.playUrl(url);
                }
            }
        }
    }

    /**
     * 对话框
     */
    protected void dialogTip(String content) {
        // Only the single-button row is shown, and its button just cancels the dialog.
        final Dialog dlg = new Dialog(Gallery3DActivity.this, R.style.dialogTheme);
        LayoutInflater lif = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = lif.inflate(R.layout.dialog_recommended, null);
        dlg.setContentView(view);
        dlg.show();
        dlg.setCanceledOnTouchOutside(true);
        TextView tv_recommended_not = (TextView) view.findViewById(R.id.tv_recommended_not);
        TextView tv_recommended_yes = (TextView) view.findViewById(R.id.tv_recommended_yes);
        TextView tv_dialog_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        TextView tv_upload_one = (TextView) view.findViewById(R.id.tv_upload_one);
        LinearLayout ll_dialog_one = (LinearLayout) view.findViewById(R.id.ll_dialog_one);
        LinearLayout ll_dialog_two = (LinearLayout) view.findViewById(R.id.ll_dialog_two);
        ll_dialog_two.setVisibility(View.GONE);
        ll_dialog_one.setVisibility(View.VISIBLE);
        tv_upload_one.setText("确定");
        tv_dialog_content.setText(content);
        tv_upload_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.cancel();
            }
        });
    }
}
