/*
 * Shows a two-column paged grid of goods for the stored classifyId and sceneId, with an optional
 * full-width header image. initData requests page "0", and the scroll listener calls getDataMore
 * near the bottom, which advances pageNo and requests the next page. Replies reach mHandler: what
 * 4 replaces the adapter's goods and header, what 500 appends a page and what 5 undoes a
 * load-more. isLoadingMore, staleLoadMore, isfinalPage and pageNo are shared by the scroll
 * listener, initData and the handler. updateData and becoming visible both reload, while setData
 * only stores ids for the next load.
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

/**
 * 分类
 */

public class CategoryFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private TextView tvNoRecord;
    private GridLayoutManager manager;
    private GoodListAdapter adapter;
    /**
     * Page index kept as a decimal string and parsed for arithmetic; it is "0" after each reload,
     * gains one before each load-more request and loses it again on a what 5 reply.
     */
    private String pageNo = "0";
    /**
     * Set when a reply brings fewer than 10 goods or none; it blocks further load-more requests
     * until initData clears it.
     */
    private boolean isfinalPage;
    /**
     * True from the scroll trigger until the next what 500 or 5 reply; while true the scroll
     * listener sends no second request, and a reload does not clear it.
     */
    private boolean isLoadingMore;
    /**
     * Set by initData when a reload starts with a load-more still pending, so the handler throws
     * that reply away instead of appending a page of the old query.
     */
    private boolean staleLoadMore;

    private String classifyId;
    private String sceneId;

    public static CategoryFragment getInstance() {
        return new CategoryFragment();
    }

    /**
     * Set in onDestroyView so replies arriving after the view is gone touch neither the adapter
     * nor tvNoRecord; initView sets it back for a new view.
     */
    private boolean isDestory;
    /**
     * Runs on the thread that created the fragment, which is where HttpTask2 delivers its results
     * for this fragment's requests.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isDestory) {
                if (msg.what == 4) {//获取商品信息
                    if (msg.obj != null && msg.obj instanceof GoodListInfoBean) {
                        GoodListInfoBean infoBean = (GoodListInfoBean) msg.obj;
                        List<GoodsListModel> productLists = infoBean.getProductLists();
                        // The header URL goes in before setData because setData notifies the list;
                        // setData also blanks the header when the list is empty, so an empty
                        // category shows neither header nor goods.
                        adapter.setHeadImgUrl(infoBean.getBar_imageUrl());
                        adapter.setData(infoBean.getProductLists());
                        // A full page has at least 10 goods; with 7 goods on page "0" no page "1"
                        // is ever requested.
                        if (productLists == null || productLists.size() < 10) {
                            isfinalPage = true;
                        }
                        if (adapter.getItemCount()>0) {
                            tvNoRecord.setVisibility(View.GONE);
                        }else{
                            tvNoRecord.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // A reply without a GoodListInfoBean empties the grid; setData(null)
                        // clears the header too, so the count drops to zero.
                        tvNoRecord.setVisibility(View.VISIBLE);
                        adapter.setData(null);
                    }
                } else if (msg.what == 500 || msg.what == 5 && isLoadingMore) {//加载更多
                    // Every reply clears isLoadingMore; a reply from before a reload is dropped,
                    // and a failed page (what 5) is asked for again on the next scroll.
                    isLoadingMore = false;
                    if (staleLoadMore) {
                        staleLoadMore = false;
                    } else if (msg.what == 500) {
                        List<GoodsListModel> mList = (List<GoodsListModel>)msg.obj;
                        if (mList == null || mList.size() < 10) {
                            isfinalPage = true;
                        }
                        adapter.addData(mList);
                    } else {
                        // Steps back the increment from getDataMore: if "3" failed, pageNo returns
                        // to "2" and the next scroll asks for "3" again.
                        pageNo = (Integer.parseInt(pageNo) - 1) + "";
                    }
                    if (adapter.getItemCount()>0) {
                        tvNoRecord.setVisibility(View.GONE);
                    }else{
                        tvNoRecord.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.user_module_fragment_category;
    }

    @Override
    protected void initView() {
        tvNoRecord = (TextView) rootView.findViewById(R.id.tv_no_record);

        initRecyclerView();
        // Cleared here because onDestroyView left it true if this fragment's view is being
        // recreated.
        isDestory = false;
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        manager = new GridLayoutManager(getActivity(), 2);// 定义一个两列的列表样式
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        adapter = new GoodListAdapter(getActivity());

        mRecyclerView.setAdapter(adapter);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isShowHead(position) ? manager.getSpanCount() : 1;// 头部占满一行，其余各占一列
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 最后一个可见项的位置和总数
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                // With 20 rows the check fires once the last visible position reaches 16, and only
                // on downward scrolls.
                int totalItemCount = manager.getItemCount();
                // 判断是否接近底部，并且是向下滚动
                if (lastVisibleItem >= totalItemCount-4 && dy > 0 && !isLoadingMore && !isfinalPage) {
                    // 加载更多功能的代码
                    isLoadingMore = true;
                    // The flag is raised before the request so later scroll events in the same
                    // gesture do not send a duplicate.
                    getDataMore();
                }
            }
        });

        adapter.setListener(new RecyclerViewItemClickListener<GoodsListModel>() {
            @Override
            public void onItemClick(View view, int position, GoodsListModel goodsListModel) {
                // A goods item with a bar code opens the detail page by bar code; otherwise id,
                // product id and colour id are passed instead.
                if (goodsListModel.getBarCode() != null && !TextUtils.isEmpty(goodsListModel.getBarCode())) {
                    GoodDetailActivity.enterActivity(getActivity(),goodsListModel.getBarCode());
                } else {
                    GoodDetailActivity.enterActivity(getActivity(), goodsListModel.getId(),
                            goodsListModel.getProductId(), goodsListModel.getColourId());
                }
            }
        });

        // The first page is requested as soon as the grid is set up, with whatever ids setData
        // stored beforehand.
        initData();
    }

    @Override
    protected void initBaseData() {

    }

    @Override
    public void onDestroyView() {
        isDestory = true;
        super.onDestroyView();
    }

    /**
     * Advances pageNo before the request, e.g. "0" becomes "1"; a what 5 reply moves it back.
     */
    private void getDataMore() {
        int page = Integer.parseInt(pageNo);
        page++;
        pageNo = page+"";
        HttpTask2.findGoodsList(getActivity(), mHandler, false, pageNo, classifyId, 1, sceneId);
    }

    /**
     * A pending load-more is not cancelled: it is only marked stale, and isLoadingMore stays true
     * until its reply arrives, which holds off new load-more requests meanwhile.
     */
    private void initData() {
        if (isLoadingMore) {
            staleLoadMore = true;
        }
        pageNo = "0";
        isfinalPage = false;
        HttpTask2.findGoodsList(getActivity(), mHandler, false, pageNo, classifyId, 1, sceneId);
    }

    /**
     * Stores the new ids and reloads from page "0" at once, unlike setData.
     */
    public void updateData(String classifyId,String sceneId) {
        this.classifyId = classifyId;
        this.sceneId = sceneId;
        initData();
    }

    public void setData(String classifyId,String sceneId) {
        this.classifyId = classifyId;
        this.sceneId = sceneId;
    }

    /**
     * Each time the hint turns true the list reloads from page "0" with the current ids.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initData();
        }

    }
}
