/*
 * Shows a paged vertical list of brand-info entries requested from HttpTask2 with first argument
 * "2", loading page "0" when the view is built and the next page when the user scrolls near the
 * end. Replies come back on mHandler: what 3 replaces the adapter contents and what 4 appends to
 * them. isLoadingMore keeps scrolling from sending a second page request before a reply arrives.
 * isfinalPage stops paging once a reply has no list or fewer than 12 entries. Tapping an entry
 * with a non-empty id opens BrandStoryDetailActivity for that id.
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
 * <p>DESCRIPTION:介绍一下app</p><br/>
 */

public class AppIntroduceFragment extends BaseFragment {

    private RecyclerView recyclerView;
    //布局
    private LinearLayoutManager manager;
    private MessageAdapter adapter;

    //是否加载更多
    private boolean isLoadingMore;
    /**
     * Set in onDestroyView and checked by the handler, so replies that arrive after the view is
     * gone are dropped.
     */
    private boolean isDestory;
    //分页
    private String pageNo = "0";

    //处理handler消息
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Late replies are ignored because the adapter belongs to the destroyed view.
            if (isDestory) {
                return;
            }
            // Every reply clears the flag, whatever its what code, so the next scroll can request
            // another page.
            isLoadingMore = false;
            if (msg.what == 3) {
                if (msg.obj != null) {
                    List<BrandInfoBean> mList = (List<BrandInfoBean>) msg.obj;
                    adapter.setData(mList);
                    // A full page of 12 keeps paging open, while 11 marks the end; if the total is
                    // an exact multiple of 12, one extra request returns a short or empty page and
                    // ends paging.
                    if (mList == null || mList.size() < 12) {
                        isfinalPage = true;
                    }
                } else {
                    isfinalPage = true;
                }
            } else if (msg.what == 4) {
                if (msg.obj != null) {
                    List<BrandInfoBean> mList = (List<BrandInfoBean>) msg.obj;
                    adapter.addData(mList);
                    if (mList == null || mList.size() < 12) {
                        isfinalPage = true;
                    }
                } else {
                    isfinalPage = true;
                }
            }
        }
    };
    /**
     * Reset to false only by initData.
     */
    private boolean isfinalPage = false;

    public static AppIntroduceFragment getInstance() {
        return new AppIntroduceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_app_introduce;
    }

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
                // Triggers only on downward scrolls with the last visible row within four of the
                // end; with 12 rows loaded, row 8 visible satisfies 8 >= 12 - 4 and asks for page
                // "1".
                if (lastVisibleItem >= (totalItemCount - 4) && dy > 0) {
                    if (!isLoadingMore && !isfinalPage) {
                        // Set before the request so further onScrolled calls during the same fetch
                        // send nothing more.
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
                    BrandStoryDetailActivity.enterActivity(getActivity(), brandInfoBean.getId(), "了解型录");
                }
            }
        });

        initData();
    }

    private void initData() {
        // Clears the paging state so a rebuilt view starts again from the first page.
        isLoadingMore = false;
        isfinalPage = false;
        pageNo = "0";
        HttpTask2.getBrandStoryInfo("2", pageNo, getActivity(), mHandler, false);
    }

    private void getDataMore() {
        // The page number is stored as a string and advanced before the reply comes back, e.g. "0"
        // becomes "1".
        int page = Integer.parseInt(pageNo);
        page += 1;
        pageNo = "" + page;
        HttpTask2.getBrandStoryInfo("2", pageNo, getActivity(), mHandler, false);
    }

    @Override
    protected void initBaseData() {


    }

    @Override
    public void onDestroyView() {
        // Only sets the flag; queued replies still reach handleMessage and are discarded there.
        isDestory = true;
        super.onDestroyView();
    }
}
