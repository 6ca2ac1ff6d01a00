/*
 * Shows one of three paged lists, chosen by the page index in its arguments: indexes 0 and 1 show
 * InformationModel rows and index 2 shows PromotionModel rows. onCreateView finds the views, then
 * init wires the adapters, item clicks, load-more and pull-to-refresh, and ends by calling
 * loadData for the first page. Every request goes through HttpTask2 with the fragment's handler,
 * whose message codes decide whether a result replaces the list, appends to it, or shows an error
 * or exit prompt. Each tab keeps its own page counter as a decimal string, reset to "0" on refresh
 * and incremented before each load-more request.
 */
package com.seltevio.catalog.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hor.utils.Callback;
import com.hor.utils.DiaUts;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.InformationAdapter;
import com.seltevio.catalog.adapter.PromotionAdapter;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.model.FragmentDataModel;
import com.seltevio.catalog.model.InformationModel;
import com.seltevio.catalog.model.PromotionModel;
import com.seltevio.catalog.ui.pop.PopActivity;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.seltevio.catalog.view.listLoadMore.LoadMoreForListManager;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseAdvanceFragment {
    /**
     * Bundle key for the tab index; newInstance writes it and both init and loadData read it back,
     * so mPage and mLoadPage always hold the same value.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    public int mPage;
    View view;
    /**
     * Passed to GAcitvity.goTestReport on item clicks; init sets it to 2, 3 or 4 for page 0, 1 or
     * 2, and it stays -1 for any other page.
     */
    int type = -1;
    ProgressDialog dialog;
    SwipeRefreshLayout srf_swipe_fragment;
    ListView lv_fragment;
    TextView tv_fragment_not;
    InformationAdapter mInformationAdapter;
    PromotionAdapter mPromotionAdapter;
    /**
     * Rows shown by the adapters; codes 1 and 2 replace them with the received list, and codes 500
     * and 501 append the received page to them.
     */
    List<InformationModel> mInforAll = new ArrayList<>();
    List<PromotionModel> mPromotionAll = new ArrayList<>();
    List<InformationModel> mInformationList;
    List<PromotionModel> mPromotionList;
    LoadMoreForListManager mLoadMoreForListManager;
    /**
     * Last requested page for each tab, kept as strings because HttpTask2 takes them that way;
     * only the counter matching mLoadPage is changed.
     */
    String onePageNo = "0";
    String twoPageNo = "0";
    String threePageNo = "0";
    /**
     * Set by the append branches of the handler: true when the appended page had rows, false when
     * it was null or empty; getInfo passes it on to the load-more manager.
     */
    boolean isReload = true;

    int mLoadPage;

    /**
     * Stores the tab index under ARG_PAGE and the model under the key "a", which loadData reads
     * back.
     */
    public static InformationFragment newInstance(int page, FragmentDataModel fragmentDataModel) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putSerializable("a", fragmentDataModel);
        InformationFragment pageFragment = new InformationFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset on each new view so the handler accepts messages again after an earlier
        // onDestroyView set it true.
        isDestory = false;
        view = inflater.inflate(R.layout.fragment_information, null);
        // Order matters: initView and setView need the inflated view, and init needs the views
        // they found and ends by starting the first request.
        initView();
        setView();
        init();
        return view;
    }

    public void initView() {
        srf_swipe_fragment = (SwipeRefreshLayout) view.findViewById(R.id.srf_swipe_fragment);
        lv_fragment = (ListView) view.findViewById(R.id.lv_fragment);
        tv_fragment_not = (TextView) view.findViewById(R.id.tv_fragment_not);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutFoot = inflater.inflate(R.layout.item_list_foot_null, null);
        // The empty footer is added before init calls setAdapter; it takes the position just past
        // the last row, which is why the click listener compares position with the list size.
        lv_fragment.addFooterView(layoutFoot);
    }

    public void setView() {
        tv_fragment_not.setText("暂无内容");
    }

    /**
     * Created with the fragment and bound to the looper of the thread that constructs it; messages
     * that arrive after onDestroyView are dropped through isDestory, so the torn-down views are
     * not touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isDestory) {
                switch (msg.what) {
                    case 500:
                        // Append branch for the information tabs: a non-empty page is added to
                        // mInforAll and true is passed to noticeHideLoadView; a null or empty page
                        // only re-sets the adapter and passes false.
                        mInformationList = (List<InformationModel>) msg.obj;
                        if (mInformationList != null && mInformationList.size() != 0) {
                            mInforAll.addAll(mInformationList);
                            mInformationAdapter.set(mInforAll);
                            isReload = true;
                            getInfo();
                        } else {
                            mInformationAdapter.set(mInforAll);
                            isReload = false;
                            getInfo();
                        }
                        break;
                    case 501:
                        // Same append logic as code 500, for the promotion list of tab 2.
                        mPromotionList = (List<PromotionModel>) msg.obj;
                        if (mPromotionList != null && mPromotionList.size() != 0) {
                            mPromotionAll.addAll(mPromotionList);
                            mPromotionAdapter.set(mPromotionAll);
                            isReload = true;
                            getInfo();
                        } else {
                            mPromotionAdapter.set(mPromotionAll);
                            isReload = false;
                            getInfo();
                        }
                        break;
                    case 2001:
                        // Only closes the progress dialog; the list is left as it is.
                        if (dialog != null) dialog.dismiss();
                        break;
                    // Stops the refresh spinner and shows the error text while keeping the swipe
                    // layout visible, so the user can pull to retry.
                    case -1111:
                        if (dialog != null) dialog.dismiss();
                        srf_swipe_fragment.setRefreshing(false);
                        tv_fragment_not.setText("发生错误，请刷新后重试");
                        tv_fragment_not.setVisibility(View.VISIBLE);
                        srf_swipe_fragment.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        if (dialog != null) dialog.dismiss();
                        // Replace branch for the information tabs: a non-empty result becomes
                        // mInforAll itself, so later appended pages go into this same list object;
                        // an empty result hides the swipe layout and shows the "no content" text
                        // set in setView.
                        mInformationList = (List<InformationModel>) msg.obj;
                        if (mInformationList.size() > 0) {
                            mInforAll= mInformationList;
                            mInformationAdapter.set(mInforAll);
                            srf_swipe_fragment.setRefreshing(false);
                            // Runs after each replacement, so the load-more manager is refreshed
                            // whenever the first page is reloaded.
                            mLoadMoreForListManager.refresh();
                            tv_fragment_not.setVisibility(View.GONE);
                            srf_swipe_fragment.setVisibility(View.VISIBLE);
                        } else {
                            srf_swipe_fragment.setRefreshing(false);
                            tv_fragment_not.setVisibility(View.VISIBLE);
                            srf_swipe_fragment.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (dialog != null) dialog.dismiss();
                        // Same replace logic as code 1, for the promotion list of tab 2.
                        mPromotionList = (List<PromotionModel>) msg.obj;
                        if (mPromotionList.size() > 0) {
                            mPromotionAll = mPromotionList;
                            mPromotionAdapter.set(mPromotionAll);
                            srf_swipe_fragment.setRefreshing(false);
                            mLoadMoreForListManager.refresh();
                            tv_fragment_not.setVisibility(View.GONE);
                            srf_swipe_fragment.setVisibility(View.VISIBLE);
                        } else {
                            srf_swipe_fragment.setRefreshing(false);
                            tv_fragment_not.setVisibility(View.VISIBLE);
                            srf_swipe_fragment.setVisibility(View.GONE);
                        }
                        break;
                    case 5000:
                        if (dialog != null) dialog.dismiss();
                        // Closes the dialog and passes the current context to DialogTip.exitTip.
                        DialogTip.exitTip(getContext());
                        break;
                }
            }
        }
    };

    public void init() {
        // Tab index 0, 1 or 2 selects the adapter and type; any other index leaves the list
        // without an adapter and type at -1.
        mPage = getArguments().getInt(ARG_PAGE);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width in pixels, passed with the ratio 0.6 to setImgSize on both adapters.
        int mWidth = dm.widthPixels;// 宽度
        double imgProportion = 0.6;

        // Both adapters are built before any data arrives and both exist on every tab; the handler
        // fills them later through set().
        mInformationAdapter = new InformationAdapter(getContext(), mInformationList);
        mInformationAdapter.setImgSize(mWidth, imgProportion);
        mPromotionAdapter = new PromotionAdapter(getContext(), mPromotionList);
        mPromotionAdapter.setImgSize(mWidth, imgProportion);

        if (mPage == 0) {
            type = 2;
            lv_fragment.setAdapter(mInformationAdapter);
        } else if (mPage == 1) {
            type = 3;
            lv_fragment.setAdapter(mInformationAdapter);
        } else if (mPage == 2) {
            type = 4;
            lv_fragment.setAdapter(mPromotionAdapter);
        }

        lv_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tabs 0 and 1 open a report through GAcitvity with the tab's type and the item
                // id, and tab 2 opens PopActivity with the promotion id; the size check skips the
                // footer row.
                if (mLoadPage == 0) {
                    if (position < mInforAll.size()) {
                        InformationModel mInformationModel = (InformationModel) mInformationAdapter.getItem(position);
                        GAcitvity.goTestReport(getContext(), type,  mInformationModel.getId());
                    }
                } else if (mLoadPage == 1) {
                    if (position < mInforAll.size()) {
                        InformationModel mInformationModel = (InformationModel) mInformationAdapter.getItem(position);
                        GAcitvity.goTestReport(getContext(), type,  mInformationModel.getId());
                    }
                } else if (mLoadPage == 2) {
                    if (position < mPromotionAll.size()) {
                        PromotionModel mPromotionModel = (PromotionModel) mPromotionAdapter.getItem(position);
                        PopActivity.enterActivity(getContext(), mPromotionModel.getId());
                    }
                }
            }
        });

        // Called by the manager when more rows are wanted: increments the current tab's page
        // string, for example "2" becomes "3", and requests that page with a size of 10.
        mLoadMoreForListManager = new LoadMoreForListManager(getContext(), lv_fragment, new Callback() {
            @Override
            public void run(Object data) {
                if (mLoadPage == 0) {
                    onePageNo = (Integer.parseInt(onePageNo) + 1) + "";
                    HttpTask2.newProductsEvaluation(getContext(), handler, false, onePageNo, "10");
                } else if (mLoadPage == 1) {
                    twoPageNo = (Integer.parseInt(twoPageNo) + 1) + "";
                    HttpTask2.starProductShow(getContext(), handler, false, twoPageNo, "10");
                } else if (mLoadPage == 2) {
                    threePageNo = (Integer.parseInt(threePageNo) + 1) + "";
                    HttpTask2.newArrival(getContext(), handler, false, threePageNo, "10");
                }
            }
        });

        // Pull-to-refresh resets only the current tab's counter to "0" and requests the first page
        // of 10 again; unlike loadData it shows no progress dialog, since the swipe spinner is
        // already showing.
        srf_swipe_fragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srf_swipe_fragment.setRefreshing(true);
                if (mLoadPage == 0) {
                    onePageNo = "0";
                    HttpTask2.newProductsEvaluation(getContext(), handler, false, onePageNo, "10");
                } else if (mLoadPage == 1) {
                    twoPageNo = "0";
                    HttpTask2.starProductShow(getContext(), handler, false, twoPageNo, "10");
                } else if (mLoadPage == 2) {
                    threePageNo = "0";
                    HttpTask2.newArrival(getContext(), handler, false, threePageNo, "10");
                }
            }
        });

        loadData();
    }

    /**
     * Passes isReload straight through, so it must run after the handler has set isReload for the
     * page just received.
     */
    public void getInfo() {
        if (isReload) {
            mLoadMoreForListManager.noticeHideLoadView(true);
        } else {
            mLoadMoreForListManager.noticeHideLoadView(false);
        }
    }

    /**
     * Left empty; the first load starts from init instead.
     */
    @Override
    protected void lazyLoad() {

    }

    private void loadData() {
        FragmentDataModel broadcast = (FragmentDataModel) getArguments().getSerializable("a");
        mLoadPage = getArguments().getInt(ARG_PAGE);
        if (mLoadPage == 0) {
            onePageNo = "0";
            // The dialog is kept in a field so that each handler branch that ends a request can
            // dismiss it.
            dialog = DiaUts.getPd(getActivity(), "正在请求，请稍后", true);
            HttpTask2.newProductsEvaluation(getActivity(), handler, false, onePageNo, "10");
        } else if (mLoadPage == 1) {
            twoPageNo = "0";
            dialog = DiaUts.getPd(getActivity(), "正在请求，请稍后", true);
            HttpTask2.starProductShow(getActivity(), handler, false, twoPageNo, "10");
        } else if (mLoadPage == 2) {
            threePageNo = "0";
            dialog = DiaUts.getPd(getActivity(), "正在请求，请稍后", true);
            HttpTask2.newArrival(getActivity(), handler, false, threePageNo, "10");
        }
    }

    /**
     * Set true in onDestroyView and false in onCreateView; the handler ignores every message while
     * it is true.
     */
    private boolean isDestory;

    @Override
    public void onDestroyView() {
        // Set before super.onDestroyView, so any message still queued is ignored from here on.
        isDestory = true;
        super.onDestroyView();
    }
}
