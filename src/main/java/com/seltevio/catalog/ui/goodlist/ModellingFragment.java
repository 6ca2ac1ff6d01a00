/*
 * Shows a two-column grid of goods for one classifyId and sceneId pair, loaded page by page
 * through HttpTask2.findGoodsList with mHandler as the reply target. initData asks for page 0, and
 * its what == 4 reply replaces the adapter's list and header image. Scrolling near the end calls
 * getDataMore, and its what == 500 reply is appended. The flags isLoadingMore, isfinalPage and
 * discardPendingMore are shared by the scroll listener, the request methods and the handler: they
 * keep further load-more calls from starting while one is pending, stop paging after a short page,
 * and drop a page that was requested before a reload.
 */
package com.seltevio.catalog.ui.goodlist;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.base.RecyclerViewItemClickListener;
import com.seltevio.catalog.fragment.BaseFragment;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.model.GoodListInfoBean;
import com.seltevio.catalog.model.GoodsListModel;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;

import java.util.List;

//造型
public class ModellingFragment extends BaseFragment {

    /**
     * Sent as text to findGoodsList. getDataMore parses it, adds one and writes it back, so "2"
     * becomes "3"; initData resets it to "0".
     */
    private String pageNo = "0";

    private RecyclerView mRecyclerView;
    private GoodListAdapter adapter;

    private boolean isLoadingMore;//是否正在上拉加载更多
    private boolean isfinalPage;//是否是最后一页
    /**
     * Copied from isLoadingMore in initData and cleared by the next load-more reply, whether it
     * succeeded or failed; when set, that reply's items are not added.
     */
    private boolean discardPendingMore;//重新加载时，丢弃尚未返回的加载更多结果
    private String sceneId; // 场景id
    private String classifyId; // 场景下Id

    /**
     * Kept as a field because the scroll listener reads the last visible position and item count
     * from it, and the span lookup reads its span count.
     */
    GridLayoutManager manager;

    private TextView tvNoRecord;//无数据记录

    public static ModellingFragment getInstance() {
        ModellingFragment sf = new ModellingFragment();
        return sf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_module_fragment_modelling;
    }

    @Override
    protected void initView() {
        tvNoRecord = (TextView) rootView.findViewById(R.id.tv_no_record);
        initRecyclerView();

        isDestory = false;
    }

    /**
     * False from initView until onDestroyView; while it is true, mHandler ignores every reply, so
     * views of a torn-down layout are not touched.
     */
    private boolean isDestory;

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        //创建两列的GridLayoutManager
        manager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(manager);
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        mRecyclerView.setHasFixedSize(true);
        //创建并设置Adapter
        adapter = new GoodListAdapter(getActivity());

