/*
 * Displays one store's image, name and description. If the "model" extra is missing it returns
 * early and the views stay as the layout left them. The image height is set from the screen width
 * before the image is loaded.
 */
package com.seltevio.catalog.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendabex.ljh.utils.ImageLoader;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.StoreModel;
import com.umeng.analytics.MobclickAgent;

/**
 * 门店详情，门店由列表以 "model" 传入
 */
public class StoreDetailsActivity extends BaseActivity {
	ImageView img_store_details;
	TextView tv_store_details_name;
	TextView tv_store_details_describes;

	StoreModel mStoreModel;

	@Override
	protected String getPageTitle() {
		return "门店详情";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_store_details;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		img_store_details = (ImageView) findViewById(R.id.img_store_details);
		tv_store_details_name = (TextView) findViewById(R.id.tv_store_details_name);
		tv_store_details_describes = (TextView) findViewById(R.id.tv_store_details_describes);

		mStoreModel = (StoreModel) getIntent().getSerializableExtra("model");
		if (mStoreModel == null) {
			return;
		}
		// 图片宽为屏幕宽，高为宽的 0.6，与门店列表一致
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The cast requires the image's parent in activity_store_details to be a LinearLayout.
		LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) img_store_details.getLayoutParams();
		// On a 1080 px wide screen the image is 648 px high.
		para.height = (int) (dm.widthPixels * 0.6);
		img_store_details.setLayoutParams(para);
		ImageLoader.with(mContext, img_store_details, mStoreModel.getImgUrl());
		tv_store_details_name.setText(mStoreModel.getTitle());
		tv_store_details_describes.setText(mStoreModel.getDescribes());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page statistics go to MobclickAgent; onResume and onPause have to stay paired.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
