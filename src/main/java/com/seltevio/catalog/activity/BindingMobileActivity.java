/*
 * Screen where the user enters a phone number, requests a verification code and binds the number
 * to the account held in Contants.user. Two text watchers keep phoneT and coderT current and
 * switch the confirm button's look once both fields are valid. The get-code click calls
 * HttpTask.getCode; its reply reaches mHandler as message 3, which stores the code and, through
 * mHandlerTime, starts a countdown on the get-code button. The confirm click checks the inputs
 * against that code and the number it was requested for, then calls HttpTask.boundPhone, whose
 * message 1 replaces and caches the user. Every way of leaving the page goes through
 * finishActivity.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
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

import com.hor.utils.ACache;
import com.hor.utils.DensityUtils;
import com.hor.utils.L;
import com.hor.utils.T;
import com.hor.utils.ZyjUts;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.User;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.GAcitvity;

public class BindingMobileActivity extends BaseActivity implements View.OnClickListener {

	Button bt_binding_mobile_getcode, bt_binding_mobile_yes;
	EditText et_binding_mobile_phone, et_binding_mobile_code;
	TextView tv_binding_not;

	// 确认按钮的上、下、左、右内边距
	int paddingAll = 0;
	// 要绑定的手机号
	String phone;
	// 获取验证码之时的手机号
	String contrastPhone;
	// 输入的验证码
	String inputCode = "";
	// 获取的验证码
	String getCode = "";

	// 为true时关闭页面后跳转到主页
	boolean isLogin = false;
	/**
	 * Read from the "from" extra, -1 when absent; after binding, 1 or 2 selects which broadcast is
	 * sent instead of the success tip.
	 */
	int from = -1;
	private final int HANDLE_MSG_GET_CODE_SUCEESS = 10;
	private final int HANDLE_MSG_TRY_CODE_SUCEESS = 11;
	private final int HANDLE_MSG_FAILS = 12;
	private final int HANDLE_MSG_START_TIMER = 100;
	private final int HANDLE_MSG_START_GET_CODE = 200;
	/**
	 * Seconds shown on the get-code button; each tick lowers it by one, and it is reset to 60 when
	 * the countdown ends.
	 */
	private int timeOfGetCode = 60;
	/**
	 * Validity flags for the phone and code fields, written by the two text watchers and read
	 * together to pick the confirm button background.
	 */
	boolean phoneT, coderT;
	// 绑定成功后写回用户信息的令牌名和密码
	String tokenName = "", password = "";
	/**
	 * Set in onDestroy so both handlers ignore messages that arrive after the page is gone.
	 */
	private boolean isDestory;
	/**
	 * Most recent tip dialog, kept so onDestroy can dismiss it if it is still showing.
	 */
	private Dialog tipDialog;

	@Override
	protected String getPageTitle() {
		return "绑定手机号码";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_binding_mobile;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		initView();
		setView();
		init();
	}

	private void initView() {
		isDestory = false;
		bt_binding_mobile_getcode = (Button) findViewById(R.id.bt_binding_mobile_getcode);
		bt_binding_mobile_yes = (Button) findViewById(R.id.bt_binding_mobile_yes);
		et_binding_mobile_phone = (EditText) findViewById(R.id.et_binding_mobile_phone);
		et_binding_mobile_code = (EditText) findViewById(R.id.et_binding_mobile_code);
		tv_binding_not = (TextView) findViewById(R.id.tv_binding_not);
	}

	private void setView() {
		bt_binding_mobile_getcode.setOnClickListener(this);
		bt_binding_mobile_yes.setOnClickListener(this);
		topLeftImageView.setOnClickListener(this);
		tv_binding_not.setOnClickListener(this);
	}

	private void init() {
		isLogin = getIntent().getBooleanExtra("is", false);
		from = getIntent().getIntExtra("from", -1);
		paddingAll = DensityUtils.dp2px(mContext, 10);
		// Captured before binding, because message 1 replaces Contants.user with the server's
		// object and these two values are copied back onto it.
		password = Contants.user.getPassword();
		tokenName = Contants.user.getTokenName();
		searchSet();
	}

	private void searchSet() {
		et_binding_mobile_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each edit first marks the number invalid and resets the button to btn_round; the
				// checks below re-highlight it only if the new text passes.
				phoneT = false;
				if ((phoneT == true && coderT == true)) {

				} else {
					bt_binding_mobile_yes.setBackgroundResource(R.drawable.btn_round);
					// setBackgroundResource can replace the view's padding with the drawable's
					// own, so the 10dp padding is applied again after every background change.
					bt_binding_mobile_yes.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
				}
				if (TextUtils.isEmpty(et_binding_mobile_phone.getText().toString())) {
					phoneT = false;
				} else {
					phone = et_binding_mobile_phone.getText().toString();
					if (!ZyjUts.isPhone(phone)) {
						phoneT = false;
					} else {
						// Example: with a code already typed (coderT true), the keystroke that
						// makes the number pass ZyjUts.isPhone sets phoneT and switches the button
						// to btn_round1.
						phoneT = true;
						if (phoneT == true && coderT == true) {
							bt_binding_mobile_yes.setBackgroundResource(R.drawable.btn_round1);
							bt_binding_mobile_yes.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
						}
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		et_binding_mobile_code.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Same pattern as the phone field, except that any non-empty text counts as a
				// valid code; inputCode follows the text.
				coderT = false;
				if ((phoneT == true && coderT == true)) {

				} else {
					bt_binding_mobile_yes.setBackgroundResource(R.drawable.btn_round);
					bt_binding_mobile_yes.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
				}
				if (TextUtils.isEmpty(et_binding_mobile_code.getText().toString())) {
					coderT = false;
				} else {
					inputCode = et_binding_mobile_code.getText().toString();
					coderT = true;
					if (phoneT == true && coderT == true) {
						bt_binding_mobile_yes.setBackgroundResource(R.drawable.btn_round1);
						bt_binding_mobile_yes.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	/**
	 * When the "is" extra was true, the main screen is opened before this page closes.
	 */
	private void finishActivity() {
		if (!isLogin) {
			this.finish();
		} else {
			GAcitvity.goMain(mContext, true, "five");
			this.finish();
		}
	}

	/**
	 * 倒计时
	 */
	private Handler mHandlerTime = new Handler() {
		public void handleMessage(Message msg) {
			if (!isDestory) {
				super.handleMessage(msg);

				switch (msg.what) {
				case HANDLE_MSG_GET_CODE_SUCEESS:
					L.i("yx get code success->");
					break;
				case HANDLE_MSG_TRY_CODE_SUCEESS:
					L.i("yx try code success->");
					break;
				case HANDLE_MSG_FAILS:
					T.showShort(mContext, "获取验证码失败");
					break;
				case HANDLE_MSG_START_TIMER:
					// Trace: the first tick shows "60秒" and lowers the count to 59; ticks repeat
					// every 1000 ms until the one showing "0秒" lowers it to -1.
					if (timeOfGetCode >= 0) {
						bt_binding_mobile_getcode.setText(timeOfGetCode + "秒");
						bt_binding_mobile_getcode.setTextColor(getResources().getColor(R.color.black));
						bt_binding_mobile_getcode.setBackgroundResource(R.drawable.btn_round2);
						bt_binding_mobile_getcode.setTextSize(16);
						timeOfGetCode--;
						mHandlerTime.sendEmptyMessageDelayed(HANDLE_MSG_START_TIMER, 1000);
					} else if (timeOfGetCode == -2) {
						bt_binding_mobile_getcode.setText("获取验证码");
						bt_binding_mobile_getcode.setTextColor(getResources().getColor(R.color.white));
						bt_binding_mobile_getcode.setBackgroundResource(R.drawable.btn_round1);
						bt_binding_mobile_getcode.setClickable(true);
						timeOfGetCode = 60;
					} else {
						bt_binding_mobile_getcode.setText("重新获取");
						bt_binding_mobile_getcode.setTextColor(getResources().getColor(R.color.white));
						bt_binding_mobile_getcode.setBackgroundResource(R.drawable.btn_round1);
						bt_binding_mobile_getcode.setClickable(true);
						timeOfGetCode = 60;
					}
					break;

				case HANDLE_MSG_START_GET_CODE:
					getCodeFromServer();
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * 禁用获取按钮并开始倒计时
	 */
	protected void getCodeFromServer() {
		// removeMessages drops any pending tick, so a second start cannot leave two chains
		// running, which would lower the count twice per second.
		bt_binding_mobile_getcode.setClickable(false);
		mHandlerTime.removeMessages(HANDLE_MSG_START_TIMER);
		mHandlerTime.sendEmptyMessage(HANDLE_MSG_START_TIMER);
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!isDestory) {
				switch (msg.what) {
				// 验证码已获取
				case 3:
					// The code returned by the server is kept here and compared with the typed
					// code on confirm.
					getCode = (String) msg.obj;
					mHandlerTime.sendEmptyMessage(HANDLE_MSG_START_GET_CODE);
					break;
				// 手机号已绑定
				case 1:
					// getFtft() is read from the user object before it is replaced further down,
					// so these branches see the account state from before binding.
					if ("0".equals(Contants.user.getFtft()) && from == 1) {
						Intent intent = new Intent();
						intent.setAction("com.bottom");
						intent.putExtra("firstBindingPhone", true);
						sendBroadcast(intent);
					} else if ("0".equals(Contants.user.getFtft()) && from == 2) {
						Intent intent = new Intent();
						intent.setAction("com.myinfo");
						intent.putExtra("firstBindingPhone", true);
						sendBroadcast(intent);
					} else {
						final Dialog dialogTip = tipDialog = DialogTip.blackTip(BindingMobileActivity.this, "绑定成功");
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								dialogTip.dismiss();
								finishActivity();
							}
						}, Contants.dialogTimeShort);
					}
					// The server's user object becomes the shared user, gets the saved password
					// and token name back, and is written to ACache under Contants.ACACHE_User.
					Contants.user = (User) msg.obj;
					Contants.user.setPassword(password);
					Contants.user.setTokenName(tokenName);
					ACache.get(mContext).put(Contants.ACACHE_User, Contants.user);
					break;
				default:
					break;
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_binding_mobile_getcode:
			phone = et_binding_mobile_phone.getText().toString();
			if ("".equals(phone) || !ZyjUts.isPhone(phone)) {
				final Dialog dialogTip = tipDialog = DialogTip.blackTip(this, "手机格式不正确");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
			} else {
				// Number the code was requested for; confirm refuses to bind if the field has
				// changed since.
				contrastPhone = et_binding_mobile_phone.getText().toString();
				if (FastClick.isFastClick()) {
					// The request is sent only when FastClick.isFastClick() returns true.
					HttpTask.getCode(mContext, mHandler, false, phone);
				}
			}
			break;
		case R.id.bt_binding_mobile_yes:
			// Checks run in order and the first failure shows its tip: number format, code
			// fetched, code typed, code matches, number unchanged, user id present.
			inputCode = et_binding_mobile_code.getText().toString();
			if ("".equals(et_binding_mobile_phone.getText().toString())
					|| !ZyjUts.isPhone(et_binding_mobile_phone.getText().toString())) {
				final Dialog dialogTip = tipDialog = DialogTip.blackTip(this, "手机格式不正确");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
			} else if ("".equals(getCode)) {
				final Dialog dialogTip = tipDialog = DialogTip.blackTip(this, "请先获取验证码");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
			} else if ("".equals(inputCode)) {
				final Dialog dialogTip = tipDialog = DialogTip.blackTip(this, "请输入正确的验证码");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
			} else if (!inputCode.equals(getCode)) {
				final Dialog dialogTip = tipDialog = DialogTip.blackTip(this, "请输入正确的验证码或重新获取验证码");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
			} else if (!et_binding_mobile_phone.getText().toString().equals(contrastPhone)) {
				final Dialog dialogTip = tipDialog = DialogTip.blackTip(this, "手机号码已改变，请重新获取验证码");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
			} else {
				phone = et_binding_mobile_phone.getText().toString();
				// break leaves the switch here, so no bind request is sent without a user id.
				if (TextUtils.isEmpty(Contants.user.getId())) {
					final Dialog dialogTip = tipDialog = DialogTip.blackTip(this, "用户信息有误，请重新登录再试");
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip.dismiss();
						}
					}, Contants.dialogTimeShort);
					break;
				}
				if (FastClick.isFastClick()) {
					// The user type is turned into a String by concatenating it with an empty
					// string.
					HttpTask.boundPhone(mContext, mHandler, true, Contants.user.getId(), phone,
							Contants.user.getTokenName(), "" + Contants.user.getType());
				}
			}
			break;
		case R.id.tv_binding_not:
			finishActivity();
			break;
		case R.id.ll_base_back:
			finishActivity();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through finishActivity, so the isLogin redirect also applies, and true is
		// returned to consume the key.
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@Override
	protected void onDestroy() {
		this.isDestory = true;
		// This also drops pending dismiss runnables, which is why the open tip dialog is dismissed
		// directly below.
		mHandler.removeCallbacksAndMessages(null);
		if (tipDialog != null && tipDialog.isShowing()) {
			tipDialog.dismiss();
		}
		super.onDestroy();
	}
}
