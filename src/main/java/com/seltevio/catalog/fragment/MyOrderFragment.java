/*
 * Shows one tab of the order list, paged from the server. The tab index stored under ARG_PAGE
 * becomes mPage and is sent as the order status to HttpTask.orderList. The request results and the
 * adapter's actions both arrive as Messages on mHandler. Message 3 replaces the whole list and
 * switches between the list and the empty text, while message 500 appends a further page and tells
 * the load-more footer whether rows came back. onCreateView must run initView, setView and init
 * before the first request, because init reads mPage and builds the adapter and load-more manager
 * that the handler uses.
 */
package com.seltevio.catalog.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hor.utils.Callback;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.MyOrderAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.FragmentDataModel;
import com.seltevio.catalog.model.OrderModel;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.seltevio.catalog.view.listLoadMore.LoadMoreForListManager;

import java.util.ArrayList;
import java.util.List;

/**
 *我的订单
 */
public class MyOrderFragment extends BaseAdvanceFragment {

    /**
     * Bundle key for the tab index; newInstance writes it, and init, onResume and lazyLoad read it
     * back.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    View view;
    ListView lv_knowledge_fragment;
    SwipeRefreshLayout srf_swipe;
    TextView tv_knowledge_not;
    //当前界面的位置
    public int mPage;
    MyOrderAdapter mMyOrderAdapter;
    List<OrderModel> mList;
    List<OrderModel> mListAll = new ArrayList<>();
    LoadMoreForListManager mLoadMoreForListManager;
    String status ="";
    /**
     * Page number kept as a string because it is passed straight into the request; it is only
     * assigned "0" or an incremented number, so parseInt on it succeeds.
     */
    String pageNo = "0";
    public int mGetPage;
    /**
     * Row position given through setPositoin; cases 4 and 6 remove this entry from mListAll.
     */
    int index;
    /**
     * True when the last appended page brought rows; getInfo passes it on to noticeHideLoadView.
     */
    boolean isReload = true;

