/*
 * Runs a checkout screen for the shopping cart. It copies the cart items whose isSelete() is false
 * into a list, totals their price, and lets the user choose an address, pay way, balance, coupon
 * and invoice through sub-screens that report back through onActivityResult. The pay button first
 * creates the order with HttpTask.orderForPay. The reply on mHandler stores orderNo and moves on
 * to either the Alipay config request or the WeChat pay request. On the Alipay path, message 2
 * stores the parameters and message 10000 signs the order and runs PayTask on a worker thread,
 * which posts its result to handler. Both handlers share orderNo, reality, discountUser, balance
 * and payWay, and both check isDestory.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.hor.model.ResponseModel;
import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.SettlementAdapter;
import com.seltevio.catalog.app.CoreHelper;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.CouponsModel;
import com.seltevio.catalog.model.InvoiceModel;
import com.seltevio.catalog.model.PayParametersModel;
import com.seltevio.catalog.model.ShippingAddressModel;
import com.seltevio.catalog.model.ShoppingCartModel;
import com.seltevio.catalog.model.WXPayModel;
import com.seltevio.catalog.utils.Arith;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.GAcitvity;
import com.seltevio.catalog.utils.NoEmojiEditTextDecorator;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Request codes PAY_WAY, BALANCE, COUPONS, INVOICE and ADDRESS start the sub-screens, and
 * onActivityResult matches them against the request code, accepting only resultCode 200 with
 * non-null data.
 */
public class SettlementActivity extends BaseActivity implements View.OnClickListener {
	/** 结算列表控件  */
	ListView lv_settlement;
	/** 支付按钮  */
	Button bt_settlement_pay;
	/****************结算列表头部*************/
	/** 收货人名字  */
	TextView tv_settlement_name;
	/** 收货人手机号  */
	TextView tv_settlement_phone;
	/** 收货人地址  */
	TextView tv_settlement_address;
	/** 支付方式  */
	TextView tv_settlement_pay_way;
	/** 余额  */
	TextView tv_settlement_balance;
	/** 优惠券  */
	TextView tv_settlement_coupons;
	/** 收货地址布局  */
	LinearLayout ll_settlement_address;
	/** 支付方式点击布局    */
	LinearLayout ll_settlement_pay_way;
	/** 余额点击布局  */
	LinearLayout ll_settlement_balance;
	/** 优惠券点击布局  */
	LinearLayout ll_settlement_coupons;
	/*********************头部控件结束*************************/
	
	/********************列表尾部控件***********************/
	/** 商品金额 */
 	TextView tv_settlement_price;
 	/** 运费 */
 	TextView tv_settlement_freight;
 	/** 优惠券 */
 	TextView tv_settlement_use_coupons;
 	/** 使用余额 */
 	TextView tv_settlement_balance_deduction;
 	/** 使用余额布局 */
 	private LinearLayout ll_balance_deduction;
 	/** 发票 */
 	TextView tv_settlement_invoice;
 	/** 实付金额 */
 	TextView tv_settlement_total_price;
 	/** 买家留言 */
 	EditText et_settlement_message;
 	/** 发票布局 */
 	LinearLayout ll_settlement_invoice;
 	
 	/**
 	 * Adapter for the copied cart items; init() sets its image width from the screen width before
 	 * attaching it.
 	 */
 	SettlementAdapter mSettlementAdapter;
 	/*********************尾部控件结束*************************/
 	
 	
 	/** 屏幕尺寸 */
 	int width;
 	/*****************几种类型*******************/
 	/** 支付方式 */
	private final int PAY_WAY=100;
	/** 余额 */
	private final int BALANCE=101;
	/** 优惠券 */
	private final int COUPONS=102;
	/** 发票 */
	private final int INVOICE=103;
	/** 收货地址 */
	private final int ADDRESS=104;
	/****************************************/
	
	/** 订单列表 */
	List<ShoppingCartModel> mList=new ArrayList<ShoppingCartModel>();
	/** 收货地址集合 */
	List<ShippingAddressModel> mAddressList;
	/** 收货地址 */
	ShippingAddressModel mShippingAddressModel;
	/** 发票 */
	InvoiceModel mInvoiceModel;
	/** 优惠券 */
	CouponsModel couponsModel;
	/** 订单信息 */
	PayParametersModel mPayParametersModel;
	/** 微信支付 */
	private IWXAPI api;
	/** 微信支付下单 */
	WXPayModel mWXPayModel;
	
