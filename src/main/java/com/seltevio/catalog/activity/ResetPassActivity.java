/*
 * Lets the user set a new password in one of two modes chosen by the launching intent: one asks
 * for the current password, the other hides that field and uses a phone number instead. Three text
 * watchers keep one validity flag per field. They switch the finish button's background once every
 * required field holds 6 to 16 characters. A click re-validates the fields, hashes the passwords
 * with ZyjUts.getMD5 and starts an HttpTask request that is handed mHandler. The handler shows a
 * timed tip dialog and, on a response of "0", either updates the cached user or clears it and
 * opens the login screen.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hor.app.AppManager;
import com.hor.model.ResponseModel;
import com.hor.utils.ACache;
import com.hor.utils.DensityUtils;
import com.hor.utils.Installation;
import com.hor.utils.L;
import com.hor.utils.ZyjUts;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.GAcitvity;
import com.umeng.analytics.MobclickAgent;

/**
 * 重置密码
 */

public class ResetPassActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Set in onDestroy. The handler and every delayed dismiss check it, so no dialog is dismissed
     * after the activity is gone.
     */
    private boolean isDestory;
    /**
     * Latest text of the three fields. The watchers and onClick both overwrite these, and onClick
     * replaces password with its hashed form before a request, which is the value the success path
     * later caches.
     */
    String oldPassword;
    String password;
    String cpPassword;
    /**
     * Per-field validity flags, true only while the field holds 6 to 16 characters. Each watcher
     * updates its own flag and reads the other two to decide the button background.
     */
    boolean oldPasswordT;
    boolean passwordT;
    boolean cpPasswordT;
    /**
     * Injected by ViewUtils.inject in initChild, together with the two fields below.
     */
    @ViewInject(R.id.resetpass_finish)
    private Button resetpass_finish;

    @ViewInject(R.id.resetpass_pass)
    private EditText resetpass_pass;

    @ViewInject(R.id.resetpass_quepass)
    private EditText resetpass_quepass;

    /**
     * Looked up with findViewById in initView instead of being injected, so it is null until
     * initChild has reached initView.
     */
    EditText resetpass_old_pass;

    String tokenName;
    /**
     * Button padding in pixels, 10dp converted in init; it stays 0 until then.
     */
    int paddingAll = 0;

    /**
     * Phone number from the intent extra "data"; only the request of the mode without the old
     * password sends it.
     */
    String phone;

    /**
     * From the intent extra "is", false when absent. False shows the old-password field and
     * requires it; true hides it and identifies the account by the phone number instead.
     */
    boolean modify ;

    @Override
    protected String getPageTitle() {
        return "重置密码";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_resetpass;
    }

    /**
     * Order matters: views must be injected before the click listener is set, and initView must
     * run before init shows or hides resetpass_old_pass and attaches watchers to it.
     */
    @Override
    protected void initChild(Bundle savedInstanceState) {
        ViewUtils.inject(this, this);
        resetpass_finish.setOnClickListener(this);
        initView();
        setView();
        init();
        isDestory = false;
    }

    private void initView() {
        resetpass_old_pass = (EditText) findViewById(R.id.resetpass_old_pass);
    }

    private void setView() {
    }

    /**
     * After this, mHandler ignores incoming messages and the delayed runnables skip their dialog
     * dismissals.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }

    private void init() {
        // Both extras are read once here; later changes to the intent are not seen.
        phone = getIntent().getStringExtra("data");
        modify = getIntent().getBooleanExtra("is",false);
        if (!modify) {
            resetpass_old_pass.setVisibility(View.VISIBLE);
        } else {
            resetpass_old_pass.setVisibility(View.GONE);
        }
        // Watchers are attached after visibility is chosen. They react only to edits, so nothing
        // is evaluated until the user types.
        searchSet();
        // Computed after the watchers are added, which works because they only read it when the
        // text changes.
        paddingAll = DensityUtils.dp2px(mContext, 10);
    }

    private void searchSet() {
        resetpass_old_pass.addTextChangedListener(new TextWatcher() {

            // Runs on every edit of the old-password field. The flag is cleared first, so the
            // reset branch below always runs and the button returns to btn_round. It becomes
            // btn_round1 again only if the new text qualifies.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                oldPasswordT = false;
                // The old password only counts while its field is shown (modify false); otherwise
                // the new and confirm flags alone decide.
                if (!modify) {
                    if (!oldPasswordT || !passwordT || !cpPasswordT) {
                        resetpass_finish.setBackgroundResource(R.drawable.btn_round);
                        resetpass_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
                    }
                }else{
                    if (!passwordT || !cpPasswordT) {
                        resetpass_finish.setBackgroundResource(R.drawable.btn_round);
                        resetpass_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
                    }
                }
                // An empty field leaves the flag false. Text of 6 to 16 characters, e.g. "abc123"
                // (6), sets it true, while "abc12" (5) or a 17-character entry keeps it false.
                if (null != resetpass_old_pass.getText().toString()
                        && !"".equals(resetpass_old_pass.getText().toString())) {
                    oldPassword = resetpass_old_pass.getText().toString();
                    if ("".equals(oldPassword)) {
                        oldPasswordT = false;
                    } else {
                        if (oldPassword.length() < 6 || oldPassword.length() > 16) {
                            oldPasswordT = false;
                        } else {
                            oldPasswordT = true;
                            L.i("onTextChanged1:" + oldPasswordT + " " + passwordT + " " + cpPasswordT);
                            // Example with modify false: old "abc123" and new and confirm
                            // "secret99" each set their flag true, so whichever edit comes last
                            // finds all three true and applies btn_round1. The button stays
                            // clickable either way, because onClick does its own checks.
                            if (!modify) {
                                if (oldPasswordT && passwordT && cpPasswordT) {
                                    resetpass_finish.setBackgroundResource(R.drawable.btn_round1);
                                    resetpass_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
                                }
                            }else{
                                if (passwordT && cpPasswordT) {
                                    resetpass_finish.setBackgroundResource(R.drawable.btn_round1);
                                    resetpass_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
                                }
                            }
                        }
                    }
                } else {
                    oldPasswordT = false;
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

        // Same scheme for the new-password field, driving passwordT.
        resetpass_pass.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                passwordT = false;
                if (!modify) {
                    if (!oldPasswordT || !passwordT || !cpPasswordT) {
                        resetpass_finish.setBackgroundResource(R.drawable.btn_round);
                        resetpass_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
                    }
                }else{
                    if (!passwordT || !cpPasswordT) {
                        resetpass_finish.setBackgroundResource(R.drawable.btn_round);
                        resetpass_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
                    }
                }
                if (null != resetpass_pass.getText().toString()
                        && !"".equals(resetpass_pass.getText().toString())) {
                    password = resetpass_pass.getText().toString();
                    if ("".equals(password)) {
                        passwordT = false;
                    } else {
                        if (password.length() < 6 || password.length() > 16) {
                            passwordT = false;
                        } else {
                            passwordT = true;
                            L.i("onTextChanged2:" + oldPasswordT + " " + passwordT + " " + cpPasswordT);
                            if (!modify) {
                                if (oldPasswordT && passwordT && cpPasswordT) {
                                    resetpass_finish.setBackgroundResource(R.drawable.btn_round1);
                                    resetpass_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
                                }
                            }else{
                                if (passwordT && cpPasswordT) {
                                    resetpass_finish.setBackgroundResource(R.drawable.btn_round1);
                                    resetpass_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
                                }
                            }
                        }
                    }
                } else {
                    passwordT = false;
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

        // Same scheme for the confirmation field, driving cpPasswordT. The watchers only test
        // length; whether the two entries match is checked in onClick.
        resetpass_quepass.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                cpPasswordT = false;
                if (!modify) {
                    if (!oldPasswordT || !passwordT || !cpPasswordT) {
                        resetpass_finish.setBackgroundResource(R.drawable.btn_round);
                        resetpass_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
                    }
                }else{
                    if (!passwordT || !cpPasswordT) {
                        resetpass_finish.setBackgroundResource(R.drawable.btn_round);
                        resetpass_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
                    }
                }
                if (null != resetpass_quepass.getText().toString()
                        && !"".equals(resetpass_quepass.getText().toString())) {
                    cpPassword = resetpass_quepass.getText().toString();
                    if ("".equals(cpPassword)) {
                        cpPasswordT = false;
                    } else {
                        if (cpPassword.length() < 6 || cpPassword.length() > 16) {
                            cpPasswordT = false;
                        } else {
                            cpPasswordT = true;
                            L.i("onTextChanged3:" + oldPasswordT + " " + passwordT + " " + cpPasswordT);
                            if (!modify) {
                                if (oldPasswordT && passwordT && cpPasswordT) {
                                    resetpass_finish.setBackgroundResource(R.drawable.btn_round1);
                                    resetpass_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
                                }
                            }else{
                                if (passwordT && cpPasswordT) {
                                    resetpass_finish.setBackgroundResource(R.drawable.btn_round1);
                                    resetpass_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
                                }
                            }
                        }
                    }
                } else {
                    cpPasswordT = false;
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

    /**
     * Receives results for the HttpTask calls made in onClick, which are given this handler. Each
     * branch shows a DialogTip.blackTip and posts its dismissal back on this same handler after a
     * delay.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isDestory) {
                switch (msg.what) {
                    // Error case: msg.obj is cast to ResponseModel and its message is shown as-is.
                    case -1111: {
                        ResponseModel rm = (ResponseModel) msg.obj;
                        final Dialog dialogTip2 = DialogTip.blackTip(
                                ResetPassActivity.this, rm.getMessage());
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDestory) dialogTip2.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        break;
                    }
                    // Success requires getResponse() to equal "0". Any other value shows a generic
                    // error tip and leaves the screen open.
                    case 1:
                        ResponseModel m1 = (ResponseModel) msg.obj;
                        if ("0".equals(m1.getResponse()))
                        {
                            final Dialog dialogTip2 = DialogTip.blackTip(
                                    ResetPassActivity.this, "修改成功");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // After the short delay, the cached user gets the hashed value
                                    // now held in password and is written back to ACache under
                                    // ACACHE_User. Later comparisons against getPassword() in
                                    // onClick therefore see the new hash. finish() runs even if
                                    // the activity was already destroyed.
                                    if (Contants.user != null) {
                                        Contants.user.setPassword(password);
                                        ACache.get(mContext).put(Contants.ACACHE_User, Contants.user);
                                    }
                                    if (!isDestory) dialogTip2.dismiss();
                                    finish();
                                }
                            }, Contants.dialogTimeShort);
                        } else {
                            final Dialog dialogTip2 = DialogTip.blackTip(
                                    ResetPassActivity.this, "未知错误");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isDestory) dialogTip2.dismiss();
                                }
                            }, Contants.dialogTimeShort);
                        }
                        break;
                    // Same response check, but on success the session is discarded after the
                    // longer dialogTimeLong delay.
                    case 2:
                        ResponseModel m2 = (ResponseModel) msg.obj;
                        if ("0".equals(m2.getResponse()))
                        {
                            final Dialog dialogTip2 = DialogTip.blackTip(
                                    ResetPassActivity.this, "修改成功");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The cached user is removed and Contants.user cleared before
                                    // navigating, so the login screen opens without a session.
                                    // Then this screen finishes and AppManager.finishActivities()
                                    // is called.
                                    ACache.get(mContext).remove(Contants.ACACHE_User);
                                    Contants.user = null;
                                    if (!isDestory) dialogTip2.dismiss();
                                    GAcitvity.goLogin(mContext, true);
                                    finish();
                                    AppManager.getInstance().finishActivities();
                                }
                            }, Contants.dialogTimeLong);
                        } else {
                            final Dialog dialogTip2 = DialogTip.blackTip(
                                    ResetPassActivity.this, "未知错误");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isDestory) dialogTip2.dismiss();
                                }
                            }, Contants.dialogTimeShort);
                        }
                        break;
                }
            }
        }

        ;
    };

    /**
     * Re-reads the fields instead of trusting the watcher flags, so a click is handled the same
     * even while the button shows btn_round.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resetpass_finish:
                // Old-password mode. Checks run in order: old password non-empty and accepted by
                // ZyjUts.checkPassWord; new and confirm non-empty, equal and both accepted; then
                // the hashed old password must match the cached user's stored value. Any failure
                // ends the click without a request.
                if(!modify){
                    oldPassword = resetpass_old_pass.getText().toString();
                    password = resetpass_pass.getText().toString();
                    cpPassword = resetpass_quepass.getText().toString();
                    // An empty old password is reported before the other fields are looked at.
                    if ("".equals(oldPassword)) {
                        final Dialog dialogTip2 = DialogTip.blackTip(
                                ResetPassActivity.this, "原密码不能为空");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDestory) dialogTip2.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        break;
                    } else
                    if (ZyjUts.checkPassWord(oldPassword, mContext)) {
                        // 加密
                        oldPassword = ZyjUts.getMD5(oldPassword);
                        if ("".equals(password)) {
                            final Dialog dialogTip2 = DialogTip.blackTip(
                                    ResetPassActivity.this, "密码输入错误请重新输入");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isDestory) dialogTip2.dismiss();
                                }
                            }, Contants.dialogTimeShort);
                        } else {
                            if ("".equals(cpPassword)) {
                                final Dialog dialogTip2 = DialogTip.blackTip(
                                        ResetPassActivity.this, "密码输入错误请重新输入");
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isDestory) dialogTip2.dismiss();
                                    }
                                }, Contants.dialogTimeShort);
                            } else {
                                // Equality is tested on the raw text before hashing, so "Secret99"
                                // and "secret99" count as different.
                                if (!cpPassword.equals(password)) {
                                    final Dialog dialogTip2 = DialogTip.blackTip(
                                            ResetPassActivity.this, "两次密码输入不同请重新输入密码");
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isDestory) dialogTip2.dismiss();
                                        }
                                    }, Contants.dialogTimeShort);
                                } else {
                                    // Both entries go through ZyjUts.checkPassWord with this
                                    // activity as context. Only after both pass is password
                                    // replaced by its hash.
                                    if (ZyjUts.checkPassWord(password, this) && ZyjUts.checkPassWord(cpPassword, this)) {
                                        // 加密
                                        password = ZyjUts.getMD5(password);
                                        // Compares the hashed old password with the value cached
                                        // on Contants.user. The success path in mHandler keeps
                                        // that value in the same hashed form.
                                        if(!oldPassword.equals(Contants.user.getPassword())){
                                            final Dialog dialog = DialogTip.blackTip(this, "密码输入错误请重新输入");
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!isDestory) dialog.dismiss();
                                                }
                                            }, Contants.dialogTimeShort);
                                            break;
                                        }
                                        // Installation.id supplies the value sent with the request
                                        // as tokenName.
                                        tokenName = Installation.id(mContext);
                                        // The request goes out only when FastClick.isFastClick()
                                        // returns true; otherwise the click ends here.
                                        if (FastClick.isFastClick()) {
                                            // 修改密码
                                            HttpTask.changePawd(mContext, mHandler, false, oldPassword,tokenName, password);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }else{
                    // Phone mode, with no old password. It runs the same emptiness and match
                    // checks, but length goes through this class's checkPassWord, which shows its
                    // own tip.
                    password = resetpass_pass.getText().toString();
                    cpPassword = resetpass_quepass.getText().toString();
                    if ("".equals(password)) {
                        final Dialog dialogTip2 = DialogTip.blackTip(
                                ResetPassActivity.this, "密码输入错误请重新输入");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDestory) dialogTip2.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                    } else {
                        if ("".equals(cpPassword)) {
                            final Dialog dialogTip2 = DialogTip.blackTip(
                                    ResetPassActivity.this, "确认密码输入错误请重新输入");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isDestory) dialogTip2.dismiss();
                                }
                            }, Contants.dialogTimeShort);
                        } else {
                            if (!cpPassword.equals(password)) {
                                final Dialog dialogTip2 = DialogTip.blackTip(
                                        ResetPassActivity.this, "两次密码输入不同请重新输入密码");
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isDestory) dialogTip2.dismiss();
                                    }
                                }, Contants.dialogTimeShort);
                            } else {
                                // The two strings are equal at this point, so the first call
                                // decides. && skips the second call after a failure, so only one
                                // tip appears.
                                if (checkPassWord(password) && checkPassWord(cpPassword)) {
                                    //加密
                                    password = ZyjUts.getMD5(password);
                                    // Sends the phone number and the hashed password; the reply
                                    // arrives through mHandler.
                                    HttpTask.changePassward(mContext,mHandler,false,phone,password);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Accepts 6 to 16 characters inclusive. Length 5 shows the too-short tip and 17 shows the
     * too-long tip, each returning false; lengths 6 and 16 return true with no dialog. A null
     * argument throws, since length() is called directly.
     */
    public boolean checkPassWord(String s) {
        if (s.length() < 6) {
            final Dialog dialogTip2 = DialogTip.blackTip(
                    ResetPassActivity.this, "密码长度不能小于6位");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestory) dialogTip2.dismiss();
                }
            }, Contants.dialogTimeShort);
            return false;
        } else
        if (s.length() > 16) {
            final Dialog dialogTip2 = DialogTip.blackTip(
                    ResetPassActivity.this, "密码长度不能大于16位");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestory) dialogTip2.dismiss();
                }
            }, Contants.dialogTimeShort);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reports page resume to MobclickAgent, paired with the onPause report below.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
