/*
 * Shows a three-column grid of catalog items for one category id. Building the view creates the
 * grid and the MallAdapter, then sends one request through HttpTask with this fragment's Handler
 * as the reply target. A reply whose what is 3 carries a ClothesInfo that goes to the adapter, and
 * other replies are ignored. The isDestory flag and the purge of the Handler in onDestroyView keep
 * late replies away from a view that is gone.
 */
package com.seltevio.catalog.ui.mall.accessories;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.seltevio.catalog.R;
import com.seltevio.catalog.fragment.BaseFragment;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.ClothesInfo;
import com.seltevio.catalog.ui.mall.MallAdapter;

/**
 * 配饰
 */
public class AccessoriesFragment extends BaseFragment {

    private GridLayoutManager manager;
    private int mTypeId;

    public static AccessoriesFragment getInstance(){
        AccessoriesFragment fragment =  new AccessoriesFragment();
        return fragment;
    }

    /**
     * Empty or null input leaves the id unchanged, which is 0 if it was never set, and a
     * non-numeric string makes parseInt throw NumberFormatException. initData reads the id when it
     * sends the request, so the id must be set before initView runs.
     */
    public void setTypeId(String typeId){
        if(!TextUtils.isEmpty(typeId)){
            mTypeId = Integer.parseInt(typeId);
        }
    }

    private RecyclerView mRecyclerView;
    private ClothesInfo clothesInfo;
    private MallAdapter clothAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_cloth;
    }

    @Override
    protected void initView() {
        // Reset here so that a view built again after onDestroyView accepts replies again.
        isDestory = false;

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        manager = new GridLayoutManager(getActivity(),3);
        mRecyclerView.setLayoutManager(manager);
        clothAdapter = new MallAdapter(getActivity(), R.layout.user_item_cloth);
        mRecyclerView.setAdapter(clothAdapter);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A head row spans all 3 columns and other items take one cell each, so a head at
                // position 0 fills row one and items 1 to 3 share row two.
                return clothAdapter.isHeadView(position)?manager.getSpanCount():1;
            }
        });

        initData();
    }

    private boolean isDestory;
    @Override
    protected void initBaseData() {

    }

    @Override
    public void onDestroyView() {
        isDestory = true;
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    private void initData() {
         HttpTask.findClassifyListV2(getActivity(),mTypeId,mHandler,false);
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (isDestory){
                return;
            }

            if (msg.what == 3){
                clothesInfo = (ClothesInfo) msg.obj;
                clothAdapter.setData(clothesInfo);
            }
        }
    };
}
