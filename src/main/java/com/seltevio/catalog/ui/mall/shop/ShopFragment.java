/*
 * Shows a vertical list of shops for one type id. initView builds the list and a ShopAdapter, then
 * initData calls HttpTask with mTypeId and mHandler. A Message with what 5 carries the
 * List<ShopInfo> that is passed to the adapter. After onDestroyView, the isDestory flag and the
 * emptied handler queue stop late replies from reaching the list.
 */
package com.seltevio.catalog.ui.mall.shop;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.seltevio.catalog.R;
import com.seltevio.catalog.fragment.BaseFragment;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.ShopInfo;

import java.util.List;

public class ShopFragment extends BaseFragment {
    private int mTypeId;
    private RecyclerView mRecyclerView;
    private List<ShopInfo> shopInfoList;
    private ShopAdapter shopAdapter;

    public static ShopFragment getInstance() {
        return new ShopFragment();
    }

    /**
     * This only takes effect if called before initView. Null or empty input keeps the old value, 0
     * by default, and text that is not an integer makes parseInt throw.
     */
    public void setTypeId(String typeId) {
        if (!TextUtils.isEmpty(typeId)) {
            this.mTypeId = Integer.parseInt(typeId);
        }
    }

    private boolean isDestory;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestory) {
                return;
            }
            // Replies with any other what value are ignored.
            if (msg.what == 5) {
                shopInfoList = (List<ShopInfo>) msg.obj;
                shopAdapter.setData(shopInfoList);
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_cloth;
    }

    @Override
    protected void initView() {
        isDestory = false;
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shopAdapter = new ShopAdapter(getActivity());
        mRecyclerView.setAdapter(shopAdapter);

        initData();
    }

    @Override
    protected void initBaseData() {

    }

    private void initData() {
        HttpTask.findClassifyListV2(getActivity(), mTypeId, mHandler, false);
    }

    @Override
    public void onDestroyView() {
        isDestory = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
