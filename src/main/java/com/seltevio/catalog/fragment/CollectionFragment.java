/*
 * Shows one of three saved-item lists, picked by the page index in the fragment arguments (0, 1 or
 * 2), each with its own model type and adapter. Data comes in pages of 10 through HttpTask calls
 * whose replies reach the shared handler. The handler replaces the list on a first-page reply,
 * appends on a further page, and drops selected rows once a delete reply comes back. Edit mode and
 * per-item selection live in static Contants fields, so they carry across pages and reloads.
 * onCreateView must run initView, setView and init before it sets hasInit and calls lazyLoad,
 * which sends the first request.
 */
package com.seltevio.catalog.fragment;

import android.app.Dialog;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hor.utils.Callback;
import com.hor.utils.DiaUts;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.CollectionOneAdapter;
import com.seltevio.catalog.adapter.CollectionThreeAdapter;
import com.seltevio.catalog.adapter.CollectionTwoAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.CollectionOneModel;
import com.seltevio.catalog.model.CollectionThreeModel;
import com.seltevio.catalog.model.CollectionTwoModel;
import com.seltevio.catalog.model.FragmentDataModel;
import com.seltevio.catalog.model.GoodsListModel;
import com.seltevio.catalog.model.ListGoDetailModel;
import com.seltevio.catalog.model.ListGoDetailsModel;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.seltevio.catalog.view.listLoadMore.LoadMoreForListManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 *收藏界面
 */
public class CollectionFragment extends BaseAdvanceFragment {
    /**
     * Argument key for the page index; newInstance stores it, and init and lazyLoad read it back.
     * The model goes under the separate key "a".
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Page index copied from the arguments in init. 0, 1 and 2 each select a list, adapter,
     * endpoint and handler branch; any other value attaches no adapter and makes every listener a
     * no-op.
     */
    public int mPage;
    /**
     * Mirrors mPage as 0, 1 or 2 once init picks the adapter. The item click listener declares its
     * own local type, which hides this field inside that method.
     */
    int type = -1;
    View view;
    /**
     * Set false in onCreateView and true in onDestroyView. The handler ignores every message while
     * it is true, so late network replies never touch views that have been released.
     */
    private boolean isDestory;

    SwipeRefreshLayout srf_swipe_fragment;
    ListView lv_fragment;

    /**
     * Packs the page index and the model into the argument bundle. Because fragment arguments are
     * kept when the system recreates a fragment, init and lazyLoad can always read them back.
     */
    public static CollectionFragment newInstance(int page, FragmentDataModel fragmentDataModel) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putSerializable("a",fragmentDataModel);
        CollectionFragment pageFragment = new CollectionFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    TextView tv_fragment_not;

    TextView tv_right;

    /**
     * Delete button inside the fragment layout. It is shown only in edit mode, and hidden again
     * whenever a reply leaves the list empty.
     */
    Button bt_information_delete;
    /**
     * One adapter per page type. init builds all three, but only the one matching mPage is
     * attached to the ListView.
     */
    CollectionOneAdapter mCollectionOneAdapter;
    CollectionTwoAdapter mCollectionTwoAdapter;
    CollectionThreeAdapter mCollectionThreeAdapter;
    /**
     * Latest page returned by the server for each type. They are still null when init hands them
     * to the adapters; the adapters later get the accumulated lists through set().
     */
    List<CollectionOneModel> mListOne;
    List<CollectionTwoModel> mListTwo;
    List<CollectionThreeModel>mListThree;

    /**
     * Accumulated list shown for page 0. A first-page reply replaces it, a paging reply extends
     * it, and a delete reply prunes it. ListView positions index straight into it, because the
     * adapter is always given this same list.
     */
    List<CollectionOneModel> mListOneAll = new ArrayList<>();
    List<CollectionTwoModel> mListTwoAll = new ArrayList<>();
    List<CollectionThreeModel> mListThreeAll = new ArrayList<>();
    /**
     * Drives the load-more footer of the ListView. Its callback requests the next page, and
     * getInfo tells it whether the last page had data.
     */
    LoadMoreForListManager mLoadMoreForListManager;
    /**
     * Page number kept as a decimal string. Load-more parses and increments it, refresh, lazyLoad
     * and onResume reset it to "0", and an empty paging reply decrements it again. Example: "2"
     * becomes "3" on load-more; an empty reply returns it to "2".
     */
    String pageNo = "0";
    /**
     * Progress dialog created in lazyLoad and onResume. The handler dismisses it on the first-page
     * and status replies, but not on paging replies.
     */
    ProgressDialog dialog;

    ImageView img_collection_foot_sel;
    LinearLayout ll_collection_foot_sel;
    /**
     * Whether the select-all footer shows its all-selected icon. The footer click toggles it, and
     * allSelect recomputes it from the item flags.
     */
    boolean isSelect = false;

