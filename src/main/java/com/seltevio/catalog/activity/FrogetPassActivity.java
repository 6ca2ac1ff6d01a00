/*
 * Drives a password-reset screen: the user types a phone number, requests a verification code, and
 * after typing the matching code is sent on to the reset screen with that number. Tapping the
 * get-code button validates the number and calls HttpTask.ValidationPhone. A reply to mHandler
 * with what 1 then triggers HttpTask.getCode, and a reply with 3 stores the returned code and,
 * through mHandlerTime, locks the button behind a once-per-second countdown. The phone field's
 * TextWatcher restyles the finish button as the number becomes valid, and both handlers drop
 * messages once onDestroy has set isDestory.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hor.utils.DensityUtils;
import com.hor.utils.L;
import com.hor.utils.T;
import com.hor.utils.ZyjUts;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.umeng.analytics.MobclickAgent;

/**
 * Content layout and title come from the BaseActivity hooks overridden below, and initChild is
 * where the screen's own setup runs.
 */
public class FrogetPassActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.froget_phone)
    private EditText    froget_phone;

    @ViewInject(R.id.froget_getcode)
    private Button      froget_getcode;

    @ViewInject(R.id.froget_finish)
    private Button      froget_finish;

    @ViewInject(R.id.froget_code)
    private EditText    froget_code;

    /**
     * Number shared by the watcher, both buttons and mHandler; it is the value sent with the code
     * request when mHandler gets what 1.
     */
    String              phone;
    /**
     * phoneT is true only while the whole text passes ZyjUts.isPhone and only drives the finish
     * button's style; onClick re-validates the number itself instead of reading it.
     */
    boolean             phoneT, passwordT;
    /**
     * Set in onDestroy so late handler messages, including delayed countdown ticks, leave the
     * views alone.
     */
    private boolean     isDestory;
    private ProgressDialog mPd;

    /**
     * Message codes handled by mHandlerTime.
     */
    private final int HANDLE_MSG_GET_CODE_SUCEESS = 10;
    private final int HANDLE_MSG_TRY_CODE_SUCEESS = 11;
    private final int HANDLE_MSG_FAILS            = 12;

    private final int HANDLE_MSG_START_TIMER      = 100;
    private final int HANDLE_MSG_START_GET_CODE   = 200;

    /**
     * Seconds left on the countdown; it runs down from 60 and is reset to 60 when the button
     * unlocks.
     */
    private int        timeOfGetCode              = 60;
    private boolean    mIsGetCodeOver             = false;

    /**
     * Code delivered in mHandler's message 3; while it is still empty, finish refuses and asks the
     * user to fetch a code first.
     */
    String             getCode                    = "";
    String             inputCode                  = "";
    /**
     * Ten dp in pixels, reapplied after each background change on the finish button because
     * setBackgroundResource can replace the view's padding with the drawable's.
     */
    int                paddingAll                 = 0;

    @Override
    protected String getPageTitle() {
        // Title text meaning "reset password".
        return "重置密码";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_froget;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        isDestory = false;
        // Binding has to come before the listener calls below, which would otherwise dereference
        // null fields.
        ViewUtils.inject(this, this);
        froget_getcode.setOnClickListener(this);
        froget_finish.setOnClickListener(this);
        searchSet();
        paddingAll = DensityUtils.dp2px(mContext, 10);
    }

    /**
     * Starts the cooldown after a code has arrived and makes no request itself. Disabling the
     * button blocks a second request while the count runs, and removing any pending tick before
     * sending a new one keeps a single countdown chain, since two chains would take two seconds
     * off per real second.
     */
    protected void getCodeFromServer() {
        froget_getcode.setClickable(false);
        mIsGetCodeOver = false;
        mHandlerTime.removeMessages(HANDLE_MSG_START_TIMER);
        mHandlerTime.sendEmptyMessage(HANDLE_MSG_START_TIMER);
    }

    /**
     * Runs the countdown and code-status UI on the main thread. Each HANDLE_MSG_START_TIMER shows
     * the current count, decrements it and reposts itself one second later.
     */
    private Handler mHandlerTime = new Handler() {
                                     public void handleMessage(Message msg) {
                                         super.handleMessage(msg);
                                         if (!isDestory) {
                                             switch (msg.what) {
                                                 case HANDLE_MSG_START_TIMER:
                                                     // Trace from 60: "60秒" shows at once and "0秒" sixty
                                                     // seconds later, then the count is -1, so the next
                                                     // tick falls to the last branch and the button
                                                     // unlocks about 61 seconds after the code arrived.
                                                     if (timeOfGetCode >= 0) {
                                                         froget_getcode.setText(timeOfGetCode + "秒");
                                                         froget_getcode.setTextColor(getResources()
                                                                 .getColor(R.color.black));
                                                         froget_getcode
                                                                 .setBackgroundResource(R.drawable.btn_round2);
                                                         timeOfGetCode--;
                                                         mHandlerTime.sendEmptyMessageDelayed(
                                                                 HANDLE_MSG_START_TIMER, 1000);
                                                     } else if (timeOfGetCode == -2) {
                                                         froget_getcode.setText("获取验证码");
                                                         froget_getcode.setTextColor(getResources()
                                                                 .getColor(R.color.white));
                                                         froget_getcode
                                                                 .setBackgroundResource(R.drawable.btn_round1);
                                                         froget_getcode.setClickable(true);
                                                         timeOfGetCode = 60;
                                                     } else {
                                                         // Count has run out: the label reads "get again",
                                                         // the button takes the white btn_round1 style and
                                                         // becomes clickable, and the count is reset for the
                                                         // next request.
                                                         froget_getcode.setText("重新获取");
                                                         froget_getcode.setTextColor(getResources()
                                                                 .getColor(R.color.white));
                                                         froget_getcode
                                                                 .setBackgroundResource(R.drawable.btn_round1);
                                                         froget_getcode.setClickable(true);
                                                         timeOfGetCode = 60;
                                                     }
                                                     break;
                                                 // Sent by mHandler once a code has been stored.
                                                 case HANDLE_MSG_START_GET_CODE:
                                                     getCodeFromServer();
                                                     break;
                                                 case HANDLE_MSG_GET_CODE_SUCEESS:
                                                     mIsGetCodeOver = true;
                                                     L.i("yx get code success->");
                                                     break;
                                                 case HANDLE_MSG_TRY_CODE_SUCEESS:
                                                     L.i("yx try code success->");
                                                     // The progress dialog is dismissed only if it exists
                                                     // and is showing.
                                                     if (mPd != null && mPd.isShowing()) {
                                                         mPd.dismiss();
                                                     }
                                                     break;
                                                 case HANDLE_MSG_FAILS:
                                                     if (mPd != null && mPd.isShowing()) {
                                                         mPd.dismiss();
                                                     }
                                                     // Toast meaning "failed to get verification code".
                                                     T.showShort(mContext, "获取验证码失败");
                                                     break;
                                             }
                                         }
                                     }
                                 };

    /**
     * Receives HttpTask results by message code. 1 moves on from the phone check to requesting the
     * code, and 3 carries the code as a String in msg.obj. 1005 shows an account-does-not-exist
     * tip and -1111 a network-error tip, each dismissed after Contants.dialogTimeShort. Any other
     * code is ignored.
     */
    Handler          mHandler    = new Handler() {
                                     public void handleMessage(Message msg) {
                                         if (!isDestory) {
                                             switch (msg.what) {
                                                 case 1:
                                                     // Uses the shared phone field, which holds the
                                                     // number validated at the click unless the phone
                                                     // text has been edited since.
                                                     HttpTask.getCode(mContext, mHandler, false, phone);
                                                     break;
                                                 case 3:
                                                     getCode = (String) msg.obj;
                                                     // The countdown starts only when a code actually
                                                     // arrives, so a rejected number or failed request
                                                     // leaves the button clickable.
                                                     mHandlerTime.sendEmptyMessage(HANDLE_MSG_START_GET_CODE);
                                                     break;
                                                 case 1005:
                                                     final Dialog dialogTip1 = DialogTip.blackTip(FrogetPassActivity.this, "账号不存在");
                                                     mHandler.postDelayed(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             dialogTip1.dismiss();
                                                         }
                                                     }, Contants.dialogTimeShort);
                                                     break;
                                                 case -1111:
                                                     final Dialog dialogTip2 = DialogTip.blackTip(FrogetPassActivity.this, "网络异常");
                                                     mHandler.postDelayed(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             dialogTip2.dismiss();
                                                         }
                                                     }, Contants.dialogTimeShort);
                                                     break;
                                             }
                                         }
                                     }
                                 };
    /**
     * 手机号输入监听，根据格式切换完成按钮样式
     */
    private void searchSet() {
        froget_phone.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit first resets the finish button to btn_round and then switches it to
                // btn_round1 only if the full text is a valid number. For example, typing the last
                // digit of a valid number lights it up, and deleting any digit turns it back.
                L.i("onTextChanged:" + s + "--" + start + "-" + before + "-" + count);
                phoneT = false;
                if (!phoneT) {
                    froget_finish.setBackgroundResource(R.drawable.btn_round);
                    froget_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
                }
                if (froget_phone.getText().toString() == null || "".equals(froget_phone.getText().toString())) {
                    phoneT = false;
                } else {
                    // phone is updated only for non-empty text, so clearing the field leaves the
                    // last non-empty value in phone until a button reads the field again.
                    phone = froget_phone.getText().toString();
                    if ("".equals(phone)) {
                        phoneT = false;
                    } else if ( !ZyjUts.isPhone(phone)) {
                        phoneT = false;
                    } else {
                        phoneT = true;
                        if (phoneT) {
                            froget_finish.setBackgroundResource(R.drawable.btn_round1);
                            froget_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
                        }
                    }
                }
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                L.i("beforeTextChanged:" + s + "-" + start + "-" + count + "-" + after);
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
            case R.id.froget_getcode:
                // Empty and malformed numbers get the same "invalid phone format" tip, which
                // closes itself after Contants.dialogTimeShort, and no request is made.
                phone = froget_phone.getText().toString();
                if ("".equals(phone)) {
                    final Dialog dialogTip = DialogTip.blackTip(this, "手机格式不正确");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    return;
                }
                if ( !ZyjUts.isPhone(phone)) {
                    final Dialog dialogTip = DialogTip.blackTip(this, "手机格式不正确");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    return;
                }
                // The result arrives on mHandler, and only a reply with what 1 goes on to request
                // the code.
                HttpTask.ValidationPhone(mContext, mHandler, false, phone);
                break;
            case R.id.froget_finish:
                // Checks run in order and stop at the first failure: a phone is present, the phone
                // is valid, a code has been received, a code was typed, and the typed code equals
                // the stored one exactly, including case and spaces.
                phone = froget_phone.getText().toString();
                inputCode = froget_code.getText().toString();
                if ("".equals(phone)) {
                    final Dialog dialogTip = DialogTip.blackTip(this, "手机格式不正确");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    return;
                }
                if ( !ZyjUts.isPhone(phone)) {
                    final Dialog dialogTip = DialogTip.blackTip(this, "手机格式不正确");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    return;
                }
                
                // Empty getCode means no message 3 has arrived since this screen was created.
                if ("".equals(getCode)) {
                    final Dialog dialogTip = DialogTip.blackTip(this, "请先获取验证码");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    return;
                }
                
                // An empty entry and a wrong entry get the same tip, which asks for the correct
                // code or a new one.
                if ("".equals(inputCode)) {
                    final Dialog dialogTip = DialogTip.blackTip(this, "请输入正确的验证码或重新获取验证码");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    return;
                }
                
                if ( !inputCode.equals(getCode)) {
                    final Dialog dialogTip = DialogTip.blackTip(this, "请输入正确的验证码或重新获取验证码");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    return;
                }
                
                // Passes the checked number on to the reset screen and closes this one, so going
                // back does not return here.
                GAcitvity.goResetPass(mContext,phone,true);
                finish();
                
                break;
        }
    }
    
    public void onResume() {
        super.onResume();
        // Reports the page as resumed to Umeng analytics, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Set before super so any message delivered afterwards is dropped; a pending countdown
        // tick still arrives but does nothing and is not reposted, which ends the chain.
        isDestory = true;
        super.onDestroy();
    }

}
