/*
 * Home screen: it fills a scrolling list with header and footer views and sends five data requests
 * through HttpTask. Each reply comes back to mHandler, which picks the screen section to update
 * from msg.what. A side list of categories slides in from the left while the main list and title
 * slide right. Two animators do this, and they share isClassification and speed. That state is
 * sent out with a "com.bottom" broadcast and read back from a "com.home" broadcast. The screen
 * also keeps the cart badge up to date, opens a RongIM customer-service chat, and turns the back
 * key into "close the panel" or "confirm exit".
 */
package com.seltevio.catalog.activity;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.LinearInterpolator;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hor.app.AppManager;
import com.hor.utils.DensityUtils;
import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.HomeClassificationAdapter;
import com.seltevio.catalog.adapter.HomePageAdapter;
import com.seltevio.catalog.gallery.Gallery;
import com.seltevio.catalog.gallery.Gallery.ImageCycleViewListener;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.BrandStoryInfo;
import com.seltevio.catalog.model.HomeClassificationModel;
import com.seltevio.catalog.model.HomePageModel;
import com.seltevio.catalog.model.HomeStoreModel;
import com.seltevio.catalog.model.ShoppingCartListModel;
import com.seltevio.catalog.model.ShoppingCartModel;
import com.seltevio.catalog.model.ShufflingDetailsModel;
import com.seltevio.catalog.model.ShufflingModel;
import com.seltevio.catalog.model.StoreListModel;
import com.seltevio.catalog.model.StoreModel;
import com.seltevio.catalog.model.WeekModel;
import com.seltevio.catalog.special_ffects.JazzyListView;
import com.seltevio.catalog.ui.brandstory.BrandStoryActivity;
import com.seltevio.catalog.ui.mall.MallActivity;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.Bean;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.GAcitvity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so that one onClick handles every title-bar, header, footer and retry
 * view wired in setView, choosing the action by view id.
 */
public class HomePageActivity extends BaseActivity implements OnClickListener{
	SwipeRefreshLayout srf_swipe;
	private JazzyListView lv_fragment ;
	ExpandableListView lv_home_page ;
	LinearLayout ll_title_left2;
	LinearLayout ll_title_shopping_num2;
	LinearLayout ll_title_customer_service2;
	
	LinearLayout ll_fragment_title ;
	TextView tv_title_text2 ;
	
	TextView tv_title_shopping_num2;

	FrameLayout fl_title_shopping_cart2;
	ImageView img_title_left2 ;
	LinearLayout ll_home_coupons;
	
	ImageView img_index_title2 ;
	ImageView img_title_customer_service2 ;
	
	HomePageAdapter mHomePageAdapter;
	HomeClassificationAdapter mHomeClassificationAdapter;

	
	Gallery gallery;
	

	LinearLayout ll_home_head ;
	ImageView img_home_head ;
	LinearLayout ll_home_foot ;
	LinearLayout ll_home_store ;
	ImageView img_home_foot ;
	TextView tv_home_foot ;
	
	ImageLoader imageLoader;
	
	/**
	 * Screen width in pixels, set in init; the image sizes and the side list width are all worked
	 * out from it.
	 */
	int width ;
	/**
	 * Both the side list width and the distance the main list slides. It is computed with integer
	 * math before being stored as a float: width 1080 gives 1080*2/5 = 432.0.
	 */
	float speed ;
	/**
	 * Starting X of the side list (-speed). Opening adds the animator's x to it, so with speed 432
	 * it moves from -432 toward 0. Within this class it is set only in init.
	 */
	float classPos ;
	/**
	 * True while the side panel is open. Both animators read it on every frame, so flipping it
	 * while they run (for example from the receiver) changes which way they move.
	 */
	boolean isClassification =false;
	
	
	FrameLayout fl_home_page_window ;
	LinearLayout ll_home_page_right ;
 
	TextView tv_home_page_not ;
	
	List<Bean> data;
	
	/**
	 * Set in onDestroy. The handler and the delayed dialog dismissal check it so they don't touch
	 * views after the activity is gone.
	 */
	private boolean isDestory;
	
	//一级页面
	List<ShufflingModel> mShufflings;
	
	/**
	 * Created up front so the null check in onImageClick passes. Its list is filled when message 5
	 * arrives.
	 */
	ShufflingDetailsModel mShufflingDetailsModel = new ShufflingDetailsModel();
	
	//一周搭配
	WeekModel mWeekModel;
	
	//一级分类
	List<HomeClassificationModel> mListClassification;
	
