/*
 * First step of a balance withdrawal: it requests the current balance, checks the typed amount
 * against it on every edit, and moves to the second step with that amount. The server reply
 * reaches mHandler, which stores it in balance and displays it. The text watcher then sets isGo,
 * the tip text and the button colour. onClick proceeds only while isGo is true, passing money to
 * the next screen.
 */
package com.seltevio.catalog.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.umeng.analytics.MobclickAgent;

/**
 * 余额提现第一步
 * 
 * 
 */
public class BalanceWithdrawalActivity extends BaseActivity implements
		View.OnClickListener {

	TextView tv_balance_withdrawal;
	TextView tv_balance_withdrawal_tip;
	EditText et_balance_withdrawal;
	Button bt_balance_withdrawal_next;

	/**
	 * Last non-empty text of the amount field; it is not cleared when the field is emptied, but
	 * isGo then becomes false.
	 */
	String money = "";
	/**
	 * Server balance; null until handler case 1 runs, and the watcher does nothing while it is
	 * null or empty.
	 */
	String balance;
	/**
	 * Set only by the watcher; true means money is positive and not above balance.
	 */
	boolean isGo = false;
	private boolean isDestory;

	@Override
	protected String getPageTitle() {
		return "余额提现";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_balance_withdrawal;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		initView();
		setView();
		init();

	}

	private void initView() {
		isDestory = false;
		tv_balance_withdrawal = (TextView) findViewById(R.id.tv_balance_withdrawal);
		tv_balance_withdrawal_tip = (TextView) findViewById(R.id.tv_balance_withdrawal_tip);
		et_balance_withdrawal = (EditText) findViewById(R.id.et_balance_withdrawal);
		bt_balance_withdrawal_next = (Button) findViewById(R.id.bt_balance_withdrawal_next);
	}

	private void setView() {
		bt_balance_withdrawal_next.setOnClickListener(this);
	}

	private void init() {
		HttpTask.myBalance(mContext, mHandler, false, Contants.user.getTokenName());
		searchSet();
	}

	private void searchSet() {
		et_balance_withdrawal.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				L.i("onTextChanged:" + s + "--" + start + "-" + before + "-"
						+ count);
				// Text typed before the balance arrives is not re-checked when it does, so isGo
				// stays false until the next edit.
				if (balance != null && !"".equals(balance)) {
					if (et_balance_withdrawal.getText().toString() != null
							&& !"".equals(et_balance_withdrawal.getText()
									.toString())) {
						money = et_balance_withdrawal.getText().toString();
						// Text that does not parse as a number, such as a lone ".", counts as 0.
						double amount;
						try {
							amount = Double.parseDouble(money);
						} catch (NumberFormatException e) {
							amount = 0;
						}
						// With balance "100": "0" or "." shows the not-positive tip, "150" shows
						// the above-balance tip, and "80" sets isGo and turns the button black.
						if (amount <= 0) {// 金额小于等于0
							isGo = false;
							tv_balance_withdrawal_tip.setVisibility(View.VISIBLE);
							tv_balance_withdrawal_tip.setText("输入的提现金额不能小于等于0");
							bt_balance_withdrawal_next
									.setBackgroundColor(getResources().getColor(
											R.color.bt_grey_click_not));
						} else {
							// This second parse cannot fail, since an amount above 0 means the
							// first parse succeeded.
							if (Double.parseDouble(money) > Double
									.parseDouble(balance)) {// 金额大于余额
								isGo = false;
								tv_balance_withdrawal_tip.setVisibility(View.VISIBLE);
								tv_balance_withdrawal_tip.setText("输入金额大于余额，不可提现");
								bt_balance_withdrawal_next
										.setBackgroundColor(getResources().getColor(
												R.color.bt_grey_click_not));
							} else {
								isGo = true;
								tv_balance_withdrawal_tip.setVisibility(View.INVISIBLE);
								bt_balance_withdrawal_next
										.setBackgroundColor(getResources().getColor(
												R.color.black));
							}
						}
					} else {
						// An emptied field hides the tip and blocks the next step.
						tv_balance_withdrawal_tip.setVisibility(View.INVISIBLE);
						isGo = false;
						bt_balance_withdrawal_next.setBackgroundColor(getResources()
								.getColor(R.color.bt_grey_click_not));
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				L.i("beforeTextChanged:" + s + "-" + start + "-" + count + "-"
						+ after);
			}

			@Override
			public void afterTextChanged(Editable s) {
				L.i("afterTextChanged");
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_balance_withdrawal_next:// 下一步
			// The grey colour alone does not block the click; this flag does.
			if (isGo) {// 去下一步页面
				GAcitvity.goBalanceWithdrawalTwo(mContext, money);
			}
			break;
		}
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!isDestory) {
				switch (msg.what) {

				case 1:
					balance = (String) msg.obj;
					// A null or empty reply is stored and shown as "0", so any positive amount
					// then fails the balance check.
					if (balance == null || "".equals(balance)) {
						balance = "0";
					}
					tv_balance_withdrawal.setText("￥" + balance);
					
					break;

				// Shows the exit tip; other codes are ignored.
				case 5000:
					DialogTip.exitTip(mContext);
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
		isDestory = true;
		super.onDestroy();
	}
}
