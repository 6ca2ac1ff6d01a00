/*
 * Shows the signed-in user's coupons, pages them in through HttpTask requests, and lets the user
 * either pick a coupon for an order or redeem one by serial number. Every request reports back
 * through mHandler, whose message code decides what happens: the list is replaced (1), appended to
 * (500) or reloaded after a redemption (2), or an error tip is shown. When the page is opened with
 * a "money" extra, tapping a coupon checks its date range and minimum spend and returns the coupon
 * through the result intent. The pageNo string is shared by the first load, load-more,
 * pull-to-refresh and resume reloads. Each of these resets or increments it before calling
 * findMyList.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hor.app.AppManager;
import com.hor.utils.DiaUts;
import com.hor.utils.L;
import com.hor.utils.T;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.CouponsAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.CouponsModel;
import com.seltevio.catalog.utils.Arith;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.seltevio.catalog.view.listLoadMore.LoadMoreForListManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseActivity implements View.OnClickListener {

	SwipeRefreshLayout srf_swipe;
	
	ListView lv_coupons;// 优惠劵列表

	TextView tv_coupons_null;// 优惠劵为空

	CouponsAdapter mCouponsAdapter;// 优惠劵适配器

	LoadMoreForListManager mLoadMoreForListManager;

	/**
	 * Result intent handed to setResult in init. The chosen or original coupon is put into this
	 * same object later, just before finish.
	 */
	Intent mIntent = new Intent();

	ProgressDialog dialog;

	int resultCode = 200;

	CouponsModel couponsModel;

	List<CouponsModel> mList;// 优惠劵信息

	/**
	 * Rows shown by the adapter. A first-page response makes this the response list itself, and
	 * load-more responses are appended to it.
	 */
	List<CouponsModel> mListAll = new ArrayList<CouponsModel>();// 优惠劵信息

	private boolean isDestory;// 当前页面是否销毁

	/**
	 * Kept as a string because it is sent as-is to findMyList. Load-more parses and increments it,
	 * so "0" becomes "1", then "2".
	 */
	String pageNo = "0";// 页码

	PopupWindow popupWindow;// 弹出框

	View popupwin;// popowindow的内容页

	EditText et_coupons_serial_number;// 优惠券编号

	Button bt_coupons_serial_determine;// 优惠券确定

	Button bt_coupons_serial_cancel;// 优惠券取消

	/**
	 * Filled from the "money" extra. While it is null or empty, item taps do nothing and the page
	 * only browses coupons.
	 */
	String orderPay = "";// 需要支付的价格

	private boolean isBuy;

	/**
	 * Set by the last load-more response: true when it returned rows, false when it was empty.
	 * getInfo passes it on to the load-more footer.
	 */
	boolean isReload = true;// 是否可以重新加载

	/**
	 * Set only when a user exists at creation. Later resumes then reload page "0"; otherwise onResume
	 * finishes the page, including on return from the login screen.
	 */
	boolean needRefresh = false;// 登录是否强制刷新onResume

	/**
	 * The first onResume comes after init, which has already requested page "0", so that resume
	 * skips the request.
	 */
	private boolean isFirstResume = true;// 是否首次onResume

	/**
	 * Most recent timed tip. onDestroy removes all handler callbacks, including the delayed
	 * dismiss, so it must close this dialog itself.
	 */
	Dialog tipDialog;// 当前提示框

	@Override
	protected String getPageTitle() {
		return "我的优惠券";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_coupons;
	}

	/**
	 * init reads Contants.user.getTokenName(), so it only runs in the branch where a user exists.
	 */
	@Override
	protected void initChild(Bundle savedInstanceState) {
		initView();
		setView();
		if (Contants.user != null) {
			needRefresh = true;
			init();
		} else {
			GAcitvity.goLogin(this, false);
		}
	}

	private void initView() {
		isDestory = false;

		isBuy = getIntent().getBooleanExtra("isBuy", false);

		srf_swipe = (SwipeRefreshLayout) findViewById(R.id.srf_swipe);
		lv_coupons = (ListView) findViewById(R.id.lv_coupons);
		tv_coupons_null = (TextView) findViewById(R.id.tv_coupons_null);
	}

	private void setView() {
		ll_base_submit.setVisibility(View.VISIBLE);
		ll_base_submit.setOnClickListener(this);

		tv_base_submit.setText("兑换");
		topLeftImageView.setOnClickListener(this);
	}

	private void init() {
		// The screen width in pixels is passed to the adapter together with the factor 0.545.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		// The result is registered before any exit path, so leaving by back or by a coupon tap
		// returns code 200 with whatever extras mIntent holds by then.
		setResult(resultCode, mIntent);

		couponsModel = (CouponsModel) getIntent()
				.getSerializableExtra("data");

		orderPay = getIntent().getStringExtra("money");

		// mList is still null here. Rows reach the adapter only through set() in the handler.
		mCouponsAdapter = new CouponsAdapter(mContext, mList, mHandler);
		mCouponsAdapter.setImgWidth(width, 0.545);
		lv_coupons.setAdapter(mCouponsAdapter);
		lv_coupons.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (orderPay != null && !"".equals(orderPay)) {
					CouponsModel mCouponsModel = (CouponsModel) mCouponsAdapter
							.getItem(position);
					// Both dates are parsed with the pattern yyyy-MM-dd and compared with
					// Arith.getInTime(). A coupon is expired if its past date is before now and
					// not yet valid if its start is after now. Only between the two is the minimum
					// spend checked.
					long pastDate = Arith.getStringToDate(
							mCouponsModel.getPastDate(), "yyyy-MM-dd");

					long startDate = Arith.getStringToDate(
							mCouponsModel.getStartDate(), "yyyy-MM-dd");

					long inTime = Arith.getInTime();

					if (pastDate < inTime) {
						final Dialog dialogTip = DialogTip.blackTip(
								CouponsActivity.this, "此优惠券已经过期");
						tipDialog = dialogTip;
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								dialogTip.dismiss();
							}
						}, Contants.dialogTimeShort);
					} else if (startDate > inTime) {
						final Dialog dialogTip = DialogTip.blackTip(
								CouponsActivity.this, "此优惠券未到使用的日期");
						tipDialog = dialogTip;
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								dialogTip.dismiss();
							}
						}, Contants.dialogTimeShort);
					} else {
						// Condition and order price are compared as doubles. For example,
						// condition "100" with money "120.5" returns the coupon, while with money
						// "99" it shows the minimum-spend tip. A non-numeric string throws
						// NumberFormatException.
						if (Double.parseDouble(mCouponsModel.getCondition()) <= Double
								.parseDouble(orderPay)) {
							mIntent.putExtra("data", mCouponsModel);
							finish();
						} else {
							final Dialog dialogTip = DialogTip.blackTip(
									CouponsActivity.this, "购买商品满"
											+ mCouponsModel.getCondition()
											+ "元才能使用此优惠券");
							tipDialog = dialogTip;
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									dialogTip.dismiss();
								}
							}, Contants.dialogTimeShort);
						}
					}
				}
			}
		});

		// 网络请求，获取优惠券列表
		HttpTask.findMyList(mContext, mHandler, false, Contants.user.getTokenName(),
				pageNo, "10", isBuy);

		// Each load-more call advances pageNo by one before requesting, for example from "2" to
		// "3". The handler treats message 500 as an appended page.
		mLoadMoreForListManager = new LoadMoreForListManager(mContext,
				lv_coupons, new com.hor.utils.Callback() {
					@Override
					public void run(Object object) {
						pageNo = Integer.parseInt(pageNo) + 1 + "";
						// 网络请求加载下一页优惠券
						HttpTask.findMyList(mContext, mHandler, false,
								Contants.user.getTokenName(), pageNo, "10", isBuy);
					}
				});

		// Pull-to-refresh starts over at page "0", so the response replaces the shown list instead
		// of extending it.
		srf_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				srf_swipe.setRefreshing(true);
				pageNo = "0";
				HttpTask.findMyList(mContext, mHandler, false,
						Contants.user.getTokenName(), pageNo, "10", isBuy);
			}
		});

		popupWindow();
	}

	/**
	 * Built once from init. The confirm button sends the serial number to HttpTask.exchange behind
	 * a progress dialog, and the handler closes that dialog on its reply codes.
	 */
	public void popupWindow() {
		popupwin = LayoutInflater.from(mContext).inflate(
				R.layout.item_coupons_exchange, null);

		popupwin.setDrawingCacheEnabled(true);

		et_coupons_serial_number = (EditText) popupwin
				.findViewById(R.id.et_coupons_serial_number);// 优惠券序列号

		bt_coupons_serial_determine = (Button) popupwin
				.findViewById(R.id.bt_coupons_serial_determine);// 优惠券确定按钮

		bt_coupons_serial_cancel = (Button) popupwin
				.findViewById(R.id.bt_coupons_serial_cancel);// 优惠券取消按钮

		// The final true makes the popup focusable so that the serial field can take keyboard
		// input.
		popupWindow = new PopupWindow(popupwin, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, true);

		// 点击PopupWindow以外的区域PopupWindow自动关闭、
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

		// 优惠券兑换确定
		bt_coupons_serial_determine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an exactly empty string is rejected, so a serial made only of spaces is
				// still sent.
				if ("".equals(et_coupons_serial_number.getText().toString())) {
					T.showShort(mContext, "请输入优惠券序列号");
				} else {
					String serialNumber = et_coupons_serial_number.getText()
							.toString();
					dialog = DiaUts.getPd(mContext, "正在请求，请稍后", true);
					HttpTask.exchange(mContext, mHandler, false,
							Contants.user.getTokenName(), serialNumber);
				}
			}
		});

		// 优惠券兑换取消
		bt_coupons_serial_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				backgroundAlpha(1f);
			}
		});

		// 设置PopupWindow的隐藏事件监听
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// 在PopupWindow隐藏时调用：恢复透明度为不透明
				backgroundAlpha(1f);
			}

		});
	}

	// 设置PopupWindow的背景透明度的方法
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	// 回调
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!isDestory) {
				switch (msg.what) {
				case -1111:
					if (null != dialog) {
						dialog.dismiss();
					}
					L.i("错误");
					break;
				case 1:// 获取优惠券列表
					if (null != dialog) {
						dialog.dismiss();
					}
					mList = (List<CouponsModel>) msg.obj;

					// A null or empty first page hides the list and shows the empty label, and
					// leaves mListAll unchanged.
					if (null != mList && mList.size() > 0) {

						// From here, mListAll and the response list are the same object, so later
						// addAll calls grow that list.
						mListAll = mList;

						srf_swipe.setRefreshing(false);

						mLoadMoreForListManager.refresh();

						mCouponsAdapter.set(mListAll);
						srf_swipe.setVisibility(View.VISIBLE);
						tv_coupons_null.setVisibility(View.GONE);
					} else {
						srf_swipe.setRefreshing(false);
						srf_swipe.setVisibility(View.GONE);
						tv_coupons_null.setVisibility(View.VISIBLE);
					}
					break;
				case 500:// 加载更多
					mList = (List<CouponsModel>) msg.obj;
					if (null != mList && mList.size() > 0) {
						// Rows are only appended; with no new rows, isReload turns false and the
						// footer is told so through getInfo.
						mListAll.addAll(mList);

						mCouponsAdapter.set(mListAll);

						isReload = true;
						
						getInfo();
					} else {
						isReload = false;
						getInfo();
					}

					break;
				case -1:
					if (null != dialog) {
						dialog.dismiss();
					}
					final Dialog dialogTip = DialogTip.blackTip(
							CouponsActivity.this, "兑换失败，请检查兑换券号码是否正确");
					tipDialog = dialogTip;
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip.dismiss();
						}
					}, Contants.dialogTimeShort);
					break;
				case 2:// 兑换成功
					if (null != dialog) {
						dialog.dismiss();
					}

					popupWindow.dismiss();
					backgroundAlpha(1f);

					final Dialog dialogTipExchange = DialogTip.blackTip(
							CouponsActivity.this, "兑换成功");
					tipDialog = dialogTipExchange;
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTipExchange.dismiss();
						}
					}, Contants.dialogTimeShort);

					// 优惠券兑换成功重新加载
					pageNo = "0";
					HttpTask.findMyList(mContext, mHandler, false,
							Contants.user.getTokenName(), pageNo, "10", isBuy);

					break;
				case 5000:
					if (null != dialog) {
						dialog.dismiss();
					}
					DialogTip.exitTip(mContext);
					break;
				case 2001:
					if (null != dialog) {
						dialog.dismiss();
					}
					break;
				}
			}
		}
	};

	/**
	 * Equivalent to noticeHideLoadView(isReload).
	 */
	public void getInfo() {
		if (isReload) {
			mLoadMoreForListManager.noticeHideLoadView(true);
		} else {
			mLoadMoreForListManager.noticeHideLoadView(false);
		}
	}
	
	// 点击事件
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.ll_base_back:
			if (AppManager.getInstance().getData() > 2) {
				mIntent.putExtra("data", couponsModel);
				finish();
			} else {
				GAcitvity.goMain(mContext, true, "five");
				finish();
			}
			break;
		case R.id.ll_base_submit:// 优惠券兑换
			// 使用单击事件显示弹出窗口
			popupWindow.showAsDropDown(ll_base_submit, 0, 0);
			// 点击外部区域可关闭
			popupWindow.setOutsideTouchable(true);
			// 刷新状态
			popupWindow.update();
			backgroundAlpha(0.80f);
			break;
		}
	}

	// 点击系统虚拟键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (AppManager.getInstance().getData() > 2) {
				mIntent.putExtra("data", couponsModel);
				finish();
			} else {
				GAcitvity.goMain(mContext, true, "five");
				finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause for page-time analytics.
		MobclickAgent.onResume(CouponsActivity.this);
		// init() ran once at creation. Each later resume reloads the list from page "0".
		if (needRefresh && Contants.user != null) {
			if (isFirstResume) {
				isFirstResume = false;
			} else {
				pageNo = "0";
				HttpTask.findMyList(mContext, mHandler, false,
						Contants.user.getTokenName(), pageNo, "10", isBuy);
			}
		} else {
			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(CouponsActivity.this);
	}

	@Override
	protected void onDestroy() {
		// The flag is set first and queued messages and delayed runnables are removed, so late
		// network replies no longer touch views.
		isDestory = true;
		mHandler.removeCallbacksAndMessages(null);
		if (tipDialog != null && tipDialog.isShowing()) {
			tipDialog.dismiss();
		}
		super.onDestroy();
	}
}
