/*
 * Builds a favorites screen whose three pages of FragmentDataModel entries (ids "1" to "3") go to
 * a CollectionFragmentAdapter inside a ViewPager linked to a TabLayout. Each tab uses a custom
 * MyTabItem view, sized from the screen's pixel width. Only the selected tab's text is
 * highlighted. The initChild chain must run before anything touches viewPager, tabLayout or
 * tabItemList, because those are assigned there. The screen reads and resets static flags and
 * lists in Contants, which other screens share.
 */
package com.seltevio.catalog.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.CollectionFragmentAdapter;
import com.seltevio.catalog.model.FragmentDataModel;
import com.seltevio.catalog.utils.Contants;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Favorites screen with three fixed tabs. Leaving it clears the shared edit state held in
 * Contants, so another screen does not start in edit mode.
 */
public class CollectionActivity extends BaseActivity implements
		View.OnClickListener {

	private ViewPager viewPager;

	LinearLayout ll_fragment_title;
	private TabLayout tabLayout;
	ArrayList<FragmentDataModel> list;
	List<MyTabItem> tabItemList;
	private CollectionFragmentAdapter pagerAdapter;

	/**
	 * Set to true in onDestroy; mHandler checks it so that messages delivered after destruction
	 * are dropped.
	 */
	private boolean isDestory;

	boolean isEditor = false;

	@Override
	protected String getPageTitle() {
		return "收藏";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_consulting;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		// Order matters: setFragment, reached through init, uses viewPager and tabLayout, which
		// are only looked up in initView.
		initView();
		setView();
		init();
	}

	private void initView() {
		isDestory = false;
		ll_fragment_title = (LinearLayout) findViewById(R.id.ll_fragment_title);
		// activity_consulting is the same layout ConsultingActivity uses, so this screen hides the
		// title row it does not need.
		ll_fragment_title.setVisibility(View.GONE);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
	}

	private void setView() {
		tv_right.setText("编辑");
		tv_right.setVisibility(View.VISIBLE);
		topLeftImageView.setOnClickListener(this);
	}

	private void init() {
		setFragment();
	}

	public void setFragment() {
		// Reset each time the tabs are built, so the pages start outside edit mode even if an
		// earlier screen left the flag set.
		Contants.isEdit = false;
		list = new ArrayList<FragmentDataModel>();
		FragmentDataModel mFragmentDataModel1 = new FragmentDataModel();
		mFragmentDataModel1.setClassifyName("我的资讯");
		mFragmentDataModel1.setId("1");
		list.add(mFragmentDataModel1);

		FragmentDataModel mFragmentDataModel2 = new FragmentDataModel();
		mFragmentDataModel2.setClassifyName("我的商品");
		mFragmentDataModel2.setId("2");
		list.add(mFragmentDataModel2);
		FragmentDataModel mFragmentDataModel3 = new FragmentDataModel();
		mFragmentDataModel3.setClassifyName("我的买家秀");
		mFragmentDataModel3.setId("3");
		list.add(mFragmentDataModel3);

		pagerAdapter = new CollectionFragmentAdapter(
				getSupportFragmentManager(), mContext, list);
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		// ensures tabs fill the screen
		tabLayout.setupWithViewPager(viewPager);
		// With a zero-height indicator, the text colour of the custom tab views is the only sign
		// of which tab is selected.
		tabLayout.setSelectedTabIndicatorHeight(0);
		// 动态设置mtablayout下划线和字体颜色
		tabItemList = new ArrayList<MyTabItem>();
		// PX
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int proportion = 4;
		tabItemList = new ArrayList<MyTabItem>();
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			MyTabItem mMyTabItem = new MyTabItem(mContext, list
					.get(i).getClassifyName());
			tabItemList.add(mMyTabItem);
			tab.setCustomView(tabItemList.get(i)
					.getTabView());
			tabItemList.get(i).setViewWidth(
					width, proportion);
			// The first tab is highlighted by hand because the listener is added after setup and
			// does not fire for the starting page 0.
			if (i == 0 && tabItemList.get(0) != null) {
				tabItemList.get(0).setTextColor(
						true);
			} else {
				if (tabItemList.get(i) != null) {
					tabItemList.get(i).setTextColor(
							false);
				}
			}
		}
		viewPager
				.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageScrolled(int position,
											   float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageSelected(int position) {
						// Walks every tab so that exactly one is highlighted. For example, moving
						// to page 2 sets tab 2 true and tabs 0 and 1 false.
						for (int i = 0; i < tabItemList.size(); i++) {
							if (position == i) {
								tabItemList.get(i)
										.setTextColor(true);
								// The shared modify flag is cleared whenever another page is
								// selected, so a change mark does not carry over between pages.
								Contants.isModify = false;
							} else {
								tabItemList.get(i)
										.setTextColor(false);
							}
						}

					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});

	}

	@Override
	public void onClick(View v) {
		// The back control clears the same static state as the back key before finishing, so the
		// next screen opened starts with no edit mode and no cached lists.
		switch (v.getId()) {
			case R.id.ll_base_back:
				Contants.isEdit = false;
				Contants.mListOneAll = null;
				Contants.mListTwoAll = null;
				Contants.mListThreeAll = null;
				Contants.isModify = false;
				finish();			
				
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Contants.isEdit = false;
			Contants.mListOneAll = null;
			Contants.mListTwoAll = null;
			Contants.mListThreeAll = null;
			Contants.isModify = false;
			finish();
			
		// Returning true consumes the key, so super does not handle the back press a second time.
		return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			if(!isDestory){
				switch(msg.what){
					default:break;					
				}
			}			
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Asks the adapter to refresh its pages each time the screen comes back to the front. The
		// null check covers any resume before setFragment has created the adapter.
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy so that any message still queued for mHandler is ignored.
		isDestory = true;
		super.onDestroy();
	}


}
