/*
 * Shows a full-screen tip page in one of two modes, picked by the boolean extra "tip". When it is
 * false, the text from the model's getUrl is wrapped by getJSContent and loaded into the WebView
 * as HTML. When it is true, a list of guide items is shown, and tapping one loads its content into
 * the WebView and sets isThree. The back key and the close icon share the same rule: from an
 * opened item they return to the list with the title 购买指南, and otherwise they finish.
 */
package com.seltevio.catalog.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.TipAdapter;
import com.seltevio.catalog.model.ShoppingGuideModel;
import com.seltevio.catalog.model.TipModel;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TipActivity extends BaseActivity implements View.OnClickListener {
	LinearLayout ll_popup_details;
	TextView tv_popup_details_title;
	ImageView img_popup_close;
	WebView wv_disclaimer;
	View view;
	ListView lv_tip;
	TipAdapter mTipAdapter;
	List<ShoppingGuideModel> mList;
	int width;
	/**
	 * Copied from the "tip" extra. True selects the list mode.
	 */
	boolean isTip;
	/**
	 * True while the WebView shows an item opened from the list. It tells back and close whether
	 * to return to the list or finish.
	 */
	boolean isThree = false;

	TipModel mTipModel;
	String webUrl = "", title = "";

	private boolean isDestory;

	@Override
	protected String getPageTitle() {
		return "";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_tip;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		initView();
		setView();
		init();
		isDestory = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isDestory = true;
	}

	private void initView() {
		ll_popup_details = (LinearLayout) findViewById(R.id.ll_popup_details);
		tv_popup_details_title = (TextView) findViewById(R.id.tv_popup_details_title);
		img_popup_close = (ImageView) findViewById(R.id.img_popup_close);
		wv_disclaimer = (WebView) findViewById(R.id.wv_disclaimer);
		lv_tip = (ListView) findViewById(R.id.lv_tip);
	}

	private void setView() {
		// Hides the base page's bar. The title is shown in tv_popup_details_title instead.
		bar.setVisibility(View.GONE);
		img_popup_close.setOnClickListener(this);
	}

	/**
	 * Expects the "model" extra in both modes, since each mode reads from mTipModel straight away.
	 */
	private void init() {
		isTip = getIntent().getBooleanExtra("tip", false);
		title = getIntent().getStringExtra("title");
		mTipModel = (TipModel) getIntent().getSerializableExtra("model");

		tv_popup_details_title.setText(title);
		if (!isTip) {
			// The string from getUrl is inserted into the page as body markup; it is not fetched
			// as an address.
			webUrl = mTipModel.getUrl();
			wv_disclaimer.setVisibility(View.VISIBLE);
			lv_tip.setVisibility(View.GONE);
			String content = getJSContent(webUrl);
			WebSettings webSettings = wv_disclaimer.getSettings();
			webSettings.setJavaScriptEnabled(true);
			wv_disclaimer.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		} else {
			mList = mTipModel.getList();
			wv_disclaimer.setVisibility(View.GONE);
			lv_tip.setVisibility(View.VISIBLE);
		}
		// The adapter is built in both modes. In the non-tip mode mList is still null and the list
		// is hidden.
		mTipAdapter = new TipAdapter(mContext, mList);
		lv_tip.setAdapter(mTipAdapter);
		lv_tip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ShoppingGuideModel mShoppingGuideModel = (ShoppingGuideModel) mTipAdapter.getItem(position);
				String content = getJSContent(mShoppingGuideModel.getContent());
				WebSettings webSettings = wv_disclaimer.getSettings();
				webSettings.setJavaScriptEnabled(true);
				wv_disclaimer.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
				// Marks the detail state and swaps the close icon for a back arrow so that the
				// next close or back returns to the list.
				isThree = true;
				wv_disclaimer.setVisibility(View.VISIBLE);
				lv_tip.setVisibility(View.GONE);
				img_popup_close.setImageResource(R.drawable.back);
				tv_popup_details_title.setText(mShoppingGuideModel.getTitle());
			}
		});
	}

	/**
	 * Wraps a fragment in a full HTML page. The CSS removes side margins and padding and stretches
	 * images to full width with automatic height. The fragment goes inside one div, so "<p>x</p>"
	 * ends up as the div's only child.
	 */
	public String getJSContent(String content) {
		String html = "<html>";
		html += "<head><style>*{margin-left:0;margin-right:0;padding-left:0;padding-right:0;}img{width:100%!important;height:auto !important;margin:0 !important;padding:0 !important;}"
				+ "p{padding:0 !important;margin-left:0 !important;margin-right:0 !important;}p *{padding:0 !important;margin:0 !important;position:relative !important;}"
				+ "</style></head>";
		html += "<body><div id=\"small\" class=\"main\"" + "style=\"color:#676767\" " + "style=\"width:device-width\""
				+ " type = \"application/x-shockwave-flash\">" + content + "</div></body></html>";
		return html;
	}

	/**
	 * The back key is always consumed and returns true, stepping from an item to the list or
	 * finishing. Other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (isThree) {
				isThree = false;
				img_popup_close.setImageResource(R.drawable.item_close);
				tv_popup_details_title.setText("购买指南");
				wv_disclaimer.setVisibility(View.GONE);
				lv_tip.setVisibility(View.VISIBLE);
			} else {
				finish();
			}
			handled = true;
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	/**
	 * Repeats the back-key rule from onKeyDown, so a change to one should be made in both.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_popup_close:
			if (isThree) {
				isThree = false;
				img_popup_close.setImageResource(R.drawable.item_close);
				tv_popup_details_title.setText("购买指南");
				wv_disclaimer.setVisibility(View.GONE);
				lv_tip.setVisibility(View.VISIBLE);
			} else {
				finish();
			}
			break;
		}
	}

	/**
	 * It checks isDestory but handles no message types.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!isDestory) {
				switch (msg.what) {
				}
			}
		}
	};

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
}
