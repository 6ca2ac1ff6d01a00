/*
 * Shows a store's details. The ShopInfo passed in the launch intent supplies an id,
 * HttpTask2.findStoreDetail is asked to deliver the result to mHandler, and the handler passes the
 * ShopDetailInfo to a ShopDetailsAdapter and puts the store name in the title bar. initChild must
 * set info before initData reads it, and the adapter must exist before any message arrives.
 */
package com.seltevio.catalog.ui.shopdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.BaseActivity;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.model.ShopDetailInfo;
import com.seltevio.catalog.model.ShopInfo;

public class ShopDetailsActivity extends BaseActivity{
    private RecyclerView mRecyclerView;
    private ShopDetailsAdapter adapter;
    private ShopInfo info;
    private ShopDetailInfo shopDetailInfo;
    private boolean isDestory;
    /**
     * Created without a Looper, so it binds to the thread that constructs the activity and its
     * messages run there; the isDestory check drops any result that lands after onDestroy has run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestory) {
                return;
            }
            switch (msg.what) {
                // store detail result
                case 3:
                    // A null obj still reaches setData, which then clears the list so the adapter
                    // shows no rows; the title is changed only when details are present.
                    onLoaded();
                    shopDetailInfo = (ShopDetailInfo) msg.obj;
                    adapter.setData(shopDetailInfo);
                    if(shopDetailInfo != null){
                        topTitle.setMaxEms(30);
                        topTitle.setTextSize(15f);
                        topTitle.setText(shopDetailInfo.getStoreName());
                    }
                    break;
            }
        }
    };

    /**
     * The ShopInfo travels as a Serializable extra under the key "info", which initBaseData reads
     * back.
     */
    public static void enterActivity(Context context, ShopInfo info) {
        Intent intent = new Intent(context, ShopDetailsActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "店铺详情";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        isDestory = false;
        initBaseData();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        adapter = new ShopDetailsAdapter(this);
        mRecyclerView.setAdapter(adapter);
        initData();
    }

    private void initData() {
        onLoading();
        // Without a ShopInfo no request is sent.
        if(info != null) {
            HttpTask2.findStoreDetail(this, info.getId(), mHandler, false);
        }
    }

    private void initBaseData() {
        info = (ShopInfo) getIntent().getSerializableExtra("info");
    }

    @Override
    protected void onDestroy() {
        isDestory = true;
        if (mHandler != null) {
            // Passing null removes every pending message, so no queued result is delivered to a
            // destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
