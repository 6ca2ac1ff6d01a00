/*
 * Drives the login screen: it validates the phone and password as the user types, and on the login
 * button it checks the phone with the server before logging in. Each third-party button instead
 * runs a ShareSDK authorization and passes the returned identity to a server-side third-party
 * login. Server responses arrive on mHandler, and ShareSDK results arrive on handler, whose
 * callback is this activity's handleMessage. Both paths update the shared Contants.user, cache it
 * with ACache, request an IM token and finally leave through go(). Every flow shares the dialog
 * field, and each result branch dismisses it.
 */
package com.seltevio.catalog.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.hor.app.AppManager;
import com.hor.utils.ACache;
import com.hor.utils.DensityUtils;
import com.hor.utils.DiaUts;
import com.hor.utils.Installation;
import com.hor.utils.KeyBoardUtils;
import com.hor.utils.L;
import com.hor.utils.ZyjUts;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.RongModel;
import com.seltevio.catalog.model.User;
import com.seltevio.catalog.sharesdk.OnLoginListener;
import com.seltevio.catalog.sharesdk.UserInfo;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.GAcitvity;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener,
        Handler.Callback, PlatformActionListener {
    /**
     * onCancel, onError and onComplete post these codes to handler, and handleMessage branches on
     * them alongside GET_THIRD_INFO_SUCCESS, so the values must stay distinct from 5.
     */
    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_COMPLETE = 4;
    private static final int MSG_AUTH_ERROR = 3;
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;
    private static final String TAG = "JPush";
    @ViewInject(R.id.iv_base_back)
    private ImageView iv_base_back;// 返回键
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.login_finish)
    private Button login_finish;
    @ViewInject(R.id.btn_register)
    private Button btn_register;
    @ViewInject(R.id.login_phone)
    private EditText login_phone;
    @ViewInject(R.id.login_pass)
    private EditText login_pass;
    @ViewInject(R.id.login_forget)
    private TextView login_forget;
    /**
     * One progress dialog is shared by all flows. It is assigned before each third-party
     * authorization and before the third-party server login, and it may still be null when no flow
     * has started, hence the null checks before every dismiss.
     */
    ProgressDialog dialog;
    @ViewInject(R.id.login_wechat)
    private ImageView login_wechat;
    @ViewInject(R.id.login_qq)
    private ImageView login_qq;
    @ViewInject(R.id.login_sina)
    private ImageView login_sina;
    @ViewInject(R.id.bar)
    private View bar;
    /**
     * Looked up by id in initView instead of being injected like the fields around it.
     */
    ImageView img_login_logo;
    private OnLoginListener signupListener;
    /**
     * 是否退出到一级目录下
     */
    boolean isExit;
    private Activity mActivity;
    /**
     * Receives ShareSDK results. It is created in initView with this activity as its Callback, so
     * handleMessage runs on the looper of the thread that called initView.
     */
    private Handler handler;
    /**
     * These fields hold the third-party identity copied from the User built in onComplete.
     * mHandler case 3 reads name, openId and token back after the server replies, so they must be
     * set before thirdLogin is sent.
     */
    String name;
    String token;
    String openId;
    String icon;
    String tokenName;
    private boolean resetText;
    private int cursorPos;
    private String inputAfterText;
    int type;
    /**
     * 是否退出当前activity
     */
    private boolean isDestory;

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        // Injection must run first: every @ViewInject field stays null until this call, and the
        // listener registrations below dereference them.
        ViewUtils.inject(this, this);
        bar.setBackgroundResource(R.color.white);
        login_finish.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        login_forget.setOnClickListener(this);
        login_wechat.setOnClickListener(this);
        login_qq.setOnClickListener(this);
        login_sina.setOnClickListener(this);
        // initView creates handler and initializes ShareSDK, which the third-party click branches
        // depend on.
        initView();
        setView();
        init();
        // Cleared here so mHandler handles every response while this screen is alive.
        isDestory = false;

    }

    private void initView() {
        mActivity = this;

        img_login_logo = (ImageView) findViewById(R.id.img_login_logo);
        // 第三方登录 ---------------------------------------
        handler = new Handler(this);
        // ShareSDK must be initialized before onClick calls ShareSDK.getPlatform.
        ShareSDK.initSDK(mContext);

        // 注册监听
        signupListener = new OnLoginListener() {

            @Override
            public boolean onSignin(String platform, HashMap<String, Object> res) {
                return false;
            }

            @Override
            public boolean onSignUp(UserInfo info) {
                return false;
            }
        };
        // 第三方登录 end ---------------------------------------
    }

    private void setView() {
        // Routes clicks on the base layout's top-left view into onClick.
        topLeftImageView.setOnClickListener(this);
    }

    int paddingAll = 0;

    private void init() {
        // 获取手机分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;// 宽度 px
        // The extra "is" defaults to true, so go() opens the main screen and clears other
        // activities unless the caller passes false.
        isExit = getIntent().getBooleanExtra("is", true);
        // When the caller sets "jiguang" to true, the other-device-login notice from dialogTip
        // appears as soon as the screen opens.
        boolean xiaomi = getIntent().getBooleanExtra("jiguang", false);
        if (xiaomi) {
            dialogTip();
        }
        searchSet();
        // 10 dp in pixels. searchSet reapplies it after every background change because
        // setBackgroundResource replaces the view's padding with the drawable's padding.
        paddingAll = DensityUtils.dp2px(mContext, 10);
    }

    /**
     * 跳转activity
     */
    private void go() {
        // With isExit true, the main screen opens with "one", this screen closes and AppManager
        // finishes its remaining tracked activities. Otherwise only this screen closes.
        if (isExit) {
            GAcitvity.goMain(mContext, false, "one");
            finish();
            AppManager.getInstance().finishActivities();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on, mHandler ignores every message except 11111.
        isDestory = true;
    }

    private void connect(final RongModel model) {

        // Connects only when the current process name equals the package name, so the same code
        // running in another process of the app skips the IM connection.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(model.getToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onSuccess(String userid) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    /**
     * Receives HttpTask responses. msg.what selects a step of the phone login chain (1, then 2),
     * the third-party login result (3), server error codes, or the IM token (11111).
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // After onDestroy only 11111 passes. go() finishes the activity right after getRYToken
            // is sent, yet the token must still reach Contants.user and the cache when it arrives.
            if (!isDestory || msg.what == 11111) {
                switch (msg.what) {

                    case 1://手机号验证成功，去登录
                        // Installation.id supplies the device token name sent with the login.
                        // phone and password come from the fields set in onClick, with password
                        // already MD5-hashed there.
                        tokenName = Installation.id(mContext);
                        HttpTask.login(mContext, mHandler, true, phone, password, tokenName);

                        break;

                    case 2://登录成功
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        //隐藏键盘
                        KeyBoardUtils.closeKeybord(login_pass, mContext);
                        // The server's User replaces the global user. password here is the MD5
                        // digest assigned in onClick before the validation request went out.
                        Contants.user = (User) msg.obj;
                        Contants.user.setPassword(password);
                        String tokenName = Installation.id(mContext);
                        Contants.user.setTokenName(tokenName);
                        // The user is cached before the IM token request, so it persists even if
                        // 11111 never arrives. Case 11111 later writes the cache again with the
                        // token fields.
                        ACache.get(mContext).put(Contants.ACACHE_User, Contants.user);
                        HttpTask.getRYToken(mContext, mHandler, false, Contants.user.getTokenName());
                        // Leaves without waiting for the IM token; the isDestory gate above still
                        // lets that response be handled.
                        go();
                        break;

                    case 3://三方登录成功
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Overlays the identity captured in handleMessage (openId, name, token) on
                        // the server's User. setAvatar passes the server's own avatar back, so the
                        // icon field is not applied here.
                        Contants.user = (User) msg.obj;
                        String tokenName2 = Installation.id(mContext);
                        Contants.user.setTokenName(tokenName2);
                        Contants.user.setOpenId(openId);
                        Contants.user.setAvatar(Contants.user.getAvatar());
                        Contants.user.setNickname(name);
                        Contants.user.setAccess_token(token);

                        ACache.get(mContext).put(Contants.ACACHE_User, Contants.user);
                        Log.e("LoginActivity", "tokenName: " + Contants.user.getTokenName());
                        HttpTask.getRYToken(mContext, mHandler, false, Contants.user.getTokenName());
                        // An account with no phone gets the binding prompt. Accepting opens the
                        // binding screen with isExit passed through and closes this screen;
                        // declining falls back to go().
                        if (TextUtils.isEmpty(Contants.user.getPhone())) {
                            DialogTip.bindingMobile(LoginActivity.this, "登录成功", "马上绑定手机赠送优惠券", "去绑定", "取消", new DialogTip.TipCallback() {
                                @Override
                                public void tipCallback(boolean onClick) {
                                    if (onClick) {
                                        GAcitvity.goBindingMobile(mContext, isExit, 1);
                                        finish();
                                    } else {
                                        go();
                                    }
                                }
                            });

                        } else {
                            go();
                        }
                        break;
                    // Cases 1005, 1012 and 1030 share one shape: close the progress dialog, show a
                    // black tip with the reason, and dismiss that tip through mHandler after
                    // Contants.dialogTimeLong.
                    case 1005://用户输入账号不存在
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        final Dialog dialogTip = DialogTip.blackTip(LoginActivity.this, "您输入的账号不存在，请注册或重新输入正确的用户账号");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip.dismiss();
                            }
                        }, Contants.dialogTimeLong);
                        break;
                    case 1012://密码输入错误
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        final Dialog dialogTip1 = DialogTip.blackTip(LoginActivity.this, "密码输入错误请重新输入");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip1.dismiss();
                            }
                        }, Contants.dialogTimeLong);
                        break;
                    case 1030://账号被封禁
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        final Dialog dialogTip2 = DialogTip.blackTip(LoginActivity.this, "您的账号已被封禁，请联系客服解封");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip2.dismiss();
                            }
                        }, Contants.dialogTimeLong);
                        break;
                    case 11111://融云token获取成功
                        // Stores the IM token, user id and target id on the global user, re-caches
                        // it, then connects with the same model.
                        RongModel model = (RongModel) msg.obj;
                        Contants.user.setRongToken(model.getToken());
                        Contants.user.setUserId(model.getUserId());
                        Contants.user.setTargetId(model.getTargetId());
                        ACache.get(mContext).put(Contants.ACACHE_User, Contants.user);
                        connect(model);
                        break;
                    case 5000://关闭对话框，提示账号在另一台设备登录
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Shows the same other-device notice that the "jiguang" extra triggers in
                        // init.
                        dialogTip();
                        break;
                    case -1111://关闭对话框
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

    /**
     * Builds a one-button notice from dialog_recommended. The second button row is hidden, and the
     * single button cancels the dialog, as does a touch outside it.
     */
    protected void dialogTip() {

        final Dialog dlg = new Dialog(mContext,
                R.style.dialogTheme);
        LayoutInflater LayoutInflater = (android.view.LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View window = LayoutInflater.inflate(R.layout.dialog_recommended, null);

        dlg.setContentView(window);
        dlg.show();
        dlg.setCanceledOnTouchOutside(true);
        TextView tv_dialog_content = (TextView) window.findViewById(R.id.tv_dialog_content);
        TextView tv_upload_one = (TextView) window.findViewById(R.id.tv_upload_one);
        LinearLayout ll_dialog_one = (LinearLayout) window.findViewById(R.id.ll_dialog_one);
        LinearLayout ll_dialog_two = (LinearLayout) window.findViewById(R.id.ll_dialog_two);
        ll_dialog_two.setVisibility(View.GONE);
        ll_dialog_one.setVisibility(View.VISIBLE);
        tv_upload_one.setText("确定");
        tv_dialog_content.setText("你的账号在另一台设备登录，如果这不是你的操作，你的账号可能已经被盗，你可以修改密码来提高安全性");
        tv_upload_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
    }

    /**
     * Recolors the login button on every keystroke. It first clears the edited field's flag and
     * sets btn_round, then sets btn_round1 only when both phoneT and passwordT hold after
     * revalidation.
     */
    private void searchSet() {
        // EditText 控件的内容发生改变时的监听器
        login_phone.addTextChangedListener(new TextWatcher() {

            // 变化前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            // 变化时
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The flag is cleared before revalidation, so the condition below holds on every
                // change and the button always drops to the inactive background first.
                phoneT = false;

                if (!phoneT || !passwordT) {
                    login_finish.setBackgroundResource(R.drawable.btn_round);
                    login_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
                }
                // 判断是否为手机号格式
                if (login_phone.getText().toString() != null
                        && !"".equals(login_phone.getText().toString())) {
                    // phone gets the untrimmed text here; onClick reassigns it trimmed before
                    // sending.
                    phone = login_phone.getText().toString();
                    if ("".equals(phone)) {
                        phoneT = false;
                    } else {
                        // Example: a valid phone typed after a 6-character password sets phoneT
                        // true, and because passwordT is already true the button switches to
                        // btn_round1. With a 5-character password, passwordT stays false and the
                        // button stays btn_round.
                        if (!ZyjUts.isPhone(phone)) {
                            phoneT = false;
                        } else {
                            phoneT = true;
                            if (phoneT && passwordT) {
                                login_finish.setBackgroundResource(R.drawable.btn_round1);
                                login_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);

                            }
                        }
                    }
                } else {
                    phoneT = false;
                }
            }

        });

        login_pass.addTextChangedListener(new TextWatcher() {

            // 变化前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            // 变化时
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                passwordT = false;

                if (!phoneT || !passwordT) {
                    login_finish.setBackgroundResource(R.drawable.btn_round);
                    login_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
                }
                // 判断密码长度是否在6到16位之间
                if (login_pass.getText().toString() != null
                        && !"".equals(login_pass.getText().toString())) {
                    password = login_pass.getText().toString();
                    if ("".equals(password)) {
                        passwordT = false;
                    } else {

                        // Same bounds as checkPassWord: lengths 6 to 16 inclusive are valid, so 16
                        // characters passes and 17 fails.
                        if (password.length() < 6 || password.length() > 16) {
                            passwordT = false;
                        } else {
                            passwordT = true;
                            if (phoneT && passwordT) {
                                login_finish.setBackgroundResource(R.drawable.btn_round1);
                                login_finish.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
                            }
                        }

                    }
                } else {
                    passwordT = false;
                }
            }

        });
    }


    /**
     * Shared by the text watchers, onClick and mHandler case 1, which sends it with the login
     * request.
     */
    String phone;
    /**
     * 手机号、密码是否有效
     */
    boolean phoneT, passwordT;

    /**
     * Holds the typed text set by the watcher or, after a valid login click, its MD5 digest.
     * mHandler reads it in cases 1 and 2.
     */
    String password;

    @Override
    public void onClick(View v) {
        // Walks up to the outermost parent activity, so progress dialogs attach to the top-level
        // window when this screen is hosted inside another activity.
        while (mActivity.getParent() != null) {
            mActivity = mActivity.getParent();
        }
        switch (v.getId()) {
            case R.id.login_finish:
                // The trimmed values are validated. An empty phone makes the click do nothing and
                // shows no tip.
                phone = login_phone.getText().toString().trim();
                password = login_pass.getText().toString().trim();
                if (!"".equals(phone)) {
                    if (!ZyjUts.isPhone(phone)) {
                        final Dialog dialogTip2 = DialogTip.blackTip(LoginActivity.this, "手机格式不正确");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip2.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                    } else {
                        if ("".equals(password)) {
                            final Dialog dialogTip2 = DialogTip.blackTip(LoginActivity.this, "密码不能为空");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialogTip2.dismiss();
                                }
                            }, Contants.dialogTimeShort);
                        } else {
                            // checkPassWord shows its own tip on failure, and
                            // FastClick.isFastClick gates the request. ValidationPhone reports
                            // back as mHandler message 1, which starts the actual login.
                            if (checkPassWord(password)) {
                                if (FastClick.isFastClick()) {
                                    password = ZyjUts.getMD5(password);
                                    HttpTask.ValidationPhone(mContext, mHandler, true, phone);
                                }

                            }

                        }
                    }
                }
                break;
            case R.id.btn_register:// 跳转注册界面
                startPager(RegisterActivity.class);
                break;
            case R.id.login_forget://跳转忘记密码界面
                startPager(FrogetPassActivity.class);

                break;
