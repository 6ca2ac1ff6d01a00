/*
 * A fragment that shows one of two paged feeds, picked by the page number in its arguments: page 0
 * puts ShowModel items in a multi-column list with praise toggling, and page 1 puts
 * MeasurementModel items in a plain ListView whose rows open a report. lazyLoad, pull-to-refresh
 * and the load-more managers send HttpTask requests that carry mHandler. mHandler then replaces or
 * appends to mShowAll or mMeasAll, switches which container is visible, and tells the load-more
 * managers whether more pages exist. Praise results arrive through mHandler and through a
 * "com.zan" broadcast, and both edit the shared mShowAll list in place.
 */
package com.seltevio.catalog.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.hor.utils.L;
import com.huewu.pla.lib.MultiColumnListView;
import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.MyMainActivity;
import com.seltevio.catalog.adapter.HotShowAdapter;
import com.seltevio.catalog.adapter.MeasurementAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.FragmentDataModel;
import com.seltevio.catalog.model.MeasurementModel;
import com.seltevio.catalog.model.ShowModel;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.GAcitvity;
import com.seltevio.catalog.view.listLoadMore.LoadMoreForListManager;

import java.util.ArrayList;
import java.util.List;

public class HotShowFragment extends BaseAdvanceFragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Set in onAttach only when the host is MyMainActivity; it is told false before a first load
     * and true when an appended page comes back empty.
     */
    private Hidden hidden;
    /**
     * Cleared in onCreateView and set in onDestroy; while true, mHandler drops every message so a
     * late response cannot touch views that are gone.
     */
    private boolean isDestory;
    private MyBroastReceiver receiver;
    public int mPage;
    MultiColumnListView listView;
    HotShowAdapter mHotShowAdapter;
    List<MeasurementModel> mMeasurement;
    List<ShowModel> mShow;
    View view;
    ListView lv_fragment;
    MeasurementAdapter mMeasurementAdapter;
    LoadMoreForListManager mLoadFragmentMoreForListManager;
    LoadMoreForListManager mLoadMoreForListManager;
    SwipeRefreshLayout srf_swipe;
    SwipeRefreshLayout srf_swipe_fragment;
    TextView tv_fragment_not;
    List<ShowModel> mShowAll = new ArrayList<>();
    List<MeasurementModel> mMeasAll = new ArrayList<>();
    /**
     * Page counters are kept as strings because HttpTask takes them that way; each increment
     * parses, adds one and reformats, so "0" becomes "1".
     */
    String onePageNo = "0";
    String twoPageNo = "0";
    String token = "";
    int mLoadPage;
    /**
     * Index of the item in the last praise() call; cases 4 and 5 of mHandler read it to know which
     * item to update, so a second praise call before the first response arrives redirects that
     * update.
     */
    int position = 0;
    /**
     * Results of the last appended page for each feed; passed straight to noticeHideLoadView, true
     * when items came back and false when the page was empty.
     */
    boolean isReload = true;
    boolean isMeasurReload = true;

    /**
     * Arguments are the only carrier of the page number (ARG_PAGE) and the data model (key "a"),
     * which init and lazyLoad read back.
     */
    public static HotShowFragment newInstance(int page, FragmentDataModel fragmentDataModel) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putSerializable("a", fragmentDataModel);
        HotShowFragment pageFragment = new HotShowFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first because setView and init dereference the views it looks up;
        // isDestory is cleared only after the wiring is done.
        view = inflater.inflate(R.layout.fragment_information, null);
        initView();
        setView();
        init();
        isDestory = false;
        return view;
    }

    public void initView() {
        srf_swipe = (SwipeRefreshLayout) view.findViewById(R.id.srf_swipe);
        srf_swipe_fragment = (SwipeRefreshLayout) view.findViewById(R.id.srf_swipe_fragment);
        lv_fragment = (ListView) view.findViewById(R.id.lv_fragment);
        tv_fragment_not = (TextView) view.findViewById(R.id.tv_fragment_not);
        listView = (MultiColumnListView) view.findViewById(R.id.list);
        // One footer view is added to both lists, so the last real row keeps space below it.
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutFoot = layoutInflater.inflate(R.layout.item_list_foot_null, null);
        lv_fragment.addFooterView(layoutFoot);
        listView.addFooterView(layoutFoot);
    }

    public void setView() {
        tv_fragment_not.setText("暂无内容");
    }

    /**
     * Shared setup for both pages: token, page number, image sizing, adapter choice, load-more
     * callbacks and refresh listeners. The listeners for the hidden page are still installed.
     */
    public void init() {
        if (Contants.user != null)
            token = Contants.user.getTokenName();
        mPage = getArguments().getInt(ARG_PAGE);
        // Both adapters get the screen width in pixels and a fixed 0.6 proportion for sizing their
        // images.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        double proportion = 0.6;
        // mShow and mMeasurement are still null here; the adapters get real lists later through
        // set() from mHandler.
        mHotShowAdapter = new HotShowAdapter(getContext(), mShow, this);
        mHotShowAdapter.setImgSize(width, proportion);
        mMeasurementAdapter = new MeasurementAdapter(getContext(), mMeasurement);
        mMeasurementAdapter.setImgSize(width, proportion);
        // Only pages 0 and 1 get an adapter; any other page number leaves both lists without one.
        if (mPage == 0) {
            lv_fragment.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(mHotShowAdapter);
        } else if (mPage == 1) {
            lv_fragment.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            lv_fragment.setAdapter(mMeasurementAdapter);
            lv_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The footer row sits at index mMeasAll.size(), so this guard skips clicks on
                    // it and past it.
                    if (position < mMeasAll.size()) {
                        MeasurementModel mMeasurementModel = (MeasurementModel) mMeasurementAdapter.getItem(position);//模型
                        GAcitvity.goTestReport(getContext(), 1, mMeasurementModel.getId());
                    }
                }
            });
        }
        // Load-more for the measurement list moves to the next page before requesting, so after a
        // refresh to "0" the first load-more asks for page "1".
        mLoadFragmentMoreForListManager = new LoadMoreForListManager(getContext(), lv_fragment, new Callback() {
            @Override
            public void run(Object o) {
                twoPageNo = "" + (Integer.parseInt(twoPageNo) + 1);
                HttpTask.getEvaluateList(getContext(), mHandler, false, twoPageNo, "10");
            }
        });
        mLoadMoreForListManager = new LoadMoreForListManager(getContext(), listView, new Callback() {
            @Override
            public void run(Object o) {
                onePageNo = "" + (Integer.parseInt(onePageNo) + 1);
                HttpTask.getBuyShowList(getContext(), mHandler, false, token, onePageNo, "10");
            }
        });
        // A refresh restarts the measurement feed at page "0"; the spinner is turned off by
        // mHandler's case 1 in both its branches.
        srf_swipe_fragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srf_swipe_fragment.setRefreshing(true);
                twoPageNo = "0";
                HttpTask.getEvaluateList(getContext(), mHandler, false, twoPageNo, "10");
            }
        });
        // A refresh restarts the show feed at page "0"; mHandler's case 2 turns the spinner off in
        // both its branches.
        srf_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srf_swipe.setRefreshing(true);
                onePageNo = "0";
                HttpTask.getBuyShowList(getContext(), mHandler, false, token, onePageNo, "10");
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes MyMainActivity implements Hidden, or it throws ClassCastException;
        // other hosts leave hidden null, and each call site checks for that.
        if (context != null && context instanceof MyMainActivity) {
            hidden = (Hidden) context;
        }
    }

    /**
     * Callback to the host activity; the flag is false when a first load starts and true when an
     * appended page comes back empty.
     */
    public interface Hidden {
        void hidden(boolean b);
    }

    /**
     * 加载更多购秀
     */
    public void getInfo() {
        // Same as passing isReload directly: true after a page with items, false after an empty
        // page.
        if (isReload) {
            mLoadMoreForListManager.noticeHideLoadView(true);
        } else {
            mLoadMoreForListManager.noticeHideLoadView(false);
        }
    }

    /**
     * 加载更多精彩测评
     */
    public void getFragmentInfo() {
        if (isMeasurReload) {
            mLoadFragmentMoreForListManager.noticeHideLoadView(true);
        } else {
            mLoadFragmentMoreForListManager.noticeHideLoadView(false);
        }
    }

    /**
     * 点赞
     *
     * @param pom
     */
    public void praise(int pom) {
        // position is stored even when the click is filtered out, and mHandler's cases 4 and 5
        // later rely on it. The praise state decides the request: a praised item sends
        // cancelPraise and an unpraised one sends clickPraise.
        position = pom;
        // Requests go out only when FastClick.isFastClick() returns true.
        if (FastClick.isFastClick()) {
            if (mShowAll.get(pom).isPraise()) {
                HttpTask.cancelPraise(getContext(), mHandler, false, token, mShowAll.get(pom).getId());
            } else {
                HttpTask.clickPraise(getContext(), mHandler, false, token, mShowAll.get(pom).getId());
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Reads the page from arguments again into mLoadPage instead of using mPage from init,
        // then refreshes the token before the first request.
        FragmentDataModel fragmentDataModel = (FragmentDataModel) getArguments().getSerializable("a");
        mLoadPage = getArguments().getInt(ARG_PAGE);
        L.i("mLoadPage=" + mLoadPage);
        if (Contants.user != null)
            token = Contants.user.getTokenName();
        // Tells the host false before loading; only an empty appended page later sets it to true.
        if (hidden != null)
            hidden.hidden(false);
        if (mLoadPage == 1) {
            twoPageNo = "0";
            HttpTask.getEvaluateList(getContext(), mHandler, true, twoPageNo, "10");
        } else if (mLoadPage == 0) {
            onePageNo = "0";
            HttpTask.getBuyShowList(getContext(), mHandler, true, token, onePageNo, "10");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Contants.user != null)
            token = Contants.user.getTokenName();
        // Registered once, on the first resume; the filter only ever holds the "com.zan" action.
        if (receiver == null) {
            receiver = new MyBroastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.zan");
            getActivity().registerReceiver(receiver, filter);
        }
        // The flag is cleared before the reload so it fires once per setting; the show feed
        // restarts at page "0" and the list scrolls to the top.
        if (Contants.isNewShow) {
            Contants.isNewShow = false;
            onePageNo = "0";
            HttpTask.getBuyShowList(getContext(), mHandler, true, token, onePageNo, "10");
            listView.setSelection(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before unregistering so that any message still queued on mHandler is ignored.
        isDestory = true;
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * 广播
     */
    private class MyBroastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras default to an unpraise at index 0; out-of-range indexes are ignored
            // by the size checks below.
            boolean zan = intent.getBooleanExtra("zan", false);
            int position = intent.getIntExtra("position", 0);
            if (zan) {
                if (mShowAll != null && mShowAll.size() > position) {
                    mShowAll.get(position).setIsPraise(true);
                    if (mShowAll.get(position).getPraiseNum() != null && !"".equals(mShowAll.get(position).getPraiseNum())) {
                        // Praise count is kept as a string; "4" becomes "5". A null or empty count
                        // is left as is while the flag still changes.
                        int praise = Integer.parseInt(mShowAll.get(position).getPraiseNum()) + 1;
                        mShowAll.get(position).setPraiseNum("" + praise);
                    }
                    // Hands the whole list back to the adapter so the changed row is redrawn.
                    mHotShowAdapter.set(mShowAll);
                }
            } else {
                if (mShowAll != null && mShowAll.size() > position) {
                    mShowAll.get(position).setIsPraise(false);
                    if (mShowAll.get(position).getPraiseNum() != null && !"".equals(mShowAll.get(position).getPraiseNum())) {
                        int praise;
                        // Decrement is clamped at zero: "3" becomes "2", "0" stays "0".
                        if (Integer.parseInt(mShowAll.get(position).getPraiseNum()) < 1) {
                            praise = 0;
                        } else {
                            praise = Integer.parseInt(mShowAll.get(position).getPraiseNum()) - 1;
                        }

                        mShowAll.get(position).setPraiseNum("" + praise);
                    }
                    mHotShowAdapter.set(mShowAll);
                }
            }

        }
    }
    /**
     * 成功获取数据
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The what codes split into four groups: 1 and 2 replace a feed, 500 and 501 append a
            // page, 4 and 5 confirm praise changes, and 5000 asks for login again.
            if (!isDestory) {
                Dialog praiseTip;
                Dialog cancelPraiseTip;
                switch (msg.what) {
                    case 500://加载分页
                        // Appends a page of shows; null and empty lists take the same path,
                        // marking the end of the feed.
                        mShow = (List<ShowModel>) msg.obj;
                        if (mShow != null && mShow.size() != 0) {
                            mShowAll.addAll(mShow);
                            mHotShowAdapter.set(mShowAll);
                            isReload = true;//大于0表示加载
                            getInfo();
                        } else {
                            if (hidden != null)
                                hidden.hidden(true);
                            isReload = false;//小于0表示不加载
                            getInfo();
                        }
                        break;
                    case 1:
                        // Replaces the whole measurement feed and shows its container. An empty
                        // result hides both lists and shows the "暂无内容" text set in setView.
                        mMeasurement = (List<MeasurementModel>) msg.obj;
                        if (mMeasurement.size() != 0) {
                            // mMeasAll becomes the received list itself, so later 501 pages are
                            // appended into that object.
                            mMeasAll = mMeasurement;
                            mMeasurementAdapter.set(mMeasAll);
                            srf_swipe_fragment.setRefreshing(false);
                            // After a full reload the measurement load-more manager is reset so
                            // paging can continue from the new first page.
                            mLoadFragmentMoreForListManager.refresh();
                            srf_swipe.setVisibility(View.GONE);
                            srf_swipe_fragment.setVisibility(View.VISIBLE);
                            tv_fragment_not.setVisibility(View.GONE);
                        } else {
                            srf_swipe_fragment.setRefreshing(false);
                            srf_swipe.setVisibility(View.GONE);
                            srf_swipe_fragment.setVisibility(View.GONE);
                            tv_fragment_not.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        // Same replace logic as case 1 for shows; mShowAll becomes the received
                        // list, so praise edits and 500 appends change that object.
                        mShow = (List<ShowModel>) msg.obj;
                        if (mShow.size() != 0) {
                            mShowAll = mShow;
                            mHotShowAdapter.set(mShowAll);
                            srf_swipe.setRefreshing(false);
                            mLoadMoreForListManager.refresh();
                            srf_swipe.setVisibility(View.VISIBLE);
                            srf_swipe_fragment.setVisibility(View.GONE);
                            tv_fragment_not.setVisibility(View.GONE);
                        } else {
                            srf_swipe.setRefreshing(false);
                            srf_swipe.setVisibility(View.GONE);
                            srf_swipe_fragment.setVisibility(View.GONE);
                            tv_fragment_not.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 501://加载
                        // Appends a page of measurements; an empty or null page ends paging
                        // through getFragmentInfo and tells the host true.
                        mMeasurement = (List<MeasurementModel>) msg.obj;
                        if (mMeasurement != null && mMeasurement.size() != 0) {
                            mMeasAll.addAll(mMeasurement);
                            mMeasurementAdapter.set(mMeasAll);
                            isMeasurReload = true;//大于0表示加载
                            getFragmentInfo();
                        } else {
                            if (hidden != null)
                                hidden.hidden(true);
                            isMeasurReload = false;//小于0表示不加载
                            getFragmentInfo();
                        }
                        break;
                    case 4:
                        // The tip is dismissed by a runnable posted to this same handler after
                        // Contants.dialogTimeShort.
                        praiseTip = DialogTip.blackTip(getActivity(), "点赞成功");
                        // Each tip gets its own dismiss timer; other pending messages and
                        // runnables on this handler are left in place.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                praiseTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        // Updates the item chosen by the stored position; a count of "7" becomes
                        // "8", while a null or empty count is set to "0" even though the item is
                        // now marked praised.
                        mShowAll.get(position).setIsPraise(true);
                        if (mShowAll.get(position).getPraiseNum() != null && !"".equals(mShowAll.get(position).getPraiseNum())) {
                            mShowAll.get(position).setPraiseNum("" + (Integer.parseInt(mShowAll.get(position).getPraiseNum()) + 1));
                        } else {
                            mShowAll.get(position).setPraiseNum("0");
                        }
                        mHotShowAdapter.notifyDataSetChanged();
                        break;
                    // Asks the user to log in again; the feeds are left unchanged.
                    case 5000://退出重新登录
                        DialogTip.exitTip(getContext());
                        break;
                    case 5:
                        // Same timed dismissal as case 4, with the cancel text.
                        cancelPraiseTip = DialogTip.blackTip(getActivity(), "取消点赞成功");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cancelPraiseTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        // Decrements the stored item's count with a floor of zero: "1" becomes "0"
                        // and "0" stays "0"; a null or empty count becomes "0".
                        mShowAll.get(position).setIsPraise(false);
                        if (mShowAll.get(position).getPraiseNum() != null && !"".equals(mShowAll.get(position).getPraiseNum())) {
                            int praise = (Integer.parseInt(mShowAll.get(position).getPraiseNum()) - 1);
                            if (praise < 0) {
                                mShowAll.get(position).setPraiseNum("" + 0);
                            } else {
                                mShowAll.get(position).setPraiseNum("" + praise);
                            }
                        } else {
                            mShowAll.get(position).setPraiseNum("0");
                        }
                        mHotShowAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }
    };


}
