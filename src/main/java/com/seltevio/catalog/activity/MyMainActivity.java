/*
 * Runs the app's main screen: five tabs on a TabHost, a first-run guide pager, two promotional
 * dialogs, a slide animation for the bottom bars and an entry to the customer-service chat.
 * onCreate builds animations, tab intents and views before the tabs are added. It then signs a
 * cached phone user in again and requests version, guide and pop-up data, whose replies mHandler
 * handles on the main thread. The two dialogs depend on shared flags: the activity in front, the
 * guide finished and no update pending. So showDialog and showPopDialog are retried from onResume,
 * hideViewPager and the handler. A receiver registered in onResume and removed in onDestroy drives
 * the bar slide and two notice dialogs.
 */
package com.seltevio.catalog.activity;

import android.Manifest;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.activity.CaptureActivity;
import com.hor.utils.ACache;
import com.seltevio.catalog.utils.AppUtils;
import com.hor.utils.DensityUtils;
import com.hor.utils.Installation;
import com.hor.utils.L;
import com.hor.utils.T;
import com.fendabex.ljh.utils.ImageLoader;
import com.fendabex.ljh.utils.SPUtils;
import com.seltevio.catalog.R;
import com.seltevio.catalog.app.CoreHelper;
import com.seltevio.catalog.fragment.HotShowFragment;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.model.DialogInfo;
import com.seltevio.catalog.model.GuideInfo;
import com.seltevio.catalog.model.JiGuangPushModel;
import com.seltevio.catalog.model.MessageCenterModel;
import com.seltevio.catalog.model.PopDialogInfo;
import com.seltevio.catalog.model.RongModel;
import com.seltevio.catalog.model.User;
import com.seltevio.catalog.model.VersionModel;
import com.seltevio.catalog.ui.home.HomeActivity;
import com.seltevio.catalog.ui.pop.PopActivity;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.seltevio.catalog.utils.LocationUtil;
import com.seltevio.catalog.utils.NewLocationUtil;
import com.seltevio.catalog.utils.SpUtil;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
@SuppressWarnings("deprecation")
public class MyMainActivity extends TabActivity implements OnClickListener,
        HotShowFragment.Hidden {
    /**
     * 当前TAB
     */
    int mCurTabId = R.id.ll_bt_index;
    /**
     * Static so setCurrentTabByTag can switch tabs from other classes; it holds the host of the
     * most recently created instance, assigned in setupIntent.
     */
    public static TabHost mTabHost;
    /**
     * Login values copied from the cached user in onCreate; the handler's cases 2 and 3 write them
     * back onto the user object returned by the server.
     */
    String accessToken, openId, icon, name, type, password, phone;
    User user = Contants.user;
    /**
     * code is the installed version code read in onCreate and responseCode the server's; as
     * doubles they compare numerically after Double.parseDouble.
     */
    double code, responseCode;
    public MyBroadcastReceiver receiver;
    /**
     * Slide distance in pixels for the bottom bars, 55 dp by default and replaced by the "speed"
     * extra of each com.bottom broadcast.
     */
    float speed;
    int hight;
    protected Context mContext;
    /**
     * Dispatches each server reply by msg.what on the main thread; a message arriving after
     * onDestroy is dropped, so no view or dialog of a finished activity is touched.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestory) {
                return;
            }
            switch (msg.what) {
                // Guide list reply: it is cached in CoreHelper when present and the dots and pages
                // are rebuilt. If the list is null or empty the guide is hidden at once, which
                // also lets the waiting dialogs show.
                case 4:
                    // 引导页
                    guideInfoList = (List<GuideInfo>) msg.obj;
                    if (guideInfoList != null) {
                        CoreHelper.setGuideList(guideInfoList);
                    }
                    setPoint();
                    adapter.notifyDataSetChanged();
                    if (guideInfoList == null || guideInfoList.size() <= 0) {
                        hideViewPager();
                    }
                    break;
                // Example: installed code 12 and server code "13" give 12 < 13, so isNeedUpdate is
                // set and VersionControl takes over; an equal or lower code clears the flag. A
                // missing code counts as 0, while one that fails to parse keeps the previous
                // responseCode.
                case 300:
                    mVersionModel = (VersionModel) msg.obj;
                    if (mVersionModel.getCode() != null && !"".equals(mVersionModel.getCode())) {
                        try {
                            responseCode = Double.parseDouble(mVersionModel
                                    .getCode());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        responseCode = 0;
                    }
                    if (code < responseCode) {
                        isNeedUpdate = true;
                        // Constructed for its effect; the callback only records the state in the
                        // shared Contants.uploadState and shows a toast when the state is 1.
                        new VersionControl(
                                MyMainActivity.this, mVersionModel,
                                new VersionControl.UploadState() {
                                    public void setState(
                                            int state) {
                                        Contants.uploadState = state;
                                        if (state == 1) {
                                            T.showShort(mContext, "开始更新");
                                        }
                                    }
                                });
                    } else {
                        isNeedUpdate = false;
                    }
                    // Both dialogs were held back while the version was unknown, so they are
                    // retried here; they still return early while isNeedUpdate is true.
                    showDialog();
                    showPopDialog();
                    break;
                // Chat credentials are stored on the current user, and the user is written to the
                // ACache so a later start can reuse them.
                case 11111:
                    // 初始化融云信息
                    RongModel model = (RongModel) msg.obj;
                    Contants.user.setRongToken(model.getToken());// 融云token
                    Contants.user.setUserId(model.getUserId());// 融云用户ID
                    Contants.user.setTargetId(model.getTargetId());// 融云客服ID
                    ACache.get(mContext).put(Contants.ACACHE_User, Contants.user);
                    break;
                // The returned user replaces Contants.user, so the password and device id are
                // copied onto it before caching.
                case 2:
                    // 手机号登录
                    Contants.user = (User) msg.obj;
                    Contants.user.setPassword(password);
                    String id = Installation.id(mContext);
                    Contants.user.setTokenName(id);
                    // An empty rongToken means onCreate found no cached chat token, so one is
                    // requested and comes back as message 11111; otherwise the cached token, user
                    // id and target id are reused.
                    if ("".equals(rongToken)) {
                        HttpTask.getRYToken(mContext, mHandler, false,
                                Contants.user.getTokenName());
                    } else {
                        Contants.user.setRongToken(rongToken);// 融云token
                        Contants.user.setUserId(userId);// 融云用户ID
                        Contants.user.setTargetId(targetId);// 融云客服ID
                    }
                    ACache.get(mContext).put(Contants.ACACHE_User, Contants.user);
                    break;
                // The profile values kept from the cached user are restored onto the new object,
                // and a chat token is always requested.
                case 3:
                    // 第三方登录
                    Contants.user = (User) msg.obj;
                    String id2 = Installation.id(mContext);
                    Contants.user.setTokenName(id2);
                    Contants.user.setOpenId(openId);
                    Contants.user.setAvatar(icon);
                    Contants.user.setNickname(name);
                    Contants.user.setAccess_token(accessToken);
                    ACache.get(mContext).put(Contants.ACACHE_User, Contants.user);
                    HttpTask.getRYToken(mContext, mHandler, false,
                            Contants.user.getTokenName());
                    break;
                // Only a DialogInfo is accepted; any other object leaves the stored dialog data
                // unchanged.
                case 16:
                    if (msg.obj != null && msg.obj instanceof DialogInfo) {
                        dialogInfo = (DialogInfo) msg.obj;
                        showDialog();
                    }
                    break;
                // Same check for the data used by showPopDialog.
                case 15:
                    if (msg.obj != null && msg.obj instanceof PopDialogInfo) {
                        popDialogInfo = (PopDialogInfo) msg.obj;
                        showPopDialog();
                    }
                    break;
            }
        }
    };
    VersionModel mVersionModel;
    /**
     * Empty until onCreate copies a cached chat token; the handler's case 2 tests for exactly the
     * empty string.
     */
    String rongToken = "";
    String userId = "";
    String targetId = "";
    private ImageView ivCustomerService;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_my_main);
        mContext = this;

        ll_base_tail = (LinearLayout) findViewById(R.id.ll_base_tail);
        ll_main_bottom = (LinearLayout) findViewById(R.id.ll_main_bottom);
        // While the category panel is open, any touch on the bottom bar closes it: the bars slide
        // back and a com.home broadcast carries the new state. Returning true consumes the touch
        // so no tab is clicked; otherwise the touch passes through.
        ll_main_bottom.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isClassification) {
                    isClassification = false;
                    rightAnimation();
                    Intent intent = new Intent();
                    intent.setAction("com.home");
                    intent.putExtra("isClassification", isClassification);
                    sendBroadcast(intent);
                    return true;
                } else {
                    return false;
                }
            }
        });
        ivCustomerService = (ImageView) findViewById(R.id.iv_customer_service);
        ivCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customService();
            }
        });

        // Order matters: setupIntent adds tabs with the intents from prepareIntent, and setIndex
        // below uses the views found by prepareView.
        prepareAnim();
        prepareIntent();
        prepareView();
        setupIntent();
        // Read before any version reply reaches the handler, which compares it with the server
        // code.
        code = AppUtils.getVersionCode(mContext);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        hight = dm.heightPixels;
        // Default slide distance; DensityUtils converts 55 dp to pixels for this screen.
        speed = DensityUtils.dp2px(mContext, 55);
        // Started from the launcher, with no screen before it naming a tab, the home tab shows.
        tabTag = getIntent().hasExtra("data") ? getIntent().getStringExtra("data") : TAB_TAG_ONE;
        setIndex();
        isGo = getIntent().getBooleanExtra("is", true); // 从桌面启动（无 "is"）时用缓存的用户重新登录
        // The guide shows until it has been seen once ("isFirst" is cleared at its end).
        isShowGuide = getIntent().getBooleanExtra("isShowGuide", SpUtil.getSp(this, "isFirst", true));
        // Only phone users (type 0) are logged in again here. For other types the profile values
        // are only kept in fields for the handler's case 3. A cached chat token is kept so the
        // login reply does not request a new one.
        if (isGo && Contants.user != null) {
            if (Contants.user.getType() != 0) {
                openId = Contants.user.getOpenId();
                accessToken = Contants.user.getAccess_token();
                icon = Contants.user.getAvatar();
                name = Contants.user.getNickname();
                type = "" + Contants.user.getType();
            } else {
                if (Contants.user.getRongToken() != null && !"".equals(Contants.user.getRongToken())) {// 融云
                    rongToken = Contants.user.getRongToken();
                    userId = Contants.user.getUserId();
                    targetId = Contants.user.getTargetId();
                }
                password = Contants.user.getPassword();
                HttpTask
                        .login(mContext, mHandler, false, Contants.user.getPhone(),
                                password, Contants.user.getTokenName());
            }
        }

        // Contants.uploadState is shared across the process. The check runs only when it is not 3
        // and sets it to 3 first, so a later instance skips the check unless the update callback
        // stored another state. isNeedUpdate holds the dialogs until the reply arrives.
        if (Contants.uploadState != 3) {
            Contants.uploadState = 3;
            isNeedUpdate = true;
            HttpTask.updateVersion(mContext, mHandler, false, "1");
        } else {
            isNeedUpdate = false;
        }
        // Both location helpers are started here and released in onDestroy.
        NewLocationUtil.getInstance().requestLocation(this);
        LocationUtil.getInstance().requestLocation(this);
        // Runs after isShowGuide is set, since that flag decides whether the guide pager shows.
        initViewPager();
        HttpTask2.getPopDialogInfo(mContext, mHandler, false);
        // Pop-up type 1 is requested for a logged-in user and type 2 otherwise.
        if (Contants.user != null){
            HttpTask2.getPopByTypeDialogInfo(mContext,1, mHandler, false);
        } else{
            HttpTask2.getPopByTypeDialogInfo(mContext,2, mHandler, false);
        }
        isDestory = false;

    }

    /**
     * Holds the dialog from showPopDialog; showDialog keeps its own local dialog instead.
     */
    private Dialog dialog;

    /**
     * Shows the registration promotion at most once per received DialogInfo. Every failed check
     * just returns and keeps dialogInfo, so a later retry from onResume, hideViewPager or the
     * handler can still show it.
     */
    private void showDialog() {
        // Copied to a final local so the click listener keeps it after the field is cleared at the
        // end.
        final DialogInfo dialogInfo = this.dialogInfo;
        if (!isOnFouce || dialogInfo == null ||
                TextUtils.isEmpty(dialogInfo.getImgUrl())) {
            return;
        }
        if (!showViewpagerEnd || isNeedUpdate) {
            return;
        }
        // Only shown while nobody is logged in; showPopDialog covers logged-in users.
        if (Contants.user != null) {
            return;
        }
        // Only popType "2", which leads to RegisterActivity, is shown by this dialog.
        if(!"2".equals(dialogInfo.getPopType())){
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.basicLibDialogMask);
        dialog.setContentView(R.layout.user_dialog_pop);
        dialog.setCanceledOnTouchOutside(false);
        // 设置对话框
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.coreDialogAnim);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
        ImageView ivContent = (ImageView) dialog.findViewById(R.id.iv_content);
        ImageLoader.with(this, ivContent, dialogInfo.getImgUrl());
        ivContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(dialogInfo.getPopType())){
                    // 去注册
                    Intent intent = new Intent(MyMainActivity.this,RegisterActivity.class);
                    startActivity(intent);
                }
                // Either button marks the dialog closed and then lets the pop dialog, which waits
                // on isShowDialog, show.
                isShowDialog = false;
                dialog.dismiss();
                showPopDialog();
            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowDialog = false;
                dialog.dismiss();
                showPopDialog();
            }
        });
        dialog.show();
        // Set after show so showPopDialog waits. Clearing dialogInfo stops the same dialog from
        // opening again on the next onResume.
        isShowDialog = true;
        this.dialogInfo = null;
    }

    /**
     * Shows a promotion to a logged-in user once per relateId. It waits for the same conditions as
     * showDialog and for that dialog to be closed.
     */
    private void showPopDialog() {
        if (!isOnFouce || popDialogInfo == null
                || TextUtils.isEmpty(popDialogInfo.getRelateId())) {
            return;
        }
        if (!showViewpagerEnd || isNeedUpdate) {
            return;
        }
        if (Contants.user == null) {
            return;
        }
        String relateId = popDialogInfo.getRelateId();
        // Example: with "12" saved, a reply with relateId "12" returns here, while "13" is shown
        // and then saved, so each new id from the server shows once even across launches.
        if (relateId.equals(SPUtils.get(this, "pop_has_show_relateId", ""))) {
            return;
        }
        if (isShowDialog) {
            return;
        }
        // Saved before the dialog opens, so it counts as shown even if the user leaves without
        // closing it.
        SPUtils.put(this, "pop_has_show_relateId", relateId);
        dialog = new Dialog(this, R.style.basicLibDialogMask);
        dialog.setContentView(R.layout.user_dialog_pop);
        dialog.setCanceledOnTouchOutside(false);
        // 设置对话框
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.coreDialogAnim);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
        ImageView ivContent = (ImageView) dialog.findViewById(R.id.iv_content);
        ImageLoader.with(this, ivContent, popDialogInfo.getImgUrl());
        ivContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" leads to registration and any other type opens PopActivity for the
                // related id; the dialog closes either way.
                if ("2".equals(popDialogInfo.getType())) {
                    Intent intent = new Intent(MyMainActivity.this, RegisterActivity.class);
                    startActivity(intent);
                } else {
                    PopActivity.enterActivity(MyMainActivity.this, popDialogInfo.getRelateId());
                }
                dialog.dismiss();
            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static String TAB_TAG_ONE = "one";
    public static String TAB_TAG_TWO = "two";
    public static String TAB_TAG_THREE = "three";
    public static String TAB_TAG_FOUR = "four";
    public static String TAB_TAG_FIVE = "five";
    /**
     * Tag of the tab to select, set from the launch intent, by onClick and by startQrCode, and
     * reapplied by setIndex on every onResume.
     */
    String tabTag = "";

    /**
     * 设置选中的Tag
     */
    private void setIndex() {
        // Maps the tag to its bottom button id, resets all buttons, then selects and highlights
        // that tab; an unknown or empty tag changes nothing.
        if (TAB_TAG_ONE.equals(tabTag)) {
            mCurTabId = R.id.ll_bt_index;
            setBackground();
            setTabTagOne();
        } else if (TAB_TAG_TWO.equals(tabTag)) {
            mCurTabId = R.id.ll_bt_fitting_room;
            setBackground();
            setTabTagTwo();
        } else if (TAB_TAG_THREE.equals(tabTag)) {
            mCurTabId = R.id.ll_bt_collection;
            setBackground();
            setTabTagThree();
        } else if (TAB_TAG_FOUR.equals(tabTag)) {
            mCurTabId = R.id.ll_bt_Browse;
            setBackground();
            setTabTagFour();
        } else if (TAB_TAG_FIVE.equals(tabTag)) {
            mCurTabId = R.id.ll_bt_my_data;
            setBackground();
            setTabTagFive();
        }
    }

    /**
     * True unless the launch intent passes "is" as false; only then is the cached user signed in
     * again.
     */
    boolean isGo;

    /**
     * 初始化Intent
     */
    private void prepareIntent() {
        // Content activities for tabs one to five, in that order; setupIntent needs them ready
        // before adding tabs.
        mOneItent = new Intent(this, HomeActivity.class);
        mTwoIntent = new Intent(this, FittingRoomActivity.class);
        mThreeIntent = new Intent(this, CaptureActivity.class);
        mFourIntent = new Intent(this, ConsultingActivity.class);
        mFiveIntent = new Intent(this, MyActivity.class);
    }

    Intent mOneItent, mTwoIntent, mThreeIntent, mFourIntent, mFiveIntent;
    private Animation left_in;
    private Animation left_out;
    private Animation right_in;
    private Animation right_out;

    /**
     * Loaded once; onClick plays an out animation on the old tab view and an in animation on the
     * new one.
     */
    private void prepareAnim() {
        left_in = AnimationUtils.loadAnimation(this, R.anim.left_in);
        left_out = AnimationUtils.loadAnimation(this, R.anim.left_out);
        right_in = AnimationUtils.loadAnimation(this, R.anim.right_in);
        right_out = AnimationUtils.loadAnimation(this, R.anim.right_out);
    }

    /**
     * Icon views of the five bottom buttons, with their labels below; setBackground and the
     * setTabTag methods switch them between normal and selected looks.
     */
    TextView img_bt_index, img_bt_fitting_room, img_bt_collection,
            img_bt_Browse, img_bt_my_data;

    TextView tv_my_main_one, tv_my_main_two, tv_my_main_three, tv_my_main_four,
            tv_my_main_five;

    LinearLayout ll_base_tail, ll_main_bottom;
    FrameLayout ll_tab;

    /**
     * 初始化点击事件
     */
    private void prepareView() {
        findViewById(R.id.ll_bt_index).setOnClickListener(this);
        findViewById(R.id.ll_bt_fitting_room).setOnClickListener(this);
        findViewById(R.id.ll_bt_collection).setOnClickListener(this);
        findViewById(R.id.ll_bt_Browse).setOnClickListener(this);
        findViewById(R.id.ll_bt_my_data).setOnClickListener(this);
        img_bt_index = (TextView) findViewById(R.id.img_bt_index);
        img_bt_fitting_room = (TextView) findViewById(R.id.img_bt_fitting_room);
        img_bt_collection = (TextView) findViewById(R.id.img_bt_collection);
        img_bt_Browse = (TextView) findViewById(R.id.img_bt_Browse);
        img_bt_my_data = (TextView) findViewById(R.id.img_bt_my_data);
        tv_my_main_one = (TextView) findViewById(R.id.tv_my_main_one);
        tv_my_main_two = (TextView) findViewById(R.id.tv_my_main_two);
        tv_my_main_three = (TextView) findViewById(R.id.tv_my_main_three);
        tv_my_main_four = (TextView) findViewById(R.id.tv_my_main_four);
        tv_my_main_five = (TextView) findViewById(R.id.tv_my_main_five);
        ll_tab = (FrameLayout) findViewById(R.id.ll_tab);
        ll_tab.setPadding(0, 0, 0, 0);
        ll_tab.setBackgroundColor(getResources().getColor(R.color.black));
    }

    /**
     * 设置Tab
     */
    private void setupIntent() {
        // Index 4, the tab tagged five, is selected first; setIndex later moves to the requested
        // tag.
        int tabIndex = 4;
        mTabHost = this.getTabHost();
        // 清除tab标签。
        try {
            Field idcurrent = mTabHost.getClass().getDeclaredField(
                    "mCurrentTab");
            idcurrent.setAccessible(true);
            idcurrent.setInt(mTabHost, -2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every tab shares the app-name label and the same icon; the bottom buttons in the layout
        // select tabs instead.
        mTabHost.addTab(buildTabSpec(TAB_TAG_ONE, R.string.app_name,
                R.drawable.ic_error, mOneItent));
        mTabHost.addTab(buildTabSpec(TAB_TAG_TWO, R.string.app_name,
                R.drawable.ic_error, mTwoIntent));
        mTabHost.addTab(buildTabSpec(TAB_TAG_THREE, R.string.app_name,
                R.drawable.ic_error, mThreeIntent));
        mTabHost.addTab(buildTabSpec(TAB_TAG_FOUR, R.string.app_name,
                R.drawable.ic_error, mFourIntent));
        mTabHost.addTab(buildTabSpec(TAB_TAG_FIVE, R.string.app_name,
                R.drawable.ic_error, mFiveIntent));
        // The value written here always differs from tabIndex (1 for 0, otherwise 0), so
        // setCurrentTab(tabIndex) sees a change and switches.
        try {
            Field idcurrent = mTabHost.getClass().getDeclaredField(
                    "mCurrentTab");
            idcurrent.setAccessible(true);
            if (tabIndex == 0) {
                idcurrent.setInt(mTabHost, 1);
            } else {
                idcurrent.setInt(mTabHost, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabHost.setCurrentTab(tabIndex);
    }

    /**
     * 提供Tab的封装
     */
    private TabHost.TabSpec buildTabSpec(String tag, int resLabel,
                                         int resIcon, Intent content) {
        // Wraps a tag, label, icon and activity intent into one TabSpec; the intent's activity
        // becomes the tab's content.
        return mTabHost.newTabSpec(tag)
                .setIndicator(getString(resLabel),
                        getResources().getDrawable(resIcon))
                .setContent(content);
    }

    /**
     * Selects the tab only and leaves tabTag and the buttons' look unchanged; it needs an instance
     * to have set mTabHost.
     */
    public static void setCurrentTabByTag(String tab) {
        mTabHost.setCurrentTabByTag(tab);
    }

    /**
     * Resets all five buttons to normal; a setTabTag call after it selects one tab and highlights
     * just that button, so the pair must run in this order.
     */
    public void setBackground() {
        img_bt_index.setBackgroundResource(R.drawable.index_nor);
        img_bt_fitting_room.setBackgroundResource(R.drawable.clothse_nor);
        img_bt_collection.setBackgroundResource(R.drawable.hot_nor);
        img_bt_Browse.setBackgroundResource(R.drawable.info_nor);
        img_bt_my_data.setBackgroundResource(R.drawable.me_nor);

        tv_my_main_one.setTextColor(this.getResources().getColor(R.color.gray));
        tv_my_main_two.setTextColor(this.getResources().getColor(R.color.gray));
        tv_my_main_three
                .setTextColor(this.getResources().getColor(R.color.gray));
        tv_my_main_four
                .setTextColor(this.getResources().getColor(R.color.gray));
        tv_my_main_five
                .setTextColor(this.getResources().getColor(R.color.gray));
    }

    public void setTabTagOne() {
        mTabHost.setCurrentTabByTag(TAB_TAG_ONE);
        img_bt_index.setBackgroundResource(R.drawable.index_sel);

        tv_my_main_one.setTextColor(this.getResources().getColor(R.color.black));
    }

    public void setTabTagTwo() {
        mTabHost.setCurrentTabByTag(TAB_TAG_TWO);
        img_bt_fitting_room.setBackgroundResource(R.drawable.clothse_sel);

        tv_my_main_two.setTextColor(this.getResources().getColor(R.color.black));
    }

    public void setTabTagThree() {
        mTabHost.setCurrentTabByTag(TAB_TAG_THREE);
        img_bt_collection.setBackgroundResource(R.drawable.hot_sel);

        tv_my_main_three.setTextColor(this.getResources()
                .getColor(R.color.black));
    }

    public void setTabTagFour() {
        mTabHost.setCurrentTabByTag(TAB_TAG_FOUR);
        img_bt_Browse.setBackgroundResource(R.drawable.info_sel);

        tv_my_main_four
                .setTextColor(this.getResources().getColor(R.color.black));
    }

    public void setTabTagFive() {
        mTabHost.setCurrentTabByTag(TAB_TAG_FIVE);
        img_bt_my_data.setBackgroundResource(R.drawable.me_sel);

        tv_my_main_five
                .setTextColor(this.getResources().getColor(R.color.black));
    }

    @Override
    public void onClick(View v) {
        // The fitting-room button never switches tabs here: it opens GAcitvity.goFittingRoom and
        // returns before mCurTabId changes.
        if (v.getId() == R.id.ll_bt_fitting_room) {
            GAcitvity.goFittingRoom(mContext);
            return;
        }
        // Tapping the current tab does nothing. The direction comes from comparing view ids
        // numerically: an id larger than the current one counts as moving left and picks left_out
        // and left_in.
        if (mCurTabId != v.getId()) {
            int checkedId = v.getId();
            boolean isLeft = false;
            if (mCurTabId < checkedId) {
                isLeft = true;
            } else {
                isLeft = false;
            }
            switch (checkedId) {
                case R.id.ll_bt_index:
                    if (isLeft) {
                        mTabHost.getCurrentView().startAnimation(left_out);
                    } else {
                        mTabHost.getCurrentView().startAnimation(right_out);
                    }
                    tabTag = "one";
                    setBackground();
                    setTabTagOne();
                    break;
                // The scanner tab needs the camera permission first. startQrCode may only ask for
                // it, with the switch following in onRequestPermissionsResult, though mCurTabId is
                // updated below either way.
                case R.id.ll_bt_collection:
                    if (isLeft) {
                        mTabHost.getCurrentView().startAnimation(left_out);
                    } else {
                        mTabHost.getCurrentView().startAnimation(right_out);
                    }
                    startQrCode();
                    break;
                case R.id.ll_bt_Browse:
                    if (isLeft) {
                        mTabHost.getCurrentView().startAnimation(left_out);
                    } else {
                        mTabHost.getCurrentView().startAnimation(right_out);
                    }
                    tabTag = "four";
                    setBackground();
                    setTabTagFour();
                    break;
                case R.id.ll_bt_my_data:
                    if (isLeft) {
                        mTabHost.getCurrentView().startAnimation(left_out);
                    } else {
                        mTabHost.getCurrentView().startAnimation(right_out);
                    }
                    tabTag = "five";
                    setBackground();
                    setTabTagFive();
                    break;
            }
            // Runs after the switch, so the in animation plays on the new current view.
            if (isLeft) {
                mTabHost.getCurrentView().startAnimation(left_in);
            } else {
                mTabHost.getCurrentView().startAnimation(right_in);
            }
            mCurTabId = checkedId;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from launched activities are only logged.
        L.i("。。。。。。");
    }

    private boolean isShowGuide;
    private LinearLayout mLlDotContent;
    private ViewPager viewPager;
    private LinearLayout llDotContent;
    private ImageView mItemImageView;

    @Override
    protected void onResume() {
        super.onResume();
        // Reconnects the chat client for a logged-in user unless it is already connected or
        // connecting.
        if (Contants.user != null) {
            if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED != RongIMClient
                    .getInstance().getCurrentConnectionStatus()) {
                if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING != RongIMClient
                        .getInstance().getCurrentConnectionStatus()) {
                    connect();
                }
            }
        }
        // The null check keeps a second resume from registering the receiver twice; onDestroy
        // unregisters it.
        if (receiver == null) {
            receiver = new MyBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.bottom");
            registerReceiver(receiver, filter);
        }
        // Re-applies tabTag on every resume, so the selected tab and the highlighted button match
        // it.
        setIndex();
        L.i("str=" + tabTag);

        // Now in front, so dialogs held back during onPause can show.
        isOnFouce = true;
        showDialog();
        showPopDialog();
    }

    /**
     * itemView is inflated once and reused as the last guide page, with its own dot row and image
     * view. The cached guide list from CoreHelper is used if present; otherwise it is fetched and
     * comes back as message 4.
     */
    private void initViewPager() {
        itemView = View.inflate(this, R.layout.user_item_guide, null);
        mLlDotContent = (LinearLayout) itemView.findViewById(R.id.rl_dot_content);
        mItemImageView = (ImageView) itemView.findViewById(R.id.iv_content);
        llDotContent = (LinearLayout) findViewById(R.id.ll_dot_content);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Keeps up to three pages on each side alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setBackgroundColor(CoreHelper.getColor(R.color.white));
        // A false showViewpagerEnd blocks both dialogs until the guide is finished.
        if (isShowGuide) {
            showViewpagerEnd = false;
            viewPager.setVisibility(View.VISIBLE);
            llDotContent.setVisibility(View.VISIBLE);
        } else {
            hideViewPager();
        }
        adapter = new GuidePagerAdapter();
        GuidePagerListener listener = new GuidePagerListener();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(listener);
        guideInfoList = CoreHelper.getGuideList();
        if (guideInfoList == null) {
            HttpTask2.findGuideInfo(this, mHandler, false);
        }
        setPoint();
        adapter.notifyDataSetChanged();
    }

    /**
     * True while showDialog's dialog is open; showPopDialog waits on it.
     */
    private boolean isShowDialog = false;
    /**
     * Set in onResume and cleared in onPause; neither dialog opens while it is false.
     */
    private boolean isOnFouce;

    @Override
    protected void onPause() {
        super.onPause();
        isOnFouce = false;
    }

    @Override
    public void onDestroy() {
        // Location helpers are released before super.onDestroy; the receiver is removed only if
        // onResume registered it.
        NewLocationUtil.getInstance().deInit();
        LocationUtil.getInstance().deInit();
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        // Makes the handler drop any reply that arrives later.
        isDestory = true;
    }

    private boolean isDestory;

    /**
     * Handles com.bottom broadcasts in three cases, checked in order: a first phone binding, a
     * push with text, and otherwise a slide of the bottom bars.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean firstBindingPhone = intent.getBooleanExtra("firstBindingPhone", false);
            boolean isItext = intent.getBooleanExtra("isItext", false);
            // Stores the flag on the cached user and offers to open the coupon list; this case
            // needs Contants.user to be set.
            if (firstBindingPhone) {
                Contants.user.setFtft("1");//0是未领，1是已领
                ACache.get(mContext).put(Contants.ACACHE_User, Contants.user);
                DialogTip.bindingMobile(MyMainActivity.this, "绑定手机号成功",
                        "您已收到一张优惠券", "立即查看", "先逛逛", new DialogTip.TipCallback() {

                            @Override
                            public void tipCallback(boolean onClick) {
                                if (onClick) {
                                    GAcitvity.goCoupons(mContext);
                                }
                            }
                        });
            } else if (isItext) {
                final JiGuangPushModel mJiGuangPushModel = (JiGuangPushModel) intent.getSerializableExtra("model");
                //弹出框
                L.i("点击推送跳转输入文字传值" + mJiGuangPushModel);
                // A push without a model is ignored.
                if (mJiGuangPushModel == null) {
                    return;
                }
                // The dialog shows the push title; confirming copies the push fields into a
                // MessageCenterModel and opens its detail screen. The button labels are set
                // afterwards on the returned view.
                final View tipView = DialogTip.customlTip(mContext, 2, false,
                        mJiGuangPushModel.getTitle(), new DialogTip.TipCallback() {
                            @Override
                            public void tipCallback(boolean onClick) {
                                if (onClick) {
                                    MessageCenterModel mMessageCenterModel = new MessageCenterModel();
                                    mMessageCenterModel.setId(mJiGuangPushModel.getId());
                                    mMessageCenterModel.setTitle(mJiGuangPushModel.getTitle());
                                    mMessageCenterModel.setContent(mJiGuangPushModel.getContent());
                                    mMessageCenterModel.setDate(mJiGuangPushModel.getDate());
                                    GAcitvity.goMessageDetails(mContext, mMessageCenterModel);
                                }
                            }
                        });
                TextView tv_recommended_not = (TextView) tipView.findViewById(R.id.tv_recommended_not);
                TextView tv_recommended_yes = (TextView) tipView.findViewById(R.id.tv_recommended_yes);
                tv_recommended_not.setText("取消");
                tv_recommended_yes.setText("跳转");
            } else {
                // Sets the panel state and slide distance from the extras and starts the slide; a
                // missing speed gives 0, which keeps both bars at x = 0.
                isClassification = intent.getBooleanExtra("isClassification", false);
                speed = intent.getFloatExtra("speed", 0.0f);
                rightAnimation();
            }
        }

    }

    private List<GuideInfo> guideInfoList;
    private GuidePagerAdapter adapter;
    private View itemView;
    /**
     * Dots of the activity's dot row, indexed like the guide pages; onPageSelected selects the
     * matching one.
     */
    private List<ImageView> pointViewList = new ArrayList<ImageView>();

    /**
     * One page per guide entry plus a trailing blank page; reaching the blank page ends the guide.
     */
    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Example: three entries give four pages, 0 to 3. A null list gives no pages and an
            // empty list one blank page.
            return guideInfoList == null ? 0 : guideInfoList.size() + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int pos) {
            ImageView img = new ImageView(MyMainActivity.this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setBackgroundColor(CoreHelper.getColor(R.color.white));
            View result = null;
            TextView emptyView = new TextView(MyMainActivity.this);
            result = emptyView;
            // Page size is the blank trailing page, page size - 1 loads its image into the shared
            // itemView, and earlier pages each get a new ImageView. Each image page opens
            // PopActivity for its entry.
            if (pos == guideInfoList.size()) {
                img.setBackgroundColor(CoreHelper.getColor(R.color.transparent));
            } else if (pos == guideInfoList.size() - 1) {
                ImageLoader.with(MyMainActivity.this, mItemImageView,
                        guideInfoList.get(pos).getImgurl());
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goPopActivity(pos);
                    }
                });
            } else {
                ImageLoader.with(MyMainActivity.this, img,
                        guideInfoList.get(pos).getImgurl());
                img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goPopActivity(pos);
                    }
                });
            }
            // The view added here is the one returned, so isViewFromObject matches it and
            // destroyItem can remove it.
            if (pos == guideInfoList.size()) {
                emptyView.setBackgroundColor(CoreHelper.getColor(R.color.transparent));
                container.addView(result);
            } else if (pos == guideInfoList.size() - 1) {
                container.addView(itemView);
                result = itemView;
            } else {
                container.addView(img);
                result = img;
            }
            return result;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Rebuilds two dot rows with one dot per entry. The activity's row, held in pointViewList,
     * starts with the first dot selected. The row inside itemView selects the last dot and is
     * hidden. All dots are cleared first so calls from initViewPager and message 4 do not add dots
     * twice.
     */
    private void setPoint() {
        pointViewList.clear();
        mLlDotContent.removeAllViews();
        llDotContent.removeAllViews();
        if (guideInfoList != null) {
            for (int i = 0; i < guideInfoList.size(); i++) {
                ImageView dotView = new ImageView(this);
                dotView.setImageResource(R.drawable.bg_guide_poin);
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                        DensityUtils.dp2px(mContext, 8),
                        DensityUtils.dp2px(mContext, 8));
                dotParams.leftMargin = DensityUtils.dp2px(mContext, 10);
                dotView.setLayoutParams(dotParams);
                pointViewList.add(dotView);
                llDotContent.addView(dotView);

                ImageView dotView2 = new ImageView(this);
                dotView2.setImageResource(R.drawable.bg_guide_poin);
                LinearLayout.LayoutParams dotParams2 = new LinearLayout.LayoutParams(
                        DensityUtils.dp2px(mContext, 8),
                        DensityUtils.dp2px(mContext, 8));
                dotParams2.leftMargin = DensityUtils.dp2px(mContext, 10);
                dotView2.setLayoutParams(dotParams2);
                if (i == guideInfoList.size() - 1) {
                    dotView2.setSelected(true);
                }
                if (i == 0) {
                    dotView.setSelected(true);
                }
                mLlDotContent.addView(dotView2);
                mLlDotContent.setVisibility(View.GONE);//圆点
            }
        }
    }

    /**
     * Opens PopActivity for the tapped entry's relateId, records the guide as seen, and hides the
     * guide 200 ms later on the main thread.
     */
    private void goPopActivity(int pos) {
        PopActivity.enterActivity(this, guideInfoList.get(pos).getRelateId());
        SpUtil.putSp(this, "isFirst", false);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideViewPager();
            }
        }, 200);
    }

    /**
     * True once the guide is finished or was never shown; false only while the guide pager is
     * visible.
     */
    private boolean showViewpagerEnd = true;
    private DialogInfo dialogInfo;
    private PopDialogInfo popDialogInfo;
    /**
     * Starts true so no dialog shows before onCreate decides whether a version check runs.
     */
    private boolean isNeedUpdate = true;//是否需要更新

    /**
     * Ends the guide and retries both dialogs, which were waiting for it.
     */
    private void hideViewPager() {
        showViewpagerEnd = true;
        viewPager.setVisibility(View.GONE);
        llDotContent.setVisibility(View.GONE);
        showDialog();
        showPopDialog();
    }

    /**
     * True while the category panel is open with the bottom bars slid right; set by broadcasts and
     * cleared by a touch on the bottom bar.
     */
    boolean isClassification = false;

    /**
     * Slides ll_base_tail and ll_main_bottom over 3 s on a linear clock. The evaluator ignores its
     * start and end values and returns x = speed × fraction × 6. x therefore reaches speed after
     * one sixth of the run, about 500 ms, and later frames only hold the end position.
     */
    public void rightAnimation() {

        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(3000);// 动画时长

        valueAnimator.setObjectValues(new PointF(0, 0));// 初始值

        valueAnimator.setInterpolator(new LinearInterpolator());// 设置插值器
        valueAnimator.setEvaluator(new TypeEvaluator<PointF>() { // 自定义Evaluator实现 滑动移动过程 算法
            @Override
            public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
                PointF point = new PointF();
                point.x = speed * fraction * 6;
                point.y = 0;
                return point;
            }
        });
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                // Closing: the bottom bar is hidden and both bars move from speed toward 0 as
                // speed - x. They snap to 0 once x reaches speed or a bar is left of 0. Example:
                // speed 165 and x 99 give setX(66).
                if (!isClassification) {
                    ll_main_bottom.setVisibility(View.GONE);
                    if (point.x > speed && ll_base_tail.getX() <= 0) {
                        ll_base_tail.setX(0);
                        ll_main_bottom.setX(0);
                    } else if (point.x >= speed && ll_base_tail.getX() > 0) {
                        ll_base_tail.setX(0);
                        ll_main_bottom.setX(0);
                    } else if (ll_base_tail.getX() < 0) {
                        ll_base_tail.setX(0);
                        ll_main_bottom.setX(0);
                    } else {
                        ll_base_tail.setX(speed - point.x);
                        ll_main_bottom.setX(speed - point.x);
                    }
                } else {
                    // Opening: both bars follow x until it reaches speed and are then held at
                    // speed; the bottom bar becomes visible once it sits at or beyond speed.
                    L.i("坐标：" + ll_main_bottom.getX() + " " + speed);
                    if (ll_main_bottom.getX() >= speed) {
                        ll_main_bottom.setVisibility(View.VISIBLE);
                    }
                    if (point.x > speed && ll_base_tail.getX() >= speed) {
                        ll_base_tail.setX(speed);
                        ll_main_bottom.setX(speed);
                    } else if (point.x >= speed && ll_base_tail.getX() < speed) {
                        ll_base_tail.setX(speed);
                        ll_main_bottom.setX(speed);
                    } else if (ll_base_tail.getX() > speed) {
                        ll_base_tail.setX(speed);
                        ll_main_bottom.setX(speed);
                    } else {
                        ll_base_tail.setX(point.x);
                        ll_main_bottom.setX(point.x);
                    }
                }
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Contants.REQ_PERM_CAMERA:
                // An empty result array counts as a denial. On a grant, startQrCode runs again,
                // finds the permission and switches to the scanner tab.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startQrCode();
                } else {
                    Toast.makeText(this, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Switches to the scanner tab only once the camera permission is held; otherwise it asks with
     * Contants.REQ_PERM_CAMERA, and the answer arrives in onRequestPermissionsResult.
     */
    private void startQrCode() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, Contants.REQ_PERM_CAMERA);
        } else {
            tabTag = "three";
            setBackground();
            setTabTagThree();
        }
    }

    /**
     * 功能描述 : 客服
     */
    private void customService() {
        // Needs a logged-in user. Without a chat target id, a tip asks the user to log in again
        // and closes itself after Contants.dialogTimeShort.
        if (com.seltevio.catalog.utils.AppUtils.isLogin(this)) {
            L.i("TargetId=" + Contants.user.getTargetId());
            if (Contants.user.getTargetId() == null) {
                final Dialog dialogTip = DialogTip.blackTip(this, "连接客服失败，请重新登录再试");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogTip.dismiss();
                    }
                }, Contants.dialogTimeShort);
            } else {
                // Customer-service chats get only camera and image inputs; the chat starts with
                // the user's nickname and the target id received with the chat token.
                InputProvider.ExtendProvider[] ep = new InputProvider.ExtendProvider[]{
                        new CameraInputProvider(RongContext.getInstance()),
                        new ImageInputProvider(RongContext.getInstance())
                };
                RongIM.resetInputExtensionProvider(Conversation.ConversationType.CUSTOMER_SERVICE, ep);
                CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
                CSCustomServiceInfo csInfo = csBuilder.nickName(Contants.user.getNickname()).build();
                RongIM.getInstance().startCustomerServiceChat(this, Contants.user.getTargetId(), "客服", csInfo);
            }
        }
    }

    /**
     * 连接融云
     */
    private void connect() {
        // Connects with the user's chat token only in the app's main process, found by comparing
        // the package name with the current process name; the callbacks only log the outcome.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(Contants.user.getRongToken(), new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    Log.d("LoginDoctorActivity", "--onTokenIncorrect");
                }

                @Override
                public void onSuccess(String userid) {
                    Log.d("LoginDoctorActivity", "--onSuccess" + userid);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginDoctorActivity", "--onError" + errorCode);
                }
            });
        }
    }

    private class GuidePagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Reaching the blank trailing page records the guide as seen and hides it, so it does
            // not show on the next launch.
            if (position == guideInfoList.size()) {
                SpUtil.putSp(MyMainActivity.this, "isFirst", false);
                hideViewPager();
            }
            // Only real guide pages have a dot; the blank page leaves the selection as it was.
            if (pointViewList != null && position < guideInfoList.size()) {
                for (int j = 0; j < pointViewList.size(); j++) {
                    if (j == position) {
                        pointViewList.get(j).setSelected(true);
                    } else {
                        pointViewList.get(j).setSelected(false);
                    }
                }
            }
            // The first page gets a white pager background and later pages a transparent one.
            if (position == 0) {
                viewPager.setBackgroundColor(CoreHelper.getColor(R.color.white));
            } else {
                viewPager.setBackgroundColor(CoreHelper.getColor(R.color.transparent));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }
    }

    /**
     * Callback from HotShowFragment.Hidden; this screen does nothing with it.
     */
    public void hidden(boolean isHidden) {
    }
}
