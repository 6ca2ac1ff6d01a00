/*
 * Lets the user choose how much account balance to apply, and returns that amount to the caller as
 * the "data" result extra. The screen is opened with the previously chosen amount in "data" and
 * the order total in "price", then asks the server for the current balance. The reply arrives at
 * mHandler, which stores it in original and shows it. While the user types, a watcher only
 * recolours the confirm button; onClick repeats the checks against original and the order total
 * before finishing. Back, by button or key, returns the amount the screen was opened with.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hor.utils.DiaUts;
import com.hor.utils.T;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.umeng.analytics.MobclickAgent;

/**
 * 结算页
 * 
 */
public class BalanceActivity extends BaseActivity implements View.OnClickListener {

	TextView tv_balance_price_tip;
	TextView tv_balance_price;
	EditText et_balance_price;

	Button bt_balance_price_determine;

	ProgressDialog dialog;

	/**
	 * Result intent handed to setResult in init with code 200; later steps only put the "data"
	 * extra into this same object before finish.
	 */
	Intent mIntent = new Intent();
	int resultCode = 200;

	/**
	 * Latest text of the amount field, refreshed by the watcher and by onClick.
	 */
	String data = "";
	/**
	 * Amount passed in through the "data" extra; returned unchanged when the user backs out.
	 */
	String balance = "";

	/**
	 * Balance reported by the server, empty until handler case 1 runs; confirming is refused while
	 * it is empty.
	 */
	String original = "";
	/**
	 * Set in onDestroy so mHandler ignores replies that arrive afterwards.
	 */
	private boolean isDestory;
	/**
	 * Order total from the "price" extra; when null or empty, the total check in onClick is
	 * skipped.
	 */
	private String mPrice;

	@Override
	protected String getPageTitle() {
		return "结算";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_balance;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		initView();
		setView();
		init();

	}

	private void initView() {
		isDestory = false;
		tv_balance_price_tip = (TextView) findViewById(R.id.tv_balance_price_tip);
		tv_balance_price = (TextView) findViewById(R.id.tv_balance_price);
		et_balance_price = (EditText) findViewById(R.id.et_balance_price);

		bt_balance_price_determine = (Button) findViewById(R.id.bt_balance_price_determine);
	}

	private void setView() {
		bt_balance_price_determine.setOnClickListener(this);
		topLeftImageView.setOnClickListener(this);
	}

