/*
 * Lists the user's shipping addresses and can hand a chosen address back to the screen that opened
 * it. HttpTask requests post their replies to mHandler: what 100 replaces the whole list and what
 * 500 appends a page. init calls setResult first with the shared mIntent, and later code adds the
 * "data" extra to that same object before finish, so the caller gets whatever was put there last.
 * Swipe-to-refresh reloads the list, and so does onResume when Contants.isUploadAddress is set.
 * setDefault marks one row as the default both locally and on the server.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.ShippingAddressListAdater;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.ShippingAddressModel;
import com.seltevio.catalog.model.User;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.seltevio.catalog.view.listLoadMore.LoadMoreForListManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressListActivity extends BaseActivity implements View.OnClickListener {

    List<ShippingAddressModel> mList;
    List<ShippingAddressModel> mListAll=new ArrayList<>();
    /**
     * Read from Contants.user once, when the activity is built; its token name goes with every
     * list request.
     */
    User user = Contants.user;
    TextView tv_shipping_address_list;
    ListView lv_shipping_address_list;
    LinearLayout ll_shipping_address_add;
    Intent mIntent = new Intent();
    /**
     * Passed to setResult for every way out of the screen, whether or not an address is attached.
     */
    int resultCode = 200;
    ShippingAddressListAdater mShippingAddressListAdater;
    ShippingAddressModel shippingAddressModel;
    /**
     * Filled from the "is" extra; when true, tapping a row does nothing.
     */
    boolean isGo=false;
    SwipeRefreshLayout srf_swipe;
    /**
     * Set by message 500: true after a non-empty page, false after an empty one. getInfo forwards
     * it to the load-more manager.
     */
    boolean isReload=true;
    LoadMoreForListManager mLoadMoreForListManager;
    @Override
    protected String getPageTitle() {
        return "地址管理";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_shipping_address_list;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        initView();
        setView();
        init();
        isDestory=false;
    }
    /**
     * Set once onDestroy has run, so mHandler drops any reply that arrives afterwards.
     */
    private boolean isDestory;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }
    private void initView() {
        srf_swipe=(SwipeRefreshLayout)findViewById(R.id.srf_swipe);
        tv_shipping_address_list = (TextView) findViewById(R.id.tv_shipping_address_list);
        lv_shipping_address_list = (ListView) findViewById(R.id.lv_shipping_address_list);
        ll_shipping_address_add = (LinearLayout) findViewById(R.id.ll_shipping_address_add);
    }

    private void setView() {
        ll_shipping_address_add.setOnClickListener(this);
        topLeftImageView.setOnClickListener(this);
    }

    private void init() {
        // The same Intent object gets its "data" extra later, before each finish call, so
        // registering it here first is enough for the caller to receive it.
        setResult(resultCode, mIntent);
        // May be null. It is the value returned on back unless setDefault replaces it.
        shippingAddressModel=(ShippingAddressModel)getIntent().getSerializableExtra("data");
        isGo=getIntent().getBooleanExtra("is",false);
        // mList has not been assigned yet here; rows reach the adapter later through set() in
        // mHandler.
        mShippingAddressListAdater = new ShippingAddressListAdater(mContext, mList, this);
        lv_shipping_address_list.setAdapter(mShippingAddressListAdater);
        // First load. The reply arrives in mHandler as message 100 or 500.
        HttpTask.addressList(mContext, mHandler, true, user.getTokenName());
        lv_shipping_address_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // When not opened for browsing only, return the picked address to the caller
                if(!isGo) {
                    ShippingAddressModel mShippingAddressModel = (ShippingAddressModel) mShippingAddressListAdater.getItem(position);
                    mIntent.putExtra("data", mShippingAddressModel);
                    finish();
                }
            }
        });
        // The callback given to the load-more manager has an empty body; this class only shows or
        // hides its view through getInfo.
        mLoadMoreForListManager = new LoadMoreForListManager(mContext, lv_shipping_address_list, new com.hor.utils.Callback() {
            @Override
            public void run(Object o) {

            }
        });
        srf_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srf_swipe.setRefreshing(true);
                // Refresh uses false as the third argument, where the first load uses true. The
                // spinner is turned off when message 100 arrives.
                HttpTask.addressList(mContext, mHandler, false, user.getTokenName());
            }
        });
    }

    /**
     * Same as calling noticeHideLoadView(isReload).
     */
    public  void getInfo() {
        if(isReload){
            mLoadMoreForListManager.noticeHideLoadView(true);
        }else{
            mLoadMoreForListManager.noticeHideLoadView(false);
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(isDestory){
                return;
            }
            switch (msg.what) {
                case 100:
                    // On a non-empty reply, mListAll is set to the same list object as mList, not
                    // a copy, so later appends in case 500 grow that object.
                    mList = (List<ShippingAddressModel>) msg.obj;
                    if (mList != null && mList.size() > 0) {
                        mListAll=mList;
                        srf_swipe.setRefreshing(false);
                        mLoadMoreForListManager.refresh();
                        mShippingAddressListAdater.set(mListAll);
                        tv_shipping_address_list.setVisibility(View.GONE);
                        srf_swipe.setVisibility(View.VISIBLE);
                    } else {
                        srf_swipe.setRefreshing(false);
                        tv_shipping_address_list.setVisibility(View.VISIBLE);
                        srf_swipe.setVisibility(View.GONE);
                    }
                    break;
               case 500:
                    mList = (List<ShippingAddressModel>) msg.obj;
                    // A non-empty page is appended to mListAll. An empty one shows a short tip
                    // that is dismissed after Contants.dialogTimeShort, then tells the load-more
                    // manager with isReload false.
                    if (mList != null && mList.size() != 0) {
                        mListAll.addAll(mList);
                        mShippingAddressListAdater.set(mListAll);
                        isReload=true;
                        getInfo();
                    } else {
                        final Dialog dialogTip = DialogTip.blackTip(ShippingAddressListActivity.this, "没有更多数据了");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        isReload=false;
                        getInfo();
                    }
                    break;
                case 5000:
                    DialogTip.exitTip(mContext);
                    break;
            }
        }
    };

    /**
     * i indexes mList. Nothing happens if that row is already "1". Otherwise, for three rows and
     * i=1, the flags become 0,1,0. The row is also kept in shippingAddressModel so back returns
     * it, then the server is told its id.
     */
    public void setDefault(int i) {
        if(!"1".equals(mList.get(i).getIsDefault())) {
            for (int j = 0; j <mList.size() ; j++) {
                if(j==i){
                    mList.get(j).setIsDefault("1");
                    shippingAddressModel=mList.get(j);
                }else{
                    mList.get(j).setIsDefault("0");
                }
            }
            mShippingAddressListAdater.notifyDataSetChanged();
            HttpTask.defaultAddress(mContext, mHandler, false, Contants.user.getTokenName(), mList.get(i).getId());

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_shipping_address_add:
                GAcitvity.goShippingAddress(mContext);
                break;
            // Returns shippingAddressModel, which is either the address passed in or the last one
            // made default here.
            case R.id.ll_base_back:
                mIntent.putExtra("data",shippingAddressModel);
                ShippingAddressListActivity.this.finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Does the same as the back control. Returning true consumes the key, so the superclass's
        // default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mIntent.putExtra("data",shippingAddressModel);
            ShippingAddressListActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The flag is cleared before the request, so one change triggers one reload. The reply
        // replaces the list through case 100.
        if(Contants.isUploadAddress){
            Contants.isUploadAddress=false;
            HttpTask.addressList(mContext, mHandler, true, user.getTokenName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
