/*
 * Shows a paged list of promotions in a ListView, with pull-to-refresh and load-more. init
 * requests page "0" with 10 items, LoadMoreForListManager's callback requests the following pages,
 * and a pull-down resets the page to "0". Responses reach mHandler: code 2 replaces the shown list
 * or shows the empty notice. Code 501 appends to mPromotionAll, or when nothing came back it marks
 * that there is no more to load. Tapping a row opens its detail through GAcitvity with the item's
 * id.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hor.utils.Callback;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.PromotionAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.PromotionModel;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.seltevio.catalog.view.listLoadMore.LoadMoreForListManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表页面,支持下拉刷新和加载更多
 */
public class EventsActivity extends BaseActivity implements View.OnClickListener {

	private boolean isDestory;

	SwipeRefreshLayout srf_swipe;
	ListView lv_fragment;
	TextView tv_fragment_not;// 没有活动了

	LoadMoreForListManager mLoadMoreForListManager;
	List<PromotionModel> mPromotionList;
	PromotionAdapter mPromotionAdapter;
	/**
	 * Holds every row shown. A first-page response replaces it with the received list, and
	 * load-more pages are appended to it.
	 */
	List<PromotionModel> mPromotionAll = new ArrayList<>();
	// 活动的类型,跳转详情时使用
	int type = -1;
	/**
	 * Zero-based page number kept as a string and parsed to step it; two load-mores from "0" give
	 * "2".
	 */
	String threePageNo = "0";
	// 用来分辨有没有加载更多的请求
	boolean isReload = true;

	@Override
	protected String getPageTitle() {
		return "活动";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_events;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {

		initView();
		setView();
		init();
	}

	private void initView() {
		isDestory = false;
		srf_swipe = (SwipeRefreshLayout) findViewById(R.id.srf_swipe);
		lv_fragment = (ListView) findViewById(R.id.lv_fragment);
		tv_fragment_not = (TextView) findViewById(R.id.tv_fragment_not);
	}

	private void setView() {
		ll_base_title_right.setVisibility(View.VISIBLE);
		fl_title_shopping_cart.setVisibility(View.GONE);
		img_title_customer_service.setImageResource(R.drawable.item_share);
		ll_title_customer_service.setOnClickListener(this);
	}

	private void init() {
		// 设置图片的尺寸
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int width = dm.widthPixels;
		// The screen width and this ratio are passed to the adapter for sizing its images.
		double proportion = 0.6;

		int pageSize = 10;

		HttpTask.getActivityList(mContext, mHandler, false, threePageNo, pageSize + "");

		type = 4;
		// 将拿到的数据放入
		mPromotionAdapter = new PromotionAdapter(mContext, mPromotionList);
		mPromotionAdapter.setImgSize(width, proportion);
		lv_fragment.setAdapter(mPromotionAdapter);
		//路由跳转
		lv_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PromotionModel mPromotionModel = (PromotionModel) mPromotionAdapter.getItem(position);
				GAcitvity.goTestReport(mContext, type, mPromotionModel.getId());
			}
		});

		// 加载更多的数据
		mLoadMoreForListManager = new LoadMoreForListManager(mContext, lv_fragment, new Callback() {

			@Override
			public void run(Object date) {
				// 加载更多
				threePageNo = (Integer.parseInt(threePageNo) + 1) + "";
				HttpTask.getActivityList(mContext, mHandler, false, threePageNo, 10 + "");
			}

		});

		srf_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				srf_swipe.setRefreshing(true);
				// Resetting to "0" means the next code 2 response replaces the list instead of
				// appending to it.
				threePageNo = "0";
				HttpTask.getActivityList(mContext, mHandler, false, threePageNo, 10 + "");

			}
		});

	}

	Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			if (!isDestory) {
				switch (msg.what) {

				case 2:
					// 接收第一页数据
					mPromotionList = (List<PromotionModel>) msg.obj;
					if (mPromotionList.size() > 0) {
						// Assigns the received list itself, not a copy, so later addAll calls grow
						// this same list.
						mPromotionAll = mPromotionList;
						mPromotionAdapter.set(mPromotionAll);

						srf_swipe.setRefreshing(false);
						// The load-more manager is reset only when a non-empty first page arrives.
						mLoadMoreForListManager.refresh();
						// no 为 gone
						tv_fragment_not.setVisibility(View.GONE);
						lv_fragment.setVisibility(View.VISIBLE);
					} else {
						srf_swipe.setRefreshing(false);
						// no 为 visible
						tv_fragment_not.setVisibility(View.VISIBLE);
						lv_fragment.setVisibility(View.GONE);
					}

					break;
				case 501:
					// 加载更多返回的数据
					mPromotionList = (List<PromotionModel>) msg.obj;
					// A null or empty page means the end: a short tip is shown and isReload is
					// cleared.
					if(mPromotionList==null|| mPromotionList.size() == 0){
						final Dialog dialogTip = DialogTip.blackTip(EventsActivity.this, "没有更多数据了");
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								dialogTip.dismiss();
							}
						}, Contants.dialogTimeShort);

						isReload = false;
						getInfo();
					} else {
						mPromotionAll.addAll(mPromotionList);
						mPromotionAdapter.set(mPromotionAll);
						isReload = true;
						getInfo();
					}
					
					break;
				case 5000:
					DialogTip.exitTip(mContext);
					break;

				default:
					break;
				}
			}
		};
	};

	// 设置加载更多的提示语
	public void getInfo() {
		// Same as calling noticeHideLoadView(isReload).
		if (isReload) {
			// 有更多 你就提示加载更多
			mLoadMoreForListManager.noticeHideLoadView(true);
		} else {
			mLoadMoreForListManager.noticeHideLoadView(false);
		}
	}

	@Override
	public void onClick(View arg0) {
		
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
		// Set before super.onDestroy so that responses arriving later are skipped by mHandler.
		isDestory = true;
		super.onDestroy();
	}
}
