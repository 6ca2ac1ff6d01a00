/*
 * Provides a base screen that wraps each subclass layout in a shared frame with a title bar, back
 * button, loading and load-failed text views and a progress wheel. onCreate builds the frame,
 * inflates the layout from getContentRes into the content container, sets the title from
 * getPageTitle and calls initChild last. onLoading, onLoaded and onLoadFailed switch which of the
 * loading text, failure text and content is visible, and isFirstLoad records whether content has
 * been shown yet. isNotQuickClick filters repeated taps per view.
 */
package com.seltevio.catalog.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hor.app.AppManager;
import com.seltevio.catalog.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public abstract class BaseActivity extends FragmentActivity {
	/**
	 * Shown by onLoading and hidden by onLoaded and onLoadFailed; the failure view below also
	 * serves as the reload button set in onLoadFailed(listener, tag).
	 */
	private TextView layout_loading;
	private TextView layout_loading_failed;
	protected ProgressWheel progressWheel;
	/** 当前上下文 */
	protected Context mContext;
	protected Activity mActivity;
	/** 设备是否第一次加载 */
	public boolean isFirstLoad = true;
	protected TextView topTitle;
	protected LinearLayout topLeftImageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 去标题
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_base);
		// 把当前Activity推进Activity堆栈
		AppManager.getInstance().addActivity(this);

		mContext = this;
		mActivity = this;
		layout_loading = (TextView) findViewById(R.id.view_loading);
		layout_loading_failed = (TextView) findViewById(R.id.view_load_fail);

		// The title-bar views are looked up before the subclass layout is added, so they come only
		// from activity_base.
		bar= (RelativeLayout) findViewById(R.id.bar);
		sView();
		// 1.寻找布局文件
		View childView = LayoutInflater.from(this).inflate(getContentRes(),
				null);
		// 2.把子布局添加到指定的framelayout
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.layout_base_content);
		// Inflating with a null parent drops the child root's own layout params, so these
		// MATCH_PARENT params make it fill the container.
		int width = ViewGroup.LayoutParams.MATCH_PARENT;
		int height = ViewGroup.LayoutParams.MATCH_PARENT;
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		frameLayout.addView(childView, params);

		// 进度条
		progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
		// The wheel starts hidden and stopped; showProgresView and cloesProgressView toggle it
		// independently of the loading views.
		progressWheel.setSpinSpeed(1.1f);
		progressWheel.setVisibility(View.GONE);
		progressWheel.stopSpinning();


		// 设置标题
		topTitle = (TextView) findViewById(R.id.tx_base_title);
		topLeftImageView = (LinearLayout) findViewById(R.id.ll_base_back);

		String pageTitle = getPageTitle();
		// A null or empty title leaves whatever text the base layout defines.
		if (!TextUtils.isEmpty(pageTitle)) {
			topTitle.setText(pageTitle);
		}

		topLeftImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Routed through an overridable method so a subclass can replace the default
				// finish behaviour.
				onBackButtonClicked(v);
			}
		});

		// Called last so the subclass finds the content, title and progress views already bound.
		initChild(savedInstanceState);
	}

	ImageView iv_base_back;
	TextView tx_base_title;
	TextView tv_right;
	public  LinearLayout ll_base_title_right;
	public  LinearLayout ll_title_shopping_num;
	public  LinearLayout ll_title_customer_service;
	public  LinearLayout ll_right;
	public  FrameLayout fl_title_shopping_cart;
	public  ImageView img_title_shopping_cart;
	public  ImageView img_title_customer_service;
	public  ImageView img_index_title;
	public  TextView tv_title_shopping_num;
	LinearLayout ll_base_submit;
	TextView tv_base_submit;
	public RelativeLayout bar;

	/**
	 * Binds the optional title-bar widgets from the base layout for subclasses to show, hide or
	 * fill; tx_base_title is the same view as topTitle.
	 */
	public void sView(){
		iv_base_back= (ImageView) findViewById(R.id.iv_base_back);
		tx_base_title= (TextView) findViewById(R.id.tx_base_title);
		tv_right= (TextView) findViewById(R.id.tv_right);
		ll_base_title_right= (LinearLayout) findViewById(R.id.ll_base_title_right);
		ll_title_shopping_num= (LinearLayout) findViewById(R.id.ll_title_shopping_num);
		ll_title_customer_service= (LinearLayout) findViewById(R.id.ll_title_customer_service);
		ll_right= (LinearLayout) findViewById(R.id.ll_right);
		fl_title_shopping_cart= (FrameLayout) findViewById(R.id.fl_title_shopping_cart);
		img_title_shopping_cart= (ImageView) findViewById(R.id.img_title_shopping_cart);
		img_title_customer_service= (ImageView) findViewById(R.id.img_title_customer_service);
		img_index_title= (ImageView) findViewById(R.id.img_index_title);
		tv_title_shopping_num= (TextView) findViewById(R.id.tv_title_shopping_num);
		ll_base_submit= (LinearLayout) findViewById(R.id.ll_base_submit);
		tv_base_submit= (TextView) findViewById(R.id.tv_base_submit);
	}

	protected abstract int getContentRes();

	protected abstract void initChild(Bundle savedInstanceState);

	protected abstract String getPageTitle();

	protected void onBackButtonClicked(View view) {
		AppManager.getInstance().finishActivity(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AppManager.getInstance().finishActivity(this);
	}

	protected void onLoading() {
		// Resetting the flag lets a later onLoadFailed(listener, tag) show the failure view again.
		isFirstLoad = true;
		layout_loading.setVisibility(View.VISIBLE);
		layout_loading_failed.setVisibility(View.GONE);
		findViewById(R.id.layout_base_content).setVisibility(View.GONE);
	}

	protected void onLoaded() {
		// Once content has been shown, onLoadFailed(listener, tag) no longer replaces it with the
		// failure view.
		isFirstLoad = false;
		layout_loading.setVisibility(View.GONE);
		layout_loading_failed.setVisibility(View.GONE);
		findViewById(R.id.layout_base_content).setVisibility(View.VISIBLE);
	}
	protected void goneSetting(){

	}
	protected void onLoadFailed() {
		layout_loading.setVisibility(View.GONE);
		layout_loading_failed.setVisibility(View.VISIBLE);
		findViewById(R.id.layout_base_content).setVisibility(View.GONE);
	}

	/**
	 * Acts only while isFirstLoad is true; the tag is stored on the failure view so the listener
	 * can read it from the clicked view. Example: onLoading then onLoadFailed(l, t) shows the
	 * failure view, but onLoaded then onLoadFailed(l, t) leaves the content visible.
	 */
	protected void onLoadFailed(View.OnClickListener onReloadListener, Object tag) {
		if (isFirstLoad) {
			layout_loading_failed.setOnClickListener(onReloadListener);
			layout_loading_failed.setTag(tag);
			onLoadFailed();
		}
	}

	protected void showProgresView() {
		progressWheel.setVisibility(View.VISIBLE);
		progressWheel.spin();
	}

	protected void cloesProgressView() {
		progressWheel.setVisibility(View.GONE);
		progressWheel.stopSpinning();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void startPager(Class<?> clazz) {
		Intent intent = new Intent(this, clazz);
		startActivity(intent);
	}



	/** 处理快速点击 */
	int LAST_CLICK_TIME = -1;

	/**
	 * Returns false for a tap on the same view within 400 ms of the last accepted tap, whose time
	 * is stored on the view under the LAST_CLICK_TIME key. Rejected taps do not update that time,
	 * so taps at 0, 300 and 500 ms return true, false, true; a gap of exactly 400 ms is rejected.
	 */
	public boolean isNotQuickClick(View view) {
		boolean flag = true;// 默认不是快速点击
		Long lastTime = (Long) view.getTag(LAST_CLICK_TIME);
		Long nowTime = System.currentTimeMillis();
		if (null == lastTime) {// 第一次点击
			view.setTag(LAST_CLICK_TIME, nowTime);
		} else if (nowTime - lastTime > 400) {
			view.setTag(LAST_CLICK_TIME, nowTime);
		} else {// 快速点击，不执行任何操作
			flag = false;
		}
		return flag;
	}




	public static final int MY_REQUEST_CODE = 0X05;



}
