/*
 * Shows products that match the current item in a two-column grid inside GoodDetailActivity.
 * initBaseData copies barcode, id and colour from the host, and initView builds the grid and
 * adapter and then calls initData. initData sends the request with the user's token when one is
 * logged in. The reply comes back on mHandler as what 4 carrying a CollocationInfoBean, whose top
 * image and product list go to the adapter. Tapping a product opens another GoodDetailActivity for
 * it.
 */
package com.seltevio.catalog.ui.gooddetail.collocation;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seltevio.catalog.R;
import com.seltevio.catalog.base.RecyclerViewItemClickListener;
import com.seltevio.catalog.fragment.BaseFragment;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.model.CollocationInfo;
import com.seltevio.catalog.model.CollocationInfoBean;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.seltevio.catalog.utils.Contants;

import java.util.List;

/**
 * 搭配
 *
 */
public class CollocationFragment extends BaseFragment implements
        RecyclerViewItemClickListener<CollocationInfo> {

    private CollocationAdapter adapter;

    /**
     * 商品颜色
     */
    private String colour;
    private String barcode;

    /**
     * 商品id
     */
    private String productId;

    /**
     * 商品主键id
     */
    private String id;
    private GridLayoutManager gridLayoutManager;
    /**
     * Stays null when no user is logged in, and is then sent as null.
     */
    private String tokenNmae;
    /**
     * Reset to false in initView, so a recreated view handles replies again; set true in
     * onDestroyView so replies arriving while no view exists are dropped.
     */
    private boolean isDestory;
    private List<CollocationInfo> responsePro;

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            if(isDestory) {
                return;
            }

            // If the bean's product list is null, nothing is applied, so even its top image is not
            // shown. The -2 branch does nothing, so a failed request leaves the grid empty.
            if (msg.what == 4 && msg.obj != null) {
                //获取商品搭配
                CollocationInfoBean infos = (CollocationInfoBean) msg.obj;


                if (infos != null) {
                    if (infos.getResponsePro() != null) {
                        responsePro = infos.getResponsePro();
                        adapter.setData(infos.getTopImage(), responsePro);
                    }
                }
            } else if(msg.what == -2) {
                //获取商品搭配失败
            }
        }
    };

    public static CollocationFragment getInstance() {
        return new CollocationFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_gd_collocation;
    }

    @Override
    protected void initView() {

        isDestory = false;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        //设置固定大小
        recyclerView.setHasFixedSize(true);
        //创建网格布局
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerView.setLayoutManager(gridLayoutManager);
        //创建Adapter
        adapter = new CollocationAdapter(getActivity(), this);
        // The header spans both columns and each product takes one, so products pair up two per
        // row below the header.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isHeadView(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setAdapter(adapter);
        initData();
    }

    private void initData() {

        if (Contants.user != null) {
            tokenNmae = Contants.user.getTokenName();
        }

        // The request sends whatever id, colour and barcode initBaseData has set, so those must be
        // filled in before this runs.
        HttpTask2.getCollocationInfoInfo(getActivity(), mHandler, id, colour, tokenNmae, barcode, false);
    }

    @Override
    protected void initBaseData() {
        // The fields are filled only when the host is GoodDetailActivity; otherwise they stay null
        // and the request is sent with nulls.
        if (getActivity() != null && getActivity() instanceof GoodDetailActivity) {
            GoodDetailActivity detailActivity = (GoodDetailActivity) getActivity();
            barcode = detailActivity.getBarcode();
            //商品id
            productId = detailActivity.getProductId();
            id = detailActivity.getId();
            //商品颜色
            colour = detailActivity.getColour();

        }
    }

    @Override
    public void onItemClick(View view, int position, CollocationInfo collocationInfo) {
        if (collocationInfo != null) {

            // These locals shadow the fields, so the new detail screen gets the clicked product's
            // ids, not this page's.
            String id = collocationInfo.getId();
            String colourId = collocationInfo.getColourId();
            String productId = collocationInfo.getProductId();
            GoodDetailActivity.enterActivity(getActivity(), id, productId, colourId);

        }
    }

    @Override
    public void onDestroyView() {
        // The handler is kept rather than nulled, because initView may run again for a new view
        // and the same handler is passed to the next request.
        isDestory = true;
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
