/*
 * Drives the phone sign-up screen: it checks the phone number, requests an SMS code, runs a
 * 60-second resend countdown, checks the form locally and sends the registration request. Four
 * text watchers keep the flags phoneT, passwordT, codeT and cppasswordT current, and the finish
 * button's background shows whether all four hold. Two handlers split the work. mHandler takes
 * result codes from the HttpTask calls, and mHandlerTime runs the countdown. Tapping get-code
 * validates the number and stores it in contrastPhone. A case-3 message saves the expected code
 * and starts the timer. On finish, the typed code is compared with that saved value before the
 * request goes out.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.hor.model.ResponseModel;
import com.hor.utils.DensityUtils;
import com.hor.utils.Installation;
import com.hor.utils.L;
import com.hor.utils.T;
import com.hor.utils.ZyjUts;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.KeyboardUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.reg_phone)
	private EditText reg_phone;
	@ViewInject(R.id.reg_pass)
	private EditText reg_pass;
	/**
	 * Not annotated, so it is assigned by findViewById in initView; the confirm-password watcher
	 * in searchSet needs it to be set first.
	 */
	EditText reg_pass_cp;
	@ViewInject(R.id.reg_getcode)
	private Button reg_getcode;
	@ViewInject(R.id.reg_code)
	private EditText reg_code;
	@ViewInject(R.id.reg_finish)
	private Button reg_finish;
	@ViewInject(R.id.reg_invite_code)
	private EditText reg_invite_code;
	ImageView img_register_logo;
	@ViewInject(R.id.bar)
	private View bar;

	/**
	 * These what-codes are read only by mHandlerTime; mHandler uses its own literal codes (1, 2,
	 * 3, 1005, -1111).
	 */
	private final int HANDLE_MSG_GET_CODE_SUCEESS = 10; // 获取验证码成功
	private final int HANDLE_MSG_TRY_CODE_SUCEESS = 11;// 输入验证码正确
	private final int HANDLE_MSG_FAILS = 12; // 获取验证码失败
	private final int HANDLE_MSG_START_TIMER = 100;
	private final int HANDLE_MSG_START_GET_CODE = 200;
	/**
	 * Countdown value shown on the get-code button. It starts at 60 and is reset to 60 whenever
	 * the countdown ends.
	 */
	private int timeOfGetCode = 60;
	private ProgressDialog mPd;
	/**
	 * Set in onDestroy so that timer ticks still queued in mHandlerTime are ignored instead of
	 * updating views of a finished activity.
	 */
	private boolean isDestory;
	/**
	 * Reset to false when a countdown starts and set to true only by HANDLE_MSG_GET_CODE_SUCEESS.
	 */
	private boolean mIsGetCodeOver = false;

	String nickname = "";
	String password;
	String cpPassword;
	String phone;
	String contrastPhone;
	/**
	 * Starts empty and is filled only by mHandler case 3; the finish check "请先获取验证码" relies on it
	 * still being empty when no code has arrived.
	 */
	String getCode = "";
	String inputCode = "";
	String tokenName;
	/**
	 * One flag per input, kept by the watchers in searchSet; they only change the finish button's
	 * look, while onClick checks everything again itself.
	 */
	boolean passwordT;
	boolean cppasswordT;
	boolean phoneT;
	boolean codeT;
	int paddingAll = 0;

	@Override
	protected String getPageTitle() {
		return "";
	}

	@Override
	protected int getContentRes() {
		return (R.layout.activity_register);
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		// The order matters: injection must come before setView, which touches bar and the
		// buttons, and initView must come before init, whose searchSet adds a watcher to
		// reg_pass_cp.
		ViewUtils.inject(this, RegisterActivity.this);
		initView();
		setView();
		init();
		isDestory = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only mHandlerTime checks this flag; mHandler still runs its posted dialog dismissals.
		isDestory = true;
	}

	private void initView() {
		img_register_logo = (ImageView) findViewById(R.id.img_register_logo);
		reg_pass_cp = (EditText) findViewById(R.id.reg_pass_cp);
	}

	private void setView() {
		bar.setBackgroundResource(R.color.white);
		reg_getcode.setOnClickListener(this);
		reg_finish.setOnClickListener(this);
	}

	private void init() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels;

		searchSet();
		// Each watcher reuses this 10dp value, converted to pixels, as padding after it swaps the
		// finish button background. The watchers fire only on later edits, so the value is already
		// set when they run.
		paddingAll = DensityUtils.dp2px(mContext, 10);
	}

	private void searchSet() {
		reg_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every watcher follows the same pattern. It clears its own flag, so the first
				// test always passes and the button falls back to btn_round. It then checks its
				// field, and only if all four flags are now true does it switch to btn_round1.
				// Padding is set again after each background change because a new background
				// resource can replace the view's padding.
				phoneT = false;
				if (!phoneT || !passwordT || !codeT || !cppasswordT) {
					reg_finish.setBackgroundResource(R.drawable.btn_round);
					reg_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
				}
				if (!(reg_phone.getText().toString() == null) && !"".equals(reg_phone.getText().toString())) {
					phone = reg_phone.getText().toString();
					if ("".equals(phone)) {
						phoneT = false;

					} else {
						// The phone flag counts only when ZyjUts.isPhone accepts the current text,
						// which is taken untrimmed.
						if (!ZyjUts.isPhone(phone)) {
							phoneT = false;
						} else {
							phoneT = true;
							if (phoneT && passwordT && codeT && cppasswordT) {
								reg_finish.setBackgroundResource(R.drawable.btn_round1);
								reg_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
							}
						}
					}
				} else {
					phoneT = false;
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});
		reg_pass.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				passwordT = false;
				if (!phoneT || !passwordT || !codeT || !cppasswordT) {
					reg_finish.setBackgroundResource(R.drawable.btn_round);
					reg_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
				}
				if (!(reg_pass.getText().toString() == null) && !"".equals(reg_pass.getText().toString())) {
					password = reg_pass.getText().toString();
					if ("".equals(password)) {
						passwordT = false;
					} else {
						// Accepted length is 6 to 16 inclusive, the same bounds checkPassWord
						// enforces on submit; for example 5 characters leaves the flag false.
						if (password.length() >= 6 && password.length() <= 16) {
							passwordT = true;
							if (phoneT && passwordT && codeT && cppasswordT) {
								reg_finish.setBackgroundResource(R.drawable.btn_round1);
								reg_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
							}
						} else {
							passwordT = false;
						}
					}
				} else {
					passwordT = false;
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		reg_code.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				codeT = false;
				if (!phoneT || !passwordT || !codeT || !cppasswordT) {
					reg_finish.setBackgroundResource(R.drawable.btn_round);
					reg_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
				}
				if (!(reg_code.getText().toString() == null) && !"".equals(reg_code.getText().toString())) {
					inputCode = reg_code.getText().toString();
					if ("".equals(inputCode)) {
						codeT = false;
					} else {
						// Any non-empty code sets the flag; whether it matches getCode is checked
						// only when finish is tapped.
						codeT = true;
						if (phoneT && passwordT && codeT && cppasswordT) {
							reg_finish.setBackgroundResource(R.drawable.btn_round1);
							reg_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
						}
					}
				} else {
					codeT = false;
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		reg_pass_cp.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				cppasswordT = false;
				if (!phoneT || !passwordT || !codeT || !cppasswordT) {
					reg_finish.setBackgroundResource(R.drawable.btn_round);
					reg_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
				}
				if (!(reg_pass_cp.getText().toString() == null) && !"".equals(reg_pass_cp.getText().toString())) {
					cpPassword = reg_pass_cp.getText().toString();
					if ("".equals(cpPassword)) {
						cppasswordT = false;
					} else {
						if (cpPassword.length() >= 6 && cpPassword.length() <= 16) {
							cppasswordT = true;
							if (phoneT && passwordT && codeT && cppasswordT) {
								reg_finish.setBackgroundResource(R.drawable.btn_round1);
								reg_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
							}
						} else {
							cppasswordT = false;
						}
					}
				} else {
					cppasswordT = false;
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
	 * 开始获取验证码的倒计时
	 */
	protected void getCodeFromServer() {
		// The button is disabled during the countdown. Pending ticks are removed before the first
		// one is sent, so calling this again cannot run two countdowns that each decrement
		// timeOfGetCode.
		reg_getcode.setClickable(false);
		mIsGetCodeOver = false;
		mHandlerTime.removeMessages(HANDLE_MSG_START_TIMER);
		mHandlerTime.sendEmptyMessage(HANDLE_MSG_START_TIMER);
	}

	private Handler mHandlerTime = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!isDestory) {
				super.handleMessage(msg);
				switch (msg.what) {
				case HANDLE_MSG_START_GET_CODE:
					getCodeFromServer();
					break;

				case HANDLE_MSG_START_TIMER:
					// Trace: the first tick shows "60秒" and stores 59, then posts itself again
					// after 1000 ms. The tick showing "0秒" stores -1. The next tick falls through
					// to the else branch, which shows "重新获取", re-enables the button and resets to
					// 60. That makes 61 ticks in all, about 61 seconds.
					if (timeOfGetCode >= 0) {
						reg_getcode.setText(timeOfGetCode + "秒");
						reg_getcode.setTextColor(getResources().getColor(R.color.black));
						reg_getcode.setBackgroundResource(R.drawable.btn_round2);
						reg_getcode.setTextSize(16);
						timeOfGetCode--;
						mHandlerTime.sendEmptyMessageDelayed(HANDLE_MSG_START_TIMER, 1000);
					} else if (timeOfGetCode == -2) {
						reg_getcode.setText("获取验证码");
						reg_getcode.setTextColor(getResources().getColor(R.color.white));
						reg_getcode.setBackgroundResource(R.drawable.btn_round1);
						reg_getcode.setClickable(true);
						timeOfGetCode = 60;
					} else {
						// 验证码过期
						reg_getcode.setText("重新获取");
						reg_getcode.setTextColor(getResources().getColor(R.color.white));
						reg_getcode.setBackgroundResource(R.drawable.btn_round1);
						reg_getcode.setClickable(true);
						timeOfGetCode = 60;
					}
					break;
				case HANDLE_MSG_GET_CODE_SUCEESS:
					mIsGetCodeOver = true;
					L.i("yx get code success->");
					break;

				case HANDLE_MSG_FAILS:
					T.showShort(mContext, "获取验证码失败");
					break;
				case HANDLE_MSG_TRY_CODE_SUCEESS:
					L.i("yx try code success->");
					break;
				}
			}
		}
	};

	/**
	 * Handles what-codes 1, 2, 3, 1005 and -1111, reading msg.obj as a ResponseModel in cases 2
	 * and -1111 and as a String in case 3. Every tip dialog is dismissed after
	 * Contants.dialogTimeShort by a runnable posted back to this handler.
	 */
	Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				final Dialog dialogTip = DialogTip.blackTip(RegisterActivity.this,"此号码已被注册");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
				break;
			case 2:
				ResponseModel response = (ResponseModel) msg.obj;
				// A response value of "0" counts as success; the activity finishes only after the
				// success dialog is dismissed, and any other value shows the server's message.
				if("0".equals(response.getResponse())){
					final Dialog dialogTip2 = DialogTip.blackTip(RegisterActivity.this,"注册成功");
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip2.dismiss();
							finish();
						}
					}, Contants.dialogTimeShort);
				}else{
					final Dialog dialogTip2 = DialogTip.blackTip(RegisterActivity.this,response.getMessage());
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip2.dismiss();
						}
					}, Contants.dialogTimeShort);
				}

				break;
			case 3:
				// msg.obj becomes the expected code that onClick compares with the typed code; the
				// countdown is then started through mHandlerTime.
				getCode = (String)msg.obj;
				mHandlerTime.sendEmptyMessage(HANDLE_MSG_START_GET_CODE);
				break;
			case 1005:
				// Sends the phone field as last assigned, either in onClick or by the phone
				// watcher.
				HttpTask.getCode(mContext, mHandler, false ,phone);
				break;
			case -1111:
				ResponseModel responseModel = (ResponseModel) msg.obj;
				T.showShort(mContext, responseModel.getMessage());
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reg_getcode: // 获取验证码
			// Both the blank check and isPhone run on the trimmed text, but contrastPhone below
			// stores the untrimmed text.
			if (isNotQuickClick(v)) {
				phone = reg_phone.getText().toString().trim();
				if ("".equals(phone)) {
					final Dialog dialogTip = DialogTip.blackTip(RegisterActivity.this,"手机号码不得为空");
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip.dismiss();
						}
					}, Contants.dialogTimeShort);
				} else if (!ZyjUts.isPhone(phone)) {
					final Dialog dialogTip = DialogTip.blackTip(RegisterActivity.this,"手机格式不正确");
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip.dismiss();
						}
					}, Contants.dialogTimeShort);
				}else{
					// The number is saved when the code is requested, so that the finish step can
					// reject a number edited afterwards.
					contrastPhone = reg_phone.getText().toString();
					HttpTask.ValidationPhone(mContext, mHandler, false,phone);
				}
			}

			break;
		case R.id.reg_finish:
			// Checks run in a fixed order and only the first failure shows a tip: phone, then
			// whether a code was received, then code entered, code match, password present,
			// length, confirmation, and finally an unchanged phone.
			password = reg_pass.getText().toString().trim();
			cpPassword = reg_pass_cp.getText().toString().trim();
			inputCode = reg_code.getText().toString().trim();

			if ("".equals(reg_phone.getText().toString().trim())) {
				final Dialog dialogTip = DialogTip.blackTip(RegisterActivity.this,"手机号码不得为空");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
			} else if (!ZyjUts.isPhone(reg_phone.getText().toString())) {
				final Dialog dialogTip = DialogTip.blackTip(RegisterActivity.this,"手机格式不正确");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
			} else if ("".equals(getCode)) {
				final Dialog dialogTip = DialogTip.blackTip(RegisterActivity.this,"请先获取验证码");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
			}else if ("".equals(inputCode)) {
				final Dialog dialogTip = DialogTip.blackTip(RegisterActivity.this,"请输入验证码");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
			} else if (!inputCode.equals(getCode)) {
				final Dialog dialogTip = DialogTip.blackTip(RegisterActivity.this,"请输入正确的验证码或重新获取验证码");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
			} else if ("".equals(password)) {
				final Dialog dialogTip = DialogTip.blackTip(RegisterActivity.this,"请输入密码");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
			} else if (!checkPassWord(password)) {
				// checkPassWord 已显示提示
			} else if (!password.equals(cpPassword)) {
				final Dialog dialogTip = DialogTip.blackTip(RegisterActivity.this,"两次密码输入不同请重新输入密码");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
			} else if(!reg_phone.getText().toString().equals(contrastPhone)){
				final Dialog dialogTip = DialogTip.blackTip(RegisterActivity.this,"手机号码已改变，请重新获取验证码");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
			} else {
				phone = reg_phone.getText().toString();
				tokenName = Installation.id(mContext);
				// The request is sent only when FastClick.isFastClick returns true; otherwise the
				// tap does nothing.
				if (FastClick.isFastClick()) {
					// The password field now holds the MD5 string, and that string is what
					// HttpTask.register receives.
					password = ZyjUts.getMD5(password);
					HttpTask.register(mContext, mHandler, true, phone, password, tokenName,nickname,reg_invite_code.getText().toString());
				}
			}
			break;
		}
	}

	/**
	 * Returns true only for lengths 6 to 16 inclusive; for shorter or longer input it shows the
	 * matching tip and returns false, so callers need not show their own.
	 */
	public boolean checkPassWord(String passWord) {
		boolean result = false;
		if (passWord.length() < 6) {
			final Dialog dialogTip = DialogTip.blackTip(RegisterActivity.this,"密码长度不能小于6位");
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					dialogTip.dismiss();
				}
			}, Contants.dialogTimeShort);
		} else if (passWord.length() > 16) {
			final Dialog dialogTip = DialogTip.blackTip(RegisterActivity.this,"密码长度不能大于16位");
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					dialogTip.dismiss();
				}
			}, Contants.dialogTimeShort);
		} else {
			result = true;
		}
		return result;

	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with MobclickAgent.onPause below so that the Umeng analytics library records when
		// this page is in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 收起键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch goes to KeyboardUtils with the focused view before normal dispatch, and the
		// result of the normal dispatch is returned unchanged.
		KeyboardUtils.hideActivityInput(this, this.getCurrentFocus(), ev);
		return super.dispatchTouchEvent(ev);
	}

}
