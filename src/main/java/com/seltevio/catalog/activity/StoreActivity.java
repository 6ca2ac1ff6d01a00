/*
 * Lists the stores carried in the intent extra "model" as a StoreListModel, and a tapped row opens
 * that store's detail page. Resume and pause are reported to Umeng analytics.
 */
package com.seltevio.catalog.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.StoreAdapter;
import com.seltevio.catalog.model.StoreListModel;
import com.seltevio.catalog.model.StoreModel;
import com.seltevio.catalog.utils.GAcitvity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class StoreActivity extends BaseActivity implements View.OnClickListener {
	ListView lv_store;
	StoreAdapter mStoreAdapter;
	List<StoreModel> mList;
	private boolean isDestory;

	@Override
	protected String getPageTitle() {
		return "型录店铺";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_store;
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
		lv_store = (ListView) findViewById(R.id.lv_store);
	}

	private void setView() {

	}

	StoreListModel mStoreListModel;

	/**
	 * Passes the screen width in pixels and a fixed proportion of 0.6 to the adapter. On a screen
	 * 1080 pixels wide, the adapter receives 1080 and 0.6.
	 */
	private void init() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		double proportion = 0.6;
		mStoreListModel = (StoreListModel) getIntent().getSerializableExtra("model");
		// Without the extra, mList stays null and the adapter is built with a null list.
		if (mStoreListModel != null) {
			mList = mStoreListModel.getStoreList();
		}
		mStoreAdapter = new StoreAdapter(mContext, mList);
		mStoreAdapter.setImgWidth(width, proportion);
		lv_store.setAdapter(mStoreAdapter);
		lv_store.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row object is cast to StoreModel and handed to the detail screen.
				StoreModel mStoreModel = (StoreModel) mStoreAdapter.getItem(position);
				GAcitvity.goStoreDetails(mContext, mStoreModel);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
		// The onResume and onPause calls to MobclickAgent pair up so that Umeng records the page
		// session.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
