/*
 * Shows the system messages for the current user's token in a list. initChild binds the views,
 * installs the adapter and click handler, shows a progress dialog and starts one request through
 * HttpTask with mHandler as the callback. The outcome comes back as a Message whose what code
 * picks the branch in mHandler, and every branch it handles closes the progress dialog. A tap
 * opens the detail screen for the tapped model, and code 2 sends the user back to login.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hor.app.AppManager;
import com.hor.utils.DiaUts;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.MessageCenterAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.MessageCenterModel;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 消息中心
 * 
 */
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener {

	ListView lv_message_center;
	MessageCenterAdapter mMessageCenterAdapter;
	TextView tv_message_null;
	List<MessageCenterModel> mList;
	ProgressDialog dialog;
	String pageNo = "0";

	// 根layout的id
	@Override
	protected int getContentRes() {
		return R.layout.activity_message_center;
	}

	// 标题名称
	@Override
	protected String getPageTitle() {
		return "消息中心";
	}

	/**
	 * 初始化布局
	 */
	@Override
	protected void initChild(Bundle savedInstanceState) {
		initView();
		setView();
		init();

		// Cleared here and set in onDestroy; mHandler checks it so that a late reply never touches
		// the views of a destroyed screen.
		isDestory = false;
	}

	/**
	 * 绑定控件
	 */
	private void initView() {
		lv_message_center = (ListView) findViewById(R.id.lv_message_center);
		tv_message_null = (TextView) findViewById(R.id.tv_message_null);

	}

	/**
	 * 填充控件
	 */
	private void setView() {
	}

	/**
	 * 设置监听
	 */
	private void init() {

		mMessageCenterAdapter = new MessageCenterAdapter(mContext, mList);
		lv_message_center.setAdapter(mMessageCenterAdapter);
		lv_message_center.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the adapter's current data, which case 1 of mHandler
				// replaces on each non-empty load.
				MessageCenterModel mMessageCenterModel = (MessageCenterModel) mMessageCenterAdapter.getItem(position);
				GAcitvity.goMessageDetails(mContext, mMessageCenterModel);

			}
		});
		// The dialog is created before the request so that every reply branch can dismiss it; the
		// request passes the token, pageNo (which stays "0", since nothing here changes it) and
		// "10".
		dialog = DiaUts.getPd(mContext, "正在请求，请稍后", true);
		HttpTask.findSystemMessage(mContext, mHandler, false, Contants.user.getTokenName(), pageNo,
				"10");
	}

	private boolean isDestory;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isDestory = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}

	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Replies that arrive after onDestroy are dropped entirely, including the dismissal of
			// the progress dialog.
			if (!isDestory) {
				switch (msg.what) {
				case -1111:

					if (dialog != null) {
						dialog.dismiss();
					}
					break;

				case 1:
					if (dialog != null) {
						dialog.dismiss();
					}
					// msg.obj is cast without a check, so a code 1 reply must carry a List of
					// MessageCenterModel. For an empty list the adapter keeps its old data and
					// only the visibility of the list and the empty text flips.
					mList = (List<MessageCenterModel>) msg.obj;
					if (mList.size() > 0) {
						mMessageCenterAdapter.set(mList);
						tv_message_null.setVisibility(View.GONE);
						lv_message_center.setVisibility(View.VISIBLE);
					} else {
						tv_message_null.setVisibility(View.VISIBLE);
						lv_message_center.setVisibility(View.GONE);
					}

					break;
				case 2001:

					if (dialog != null) {
						dialog.dismiss();
					}
					break;
				case 2:
					if (dialog != null) {
						dialog.dismiss();
					}
					final Dialog dialogTip = DialogTip.blackTip(MessageCenterActivity.this, "请重新登录");
					// After Contants.dialogTimeShort, the tip closes, login opens, and this and the
					// other managed activities finish.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip.dismiss();
							GAcitvity.goLogin(mContext, true);

							MessageCenterActivity.this.finish();
							AppManager.getInstance().finishActivities();

						}
					}, Contants.dialogTimeShort);
					break;
				case 5000:

					if (dialog != null) {
						dialog.dismiss();
					}

					// Code 5000 only closes the progress dialog and hands off to
					// DialogTip.exitTip, leaving the list as it was.
					DialogTip.exitTip(mContext);
					break;

				}
			}
		}
	};

	@Override
	public void onResume() { 
		super.onResume();
		// MobclickAgent.onResume and onPause are paired across the lifecycle so that the analytics
		// SDK can time each visit to this screen.
		MobclickAgent.onResume(this);
	}

	public void onPause() { 
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
