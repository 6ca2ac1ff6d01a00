/*
 * Shows the user's points. initChild opens a progress dialog and requests the points through
 * HttpTask with the logged-in user's token, and mHandler writes the reply into tv_points_num.
 * Message 1 carries the points string, 5000 opens the exit tip and 7 shows the server message;
 * replies after onDestroy are ignored.
 */
package com.seltevio.catalog.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.hor.model.ResponseModel;
import com.hor.utils.DiaUts;
import com.hor.utils.T;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的积分
 */
public class PointsActivity extends BaseActivity {
	TextView tv_points_num;

	ProgressDialog dialog;
	private boolean isDestory = false;

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!isDestory) {
				// Dismissed before the switch, so a message with any code closes the dialog.
				if (dialog != null) dialog.dismiss();
				switch (msg.what) {
					case 1:
						String integral = (String) msg.obj;
						// 没有积分时显示 0
						if (integral == null || "".equals(integral)) integral = "0";
						tv_points_num.setText(integral);
						break;
					case 5000:
						DialogTip.exitTip(mContext);
						break;
					case 7:
						T.showShort(mContext, ((ResponseModel) msg.obj).getMessage());
						break;
				}
			}
		}
	};

	@Override
	protected String getPageTitle() {
		return "我的积分";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_points;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		tv_points_num = (TextView) findViewById(R.id.tv_points_num);
		isDestory = false;
		dialog = DiaUts.getPd(mContext, "正在请求，请稍后", true);
		// Contants.user must already hold the logged-in user here, since its token is read.
		HttpTask.findMyIntegral(mContext, mHandler, false, Contants.user.getTokenName());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isDestory = true;
	}
}
