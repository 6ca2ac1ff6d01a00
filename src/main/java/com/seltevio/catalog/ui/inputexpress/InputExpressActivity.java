/*
 * Collects a courier company name and tracking number for one order and submits them through
 * HttpTask2, passing mHandler so the reply comes back as a message. initChild reads the order id
 * from the launching intent and wires the send button to sendMsg. mHandler answers what 3 with a
 * retry toast, and what 4 with a tip dialog followed by opening the order list. onDestroy sets
 * isDestory and clears queued handler work, so late replies do nothing.
 */
package com.seltevio.catalog.ui.inputexpress;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hor.app.AppManager;
import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.BaseActivity;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;

public class InputExpressActivity extends BaseActivity{
	private EditText edtName, edtNumber;
	private TextView tvSend;
	private String orderModelId;
	
	private boolean isDestory;
	@Override
	protected String getPageTitle(){return  "输入快递信息";}

	@Override
	protected int getContentRes() {return R.layout.user_activity_input_express;}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		// Passed unchanged to the submit call; it is null if the launching intent lacks this
		// extra.
		orderModelId = getIntent().getStringExtra("orderModelId");
		
		edtName = (EditText) findViewById(R.id.edt_name);
		edtNumber = (EditText) findViewById(R.id.edt_number);
		tvSend = (TextView) findViewById(R.id.tv_send);
		
		tvSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sendMsg();
			}
		});
		isDestory = false;
	}
	/**
	 * 提交快递信息
	 */
	private void sendMsg() {
		String mName = edtName.getText().toString().trim();
		String mNumber = edtNumber.getText().toString().trim();
		
		// Both fields are trimmed first, so input made only of spaces counts as empty and no
		// request is sent.
		if(TextUtils.isEmpty(mName))
			Toast.makeText(this, "请输入快递公司", Toast.LENGTH_SHORT).show();
		else if(TextUtils.isEmpty(mNumber))
			Toast.makeText(this, "请输入快递单号", Toast.LENGTH_SHORT).show();
		else
			HttpTask2.sendExpressMsg(this, mHandler, false, mName, mNumber, Contants.user.getTokenName(), orderModelId);
			
	}
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if(!isDestory){
				if(msg.what == 3)
					Toast.makeText(InputExpressActivity.this, "提交失败，请重新提交信息", Toast.LENGTH_SHORT).show();
				else if(msg.what ==4){
					final Dialog dialogTip = DialogTip.blackTip(InputExpressActivity.this, "快递信息已提交，请耐心等待审核");
					// The delayed step is posted on the same handler, so
					// removeCallbacksAndMessages in onDestroy also cancels it if the page closes
					// while the tip is showing.
					mHandler.postDelayed(new Runnable() {
						public void run() {
							dialogTip.dismiss();
							Contants.pay = 1000;
							GAcitvity.goMyOrder(mContext, false, 2);
							finish();
							AppManager.getInstance().finishActivities();
						}
					}, Contants.dialogTimeShort);
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		isDestory = true;
		if (mHandler !=null)
			mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
}
