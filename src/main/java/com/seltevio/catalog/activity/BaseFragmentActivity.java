/*
 * Sets up a title-less fragment host whose onCreate calls getLayoutId, initView and initData in
 * that order, and offers helpers that add, replace or remove a support fragment in one committed
 * transaction each.
 */
package com.seltevio.catalog.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Window;

/**
 * Demo描述: 基础页面，不带标题
 * 
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView; initView then runs once the layout exists so view lookups
		// succeed, and initData runs after initView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(getLayoutId());

		mContext = this;

		initView();

		initData();

	}

	/**
	 * 
	 * 方法摘要：添加Fragment管理
	 */

	public void addFragment(int layoutId, Fragment f, String tag) {
		FragmentManager fm = getSupportFragmentManager();

		// commit schedules the transaction instead of running it at once and throws
		// IllegalStateException after the activity state is saved; the tag lets the fragment be
		// found later.
		fm.beginTransaction().add(layoutId, f, tag).commit();
	}

	public void replaceFragment(int layoutId, Fragment f, String tag) {
		FragmentManager fm = getSupportFragmentManager();

		fm.beginTransaction().replace(layoutId, f, tag).commit();
	}

	public void removeFragment(Fragment f) {
		FragmentManager fm = getSupportFragmentManager();

		fm.beginTransaction().remove(f).commit();
	}

	public void startPager(Class<?> clazz) {
		Intent intent = new Intent(this, clazz);
		startActivity(intent);
	}

	/**
	 * 
	 * 方法摘要：获取子View
	 */
	public abstract int getLayoutId();

	/**
	 * 
	 * 方法摘要：初始化控件
	 * 
	 */
	public abstract void initView();

	/**
	 * 
	 * 方法摘要：初始化数据
	 * 
	 */
	public abstract void initData();

}
