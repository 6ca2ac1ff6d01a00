/*
 * Shows one scene's new-product recommendations in a vertical list and keeps the title bar's cart
 * badge current. The scene id arrives as an intent extra set by enterActivity; initChild reads it,
 * builds the list and requests the recommendations. The reply comes back through mHandler and is
 * handed to NewRecommendAdapter. onResume either asks for the cart list or, when the shared cart
 * model in Contants already exists, refreshes the badge from it. The isDestory flag, set in
 * onDestroy, makes mHandler ignore replies that arrive after the screen is gone.
 */
package com.seltevio.catalog.ui.newrecommend;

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
import com.seltevio.catalog.model.home.NewRecommendInfo;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;

import java.util.List;

public class NewRecommendActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private NewRecommendAdapter newRecommendAdapter;
    private boolean isDestory;

    /**
     * Starts this screen for one scene. The id is stored under the "sceneId" extra that
     * initBaseData reads back, so the two keys must stay the same.
     */
    public static void enterActivity(Context context, String sceneId) {
        Intent intent = new Intent(context, NewRecommendActivity.class);
        intent.putExtra("sceneId", sceneId);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "新品推荐";
    }

    @Override
    protected int getContentRes() {
        return R.layout.user_activity_new_recommend;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        // Cleared before any request is made so that replies get handled. initBaseData must run
        // before initData because the request uses sceneId.
        isDestory = false;
        initBaseData();
        initTitle();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        newRecommendAdapter = new NewRecommendAdapter(this);
        recyclerView.setAdapter(newRecommendAdapter);
        initData();
    }

    private void initTitle() {
        // Shows the right-hand title area that holds the cart button, and hides the
        // customer-service entry.
        ll_base_title_right.setVisibility(View.VISIBLE);
        ll_title_customer_service.setVisibility(View.GONE);
        //购物车
        fl_title_shopping_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart opens only when AppUtils.isLogin reports a logged-in user; otherwise
                // this listener does nothing itself.
                if (AppUtils.isLogin(NewRecommendActivity.this)) {
                    GAcitvity.goShoppingCart(mContext);
                }
            }
        });
    }

    private String sceneId;

    private void initBaseData() {
        sceneId = getIntent().getStringExtra("sceneId");
    }

    @Override
    protected void onDestroy() {
        isDestory = true;
        super.onDestroy();
    }

    private void initData() {
        HttpTask2.findMoreNewRecommend(this, sceneId, mHandler, false);
    }

    /**
     * Receives every reply this screen requests, on the thread the handler was created on. Once
     * isDestory is set, nothing is done, so late replies never touch the views of a destroyed
     * activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isDestory) {
                if (msg.what == 3) {//新品推荐数据
                    if (msg.obj != null) {
                        if (msg.obj instanceof NewRecommendInfo) {
                            NewRecommendInfo info = (NewRecommendInfo) msg.obj;
                            if (info != null) {
                                // Hands over the header image and the product list together; the
                                // adapter redraws the whole list.
                                newRecommendAdapter.setData(info);
                            }
                        }
                    }
                } else if (msg.what == 20) {//更新购物车
                    // Message 20 carries the cart list requested in onResume. The shared cart
                    // model is created on first use. The badge shows the goods count, and an empty
                    // list hides it.
                    List<ShoppingCartModel> list = (List<ShoppingCartModel>) msg.obj;
                    if (Contants.shoppingCartListModel == null) {
                        ShoppingCartListModel mShoppingCartListModel = new ShoppingCartListModel();
                        Contants.shoppingCartListModel = mShoppingCartListModel;
                    }
                    Contants.shoppingCartListModel.setList(list);
                    if (list.size() > 0) {
                        ll_title_shopping_num.setVisibility(View.VISIBLE);
                        tv_title_shopping_num.setText(AppUtils.getShoppingCarGoodsNum() + "");
                    } else {
                        ll_title_shopping_num.setVisibility(View.GONE);
                        tv_title_shopping_num.setText("");
                    }
                } else {
                    // Any other message code counts as a failure. The tip's dismissal is scheduled
                    // after Contants.dialogTimeShort.
                    final Dialog dialogTip = DialogTip.blackTip(NewRecommendActivity.this, "获取数据失败，请稍后重试");
                    // The dismissal is posted on this same handler, so the tip closes by itself on
                    // the UI thread after the delay.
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
    protected void onResume() {
        super.onResume();
        //重新设置当前界面购物车数量
        if (null != Contants.user && null == Contants.shoppingCartListModel) { //登录的前提下当购物车为空的时候调用查询购物车的数据方法
            // The reply arrives as message 20, which creates the shared cart model if needed and
            // sets the badge.
            HttpTask.myShoppingCarList(mContext, mHandler, false, Contants.user.getTokenName());
        } else if (null != Contants.user && null != Contants.shoppingCartListModel) {
            // With a cached model, the badge is refreshed without a request, and an empty cached
            // list hides it. With no logged-in user, neither branch runs and the badge stays as it
            // is.
            if (Contants.shoppingCartListModel.getList().size() > 0) {
                ll_title_shopping_num.setVisibility(View.VISIBLE);
                tv_title_shopping_num.setText("" + AppUtils.getShoppingCarGoodsNum());
            } else {
                ll_title_shopping_num.setVisibility(View.GONE);
                tv_title_shopping_num.setText("");
            }
        }
    }
}
