package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hor.app.AppManager;
import com.hor.utils.DensityUtils;
import com.hor.utils.L;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.ui.invite.InviteActivity;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.Arith;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;

/**
 * The "my" page: avatar header, login-gated menu entries, unread-message badge and a profile
 * prompt row. The back key sends the app to the home screen instead of closing this page.
 */
public class MyActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_my;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        // Order matters: initView fetches and injects the views that setView and init use, so it
        // has to run first.
        initView();
        setView();
        init();
        // The handler checks this flag, so results that arrive after onDestroy do not touch views.
        isDestory=false;
    }
    FrameLayout fl_my_msg, fl_my_heard;
    LinearLayout ll_my_set;
    @ViewInject(R.id.me_iciv)
    private ImageView me_iciv;
    @ViewInject(R.id.me_icon2)
    private ImageView me_icon2;
    @ViewInject(R.id.me_name)
    private TextView me_name;
    @ViewInject(R.id.tv_msg)
    private TextView tv_msg;
    @ViewInject(R.id.my_order)
    private LinearLayout my_order;
    @ViewInject(R.id.my_address)
    private LinearLayout my_address;
    @ViewInject(R.id.my_score)
    private LinearLayout my_score;
    @ViewInject(R.id.my_coupons)
    private LinearLayout my_coupons;
    @ViewInject(R.id.my_collect)
    private LinearLayout my_collect;
    @ViewInject(R.id.my_faceback)
    private LinearLayout my_faceback;
    @ViewInject(R.id.ll_invite)
    private LinearLayout ll_invite;
    String systemCount = "";
    /**
     * msg.obj must be a String for what 1 and a boolean for what 3, or the casts throw. Other what
     * values are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isDestory){
                switch (msg.what) {
                    case 1://未读消息
                        systemCount = (String) msg.obj;
                        // The badge shows for any count other than "" and "0".
                        if (!"".equals(systemCount)&&!"0".equals(systemCount)){
                            tv_msg.setVisibility(View.VISIBLE);
                            tv_msg.setText(systemCount);
                        }else {
                            tv_msg.setVisibility(View.GONE);
                        }
                        break;
                    case 3://是否完善用户名
                         boolean hasPrefect= (boolean) msg.obj;
                        // When isClick is set, the result navigates. Otherwise it only toggles the
                        // prompt row.
                        if (isClick){
                            if (hasPrefect){//如果完善尽情改资料界面
                                if(Contants.user!=null){
                                    startPager(MyinfoActivity.class);
                                }else {
                                    GAcitvity.goLogin(mActivity,false);
                                    // This break skips the isClick reset below, so the next result
                                    // is still handled as a click.
                                    break;
                                }
                            }else {
                                //跳转邀请界面去
                                if (AppUtils.isLogin(MyActivity.this)) {
                                    InviteActivity.enterActivity(MyActivity.this);
                                }else {
                                    // Same as above: isClick stays set when the user is not logged
                                    // in.
                                    break;
                                }
                            }
                        }else {
                            if (hasPrefect){
                                llPerfect.setVisibility(View.VISIBLE);
                            }else {
                                llPerfect.setVisibility(View.GONE);
                            }
                        }
                        isClick=false;
                        break;
                }
            }
        }
    };
    private boolean isClick;
    private LinearLayout llPerfect;
    private void initView() {
        // Must run before any @ViewInject field is used; tv_msg is read on the next lines.
        ViewUtils.inject(this, MyActivity.this);
        fl_my_msg = (FrameLayout) findViewById(R.id.fl_my_msg);
        ll_my_set = (LinearLayout) findViewById(R.id.ll_my_set);
        fl_my_heard = (FrameLayout) findViewById(R.id.fl_my_heard);
        llPerfect = (LinearLayout) findViewById(R.id.ll_perfect);
        tv_msg.setVisibility(View.GONE);
        // Logged out, no completion check is requested, so the row stays hidden.
        if(Contants.user==null){
            llPerfect.setVisibility(View.GONE);
        }
    }

    private void setView() {
        bar.setVisibility(View.GONE);
        ll_my_set.setOnClickListener(this);
        fl_my_msg.setOnClickListener(this);
        me_icon2.setOnClickListener(this);
        my_order.setOnClickListener(this);
        my_score.setOnClickListener(this);
        my_coupons.setOnClickListener(this);
        my_collect.setOnClickListener(this);
        my_address.setOnClickListener(this);
        my_faceback.setOnClickListener(this);
        ll_invite.setOnClickListener(this);
        llPerfect.setOnClickListener(this);
    }

    /**
     * Header height is 0.6 of the screen width, e.g. 1080 px wide gives 648 px.
     */
    private void init() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        LinearLayout.LayoutParams para3 = (LinearLayout.LayoutParams) fl_my_heard.getLayoutParams();
        para3.width = width;
        para3.height = (int) (width * 0.6);
        if(Contants.user!=null){
            // The answer comes back on mHandler as what 3.
            HttpTask2.isPerfectUsername(MyActivity.this, Contants.user.getTokenName(), mHandler,false);
        }
    }

    /**
     * Most entries open only when AppUtils.isLogin passes. The header icon and the prompt row go
     * to the login screen when there is no user.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_my_set:
                GAcitvity.goSet(mContext);
                break;
            case R.id.fl_my_msg:
                    if (AppUtils.isLogin(MyActivity.this)) {
                        GAcitvity.goMessageCenter(mContext);
                    }
                break;
            case R.id.me_icon2:
                if(Contants.user!=null){
                    startPager(MyinfoActivity.class);
                }else {
                    GAcitvity.goLogin(mActivity,false);
                }
                break;
            case R.id.ll_perfect:
                if(Contants.user!=null){
                    startPager(MyinfoActivity.class);
                }else {
                    GAcitvity.goLogin(mActivity,false);
                }
                break;
            case R.id.my_order:
                if (AppUtils.isLogin(MyActivity.this)) {
                    GAcitvity.goMyOrder(mContext,true, 0);
                }
                break;
            case R.id.my_score:
                if (AppUtils.isLogin(MyActivity.this)) {
                    GAcitvity.goPoints(mContext);
                }
                break;
            case R.id.my_coupons:
                if (AppUtils.isLogin(MyActivity.this)) {
                    GAcitvity.goCoupons(mContext);
                }
                break;
            case R.id.my_collect:
                if (AppUtils.isLogin(MyActivity.this)) {
                    GAcitvity.goCollection(mContext);
                }
                break;
            case R.id.my_address:
                if (AppUtils.isLogin(MyActivity.this)) {
                    GAcitvity.goAddressList(mContext,true);
                }
                break;
            case R.id.ll_invite:
                //跳转邀请界面去
                if (AppUtils.isLogin(MyActivity.this)) {
                    InviteActivity.enterActivity(MyActivity.this);
                }
                break;
            case R.id.my_faceback:
                if (AppUtils.isLogin(MyActivity.this)) {
                    L.i("TargetId="+Contants.user.getTargetId());
                    // Relies on Contants.user being non-null once AppUtils.isLogin returns true.
                    if(Contants.user.getTargetId()==null){
                        final Dialog dialogTip = DialogTip.blackTip(this, "连接客服失败，请重新登录再试");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        return;
                    }
                    //设置可以发送图片
                    InputProvider.ExtendProvider[] extendProvider = new InputProvider.ExtendProvider[2];

                    extendProvider[0] = new CameraInputProvider(RongContext.getInstance());
                    extendProvider[1] = new ImageInputProvider(RongContext.getInstance());
                    RongIM.resetInputExtensionProvider(Conversation.ConversationType.CUSTOMER_SERVICE, extendProvider);
                    CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
                    CSCustomServiceInfo csInfo = csBuilder.nickName(Contants.user.getNickname()).userId(Contants.user.getUserId()).build();
                    RongIM.getInstance().startCustomerServiceChat(this, Contants.user.getTargetId(), "客服",csInfo);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Refreshes avatar, name, badge and prompt each time the page returns, so changes made on
        // other screens show. Logged out, the old values stay on screen.
        if(Contants.user!=null){
            initLoder();
            me_name.setText(Contants.user.getNickname());
            //检测未读消息
            HttpTask.messageUnread(mContext, mHandler,false, Contants.user.getTokenName());
            HttpTask2.isPerfectUsername(MyActivity.this, Contants.user.getTokenName(), mHandler,false);
        }

    }

    /**
     * Loads the avatar, scales it to 60 dp square and cuts it to a circle, e.g. 180 px at density
     * 3. An empty avatar URL or a failed load leaves the current icon.
     */
    public void initLoder() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.item_my_head)
                .showImageOnFail(R.drawable.item_my_head)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        if(Contants.user!=null&& !TextUtils.isEmpty(Contants.user.getAvatar())){
            ImageLoader.getInstance().loadImage(Contants.user.getAvatar(), new ImageLoadingListener()

            {

                @Override

                public void onLoadingStarted(String s, View view)

                {
                }


                @Override

                public void onLoadingFailed(String s, View view, FailReason failReason)

                {

                }


                @Override

                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // A null bitmap leaves the icon unchanged.
                    if (bitmap != null) {
                        Bitmap scaleBitmap = Arith.scaleBitmap(ImageLoader.getInstance().loadImageSync(
                                Contants.user.getAvatar()), DensityUtils.dp2px(mContext,
                                60), DensityUtils.dp2px(mContext,
                                60));
                        // 切圆角图片
                        Bitmap roundedImage = Arith.getCircleImage(scaleBitmap, DensityUtils.dp2px(mContext, 60));
                        me_icon2.setImageBitmap(roundedImage);
                    }

                }


                @Override

                public void onLoadingCancelled(String s, View view)

                {
                }

            });
        }
    }

    /**
     * Exit confirmation. Tapping outside or "取消" cancels; "确定" logs out of RongIM and exits.
     */
    public void QuitApp() {
        final Dialog dlg = new Dialog(this, R.style.dialogTheme);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View window = inflater.inflate(R.layout.dialog_recommended, null);
        dlg.setContentView(window);
        dlg.show();
        dlg.setCanceledOnTouchOutside(true);
        TextView tv_recommended_not = (TextView) window.findViewById(R.id.tv_recommended_not);
        TextView tv_recommended_yes = (TextView) window.findViewById(R.id.tv_recommended_yes);
        TextView tv_dialog_content = (TextView) window.findViewById(R.id.tv_dialog_content);
        tv_recommended_not.setText("取消");
        tv_recommended_yes.setText("确定");
        tv_dialog_content.setText("确定退出?");
        tv_recommended_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dlg.cancel();
            }
        });
        tv_recommended_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The IM logout has to come before System.exit, which ends the process.
                RongIM.getInstance().logout();
                System.exit(0);
                finish();
                AppManager.getInstance().finishActivitiesAndExit();
                dlg.cancel();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * 按下后退键
     */
    @Override
    public void onBackPressed() {
        goSysHome();
    }

    /**
     * 拦截返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity is not finished.
        if (event.KEYCODE_BACK == keyCode) {
            goSysHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 返回系统桌面
     */
    private void goSysHome() {
        // Opens the launcher; this task moves behind it rather than being destroyed.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }
    private boolean isDestory;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on the handler ignores late results.
        isDestory=true;
    }
}