	/**
	 * One Intent is reused for every sub-screen launch, so extras put for one target stay set when
	 * another is started; each case overwrites "data" before starting.
	 */
	Intent mIntent=new Intent();
	
	/** 支付方式 */
	String payWay="";
	/** 发票 */
	String invoice="";
	/** 收货地址编号 */
	String addressId="";
	/** 优惠券 */
	String discountUserId="";
	/** 购物车编号 */
	String shoppingCarId="";
	/** 买家留言 */
	String userMessage="";
	
	/** 余额 */
	double balance;
	/** 优惠券金额 */
	double discountUser;
	/** 商品金额 */
	double orderPay;
	/** 运费 */
	double freight=0;
	/** 实付金额 */
	double reality;
	/** 订单编号 */
	String orderNo="";
	/** 是否销毁 */
	private boolean isDestory;
	 /**
	  * getOrderInfo reads partner, seller and notify URL from mPayParametersModel; of these
	  * constants only RSA_PRIVATE is read in this class, by sign().
	  */
	 public static final String PARTNER = "";

	    /** 商户收款账号 */
	    public static final String SELLER = "";

	    /** 商户私钥，pkcs8格式 */
	    public static final String RSA_PRIVATE="YOUR_RSA_PRIVATE_KEY" ;

	    /** 支付宝公钥 */
	    public static final String RSA_PUBLIC = "";

	    /**
	     * what-code for the raw PayTask.pay result that the worker thread sends to handler.
	     */
	    private static final int SDK_PAY_FLAG = 1;

	    /**
	     * what-code that handler shows as a check-result dialog, with msg.obj appended to the
	     * text.
	     */
	    private static final int SDK_CHECK_FLAG = 2;

	

