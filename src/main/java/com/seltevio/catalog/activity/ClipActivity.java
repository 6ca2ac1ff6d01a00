/*
 * Shows the image whose file path arrives in the "path" extra inside a ClipImageLayout and lets
 * the user crop it. The file is decoded through ImageTools.convertToBitmap with 600 by 600
 * arguments; if the path is empty, the file is absent or decoding returns null, a toast appears
 * and the clip button stays unwired. Pressing clip saves the cropped bitmap as a PNG named by the
 * current time in milliseconds under ClipHeadPhoto/cache on external storage, and returns that
 * path in the "path" extra with RESULT_OK.
 */
package com.seltevio.catalog.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hor.app.AppManager;
import com.seltevio.catalog.R;
import com.seltevio.catalog.clip.ClipImageLayout;
import com.seltevio.catalog.clip.ImageTools;

import java.io.File;

public class ClipActivity extends Activity {
	private ClipImageLayout mClipImageLayout;
	private RelativeLayout title_bar;

	// 照片的路径
	private String path;
	// 处理过的照片的路径
	private String updatapath;

	public final static int MY_REQUEST_CODE = 0x1388; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppManager.getInstance().addActivity(this);
		// Window features must be requested before setContentView, which runs later in init.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		// 设置全屏
		setContentView(R.layout.activity_clipimage);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		path = getIntent().getStringExtra("path");
		title_bar = (RelativeLayout) findViewById(R.id.title_bar);
		title_bar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Finishing without setResult sends RESULT_CANCELED back to the caller.
				ClipActivity.this.finish();
			}
		});
		if (!TextUtils.isEmpty(path) && new File(path).exists()) {
			Bitmap bitmap = ImageTools.convertToBitmap(path, 600, 600);
			if (null == bitmap) {
				Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
			} else {
				mClipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
				mClipImageLayout.setBitmap(bitmap);
				Button mBtnOk = (Button) findViewById(R.id.id_action_clip);
				mBtnOk.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
							Bitmap bitmap = mClipImageLayout.clip();
							updatapath = Environment.getExternalStorageDirectory() + "/ClipHeadPhoto/cache/"
									+ System.currentTimeMillis() + ".png";
							ImageTools.savePhotoToSDCard(bitmap, updatapath);
							// The launching intent is reused, so the caller's extras come back
							// with "path" overwritten by the saved file.
							Intent intent = getIntent();
							intent.putExtra("path", updatapath);
							setResult(Activity.RESULT_OK, intent);
							ClipActivity.this.finish();

					}
				});
			}
		} else {
			Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		doNext(requestCode, grantResults);
	}

	private void doNext(int requestCode, int[] grantResults) {
	}
}
