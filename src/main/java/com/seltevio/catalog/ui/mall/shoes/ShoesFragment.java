/*
 * Shows a three-column grid of clothing items for one type id, loaded once when the view is built.
 * initView creates the grid and MallAdapter, then initData asks HttpTask for the list and passes
 * mHandler. A reply Message with what 3 carries a ClothesInfo that goes straight to the adapter.
 * The isDestory flag and the emptied handler queue keep late replies away from the views after
 * onDestroyView.
 */
package com.seltevio.catalog.ui.mall.shoes;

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

public class ShoesFragment extends BaseFragment {
    private GridLayoutManager manager;
    private int mTypeId;
    private RecyclerView mRecyclerView;
    private ClothesInfo clothesInfo;
    private MallAdapter clothAdapter;
    private boolean isDestory;

    public static ShoesFragment getInstance() {
        return new ShoesFragment();
    }

    /**
     * Call this before the view is built, since initData reads mTypeId. Null or empty input keeps
     * the previous value, 0 by default, and non-numeric text makes Integer.parseInt throw
     * NumberFormatException.
     */
    public void setTypeId(String typeId) {
        if (!TextUtils.isEmpty(typeId)) {
            this.mTypeId = Integer.parseInt(typeId);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestory) {
                return;
            }
            if (msg.what == 3) {
                clothesInfo = (ClothesInfo) msg.obj;
                clothAdapter.setData(clothesInfo);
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
        manager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(manager);
        clothAdapter = new MallAdapter(getActivity(), R.layout.user_item_cloth);
        mRecyclerView.setAdapter(clothAdapter);
        // Header positions span every column and other items take one cell: with 3 columns a
        // header fills a whole row while items sit three per row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return clothAdapter.isHeadView(position) ? manager.getSpanCount() : 1;
            }
        });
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
            // Passing null removes every pending message and callback on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
