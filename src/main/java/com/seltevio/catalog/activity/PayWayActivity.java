/*
 * Offers Alipay and WeChat as payment choices and either hands the choice back to the caller or
 * pays an existing order. In pay mode the pay button asks the server through HttpTask for Alipay
 * config or a WeChat prepay order, and the reply is handled in mHandler. For Alipay, mHandler
 * signs the order string and runs PayTask on a worker thread, whose result returns on handler, is
 * parsed by PayResult and shown before the result page opens. For WeChat it sends a PayReq and
 * closes. isDestory, set in onDestroy, makes both handlers ignore replies that arrive after the
 * screen is gone.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.hor.model.ResponseModel;
import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.app.CoreHelper;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.OrderModel;
import com.seltevio.catalog.model.PayParametersModel;
import com.seltevio.catalog.model.WXPayModel;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.GAcitvity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付方式
 * "is" true: 结算页选择支付方式，以 resultCode 200 和 "data" 返回；
 * "is" false: 为 "model" 里的未付款订单付款。
 */
public class PayWayActivity extends BaseActivity implements View.OnClickListener {
	/** 订单金额布局 */
	LinearLayout ll_pay_way_price;
	/** 订单金额 */
	TextView tv_pay_way_price;
	LinearLayout ll_pay_way_alipay;
	LinearLayout ll_pay_way_weixin;
	ImageView img_pay_way_alipay;
	ImageView img_pay_way_weixin;
	/** 确认支付 */
	Button bt_pay_way_pay;

	/** true 只选择支付方式 */
	boolean isChoose;
	/**
	 * Only read from the intent in pay mode; stays null in choose mode, where the pay button is
	 * hidden.
	 */
	OrderModel mOrderModel;
	/** 支付方式 */
	String payWay = "";

	PayParametersModel mPayParametersModel;
	WXPayModel mWXPayModel;
	private IWXAPI api;

	/**
	 * One result Intent is reused; in choose mode it carries the picked way under "data".
	 */
	Intent mIntent = new Intent();
	/**
	 * Result code returned to the caller in choose mode; the caller has to check for 200.
	 */
	int resultCode = 200;
	private boolean isDestory;

	/**
	 * The message code used on handler for the string returned by PayTask.pay.
	 */
	private static final int SDK_PAY_FLAG = 1;

	@Override
	protected String getPageTitle() {
		return "支付方式";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_pay_way;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		initView();
		setView();
		// initView must run before init, because init changes visibility and images of the views
		// it finds.
		init();
		isDestory = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isDestory = true;
	}

	private void initView() {
		ll_pay_way_price = (LinearLayout) findViewById(R.id.ll_pay_way_price);
		tv_pay_way_price = (TextView) findViewById(R.id.tv_pay_way_price);
		ll_pay_way_alipay = (LinearLayout) findViewById(R.id.ll_pay_way_alipay);
		ll_pay_way_weixin = (LinearLayout) findViewById(R.id.ll_pay_way_weixin);
		img_pay_way_alipay = (ImageView) findViewById(R.id.img_pay_way_alipay);
		img_pay_way_weixin = (ImageView) findViewById(R.id.img_pay_way_weixin);
		bt_pay_way_pay = (Button) findViewById(R.id.bt_pay_way_pay);
	}

	private void setView() {
		ll_pay_way_alipay.setOnClickListener(this);
		ll_pay_way_weixin.setOnClickListener(this);
		bt_pay_way_pay.setOnClickListener(this);
	}

	private void init() {
		// "is" true means choose mode: "data" preselects a way, and the price and pay button are
		// hidden since nothing is paid here.
		isChoose = getIntent().getBooleanExtra("is", false);
		if (isChoose) {
			payWay = getIntent().getStringExtra("data");
			ll_pay_way_price.setVisibility(View.GONE);
			bt_pay_way_pay.setVisibility(View.GONE);
		} else {
			mOrderModel = (OrderModel) getIntent().getSerializableExtra("model");
			// Pay mode starts with Alipay selected. For a reality of "12.50" the price shows as
			// "¥12.5".
			payWay = "支付宝";
			if (mOrderModel != null) {
				tv_pay_way_price.setText("¥" + CoreHelper.subZeroAndDot("" + mOrderModel.getReality()));
			}
		}
		showPayWay();
	}

	private void showPayWay() {
		img_pay_way_alipay.setImageResource("支付宝".equals(payWay) ? R.drawable.item_selected : R.drawable.item_select);
		img_pay_way_weixin.setImageResource("微信".equals(payWay) ? R.drawable.item_selected : R.drawable.item_select);
	}

