/*
 * Shows the detail pages for a goods item as a swipeable ViewPager with one custom tab per page,
 * and keeps the title-bar cart badge in step with the cached cart. initChild binds the views, sets
 * up the title bar and then takes the goods list from the launching intent, either passed in
 * ready-made or requested over HTTP. HTTP replies come back through mHandler, which builds the
 * pages in setFragment or briefly shows a tip when the list is empty. currentItem is shared by
 * setFragment, the page listener and onKeyDown, so the back key can consult the adapter about the
 * page on screen. onDestroy sets isDestory and clears the handler so late replies and delayed
 * tasks do nothing.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import com.hor.app.AppManager;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.GoodsDetailsFragmerAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.FragmentDataModel;
import com.seltevio.catalog.model.GoodsListModel;
import com.seltevio.catalog.model.ListGoDetailModel;
import com.seltevio.catalog.model.ListGoDetailsModel;
import com.seltevio.catalog.model.ShoppingCartListModel;
import com.seltevio.catalog.model.ShoppingCartModel;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.BackHandledFragment;
import com.seltevio.catalog.utils.BackHandledInterface;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsActivity extends BaseActivity implements
		View.OnClickListener, BackHandledInterface {
	private ViewPager viewPager;
	private TabLayout tabLayout;
	private GoodsDetailsFragmerAdapter pagerAdapter;
	/**
	 * Filled from the intent's GoodsListModel in init; goodsId picks the starting page, and a
	 * non-empty barCode makes setFragment build a single barcode page instead of the list.
	 */
	String goodsId = "", colour = "", barCode = "";
	/**
	 * Goods shown as pages, one per entry; replaced by each list reply in mHandler.
	 */
	List<ListGoDetailModel> mListGos;
	/**
	 * Index of the page on screen: set from goodsId in setFragment, updated on every page change
	 * and passed to the adapter when back is pressed.
	 */
	int currentItem = 0;
	public boolean isOnly;
	String token = "", sceneId = "";
	String classifyId = "", sales = "", price = "";
	private boolean isDestory;
	/**
	 * Last no-details tip shown, kept so onDestroy can dismiss it after its scheduled dismiss has
	 * been removed.
	 */
	private Dialog noDetailsTip;

	/** 购物车商品数量 */
	public interface ShoppingCart {
		/**
		 * Called from onResume with the number of entries in the cached cart list, or 0 when that
		 * list is empty.
		 */
		void shoppingCart(int count);
	}

	public ShoppingCart shoppingCart;

	/**
	 * One custom tab view per page, in page order, so onPageSelected can index it by position.
	 */
	List<MyTabItem> tabItemList;
	@Override
	protected String getPageTitle() {
		return "单品详情";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_goods_details;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		initView();
		setView();
		init();
	}
	/**
	 * Fragment registered through setSelectedFragment that gets the first chance to handle the
	 * back button.
	 */
	private BackHandledFragment mBackHandedFragment;

	@Override
	public void setSelectedFragment(BackHandledFragment selectedFragment) {
		this.mBackHandedFragment = selectedFragment;
	}

	@Override
	public void onBackPressed() {
		// The back stack is popped, or the activity closed, only when no fragment is registered or
		// the fragment did not consume the press.
		if(mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()){
			if(getSupportFragmentManager().getBackStackEntryCount() == 0){
				super.onBackPressed();
			}else{
				getSupportFragmentManager().popBackStack();
			}
		}
	}


	private void initView() {
		isDestory = false;
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
	}

	private void setView() {
		bar.setVisibility(View.GONE);
		ll_base_title_right.setVisibility(View.VISIBLE);
		fl_title_shopping_cart.setOnClickListener(this);
		ll_title_customer_service.setOnClickListener(this);
	}

	private void init() {
		isOnly = getIntent().getBooleanExtra("isOnly", false);
		GoodsListModel mGoodsListModel = (GoodsListModel) getIntent()
				.getSerializableExtra("model1");
		goodsId = mGoodsListModel.getId();
		colour = mGoodsListModel.getColourId();
		sceneId = getIntent().getStringExtra("sceneId");
		barCode = mGoodsListModel.getBarCode();

		// "".equals is null-safe, so a null sceneId falls through to the next branch: empty means
		// load by classify, null means the caller passed the full list in model2, and any other
		// value means load by scene, with classifyId, sales and price as filters.
		if ("".equals(sceneId)) {
			classifyId = getIntent().getStringExtra("classifyId");
			sales = getIntent().getStringExtra("sales");
			price = getIntent().getStringExtra("price");
			HttpTask.findListFromClassify(mContext, mHandler, false, classifyId,
					"0", "10000", sales, price);
		} else if (sceneId == null) {
			ListGoDetailsModel mListGoDetailsModel = (ListGoDetailsModel) getIntent()
					.getSerializableExtra("model2");
			// No request is made on this path, so the pages are built at once from the passed
			// list.
			mListGos = mListGoDetailsModel.getList();
			setFragment();
		} else {
			classifyId = getIntent().getStringExtra("classifyId");
			sales = getIntent().getStringExtra("sales");
			price = getIntent().getStringExtra("price");
			HttpTask.listGoDetails(mContext, mHandler, false, "0", "10000",
					classifyId, sceneId, sales, price);
		}
	}
	public void setShoppingCart(ShoppingCart mCart){
		this.shoppingCart = mCart;
	}

	ArrayList<FragmentDataModel> list;
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every case is skipped once isDestory is set, so replies arriving after onDestroy
			// touch no views.
			if (!isDestory) {
				Dialog dialogTip = null;
				switch (msg.what) {
					// Cases 1, 3 and 4 all carry a goods list and treat it the same way: an empty
					// list shows a short tip that dismisses itself after Contants.dialogTimeShort,
					// and any other list rebuilds the pages.
					case 1:
						mListGos = (List<ListGoDetailModel>) msg.obj;
						if (mListGos.size() == 0) {
							dialogTip = DialogTip.blackTip(GoodsDetailsActivity.this,
									"暂无商品详情");
							final Dialog finalDialogTip = dialogTip;
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									finalDialogTip.dismiss();
								}
							}, Contants.dialogTimeShort);
						} else {
							setFragment();
						}
						break;
					case 3:
						mListGos = (List<ListGoDetailModel>) msg.obj;

						if (mListGos.size() == 0) {
							dialogTip = DialogTip.blackTip(GoodsDetailsActivity.this,
									"暂无商品详情");
							final Dialog finalDialogTip = dialogTip;
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									finalDialogTip.dismiss();
								}
							}, Contants.dialogTimeShort);
						} else {
							setFragment();
						}
						break;
					case 4:
						mListGos = (List<ListGoDetailModel>) msg.obj;
						if (mListGos.size() == 0) {
							dialogTip = DialogTip.blackTip(GoodsDetailsActivity.this,
									"暂无商品详情");
							final Dialog finalDialogTip = dialogTip;
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									finalDialogTip.dismiss();
								}
							}, Contants.dialogTimeShort);
						}else {
							setFragment();
						}
						break;

					case 20:
						List<ShoppingCartModel> list;
						list = (List<ShoppingCartModel>) msg.obj;
						// The cart is cached globally so later onResume calls can reuse it instead
						// of fetching again. The badge shows the goods count and is hidden for an empty list.
						if (Contants.shoppingCartListModel == null) {
							ShoppingCartListModel mShoppingCartListModel = new ShoppingCartListModel();
							Contants.shoppingCartListModel = mShoppingCartListModel;
						}
						Contants.shoppingCartListModel.setList(list);
						if (list.size() > 0) {
							ll_title_shopping_num.setVisibility(View.VISIBLE);
							tv_title_shopping_num.setText(AppUtils.getShoppingCarGoodsNum() + "");
						} else {
							ll_title_shopping_num.setVisibility(View.GONE);
							tv_title_shopping_num.setText("");
						}
						break;
				}
				// Only a newly shown tip replaces noDetailsTip; the cart case leaves it unchanged.
				if (dialogTip != null) {
					noDetailsTip = dialogTip;
				}

			}
		}
	};

	/**
	 * Rebuilds the adapter, tabs and page listener from barCode or mListGos; each call adds
	 * another OnPageChangeListener to the same ViewPager.
	 */
	public void setFragment() {

		list = new ArrayList<FragmentDataModel>();

		// A non-empty barCode takes priority over the list: the result is exactly one page
		// carrying only the barcode, and currentItem keeps its value.
		if ((barCode != null) && !"".equals(barCode)) {
			FragmentDataModel mFragmentDataModel = new FragmentDataModel();
			mFragmentDataModel.setBarCode(barCode);
			list.add(mFragmentDataModel);
		} else {
			// If several entries share goodsId the last one wins, because the loop keeps
			// overwriting currentItem; if none match, currentItem is unchanged (0 on the first
			// build). Example: ids [a, b, a] with goodsId a gives currentItem 2.
			for (int i = 0; i < mListGos.size(); i++) {
				if ((mListGos.get(i).getId() != null)
						&& (mListGos.get(i).getId().equals(goodsId))) {
					currentItem = i;
				}
				FragmentDataModel mFragmentDataModel = new FragmentDataModel();
				// Tab labels come from classifyName, so list pages get empty tab text.
				mFragmentDataModel.setClassifyName("");
				mFragmentDataModel.setmListGos(mListGos.get(i));
				list.add(mFragmentDataModel);
			}
		}


		pagerAdapter = new GoodsDetailsFragmerAdapter(getSupportFragmentManager(),mContext,
				list);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentItem);
		// ViewPager treats an offscreen limit below 1 as 1, so neighbouring pages are still kept.
		viewPager.setOffscreenPageLimit(0);

		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The screen width and the count 4 are passed to each tab view to size it.
		int width = dm.widthPixels;
		int proportion = 4;  //文本个数
		// setupWithViewPager creates the tabs from the adapter, so the loop below pairs tab i with
		// list entry i.
		tabLayout.setupWithViewPager(viewPager);
		tabItemList = new ArrayList<>();
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			MyTabItem mMyTabItem = new MyTabItem(mContext,list.get(i).getClassifyName());
			tabItemList.add(mMyTabItem);
			tab.setCustomView(tabItemList.get(i).getTabView());
			tabItemList.get(i).setViewWidth(width,proportion);
		}

		// The first tab starts highlighted; after that, onPageSelected highlights exactly the
		// selected tab and clears the rest.
		if(tabItemList.get(0)!=null){
			tabItemList.get(0).setTextColor(true);
		}

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Keeps currentItem in step for onKeyDown.
				currentItem=position;
				for (int i=0;i<tabItemList.size();i++){
					if(position == i){
						tabItemList.get(i).setTextColor(true);
					}else {
						tabItemList.get(i).setTextColor(false);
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

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKecode = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The adapter first gets the chance to handle back for the current page; the activity
			// closes only if no adapter exists yet or the adapter returns false. When
			// AppManager.getData() exceeds 2 it only finishes; otherwise GAcitvity.goMain opens
			// the main screen first. A press handled by the adapter returns true, and a closing
			// one returns false.
			if (pagerAdapter == null || !pagerAdapter.onBackPressedAdapter(currentItem)) {
				if (AppManager.getInstance().getData() > 2) {
					finish();
				} else {
					GAcitvity.goMain(mContext, true, "one");
					finish();
				}
				isKecode = false;
			}
		} else {
			isKecode = super.onKeyDown(keyCode, event);

		}

		return isKecode;

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// With a logged-in user the cart is fetched once; after that, the cached list's entry
		// count goes to the registered ShoppingCart listener, with 0 for an empty list. The
		// listener gets the number of list entries, while the badge in case 20 shows
		// AppUtils.getShoppingCarGoodsNum().
		if (Contants.user != null && (Contants.shoppingCartListModel == null)) {
			HttpTask.myShoppingCarList(mContext, mHandler, false,
					Contants.user.getTokenName());
		}else if(Contants.user != null && Contants.shoppingCartListModel != null){
			if(Contants.shoppingCartListModel.getList().size() > 0){
				if(shoppingCart != null){
					shoppingCart.shoppingCart(Contants.shoppingCartListModel.getList().size());
				}
			}else{
				if(shoppingCart != null){
					shoppingCart.shoppingCart(0);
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
	protected void onDestroy() {
		isDestory = true;
		// Removing all callbacks also drops the pending Runnables that would dismiss the tip, so
		// the tip is dismissed by hand below.
		mHandler.removeCallbacksAndMessages(null);
		if (noDetailsTip != null && noDetailsTip.isShowing()) {
			noDetailsTip.dismiss();
		}
		super.onDestroy();
	}

}
