/*
 * Shows the result of a WeChat payment and lets the user go on to the main screen or the order
 * list. A first result comes from the launching intent's "is" extra. The WeChat API then handles
 * that intent, and any later one from onNewIntent, and a payment response in onResp overwrites
 * isSucceed and both texts. Each button closes this screen and the activities held by AppManager
 * before navigating.
 */
package com.seltevio.catalog.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hor.app.AppManager;
import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.utils.GAcitvity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;
	
	Button bt_pay_successful;
	Button bt_pay_view;
	
	TextView tv_pay_title;
	TextView tv_pay_tip;
	
	
	LinearLayout ll_pay_buttom;
	/**
	 * 判断是否为微信支付
	 */
	int isWeixin=0;
	/**
	 * 0为支付成功，-1为支付失败，-2为尚未得到支付结果的初始值
	 */
	int isSucceed=-2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_result);

		
		bt_pay_successful=(Button) findViewById(R.id.bt_pay_successful);
		bt_pay_view=(Button) findViewById(R.id.bt_pay_view);
		
		
		tv_pay_title=(TextView) findViewById(R.id.tv_pay_title);
		tv_pay_tip=(TextView) findViewById(R.id.tv_pay_tip);
		
		
		ll_pay_buttom=(LinearLayout) findViewById(R.id.ll_pay_buttom);
	
		
		
		isWeixin=getIntent().getIntExtra("data", 0);
		// isSucceed starts at -2, so on creation the "is" extra is always read; when the extra is
		// absent it becomes -1 and the failure texts are shown.
		if (isSucceed==-2) {
			isSucceed=getIntent().getIntExtra("is", -1);
		}
		

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		// Hands the launching intent to the WeChat API, which reports back through onReq and
		// onResp on this activity.
		api.handleIntent(getIntent(), this);
		
		
		// Any value other than 0 or -1 leaves the title and tip as the layout set them.
		if (isSucceed==0) {
			tv_pay_title.setText("支付成功");
			tv_pay_tip.setText("恭喜您，支付成功");
		}else if (isSucceed==-1) {
			tv_pay_title.setText("支付失败");
			tv_pay_tip.setText("很遗憾，本次支付失败");
		}
		
		
		
		bt_pay_successful.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				AppManager.getInstance().finishActivities();
				GAcitvity.goMain(WXPayEntryActivity.this, false, "five");
			}
		});
		
		bt_pay_view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				AppManager.getInstance().finishActivities();
				GAcitvity.goMyOrder(WXPayEntryActivity.this, false, 0);
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent before the API handles it.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		
			{
				// Only payment responses are applied; errCode 0 shows the success texts and every
				// other code shows the failure texts.
				if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
					isSucceed=resp.errCode;
					L.i("微信支付："+resp.errCode);
					if (isSucceed==0) {
						tv_pay_title.setText("支付成功");
						tv_pay_tip.setText("恭喜您，支付成功");
					}else{
						tv_pay_title.setText("支付失败");
						tv_pay_tip.setText("很遗憾，本次支付失败");
					}
				}
			}
			
		}
	}