    LinearLayout ll_right;
    /**
     * True after a paging reply with items and false after an empty one. getInfo forwards it to
     * the load-more manager.
     */
    boolean isReload = true;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_information, null);
        // Reset here, so a view created again after onDestroyView accepts handler messages once
        // more.
        isDestory = false;
        // Makes the onResume that directly follows creation skip its reload, since lazyLoad below
        // already sends the first request.
        isFirstResume = true;
        // initView must come first, because setView and init use the views it looks up.
        initView();
        setView();
        init();
        // Set before lazyLoad, which does nothing while hasInit is false.
        hasInit=true;
        lazyLoad();
        return view;


    }
    @Override
    public void onDestroyView() {
        isDestory = true;
        super.onDestroyView();
    }

    public void initView() {
        // Looked up in the activity, not in this fragment's view, so every fragment on the pager
        // shares the same title-bar text. init checks it for null before use.
        tv_right = (TextView)getActivity().findViewById(R.id.tv_right);

        bt_information_delete = (Button) view.findViewById(R.id.bt_information_delete);
        srf_swipe_fragment = (SwipeRefreshLayout) view.findViewById(R.id.srf_swipe_fragment);
        lv_fragment = (ListView) view.findViewById(R.id.lv_fragment);
        tv_fragment_not = (TextView) view.findViewById(R.id.tv_fragment_not);

        // The select-all row is inflated separately and added as a ListView footer. The footer
        // occupies the position after the last adapter item, which is why the item click handler
        // ignores positions at or beyond the adapter count.
        LayoutInflater mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutFoot = mLayoutInflater.inflate(R.layout.item_collection_foot_select, null);
        ll_collection_foot_sel = (LinearLayout)layoutFoot.findViewById(R.id.ll_collection_foot_sel);
        img_collection_foot_sel = (ImageView)layoutFoot.findViewById(R.id.img_collection_foot_sel);
        lv_fragment.addFooterView(layoutFoot);
    }

    public void setView() {
        // Empty-state text; the handler shows this view instead of the list when a reply has no
        // items.
        tv_fragment_not.setText("暂无内容");
    }

    public void init() {
        // Needs arguments set through newInstance; a fragment built any other way has none, and
        // the getInt call fails.
        mPage = getArguments().getInt(ARG_PAGE);

        tv_fragment_not.setVisibility(View.GONE);
        lv_fragment.setVisibility(View.VISIBLE);

        // Screen width in pixels, used for image sizing. Integer division gives one sixth; for
        // example, 1080 px gives 180. That width and the 1.71 ratio are passed to each adapter's
        // setImgWidth.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        double proportion = 1.71;//图片比例系数
        //添加适配器
        mCollectionOneAdapter = new CollectionOneAdapter(getContext(), mListOne, this);
        mCollectionOneAdapter.setImgWidth(width/6, proportion);
        mCollectionTwoAdapter = new CollectionTwoAdapter(getContext(), mListTwo, this);
        mCollectionTwoAdapter.setImgWidth(width/6, proportion);
        mCollectionThreeAdapter = new CollectionThreeAdapter(getContext(), mListThree, this);
        mCollectionThreeAdapter.setImgWidth(width/6, proportion);
        //根据mPage设置不同的适配器
        if (mPage == 0) {
            type = 0;
            lv_fragment.setAdapter(mCollectionOneAdapter);
            if(tv_right!=null && mCollectionOneAdapter!=null && ll_collection_foot_sel!=null && bt_information_delete!=null){
                if(!Contants.isEdit){//未编辑
                    tv_right.setText("编辑");
                    mCollectionOneAdapter.setLayout(Contants.isEdit);
                    ll_collection_foot_sel.setVisibility(View.GONE);
                    bt_information_delete.setVisibility(View.GONE);
                }else{
                    tv_right.setText("完成");
                    mCollectionOneAdapter.setLayout(Contants.isEdit);
                    ll_collection_foot_sel.setVisibility(View.VISIBLE);
                    bt_information_delete.setVisibility(View.VISIBLE);
                }
            }

        } else if (mPage == 1) {
            type = 1;
            lv_fragment.setAdapter(mCollectionTwoAdapter);
            if(tv_right!=null && mCollectionOneAdapter!=null && ll_collection_foot_sel!=null && bt_information_delete!=null){
                if(!Contants.isEdit){//未编辑
                    tv_right.setText("编辑");
                    mCollectionTwoAdapter.setLayout(Contants.isEdit);
                    ll_collection_foot_sel.setVisibility(View.GONE);
                    bt_information_delete.setVisibility(View.GONE);
                }else{
                    tv_right.setText("完成");
                    mCollectionTwoAdapter.setLayout(Contants.isEdit);
                    ll_collection_foot_sel.setVisibility(View.VISIBLE);
                    bt_information_delete.setVisibility(View.VISIBLE);
                }
            }

        } else if (mPage == 2) {
            type = 2;
            lv_fragment.setAdapter(mCollectionThreeAdapter);
            if(tv_right!=null && mCollectionOneAdapter!=null && ll_collection_foot_sel!=null && bt_information_delete!=null){
                if(!Contants.isEdit){//未编辑
                    tv_right.setText("编辑");
                    mCollectionThreeAdapter.setLayout(Contants.isEdit);
                    ll_collection_foot_sel.setVisibility(View.GONE);
                    bt_information_delete.setVisibility(View.GONE);
                }else{
                    tv_right.setText("完成");
                    mCollectionThreeAdapter.setLayout(Contants.isEdit);
                    ll_collection_foot_sel.setVisibility(View.VISIBLE);
                    bt_information_delete.setVisibility(View.VISIBLE);
                }
            }
        }

        //ListView点击事件
        lv_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode, a row tap flips that item's selected flag through setSelect.
                // Otherwise it opens the item's detail screen.
                if (mPage == 0) {//测试报告
                    // A position equal to or past the adapter count is the select-all footer row,
                    // which has its own click listener.
                    if (position >= mCollectionOneAdapter.getCount()) return;
                    CollectionOneModel mCollectionOneModel = (CollectionOneModel) mCollectionOneAdapter.getItem(position);
                    if(Contants.isEdit) {
                        if(mCollectionOneModel.isSelete()) {
                            setSelect(false, position);
                        } else {
                            setSelect(true, position);
                        }
                    }else {
                        // Detail type taken from the model's type string, defaulting to 0 when it
                        // is null or empty. A non-numeric string makes parseInt throw
                        // NumberFormatException here.
                        int type = 0;
                        if (mCollectionOneModel.getType() != null && !"".equals(mCollectionOneModel.getType())) {
                            type = Integer.parseInt(mCollectionOneModel.getType());
                        }
                        Contants.isModify = false;
                        GAcitvity.goTestReport(getContext(), type, mCollectionOneModel.getId());
                    }
                } else if (mPage == 1) {
                    // Same footer guard as the other pages, written as a positive check.
                    if (position < mCollectionTwoAdapter.getCount()) {
                        CollectionTwoModel mCollectionTwoModel = (CollectionTwoModel) mCollectionTwoAdapter.getItem(position);
                        if(Contants.isEdit) {
                            if(mCollectionTwoModel.isSelete()) {
                                setSelect(false, position);
                            } else {
                                setSelect(true, position);
                            }
                        }else {
                            // Builds a one-entry ListGoDetailsModel and a GoodsListModel that both
                            // carry this item's id and colour id, then hands both to
                            // goGoodsDetails.
                            ListGoDetailsModel mListGoDetailsModel = new ListGoDetailsModel();
                            List<ListGoDetailModel> list = new ArrayList<ListGoDetailModel>();
                            ListGoDetailModel mListGoDetailModel = new ListGoDetailModel();
                            mListGoDetailModel.setColourId(mCollectionTwoModel.getColorId());
                            mListGoDetailModel.setId(mCollectionTwoModel.getId());
                            list.add(mListGoDetailModel);
                            mListGoDetailsModel.setList(list);
                            GoodsListModel mGoodsListModel = new GoodsListModel();
                            mGoodsListModel.setColourId(mCollectionTwoModel.getColorId());
                            mGoodsListModel.setId(mCollectionTwoModel.getId());
                            Contants.isGo = false;
                            Contants.isModify = false;
                            GAcitvity.goGoodsDetails(getContext(), mGoodsListModel, mListGoDetailsModel);
                        }
                    }
                } else if (mPage == 2) {
                    // Skips the footer row; outside edit mode, the third page opens goBuyersShow
                    // with the item id and a fixed 0.
                    if (position >= mCollectionThreeAdapter.getCount()) return;
                    CollectionThreeModel mCollectionThreeModel = (CollectionThreeModel) mCollectionThreeAdapter.getItem(position);
                    if(Contants.isEdit) {
                        if(mCollectionThreeModel.isSelete()) {
                            setSelect(false, position);
                        } else {
                            setSelect(true, position);
                        }
                    }else {
                        GAcitvity.goBuyersShow(getContext(), mCollectionThreeModel.getId(),0);
                    }
                }
            }
        });

        //添加分页组件
        mLoadMoreForListManager = new LoadMoreForListManager(getContext(), lv_fragment, new Callback() {
            @Override
            public void run(Object o) {
                if (mPage == 0) {//测试报告
                    pageNo = (Integer.parseInt(pageNo) + 1) + "";
                    HttpTask.myCollect(getContext(), handler, false, Contants.user.getTokenName(), pageNo, "10");
                } else if (mPage == 1) {
                    pageNo = (Integer.parseInt(pageNo) + 1) + "";
                    HttpTask.myGoods(getContext(), handler, false, Contants.user.getTokenName(), pageNo, "10");
                } else if (mPage == 2) {
                    pageNo = (Integer.parseInt(pageNo) + 1) + "";
                    HttpTask.myIssue(getContext(), handler, false, Contants.user.getTokenName(), pageNo, "10");
                }
            }
        });

        //设置下拉刷新组件
        srf_swipe_fragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page "0" and asks for the first 10 rows. The
                // handler's first-page branch replaces the list and stops the spinner.
                srf_swipe_fragment.setRefreshing(true);
                if (mPage == 0) {//测试报告
                    pageNo = "0";
                    HttpTask.myCollect(getContext(), handler, false, Contants.user.getTokenName(), pageNo, "10");
                } else if (mPage == 1) {
                    pageNo = "0";
                    HttpTask.myGoods(getContext(), handler, false, Contants.user.getTokenName(), pageNo, "10");
                } else if (mPage == 2) {
                    pageNo = "0";
                    HttpTask.myIssue(getContext(), handler, false, Contants.user.getTokenName(), pageNo, "10");
                }
            }
        });
        //全选
        ll_collection_foot_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPage == 0) {//测试报告
                    if (isSelect) {//已全选
                        isSelect = false;
                        img_collection_foot_sel.setImageResource(R.drawable.item_select);
                        if(mListOneAll!=null) {
                            for (int i = 0; i < mListOneAll.size(); i++) {
                                mListOneAll.get(i).setSelete(false);
                            }
                            mCollectionOneAdapter.set(mListOneAll);
                        }
                    } else {
                        isSelect = true;
                        img_collection_foot_sel.setImageResource(R.drawable.item_selected);
                        if(mListOneAll!=null) {
                            for (int i = 0; i < mListOneAll.size(); i++) {
                                mListOneAll.get(i).setSelete(true);
                            }
                            mCollectionOneAdapter.set(mListOneAll);
                        }
                    }
                } else if (mPage == 1) {
                    if (isSelect) {//已全选
                        isSelect = false;
                        img_collection_foot_sel.setImageResource(R.drawable.item_select);
                        if(mListTwoAll!=null) {
                            for (int i = 0; i < mListTwoAll.size(); i++) {
                                mListTwoAll.get(i).setSelete(false);
                            }
                            mCollectionTwoAdapter.set(mListTwoAll);
                        }
                    } else {
                        isSelect = true;
                        img_collection_foot_sel.setImageResource(R.drawable.item_selected);
                        if(mListTwoAll!=null) {
                            for (int i = 0; i < mListTwoAll.size(); i++) {
                                mListTwoAll.get(i).setSelete(true);
                            }
                            mCollectionTwoAdapter.set(mListTwoAll);
                        }
                    }
                } else if (mPage == 2) {
                    if (isSelect) {//已全选
                        isSelect = false;
                        img_collection_foot_sel.setImageResource(R.drawable.item_select);
                        if(mListThreeAll!=null) {
                            for (int i = 0; i < mListThreeAll.size(); i++) {
                                mListThreeAll.get(i).setSelete(false);
                            }
                            mCollectionThreeAdapter.set(mListThreeAll);
                        }
                    } else {
                        isSelect = true;
                        img_collection_foot_sel.setImageResource(R.drawable.item_selected);
                        if(mListThreeAll!=null) {
                            for (int i = 0; i < mListThreeAll.size(); i++) {
                                mListThreeAll.get(i).setSelete(true);
                            }
                            mCollectionThreeAdapter.set(mListThreeAll);
                        }
                    }
                }
            }
        });
        //删除
        bt_information_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPage == 0) {//测试报告
                    if(mListOneAll!=null && mListOneAll.size()!=0) {
                        String id = "";
                        for (int i = 0; i < mListOneAll.size(); i++) {
                            if (mListOneAll.get(i).isSelete()) {
                                id = id + mListOneAll.get(i).getId() + ",";
                            }
                        }
                        if (!"".equals(id)) {
                            id = id.substring(0, id.length() - 1);
                            //取消收藏
                            HttpTask.cancelCollect(getContext(), handler, false, Contants.user.getTokenName(), id);
                        }
                    }else{
                        final Dialog dialogTip = DialogTip.blackTip(getActivity(), "列表是空的");
                        // Queues the dismiss for this tip.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                    }
                } else if (mPage == 1) {
                    // Same id collection as page 0, but sent to deleteMyGoods.
                    if(mListTwoAll!=null && mListTwoAll.size()!=0) {
                        String id = "";
                        for (int i = 0; i < mListTwoAll.size(); i++) {
                            if (mListTwoAll.get(i).isSelete()) {
                                id = id + mListTwoAll.get(i).getId() + ",";
                            }
                        }
                        if (!"".equals(id)) {
                            id = id.substring(0, id.length() - 1);
                            HttpTask.deleteMyGoods(getContext(), handler, false, Contants.user.getTokenName(), id);
                        }
                    }else{
                        final Dialog dialogTip = DialogTip.blackTip(getActivity(), "列表是空的");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                    }
                } else if (mPage == 2) {
                    // Same id collection, but sent to deleteMyIssue.
                    if(mListThreeAll!=null && mListThreeAll.size()!=0) {
                        String id = "";
                        for (int i = 0; i < mListThreeAll.size(); i++) {
                            if (mListThreeAll.get(i).isSelete()) {
                                id = id + mListThreeAll.get(i).getId() + ",";
                            }
                        }
                        if (!"".equals(id)) {
                            id = id.substring(0, id.length() - 1);
                            HttpTask.deleteMyIssue(getContext(), handler, false, Contants.user.getTokenName(), id);
                        }
                    }else{
                        // Same timed "list is empty" tip as the other pages.
                        final Dialog dialogTip = DialogTip.blackTip(getActivity(), "列表是空的");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                    }
                }
            }
        });
    }


    //判断是否需要加载框
    public void getInfo() {
        // Passes isReload to noticeHideLoadView: true after a page that had items, false after an
        // empty page.
        if (isReload) {
            mLoadMoreForListManager.noticeHideLoadView(true);
        } else {
            mLoadMoreForListManager.noticeHideLoadView(false);
        }
    }
    //设置选中
    public void setSelect(boolean isSel, int pos){
        // pos comes from the ListView, and since the adapter holds the same accumulated list, it
        // indexes that list directly. The list is then published to Contants, so a later reload
        // can restore the flags by id.
        if (mPage == 0) {//测试报告
            mListOneAll.get(pos).setSelete(isSel);
            mCollectionOneAdapter.set(mListOneAll);
            Contants.mListOneAll = mListOneAll;
        } else if (mPage == 1) {
            mListTwoAll.get(pos).setSelete(isSel);
            mCollectionTwoAdapter.set(mListTwoAll);
            Contants.mListTwoAll = mListTwoAll;
        }  else if (mPage == 2) {
            mListThreeAll.get(pos).setSelete(isSel);
            mCollectionThreeAdapter.set(mListThreeAll);
            Contants.mListThreeAll = mListThreeAll;
        }
    }

    //全部选中
    public void allSelect(){
        // Scans the flags in order. The first unselected item clears isSelect, resets the icon and
        // returns early, skipping the Contants update below. Reaching the last index with every
        // item selected sets the all-selected icon. Example: three items with all flags true turn
        // the icon on at i = 2. An empty list changes neither the flag nor the icon.
        if (mPage == 0) {//测试报告
            for(int i=0;i<mListOneAll.size();i++){
                if(!mListOneAll.get(i).isSelete()){
                    isSelect = false;
                    img_collection_foot_sel.setImageResource(R.drawable.item_select);
                    return;
                }else if(mListOneAll.get(i).isSelete() && (i+1)==mListOneAll.size()){
                    isSelect = true;
                    img_collection_foot_sel.setImageResource(R.drawable.item_selected);
                }
            }

            Contants.mListOneAll = mListOneAll;
        } else if (mPage == 1) {
            for(int i=0;i<mListTwoAll.size();i++){
                if(!mListTwoAll.get(i).isSelete()){
                    isSelect = false;
                    img_collection_foot_sel.setImageResource(R.drawable.item_select);
                    return;
                }else if(mListTwoAll.get(i).isSelete() && (i+1)==mListTwoAll.size()){
                    isSelect = true;
                    img_collection_foot_sel.setImageResource(R.drawable.item_selected);
                }
            }

            Contants.mListTwoAll = mListTwoAll;
        }  else if (mPage == 2) {
            for(int i=0;i<mListThreeAll.size();i++){
                if(!mListThreeAll.get(i).isSelete()){
                    isSelect = false;
                    img_collection_foot_sel.setImageResource(R.drawable.item_select);
                    return;
                }else if(mListThreeAll.get(i).isSelete() && (i+1)==mListThreeAll.size()){
                    isSelect = true;
                    img_collection_foot_sel.setImageResource(R.drawable.item_selected);
                }
            }

            Contants.mListThreeAll = mListThreeAll;
        }
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment. Every HttpTask call in this class passes it to deliver results, and
     * msg.what selects the branch.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message is dropped after onDestroyView, including the progress-dialog dismiss.
            if (true != isDestory) {
                switch (msg.what) {
                    // Only dismisses the progress dialog; the list stays as it was.
                    case -1111:
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        break;
                    // First-page reply for page 0. If it has items, it becomes the accumulated
                    // list, the spinner and load-more state reset, and each item's selected flag
                    // is restored from Contants.mListOneAll by matching ids. An empty reply shows
                    // the "no content" text and hides the list and the delete button.
                    case 1://测试报告
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        mListOne = (List<CollectionOneModel>) msg.obj;
                        if (mListOne.size() > 0) {
                            mListOneAll = mListOne;
                            srf_swipe_fragment.setRefreshing(false);
                            mLoadMoreForListManager.refresh();
                            tv_fragment_not.setVisibility(View.GONE);
                            srf_swipe_fragment.setVisibility(View.VISIBLE);

                            // Creates the shared list on first use, so the size test in the
                            // restore loop below has a list to read.
                            if(Contants.mListOneAll==null) {
                                Contants.mListOneAll = new ArrayList<CollectionOneModel>();
                            }
                            // The outer condition stops at once when nothing is saved. For each
                            // item, the inner loop copies the flag of the first saved entry with
                            // an equal non-null id, then breaks.
                            for(int i=0;i<mListOneAll.size()&& Contants.mListOneAll.size()!=0;i++){
                                for(int j=0;j<Contants.mListOneAll.size();j++){
                                    if(Contants.mListOneAll.get(j).getId()!=null && Contants.mListOneAll.get(j).getId().equals(mListOneAll.get(i).getId())){
                                        mListOneAll.get(i).setSelete(Contants.mListOneAll.get(j).isSelete());
                                        break;
                                    }
                                }
                            }

                            mCollectionOneAdapter.set(mListOneAll);
                        } else {
                            mListOneAll = mListOne;
                            mCollectionOneAdapter.set(mListOneAll);

                            //没有数据时显示无内容
                            srf_swipe_fragment.setRefreshing(false);
                            mLoadMoreForListManager.refresh();
                            tv_fragment_not.setVisibility(View.VISIBLE);
                            srf_swipe_fragment.setVisibility(View.GONE);
                            bt_information_delete.setVisibility(View.GONE);
                        }
                        break;
                    // First-page reply for page 1; same flow as page 0, plus a null check on the
                    // reply.
                    case 2:
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        mListTwo = (List<CollectionTwoModel>) msg.obj;
                        if (null != mListTwo && mListTwo.size() > 0) {
                            mListTwoAll = mListTwo;
                            srf_swipe_fragment.setRefreshing(false);
                            mLoadMoreForListManager.refresh();
                            tv_fragment_not.setVisibility(View.GONE);
                            srf_swipe_fragment.setVisibility(View.VISIBLE);
                            if(Contants.mListTwoAll==null) {
                                Contants.mListTwoAll = new ArrayList<CollectionTwoModel>();
                            }
                            // This restore loop has no break, so when several saved entries share
                            // an id, the last match decides the flag.
                            for(int i=0;i<mListTwoAll.size()&& Contants.mListTwoAll.size()!=0;i++){
                                for(int j=0;j<Contants.mListTwoAll.size();j++){
                                    if(Contants.mListTwoAll.get(j).getId()!=null && Contants.mListTwoAll.get(j).getId().equals(mListTwoAll.get(i).getId())){
                                        mListTwoAll.get(i).setSelete(Contants.mListTwoAll.get(j).isSelete());
                                    }
                                }
                            }
                            mCollectionTwoAdapter.set(mListTwoAll);
                        } else {
                            mListTwoAll = mListTwo;
                            mCollectionTwoAdapter.set(mListTwoAll);

                            //没有数据时显示无内容
                            srf_swipe_fragment.setRefreshing(false);
                            mLoadMoreForListManager.refresh();
                            tv_fragment_not.setVisibility(View.VISIBLE);
                            srf_swipe_fragment.setVisibility(View.GONE);
                            bt_information_delete.setVisibility(View.GONE);
                        }
                        break;
                    // First-page reply for page 2; same flow as page 1, including the null check
                    // and the last-match restore.
                    case 3:
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        mListThree = (List<CollectionThreeModel>) msg.obj;
                        if (null != mListThree && mListThree.size() > 0) {
                            mListThreeAll = mListThree;
                            srf_swipe_fragment.setRefreshing(false);
                            mLoadMoreForListManager.refresh();
                            tv_fragment_not.setVisibility(View.GONE);
                            srf_swipe_fragment.setVisibility(View.VISIBLE);

                            if(Contants.mListThreeAll==null) {
                                Contants.mListThreeAll = new ArrayList<CollectionThreeModel>();
                            }
                            for(int i=0;i<mListThreeAll.size()&& Contants.mListThreeAll.size()!=0;i++){
                                for(int j=0;j<Contants.mListThreeAll.size();j++){
                                    if(Contants.mListThreeAll.get(j).getId()!=null && Contants.mListThreeAll.get(j).getId().equals(mListThreeAll.get(i).getId())){
                                        mListThreeAll.get(i).setSelete(Contants.mListThreeAll.get(j).isSelete());
                                    }
                                }
                            }
                            mCollectionThreeAdapter.set(mListThreeAll);
                        } else {
                            mListThreeAll = mListThree;
                            mCollectionThreeAdapter.set(mListThreeAll);

                            //没有数据时显示无内容
                            srf_swipe_fragment.setRefreshing(false);
                            mLoadMoreForListManager.refresh();
                            tv_fragment_not.setVisibility(View.VISIBLE);
                            srf_swipe_fragment.setVisibility(View.GONE);
                            bt_information_delete.setVisibility(View.GONE);

                        }
                        break;
                    // Paging reply for page 0. Items are appended to the accumulated list. An
                    // empty reply undoes the pageNo increment made by load-more, so the next
                    // attempt asks for the same page again; it also shows a "no more data" tip for
                    // Contants.dialogTimeShort.
                    case 500://分页测试报告
                        mListOne = (List<CollectionOneModel>) msg.obj;
                        if (null != mListOne && mListOne.size() != 0) {
                            mListOneAll.addAll(mListOne);
                            mCollectionOneAdapter.set(mListOneAll);
                            //更新分页
                            isReload = true;
                            getInfo();
                        } else {
                            pageNo = (Integer.parseInt(pageNo) - 1)+"";
                            //没有更多
                            final Dialog dialogTip = DialogTip.blackTip(getActivity(), "没有更多数据了");
                            // Queues this tip's dismiss, as the delete tips do.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialogTip.dismiss();
                                }
                            }, Contants.dialogTimeShort);
                            //更新分页
                            isReload = false;
                            getInfo();
                        }
                        break;
                    // Paging reply for page 1; appends items or rolls pageNo back, as page 0 does.
                    case 501://分页
                        mListTwo = (List<CollectionTwoModel>) msg.obj;
                        if (mListTwo != null && mListTwo.size() != 0) {
                            mListTwoAll.addAll(mListTwo);
                            mCollectionTwoAdapter.set(mListTwoAll);
                            //更新分页
                            isReload = true;
                            getInfo();
                        } else {
                            pageNo = (Integer.parseInt(pageNo) - 1)+"";
                            //没有更多
                            final Dialog dialogTip = DialogTip.blackTip(getActivity(), "没有更多数据了");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialogTip.dismiss();
                                }
                            }, Contants.dialogTimeShort);
                            //更新分页
                            isReload = false;
                            getInfo();
                        }
                        break;
                    // Paging reply for page 2; appends items or rolls pageNo back, as page 0 does.
                    case 502://分页
                        mListThree = (List<CollectionThreeModel>) msg.obj;
                        if (mListThree != null && mListThree.size() != 0) {
                            mListThreeAll.addAll(mListThree);
                            mCollectionThreeAdapter.set(mListThreeAll);
                            //更新分页
                            isReload = true;
                            getInfo();
                        } else {
                            pageNo = (Integer.parseInt(pageNo) - 1)+"";
                            //没有更多
                            final Dialog dialogTip = DialogTip.blackTip(getActivity(), "没有更多数据了");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialogTip.dismiss();
                                }
                            }, Contants.dialogTimeShort);
                            //更新分页
                            isReload = false;
                            getInfo();
                        }
                        break;
                    // Delete reply for page 2: drops every selected item. The loop walks backwards
                    // so that removing index j does not shift the items it has yet to visit. An
                    // empty result shows the "no content" text.
                    case 5:
                        //删除消息
                        for(int j=mListThreeAll.size()-1;j>=0;j--){
                            if(mListThreeAll.get(j).isSelete()){
                                mListThreeAll.remove(j);
                            }
                        }
                        mCollectionThreeAdapter.set(mListThreeAll);
                        if(mListThreeAll.size()==0){
                            srf_swipe_fragment.setRefreshing(false);
                            tv_fragment_not.setVisibility(View.VISIBLE);
                            srf_swipe_fragment.setVisibility(View.GONE);
                        } else {
                            srf_swipe_fragment.setRefreshing(false);
                            tv_fragment_not.setVisibility(View.GONE);
                            srf_swipe_fragment.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Delete reply for page 0; the same backward removal of selected items from
                    // the page 0 list.
                    case 7:
                        //删除消息
                        for(int j=mListOneAll.size()-1;j>=0;j--){
                            if(mListOneAll.get(j).isSelete()){
                                mListOneAll.remove(j);
                            }
                        }
                        mCollectionOneAdapter.set(mListOneAll);
                        if(mListOneAll.size()==0){
                            srf_swipe_fragment.setRefreshing(false);
                            tv_fragment_not.setVisibility(View.VISIBLE);
                            srf_swipe_fragment.setVisibility(View.GONE);
                        } else {
                            srf_swipe_fragment.setRefreshing(false);
                            tv_fragment_not.setVisibility(View.GONE);
                            srf_swipe_fragment.setVisibility(View.VISIBLE);
                        }

                        break;
                    // Delete reply for page 1; the same backward removal from the page 1 list.
                    case 8:
                        //删除消息
                        for(int j=mListTwoAll.size()-1;j>=0;j--){
                            if(mListTwoAll.get(j).isSelete()){
                                mListTwoAll.remove(j);
                            }
                        }
                        mCollectionTwoAdapter.set(mListTwoAll);
                        if(mListTwoAll.size()==0){
                            srf_swipe_fragment.setRefreshing(false);
                            tv_fragment_not.setVisibility(View.VISIBLE);
                            srf_swipe_fragment.setVisibility(View.GONE);
                        } else {
                            srf_swipe_fragment.setRefreshing(false);
                            tv_fragment_not.setVisibility(View.GONE);
                            srf_swipe_fragment.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Dismisses the progress dialog, then hands control to DialogTip.exitTip.
                    case 5000:
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        DialogTip.exitTip(getContext());
                        break;
                    // Only dismisses the progress dialog.
                    case 2001:
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        break;
                }
            }
        }
    };

    /**
     * Guards lazyLoad until onCreateView has built the views and listeners.
     */
    private boolean hasInit = false;
    /**
     * Copy of the page index that lazyLoad reads from the arguments. The title-bar listener and
     * onResume branch on it.
     */
    private int minThisPage;
    /**
     * Set in onCreateView and cleared by the first onResume, so the creation-time request is not
     * sent twice.
     */
    private boolean isFirstResume;
    @Override
    protected void lazyLoad() {
        if (hasInit) {
            // Reads the model stored by newInstance under key "a".
            FragmentDataModel serializable = (FragmentDataModel) getArguments().getSerializable("a");
            minThisPage  = getArguments().getInt(ARG_PAGE);
            pageNo = "0";
            if (minThisPage== 0) {
                dialog = DiaUts.getPd(getContext(), "正在请求，请稍后", true);
                HttpTask.myCollect(getContext(), handler, false, Contants.user.getTokenName(), pageNo, "10");
            } else if (minThisPage== 1) {
                dialog = DiaUts.getPd(getContext(), "正在请求，请稍后", true);
                HttpTask.myGoods(getContext(), handler, false, Contants.user.getTokenName(), pageNo, "10");
            } else if (minThisPage== 2) {
                dialog = DiaUts.getPd(getContext(), "正在请求，请稍后", true);
                HttpTask.myIssue(getContext(), handler, false, Contants.user.getTokenName(), pageNo, "10");
            }

            // The edit toggle lives in the activity's title bar. setOnClickListener replaces any
            // earlier listener, so only the page the user sees takes it (the pager also creates
            // the next page, whose lazyLoad runs last).
            ll_right = (LinearLayout)getActivity().findViewById(R.id.ll_right);

            // Same edit-mode sync as init, minus the title text: the adapter layout, footer and
            // delete button follow Contants.isEdit.
            if(minThisPage == 0){
                if(mCollectionOneAdapter!=null && ll_collection_foot_sel!=null && bt_information_delete!=null) {
                    if (!Contants.isEdit) {
                        mCollectionOneAdapter.setLayout(Contants.isEdit);
                        ll_collection_foot_sel.setVisibility(View.GONE);
                        bt_information_delete.setVisibility(View.GONE);
                    } else {
                        mCollectionOneAdapter.setLayout(Contants.isEdit);
                        ll_collection_foot_sel.setVisibility(View.VISIBLE);
                        bt_information_delete.setVisibility(View.VISIBLE);
                    }
                }
            }else if(minThisPage ==1) {
                if(mCollectionTwoAdapter!=null && ll_collection_foot_sel!=null && bt_information_delete!=null) {
                    if (!Contants.isEdit) {
                        mCollectionTwoAdapter.setLayout(Contants.isEdit);
                        ll_collection_foot_sel.setVisibility(View.GONE);
                        bt_information_delete.setVisibility(View.GONE);
                    } else {
                        mCollectionTwoAdapter.setLayout(Contants.isEdit);
                        ll_collection_foot_sel.setVisibility(View.VISIBLE);
                        bt_information_delete.setVisibility(View.VISIBLE);
                    }
                }

            }else if(minThisPage ==2) {
                if(mCollectionThreeAdapter!=null && ll_collection_foot_sel!=null && bt_information_delete!=null) {
                    if (!Contants.isEdit) {
                        mCollectionThreeAdapter.setLayout(Contants.isEdit);
                        ll_collection_foot_sel.setVisibility(View.GONE);
                        bt_information_delete.setVisibility(View.GONE);
                    } else {
                        mCollectionThreeAdapter.setLayout(Contants.isEdit);
                        ll_collection_foot_sel.setVisibility(View.VISIBLE);
                        bt_information_delete.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Title-bar toggle. Leaving edit mode hides the footer and delete button. Entering it
            // shows the footer, shows the delete button only if the list has items, and restores
            // selection flags from the shared Contants list by id before redrawing. It writes the
            // static Contants.isEdit, so every page sees the new mode.
            if (getUserVisibleHint()) ll_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(minThisPage ==0){
                        if(Contants.isEdit){//正在编辑
                            Contants.isEdit = false;
                            tv_right.setText("编辑");
                            mCollectionOneAdapter.setLayout(Contants.isEdit);
                            ll_collection_foot_sel.setVisibility(View.GONE);
                            bt_information_delete.setVisibility(View.GONE);
                        }else {//未编辑
                            Contants.isEdit = true;
                            tv_right.setText("完成");
                            mCollectionOneAdapter.setLayout(Contants.isEdit);
                            ll_collection_foot_sel.setVisibility(View.VISIBLE);
                            // With nothing loaded, the delete button stays hidden even in edit
                            // mode.
                            if(mListOneAll.size()>0){
                                bt_information_delete.setVisibility(View.VISIBLE);
                            } else {
                                bt_information_delete.setVisibility(View.GONE);
                            }

                            if(Contants.mListOneAll==null) {
                                Contants.mListOneAll = new ArrayList<CollectionOneModel>();
                            }
                            // The same id-matching restore as the handler's first-page branch,
                            // applied when edit mode turns on. There is no break, so the last
                            // matching saved entry decides the flag.
                            for(int i=0;i<mListOneAll.size()&& Contants.mListOneAll.size()!=0;i++){
                                for(int j=0;j<Contants.mListOneAll.size();j++){
                                    if(Contants.mListOneAll.get(j).getId()!=null && Contants.mListOneAll.get(j).getId().equals(mListOneAll.get(i).getId())){
                                        mListOneAll.get(i).setSelete(Contants.mListOneAll.get(j).isSelete());
                                    }
                                }
                            }
                            mCollectionOneAdapter.set(mListOneAll);
                        }
                    }else if(minThisPage==1){
                        if(Contants.isEdit){//正在编辑
                            Contants.isEdit = false;
                            tv_right.setText("编辑");
                            mCollectionTwoAdapter.setLayout(Contants.isEdit);
                            ll_collection_foot_sel.setVisibility(View.GONE);
                            bt_information_delete.setVisibility(View.GONE);
                        }else {//未编辑
                            Contants.isEdit = true;
                            tv_right.setText("完成");
                            mCollectionTwoAdapter.setLayout(Contants.isEdit);
                            ll_collection_foot_sel.setVisibility(View.VISIBLE);
                            // Same rule as page 0: delete is offered only when the list has items.
                            if(mListTwoAll.size()>0){
                                bt_information_delete.setVisibility(View.VISIBLE);
                            } else {
                                bt_information_delete.setVisibility(View.GONE);
                            }

                            if(Contants.mListTwoAll==null) {
                                Contants.mListTwoAll = new ArrayList<CollectionTwoModel>();
                            }
                            for(int i=0;i<mListTwoAll.size()&& Contants.mListTwoAll.size()!=0;i++){
                                for(int j=0;j<Contants.mListTwoAll.size();j++){
                                    if(Contants.mListTwoAll.get(j).getId()!=null && Contants.mListTwoAll.get(j).getId().equals(mListTwoAll.get(i).getId())){
                                        mListTwoAll.get(i).setSelete(Contants.mListTwoAll.get(j).isSelete());
                                    }
                                }
                            }
                            mCollectionTwoAdapter.set(mListTwoAll);
                        }
                    }else if(minThisPage==2){
                        if(Contants.isEdit){//正在编辑
                            Contants.isEdit = false;
                            tv_right.setText("编辑");
                            mCollectionThreeAdapter.setLayout(Contants.isEdit);
                            ll_collection_foot_sel.setVisibility(View.GONE);
                            bt_information_delete.setVisibility(View.GONE);
                        }else {//未编辑
                            Contants.isEdit = true;
                            tv_right.setText("完成");
                            mCollectionThreeAdapter.setLayout(Contants.isEdit);
                            ll_collection_foot_sel.setVisibility(View.VISIBLE);
                            // Same rule: the delete button appears only for a non-empty list.
                            if(mListThreeAll.size()>0){
                                bt_information_delete.setVisibility(View.VISIBLE);
                            } else {
                                bt_information_delete.setVisibility(View.GONE);
                            }

                            if(Contants.mListThreeAll==null) {
                                Contants.mListThreeAll = new ArrayList<CollectionThreeModel>();
                            }
                            // Restores page 2 flags from Contants.mListThreeAll by id before the
                            // adapter redraws.
                            for(int i=0;i<mListThreeAll.size()&& Contants.mListThreeAll.size()!=0;i++){
                                for(int j=0;j<Contants.mListThreeAll.size();j++){
                                    if(Contants.mListThreeAll.get(j).getId()!=null && Contants.mListThreeAll.get(j).getId().equals(mListThreeAll.get(i).getId())){
                                        mListThreeAll.get(i).setSelete(Contants.mListThreeAll.get(j).isSelete());
                                    }
                                }
                            }

                            mCollectionThreeAdapter.set(mListThreeAll);
                        }
                    }

                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // minThisPage is assigned in lazyLoad, which onCreateView calls before onResume, so it
        // holds this fragment's page here. The first resume after onCreateView is skipped, since
        // lazyLoad already sent the request; later ones restart paging from page "0".
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // Every later resume starts paging over at page "0" and requests a fresh first page. The
        // handler's first-page branch then replaces the accumulated list.
        pageNo = "0";
        if (minThisPage== 0) {
            // For page 0, a new progress dialog is opened only if an earlier one exists and is no
            // longer showing.
            if (null != dialog && !dialog.isShowing()) {
                dialog = DiaUts.getPd(getContext(), "正在请求，请稍后", true);
            }
            HttpTask.myCollect(getContext(), handler, false, Contants.user.getTokenName(), pageNo, "10");
        } else if (minThisPage== 1) {
            // For pages 1 and 2, the showing check is made without a null test, relying on
            // lazyLoad having already created the dialog for this page.
            if (!dialog.isShowing()) {
                dialog = DiaUts.getPd(getContext(), "正在请求，请稍后", true);
            }
            HttpTask.myGoods(getContext(), handler, false, Contants.user.getTokenName(), pageNo, "10");
        } else if (minThisPage== 2) {
            if (!dialog.isShowing()) {
                dialog = DiaUts.getPd(getContext(), "正在请求，请稍后", true);
            }
            HttpTask.myIssue(getContext(), handler, false, Contants.user.getTokenName(), pageNo, "10");
        }
    }
}
