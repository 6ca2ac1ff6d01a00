/*
 * Second step of a balance withdrawal: it takes the amount from the "money" extra, collects an
 * account name and account, and sends all three with HttpTask.withdraw. The reply reaches
 * mHandler. On code 1 an awaiting-review tip is shown and, after a short delay, GAcitvity.goMain
 * is called with "five" and the screens are finished. Codes 7 and -1111 show a retry tip. Each tip
 * is kept in shownTip and its dismissal is scheduled on mHandler, so onDestroy can drop pending
 * runnables and close the last tip.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hor.app.AppManager;
import com.hor.utils.DiaUts;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.umeng.analytics.MobclickAgent;

/**
 * 余额提现第二步
 * 
 * 
 */
public class BalanceWithdrawalTwoActivity extends BaseActivity implements
		View.OnClickListener {

	EditText et_balance_withdrawal_account;
	EditText et_balance_withdrawal_name;
	Button bt_balance_withdrawal_determine;

	/**
	 * Amount from step one; it is not checked again here.
	 */
	String money = "";
	String name = "";
	String account = "";

	ProgressDialog dialog;
	private boolean isDestory;
	/**
	 * Last tip shown, kept so onDestroy can dismiss it if it is still open.
	 */
	private Dialog shownTip;
	@Override
	protected String getPageTitle() {
		return "余额提现";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_balance_withdrawal_two;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		initView();
		setView();
		init();

	}

	private void initView() {
		isDestory = false;
		et_balance_withdrawal_account = (EditText) findViewById(R.id.et_balance_withdrawal_account);
		et_balance_withdrawal_name = (EditText) findViewById(R.id.et_balance_withdrawal_name);
		bt_balance_withdrawal_determine = (Button) findViewById(R.id.bt_balance_withdrawal_determine);
	}

	private void setView() {
		bt_balance_withdrawal_determine.setOnClickListener(this);
	}

	private void init() {
		money = getIntent().getStringExtra("money");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_balance_withdrawal_determine:// 完成
			// Both fields must be non-empty; text made only of spaces counts as filled.
			if (!"".equals(et_balance_withdrawal_name.getText().toString())
					&& !""
							.equals(et_balance_withdrawal_account.getText()
									.toString())) {
				name = et_balance_withdrawal_name.getText().toString();
				account = et_balance_withdrawal_account.getText().toString();
				// The progress dialog is dismissed by each reply code handled in mHandler.
				dialog = DiaUts.getPd(mContext, "正在请求，请稍后", true);
				HttpTask.withdraw(mContext, mHandler, false,
						Contants.user.getTokenName(), money, name, account);
			} else {
				final Dialog dialogTip = shownTip = DialogTip.blackTip(this,"请输入账户姓名和支付宝账号");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}

				}, Contants.dialogTimeShort);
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
					if (dialog != null) {
						dialog.dismiss();
					}
					// The redirect waits for the tip's delay, then dismisses the tip, navigates,
					// finishes this screen and calls AppManager.finishActivities, in that order.
					final Dialog dialogTip5 = shownTip = DialogTip.blackTip(BalanceWithdrawalTwoActivity.this,"等待审核");
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip5.dismiss();
							GAcitvity.goMain(mContext, false, "five");
							finish();
							AppManager.getInstance().finishActivities();
						}

					}, Contants.dialogTimeShort);
					break;
				case 7: // HttpTask.withdraw: the server refused
				case -1111:
					if (dialog != null) {
						dialog.dismiss();
					}
					// The entered name and account stay in their fields, so the user can submit
					// again.
					final Dialog dialogTip4 = shownTip = DialogTip.blackTip(BalanceWithdrawalTwoActivity.this,"提现失败，请稍后重试");
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip4.dismiss();
						}
					}, Contants.dialogTimeShort);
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
		isDestory = true;
		// Removing every pending callback stops a delayed redirect or tip dismissal from running
		// after destroy; the last tip is closed here instead.
		mHandler.removeCallbacksAndMessages(null);
		if (shownTip != null) {
			shownTip.dismiss();
		}
		super.onDestroy();
	}
}
