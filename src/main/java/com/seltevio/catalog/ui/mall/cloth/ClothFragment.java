/*
 * Shows a three-column grid of catalog items for one category id and passes each scroll delta to
 * an optional ScrollListener. initView builds the grid and adapter and sends one HttpTask request
 * with this fragment's Handler as the reply target. A reply whose what is 3 delivers a ClothesInfo
 * to the adapter. After onDestroyView, queued replies are purged and later ones are dropped by the
 * isDestory check.
 */
package com.seltevio.catalog.ui.mall.cloth;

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
import com.seltevio.catalog.ui.mall.ScrollListener;

/**
 * 女装男装  bags 鞋子
 */
public class ClothFragment extends BaseFragment {

    private GridLayoutManager manager;
    private int mTypeId;
    private ScrollListener scrollListener;

    /**
     * Can be set or cleared at any time, because onScrolled reads the field on each event and
     * skips forwarding while it is null.
     */
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public static ClothFragment getInstance(){
        ClothFragment fragment =  new ClothFragment();
        return fragment;
    }

    /**
     * Null or empty input keeps the current id (0 by default), and non-numeric text throws
     * NumberFormatException. The id is read by initData, so set it before initView.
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
        isDestory = false;

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        manager = new GridLayoutManager(getActivity(),3);
        mRecyclerView.setLayoutManager(manager);
        clothAdapter = new MallAdapter(getActivity(), R.layout.user_item_cloth);
        mRecyclerView.setAdapter(clothAdapter);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Head rows take the full span of 3 and items take 1, so three items share each
                // row after a head.
                return clothAdapter.isHeadView(position)?manager.getSpanCount():1;
            }
        });

        // setOnScrollListener replaces any listener set before it, so this is the only scroll
        // callback set on this RecyclerView in the code here.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollListener != null){
                    scrollListener.onScrolled(dx,dy);
                }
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
        // Raised before the purge so a reply still in flight is dropped in handleMessage, not
        // bound to a destroyed view.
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

            // Only what 3 is handled, and its obj is cast to ClothesInfo and replaces the
            // adapter's data.
            if (msg.what == 3){
                clothesInfo = (ClothesInfo) msg.obj;
                clothAdapter.setData(clothesInfo);
            }
        }
    };
}
