/*
 * Shows the week's outfit groups in an expandable list that keeps at most one group open, with
 * pull-to-refresh and a share button in the title bar. Requests go through HttpTask with mHandler,
 * and its message codes drive the screen. Code 1 delivers the list to the adapter. Code 666
 * delivers a share URL, which is combined with the first list entry into a share popup. The other
 * codes close the progress dialog or show tips. isDestory stops the handler from touching views
 * once the activity is destroyed.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ExpandableListView;

import com.hor.utils.DiaUts;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.WeekCollocationAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.ListGoDetailModel;
import com.seltevio.catalog.model.ListGoDetailsModel;
import com.seltevio.catalog.model.ShareModel;
import com.seltevio.catalog.model.WeekCollocationModel;
import com.seltevio.catalog.sharesdk.Share;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.view.listLoadMore.LoadMoreForListManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WeekCollocationActivity extends BaseActivity implements View.OnClickListener {

	SwipeRefreshLayout srf_swipe;
	ExpandableListView lv_week_collocation;
	WeekCollocationAdapter mWeekCollocationAdapter;
	List<WeekCollocationModel> mWeekList;

	
	LoadMoreForListManager mLoadMoreForListManager;
	
	
	
	boolean isReload = true;
	
	
	@Override
	protected String getPageTitle() {
		
		return "一周搭配";
	}

	@Override
	protected int getContentRes() {
		
		return R.layout.activity_week_collocation;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		// Reset before any request is issued, so the replies are handled.
		isDestory = false;
		initView();
		setView();
		init();
	}

	private boolean isDestory;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set after teardown so that late replies from HttpTask are ignored by mHandler.
		isDestory = true;
	}

	Handler mHandler = new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// Every case is skipped once the activity is destroyed.
			if (!isDestory)
				switch (msg.what) {
				// Ends both loading indicators without changing the list.
				case -1111:
					if(dialog!=null)
						dialog.dismiss();
					srf_swipe.setRefreshing(false);
					break;
				
				case 1:
					if(dialog!=null)
						dialog.dismiss();
					// The delivered list replaces mWeekList, which the share button and
					// setListViewPos read.
					mWeekList = (List<WeekCollocationModel>) msg.obj;
					srf_swipe.setRefreshing(false);
					mWeekCollocationAdapter.set(mWeekList);
					
					break;
				case 2:
					List<ListGoDetailModel> mList = (List<ListGoDetailModel>) msg.obj;
					ListGoDetailsModel mListGoDetailsModel = new ListGoDetailsModel();
					mListGoDetailsModel.setList(mList);
					break;
				// Share content comes from the first list entry only. Its week field, 0 through 6
				// for Sunday through Saturday, selects a day name that prefixes the title. A null
				// or out-of-range week leaves the prefix empty, and a non-numeric week throws
				// NumberFormatException.
				case 666:
					String shareUrl= (String) msg.obj;
					
					ShareModel mShareModel = new ShareModel();
					String str = "";
					if(mWeekList.get(0).getWeek()!=null){
						switch (Integer.parseInt(mWeekList.get(0).getWeek())) {
						case 0:
							str =  "星期天";
							break;
						case 1:
							str =  "星期一";
							break;
						case 2:
							str =  "星期二";
							break;
						case 3:
							str =  "星期三";
							break;
						case 4:
							str =  "星期四";
							break;
						case 5:
							str =  "星期五";
							break;
						case 6:
							str =  "星期六";
							break;
						}
					}
					
					 
					mShareModel
							.setTitle(str+" "+mWeekList.get(0).getTitle());
					mShareModel
							.setTitleUrl(shareUrl);
					mShareModel
							.setConten(mWeekList.get(0).getDescribes());
					mShareModel.setUrl(shareUrl);
					mShareModel
							.setImg(mWeekList.get(0).getImgUrl());
					mShareModel.setComment("");
					mShareModel.setShareUrl(shareUrl);
					Share.popupWindow(WeekCollocationActivity.this,
							mShareModel, ll_title_customer_service);
					break;
				// Shows a short tip that this handler closes after Contants.dialogTimeShort.
				case 777:
					final Dialog dialogTip7 = DialogTip.blackTip(
							WeekCollocationActivity.this, "获取分享数据失败，请检查网络后重试");
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							dialogTip7.dismiss();
						}
					}, Contants.dialogTimeShort);
					break;
				case 2001:
					if(dialog!=null)
						dialog.dismiss();
					break;
				// Closes the progress dialog and shows the exit tip from DialogTip.
				case 5000:
					if(dialog!=null)
						dialog.dismiss();
					DialogTip.exitTip(mContext);
					break;
				}
		}

	};

	private void initView() {
		srf_swipe = (SwipeRefreshLayout) findViewById(R.id.srf_swipe);
		lv_week_collocation = (ExpandableListView) findViewById(R.id.lv_week_collocation);
		// A null group indicator hides the default expand arrow.
		lv_week_collocation.setGroupIndicator(null);
	}

	private void setView() {
		ll_base_title_right.setVisibility(View.VISIBLE);
		fl_title_shopping_cart.setVisibility(View.GONE);
		img_title_customer_service.setImageResource(R.drawable.item_share);
		ll_title_customer_service.setOnClickListener(this);
	
	}

	ProgressDialog dialog;
	
	private void init() {
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
		// The progress dialog exists before the first request, so the handler can dismiss it when
		// the reply arrives.
		dialog = DiaUts.getPd(mContext, "正在请求，请稍后", true);
		HttpTask.findMatchList(mContext, mHandler,false);
		
		
		
		// The list is delivered later by case 1 through set, so the adapter can be created before
		// any data arrives.
		mWeekCollocationAdapter = new WeekCollocationAdapter(mContext,
				mWeekList, this);
		
		mWeekCollocationAdapter.setImgWidth(width, 1.2);
		lv_week_collocation.setAdapter(mWeekCollocationAdapter);

		srf_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				srf_swipe.setRefreshing(true);
				HttpTask.findMatchList(mContext, mHandler,false);
			}
		});
		lv_week_collocation.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
		      //参数依次为:列表,被点击的视图,点击的组元素位置,id
		      @Override
		      public boolean onGroupClick(ExpandableListView expandableListView,
		                                  View view, int position, long id) {
		      	// Every other group is collapsed first, so at most one stays open. Returning true
		      	// replaces the default toggle with the one coded here.
		      	for(int i = 0; i<mWeekCollocationAdapter.getGroupCount();i++){
		      		if(position!=i)
		      		expandableListView.collapseGroup(i);
		      	}
		          if (expandableListView.isGroupExpanded(position)) {
		              expandableListView.collapseGroup(position);
		          } else {
		              // Scrolls the clicked group to the top of the list before expanding it.
		              setListViewPos(position);
		              expandableListView.expandGroup(position, false);
		          }
		          return true;
		      }
		  });

	}
	
	private void setListViewPos(int pos) {
        if(pos < mWeekList.size()) {
            lv_week_collocation.smoothScrollToPositionFromTop(pos,0);
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title_customer_service:
			// Sharing needs a loaded list because case 666 reads entry 0. An empty or missing list
			// gets a brief tip instead.
			if(mWeekList==null||mWeekList.size()==0){
				final Dialog dialogTip7 = DialogTip.blackTip(
						this, "没有可以分享的一周搭配");
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						dialogTip7.dismiss();
					}
				}, Contants.dialogTimeShort);
				break;
			}
			
			// The share request is sent only when FastClick.isFastClick() returns true.
			if (FastClick.isFastClick()) {
				HttpTask.matchShare(mContext, mHandler,false);
			}
			break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// The analytics session calls are paired across onResume and onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
