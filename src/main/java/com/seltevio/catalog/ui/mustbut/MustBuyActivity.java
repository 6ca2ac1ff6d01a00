/*
 * Shows the must-buy list screen and keeps the cart badge in the title bar current. initChild
 * wires the cart button and a MustBuyAdapter, then requests the list with mHandler. The what code
 * of each reply picks a branch: 3 fills the adapter, 20 stores the cart list and updates the
 * badge, and anything else shows a short-lived error tip. onResume redraws the badge from the cart
 * cached in Contants, fetching the cart first if none is cached. onDestroy stops any playing video
 * and drops all queued messages.
 */
package com.seltevio.catalog.ui.mustbut;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.BaseActivity;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.model.ShoppingCartListModel;
import com.seltevio.catalog.model.ShoppingCartModel;
import com.seltevio.catalog.model.home.MustBuyDetailInfo;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;

import java.util.List;

public class MustBuyActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private MustBuyAdapter adapter;
    private boolean isDestory;
    /**
     * Holds the error tip now on screen, so a newer failure can dismiss it first and only one tip
     * shows at a time.
     */
    private Dialog mErrorTip;

    public static void enterActivity(Context context) {
        Intent intent = new Intent(context, MustBuyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "必买清单";
    }

    @Override
    protected int getContentRes() {
        return R.layout.user_activity_must_buy;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        isDestory = false;
        initTitle();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        adapter = new MustBuyAdapter(this);
        mRecyclerView.setAdapter(adapter);
        initData();
    }

    private void initTitle() {
        ll_base_title_right.setVisibility(View.VISIBLE);
        fl_title_shopping_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap opens the cart only when AppUtils.isLogin returns true.
                if (AppUtils.isLogin(MustBuyActivity.this)) {
                    GAcitvity.goShoppingCart(mContext);
                }
            }
        });


    }

    private void initData() {
        HttpTask2.getMustBuyInfo(mContext, mHandler, false);
    }

    @Override
    protected void onDestroy() {
        // The flag is set first so any message handled from here on returns early. Then the
        // adapter releases its video player, and the queue is emptied, including pending tip
        // dismissals, before the handler is nulled.
        isDestory = true;
        adapter.destory();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestory) {
                return;
            }

            if (msg.what == 3) {
                // The instanceof check keeps a reply that carries no object, or a different type,
                // from being cast.
                if (msg.obj != null && msg.obj instanceof MustBuyDetailInfo) {
                    MustBuyDetailInfo info = (MustBuyDetailInfo) msg.obj;
                    if (info != null) {
                        adapter.setData(info.getReponseBuyListTemps());
                        adapter.setTopImage(info.getTopImage());
                    }
                }
            } else if (msg.what == 2) {
                // The previous tip is dismissed before this one is tracked, and a dismissal is
                // posted to run after Contants.dialogTimeShort milliseconds.
                final Dialog dialogTip = DialogTip.blackTip(MustBuyActivity.this, "获取数据失败，请稍后重试");
                if (mErrorTip != null) {
                    mErrorTip.dismiss();
                }
                mErrorTip = dialogTip;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogTip.dismiss();
                    }
                }, Contants.dialogTimeShort);
            } else if (msg.what == 20) {
                List<ShoppingCartModel> list = (List<ShoppingCartModel>) msg.obj;
                // The shared cart model is created on first use, so onResume can later read the
                // cached list instead of fetching it again.
                if (Contants.shoppingCartListModel == null) {
                    ShoppingCartListModel mShoppingCartListModel = new ShoppingCartListModel();
                    Contants.shoppingCartListModel = mShoppingCartListModel;
                }
                Contants.shoppingCartListModel.setList(list);
                // The badge shows the goods count, as in onResume, and an empty list hides it.
                if (list.size() > 0) {
                    ll_title_shopping_num.setVisibility(View.VISIBLE);
                    tv_title_shopping_num.setText(AppUtils.getShoppingCarGoodsNum() + "");
                } else {
                    ll_title_shopping_num.setVisibility(View.GONE);
                    tv_title_shopping_num.setText("");
                }
            } else {
                // Any code other than 3, 2 or 20 gets the same failure tip as code 2.
                final Dialog dialogTip = DialogTip.blackTip(MustBuyActivity.this, "获取数据失败，请稍后重试");
                if (mErrorTip != null) {
                    mErrorTip.dismiss();
                }
                mErrorTip = dialogTip;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogTip.dismiss();
                    }
                }, Contants.dialogTimeShort);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // With a logged-in user and no cached cart, the cart is fetched and the reply arrives as
        // message 20. With a cached cart the badge is redrawn from it. With no user nothing
        // changes.
        if (Contants.user != null && Contants.shoppingCartListModel == null) {
            HttpTask.myShoppingCarList(mContext, mHandler, false, Contants.user.getTokenName());
        } else if (Contants.user != null && Contants.shoppingCartListModel != null) {
            if (Contants.shoppingCartListModel.getList().size() > 0) {
                ll_title_shopping_num.setVisibility(View.VISIBLE);
                int n = AppUtils.getShoppingCarGoodsNum();
                tv_title_shopping_num.setText(n + "");
            } else {
                ll_title_shopping_num.setVisibility(View.GONE);
                tv_title_shopping_num.setText("");
            }
        }
    }
}