    /**
     * Stores the tab index under ARG_PAGE and the data model under the key "a" in the arguments
     * bundle, so both are kept when the fragment is re-created.
     */
    public static MyOrderFragment newInstance(int page,FragmentDataModel fragmentDataModel) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putSerializable("a",fragmentDataModel);
        MyOrderFragment pageFragment = new MyOrderFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set once the views and adapter exist, so lazyLoad does not send a request before
     * onCreateView has run.
     */
    private boolean hasInit = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_page, null);
        initView();
        setView();
        init();
        hasInit = true;
        // Runs after init, so mPage already holds the tab index; asks for page "0" of that status.
        upload(mPage,"0");
        isDestory = false;
        return view;
    }

    public void initView(){
        srf_swipe = (SwipeRefreshLayout) view.findViewById(R.id.srf_swipe);
        lv_knowledge_fragment = (ListView) view.findViewById(R.id.lv_knowledge_fragment);
        tv_knowledge_not = (TextView) view.findViewById(R.id.tv_knowledge_not);
    }

    public void setView(){
        tv_knowledge_not.setText("暂无订单");
    }

    public void init(){
        mPage = getArguments().getInt(ARG_PAGE);
        // mList is still unset here; the adapter receives its rows later through set() from the
        // handler.
        mMyOrderAdapter = new MyOrderAdapter(getContext(),mList,this);
        mMyOrderAdapter.setHandler(mHandler);
        lv_knowledge_fragment.setAdapter(mMyOrderAdapter);
        mLoadMoreForListManager = new LoadMoreForListManager(getContext(), lv_knowledge_fragment, new Callback() {
            @Override
            public void run(Object o) {
                // Advances the page counter before requesting, e.g. "0" becomes "1" and page 1 of
                // the current status is fetched.
                pageNo = ""+(Integer.parseInt(pageNo)+1);
                upload(mPage,pageNo);
            }
        });
        srf_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srf_swipe.setRefreshing(true);
                // Pull-to-refresh asks for page "0" again and restarts pageNo from there.
                pageNo = "0";
                upload(mPage,"0");
            }
        });
    }


    /**
     * Records which row the next removal message (4 or 6) deletes.
     */
    public void setPositoin(int position){
        index = position;
    }

    /**
     * 获取信息
     */
    public void getInfo(){
        // Reports to the load-more manager whether the last appended page had rows (true) or was
        // empty (false).
        if(isReload){
            mLoadMoreForListManager.noticeHideLoadView(true);
        }else{
            mLoadMoreForListManager.noticeHideLoadView(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //重新设置
        mPage = getArguments().getInt(ARG_PAGE);
        //重新请求订单列表
        if(Contants.pay==1000){
            // The flag is reset before reloading, so the first page is fetched once each time
            // Contants.pay is set to 1000.
            Contants.pay = 0;
            upload(mPage,"0");
        }
    }

    /**
     * 请求订单列表
     */
    private void upload(int page,String pNo) {
        // Each branch sends the same request, with the page index as the status string, pNo as the
        // page number and "10" as the last argument; an index outside 0 to 4 sends nothing.
        if(page == 0){
            HttpTask.orderList(getActivity(),mHandler,true, Contants.user.getTokenName(),""+page,pNo,"10");
        }else if(page == 1){
            HttpTask.orderList(getActivity(),mHandler,true, Contants.user.getTokenName(),""+page,pNo,"10");
        }else if(page == 2){
            HttpTask.orderList(getActivity(),mHandler,true, Contants.user.getTokenName(),""+page,pNo,"10");
        }else if(page == 3){
            HttpTask.orderList(getActivity(),mHandler,true, Contants.user.getTokenName(),""+page,pNo,"10");
        }else if(page == 4){
            HttpTask.orderList(getActivity(),mHandler,true, Contants.user.getTokenName(),""+page,pNo,"10");
        }
    }


    /**
     * Handles request results and adapter events on the thread that created the fragment; every
     * case is skipped once onDestroyView has set isDestory, so no released views are touched.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(!isDestory){
                switch (msg.what) {
                    case 5000:
                        DialogTip.exitTip(getContext());
                        break;
                    case 500://获取信息
                        mList = (List) msg.obj;
                        if (mList != null && mList.size() != 0){
                            // Appends rather than replaces: mListAll keeps the earlier pages and
                            // this page is added to its end before the adapter is refreshed.
                            mListAll.addAll(mList);
                            mMyOrderAdapter.set(mListAll);
                            isReload = true;
                            getInfo();
                        }else {
                            isReload = false;
                            getInfo();
                        }
                        break;

                    case 4:
                        // Removes the row at the position from setPositoin and re-sets the
                        // adapter; case 6 does the same.
                        mListAll.remove(index);
                        mMyOrderAdapter.set(mListAll);
                        break;
                    case 5:
                        final Dialog cancelFailTip =   DialogTip.blackTip(getActivity(),"取消失败，请稍后重试");
                        // Schedules this tip's dismissal. Cases 7 and 7003 do the same.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cancelFailTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        break;
                    case 6:
                        mListAll.remove(index);
                        mMyOrderAdapter.set(mListAll);
                        break;
                    case 7:
                        final Dialog dialogTip =   DialogTip.blackTip(getActivity(),"确认收货失败，请稍后重试");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        break;
                    case 1:
                        System.out.println("----adasdad----");
                        // Opens the payment screen for the order that the adapter stored in
                        // mZhifuOrderModel.
                        GAcitvity.goPayWay(getActivity(),false,mMyOrderAdapter.mZhifuOrderModel);
                        break;
                    case 7003://余量不足
                        final Dialog stockTip =   DialogTip.blackTip(getActivity(),"库存不足");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stockTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        break;
                    case 3://获取信息
                        srf_swipe.setRefreshing(false);
                        mList = (List) msg.obj;
                        // A non-empty result shows the list; an empty one clears mListAll and
                        // shows the "暂无订单" text instead.
                        if(mList.size()>0){
                            mLoadMoreForListManager.refresh();
                            // The received list itself becomes mListAll, so later appends from
                            // case 500 grow this same list object.
                            mListAll = mList;
                            //设置数组对象
                            mMyOrderAdapter.set(mListAll);
                            //设置文本不显示
                            tv_knowledge_not.setVisibility(View.GONE);
                            //设置列表显示
                            srf_swipe.setVisibility(View.VISIBLE);
                        }else{
                            //为空刷新界面
                            notifyData();
                            //设置文本显示
                            tv_knowledge_not.setVisibility(View.VISIBLE);
                            //设置列表隐藏
                            srf_swipe.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Empties mListAll in place and pushes it to the adapter if one exists, so the list shows no
     * rows.
     */
    private void notifyData(){
        //清空之前数组对象,仅是数组对象
        mListAll.clear();
        if(mMyOrderAdapter != null){
            //设置数组对象
            mMyOrderAdapter.set(mListAll);
        }
    }

    //判断是否可见
    @Override
    protected void lazyLoad() {
        //避免为空队形设置
        if (hasInit) {
            //执行数据加载
            mGetPage = getArguments().getInt(ARG_PAGE);
            // Reads the tab index fresh from the arguments and always restarts from page "0".
            upload(mGetPage, "0");
        }
    }

    private boolean isDestory;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked by mHandler before each message, so responses that arrive after the view is
        // destroyed are ignored.
        isDestory = true;
    }
}
