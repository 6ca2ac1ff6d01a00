/*
 * Shows one order's details. It reads the serialized order and an origin code from the launching
 * intent, then fills the recipient, time, amount and first-item views, and sets the two bottom
 * buttons' labels and visibility from that code. Button clicks branch on the same code: pay after
 * stock and amount checks, open the logistics or product pages, or show a confirmation dialog
 * whose confirm button starts a delete-order or confirm-receipt request. Those requests answer
 * through mHandler, which dismisses the shared progress dialog and then shows a short tip, calls
 * DialogTip.exitTip, or sets Contants.pay and finishes. isDestory, set in onDestroy, makes the
 * handler ignore messages that arrive late.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hor.utils.DiaUts;
import com.hor.utils.MyHttpUtils;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.MakeOrdeModel;
import com.seltevio.catalog.model.OrderModel;
import com.seltevio.catalog.model.User;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.seltevio.catalog.ui.inputexpress.InputExpressActivity;
import com.seltevio.catalog.utils.Arith;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

	TextView tv_make_orde_number, tv_make_orde_name, tv_make_orde_phone, tv_make_orde_address;
	TextView tv_make_orde_total_money, tv_make_orde_freight, tv_make_orde_actual_money, tv_make_orde_time;
	TextView tv_make_orde_courier_name, tv_make_orde_courier, tv_make_orde_coupons, tv_make_orde_deduction;
	ImageView img_make_orde_portrait;
	LinearLayout ll_make_orde_number, ll_make_orde_payment, ll_make_orde_courier;
	Button bt_make_orde_cancel;
	Button bt_make_orde_submit;
	/**
	 * The order's line items. init replaces a null list with an empty one, so later code can call
	 * size() and isEmpty() on it. Only the first item is drawn in the goods block.
	 */
	List<MakeOrdeModel> items;
	/**
	 * Read from the intent extra "model". init dereferences it at once, so the activity must be
	 * started with that extra.
	 */
	OrderModel mOrderModel;

	int size = 0, width;
	User user = Contants.user;
	/**
	 * Origin code from the intent extra "data". The values "1" to "5" choose the bottom buttons
	 * and the click behaviour. Null or any other value leaves both buttons as the layout defines
	 * them, and their clicks do nothing.
	 */
	String isOrigin = "";
	String orderNo = "";
	String reality="";

	private TextView tv_my_order_name;
	private TextView tv_my_order_article, tv_my_order_k;
	private ImageView img_my_order_big, img_my_order_color;
	private TextView tv_my_order_num, tv_my_order_size;
	private TextView tv_my_order_preferential, tv_my_order_original, tv_my_order_one_price;
	private Button bt_list_order_return;
	private TextView tv_list_order_return;
	private LinearLayout llGoodsMessage;
	/**
	 * Set true in onDestroy so mHandler drops messages that arrive after the activity is gone.
	 */
	private boolean isDestory;

	@Override
	protected String getPageTitle() {
		return "订单详情";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_order_details;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		// The order matters. initView looks up the views, setView attaches the button listeners,
		// and init writes order data into those views. Running init first would dereference null
		// view fields.
		initView();
		setView();
		init();
		isDestory = false;
	}

	private void initView() {
		tv_make_orde_number = (TextView) findViewById(R.id.tv_make_orde_number);
		tv_make_orde_name = (TextView) findViewById(R.id.tv_make_orde_name);
		tv_make_orde_phone = (TextView) findViewById(R.id.tv_make_orde_phone);
		tv_make_orde_address = (TextView) findViewById(R.id.tv_make_orde_address);

		tv_make_orde_total_money = (TextView) findViewById(R.id.tv_make_orde_total_money);
		tv_make_orde_freight = (TextView) findViewById(R.id.tv_make_orde_freight);
		tv_make_orde_actual_money = (TextView) findViewById(R.id.tv_make_orde_actual_money);
		tv_make_orde_time = (TextView) findViewById(R.id.tv_make_orde_time);

		tv_make_orde_courier_name = (TextView) findViewById(R.id.tv_make_orde_courier_name);
		tv_make_orde_courier = (TextView) findViewById(R.id.tv_make_orde_courier);
		tv_make_orde_coupons = (TextView) findViewById(R.id.tv_make_orde_coupons);
		tv_make_orde_deduction = (TextView) findViewById(R.id.tv_make_orde_deduction);

		img_make_orde_portrait = (ImageView) findViewById(R.id.img_make_orde_portrait);

		ll_make_orde_number = (LinearLayout) findViewById(R.id.ll_make_orde_number);
		ll_make_orde_payment = (LinearLayout) findViewById(R.id.ll_make_orde_payment);
		ll_make_orde_courier = (LinearLayout) findViewById(R.id.ll_make_orde_courier);

		bt_make_orde_submit = (Button) findViewById(R.id.bt_make_orde_submit);
		bt_make_orde_cancel = (Button) findViewById(R.id.bt_make_orde_cancel);
		llGoodsMessage = (LinearLayout) findViewById(R.id.ll_goods_message);
		// This click is handled by onClick, which opens either the commodity list or a single
		// product page depending on the item count.
		llGoodsMessage.setOnClickListener(this);
		initGoodView();
	}

	private void initGoodView() {
		tv_my_order_name = (TextView) findViewById(R.id.tv_my_order_name);
		tv_my_order_article = (TextView) findViewById(R.id.tv_my_order_article);

		bt_list_order_return = (Button) findViewById(R.id.bt_list_order_return);
		tv_list_order_return = (TextView) findViewById(R.id.tv_list_order_return);

		img_my_order_color = (ImageView) findViewById(R.id.img_my_order_color);
		tv_my_order_num = (TextView) findViewById(R.id.tv_my_order_num);
		tv_my_order_size = (TextView) findViewById(R.id.tv_my_order_size);

		tv_my_order_k = (TextView) findViewById(R.id.tv_my_order_k);
		tv_my_order_preferential = (TextView) findViewById(R.id.tv_my_order_preferential);
		tv_my_order_original = (TextView) findViewById(R.id.tv_my_order_original);
		tv_my_order_one_price = (TextView) findViewById(R.id.tv_my_order_one_price);

		img_my_order_big = (ImageView) findViewById(R.id.img_my_order_big);
	}

	/**
	 * Fills the goods block for one item. type is the order-level type code from
	 * OrderModel.getType, while each status check reads the item's own status. Together they
	 * decide whether the return button or the status label is shown, and what text it carries. For
	 * example, type "2" with status "1" hides the button and shows "退款中..." (refund in progress)
	 * in the label.
	 */
	private void initGoodData(final MakeOrdeModel mMakeOrdeModel, final String type) {
		tv_my_order_name.setText(mMakeOrdeModel.getProductName());
		tv_my_order_size.setText(mMakeOrdeModel.getSize());
		tv_my_order_num.setText("x" + mMakeOrdeModel.getCount());
		tv_my_order_one_price.setText("￥" + mMakeOrdeModel.getTotalPrice());
		tv_my_order_article.setText(mMakeOrdeModel.getProductNo());
		MyHttpUtils httpUtils = new MyHttpUtils(mContext);
		httpUtils.showImage(mMakeOrdeModel.getProductImage(), img_my_order_big, R.drawable.ic_error);
		httpUtils.showImage(mMakeOrdeModel.getColourUrl(), img_my_order_color, R.drawable.ic_error);

		if ("2".equals(type)) {
			bt_list_order_return.setVisibility(View.VISIBLE);
			if ("0".equals(mMakeOrdeModel.getStatus())) {
				tv_list_order_return.setVisibility(View.GONE);
				bt_list_order_return.setVisibility(View.VISIBLE);

			} else if ("1".equals(mMakeOrdeModel.getStatus())) {
				tv_list_order_return.setVisibility(View.VISIBLE);
				bt_list_order_return.setVisibility(View.GONE);
				if ("2".equals(type) || "3".equals(type)) {
					tv_list_order_return.setText("退款中...");
				} else if ("4".equals(type)) {
					tv_list_order_return.setText("申请中...");
				}

			} else if ("2".equals(mMakeOrdeModel.getStatus())) {
				tv_list_order_return.setVisibility(View.VISIBLE);
				bt_list_order_return.setVisibility(View.GONE);
				if ("2".equals(type) || "3".equals(type)) {
					// 退款成功
					tv_list_order_return.setText("退款成功");
				} else if ("4".equals(type)) {
					tv_list_order_return.setText("退款成功");
				}
			}
		} else if ("4".equals(type)) {
			// For type "4" the button first reads "售后" (after-sales). Statuses "0" to "6" keep the
			// button visible, hide the label, and relabel the button for statuses "1" to "6". An
			// unrecognised status keeps the "售后" text.
			bt_list_order_return.setVisibility(View.VISIBLE);
			bt_list_order_return.setText("售后");
			if ("0".equals(mMakeOrdeModel.getStatus())) {
				tv_list_order_return.setVisibility(View.GONE);
				bt_list_order_return.setVisibility(View.VISIBLE);
			} else if ("1".equals(mMakeOrdeModel.getStatus())) {
				tv_list_order_return.setVisibility(View.GONE);
				bt_list_order_return.setVisibility(View.VISIBLE);
				bt_list_order_return.setText("申请中...");
			} else if ("2".equals(mMakeOrdeModel.getStatus())) {
				tv_list_order_return.setVisibility(View.GONE);
				bt_list_order_return.setVisibility(View.VISIBLE);
				bt_list_order_return.setText("审核通过");
			} else if ("3".equals(mMakeOrdeModel.getStatus())) {
				tv_list_order_return.setVisibility(View.GONE);
				bt_list_order_return.setVisibility(View.VISIBLE);
				bt_list_order_return.setText("审核未通过");
			} else if ("4".equals(mMakeOrdeModel.getStatus())) {
				tv_list_order_return.setVisibility(View.GONE);
				bt_list_order_return.setVisibility(View.VISIBLE);
				bt_list_order_return.setText("快递待核实");
			} else if ("5".equals(mMakeOrdeModel.getStatus())) {
				tv_list_order_return.setVisibility(View.GONE);
				bt_list_order_return.setVisibility(View.VISIBLE);
				bt_list_order_return.setText("退款成功");
			} else if ("6".equals(mMakeOrdeModel.getStatus())) {
				tv_list_order_return.setVisibility(View.GONE);
				bt_list_order_return.setVisibility(View.VISIBLE);
				bt_list_order_return.setText("核实未通过");
			}
		} else if("5".equals(type)){
            // For type "5" only item status "2" changes anything, showing "退款成功" (refund
            // succeeded) on the button. Any other status leaves the button as the layout defines
            // it.
            if ("2".equals(mMakeOrdeModel.getStatus())) {
                tv_list_order_return.setVisibility(View.GONE);
                bt_list_order_return.setVisibility(View.VISIBLE);
                bt_list_order_return.setText("退款成功");
            }
        } else {
			// Any type other than "2", "4" or "5" hides the return button.
			bt_list_order_return.setVisibility(View.GONE);
		}
		// isPrivilege "2" shows both prices and the tv_my_order_k view. For example, privilege
		// price 59 and tag price 99 give "优惠价￥59" and text starting "原价￥99". Any other value hides
		// all three views.
		if ("2".equals(mMakeOrdeModel.getIsPrivilege())) {
			tv_my_order_preferential.setVisibility(View.VISIBLE);
			tv_my_order_preferential.setText("优惠价￥" + mMakeOrdeModel.getPrivilegePrice());
			tv_my_order_original.setVisibility(View.VISIBLE);
			tv_my_order_original.setText("原价￥" + mMakeOrdeModel.getTagPrice() + "]");
			tv_my_order_k.setVisibility(View.VISIBLE);
		} else {
			tv_my_order_preferential.setVisibility(View.GONE);
			tv_my_order_original.setVisibility(View.GONE);
			tv_my_order_k.setVisibility(View.GONE);
		}
		// Types "2" and "3" start the return flow with items.get(0), the same first item init
		// passes in. Type "4" opens the express-input screen with the item id under "orderModelId"
		// when the status is "2", and opens after-sales when it is "0". Every other combination
		// ignores the click.
		bt_list_order_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("2".equals(type) || "3".equals(type)) {
					GAcitvity.goReturnGoodsOne(mContext, items.get(0));
				} else if ("4".equals(type)) {
					if("2".equals(mMakeOrdeModel.getStatus())) {
						Intent intent = new Intent(mContext, InputExpressActivity.class);
						intent.putExtra("orderModelId", mMakeOrdeModel.getId());
						mContext.startActivity(intent);
					}else if("0".equals(mMakeOrdeModel.getStatus())){
						GAcitvity.goSalesService(mContext,mMakeOrdeModel);
					}
				}
			}
		});
	}

	private void setView() {
		bt_make_orde_submit.setOnClickListener(this);
		bt_make_orde_cancel.setOnClickListener(this);
	}

	private void init() {

		isOrigin = getIntent().getStringExtra("data");
		mOrderModel = (OrderModel) getIntent().getSerializableExtra("model");
		orderNo = mOrderModel.getOrderNo();
		reality="0.01";
		// A null item list is swapped for an empty one, so the isEmpty check below and the loops
		// in onClick never meet null.
		items = mOrderModel.getItem();
		if(items==null){
			items = new ArrayList<MakeOrdeModel>();
		}
		tv_make_orde_address.setText(mOrderModel.getRecipients_address());
		tv_make_orde_name.setText(mOrderModel.getRecipients());
		tv_make_orde_phone.setText(mOrderModel.getRecipients_phone());
		tv_make_orde_time.setText(mOrderModel.getOrderDate());
		tv_make_orde_number.setText(mOrderModel.getOrderNo());
		// Only the first item is displayed, even when the order holds several. Tapping the goods
		// block opens the full list in that case.
		if (!items.isEmpty()) {
			initGoodData(items.get(0), mOrderModel.getType());
		}

		// Each amount string goes through Double.parseDouble before Arith.keepTwo. A null string
		// throws NullPointerException and a non-numeric one throws NumberFormatException, which
		// would stop the screen from opening.
		tv_make_orde_coupons.setText("" + Arith.keepTwo(Double.parseDouble(mOrderModel.getFaceValue())));
		tv_make_orde_deduction.setText("" + Arith.keepTwo(Double.parseDouble(mOrderModel.getBalanceNum())));
		tv_make_orde_total_money.setText("￥" + Arith.keepTwo(Double.parseDouble(mOrderModel.getOrderPrice())));
		tv_make_orde_actual_money.setText("￥" + Arith.keepTwo(Double.parseDouble(mOrderModel.getReality())));

		// "1" offers cancel and pay, and "3" offers confirm-receipt and view-logistics and hides
		// the courier row. "2", "4" and "5" hide both buttons.
		if ("1".equals(isOrigin)) {
			bt_make_orde_cancel.setText("取消订单");
			bt_make_orde_submit.setText("去支付");
		} else if ("2".equals(isOrigin)) {
			bt_make_orde_submit.setVisibility(View.GONE);
			bt_make_orde_cancel.setVisibility(View.GONE);
		} else if ("3".equals(isOrigin)) {
			bt_make_orde_submit.setText("确认收货");
			bt_make_orde_cancel.setText("查看物流");
			ll_make_orde_courier.setVisibility(View.GONE);
			tv_make_orde_courier_name.setText("顺丰快递");
			tv_make_orde_courier.setText("123456789");
		} else if ("4".equals(isOrigin)) {
			bt_make_orde_cancel.setVisibility(View.GONE);
			bt_make_orde_submit.setVisibility(View.GONE);
		} else if ("5".equals(isOrigin)) {
			bt_make_orde_cancel.setVisibility(View.GONE);
			bt_make_orde_submit.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Several goods open the commodity list; one opens its product page by barcode.
			// Nothing happens when there are no items or the first one is null.
			case R.id.ll_goods_message:
				if (items != null && items.size() > 1) {
					// Several items open the commodity list, which receives both the whole order
					// and its id.
					GAcitvity.goCommodityList(mContext, mOrderModel, mOrderModel.getId());
					break;
				}
				if (items!=null&&items.size()>0){
					if (items.get(0)!=null){
						MakeOrdeModel makeOrdeModel = items.get(0);
						GoodDetailActivity.enterActivity(this,makeOrdeModel.getBarcode());
					}
				}
				break;
			case R.id.bt_make_orde_cancel:
				// Only codes "1" and "3" react to this button. "1" asks for confirmation before
				// cancelling, and "3" opens logistics directly without a dialog.
				if ("1".equals(isOrigin)) {
					dialogTip("是否要取消订单，取消后不可恢复");
				} else if ("3".equals(isOrigin)) {
					//查看物流
					GAcitvity.goLogisticsQuery(mContext,mOrderModel);
				}
				break;
			case R.id.bt_make_orde_submit:
				if ("1".equals(isOrigin)) {
					// Every item is checked before payment. The first one whose isLose or
					// isNoInventory is "2" shows a "库存不足" (insufficient stock) tip and returns
					// without paying. The tip is dismissed after Contants.dialogTimeShort through
					// mHandler.
					for(int i = 0;i<items.size();i++){
						MakeOrdeModel mMakeOrder = items.get(i);
						if("2".equals(mMakeOrder.getIsLose())){
							final Dialog dialogTip = DialogTip.blackTip(this, "库存不足");
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									dialogTip.dismiss();
								}
							}, Contants.dialogTimeShort);
							return;
						}
						if("2".equals(mMakeOrder.getIsNoInventory())){
							final Dialog dialogTip = DialogTip.blackTip(this, "库存不足");
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									dialogTip.dismiss();
								}
							}, Contants.dialogTimeShort);
							return;
						}
					}
					// 实付金额必须大于0
					if (Double.parseDouble(mOrderModel.getReality()) <= 0) {
						final Dialog dialogTip = DialogTip.blackTip(this, "支付金额不能少于等于0");
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								dialogTip.dismiss();
							}
						}, Contants.dialogTimeShort);
						return;
					}
					// The return skips the break below; there is no further work once the payment
					// screen is launched.
					GAcitvity.goPayWay(mContext, false, mOrderModel);
					return;
				} else if ("2".equals(isOrigin)) {
					//退货
					dialogTip("是否要退货");
				} else if ("3".equals(isOrigin)) {   //确认收货
					// Code "4" falls through with no action.
					dialogTip("是否要确认收货");
				} else if ("4".equals(isOrigin)) {

				}
				break;
		}
	}

	/**
	 * Builds the confirmation dialog from dialog_recommended with cancel and confirm buttons.
	 * Confirm sends a request only for codes "1" (delete order) and "3" (confirm receipt). For
	 * code "2" it just closes the dialog.
	 */
	protected void dialogTip(String str) {
		final Dialog dlg = new Dialog(this, R.style.dialogTheme);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View window = inflater.inflate(
				R.layout.dialog_recommended, null);
		dlg.setContentView(window);
		dlg.show();
		dlg.setCanceledOnTouchOutside(true);

		TextView tv_recommended_not = (TextView) window
				.findViewById(R.id.tv_recommended_not);
		TextView tv_recommended_yes = (TextView) window
				.findViewById(R.id.tv_recommended_yes);
		TextView tv_dialog_content = (TextView) window
				.findViewById(R.id.tv_dialog_content);
		tv_dialog_content.setText(str);
		tv_recommended_not.setText("取消");
		tv_recommended_yes.setText("确定");

		tv_recommended_not.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dlg.cancel();
			}
		});
		tv_recommended_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if ("1".equals(isOrigin)) {
					// The progress dialog is stored in the shared field so that mHandler and
					// onDestroy can dismiss it. Opening a second one overwrites the reference to
					// the first.
					dialog = DiaUts.getPd(mContext, "正在请求，请稍后", true);
					// The result comes back as a message to mHandler. Contants.user must be
					// non-null here because its token is read directly.
					HttpTask.deleteOrder(mContext, mHandler, false, mOrderModel.getId(), Contants.user.getTokenName());
				} else if ("3".equals(isOrigin)) {  //确认收货
					dialog = DiaUts.getPd(mContext, "正在请求，请稍后", true);
					HttpTask.getGoods(mContext, mHandler, false, mOrderModel.getId(), Contants.user.getTokenName());
				}
				dlg.cancel();
			}
		});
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


	/**
	 * One progress dialog at a time, shared by the confirm actions, mHandler and onDestroy.
	 */
	ProgressDialog dialog;
	/**
	 * Created with the no-argument constructor during construction, so it is bound to the looper
	 * of the thread that creates the activity. It also runs the delayed tip-dismiss runnables.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
            // After onDestroy, any message still delivered is dropped before it can touch views or
            // call finish.
            if(isDestory){
                return;
            }
			switch (msg.what) {

				// what 7 shows a confirm-receipt failure tip, and what 5 further down shows a
				// cancel failure tip. Both tips close after Contants.dialogTimeShort.
				case 7:
					if (dialog != null) {
						dialog.dismiss();
					}
					final Dialog dialogTip2 = DialogTip.blackTip(OrderDetailsActivity.this, "确认收货失败，请稍后重试");
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip2.dismiss();
						}
					}, Contants.dialogTimeShort);
					break;

				// Codes -1111 and 2001 only dismiss the progress dialog, with no message to the
				// user.
				case -1111:
					if (dialog != null) {
						dialog.dismiss();
					}
					break;

				case 2001:
					if (dialog != null) {
						dialog.dismiss();
					}
					break;

				// Dismisses the progress dialog before handing over to DialogTip.exitTip, so the
				// two dialogs do not stack.
				case 5000:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
					DialogTip.exitTip(mContext);
					break;
				// what 4 here and what 6 below both set Contants.pay to 1000 and close this
				// screen.
				case 4:
					if (dialog != null) {
						dialog.dismiss();
					}
					Contants.pay = 1000;
					finish();
					break;
				case 5:
					if (dialog != null) {
						dialog.dismiss();
					}
					final Dialog dialogTip = DialogTip.blackTip(OrderDetailsActivity.this, "取消失败，请稍后重试");
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip.dismiss();
						}
					}, Contants.dialogTimeShort);
					break;

				case 6:      //确认收货
					if (dialog != null) {
						dialog.dismiss();
					}
					Contants.pay = 1000;
					finish();
					break;

				default:
					break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isDestory = true;
		// Passing null removes every pending message and runnable, including tip-dismiss runnables
		// that would otherwise fire after the screen is gone. The progress dialog is dismissed so
		// its window does not outlive the activity.
		mHandler.removeCallbacksAndMessages(null);
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