	//二级页面
	List<HomePageModel> mListPage;
	//门店
	HomeStoreModel mHomeStoreModel;
	//品牌故事
	private BrandStoryInfo brandStoryInfo;
	
	/**
	 * Page number sent to backShopList. Within this class it stays 0, so the store request always
	 * asks for the first page of 10.
	 */
	int shopPageNo = 0;
	
	/**
	 * Created on the thread that builds the activity, so every HttpTask reply runs on that looper.
	 * After destruction, all messages are dropped.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (isDestory) {
				return;
			}
			switch (msg.what) {
			// Load failure: shows the failure view, whose retry button calls getData again but
			// only when FastClick allows it.
			case -1111:
				onLoadFailed(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (FastClick.isFastClick()) {
							getData();
						}
					}
				}, null);
				break;

			// Weekly image arrived: hides the "tap to refresh" text, shows the list, loads the
			// image into the week header and stops the refresh spinner.
			case 2:
				onLoaded();
				tv_home_page_not.setVisibility(View.GONE);
				srf_swipe.setVisibility(View.VISIBLE);
				mWeekModel = (WeekModel) msg.obj;
				imageLoader.displayImage(mWeekModel.getImg_url(), img_home_head);
				srf_swipe.setRefreshing(false);
				break;
				
			case 3:
				onLoaded();
				mListClassification = (List<HomeClassificationModel>) msg.obj;
				
				// A null or empty list leaves the adapter holding whatever it had before.
				if (mListClassification != null && mListClassification.size() > 0) {
					mHomeClassificationAdapter.set(mListClassification);
				}
				
				
				break;
				
			case 4:
				onLoaded();
				tv_home_page_not.setVisibility(View.GONE);
				srf_swipe.setVisibility(View.VISIBLE);
				srf_swipe.setRefreshing(false);
				mListPage = (List<HomePageModel>) msg.obj;
				
				// Unlike message 3, the list goes to the adapter with no size check.
				mHomePageAdapter.set(mListPage);
				
				break;
			
			case 5:
				onLoaded();
				tv_home_page_not.setVisibility(View.GONE);
				srf_swipe.setVisibility(View.VISIBLE);
				mShufflings = (List<ShufflingModel>) msg.obj;

				// The gallery is fed only when there are slides, but the details model always
				// takes the list, so onImageClick searches the latest data.
				if (mShufflings.size() > 0) {
					gallery.setImageResources(mShufflings, mAdCycleViewListener, width, srf_swipe);
				}

				mShufflingDetailsModel.setList(mShufflings);
				srf_swipe.setRefreshing(false);
				break;
				
			case 6:
				onLoaded();
				tv_home_page_not.setVisibility(View.GONE);
				srf_swipe.setVisibility(View.VISIBLE);
				// Messages 6 and 8 both write the same footer text and image, so whichever reply
				// is handled last decides what the footer shows.
				mHomeStoreModel = (HomeStoreModel) msg.obj;
				tv_home_foot.setText(mHomeStoreModel.getActivityName()+" "+mHomeStoreModel.getActivityEname());
				imageLoader.displayImage(mHomeStoreModel.getImgUrl(), img_home_foot);
				srf_swipe.setRefreshing(false);
				
				break;
			case 7:
				// Reply to backShopList from a store tap. It doesn't call onLoaded. A non-empty
				// list opens the store page wrapped in a StoreListModel; an empty one shows the
				// "no offline store" dialog.
				List<StoreModel> storeList = (List<StoreModel>) msg.obj;
				if (storeList.size() > 0) {
					StoreListModel mStoreListModel = new StoreListModel();
					mStoreListModel.setStoreList(storeList);
					GAcitvity.goStore(mContext, mStoreListModel);
				}else{
					dialogTip();
				}
				break;
			case 8:
				onLoaded();
				tv_home_page_not.setVisibility(View.GONE);
				srf_swipe.setVisibility(View.VISIBLE);
				// Only this branch makes the footer visible.
				ll_home_foot.setVisibility(View.VISIBLE);
				brandStoryInfo = (BrandStoryInfo) msg.obj;
				tv_home_foot.setText(brandStoryInfo.getTitle() + " " + brandStoryInfo.getEnTitle());
				imageLoader.displayImage(brandStoryInfo.getImgUrl(), img_home_foot);
				srf_swipe.setRefreshing(false);
				break;
			case 20:
				List<ShoppingCartModel> list = (List<ShoppingCartModel>) msg.obj;
				// The cart model is shared through Contants and is created here on first use. An
				// empty list hides the badge.
				if (Contants.shoppingCartListModel == null) {
					ShoppingCartListModel mShoppingCartListModel = new ShoppingCartListModel();
					Contants.shoppingCartListModel = mShoppingCartListModel;
				}
				Contants.shoppingCartListModel.setList(list);
				// The badge shows AppUtils.getShoppingCarGoodsNum() rather than list.size().
				if (list.size() > 0) {
					ll_title_shopping_num2.setVisibility(View.VISIBLE);
					tv_title_shopping_num2.setText(AppUtils.getShoppingCarGoodsNum() + "");
				} else {
					ll_title_shopping_num2.setVisibility(View.GONE);
					tv_title_shopping_num2.setText("");
				}
				break;
			case 5000:
				// Shows the exit tip dialog.
				DialogTip.exitTip(mContext);
				break;
			}
		};

	};
	
	@Override
	protected String getPageTitle() {
		return "";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_home_page;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		// Order matters: initView looks up and inflates the views, setView attaches listeners to
		// them, and init sizes them and starts loading.
		initView();
		setView();
		init();
		isDestory = false;
	}

	
	private void initView() {
		
		srf_swipe = (SwipeRefreshLayout) findViewById(R.id.srf_swipe);
		
		lv_fragment = (JazzyListView) findViewById(R.id.lv_fragment);
		lv_home_page = (ExpandableListView) findViewById(R.id.lv_home_page);
		ll_title_left2 = (LinearLayout) findViewById(R.id.ll_title_left2);
		ll_title_shopping_num2 = (LinearLayout) findViewById(R.id.ll_title_shopping_num2);
		ll_title_customer_service2 = (LinearLayout) findViewById(R.id.ll_title_customer_service2);
		
		ll_fragment_title = (LinearLayout) findViewById(R.id.ll_fragment_title);
		tv_title_text2 = (TextView) findViewById(R.id.tv_title_text2);
		tv_title_shopping_num2=(TextView) findViewById(R.id.tv_title_shopping_num2);
	
		fl_title_shopping_cart2 = (FrameLayout) findViewById(R.id.fl_title_shopping_cart2);
		img_title_left2 = (ImageView) findViewById(R.id.img_title_left2);
		ll_home_coupons = (LinearLayout) findViewById(R.id.ll_home_coupons);

		img_index_title2 = (ImageView) findViewById(R.id.img_index_title2);
		img_title_customer_service2 = (ImageView) findViewById(R.id.img_title_customer_service2);
		fl_home_page_window = (FrameLayout) findViewById(R.id.fl_home_page_window);
		ll_home_page_right = (LinearLayout) findViewById(R.id.ll_home_page_right);
		tv_home_page_not = (TextView) findViewById(R.id.tv_home_page_not);//点击刷新
		
		
		
		// Two headers are added to lv_fragment, the gallery first and the weekly image second. The
		// +2 in setListViewPos skips these two header rows to reach a group's row.
		LayoutInflater inflaterHead = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layoutHead = inflaterHead.inflate(R.layout.item_home_page_head, null);
		gallery = (Gallery) layoutHead.findViewById(R.id.gallery);//gallery
		lv_fragment.addHeaderView(layoutHead);

		LayoutInflater inflaterHead2 = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);//一周推荐
		View layoutHead2 = inflaterHead2.inflate(R.layout.item_home_page_week, null);
		ll_home_head = (LinearLayout) layoutHead2.findViewById(R.id.ll_home_head);
		img_home_head = (ImageView) layoutHead2.findViewById(R.id.img_home_head);
		lv_fragment.addHeaderView(layoutHead2);
		
		
		// The footer holds the brand story or store banner, which messages 6 and 8 fill.
		LayoutInflater inflaterfoot2 = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);//品牌故事
		View layoutFoot2 = inflaterfoot2.inflate(R.layout.item_home_page_foot, null);
		lv_fragment.addFooterView(layoutFoot2);
		ll_home_foot = (LinearLayout) layoutFoot2.findViewById(R.id.ll_home_foot);
		img_home_foot = (ImageView) layoutFoot2.findViewById(R.id.img_home_foot);
		tv_home_foot = (TextView) layoutFoot2.findViewById(R.id.tv_home_foot);
		
		
		LayoutInflater inflaterHomeStore = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);//门店
		// The categories list gets its own footer, whose tap asks for the store list.
		View layoutHomeStore = inflaterHomeStore.inflate(R.layout.item_classification_foot, null);
		ll_home_store = (LinearLayout) layoutHomeStore.findViewById(R.id.ll_home_store);
		lv_home_page.addFooterView(layoutHomeStore);
		
		
		
	}
	
	private void setView() {
		// Hides the base title bar and text and shows the logo image. Every listener here points
		// to this activity's onClick.
		bar.setVisibility(View.GONE);
		tv_title_text2.setVisibility(View.GONE);
		img_index_title2.setVisibility(View.VISIBLE);
		ll_title_left2.setOnClickListener(this);
		fl_title_shopping_cart2.setOnClickListener(this);
		ll_title_customer_service2.setOnClickListener(this);
		
		topLeftImageView.setOnClickListener(this);
		ll_home_head.setOnClickListener(this);
		ll_home_foot.setOnClickListener(this);
		ll_home_store.setOnClickListener(this);
		tv_home_page_not.setOnClickListener(this);
		ll_home_coupons.setOnClickListener(this);

		ll_home_coupons.setVisibility(View.VISIBLE);
	}
	
	private void init() {
		imageLoader = ImageLoader.getInstance();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		int hight = dm.heightPixels;
		FrameLayout.LayoutParams para2 = (FrameLayout.LayoutParams) lv_home_page.getLayoutParams();
		// The side list is two fifths of the screen wide and starts fully off-screen to the left.
		// With width 1080 it is 432 px wide at X = -432.
		para2.width = width * 2 / 5;
		speed = width * 2 / 5;
		classPos = -speed;
		lv_home_page.setX(-speed);
		
		LinearLayout.LayoutParams para3 = (LinearLayout.LayoutParams) img_home_head.getLayoutParams();
		int magin = DensityUtils.dp2px(mContext, 20);
		para3.width = width - magin;
		// The week image spans the width minus 20dp, and its height is 0.774 of that. At 1080 px
		// and 20dp = 60 px: 1020 wide, (int)(1020*0.774) = 789 high.
		para3.height = (int)((width - magin)*0.774);
		
		LinearLayout.LayoutParams para4 = (LinearLayout.LayoutParams) img_home_foot.getLayoutParams();
		int magin2 = DensityUtils.dp2px(mContext, 20);
		para4.width = width - magin2;
		// The footer image uses the same width and a 0.64 ratio: (int)(1020*0.64) = 652 high.
		para4.height = (int)((width - magin2)*0.64);
		
		// mListPage is still null here; the adapter gets its data later through set() in message
		// 4.
		mHomePageAdapter = new HomePageAdapter(mContext,mListPage,this);
		lv_fragment.setAdapter(mHomePageAdapter);
		// The 1.2 ratio passed here is the same factor setListViewPos uses to compute its scroll
		// offset.
		mHomePageAdapter.setImgWidth(width,1.2);
		lv_fragment.setGroupIndicator(null);
		lv_fragment.setTransitionEffect(1);//动画效果
		lv_fragment.setWindowHight(hight);
		lv_fragment.setSelected(true);
		
		
		lv_fragment.setOnGroupClickListener(new OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, final View v,
					int groupPosition, long id) {
			// Keeps at most one group open: every other group is collapsed first, then the clicked
			// one is toggled.
			for (int i = 0; i < mHomePageAdapter.getGroupCount(); i++) {
					if (groupPosition != i) {
						parent.collapseGroup(i);
					}
				}
				if (parent.isGroupExpanded(groupPosition)) {
					parent.collapseGroup(groupPosition);
				} else {
					// Scrolls before expanding, and expands with no animation. Returning true
					// stops the list's own expand handling.
					setListViewPos(groupPosition);
					parent.expandGroup(groupPosition,false);
					// 设置选择项置顶
				}
				return true;
			}
		});
		
		mHomeClassificationAdapter = new HomeClassificationAdapter(mContext, mListClassification);
		lv_home_page.setAdapter(mHomeClassificationAdapter);
		lv_home_page.setGroupIndicator(null);
		
		// Shows the loading state before the requests go out. Most handler branches call onLoaded
		// when their reply arrives.
		onLoading();
		getData();
		
		LinearLayout.LayoutParams para5 = (LinearLayout.LayoutParams) gallery.getLayoutParams();
		int magin3 = DensityUtils.dp2px(mContext, 60);
		para5.width = width ;
		// The gallery is full width, and its height is 0.765 of the width minus 60dp. At 1080 px
		// and 180 px: (int)(900*0.765) = 688.
		para5.height = (int)((width - magin3)*0.765);
		
		
		ll_home_page_right.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean temp = false ;
				// When the panel is open, a touch on the right-hand area closes it, animates back,
				// broadcasts the new state and consumes the touch. When closed it returns false so
				// the touch passes on.
				if (isClassification) {
					isClassification = false;
					paowuxian();
					rightAnimation();
					Intent intent = new Intent();
					intent.setAction("com.bottom");//action与接收器相同
					intent.putExtra("isClassification", isClassification);
					intent.putExtra("speed", speed);
					sendBroadcast(intent);
					temp = true;
				}
				return temp;
			}
		});
		
		srf_swipe.setOnRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Pull-to-refresh reruns every request. Messages 2, 4, 5, 6 and 8 turn the spinner
				// off again.
				srf_swipe.setRefreshing(true);
				getData();
				
			}
		});
		
		

		//连接融云
		if (Contants.user!=null) {
			// Connects only for a logged-in user whose client is neither CONNECTED nor CONNECTING,
			// so a second init doesn't start another connection.
			if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED != RongIMClient.getInstance().getCurrentConnectionStatus()) {
				if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING != RongIMClient.getInstance().getCurrentConnectionStatus()) {
					connect();
				}
			}
		}
		

	}

	private void setListViewPos(int pos) {
		
		// Offset is minus (width - 20dp) * 1.2, placing the group's top that far above the list
		// top. At 1080 px: (int)(1020*1.2) = 1224, so the call is
		// smoothScrollToPositionFromTop(pos+2, -1224).
		if (pos < mListPage.size()) {
			int magin=DensityUtils.dp2px(mContext, 20);
			int topY = (int)((width-magin)*1.2);
			lv_fragment.smoothScrollToPositionFromTop(pos+2, -topY);
		}
	}

	private void connect() {

		// Connects only in the process whose name equals the package name, so other processes of
		// the app skip the connection. The callbacks only log the outcome.
		if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {

          
			/**
			 * 建立与融云服务器的连接
			 */
			RongIM.connect(Contants.user.getRongToken(), new RongIMClient.ConnectCallback() {
				/**
				 * Token 错误，在线上环境下主要是因为 Token 已经过期，您需要向 App Server 重新请求一个新的 Token
				 */
				@Override
				public void onTokenIncorrect() {

					Log.d("LoginDoctorActivity", "--onTokenIncorrect");
				}

				/**
				 * 连接融云成功
				 * @param userid 当前用户 id
				 */
				@Override
				public void onSuccess(String userid) {
					Log.d("LoginDoctorActivity", "--onSuccess" + userid);

				}

				/**
				 * 连接融云失败
				 * @param errorCode 错误码
				 */
				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {

					Log.d("LoginDoctorActivity", "--onError" + errorCode);
				}
			});
		}
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onResume and clears the field, so a later onResume would
        // build a fresh receiver.
        if(receiver!=null){
            unregisterReceiver(receiver);
            receiver = null;
        }
        isDestory = true;
    }

	@Override
    protected void onStop() {
        super.onStop();
        
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_home_page_not:
			if (FastClick.isFastClick()) {
				getData();
			}
			break;
		case R.id.ll_home_store:
			if (FastClick.isFastClick()) {
				// Asks for page shopPageNo with 10 stores; the reply is handled as message 7.
				HttpTask.backShopList(mContext, mHandler, false, shopPageNo+"", "10");
			}
			break;
		case R.id.ll_home_foot:
			// Closes an open side panel before leaving the screen, so it is closed when the user
			// comes back.
			setClassHidden();
			BrandStoryActivity.enterActivity(mContext);
			break;
		case R.id.ll_home_head:
			setClassHidden();
			GAcitvity.goWeekCollocation(mContext);
			break;
	// 商城
		case R.id.ll_title_left2:
			MallActivity.enterActivity(this);
			break;

	// 我的优惠券
		case R.id.ll_home_coupons:
			// Coupons, cart and customer service act only when AppUtils.isLogin returns true.
			if (AppUtils.isLogin(this)) {
				GAcitvity.goCoupons(mContext);
			} 
			
			break;
		case R.id.fl_title_shopping_cart2:
			if (AppUtils.isLogin(this)) {
				setClassHidden();
				GAcitvity.goShoppingCart(mContext);
			}
			break;
		case R.id.ll_title_customer_service2:
			if (AppUtils.isLogin(this)) {
				setClassHidden();
				L.i("TargetId=" + Contants.user.getTargetId());
				// Without a target id no chat can start, so a short tip is shown instead.
				if (Contants.user.getTargetId() == null) {
					final Dialog dialogTip = DialogTip.blackTip(this, "连接客服失败，请重新登录再试");
					// This schedules the tip's dismissal after Contants.dialogTimeShort.
					mHandler.postDelayed(new Runnable() {
						public void run() {
							if (!isDestory && dialogTip.isShowing()) {
								dialogTip.dismiss();
							}
						}
					}, Contants.dialogTimeShort);
				} else {
					// Limits the input extensions of customer-service conversations to camera and
					// image, then starts the chat with the user's nickname.
					InputProvider.ExtendProvider[] ep = { new CameraInputProvider(RongContext.getInstance()), new ImageInputProvider(RongContext.getInstance()), };
					RongIM.resetInputExtensionProvider(Conversation.ConversationType.CUSTOMER_SERVICE, ep);
					CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
					CSCustomServiceInfo csInfo = csBuilder.nickName(Contants.user.getNickname()).build();
					RongIM.getInstance().startCustomerServiceChat(HomePageActivity.this, Contants.user.getTargetId(), "客服", csInfo);
				}
			}
			break;
		}
	}
	
	private void getData() {
		// Sends all five requests at once. Each reply reaches mHandler on its own, so the sections
		// update in whatever order the responses arrive.
		HttpTask.findList(mContext, mHandler, false);
		HttpTask.SceneFindList(mContext, mHandler, true, "0", "20");
		HttpTask.homeShuffing(mContext, mHandler, false);
		HttpTask.findClassifyList(mContext, mHandler, false);
		HttpTask.findOnlyBrandStory(mContext, mHandler, false);
	}


	private void setClassFication(){
		// Flips the panel state, runs both animations and broadcasts the result. The two branches
		// differ only in the new value, because the animators read the direction from
		// isClassification.
		if (!isClassification) {
			isClassification = true;
			paowuxian();
			rightAnimation();
			Intent intent = new Intent();
			intent.setAction("com.bottom");//action与接收器相同
			intent.putExtra("isClassification", isClassification);
			intent.putExtra("speed", speed);
			sendBroadcast(intent);

		}else {
			isClassification = false;
			paowuxian();
			rightAnimation();
			Intent intent = new Intent();
			intent.setAction("com.bottom");//action与接收器相同
			intent.putExtra("isClassification", isClassification);
			intent.putExtra("speed", speed);
			sendBroadcast(intent);

		}
	}
	/**
	 * 隐藏分类
	 */
	public void setClassHidden(){
		// Acts only when the panel is open: sets it closed, animates both lists back and
		// broadcasts the new state with speed on "com.bottom".
		if (isClassification) {
			isClassification = false;
			paowuxian();
			rightAnimation();
			Intent intent = new Intent();
			intent.setAction("com.bottom");//action与接收器相同
			intent.putExtra("isClassification", isClassification);
			intent.putExtra("speed", speed);
			sendBroadcast(intent);
		}
	}
	public void paowuxian() {
		// The animator runs 3000 ms on a linear curve. Its evaluator ignores the start and end
		// values and returns x = speed * fraction * 6. x therefore reaches speed at fraction 1/6
		// (500 ms), and the clamping branches hold the list in place for the rest.
		final ValueAnimator valueAnimator = new ValueAnimator();
		valueAnimator.setDuration(3000);
		valueAnimator.setObjectValues(new PointF(0, 0));
		valueAnimator.setInterpolator(new LinearInterpolator());
		valueAnimator.setEvaluator(new TypeEvaluator<PointF>() {

			@Override
			public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
				PointF point = new PointF();
				point.x = speed * fraction * 6;
				point.y = 0;
				return point;
			}
		});
		valueAnimator.start();
		valueAnimator.addUpdateListener(new AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				PointF point = (PointF) animation.getAnimatedValue();
				// Opening moves the side list to classPos + x and caps it at 0; closing moves it
				// to -x and caps it at -speed. With speed 432, at 250 ms x = 216, so opening puts
				// it at -216 and closing puts it at -216.
				if (isClassification) {
					ll_home_page_right.setVisibility(View.VISIBLE);
					if (point.x > speed && lv_home_page.getX() >= 0) {
						lv_home_page.setX(0);
					} else if (point.x > speed && lv_home_page.getX() < 0) {
						lv_home_page.setX(0);
					} else if (lv_home_page.getX() > 0) {
						lv_home_page.setX(0);
					} else {
						lv_home_page.setX(classPos + point.x);
					}
				}else {
					// The right-hand touch area is shown only while opening, and hidden while
					// closing.
					ll_home_page_right.setVisibility(View.GONE);
					if (point.x > speed && lv_home_page.getX() <= -speed) {
						lv_home_page.setX(-speed);
					} else if (point.x >= speed && lv_home_page.getX() > -speed){
						lv_home_page.setX(-speed);
					} else if (lv_home_page.getX() <  -speed) {
						lv_home_page.setX(-speed);
					} else {
						lv_home_page.setX(-point.x);
					}
				}
			}
		});

	}
	
	public void rightAnimation() {
		// Uses the same 3000 ms timing and x = speed * fraction * 6 as paowuxian. The main list
		// and the title bar move together, so they always share the same X.
		final ValueAnimator valueAnimator = new ValueAnimator();
		valueAnimator.setDuration(3000);
		valueAnimator.setObjectValues(new PointF(0, 0));
		valueAnimator.setInterpolator(new LinearInterpolator());
		valueAnimator.setEvaluator(new TypeEvaluator<PointF>() {

			@Override
			public PointF evaluate(float fraction, PointF startValue,
					PointF endValue) {
				PointF point = new PointF();
				point.x = speed * fraction * 6;
				point.y = 0;
				return point;
			}
		});
		valueAnimator.start();
		valueAnimator.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				PointF point = (PointF) animation.getAnimatedValue();
				// Closing puts both at speed - x and snaps them to 0 once x passes speed. With
				// speed 432 and x = 216, both sit at 216.
				if (!isClassification) {
					if (point.x > speed && lv_home_page.getX() <= 0) {
						ll_fragment_title.setX(0);
						lv_fragment.setX(0);
					} else if (point.x >= speed
							&& lv_home_page.getX() > 0) {
						ll_fragment_title.setX(0);
						lv_fragment.setX(0);
					} else if (lv_fragment.getX() < 0) {
						ll_fragment_title.setX(0);
						lv_fragment.setX(0);
					} else {
						ll_fragment_title.setX(speed - point.x);
						lv_fragment.setX(speed - point.x);
					}
				}else{
					// Opening puts both at x and caps them at speed, so the main list ends exactly
					// beside the side list's right edge.
					if (point.x > speed && lv_fragment.getX() >= speed) {
						ll_fragment_title.setX(speed);
						lv_fragment.setX(speed);
					} else if (point.x >= speed
							&& lv_fragment.getX() < speed) {
						ll_fragment_title.setX(speed);
						lv_fragment.setX(speed);
					} else if (lv_fragment.getX() > speed) {
						ll_fragment_title.setX(speed);
						lv_fragment.setX(speed);
					} else {
						ll_fragment_title.setX(point.x);
						lv_fragment.setX(point.x);
					}
				}
			}
		});

	}
	
	/**
	 * One-message dialog reused from dialog_recommended: the second button row and the title are
	 * hidden, the message says there is no offline store, and both buttons just close it.
	 */
	protected void dialogTip() {
		final Dialog dlg = new Dialog(this, R.style.dialogTheme);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
		View window = inflater.inflate(R.layout.dialog_recommended, null);
		dlg.setContentView(window);

		dlg.show();
		dlg.setCanceledOnTouchOutside(true);
		LinearLayout ll_dialog_two = (LinearLayout) window.findViewById(R.id.ll_dialog_two);
		TextView tv_dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
		TextView tv_recommended_not = (TextView) window.findViewById(R.id.tv_recommended_not);
		TextView tv_recommended_yes = (TextView) window.findViewById(R.id.tv_recommended_yes);
		TextView tv_dialog_content = (TextView) window.findViewById(R.id.tv_dialog_content);
		
		ll_dialog_two.setVisibility(View.GONE);
		tv_dialog_title.setVisibility(View.GONE);
		tv_dialog_content.setText("暂无线下店铺");
		
		tv_recommended_not.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dlg.cancel();
			}
		});
		tv_recommended_yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		srf_swipe.setRefreshing(false);
		MobclickAgent.onResume(this);
		// Logged in with no cached cart: the cart is requested and the badge is set when message
		// 20 arrives. With a cached cart, the badge is set from the cache right away.
		if (Contants.user != null && Contants.shoppingCartListModel == null) {
			HttpTask.myShoppingCarList(mContext, mHandler, false, Contants.user.getTokenName());
		}else if (Contants.user != null && Contants.shoppingCartListModel != null) {
			if (Contants.shoppingCartListModel.getList().size() > 0) {//购物车红点
				ll_title_shopping_num2.setVisibility(View.VISIBLE);
				tv_title_shopping_num2.setText(AppUtils.getShoppingCarGoodsNum() + "");
			}else{
				ll_title_shopping_num2.setVisibility(View.GONE);
				tv_title_shopping_num2.setText("");
			}
		}
		
		// The receiver object is created once and registered for "com.home" on each resume.
		if(receiver == null){
			receiver = new MyBroadcastReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.home");
		registerReceiver(receiver, filter);
	}
	public MyBroadcastReceiver receiver;
    /**
     * Receives panel state sent from elsewhere under "com.home". It copies the flag (false if
     * missing) and runs both animations, which move in the direction the flag gives. It does not
     * broadcast again.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void  onReceive(Context context,  Intent  intent) {
             isClassification = intent.getBooleanExtra("isClassification", false);
             
             if (isClassification) {

     			paowuxian();
     			rightAnimation();

     		}else {
     			paowuxian();
     			rightAnimation();
     		}

        }
    	
    }
	public void QuitApp() {

		// Exit confirmation using the same dialog layout with Cancel and OK texts. OK logs out of
		// RongIM when connected, then ends the process.
		final Dialog dlg = new Dialog(this, R.style.dialogTheme);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
		View window = inflater.inflate(R.layout.dialog_recommended, null);
		dlg.setContentView(window);

		dlg.show();
		dlg.setCanceledOnTouchOutside(true);
		TextView tv_recommended_not = (TextView) window.findViewById(R.id.tv_recommended_not);
		TextView tv_recommended_yes = (TextView) window.findViewById(R.id.tv_recommended_yes);
		TextView tv_dialog_content = (TextView) window.findViewById(R.id.tv_dialog_content);

		tv_recommended_not.setText("取消");
		tv_recommended_yes.setText("确定");
		tv_dialog_content.setText("确定退出?");

		tv_recommended_not.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dlg.cancel();
			}
		});
		

		tv_recommended_yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED == RongIMClient.getInstance()
						.getCurrentConnectionStatus()) {
					RongIM.getInstance().logout();
				}

				System.exit(0);

				finish();
				AppManager.getInstance().finishActivitiesAndExit();
				dlg.cancel();
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes an open side panel, otherwise asks whether to quit. Either way the key
			// is consumed.
			if (isClassification) {
				setClassHidden();
			}else{
				QuitApp();
			}
			
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume for analytics.
		MobclickAgent.onPause(this); 
	}
	
	/**
	 * Handles a gallery tap. It finds the tapped slide's position by id, where the last match wins
	 * and 0 is used when nothing matches.
	 */
	ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewListener() {

	
		@Override
		public void onImageClick(ShufflingModel model, View imageView) {
			if (mShufflingDetailsModel != null) {
				if (mShufflingDetailsModel.getList() != null && mShufflingDetailsModel.getList().size() > 0) {

					int index = 0;
					for (int i = 0; i < mShufflingDetailsModel.getList().size(); i++) {
						if (model.getId().equals(mShufflingDetailsModel.getList().get(i).getId())) {
							L.i(model.toString());
							index = i;
						}
					}
					// Type "1" opens a report page with mode 4 and the slide's image-text id. Any
					// other type opens a details page limited to type "2" slides that have suits.
					if ("1".equals(mShufflingDetailsModel.getList().get(index).getType())) {
						GAcitvity.goTestReport(mContext, 4, mShufflingDetailsModel.getList().get(index).getImageTextId());
					} else {
						List<ShufflingModel> lis = new ArrayList<ShufflingModel>();
						for (int i = 0; i < mShufflingDetailsModel.getList().size(); i++) {
							// A null entry anywhere in the list ends the handler without
							// navigating.
							if (mShufflingDetailsModel.getList().get(i) != null) {
								if ("2".equals(mShufflingDetailsModel.getList().get(i).getType())) {
									if (mShufflingDetailsModel.getList().get(i).getSuits() != null) {
										lis.add(mShufflingDetailsModel.getList().get(i));
									}
								}
							} else {
								return;
							}
						}
						int index1 = 0;
						// The starting position is looked up again inside the filtered list. For
						// slide types [2,1,2], tapping the third gives index 2; the filtered list
						// holds slides 0 and 2, so index1 = 1.
						for (int i = 0; i < lis.size(); i++) {
							if (model.getId().equals(lis.get(i).getId())) {
								index1 = i;
							}
						}
						ShufflingDetailsModel shufflingDetailsModel = new ShufflingDetailsModel();
						shufflingDetailsModel.setList(lis);
						GAcitvity.goShufflingDetails(mContext, shufflingDetailsModel, index1);
					}
				}
			}

		}
		
	};
	
	
	
}