	/** 获取通知 */
	private Handler handler = new Handler() {
		// Runs on the thread that created the handler, the UI thread when the activity's fields
		// are initialised, so dialogs can be shown here even though the result comes from the pay
		// thread.
		public void handleMessage(Message msg) {
			if (!isDestory) {
				switch (msg.what) {
				case SDK_PAY_FLAG: {
					// PayResult splits the raw string returned by PayTask.pay so the status code
					// can be compared.
					PayResult payResult = new PayResult((String) msg.obj);
					// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
					if (TextUtils.equals(resultStatus, "9000")) {
						// On success the delayed runnable clears the shared cart model, closes
						// this screen and opens the pay-entry screen with status 0.
						final Dialog dialogTip=DialogTip.blackTip(SettlementActivity.this, "支付成功");
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								dialogTip.dismiss();
								Contants.shoppingCartListModel=null;
								finish();
								GAcitvity.goWXPayEntry(mContext,1,0);
							}
						}, Contants.dialogTimeShort);
						
					} else {
						// 判断resultStatus 为非“9000”则代表可能支付失败
						// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
						if (TextUtils.equals(resultStatus, "8000")) {
							// The pending status only shows a dialog and keeps the screen open;
							// orderNo is already set, so pressing pay again skips order creation
							// and requests payment directly.
							final Dialog dialogTip=DialogTip.blackTip(SettlementActivity.this, "支付结果确认中");
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									dialogTip.dismiss();
								}
							}, Contants.dialogTimeShort);
						} else {
							// Logs the raw status before the failure path.
							L.i("resultStatus="+resultStatus);
							// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
							final Dialog dialogTip=DialogTip.blackTip(SettlementActivity.this, "支付失败");
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									dialogTip.dismiss();
									Contants.shoppingCartListModel=null;
									finish();
									// Failure ends like success, but passes -1 to the pay-entry
									// screen; the cart model is still cleared.
									GAcitvity.goWXPayEntry(mContext,1,-1);
								}
							}, Contants.dialogTimeShort);
							
						}
					}
					break;
				}
				case SDK_CHECK_FLAG: {
					// String concatenation turns msg.obj into text, giving "null" when it is null.
					final Dialog dialogTip=DialogTip.blackTip(SettlementActivity.this, "检查结果为：" + msg.obj);
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip.dismiss();
						}
					}, Contants.dialogTimeShort);
					break;
				}
				default:
					break;
				}
			}
		};
	};
	


	@Override
	protected String getPageTitle() {
		return "结算";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_settlement;
	}

	/**
	 * initView must run first because setView and init use the views it finds; init also starts
	 * the address request whose reply is checked against isDestory.
	 */
	@Override
	protected void initChild(Bundle savedInstanceState) {
		initView();
		setView();
		init();
		isDestory=false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only handleMessage reads this flag; Runnables queued with postDelayed still run after
		// destroy.
		isDestory=true;
	}

	/**
	 * 初始化控件
	 */
	private void initView(){
		lv_settlement=(ListView) findViewById(R.id.lv_settlement);
		bt_settlement_pay=(Button) findViewById(R.id.bt_settlement_pay);
		// The header is inflated without a parent and added to the list, so it scrolls with the
		// items.
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
		View layoutHead = layoutInflater.inflate(R.layout.item_settlement_list_head, null);
		tv_settlement_name=(TextView) layoutHead.findViewById(R.id.tv_settlement_name);
		tv_settlement_phone=(TextView) layoutHead.findViewById(R.id.tv_settlement_phone);
		tv_settlement_address=(TextView) layoutHead.findViewById(R.id.tv_settlement_address);
		tv_settlement_pay_way=(TextView) layoutHead.findViewById(R.id.tv_settlement_pay_way);
		tv_settlement_balance=(TextView) layoutHead.findViewById(R.id.tv_settlement_balance);
		tv_settlement_coupons=(TextView) layoutHead.findViewById(R.id.tv_settlement_coupons);
		ll_settlement_address=(LinearLayout) layoutHead.findViewById(R.id.ll_settlement_address);
		ll_settlement_pay_way=(LinearLayout) layoutHead.findViewById(R.id.ll_settlement_pay_way);
		ll_settlement_balance=(LinearLayout) layoutHead.findViewById(R.id.ll_settlement_balance);
		ll_settlement_coupons=(LinearLayout) layoutHead.findViewById(R.id.ll_settlement_coupons);
		// Added before init() calls setAdapter, which older ListView versions require for header
		// and footer views.
		lv_settlement.addHeaderView(layoutHead);
		
		layoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
		View layoutFoot = layoutInflater.inflate(R.layout.item_settlement_list_foot, null);
		// The footer's coupon row goes to the same onClick case as the header's coupon row.
		layoutFoot.findViewById(R.id.ll_coupons).setOnClickListener(this);
		ll_balance_deduction=(LinearLayout) layoutFoot.findViewById(R.id.ll_balance_deduction);
		tv_settlement_price=(TextView) layoutFoot.findViewById(R.id.tv_settlement_price);
		tv_settlement_freight=(TextView) layoutFoot.findViewById(R.id.tv_settlement_freight);
		tv_settlement_use_coupons=(TextView) layoutFoot.findViewById(R.id.tv_settlement_use_coupons);
		tv_settlement_invoice=(TextView) layoutFoot.findViewById(R.id.tv_settlement_invoice);
		tv_settlement_total_price=(TextView) layoutFoot.findViewById(R.id.tv_settlement_total_price);
		tv_settlement_balance_deduction=(TextView) layoutFoot.findViewById(R.id.tv_settlement_balance_deduction);
		ll_settlement_invoice=(LinearLayout) layoutFoot.findViewById(R.id.ll_settlement_invoice);
		// Field declared near the end of the class; useCouponse writes to it, so it must be set
		// here first.
		tv_coupons_des =  (TextView) layoutFoot.findViewById(R.id.tv_coupons_des);
		
		et_settlement_message=(EditText) layoutFoot.findViewById(R.id.et_settlement_message);
		NoEmojiEditTextDecorator.parse(et_settlement_message,mContext);

		// Reads the first filter already on the field and appends a 60-character limit. setFilters
		// replaces the whole array, so any filter after index 0 is dropped, and an empty array
		// throws.
		et_settlement_message.setFilters(new InputFilter[]{et_settlement_message.getFilters()[0],
				new InputFilter.LengthFilter(60)});
		lv_settlement.addFooterView(layoutFoot);
	}
	
	/**
	 * 设置控件
	 */
	private void setView(){
		ll_settlement_address.setOnClickListener(this);
		ll_settlement_pay_way.setOnClickListener(this);
		ll_settlement_balance.setOnClickListener(this);
		ll_settlement_coupons.setOnClickListener(this);
		ll_settlement_invoice.setOnClickListener(this);
		bt_settlement_pay.setOnClickListener(this);
		// Stores a Boolean tag on the pay button.
		bt_settlement_pay.setTag(true);
	}
	
	/**
	 * 初始化各种数据
	 */
	private void init(){
		// Screen width in pixels, used later for the item image size; for example, 1080 px gives
		// floor(1080 × 0.213) = 230.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;

		// Requires Contants.shoppingCartListModel to be non-null; the pay handlers set it to null
		// once a payment finishes.
		List<ShoppingCartModel> list=Contants.shoppingCartListModel.getList();
		for (int i = 0; i < list.size(); i++) {
			if(!list.get(i).isSelete()){
				mList.add(list.get(i));
				// Builds a comma-separated id list such as "12,15,"; the trailing comma is cut off
				// further down.
				shoppingCarId+=list.get(i).getId()+",";
				// Line total from string fields, for example count "2" and price "9.9" giving
				// 19.8, added into orderPay through Arith; a non-numeric string throws
				// NumberFormatException.
				double temp = Arith.mul(Double.parseDouble(list.get(i).getCount()), Double.parseDouble(list.get(i).getSalesPrice()));
				orderPay=Arith.add(orderPay,temp);
			}
		}
		// Freight is fixed at zero, so every total below equals the goods amount minus deductions.
		freight=0.00;
		tv_settlement_price.setText("¥"+ CoreHelper.subZeroAndDot(""+orderPay));
		tv_settlement_freight.setText("" + CoreHelper.subZeroAndDot(""+freight));
		tv_settlement_use_coupons.setText(CoreHelper.subZeroAndDot("-"+discountUser));

		// balance is still 0 on first entry, so the deduction row starts hidden until
		// BalanceActivity returns a value.
		if(balance == 0.00){
			ll_balance_deduction.setVisibility(View.GONE);
		}
		else{
			ll_balance_deduction.setVisibility(View.VISIBLE);
		}
		tv_settlement_balance_deduction.setText(CoreHelper.subZeroAndDot("-"+balance));
		// The first total has no coupon or balance; useCouponse or the balance result recompute
		// it.
		reality=orderPay+freight;
		tv_settlement_total_price.setText("¥"+CoreHelper.subZeroAndDot(""+reality));
		// Defaults the pay way to Alipay, so the empty pay-way check passes unless PayWayActivity
		// returns an empty value.
		tv_settlement_pay_way.setText("支付宝");
		payWay="支付宝";
		// At least one item must pass the filter above; otherwise shoppingCarId is "" and
		// substring(0, -1) throws.
		shoppingCarId=shoppingCarId.substring(0, shoppingCarId.length()-1);
		mSettlementAdapter=new SettlementAdapter(mContext,mList);
		mSettlementAdapter.setImgWidth((int)Math.floor(width * 0.213),1.18);
		lv_settlement.setAdapter(mSettlementAdapter);
		// The reply arrives on mHandler as what 100, which fills in the default address.
		HttpTask.addressList(mContext,mHandler,false,Contants.user.getTokenName());
		
		// A coupon passed in by the caller is applied at once, updating discountUser and the
		// totals.
		couponsModel =(CouponsModel)getIntent().getSerializableExtra("coupons");
		if(couponsModel!=null)useCouponse();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.bt_settlement_pay:
			// "".equals(null) is false, so a null payWay is still caught by the second test.
			if("".equals(payWay)||payWay==null){//支付方式为空
				final Dialog dialogTip=DialogTip.blackTip(SettlementActivity.this, "请选择支付方式");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
				break;
			}else if("".equals(addressId)){//收货地址为空
				final Dialog dialogTip=DialogTip.blackTip(SettlementActivity.this, "请先选择收货地址");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
				break;
			}else if("".equals(payWay)){
				final Dialog dialogTip=DialogTip.blackTip(SettlementActivity.this, "请先选择支付方式");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
				break;
			}
			// Recomputes the payable amount rounded to two places; for example, goods 100, freight
			// 0, coupon 20 and balance 30.5 give 49.5.
			reality=Double.parseDouble(Arith.keepTwo(Arith.sub(Arith.sub(Arith.add(orderPay,freight),discountUser),balance)));//计算实价
			if(orderPay<0){
				final Dialog dialogTip=DialogTip.blackTip(SettlementActivity.this, "商品金额不能少于0");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
				break;
			}else
			if(reality<0){
				final Dialog dialogTip=DialogTip.blackTip(SettlementActivity.this, "实付金额不能少于0");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
				break;
			}else if("".equals(shoppingCarId)){
				final Dialog dialogTip=DialogTip.blackTip(SettlementActivity.this, "订单信息有误");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
				break;
			} else if(FastClick.isFastPayClick()){
				userMessage=et_settlement_message.getText().toString();
				//下单
				if("".equals(orderNo)){
					// Amounts are sent as Java double strings, so a balance of 0 goes as "0.0" and
					// 49.5 as "49.5".
					HttpTask.orderForPay(mContext,mHandler,false,Contants.user.getTokenName(),addressId,balance+"", discountUserId, shoppingCarId, orderPay+"", reality+"", invoice, userMessage);
				}else{//支付
					if("支付宝".equals(payWay)){//支付宝
						HttpTask.getAlipayConfig(mContext,mHandler,false);
					}else if("微信".equals(payWay)){//微信
						HttpTask.payRequest(mContext,mHandler,false,orderNo);
					}
					else{
						final Dialog dialogTip=DialogTip.blackTip(SettlementActivity.this, "请选择支付方式");
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								dialogTip.dismiss();
							}
						}, Contants.dialogTimeShort);
						break;
					}
				}
			}else{
				final Dialog dialogTip=DialogTip.blackTip(SettlementActivity.this, "支付操作正在进行，请耐心等待操作完成");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
				break;
			}
			
			break;
		case R.id.ll_coupons:
		case R.id.ll_settlement_coupons:
			// A non-null model is always put as the "data" extra, even when no coupon has been
			// chosen.
			if(couponsModel==null) couponsModel=new CouponsModel();
			mIntent.setClass(mContext, CouponsActivity.class);
			mIntent.putExtra("data", couponsModel);
			// Passes the goods amount, without freight or deductions, as a string.
			mIntent.putExtra("money",""+orderPay);
			mIntent.putExtra("isBuy",true);
			startActivityForResult(mIntent, COUPONS);
			break;
		case R.id.ll_settlement_invoice:
			if(mInvoiceModel==null) mInvoiceModel=new InvoiceModel();
			mIntent.setClass(mContext, InvoiceActivity.class);
			mIntent.putExtra("data", mInvoiceModel);
			startActivityForResult(mIntent, INVOICE);
			break;
		case R.id.ll_settlement_address:
			mIntent.setClass(mContext, ShippingAddressListActivity.class);
			mIntent.putExtra("data", mShippingAddressModel);
			mIntent.putExtra("is", false);// mIntent may still hold the pay way's "is" true, which stops picking
			startActivityForResult(mIntent, ADDRESS);
			break;
		case R.id.ll_settlement_pay_way:
			mIntent.setClass(mContext, PayWayActivity.class);
			// Passes the current pay way so the picker can show it.
			mIntent.putExtra("data", payWay);
			mIntent.putExtra("is", true);
			startActivityForResult(mIntent, PAY_WAY);
			break;
		case R.id.ll_settlement_balance:
			mIntent.setClass(mContext, BalanceActivity.class);
			// Passes the current balance and goods amount as strings; the result comes back as a
			// string in "data".
			mIntent.putExtra("data", ""+balance);
			mIntent.putExtra("price", ""+orderPay);
			startActivityForResult(mIntent, BALANCE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getOrderInfo(String subject, String body, String price) {

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + mPayParametersModel.getPartner() + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + mPayParametersModel.getSellerEmail() + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + orderNo + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"商品名称" + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"商品价格" + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + mPayParametersModel.getNotifyUrl() + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		// Builds key="value" pairs joined by '&'. mPayParametersModel must already hold the reply
		// from message 2, or this throws NullPointerException. The subject and body arguments are
		// not read; fixed text is sent, and price becomes total_fee.
		return orderInfo;
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		// Appended after the signature in payInfo, so it is not part of the signed content.
		return "sign_type=\"RSA\"";
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		// Signs exactly the string getOrderInfo returned, before the sign and sign_type pairs are
		// added.
		return SignUtils.sign(content, RSA_PRIVATE);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		L.i("返回="+requestCode+" "+resultCode+" "+data);
		// Each block tests its own request code and needs resultCode 200 and non-null data; a
		// cancelled sub-screen changes nothing.
		if(200==resultCode&&PAY_WAY==requestCode&&data!=null){
			payWay=data.getStringExtra("data");
			tv_settlement_pay_way.setText(payWay);
		}
		if(200==resultCode&&BALANCE==requestCode&&data!=null){
			// A missing or empty value clears the balance deduction to 0.
			if(data.getStringExtra("data")==null || "".equals(data.getStringExtra("data"))){
				balance = 0;
			}else{
				balance = Double.parseDouble(data.getStringExtra("data"));
			}
			if(balance == 0){
				tv_settlement_balance.setText("");//余额  
			}
			// reality is not clamped, so a negative value stays stored and the pay button refuses
			// it.
			reality=Double.parseDouble(Arith.keepTwo(Arith.sub(Arith.sub(Arith.add(orderPay,freight),discountUser),balance)));//计算实价
			// The shown total uses the unrounded difference and shows "¥ 0" when it is negative;
			// for example, goods 50, coupon 20 and balance 40 give -10.
			if((orderPay-discountUser-balance)<0){
				tv_settlement_total_price.setText("¥ 0");
			}else{
				// Formats to two decimals, for example 49.5 as "49.50", before subZeroAndDot.
				DecimalFormat df   = new DecimalFormat("######0.00");   
				tv_settlement_total_price.setText("¥"+ CoreHelper.subZeroAndDot(df.format(orderPay-discountUser-balance)));
			}

			if(balance == 0){
				ll_balance_deduction.setVisibility(View.GONE);
			}
			else{
				ll_balance_deduction.setVisibility(View.VISIBLE);
			}
			tv_settlement_balance_deduction.setText(CoreHelper.subZeroAndDot("-"+balance));
			tv_settlement_balance.setText(balance+"元");//余额
		}
		if(200==resultCode&&COUPONS==requestCode&&data!=null){
			couponsModel=(CouponsModel)data.getSerializableExtra("data");
			useCouponse();
		}
		if(200==resultCode&&INVOICE==requestCode&&data!=null){
			mInvoiceModel=(InvoiceModel)data.getSerializableExtra("data");
			// A null model or empty invoice text clears the invoice; the early return only skips
			// the address block, which cannot match this request code.
			if(mInvoiceModel==null || "".equals(mInvoiceModel.getInvoice())){
				invoice="";
				tv_settlement_invoice.setText("");//发票
				return;
			}
			// Sends the invoice head to the order request but shows the invoice text.
			invoice=mInvoiceModel.getInvoiceHead();
			tv_settlement_invoice.setText(mInvoiceModel.getInvoice());//发票
		}
		if(200==resultCode&&ADDRESS==requestCode&&data!=null){
			mShippingAddressModel=(ShippingAddressModel)data.getSerializableExtra("data");
			// When no address comes back, the list is fetched again so the what-100 reply can
			// restore the default address.
			if(mShippingAddressModel==null || "".equals(mShippingAddressModel.getId())){//收货地址为空
				addressId="";
				tv_settlement_name.setText("");//收货人名字  
				tv_settlement_phone.setText("");//收货人手机号  
				tv_settlement_address.setText("");//收货人地址  
				HttpTask.addressList(mContext,mHandler,false,Contants.user.getTokenName());
			}else{
				addressId=mShippingAddressModel.getId();
				tv_settlement_name.setText(mShippingAddressModel.getName());//收货人名字  
				tv_settlement_phone.setText(mShippingAddressModel.getPhone());//收货人手机号  
				tv_settlement_address.setText(mShippingAddressModel.getProvince()+mShippingAddressModel.getCity()+mShippingAddressModel.getDistrict()+mShippingAddressModel.getAddress());//收货人地址  
			}
		}
	}
	
	/**
	 * Applies couponsModel to discountUser and discountUserId and refreshes both coupon labels and
	 * the totals, both from init() and after CouponsActivity returns.
	 */
	private void useCouponse(){
		if(couponsModel==null || "".equals(couponsModel.getFaceValue()) || couponsModel.getFaceValue()==null){
			discountUser=0;
			discountUserId="";
			tv_coupons_des.setText("");//优惠券描述
			tv_settlement_coupons.setText("");//优惠券  
		}else{
			// The face value must parse as a double, or NumberFormatException is thrown.
			discountUser=Double.parseDouble(couponsModel.getFaceValue());
			discountUserId=couponsModel.getId();
			tv_coupons_des.setVisibility(View.VISIBLE);
			tv_coupons_des.setText("已选"+couponsModel.getFaceValue()+"券");//优惠券描述


			tv_settlement_coupons.setText(couponsModel.getFaceValue()+"元代金券");//优惠券
		}
		// Same total as the balance path: goods plus freight minus coupon minus balance, rounded
		// to two places; for example, 100 - 20 - 0 gives 80.
		reality=Double.parseDouble(Arith.keepTwo(Arith.sub(Arith.sub(Arith.add(orderPay, freight),discountUser),balance)));//计算实价
		if((orderPay-discountUser-balance)<0){
			tv_settlement_total_price.setText("¥ 0");
		}else{
			DecimalFormat df   = new DecimalFormat("######0.00");   
			tv_settlement_total_price.setText("¥"+CoreHelper.subZeroAndDot(df.format((orderPay-discountUser-balance))));
		}
		// Shows the coupon deduction with a leading minus sign.
		tv_settlement_use_coupons.setText(CoreHelper.subZeroAndDot("-"+discountUser));
	}
	/**
	 * 获取通知
	 */
	Handler mHandler=new Handler(){
		// Receives HttpTask replies by what-code; message 2 also re-posts itself as 10000 to start
		// signing.
		public void handleMessage(android.os.Message msg) {
			if(!isDestory){
			switch (msg.what) {
			case 3://微信支付下单
				mWXPayModel=(WXPayModel) msg.obj;
				L.i(mWXPayModel.toString());
				// The API object is created again for every WeChat reply; the version check below
				// compares against the SDK's supported API level.
				api=WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
				// 微信客户端支持支付的最低版本
				boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
				if(isPaySupported){
					try{
						PayReq req=new PayReq();
						req.appId = "YOUR_WECHAT_APP_ID";
						req.partnerId=mWXPayModel.getPartnerid();
						req.prepayId=mWXPayModel.getPrepayid();
						req.nonceStr=mWXPayModel.getNoncestr();
						req.timeStamp=mWXPayModel.getTimestamp();
						req.packageValue = "Sign=WXPay";
						req.sign=mWXPayModel.getSign();
 
						api.registerApp("YOUR_WECHAT_APP_ID");
						api.sendReq(req);
						// Clears the cart and closes after 4 seconds without waiting for a WeChat
						// result; an exception from building or sending the request is only
						// logged.
						Contants.shoppingCartListModel=null;
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						}, 4000);
					}catch(Exception e){
						Log.e("PAY_GET", "异常："+e.getMessage());
					}
				}
				else{
					final Dialog dialogTip=DialogTip.blackTip(SettlementActivity.this, "您的微信版本不支持微信支付，请下载最新版的微信后再试");
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip.dismiss();
						}
					}, Contants.dialogTimeShort);
				}
				break;
			case 2://支付宝支付下单
				mPayParametersModel=(PayParametersModel)msg.obj;
				// Replaces the local msg with a new message so the Alipay step runs in a later
				// pass of this handler.
				msg = new Message();
				msg.what = 10000;
				mHandler.sendMessage(msg);
				
				break;
			case 100://收货地址
				mAddressList=(List<ShippingAddressModel>) msg.obj;
				if(mAddressList!=null && mAddressList.size()>0){
					for (int i = 0; i < mAddressList.size(); i++) {
						// Picks the entry marked "1"; if more than one is marked, the last one
						// wins, and with none the address stays empty.
						if("1".equals(mAddressList.get(i).getIsDefault())){
							mShippingAddressModel=mAddressList.get(i);
							L.i("addressId="+mShippingAddressModel.getId());
							addressId=mShippingAddressModel.getId();
							tv_settlement_name.setText(mShippingAddressModel.getName());//收货人名字  
							tv_settlement_phone.setText(mShippingAddressModel.getPhone());//收货人手机号  
							tv_settlement_address.setText(mShippingAddressModel.getProvince()+mShippingAddressModel.getCity()+mShippingAddressModel.getDistrict()+mShippingAddressModel.getAddress());//收货人地址  
						}
					}
				}
				break;
			case 7003:
				final ResponseModel rm2=(ResponseModel)msg.obj;
				// Shows the server's message from the ResponseModel reply.
				final Dialog dialogTip2=DialogTip.blackTip(SettlementActivity.this,rm2.getMessage());
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip2.dismiss();
					}
				}, Contants.dialogTimeShort);
				break;
			case 7001:
				ResponseModel rm=(ResponseModel)msg.obj;
				final Dialog dialogTip=DialogTip.blackTip(SettlementActivity.this,rm.getMessage());
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
				break;
			case 1://下单
				// Stores the new order number so later pay presses skip order creation.
				orderNo=(String) msg.obj;
				// A total of exactly 0 is treated as already paid, with no payment SDK call.
				if(reality==0){//免费订单
					final Dialog dialogTip3=DialogTip.blackTip(SettlementActivity.this, "支付成功");
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip3.dismiss();
							Contants.shoppingCartListModel=null;
							finish();
							GAcitvity.goWXPayEntry(mContext,1,0);
						}
					}, Contants.dialogTimeShort);
					return;
				}
				// Chooses the next request from payWay, as the pay button does when an order
				// already exists.
				if("支付宝".equals(payWay)){//支付宝
					HttpTask.getAlipayConfig(mContext,mHandler,false);
				}else if("微信".equals(payWay)){//微信
					HttpTask.payRequest(mContext,mHandler,false,orderNo);
				}
				else{
					final Dialog dialogTip4=DialogTip.blackTip(SettlementActivity.this, "请选择支付方式");
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip4.dismiss();
						}
					}, Contants.dialogTimeShort);

					break;
				}

		        // Set only after a payment request was sent; the unknown pay-way branch breaks
		        // before reaching it.
		        Contants.isNewPay =true;

				break;
			
			// 发起支付宝支付
			case 10000: {

				// Uses the current reality as total_fee; for example, 49.5 is sent as "49.5".
				String orderInfo = getOrderInfo("", "", reality+"");

				/**
				 * 特别注意，这里的签名逻辑需要放在服务端，切勿将私钥泄露在代码中！
				 */
				String sign = sign(orderInfo);
				// Only the signature is URL-encoded; on an encoding error the unencoded signature
				// is kept.
				try {
					/**
					 * 仅需对sign 做URL编码
					 */
					sign = URLEncoder.encode(sign, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				/**
				 * 完整的符合支付宝参数规范的订单信息
				 */
				final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

				// PayTask.pay blocks until the user finishes, so it runs on a new thread and
				// returns the result to handler as SDK_PAY_FLAG.
				Runnable payRunnable = new Runnable() {

					@Override
					public void run() {
						// 构造PayTask 对象
						PayTask alipay = new PayTask(SettlementActivity.this);
						// 调用支付接口，获取支付结果
						String result = alipay.pay(payInfo, true);

						Message msg = new Message();
						msg.what = SDK_PAY_FLAG;
						msg.obj = result;
						handler.sendMessage(msg);
					}
				};

				// 必须异步调用
				Thread payThread = new Thread(payRunnable);
				payThread.start();
				break;
			}
	         case 5000:  //退出
	        	 // Shows the exit dialog for what-code 5000.
	        	 DialogTip.exitTip(mContext);
	             break;
			default:
				break;
			}
			}
		}
	};

	/**
	 * Coupon description label from the footer, shown once a coupon with a face value is applied.
	 */
	private TextView tv_coupons_des;

	@Override
	public void onResume(){
		super.onResume();
		// Umeng page tracking; onResume and onPause must stay paired.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
