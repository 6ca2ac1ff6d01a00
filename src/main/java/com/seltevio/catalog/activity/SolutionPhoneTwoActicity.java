/*
 * Unbinds the signed-in user's phone number in two steps. The get-code button calls
 * HttpTask.getCode with mHandler, and a what-3 reply stores the expected code and starts a
 * 60-second countdown on mHandlerTime. The confirm button compares the typed code with that stored
 * code before it sends the unbind request. A what-1 reply replaces the shared Contants.user,
 * restores the old password and token name, caches the user, opens the binding screen and closes
 * the other activities.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hor.app.AppManager;
import com.hor.utils.ACache;
import com.hor.utils.DensityUtils;
import com.hor.utils.L;
import com.hor.utils.T;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.User;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.GAcitvity;

public class SolutionPhoneTwoActicity extends BaseActivity implements View.OnClickListener{
	TextView tv_solution_tip,tv_binding_phone;
	EditText et_solution_mobile_code;
	Button bt_solution_mobile_getcode,bt_solution_mobile_yes;
	/**
	 * Set in init to 10dp in pixels. It is reapplied after each setBackgroundResource call because
	 * a new background drawable can replace the view's padding.
	 */
	int paddingAll = 0;
	/**
	 * True while the code field holds text. It is read only inside the text watcher.
	 */
	boolean coderT;
	
	/**
	 * Set by onDestroy so that mHandlerTime drops every message afterwards. This also ends the
	 * countdown chain, because only a handled tick posts the next one.
	 */
	private boolean isDestory;
	
	/**
	 * getCode holds the code from the last what-3 reply, and while it is empty, confirm only shows
	 * a tip. inputCode holds the field text.
	 */
	String getCode = "",inputCode = "";

	// 获取验证码成功标志
	private final int HANDLE_MSG_GET_CODE_SUCEESS = 10;
	// 验证验证码成功标志
	private final int HANDLE_MSG_TRY_CODE_SUCEESS = 11;
	private final int HANDLE_MSG_FAILS = 12;

	/**
	 * START_TIMER is one countdown tick. START_GET_CODE starts the countdown once a code has
	 * arrived.
	 */
	private final int HANDLE_MSG_START_TIMER = 100;
	private final int HANDLE_MSG_START_GET_CODE = 200;
	// 倒计时剩余秒数
	private int timeOfGetCode = 60;
	/**
	 * Copied from the current user in init so that case 1 can put them back on the User object
	 * that replaces Contants.user.
	 */
	String tokenName = "";
	String password = "";

	@Override
	protected String getPageTitle() {
		return "解绑手机";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_solution_phone_two;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		initView();
		setView();
		init();
		isDestory = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isDestory = true;
	}

	private void initView() {
		tv_solution_tip = (TextView) findViewById(R.id.tv_solution_tip);
		tv_binding_phone = (TextView) findViewById(R.id.tv_binding_phone);
		et_solution_mobile_code = (EditText) findViewById(R.id.et_solution_mobile_code);
		bt_solution_mobile_getcode = (Button) findViewById(R.id.bt_solution_mobile_getcode);
		bt_solution_mobile_yes = (Button) findViewById(R.id.bt_solution_mobile_yes);
	}

	private void setView() {
		bt_solution_mobile_getcode.setOnClickListener(this);
		bt_solution_mobile_yes.setOnClickListener(this);
	}

	private void init() {
		// Read before any request, while Contants.user is still the old object.
		password = Contants.user.getPassword();
		tokenName = Contants.user.getTokenName();
		// Masks characters 3 to 6 of any number longer than six characters, so "13812345678" shows
		// as "138****5678". Shorter or empty numbers leave the layout's text in place.
		if(!TextUtils.isEmpty(Contants.user.getPhone())&&Contants.user.getPhone().length()>6){
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < Contants.user.getPhone().length(); i++) {
				char c = Contants.user.getPhone().charAt(i);
				if (i >= 3 && i <= 6) {
					sb.append('*');
				} else {
					sb.append(c);
				}
			}
			tv_binding_phone.setText(sb.toString());
		}
	
		paddingAll = DensityUtils.dp2px(mContext,10);
		et_solution_mobile_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each change first resets the confirm button to btn_round. It switches to
				// btn_round1 and records inputCode only when the field is non-empty, so clearing
				// the field greys the button again.
				coderT = false;
				if (!coderT) {
					bt_solution_mobile_yes.setBackgroundResource(R.drawable.btn_round);
					bt_solution_mobile_yes.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
				}
				if (TextUtils.isEmpty(et_solution_mobile_code.getText().toString())) {
					coderT = false;
				} else {
					inputCode = et_solution_mobile_code.getText().toString();
					coderT = true;
					if (coderT) {
						bt_solution_mobile_yes.setBackgroundResource(R.drawable.btn_round1);
						bt_solution_mobile_yes.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
	
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	/**
	 * Disables the get-code button and starts the countdown. Removing pending ticks first keeps a
	 * single one-second chain running.
	 */
	protected void getCodeFromServer() {
		bt_solution_mobile_getcode.setClickable(false);
		mHandlerTime.removeMessages(HANDLE_MSG_START_TIMER);
		mHandlerTime.sendEmptyMessage(HANDLE_MSG_START_TIMER);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_solution_mobile_getcode:
			// The code request is sent only when FastClick.isFastClick() returns true.
			if (FastClick.isFastClick()) {
				HttpTask.getCode(mContext, mHandler, false, Contants.user.getPhone());
			}
			break;
		case R.id.bt_solution_mobile_yes:
			inputCode = et_solution_mobile_code.getText().toString();
			// An empty getCode means no code has been received yet. The tip is dismissed after
			// Contants.dialogTimeShort.
			if("".equals(getCode)){
				final Dialog dialogTip = DialogTip.blackTip(this, "请先获取验证码");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
			}else{
				// The check is local: the typed text must equal the received code and must not be
				// empty, so typing "1234" passes only if the received code is "1234".
				if (inputCode.equals(getCode)&&!"".equals(inputCode)) {
					if (FastClick.isFastClick()) {
						// Sends the current user's fields, with the numeric type turned into a
						// string.
						HttpTask.jiebanPhone(mContext, mHandler, true, Contants.user.getId(),
								Contants.user.getPhone(), Contants.user.getOpenId(), 
								Contants.user.getAccess_token(), Contants.user.getType()+"",
								Contants.user.getTokenName(), Contants.user.getNickname(),
								Contants.user.getAvatar());
					}
				}else{
					final Dialog dialogTip = DialogTip.blackTip(this, "请输入正确的验证码或重新获取验证码");
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip.dismiss();
						}
					}, Contants.dialogTimeShort);
				}
			}
			break;
		}
	}
	
	Handler mHandlerTime = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message is ignored once the activity is destroyed, which stops the countdown
			// from touching views that are gone.
			if (!isDestory) {
				super.handleMessage(msg);
				switch (msg.what) {

				// 获取验证码成功
				case HANDLE_MSG_GET_CODE_SUCEESS:
					L.i("yx get code success->");
					break;

				// 校验验证码成功
				case HANDLE_MSG_TRY_CODE_SUCEESS:
					L.i("yx try code success->");
					break;

				// 获取验证码 或校验验证码失败
				case HANDLE_MSG_FAILS:
					T.showShort(mContext, "获取验证码失败");
					break;

				case HANDLE_MSG_START_TIMER:
					// A tick at 60 shows "60秒", shows each second down to "0秒", and then sets the
					// value to -1. The next tick falls through to the last branch, which shows
					// 重新获取, re-enables the button and resets the value to 60.
					if (timeOfGetCode >= 0) {
						bt_solution_mobile_getcode.setText(timeOfGetCode + "秒");
						bt_solution_mobile_getcode.setTextColor(getResources().getColor(R.color.black));
				        bt_solution_mobile_getcode.setBackgroundResource(R.drawable.btn_round2);
				        bt_solution_mobile_getcode.setTextSize(16.0f);
						timeOfGetCode--;
						// Posts the next tick one second later.
						mHandlerTime.sendEmptyMessageDelayed(HANDLE_MSG_START_TIMER, 1000);
					} else if (timeOfGetCode == -2) {
						bt_solution_mobile_getcode.setText("获取验证码");
						bt_solution_mobile_getcode.setTextColor(getResources().getColor(R.color.white));
				        bt_solution_mobile_getcode.setBackgroundResource(R.drawable.btn_round1);
						bt_solution_mobile_getcode.setClickable(true);
						timeOfGetCode = 60;
					} else {
						bt_solution_mobile_getcode.setText("重新获取");
						bt_solution_mobile_getcode.setTextColor(getResources().getColor(R.color.white));
				        bt_solution_mobile_getcode.setBackgroundResource(R.drawable.btn_round1);
						bt_solution_mobile_getcode.setClickable(true);
						timeOfGetCode = 60;
					}

					break;

				case HANDLE_MSG_START_GET_CODE:
					getCodeFromServer();
					break;
				}
			}
		}

	};
	
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Unbind succeeded, and msg.obj is the User that replaces the shared one. The password
			// and token name are restored before the user is cached under ACACHE_User.
			case 1:
				Contants.user = (User) msg.obj;
				Contants.user.setPassword(password);
				Contants.user.setTokenName(tokenName);
				ACache.get(mContext).put(Contants.ACACHE_User, Contants.user);
				// Opens the binding screen before this activity and the other tracked activities
				// are finished.
				GAcitvity.goBindingMobile(mContext, true,3);
				finish();
				AppManager.getInstance().finishActivities();
				break;
			case 3:
				// Stores the code that confirm will compare against. The countdown then starts
				// only after a code has arrived.
				getCode = (String) msg.obj;
				// 倒计时
				mHandlerTime.sendEmptyMessage(HANDLE_MSG_START_GET_CODE);
				break;
			}
		}
	};


	
}