        mRecyclerView.setAdapter(adapter);
        // A position the adapter reports as the header takes the full span count (2) and fills its
        // own row; every other item takes 1 span, giving two goods per row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //对应位置上的item占用的count大小，返回1则代表占用一个单位空间，返回2则代表占用两个单位空间，以此类推
                return adapter.isShowHead(position) ? manager.getSpanCount() : 1;
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //最后一个可见的ITEM
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                //向下滚动且接近列表末尾时才加载更多
                int totalItemCount = manager.getItemCount();
                // Fires within the last four positions and only on downward scrolls: with 21
                // items, last visible position 17 passes (17 >= 21 - 4), while an upward scroll
                // (dy <= 0) never loads.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    if (isLoadingMore == false && isfinalPage == false) {
                        // Set before the request so further scroll events don't send duplicate
                        // page requests. It is cleared when a what == 500 or failed reply arrives.
                        isLoadingMore = true;
                        getDataMore();
                    }
                }
            }
        });
        adapter.setListener(new RecyclerViewItemClickListener<GoodsListModel>() {
            @Override
            public void onItemClick(View view, int position, GoodsListModel goodsListModel) {

                // Goods with a non-empty bar code open the detail screen by bar code; otherwise
                // the id, product id and colour id are passed instead.
                if (goodsListModel.getBarCode() != null && !TextUtils.isEmpty(goodsListModel.getBarCode())) {
                    GoodDetailActivity.enterActivity(getActivity(), goodsListModel.getBarCode());
                } else {
                    GoodDetailActivity.enterActivity(getActivity(), goodsListModel.getId(), goodsListModel.getProductId(), goodsListModel.getColourId());
                }
            }
        });

        // The first page is requested as soon as the list is built, using whatever classifyId and
        // sceneId setData stored beforehand.
        initData();
    }

    /**
     * Advances pageNo before sending, so after page 0 the request asks for "1". The caller must
     * already have set isLoadingMore so that further scroll events don't repeat the call.
     */
    private void getDataMore() {
        int page = Integer.parseInt(pageNo);
        page++;
        pageNo = page + "";
        HttpTask2.findGoodsList(getActivity(), mHandler, false, pageNo, classifyId, 2, sceneId);

    }

    /**
     * Restarts from page 0 and turns paging back on. If a load-more is still pending,
     * discardPendingMore makes the handler drop its reply so an old page isn't appended to the new
     * list; isLoadingMore stays true until that reply arrives.
     */
    private void initData() {
        pageNo = "0";
        isfinalPage = false;
        discardPendingMore = isLoadingMore;
        HttpTask2.findGoodsList(getActivity(), mHandler, false, pageNo, classifyId, 2, sceneId);
    }

    @Override
    protected void initBaseData() {

    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * Replaces both filters and reloads at once, whereas setData below only stores them for the
     * next initData.
     */
    public void updateData(String classifyId, String sceneId) {
        this.classifyId = classifyId;
        this.sceneId = sceneId;
        initData();
    }

    public void setData(String classifyId, String sceneId) {
        this.classifyId = classifyId;
        this.sceneId = sceneId;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible to the user, the list is reloaded from page 0.
        if (isVisibleToUser) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        isDestory = true;
        super.onDestroyView();
    }


    //处理服务器返回数据
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestory) {
                //销毁
            } else {
                // First-page reply: the header image and the list are replaced, not appended.
                if (msg.what == 4) {
                    if (msg.obj != null && msg.obj instanceof GoodListInfoBean) {
                        GoodListInfoBean infoBean = (GoodListInfoBean) msg.obj;
                        List<GoodsListModel> productLists = infoBean.getProductLists();
                        adapter.setHeadImgUrl(infoBean.getBar_imageUrl());
                        adapter.setData(infoBean.getProductLists());
                        // Fewer than 10 items marks the last page, so a first page of 7 goods
                        // stops further loading; a null list does the same.
                        if (productLists == null || productLists.size() < 10) {
                            isfinalPage = true;
                        }

                        if (adapter.getItemCount() > 0) {
                            tvNoRecord.setVisibility(View.GONE);
                        } else {
                            tvNoRecord.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A missing payload, or one of another type, clears the list and shows the
                        // empty-state text.
                        tvNoRecord.setVisibility(View.VISIBLE);
                        adapter.setData(null);
                    }
                } else if (msg.what == 500 || msg.what == 5 && isLoadingMore) {
                    // A failed page (what 5) only clears isLoadingMore.
                    isLoadingMore = false;
                    // A reply to a load-more sent before the last reload is consumed here without
                    // touching the adapter.
                    if (discardPendingMore) {
                        discardPendingMore = false;
                    } else if (msg.what == 500) {
                        List<GoodsListModel> mList = (List<GoodsListModel>) msg.obj;
                        // Same page-size rule as the first page: a page of fewer than 10 items, or
                        // none at all, ends paging.
                        if (mList == null || mList.size() < 10) {
                            isfinalPage = true;
                        }
                        adapter.addData(mList);
                    }
                    if (adapter.getItemCount() > 0) {
                        tvNoRecord.setVisibility(View.GONE);
                    } else {
                        tvNoRecord.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    };

}
