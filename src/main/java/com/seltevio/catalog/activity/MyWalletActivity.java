/*
 * Shows the signed-in user's wallet balance and opens the withdrawal screen from its button. Setup
 * finds the views, wires the button, shows a progress dialog and asks HttpTask for the balance
 * using the user's token. The reply arrives as a message to mHandler, which dismisses the dialog
 * and, for code 1, displays the balance. The isDestory flag, set in onDestroy, makes the handler
 * ignore replies that arrive after the screen is gone.
 */
package com.seltevio.catalog.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hor.utils.DiaUts;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.umeng.analytics.MobclickAgent;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener
{
	TextView tv_my_wallet_money;

	Button bt_my_wallet_treasure;

	String balance;
	ProgressDialog dialog;
	private boolean isDestory = false;

	/**
	 * Code 1 carries the balance string in obj; 5000 also shows DialogTip.exitTip; 2001 and -1111
	 * only close the dialog.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			if(!isDestory) {
				switch(msg.what) {
					case 1:
						if(dialog != null) dialog.dismiss();
						balance = (String) msg.obj;
						// A null or empty reply shows "0" instead of blank text.
						if(balance == null || "".equals(balance)) balance = "0";
						tv_my_wallet_money.setText(balance);
						break;
					case 5000:
						if(dialog != null) dialog.dismiss();
						DialogTip.exitTip(mContext);
						break;
					case 2001:
						if(dialog != null) dialog.dismiss();
						break;
					case -1111:
						if(dialog != null) dialog.dismiss();
						break;
				}
		
			}
		}
	};

	@Override
	protected String getPageTitle() {
		return "我的钱包";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_my_wallet;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		initView();
		setView();
		// Views are bound first because the handler writes to tv_my_wallet_money when the reply
		// comes.
		init();
		isDestory = false;
	}

	private void initView() {
		tv_my_wallet_money = (TextView) findViewById(R.id.tv_my_wallet_money);
		bt_my_wallet_treasure = (Button) findViewById(R.id.bt_my_wallet_treasure);
	}

	private void setView() {
		bt_my_wallet_treasure.setOnClickListener(this);	
	}

	private void init() {
		dialog = DiaUts.getPd(mContext, "正在请求，请稍后", true);
		HttpTask.myBalance(mContext, mHandler, false,
				Contants.user.getTokenName());
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.id.bt_my_wallet_treasure:
				GAcitvity.goBalanceWithdrawal(mContext);
				break;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Pairs with the onPause call so Umeng analytics can time this page.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Any reply that is still pending after this is dropped instead of touching the destroyed
		// views.
		isDestory = true;
		if(dialog != null) dialog.dismiss();
	}

}