	private void init() {
		// Registers the result before anything else, so every later finish reports code 200 with
		// this intent.
		setResult(resultCode, mIntent);
		balance = getIntent().getStringExtra("data");
		mPrice = getIntent().getStringExtra("price");
		// Prefills the field only with a positive amount; "0" or "0.00" leaves it empty.
		if (balance != null && Double.parseDouble(balance) > 0) {
			et_balance_price.setText(balance);
		}
		dialog = DiaUts.getPd(mContext, "正在请求，请稍后", true);
		// The reply comes back to mHandler, where the progress dialog built just above is
		// dismissed.
		HttpTask.myBalance(mContext, mHandler, false, Contants.user.getTokenName());
		et_balance_price.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Grey means invalid: empty text, a leading ".", a value of zero or less, or a
				// value above the known balance. For example, with original "50", typing "60"
				// turns the button grey and "30" restores it. The button stays clickable either
				// way.
				data = et_balance_price.getText().toString();
				if (data != null && "".equals(data)) {
					bt_balance_price_determine
							.setBackgroundResource(R.drawable.btn_round);// 置灰色
				} else {
					if (data.startsWith(".")) {
						bt_balance_price_determine
								.setBackgroundResource(R.drawable.btn_round);// 置灰色
						T.showShort(mContext, "输入有误！");
					} else {
						if (Double.valueOf(data) <= 0) {
							bt_balance_price_determine
									.setBackgroundResource(R.drawable.btn_round);// 置灰色

						} else {
							// The balance comparison is skipped until the server reply has filled
							// original.
							if (!TextUtils.isEmpty(original) && Double.valueOf(data) > Double
									.valueOf(original)) {
								bt_balance_price_determine
										.setBackgroundResource(R.drawable.btn_round);// 置灰色
							} else {
								bt_balance_price_determine
										.setBackgroundResource(R.drawable.btn_round1);// 恢复原色
							}
						}
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_balance_price_determine:// 确认

			data = et_balance_price.getText().toString();
			// Requires the server balance first; without it nothing can be compared, so the tip is
			// shown and the click ends here.
			if (original != null && !"".equals(original)) {

			} else {
				final Dialog dialogTip = DialogTip.blackTip(this, "数据有误，请重新进入再试");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}

				}, Contants.dialogTimeShort);
				return;
			}
			// Empty text or a lone "." is treated as no amount entered.
			if (data != null && "".equals(data) || ".".equals(data)) {
				final Dialog dialogTip = DialogTip.blackTip(this, "请输入您要使用的余额数目");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}

				}, Contants.dialogTimeShort);
			} else {
				// Checks run in order: negative, above balance, above order total. Zero passes all
				// of them and is returned as the amount. For example, with balance "50" and price
				// "30", "40" clears the balance check but stops at the total, whose tip shows
				// 30.0.
				if (Double.valueOf(data) < 0) {
					final Dialog dialogTip = DialogTip.blackTip(this, "您输入的余额有误");
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip.dismiss();
						}

					}, Contants.dialogTimeShort);
				} else if (Double.valueOf(data) > Double.valueOf(original)) {// 如果输入的值 大于 我的余额

					final Dialog dialogTip = DialogTip.blackTip(this, "余额不足");
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip.dismiss();
						}
					}, Contants.dialogTimeShort);
				} else if (!TextUtils.isEmpty(mPrice) &&Double.valueOf(data) > Double.valueOf(mPrice)) {// 如果输入的值 大于商品总价格
					final Dialog dialogTip = DialogTip.blackTip(this, "亲,商品的总价格为"+Double.parseDouble(mPrice)+",不需要使用这么多余额抵扣");
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip.dismiss();
						}
					}, Contants.dialogTimeShort);
				}

				else {
					// Only input that passed every check above is put into the result.
					mIntent.putExtra("data", data);
					finish();
				}
			}

			break;
		case R.id.ll_base_back:
			// Hands back the amount the screen was opened with, unchanged.
			mIntent.putExtra("data", balance);
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isDown;
		switch (keyCode) {
		// The hardware back key behaves like the title-bar back button; other keys get the default
		// handling.
		case KeyEvent.KEYCODE_BACK:// 返回键
			mIntent.putExtra("data", balance);
			finish();
			isDown = true;
			break;

		default:
			isDown = super.onKeyDown(keyCode, event);
		}
		return isDown;
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Replies can arrive after the screen is gone; the flag turns them into no-ops then.
			if (!isDestory) {
				switch (msg.what) {
				case 1:
					if (dialog != null) {
						dialog.dismiss();
					}
					// Case 1 carries the balance as a string; null or empty is shown and compared
					// as "0".
					original = (String) msg.obj;
					if (original == null || "".equals(original)) {
						original = "0";
					}
					tv_balance_price.setText("￥" + original);// 显示余额
					// A zero or negative balance reveals the tip text.
					if (Double.parseDouble(original) <= 0) {// 显示提醒文字
						tv_balance_price_tip.setVisibility(View.VISIBLE);
					}
					// Greys the button when the amount the screen was opened with exceeds the
					// balance, for example "80" against "50".
					if (balance != null && Double.parseDouble(balance) > Double
							.parseDouble(original)) {// 如果传入的金额大于余额
						bt_balance_price_determine
								.setBackgroundResource(R.drawable.btn_round);// 置灰色
					}
					break;
				// These codes only close the progress dialog; 5000 also shows the exit tip.
				case -1111:
					if (dialog != null) {
						dialog.dismiss();
					}
					break;
				case 5000:
					if (dialog != null) {
						dialog.dismiss();
					}
					DialogTip.exitTip(mContext);
					break;

				case 2001:
					if (dialog != null) {
						dialog.dismiss();
					}
					break;
				default:
					break;
				}
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume(); // 友盟onResume 统计
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause(); // 友盟 onPause 统计
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy so any handler message processed later is dropped.
		isDestory = true;
		super.onDestroy();
	}
}