	private void selectPayWay(String way) {
		payWay = way;
		showPayWay();
		// In choose mode a single tap both records the way and returns it, so the screen closes at
		// once.
		if (isChoose) {
			mIntent.putExtra("data", payWay);
			setResult(resultCode, mIntent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_pay_way_alipay:
			selectPayWay("支付宝");
			break;
		case R.id.ll_pay_way_weixin:
			selectPayWay("微信");
			break;
		case R.id.bt_pay_way_pay:
			// Checks run in this order: a valid order number first, then the FastClick guard, then
			// the chosen way. So a repeated tap shows a tip and sends no second request.
			if (mOrderModel == null || TextUtils.isEmpty(mOrderModel.getOrderNo())) {
				showTip("订单信息有误");
			} else if (!FastClick.isFastPayClick()) {
				showTip("支付操作正在进行，请耐心等待操作完成");
			} else if ("支付宝".equals(payWay)) {
				// The PayParametersModel that comes back is handled by mHandler case 2.
				HttpTask.getAlipayConfig(mContext, mHandler, false);
			} else if ("微信".equals(payWay)) {
				HttpTask.payRequest(mContext, mHandler, false, mOrderModel.getOrderNo());
			} else {
				showTip("请选择支付方式");
			}
			break;
		}
	}

	private void showTip(String content) {
		final Dialog dialogTip = DialogTip.blackTip(PayWayActivity.this, content);
		// The tip closes itself after Contants.dialogTimeShort milliseconds through mHandler.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dialogTip.dismiss();
			}
		}, Contants.dialogTimeShort);
	}

	/** 支付结果页，0 成功，-1 失败 */
	private void showPayResult(String content, final int isSucceed) {
		// After the delay the dialog closes, this screen finishes and the result page opens with 1
		// and isSucceed (0 success, -1 failure).
		final Dialog dialogTip = DialogTip.blackTip(PayWayActivity.this, content);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dialogTip.dismiss();
				finish();
				GAcitvity.goWXPayEntry(mContext, 1, isSucceed);
			}
		}, Contants.dialogTimeShort);
	}

	/** 支付宝订单信息 */
	private String getOrderInfo(String price) {
		// Builds key="value" pairs joined by '&'. This exact text is what gets signed, so any
		// field change must happen before signing. It reads mPayParametersModel, so it is only
		// valid after mHandler case 2 has stored it.
		String orderInfo = "partner=" + "\"" + mPayParametersModel.getPartner() + "\"";
		orderInfo += "&seller_id=" + "\"" + mPayParametersModel.getSellerEmail() + "\"";
		orderInfo += "&out_trade_no=" + "\"" + mOrderModel.getOrderNo() + "\"";
		orderInfo += "&subject=" + "\"商品名称" + "\"";
		orderInfo += "&body=" + "\"商品价格" + "\"";
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		orderInfo += "&notify_url=" + "\"" + mPayParametersModel.getNotifyUrl() + "\"";
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		orderInfo += "&it_b_pay=\"30m\"";
		orderInfo += "&return_url=\"m.alipay.com\"";
		return orderInfo;
	}

	/** 支付宝支付结果 */
	private Handler handler = new Handler() {
		// Status "9000" opens the success page. "8000" only shows a tip and keeps the screen open.
		// Any other status, including null from a null raw result, opens the failure page.
		public void handleMessage(Message msg) {
			if (!isDestory && msg.what == SDK_PAY_FLAG) {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				if (TextUtils.equals(resultStatus, "9000")) {
					showPayResult("支付成功", 0);
				} else if (TextUtils.equals(resultStatus, "8000")) {
					showTip("支付结果确认中");
				} else {
					L.i("resultStatus=" + resultStatus);
					showPayResult("支付失败", -1);
				}
			}
		}
	};

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (isDestory) {
				return;
			}
			switch (msg.what) {
			case 2:// 支付宝配置
				mPayParametersModel = (PayParametersModel) msg.obj;
				// The order's reality value becomes total_fee in the signed string.
				String orderInfo = getOrderInfo(mOrderModel.getReality());
				// The key comes from SettlementActivity; SignUtils returns "" if signing fails.
				String sign = SignUtils.sign(orderInfo, SettlementActivity.RSA_PRIVATE);
				try {
					// Base64 may contain '+', '/' and '=', so the signature is URL-encoded before
					// it is placed in the pay string; if encoding throws, the raw signature is
					// kept.
					sign = URLEncoder.encode(sign, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// sign and sign_type are appended after signing, so they are not part of the
				// signed content.
				final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
				// 必须异步调用
				new Thread(new Runnable() {
					@Override
					public void run() {
						// PayTask.pay blocks until the payment flow ends, so it runs off the main
						// thread; its result is posted to handler so the UI work runs on the main
						// thread.
						PayTask alipay = new PayTask(PayWayActivity.this);
						String result = alipay.pay(payInfo, true);
						Message msg = new Message();
						msg.what = SDK_PAY_FLAG;
						msg.obj = result;
						handler.sendMessage(msg);
					}
				}).start();
				break;
			case 3:// 微信支付下单
				mWXPayModel = (WXPayModel) msg.obj;
				api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
				// The request is only sent when getWXAppSupportAPI reports at least this value;
				// otherwise a tip asks the user to update WeChat.
				if (api.getWXAppSupportAPI() >= 570425345) {
					try {
						PayReq req = new PayReq();
						req.appId = "YOUR_WECHAT_APP_ID";
						req.partnerId = mWXPayModel.getPartnerid();
						req.prepayId = mWXPayModel.getPrepayid();
						req.nonceStr = mWXPayModel.getNoncestr();
						req.timeStamp = mWXPayModel.getTimestamp();
						// packageValue is the fixed text "Sign=WXPay"; the other fields come from
						// the server's WXPayModel.
						req.packageValue = "Sign=WXPay";
						req.sign = mWXPayModel.getSign();
						api.registerApp("YOUR_WECHAT_APP_ID");
						api.sendReq(req);
						// This screen closes right after sending, so the WeChat outcome is not
						// handled here.
						finish();
					} catch (Exception e) {
						// Any exception while building or sending the request is only logged, and
						// the screen stays open.
						Log.e("PAY_GET", "异常：" + e.getMessage());
					}
				} else {
					showTip("您的微信版本不支持微信支付，请下载最新版的微信后再试");
				}
				break;
			case 5000:// 退出
				DialogTip.exitTip(mContext);
				break;
			// msg.obj is a ResponseModel whose message is shown as a tip.
			case -1111:
				showTip(((ResponseModel) msg.obj).getMessage());
				break;
			}
		}
	};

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
