/*
 * Shows a paged list of brand-info entries requested from HttpTask2 with first argument "1" and
 * displayed through a MessageAdapter. initView builds the list and requests page "0". Scrolling
 * downward to within four rows of the end requests the next page number. Replies arrive on
 * mHandler: what 3 replaces the list and what 4 appends to it. A missing list, or one with fewer
 * than 12 entries, sets isfinalPage so no further pages are requested. isLoadingMore is cleared on
 * each reply and keeps scrolling from sending a second request while one is pending.
 */
package com.seltevio.catalog.ui.brandstory;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.seltevio.catalog.R;
import com.seltevio.catalog.base.RecyclerViewItemClickListener;
import com.seltevio.catalog.fragment.BaseFragment;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.model.BrandInfoBean;
import com.seltevio.catalog.ui.brandstorydt.BrandStoryDetailActivity;

import java.util.List;

/**
 * <p>PACKAGE: com.seltevio.catalog.ui.brandstory</p><br/>
 * <p>DESCRIPTION:品牌故事v2版本</p><br/>
 */

public class BrandStoryFragment extends BaseFragment {
    private RecyclerView recyclerView;

    //布局
    private LinearLayoutManager manager;
    private MessageAdapter adapter;

    /**
     * Once true, scrolling requests nothing more until initData runs again on a rebuilt view.
     */
    private boolean isfinalPage = false;

    //分页
    private String pageNo = "0";

    //是否加载更多
    private boolean isLoadingMore;
    /**
     * Set in onDestroyView so replies that reach the handler afterwards are dropped.
     */
    private boolean isDestory;

    //处理handler
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestory) {
                return;
            }
            // Cleared for every reply, whatever its what code, so a failed or unknown reply does
            // not block paging.
            isLoadingMore = false;

            // 3 is handled as the first page, which replaces the list, and 4 as a later page,
            // which appends.
            if (msg.what == 3) {
                if (msg.obj != null) {
                    List<BrandInfoBean> mList = (List<BrandInfoBean>) msg.obj;
                    adapter.setData(mList);
                    if (mList == null || mList.size() < 12) {//不足12
                        isfinalPage = true;
                    }
                } else {
                    isfinalPage = true;
                }
            } else if (msg.what == 4) {
                if (msg.obj != null) {
                    List<BrandInfoBean> mList = (List<BrandInfoBean>) msg.obj;
                    adapter.addData(mList);
                    // Example: if page "1" returns 5 entries, they are appended and paging stops;
                    // a page of 12 keeps it going.
                    if (mList == null || mList.size() < 12) {
                        isfinalPage = true;
                    }
                } else {
                    isfinalPage = true;
                }
            }
        }
    };

    public static BrandStoryFragment getInstance() {
        return new BrandStoryFragment();
    }

    @Override
    public void onDestroyView() {
        isDestory = true;
        // Removes replies still queued; a request still in flight can post later, and the
        // isDestory check catches that case.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_brand_story_v2;
    }

    //初始化布局
    @Override
    protected void initView() {
        isDestory = false;
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        adapter = new MessageAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCount = manager.getItemCount();
                // dy > 0 ignores upward scrolls and zero-distance calls; with 24 rows and row 20
                // visible, 20 >= 24 - 4 triggers the next page.
                if (lastVisibleItem >= (totalItemCount - 4) && dy > 0) {
                    if (!isLoadingMore && !isfinalPage) {
                        // Set before the request so consecutive scroll events during one fetch do
                        // not repeat it.
                        isLoadingMore = true;
                        getDataMore();
                    }
                }
            }
        });
        adapter.setItemClickListener(new RecyclerViewItemClickListener<BrandInfoBean>() {
            @Override
            public void onItemClick(View view, int position, BrandInfoBean brandInfoBean) {
                if (brandInfoBean != null && !TextUtils.isEmpty(brandInfoBean.getId())) {
                    BrandStoryDetailActivity.enterActivity(getActivity(), brandInfoBean.getId(), "品牌故事");
                }
            }
        });

        initData();
    }

    //请求分页数据
    private void getDataMore() {
        // The page string is parsed, incremented and stored back before the reply, e.g. "1"
        // becomes "2".
        int currentPage = Integer.parseInt(pageNo);
        currentPage += 1;
        pageNo = "" + currentPage;
        HttpTask2.getBrandStoryInfo("1", pageNo, getActivity(), mHandler, false);
    }

    //请求数据
    private void initData() {
        // isLoadingMore is left as it is here; the first reply clears it.
        isfinalPage = false;
        pageNo = "0";
        HttpTask2.getBrandStoryInfo("1", pageNo, getActivity(), mHandler, false);
    }

    @Override
    protected void initBaseData() {

    }


}