//           微信登录
            case R.id.login_wechat:
                // Each third-party button shows the progress dialog on the outermost activity,
                // then authorizes the chosen platform. A failure while building the dialog is only
                // printed, so authorization still proceeds with dialog holding its previous value.
                if (FastClick.isFastClick()) {
                    try {
                        dialog = DiaUts.getPd(mActivity, "操作正在进行中...，请稍后", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                    authorize(plat);
                }


                break;
//           qq登录
            case R.id.login_qq:
                if (FastClick.isFastClick()) {

                    try {
                        dialog = DiaUts.getPd(mActivity, "操作正在进行中...，请稍后", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Platform plat = ShareSDK.getPlatform(QQ.NAME);
                    authorize(plat);
                }
                break;
//           新浪登录
            case R.id.login_sina:
                if (FastClick.isFastClick()) {

                    try {
                        dialog = DiaUts.getPd(mActivity, "操作正在进行中...，请稍后", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
                    authorize(plat);
                }

                break;

            case R.id.ll_base_back:
                // When AppManager.getData() exceeds 2, the screen closes with the keyboard hidden.
                // Otherwise the main screen is opened with true and "one" before closing.
                if (AppManager.getInstance().getData() > 2) {
                    //隐藏键盘
                    KeyBoardUtils.closeKeybord(login_phone, mContext);
                    KeyBoardUtils.closeKeybord(login_pass, mContext);
                    finish();
                } else {
                    GAcitvity.goMain(mContext, true, "one");
                    finish();
                }

                break;

            default:
                break;
        }
    }

    /**
     * 验证密码
     *
     * @param s
     * @return
     */
    public boolean checkPassWord(String s) {
        // Example: "abc12" (5 characters) shows the too-short tip and returns false, a
        // 17-character string shows the too-long tip, and "abc123" returns true. Tips dismiss
        // after Contants.dialogTimeShort, and s must not be null.
        boolean isPassed = false;
        if (s.length() < 6) {
            final Dialog dialogTip2 = DialogTip.blackTip(LoginActivity.this, "密码长度不能小于6位");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialogTip2.dismiss();
                }
            }, Contants.dialogTimeShort);
        } else if (s.length() > 16) {
            final Dialog dialogTip2 = DialogTip.blackTip(LoginActivity.this, "密码长度不能大于16位");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialogTip2.dismiss();
                }
            }, Contants.dialogTimeShort);
        } else {
            isPassed = true;
        }
        return isPassed;
    }


    /******
     * 第三方登录授权
     **************/
    private void authorize(Platform plat) {
        // Removes any stored account for the platform, so each click runs a fresh authorization
        // instead of reusing a cached one.
        if (plat.isValid()) {
            plat.removeAccount();
        }
        // Results come back to onComplete, onError or onCancel. showUser(null) asks for the
        // authorizing user's own profile, which reports as ACTION_USER_INFOR.
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    public static int REQUEST_Forget = 10;
    public static int REQUEST_SignUp = 11;

    /**
     * 手机注册，登录回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_Forget && resultCode == RESULT_OK) {
        }
        // A successful registration closes this login screen through AppManager.
        if (requestCode == REQUEST_SignUp && resultCode == RESULT_OK) {
            AppManager.getInstance().finishActivity((Activity) mContext);
        }
    }

    /**
     * 第三方登陆返回结果处理
     */
    private static final int GET_THIRD_INFO_SUCCESS = 5;

    /**
     * 处理操作结果
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Handles ShareSDK results on handler's looper. Returning false lets the Handler's own
        // handleMessage run afterwards, and that method does nothing for a plain Handler.
        switch (msg.what) {

            case GET_THIRD_INFO_SUCCESS:
                User user = (User) msg.obj;
                // Keeps the identity in fields because mHandler case 3 needs openId, name and
                // token after the server replies.
                openId = user.getId();
                token = user.getAccess_token();
                icon = user.getAvatar();
                name = user.getNickname();
                type = msg.getData().getInt("type");
                tokenName = Installation.id(mContext);
                if (dialog != null) dialog.dismiss();
                dialog = DiaUts.getPd(mContext, "正在登录，请稍后", true);
                // type is sent as a string, so QQ sends "2". The response arrives on mHandler as
                // message 3 or as a server error code.
                HttpTask.thirdLogin(mContext, mHandler, false, openId, token, "" + type, tokenName, name, icon);
                break;
            case MSG_AUTH_CANCEL: {
                if (dialog != null)
                    dialog.dismiss();
                Toast.makeText(mContext, "授权已取消", Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_ERROR: {
                if (dialog != null)
                    dialog.dismiss();
                Toast.makeText(mContext, "授权操作遇到错误，检查是否存在第三方客户端", Toast.LENGTH_LONG).show();
            }
            break;
            case MSG_AUTH_COMPLETE: {
                @SuppressWarnings("unchecked")
                Object[] objs = (Object[]) msg.obj;
                String platform = (String) objs[0];
                @SuppressWarnings("unchecked")
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
            }
            break;
        }
        return false;
    }

    /**
     * 第三方授权完成
     */
    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        // Only the user-info action carries an identity; callbacks for other actions are ignored.
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = new Object[]{platform.getName(), res};
            handler.sendMessage(msg);
            PlatformDb platDB = platform.getDb();// 获取数平台数据DB

            String token = platDB.getToken();
            String gender = platDB.getUserGender();
            String icon = platDB.getUserIcon();
            String id = platDB.getUserId();
            String name = platDB.getUserName();
            // Platform names map to login types: Wechat 1, QQ 2, SinaWeibo 3. An unmatched name
            // leaves 0.
            int type = 0;
            switch (platform.getName()) {
                case "SinaWeibo":
                    type = 3;
                    break;
                case "QQ":
                    type = 2;
                    break;
                case "Wechat":
                    type = 1;
                    break;
            }
            L.i("1type0=" + gender + " " + icon + " " + id + " " + name);
            // 发送请求
            User user = new User();
            user.setType(type);
            user.setId(id);
            user.setAccess_token(token);
            user.setNickname(name);
            user.setAvatar(icon);

            // The result is passed to handler instead of being handled here, so the dialog and
            // HTTP work in handleMessage run on the handler's looper. type travels both in the
            // User and in the bundle, and handleMessage reads the bundle.
            Message m = new Message();
            m.what = GET_THIRD_INFO_SUCCESS;
            m.obj = user;
            Bundle b = new Bundle();
            b.putInt("type", type);
            m.setData(b);
            handler.sendMessage(m);
        }
    }

    /**
     * 第三方授权出错
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Only user-info failures reach the screen, but the stack trace is printed for any action.
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_ERROR);
        }
        throwable.printStackTrace();
    }

    /**
     * 第三方授权取消
     */
    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking; this call and MobclickAgent.onPause in onPause must stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
