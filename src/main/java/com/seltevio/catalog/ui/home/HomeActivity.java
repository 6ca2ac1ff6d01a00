/*
 * Runs the home screen: a vertical list fed by HomeAdapter, a title bar with mall, coupon and cart
 * entries, a cart count badge and a movable customer service button. initChild wires the views and
 * asks HttpTask2 for home content and banners. Replies come back to mHandler, which dispatches on
 * msg.what: it fills the adapter, stores the cart list in the shared Contants cache and updates
 * the badge, or shows a short failure tip. onResume refreshes the badge and reconnects the RongIM
 * client when needed, and the back key sends the user to the launcher instead of finishing.
 */
package com.seltevio.catalog.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.App;
import com.seltevio.catalog.activity.BaseActivity;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.model.ShoppingCartListModel;
import com.seltevio.catalog.model.ShoppingCartModel;
import com.seltevio.catalog.model.home.BannerInfo;
import com.seltevio.catalog.model.home.HomeInfo;
import com.seltevio.catalog.special_ffects.JazzyRecyclerViewScrollListener;
import com.seltevio.catalog.ui.mall.MallActivity;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.seltevio.catalog.utils.ScreenUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 首页
 */

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;

    private HomeAdapter homeAdapter;

    /**
     * Shown only while the cart list is non-empty, and tvTitleShoppingNum then holds the count
     * from AppUtils.getShoppingCarGoodsNum().
     */
    private LinearLayout llTitleShoppingNum; // 购物车数量角标
    private TextView tvTitleShoppingNum; // 购物车数量

    private RelativeLayout rlBg;
    /**
     * Takes taps through MoveImage.ClickListener; the long-press listener below sets a flag on it.
     */
    private MoveImage ivCustomerService; // 客服悬浮按钮

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected int getContentRes() {
        return R.layout.user_activity_home;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        // initTitle runs first: it hides the base title bar and binds the custom title views and
        // their click handlers.
        initTitle();
        isDestory = false;
        llTitleShoppingNum = (LinearLayout) findViewById(R.id.ll_title_shopping_num2);
        tvTitleShoppingNum = (TextView) findViewById(R.id.tv_title_shopping_num2);
        rlBg = (RelativeLayout) findViewById(R.id.rl_bg);
        ivCustomerService = (MoveImage) findViewById(R.id.iv_customer_service);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Tapping the floating button opens the customer service chat, the same action as the
        // iv_customer_service case in onClick.
        ivCustomerService.setClickListener(new MoveImage.ClickListener() {
            @Override
            public void moveViewClick() {
                customService();
            }
        });

        // Scroll animation for list items, sized to the screen height; the effect and velocity
        // values are passed on as given.
        JazzyRecyclerViewScrollListener jazzyRecyclerViewScrollListener = new JazzyRecyclerViewScrollListener();
        jazzyRecyclerViewScrollListener.setTransitionEffect(1);
        jazzyRecyclerViewScrollListener.setWindowHight(ScreenUtils.getScreenHeight());
        jazzyRecyclerViewScrollListener.setMaxAnimationVelocity(13);
        recyclerView.setOnScrollListener(jazzyRecyclerViewScrollListener);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // With nested scrolling off, this list does not pass its scrolls on to a nested-scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);

        homeAdapter = new HomeAdapter(this);
        recyclerView.setAdapter(homeAdapter);

        // Both requests go out before the adapter has data, and each reply fills only its own part
        // of the adapter.
        initData();

        ivCustomerService.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ivCustomerService.setLongClick(true);
                // Returning false leaves the long press unconsumed; setting the flag on MoveImage
                // is the only change this listener makes.
                return false;
            }
        });
    }

    private void initTitle() {
        // bar is the base activity's title bar, hidden because this screen uses its own title
        // layout.
        bar.setVisibility(View.GONE);
        llHomeCoupons = (LinearLayout) findViewById(R.id.ll_home_coupons);
        llTitleLeft2 = (LinearLayout) findViewById(R.id.ll_title_left2);
        tvTitleText2 = (TextView) findViewById(R.id.tv_title_text2);
        imgIndexTitle2 = (ImageView) findViewById(R.id.img_index_title2);
        flTitleShoppingCart2 = (FrameLayout) findViewById(R.id.fl_title_shopping_cart2);
        llTitleCustomerService2 = (LinearLayout) findViewById(R.id.ll_title_customer_service2);
        tvTitleText2.setVisibility(View.GONE);
        llTitleCustomerService2.setVisibility(View.GONE);
        imgIndexTitle2.setVisibility(View.VISIBLE);
        llHomeCoupons.setVisibility(View.VISIBLE);
        llTitleLeft2.setOnClickListener(this);
        flTitleShoppingCart2.setOnClickListener(this);
        llHomeCoupons.setOnClickListener(this);

    }

    /**
     * Set in initChild and onDestroy; once it is true, mHandler drops every message.
     */
    private boolean isDestory;

    /**
     * mHandler reads home content at what == 3 and a banner list at what == 4.
     */
    private void initData() {
        HttpTask2.getHomeInfo(mContext, mHandler, false);
        HttpTask2.getHomeBannerInfo(mContext, mHandler, false);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestory) {
                //销毁
            } else {
                // Home content replaces the adapter data and returns the list to the top; a null
                // payload is ignored.
                if (msg.what == 3) {
                    if (msg.obj != null) {
                        HomeInfo info = (HomeInfo) msg.obj;
                        homeAdapter.setData(info);
                        recyclerView.smoothScrollToPosition(0);
                        // After the smooth scroll is requested, scrollToPosition jumps to the top
                        // at once.
                        recyclerView.scrollToPosition(0);
                    }
                } else if (msg.what == 4) {
                    if (msg.obj != null) {
                        List<BannerInfo> mList = (List<BannerInfo>) msg.obj;
                        homeAdapter.setBannerInfo(mList);
                        recyclerView.smoothScrollToPosition(0);
                        recyclerView.scrollToPosition(0);
                    }

                } else if (msg.what == 20) {
                    List<ShoppingCartModel> list = (List<ShoppingCartModel>) msg.obj;
                    // The shared cart cache is created on first use and then given the list, so
                    // onResume can later draw the badge without a request.
                    if (Contants.shoppingCartListModel == null) {
                        ShoppingCartListModel mShoppingCartListModel = new ShoppingCartListModel();
                        Contants.shoppingCartListModel = mShoppingCartListModel;
                    }
                    Contants.shoppingCartListModel.setList(list);
                    // The badge is hidden and its text cleared when the cart list is empty.
                    if (list.size() > 0) {
                        llTitleShoppingNum.setVisibility(View.VISIBLE);
                        tvTitleShoppingNum.setText(AppUtils.getShoppingCarGoodsNum() + "");
                    } else {
                        llTitleShoppingNum.setVisibility(View.GONE);
                        tvTitleShoppingNum.setText("");
                    }
                } else if (msg.what == -1) {
                    final Dialog dialogTip = DialogTip.blackTip(HomeActivity.this, "获取数据失败，请稍后重试");
                    // Removing pending what == -1 messages means a burst of failures already
                    // queued shows one tip, and the tip is dismissed after
                    // Contants.dialogTimeShort.
                    mHandler.removeMessages(-1);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        isDestory = true;
        if (mHandler != null) {
            // Clearing callbacks drops queued replies and pending tip dismissals; mHandler is null
            // afterwards, so nothing may post to it after onDestroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    private LinearLayout llHomeCoupons;
    private LinearLayout llTitleLeft2;
    private TextView tvTitleText2;
    private ImageView imgIndexTitle2;
    private FrameLayout flTitleShoppingCart2;
    private LinearLayout llTitleCustomerService2;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The floating button's own ClickListener also calls customService.
            case R.id.iv_customer_service:
                customService();
                break;
            case R.id.ll_title_left2:
                MallActivity.enterActivity(this);
                break;
            case R.id.ll_home_coupons:
                // Coupons and the cart open only for a logged-in user; otherwise this method does
                // nothing further.
                if (AppUtils.isLogin(this)) { // 已登录
                    GAcitvity.goCoupons(mContext);
                }
                break;
            case R.id.fl_title_shopping_cart2:
                if (AppUtils.isLogin(this)) { // 已登录
                    GAcitvity.goShoppingCart(mContext);
                }
                break;

            default:
                break;
        }
    }

    private void customService() {
        // Without a login nothing happens. With one, a null target id shows a tip for
        // Contants.dialogTimeShort and returns, because the chat below is opened with that id.
        if (AppUtils.isLogin(this)) {
            L.i("TargetId=" + Contants.user.getTargetId());
            if (Contants.user.getTargetId() == null) {
                final Dialog dialogTip = DialogTip.blackTip(this, "连接客服失败，请重新登录再试");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogTip.dismiss();
                    }
                }, Contants.dialogTimeShort);
                return;
            }

            // Customer service conversations get camera and image input extensions before the chat
            // opens.
            InputProvider.ExtendProvider[] ep = {
                    new CameraInputProvider(RongContext.getInstance()),
                    new ImageInputProvider(RongContext.getInstance())
            };

            RongIM.resetInputExtensionProvider(Conversation.ConversationType.CUSTOMER_SERVICE, ep);

            CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
            // The user's nickname is sent as the customer service profile name.
            CSCustomServiceInfo csInfo = csBuilder.nickName(Contants.user.getNickname()).build();
            RongIM.getInstance().startCustomerServiceChat(this, Contants.user.getTargetId(), "客服", csInfo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-in user with no cached cart triggers a cart request; with a cached cart, the
        // badge is drawn from it directly. With no user, the badge is left as it is.
        if (Contants.user != null && Contants.shoppingCartListModel == null) {
            HttpTask.myShoppingCarList(mContext, mHandler, false, Contants.user.getTokenName());
        } else if (Contants.user != null && Contants.shoppingCartListModel != null) {
            int count = Contants.shoppingCartListModel.getList().size();
            if (count > 0) {
                llTitleShoppingNum.setVisibility(View.VISIBLE);
                tvTitleShoppingNum.setText((AppUtils.getShoppingCarGoodsNum()) + "");
            } else {
                llTitleShoppingNum.setVisibility(View.GONE);
                tvTitleShoppingNum.setText("");
            }
        }

        // Reconnects only for a logged-in user whose client is neither connected nor connecting,
        // so repeated resumes don't start a second connect while one is in progress.
        if (Contants.user != null && RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED != RongIMClient.getInstance().getCurrentConnectionStatus() && RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING != RongIMClient.getInstance().getCurrentConnectionStatus()) {
            connect();
        }
    }

    private void connect() {
        // Connects only from the app's main process, whose name equals the package name; other
        // processes of the app skip it.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {
            // The callbacks only log, so a rejected token or a failed connect leaves the client
            // disconnected until a later onResume finds it so and tries again.
            RongIM.connect(Contants.user.getRongToken(), new RongIMClient.ConnectCallback() {
                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.d("LoginDoctorActivity", "--onTokenIncorrect");
                }

                /**
                 * 连接融云成功
                 *
                 * @param userid 当前用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.d("LoginDoctorActivity", "--onSuccess" + userid);
                }

                /**
                 * 连接融云失败
                 *
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginDoctorActivity", "--onError" + errorCode);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the home screen; it goes to the launcher instead.
        goSysHome();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and sent to the launcher, so super.onKeyDown never sees
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goSysHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 返回系统桌面，而不是退出首页
    private void goSysHome() {
        // ACTION_MAIN with CATEGORY_HOME starts the launcher in its own task, and this activity
        // stays in its stack behind it.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }
}
