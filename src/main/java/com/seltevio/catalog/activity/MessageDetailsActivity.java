/*
 * Shows one message in full. The model arrives in the Intent under "model", and if it carries no
 * content the body is fetched by id with HttpTask and delivered back through mHandler. setData
 * then fills the title and date and, through showContent, loads the body into the WebView after
 * getJSContent wraps it in a page that fits images and text to the screen width. A
 * READ_PHONE_STATE permission flow, showContentWithPermission together with
 * onRequestPermissionsResult, also ends in showContent once the permission is granted.
 */
package com.seltevio.catalog.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.MessageCenterModel;
import com.seltevio.catalog.utils.DialogTip;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDetailsActivity extends BaseActivity implements View.OnClickListener {

	TextView tv_message_details_title;
	TextView tv_message_details_time;
	WebView wv_message_details_content;

	MessageCenterModel mMessageCenterModel;

	// 根layout的id
	@Override
	protected int getContentRes() {
		return R.layout.activity_message_details;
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

	}

	/**
	 * 绑定控件
	 */
	private void initView() {
		tv_message_details_title = (TextView) findViewById(R.id.tv_message_details_title);
		tv_message_details_time = (TextView) findViewById(R.id.tv_message_details_time);
		wv_message_details_content = (WebView) findViewById(R.id.wv_message_details_content);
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
		mMessageCenterModel = (MessageCenterModel) getIntent().getSerializableExtra("model");
		// Only a null body triggers the fetch. An empty string skips it, so setData runs and
		// showContent leaves the WebView blank while the title and date still show.
		if (mMessageCenterModel.getContent() == null) {
			HttpTask.findPushMessage(mContext, mHandler, true, mMessageCenterModel.getId());
		} else {
			setData();
		}
	}

	private void setData() {
		// Title, date and body are always filled in.
		showContent();
		tv_message_details_title.setText(mMessageCenterModel.getTitle());
		tv_message_details_time.setText(mMessageCenterModel.getDate());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}

	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			L.i("mMessageCenterModelmsg=" + msg.what);
			switch (msg.what) {
			case 1:
				// Code 1 replaces the whole model with the fetched one, so the title and date also
				// come from the reply; other codes are only logged.
				mMessageCenterModel = (MessageCenterModel) msg.obj;
				L.i("mMessageCenterModel=" + mMessageCenterModel.toString());
				setData();

				break;

			}

		}
	};

	@Override
	public void onResume() { 
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() { 
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 检查电话状态权限，已授权则加载消息内容，否则申请权限
	 */
	private void showContentWithPermission() {

		if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			showContent();
		} else {
			final List<String> permissionsList = new ArrayList<String>();
			permissionsList.add(Manifest.permission.READ_PHONE_STATE);
			if (permissionsList.size() > 0) {

				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
					// When the system says a rationale should be shown, the request waits for the
					// user to confirm this tip; tipCallback with false ends the flow without
					// asking.
					DialogTip.customlTip(mContext, 2, false, "接下来的操作可能要拨打电话，需要您的授权访问联系人", new DialogTip.TipCallback() {
						@Override
						public void tipCallback(boolean onClick) {
							if (onClick)
								MessageDetailsActivity.this.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), MY_REQUEST_CODE);
						}
					});
				} else {
					// Without a rationale the system prompt appears at once, and its result
					// returns to onRequestPermissionsResult with MY_REQUEST_CODE.
					MessageDetailsActivity.this.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), MY_REQUEST_CODE);
				}
			}

		}
	}

	/**
	 * 在WebView中加载消息内容
	 */
	private void showContent() {
		if (!TextUtils.isEmpty(mMessageCenterModel.getContent())) {

			String content = getJSContent(mMessageCenterModel.getContent());
			// JavaScript is enabled before loading. A null base URL makes loadDataWithBaseURL
			// treat content as HTML text in UTF-8, not as an address to fetch.
			WebSettings webSettings = wv_message_details_content.getSettings();
			// 设置与Js交互的权限
			webSettings.setJavaScriptEnabled(true);
			wv_message_details_content.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

		}

	}

	/**
	 * 系统权限调用
	 * 
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {

		case MY_REQUEST_CODE: {
			// READ_PHONE_STATE starts out as denied and is overwritten only by a returned result.
			Map<String, Integer> perms = new HashMap<String, Integer>();
			perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_DENIED);
			// For example, if the request is cancelled and permissions is empty, the lookup below
			// finds the denied default rather than null.
			for (int i = 0; i < permissions.length; i++)
				perms.put(permissions[i], grantResults[i]);
			if (perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				showContent();
			} else {
				// While a rationale may still be shown, nothing happens here. Otherwise, typically
				// after the user chose not to be asked again, a dialog explains where to enable
				// the permission in the system settings, and both of its buttons just close it.
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {

				} else {
					AlertDialog dialog = new AlertDialog.Builder(this).setMessage("获取联系人信息需要您的授权，不授权将无法进行下一步操作！打开授权可以在“设置-隐私和安全-应用程序许可-电话-型录-ON”").setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).create();
					dialog.show();

				}
			}

		}
			break;

		default:
			// Other request codes go to the superclass handler.
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	// 处理内容宽度适应手机
	public String getJSContent(String content) {
		// The CSS zeroes horizontal margins and padding on every element and makes each img 100%
		// wide with automatic height, so pictures scale to the WebView width. content is inserted
		// as-is inside the div, which also sets the text colour to #676767.
		String html = "<html>";
		html += "<head>";
		html += "<style>";
		html += "*{margin-left:0;margin-right:0;padding-left:0;padding-right:0;}";
		html += "img{width:100%!important;height:auto !important;margin:0 !important;padding:0 !important;}";
		html += "p{padding:0 !important;margin-left:0 !important;margin-right:0 !important;}";
		html += "p *{padding:0 !important;margin:0 !important;position:relative !important;}";
		html += "</style>";
		html += "</head>";
		html += "<body>";
		html += "<div id=\"small\" class=\"main\"" + "style=" + "\"color:#676767\" style=\"width:device-width\" type =" + " \"application/x-shockwave-flash\">" + content + "</div>";
		html += "</body>";
		html += "</html>";
		return html;
	}

}
