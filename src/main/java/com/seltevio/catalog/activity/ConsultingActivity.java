/*
 * Builds the new-product screen with its own second title row, used in place of the base bar. The
 * title row has a shopping-cart badge, and three fixed tabs are fed to an
 * InformationFragmentAdapter in the same way as on the favorites screen. The cart badge is filled
 * from the shared Contants.shoppingCartListModel. If no cart is cached in onResume, it is
 * requested through HttpTask, and the reply comes back through mHandler. mHandler also reacts to
 * code 5000 by warning about a login from another device and opening the login screen. The
 * isOnlyWindow extra decides whether a back arrow is shown and whether the back key finishes the
 * screen or sends the user to the home screen.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hor.app.AppManager;
import com.hor.utils.DensityUtils;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.InformationFragmentAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.FragmentDataModel;
import com.seltevio.catalog.model.ShoppingCartListModel;
import com.seltevio.catalog.model.ShoppingCartModel;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.GAcitvity;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 消息-资讯（新品体验 ）界面
 */
public class ConsultingActivity extends BaseActivity implements
		View.OnClickListener {

	private ViewPager viewPager;

	ImageView img_title_left2,img_title_shopping_cart2,img_title_customer_service2;
	TextView tv_title_text2,tv_title_shopping_num2;
	FrameLayout fl_title_shopping_cart2;
	LinearLayout ll_title_shopping_num2,ll_title_customer_service2;

	private TabLayout tabLayout;
	ArrayList<FragmentDataModel> list;
	List<MyTabItem> tabItemList;
	private InformationFragmentAdapter pagerAdapter;

	private boolean isDestory;

	/**
	 * Read from the "isOnlyWindow" intent extra, defaulting to false. When true, the screen shows
	 * a back arrow and the back key behaves normally. When false, back moves the user to the home
	 * screen instead.
	 */
	private boolean isOnlyWindow;

	@Override
	protected String getPageTitle() {
		return "";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_consulting;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		initView();
		setView();
		init();
	}

	private void initView() {
		isDestory = false;
		isOnlyWindow=this.getIntent().getBooleanExtra("isOnlyWindow",false);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);

		img_title_left2=(ImageView)findViewById(R.id.img_title_left2);
		// When the screen is not standalone, the left title icon is hidden, so the only way out is
		// the back key, which goes to the home screen.
		if(!isOnlyWindow){
			img_title_left2.setVisibility(View.GONE);
		}else{
			img_title_left2.setImageResource(R.drawable.back);
			img_title_left2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		
		img_title_shopping_cart2=(ImageView)findViewById(R.id.img_title_shopping_cart2);
		img_title_customer_service2=(ImageView)findViewById(R.id.img_title_customer_service2);
		// Only the icon is hidden; its container ll_title_customer_service2 still receives a click
		// listener in setView.
		img_title_customer_service2.setVisibility(View.GONE);
		tv_title_text2=(TextView)findViewById(R.id.tv_title_text2);
		tv_title_shopping_num2=(TextView)findViewById(R.id.tv_title_shopping_num2);
		fl_title_shopping_cart2=(FrameLayout)findViewById(R.id.fl_title_shopping_cart2);
		ll_title_shopping_num2=(LinearLayout)findViewById(R.id.ll_title_shopping_num2);
		ll_title_customer_service2=(LinearLayout)findViewById(R.id.ll_title_customer_service2);
		
	}

	private void setView() {
		LinearLayout.LayoutParams para2 = (LinearLayout.LayoutParams) fl_title_shopping_cart2
				.getLayoutParams();
		int magin = DensityUtils.dp2px(mContext, 15);
		// The layout params object is changed in place, giving the cart frame a right margin of 15
		// dp converted to pixels by DensityUtils.dp2px.
		para2.setMargins(0, 0, magin, 0);
		fl_title_shopping_cart2.setOnClickListener(this);
		ll_title_customer_service2.setOnClickListener(this);
		// Hides bar from the base class, since this screen draws its title with the second set of
		// title views found in initView.
		bar.setVisibility(View.GONE);
	}

	private void init() {
		if(isOnlyWindow){
			tv_title_text2.setText("新品体验");
		}else{
			tv_title_text2.setText("新品体验");
		}
		
		setFragment();
	}

	// 设置适配器
	public void setFragment() {
		list = new ArrayList<FragmentDataModel>();
		FragmentDataModel mFragmentDataModel1 = new FragmentDataModel();
		mFragmentDataModel1.setClassifyName("新品评测");
		mFragmentDataModel1.setId("1");
		list.add(mFragmentDataModel1);

		FragmentDataModel mFragmentDataModel2 = new FragmentDataModel();
		mFragmentDataModel2.setClassifyName("明星秀");
		mFragmentDataModel2.setId("2");
		list.add(mFragmentDataModel2);
		
		FragmentDataModel mFragmentDataModel3 = new FragmentDataModel();
		mFragmentDataModel3.setClassifyName("新品上市");
		mFragmentDataModel3.setId("3");
		list.add(mFragmentDataModel3);

		pagerAdapter = new InformationFragmentAdapter(
				getSupportFragmentManager(), mContext, list);
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		// ensures tabs fill the screen
		tabLayout.setupWithViewPager(viewPager);
		// The zero indicator height leaves text colour as the only sign of which tab is selected.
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
			// Tab 0 is highlighted by hand because onPageSelected is not called for the starting
			// page.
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
						// On each page change, exactly one tab is set true and the rest false. For
						// example, selecting page 1 highlights "明星秀" only.
						for (int i = 0; i < tabItemList.size(); i++) {
							if (position == i) {
								tabItemList.get(i)
										.setTextColor(true);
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
		switch (v.getId()) {
		
		case R.id.fl_title_shopping_cart2:// 购物车
			// The cart opens only when AppUtils.isLogin(this) returns true; otherwise the click
			// does nothing here.
			if (AppUtils.isLogin(this)) {
				// 跳转至购物车界面
				GAcitvity.goShoppingCart(mContext);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a two-button confirm dialog. The cancel button only closes it, while the confirm
	 * button logs out of RongIM and ends the process with System.exit(0).
	 */
	public void QuitApp() {
		final Dialog dlg = new Dialog(this, R.style.dialogTheme);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View window = inflater.inflate(R.layout.dialog_recommended, null);
		dlg.setContentView(window);
		dlg.show();
		dlg.setCanceledOnTouchOutside(true);
		TextView tv_recommended_not = (TextView) window
				.findViewById(R.id.tv_recommended_not);
		TextView tv_recommended_yes = (TextView) window
				.findViewById(R.id.tv_recommended_yes);
		TextView tv_dialog_content = (TextView) window
				.findViewById(R.id.tv_dialog_content);
		tv_recommended_not.setText("取消");
		tv_recommended_yes.setText("确定");

		tv_dialog_content.setText("确定退出?");

		tv_recommended_not.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dlg.cancel();
			}
		});

		tv_recommended_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/**
				 * 退出融云
				 */
				RongIM.getInstance().logout();
				System.exit(0);
				
				ConsultingActivity.this.finish();
				AppManager.getInstance().finishActivitiesAndExit();
				dlg.cancel();
			}
		});

	}

	/**
	 * Reuses the dialog_recommended layout but swaps the two-button row for the single-button row.
	 * The dialog shows an other-device login warning whose only button closes it.
	 */
	protected void exitTip() {
		final Dialog dlg = new Dialog(mContext, R.style.dialogTheme);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View window = inflater.inflate(R.layout.dialog_recommended, null);
		dlg.setContentView(window);
		dlg.show();
		dlg.setCanceledOnTouchOutside(true);
		TextView view = (TextView) window
				.findViewById(R.id.tv_recommended_not);
		TextView view1 = (TextView) window
				.findViewById(R.id.tv_recommended_yes);
		TextView tv_dialog_content = (TextView) window.findViewById(R.id.tv_dialog_content);
		TextView tv_upload_one = (TextView)window.findViewById(R.id.tv_upload_one);
		LinearLayout ll_dialog_one = (LinearLayout)window.findViewById(R.id.ll_dialog_one);
		LinearLayout ll_dialog_two = (LinearLayout)window.findViewById(R.id.ll_dialog_two);
		ll_dialog_two.setVisibility(View.GONE);
		ll_dialog_one.setVisibility(View.VISIBLE);
		tv_upload_one.setText("确定");
		tv_dialog_content.setText("你的账号在另一台设备登录，如果这不是你的操作，你的账号可能已经被盗，你可以修改密码来提高安全性");
		tv_upload_one.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.cancel();
				
			}
		});

	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!isDestory) {
				switch (msg.what) {
				
				case 20:// 获取购物车的订单列表
					// msg.obj is cast without a check, so whoever sends code 20 must put a
					// List<ShoppingCartModel> in it.
					List<ShoppingCartModel> list = (List<ShoppingCartModel>) msg.obj;
					// The shared cart model is created on first use, and the list is stored in
					// Contants so that other screens and onResume can read it without another
					// request.
					if(Contants.shoppingCartListModel==null){
						ShoppingCartListModel mShoppingCartListModel=new ShoppingCartListModel();
						Contants.shoppingCartListModel=mShoppingCartListModel;
					}
					Contants.shoppingCartListModel.setList(list);
					// The badge shows the goods count, and an empty list hides it.
					if(list.size()>0){
						ll_title_shopping_num2.setVisibility(View.VISIBLE);
						tv_title_shopping_num2.setText(""+AppUtils.getShoppingCarGoodsNum());
					} else {
						ll_title_shopping_num2.setVisibility(View.GONE);
						tv_title_shopping_num2.setText("");
					}

					break;
				
				// Shows the warning dialog on this activity and then opens the login screen
				// through GAcitvity.goLogin with false.
				case 5000:
					exitTip();
					GAcitvity.goLogin(mContext, false);
					break;//another Login
				default:
					break;
				}
			}
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Only a logged-in user (Contants.user not null) triggers cart work. With no cached cart,
		// the list is fetched and mHandler is given as the reply target, where case 20 stores it.
		// With a cached cart, the badge is drawn at once from the cache and no request is sent.
		if(Contants.user!=null){
			if (Contants.user != null && Contants.shoppingCartListModel == null) {
				HttpTask.myShoppingCarList(mContext, mHandler, false,Contants.user.getTokenName());
			} else if (Contants.user != null
					&& Contants.shoppingCartListModel != null) {
				// Follows the same badge rule as case 20: a non-empty list shows the count, and an
				// empty one hides the badge and clears its text.
				if (Contants.shoppingCartListModel.getList().size()>0) {
					ll_title_shopping_num2.setVisibility(View.VISIBLE);
					tv_title_shopping_num2
							.setText(""+ AppUtils.getShoppingCarGoodsNum());
				} else {
					ll_title_shopping_num2.setVisibility(View.GONE);
					tv_title_shopping_num2.setText("");
				}
			}
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the screen is not standalone, back sends the user to the home screen and leaves
		// this activity alive. When it is standalone, super gives the usual back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && !isOnlyWindow) {
			goSysHome();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy, so mHandler drops a cart reply or login message that arrives
		// later.
		isDestory = true;
		super.onDestroy();
	}

	
	private void goSysHome() {
		// ACTION_MAIN with CATEGORY_HOME starts the device's home screen. FLAG_ACTIVITY_NEW_TASK
		// puts it in its own task, and this activity is not finished.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
	}

}
