/*
 * Shows a paged product list for one category, in either a grid or a single-column list that share
 * one adapter, with a popup under the filter bar for picking a category or sort order. Each query
 * goes through HttpTask.findProductList with the current pageNo, classifyId, sales, price, sceneId
 * and mExPrivilege. Replies come back as messages to mHandler, which switches on msg.what: one
 * branch replaces the list, one appends a page, others fill the category popup, update the cart
 * badge or handle failures. Every filter or sort change resets pageNo to "0" before asking again.
 * Once onDestroy sets isDestory, the handler drops late replies.
 */
package com.seltevio.catalog.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hor.utils.Callback;
import com.hor.utils.DiaUts;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.GoodsListAdater;
import com.seltevio.catalog.adapter.GridViewAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.ClassModel;
import com.seltevio.catalog.model.ClassificationModel;
import com.seltevio.catalog.model.GoodsListModel;
import com.seltevio.catalog.model.ListGoDetailModel;
import com.seltevio.catalog.model.ListGoDetailsModel;
import com.seltevio.catalog.model.ShoppingCartListModel;
import com.seltevio.catalog.model.ShoppingCartModel;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.GAcitvity;
import com.seltevio.catalog.view.listLoadMore.LoadMoreForListManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The request fields below (pageNo, classifyId, sales, price, sceneId, mExPrivilege) form the
 * current query. Every tap, pull-to-refresh and load-more call re-sends all of them, so changing
 * one field changes every later request.
 */
public class GoodsListActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_goods_classification, tv_goods_sales, tv_goods_price,
            tv_goods_null;
    ImageView img_goods_classification, img_goods_sales, img_goods_price;
    LinearLayout ll_popup_sales, ll_popup_sales_high, ll_popup_sales_low,
            ll_popup_price, ll_popup_price_high, ll_popup_price_low;
    TextView tv_popup_sales_high, tv_popup_sales_low, tv_popup_price_high,
            tv_popup_price_low;
    ListView lv_popup_window_left;
    GridViewAdapter mAdapter;
    ImageView img_popup_sales_hight, img_popup_sales_low, img_popup_price_high,
            img_popup_price_low;
    PopupWindow popupWindow;
    SwipeRefreshLayout srf_swipe, srf_swipe_list;
    ListView lv_goods_results;
    GridView gv_goods_results;
    ProgressDialog dialog;
    GoodsListAdater mGoodsListAdater;
    /**
     * Holds the page most recently received. mListAll holds what the adapter shows. After a
     * first-page reply the two point at the same list object, and later pages are added into it.
     */
    List<GoodsListModel> mList;
    List<GoodsListModel> mListAll = new ArrayList<GoodsListModel>();
    View popupwin;
    int width;
    int hight;
    String classifyName;
    List<ClassificationModel> firstList;
    ClassModel mClassModel;
    LoadMoreForListManager mLoadMoreForListManager;
    LoadMoreForListManager mLoadMoreForListManagerGri;
    GoodsListModel mGoodsListModel;
    ListGoDetailsModel mListGoDetailsModel = new ListGoDetailsModel();
    List<ListGoDetailModel> mListGos;

    /**
     * True while the single-column list (srf_swipe_list) is showing, false while the grid
     * (srf_swipe) is showing. The first-page reply reads it to decide which container to make
     * visible again.
     */
    boolean isV = false;

    /**
     * The page index is kept as a string and incremented through Integer.parseInt, so it must
     * always hold a plain integer such as "0".
     */
    String pageNo = "0";
    String pageSize = "10";
    String classifyId = "";
    String sceneId = "";
    /**
     * Each sort field holds "ASC", "DESC" or "", exactly as set in onClick, and is passed to the
     * server unchanged. Tapping the sales or price tab clears the other field, while the popup
     * rows leave the other field as it is.
     */
    String sales = "";
    String price = "";
    double proportion = 1.2;
    /**
     * Set by the handler after each appended page: true when the page had items, false when it was
     * empty. getInfo passes it to both load-more managers.
     */
    boolean isReload = true;

    /** 体验专区标记，-1 表示非体验专区 */
    private int mExPrivilege = -1;

    /**
     * Set only in onDestroy. mHandler checks it so that a reply arriving after the activity is
     * gone does not touch its views.
     */
    private boolean isDestory;

    @Override
    protected String getPageTitle() {
        return "外套";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_goods_list;
    }

    /**
     * The order matters: views must be looked up before setView attaches listeners to them, and
     * init uses both.
     */
    @Override
    protected void initChild(Bundle savedInstanceState) {
        initView();
        setView();
        init();
    }

    /**
     * The grid is made visible at start, which matches isV starting as false.
     */
    private void initView() {
        isDestory = false;
        srf_swipe = (SwipeRefreshLayout) findViewById(R.id.srf_swipe);
        srf_swipe_list = (SwipeRefreshLayout) findViewById(R.id.srf_swipe_list);
        tv_goods_classification = (TextView) findViewById(R.id.tv_goods_classification);
        tv_goods_sales = (TextView) findViewById(R.id.tv_goods_sales);
        tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
        tv_goods_null = (TextView) findViewById(R.id.tv_goods_null);
        img_goods_classification = (ImageView) findViewById(R.id.img_goods_classification);
        img_goods_sales = (ImageView) findViewById(R.id.img_goods_sales);
        img_goods_price = (ImageView) findViewById(R.id.img_goods_price);
        gv_goods_results = (GridView) findViewById(R.id.gv_goods_results);
        gv_goods_results.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv_goods_results.setVisibility(View.VISIBLE);
        lv_goods_results = (ListView) findViewById(R.id.lv_goods_results);
    }

    /**
     * The title bar's right-hand button is reused as the grid/list toggle, and its icon starts as
     * the switch-to-list image. The title fields come from BaseActivity.
     */
    private void setView() {
        tv_goods_classification.setOnClickListener(this);
        tv_goods_sales.setOnClickListener(this);
        tv_goods_price.setOnClickListener(this);
        ll_base_title_right.setVisibility(View.VISIBLE);
        fl_title_shopping_cart.setOnClickListener(this);
        ll_title_customer_service.setOnClickListener(this);
        img_title_customer_service.setImageResource(R.drawable.item_according_switch_v);
    }

    /**
     * Reads the screen size first, because popupWindow() sizes the popup from width and builds
     * mAdapter, and the category branch below needs mAdapter to exist.
     */
    private void init() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        hight = dm.heightPixels;
        classifyName = getIntent().getStringExtra("name");
        topTitle.setText(classifyName);
        classifyId = getIntent().getStringExtra("data");
        sceneId = getIntent().getStringExtra("sceneId");
        mClassModel = (ClassModel) getIntent().getSerializableExtra("model");
        popupWindow();
        // Without a ClassModel in the intent, the category list is fetched from the server and
        // filled in later by the handler. Otherwise it is taken straight from the model.
        if (mClassModel == null) {
            HttpTask.findProClassifyList(mContext, mHandler, false);
        } else {
            firstList = mClassModel.getList();
            mAdapter.set(firstList);
            mAdapter.setClassName(classifyName);
        }
        dialog = DiaUts.getPd(mContext, "正在请求，请稍后", true);
        mExPrivilege = getIntent().getIntExtra("isExPrivilege", -1);
        // The first page is requested before the product adapter is built. mHandler belongs to
        // this thread's looper, so the reply is handled after init returns, by which time
        // mGoodsListAdater exists.
        HttpTask.findProductList(mContext, mHandler, false, pageNo, pageSize, classifyId, sales, price, sceneId,
                mExPrivilege);
        // mList is still null here, so the adapter starts with no data until a reply calls set().
        mGoodsListAdater = new GoodsListAdater(mContext, mList);
        mGoodsListAdater.setImgWidth(width);
        gv_goods_results.setAdapter(mGoodsListAdater);
        // Grid taps are debounced by FastClick.isFastClick. With a scene id and no experience
        // flag, the detail screen receives classifyId. With the flag set, the product id is passed
        // in its place. Without a scene id, a flagged item opens GoodDetailActivity by barcode
        // instead. Contants.isGo is cleared after each route.
        gv_goods_results.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastClick.isFastClick()) {
                    mGoodsListModel = (GoodsListModel) mGoodsListAdater.getItem(position);
                    if (sceneId != null && !"".equals(sceneId)) {
                        if (mExPrivilege == -1) {
                            GAcitvity.goListGoodsDetails(mContext, mGoodsListModel, sceneId, classifyId, sales, price);
                        } else {
                            GAcitvity.goListGoodsDetails(mContext, mGoodsListModel, sceneId, mGoodsListModel.getId(),
                                    sales, price);
                        }
                        Contants.isGo = false;
                    } else {
                        if (mExPrivilege == -1) {
                            GAcitvity.goListGoodsDetails(mContext, mGoodsListModel, "", classifyId, sales, price);
                        } else {
                            GoodDetailActivity.enterActivity(mContext, mGoodsListModel.getBarCode());
                        }
                        Contants.isGo = false;
                    }
                }
            }
        });

        lv_goods_results.setAdapter(mGoodsListAdater);
        // List taps use a different debounce, isFastGoodClick, and ignore mExPrivilege. Every
        // route passes classifyId, and only the scene id differs.
        lv_goods_results.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastClick.isFastGoodClick()) {
                    mGoodsListModel = (GoodsListModel) mGoodsListAdater.getItem(position);
                    if (sceneId != null && !"".equals(sceneId)) {
                        GAcitvity.goListGoodsDetails(mContext, mGoodsListModel, sceneId, classifyId, sales, price);
                        Contants.isGo = false;
                    } else {
                        GAcitvity.goListGoodsDetails(mContext, mGoodsListModel, "", classifyId, sales, price);
                        Contants.isGo = false;
                    }
                }
            }
        });
        // Both load-more managers share pageNo, so reaching the end of either view asks for the
        // next page of the same query. For example, after "0" the first load-more requests "1".
        mLoadMoreForListManager = new LoadMoreForListManager(mContext, lv_goods_results, new Callback() {
            @Override
            public void run(Object o) {
                pageNo = (Integer.parseInt(pageNo) + 1) + "";
                HttpTask.findProductList(mContext, mHandler, false, pageNo, pageSize, classifyId, sales, price,
                        sceneId, mExPrivilege);
            }
        });
        mLoadMoreForListManagerGri = new LoadMoreForListManager(mContext, gv_goods_results, new Callback() {
            @Override
            public void run(Object o) {
                pageNo = (Integer.parseInt(pageNo) + 1) + "";
                HttpTask.findProductList(mContext, mHandler, false, pageNo, pageSize, classifyId, sales, price,
                        sceneId, mExPrivilege);
            }
        });

        // Going back to page "0" makes the reply replace the shown list. The spinner is stopped in
        // the handler's first-page and error branches.
        srf_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // 下拉刷新事件设置
                srf_swipe.setRefreshing(true);
                pageNo = "0";
                HttpTask.findProductList(mContext, mHandler, false, pageNo, pageSize, classifyId, sales, price,
                        sceneId, mExPrivilege);
            }
        });
        srf_swipe_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新事件设置
                srf_swipe_list.setRefreshing(true);
                pageNo = "0";
                HttpTask.findProductList(mContext, mHandler, false, pageNo, pageSize, classifyId, sales, price,
                        sceneId, mExPrivilege);
            }
        });
    }

    /**
     * Tells both load-more managers whether to keep offering more pages. The value passed is true
     * after a non-empty appended page and false after an empty one.
     */
    public void getInfo() {
        if (isReload) {
            mLoadMoreForListManager.noticeHideLoadView(true);
            mLoadMoreForListManagerGri.noticeHideLoadView(true);
        } else {
            mLoadMoreForListManager.noticeHideLoadView(false);
            mLoadMoreForListManagerGri.noticeHideLoadView(false);
        }
    }

    /**
     * One popup is built once and reused for both the category menu and the sort menus, and
     * onClick shows or hides its sections. It is as wide as the screen, so width must be set
     * before this runs. The four sort rows send their clicks to this activity's onClick.
     */
    public void popupWindow() {
        popupwin = LayoutInflater.from(mContext).inflate(R.layout.item_popup_window,
                null);
        popupwin.setDrawingCacheEnabled(true);
        lv_popup_window_left = (ListView) popupwin
                .findViewById(R.id.lv_popup_window_left);
        ll_popup_sales = (LinearLayout) popupwin.findViewById(R.id.ll_popup_sales);
        tv_popup_sales_high = (TextView) popupwin
                .findViewById(R.id.tv_popup_sales_high);
        tv_popup_sales_low = (TextView) popupwin.findViewById(R.id.tv_popup_sales_low);
        ll_popup_price = (LinearLayout) popupwin.findViewById(R.id.ll_popup_price);
        tv_popup_price_high = (TextView) popupwin
                .findViewById(R.id.tv_popup_price_high);
        tv_popup_price_low = (TextView) popupwin
                .findViewById(R.id.tv_popup_price_low);
        img_popup_sales_hight = (ImageView) popupwin
                .findViewById(R.id.img_popup_sales_hight);
        img_popup_sales_low = (ImageView) popupwin
                .findViewById(R.id.img_popup_sales_low);
        img_popup_price_high = (ImageView) popupwin
                .findViewById(R.id.img_popup_price_high);
        img_popup_price_low = (ImageView) popupwin
                .findViewById(R.id.img_popup_price_low);
        ll_popup_sales_high = (LinearLayout) popupwin
                .findViewById(R.id.ll_popup_sales_high);
        ll_popup_sales_low = (LinearLayout) popupwin
                .findViewById(R.id.ll_popup_sales_low);
        ll_popup_price_high = (LinearLayout) popupwin
                .findViewById(R.id.ll_popup_price_high);
        ll_popup_price_low = (LinearLayout) popupwin
                .findViewById(R.id.ll_popup_price_low);
        ll_popup_sales_high.setOnClickListener(this);
        ll_popup_sales_low.setOnClickListener(this);
        ll_popup_price_high.setOnClickListener(this);
        ll_popup_price_low.setOnClickListener(this);
        popupWindow = new PopupWindow(popupwin, (int) (width * 1), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.transtitle)));
        // firstList may still be null here. It is filled later, either from the intent model in
        // init or from the server reply.
        mAdapter = new GridViewAdapter(mContext, firstList);
        lv_popup_window_left.setAdapter(mAdapter);
        lv_popup_window_left.setOnItemClickListener(mLeftListOnItemClick);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opening the category menu shows only the category list section of the shared popup
            // and hides both sort sections.
            case R.id.tv_goods_classification:
                setClassification();
                lv_popup_window_left.setVisibility(View.VISIBLE);
                ll_popup_sales.setVisibility(View.GONE);
                ll_popup_price.setVisibility(View.GONE);
                popupWindow.showAsDropDown(tv_goods_classification, 0, 0);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
                break;
            // The sales tab sorts by sales "DESC" and clears any price sort. Tapping it gives
            // sales="DESC", price="", pageNo="0" before the request.
            case R.id.tv_goods_sales:
                setSales();
                img_popup_sales_hight.setVisibility(View.GONE);
                img_popup_sales_low.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                sales = "DESC";
                price = "";
                pageNo = "0";
                HttpTask.findProductList(mContext, mHandler, false, pageNo, pageSize, classifyId, sales, price,
                        sceneId, mExPrivilege);
                break;
            // The price tab mirrors the sales tab: price "ASC", sales cleared, page reset.
            case R.id.tv_goods_price:
                setPrice();
                img_popup_price_high.setVisibility(View.GONE);
                img_popup_price_low.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                price = "ASC";
                sales = "";
                pageNo = "0";
                HttpTask.findProductList(mContext, mHandler, false, pageNo, pageSize, classifyId, sales, price,
                        sceneId, mExPrivilege);
                break;
            // The popup rows change only their own sort field and keep the other. For example,
            // choosing this row after the price tab sends sales="ASC" together with price="ASC".
            case R.id.ll_popup_sales_high:
                img_popup_sales_hight.setVisibility(View.VISIBLE);
                img_popup_sales_low.setVisibility(View.GONE);
                popupWindow.dismiss();
                sales = "ASC";
                pageNo = "0";
                HttpTask.findProductList(mContext, mHandler, false, pageNo, pageSize, classifyId, sales, price,
                        sceneId, mExPrivilege);
                break;
            case R.id.ll_popup_sales_low:
                img_popup_sales_hight.setVisibility(View.GONE);
                img_popup_sales_low.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                sales = "DESC";
                pageNo = "0";
                HttpTask.findProductList(mContext, mHandler, false, pageNo, pageSize, classifyId, sales, price,
                        sceneId, mExPrivilege);
                break;
            case R.id.ll_popup_price_high:
                img_popup_price_high.setVisibility(View.VISIBLE);
                img_popup_price_low.setVisibility(View.GONE);
                popupWindow.dismiss();
                price = "ASC";
                pageNo = "0";
                HttpTask.findProductList(mContext, mHandler, false, pageNo, pageSize, classifyId, sales, price,
                        sceneId, mExPrivilege);
                break;
            case R.id.ll_popup_price_low:
                img_popup_price_high.setVisibility(View.GONE);
                img_popup_price_low.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                price = "DESC";
                pageNo = "0";
                HttpTask.findProductList(mContext, mHandler, false, pageNo, pageSize, classifyId, sales, price,
                        sceneId, mExPrivilege);
                break;
            // Opens the cart only when AppUtils.isLogin reports a logged-in user.
            case R.id.fl_title_shopping_cart: {
                if (AppUtils.isLogin(this)) {
                    GAcitvity.goShoppingCart(mContext);
                }
                break;
            }
            // Flips isV, swaps which refresh container is visible, swaps the toggle icon and tells
            // the shared adapter which layout to use. Both views keep the same data, so no request
            // is needed.
            case R.id.ll_title_customer_service:
                // 切换listView和GradView
                if (!isV) {
                    isV = true;
                    srf_swipe_list.setVisibility(View.VISIBLE);
                    srf_swipe.setVisibility(View.GONE);
                    img_title_customer_service.setImageResource(R.drawable.item_according_switch_h);
                    mGoodsListAdater.setImgWidth(width);
                    mGoodsListAdater.setListOne(isV);
                } else {
                    isV = false;
                    srf_swipe_list.setVisibility(View.GONE);
                    srf_swipe.setVisibility(View.VISIBLE);
                    img_title_customer_service.setImageResource(R.drawable.item_according_switch_v);
                    mGoodsListAdater.setImgWidth(width);
                    mGoodsListAdater.setListOne(isV);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Marks the category tab as active: bold text and its indicator shown, while the other two
     * tabs go back to normal text with hidden indicators. setSales and setPrice do the same for
     * their own tabs.
     */
    public void setClassification() {
        tv_goods_sales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_goods_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_goods_classification.setTypeface(Typeface
                .defaultFromStyle(Typeface.BOLD));
        img_goods_classification.setVisibility(View.VISIBLE);
        img_goods_sales.setVisibility(View.GONE);
        img_goods_price.setVisibility(View.GONE);
    }

    public void setSales() {
        tv_goods_sales.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_goods_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_goods_classification.setTypeface(Typeface
                .defaultFromStyle(Typeface.NORMAL));
        img_goods_classification.setVisibility(View.GONE);
        img_goods_sales.setVisibility(View.VISIBLE);
        img_goods_price.setVisibility(View.GONE);
    }

    public void setPrice() {
        tv_goods_sales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_goods_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_goods_classification.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        img_goods_classification.setVisibility(View.GONE);
        img_goods_sales.setVisibility(View.GONE);
        img_goods_price.setVisibility(View.VISIBLE);

    }

    /**
     * Switching category resets the page and both sort fields, so the new category loads unsorted
     * from page "0", and the title shows the chosen category's name.
     */
    AdapterView.OnItemClickListener mLeftListOnItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
            ClassificationModel model = (ClassificationModel) mAdapter.getItem(pos);
            pageNo = "0";
            classifyId = model.getId();
            sales = "";
            price = "";
            topTitle.setText(model.getName());
            // If a page was already loaded, its list is emptied so the old category's items
            // disappear while the new request is pending. If nothing has loaded yet, the empty
            // message is shown and both containers are hidden.
            if (mList != null) {
                mList.clear();
                mGoodsListAdater.set(mList);
            } else {
                tv_goods_null.setVisibility(View.VISIBLE);
                srf_swipe.setVisibility(View.GONE);
                srf_swipe_list.setVisibility(View.GONE);
            }
            HttpTask.findProductList(mContext, mHandler, false, pageNo, pageSize, classifyId, sales, price,
                    sceneId, mExPrivilege);
            // Highlights the chosen row only after the request is sent, then closes the popup.
            mAdapter.setSelectItem(pos);
            popupWindow.dismiss();
        }
    };

    /**
     * All replies from HttpTask arrive here on the main thread. Nothing runs once isDestory is
     * set.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (!isDestory) {
                switch (msg.what) {
                    // 加载更多数据
                    case 500:
                        mList = (List<GoodsListModel>) msg.obj;
                        // A non-empty page is appended to mListAll and the whole list is handed to
                        // the adapter again. An empty page only sets isReload to false, so the
                        // load-more views can stop offering more.
                        if (mList != null && mList.size() != 0) {
                            mListAll.addAll(mList);
                            mGoodsListAdater.set(mListAll);
                            isReload = true;
                            getInfo();
                        } else {
                            isReload = false;
                            getInfo();
                        }
                        break;
                    // 第一次获取数据
                    case 1:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // A non-empty first page replaces mListAll with the received list, resets
                        // both load-more managers and shows whichever container isV selects. An
                        // empty result hides both containers and shows the empty message.
                        mList = (List<GoodsListModel>) msg.obj;
                        if (mList != null && mList.size() > 0) {
                            mListAll = mList;
                            mGoodsListAdater.set(mListAll);

                            srf_swipe.setRefreshing(false);
                            srf_swipe_list.setRefreshing(false);
                            mLoadMoreForListManager.refresh();
                            mLoadMoreForListManagerGri.refresh();
                            if (isV) {
                                srf_swipe.setVisibility(View.GONE);
                                srf_swipe_list.setVisibility(View.VISIBLE);
                            } else {
                                srf_swipe.setVisibility(View.VISIBLE);
                                srf_swipe_list.setVisibility(View.GONE);
                            }
                            tv_goods_null.setVisibility(View.GONE);

                        } else {
                            srf_swipe.setRefreshing(false);
                            srf_swipe_list.setRefreshing(false);
                            tv_goods_null.setVisibility(View.VISIBLE);
                            srf_swipe_list.setVisibility(View.GONE);
                            srf_swipe.setVisibility(View.GONE);
                        }
                        break;
                    // Fills the category popup with the fetched categories and passes the current
                    // category name to the adapter.
                    case 2:
                        firstList = (List<ClassificationModel>) msg.obj;
                        mAdapter.set(firstList);
                        mAdapter.setClassName(classifyName);
                        break;
                    // Only closes the progress dialog, leaving the list and refresh state
                    // unchanged.
                    case 2001:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;
                    // On a data error, stops both spinners, hides the lists and replaces the empty
                    // message with a prompt to refresh again.
                    case 5:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        srf_swipe.setRefreshing(false);
                        srf_swipe_list.setRefreshing(false);
                        tv_goods_null.setText("数据错误，请重新刷新");
                        tv_goods_null.setVisibility(View.VISIBLE);
                        srf_swipe.setVisibility(View.GONE);
                        srf_swipe_list.setVisibility(View.GONE);
                        break;
                    // Closes the progress dialog and hands over to DialogTip.exitTip.
                    case 5000:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        DialogTip.exitTip(mContext);
                        break;
                    case 20:
                        // The cart list is stored in the shared Contants.shoppingCartListModel,
                        // created here if absent, so later onResume calls can show the badge
                        // without another request.
                        List<ShoppingCartModel> slist = (List<ShoppingCartModel>) msg.obj;
                        if (Contants.shoppingCartListModel == null) {
                            ShoppingCartListModel mShoppingCartListModel = new ShoppingCartListModel();
                            Contants.shoppingCartListModel = mShoppingCartListModel;
                        }
                        Contants.shoppingCartListModel.setList(slist);
                        // The badge shows the goods count, and an empty cart hides it.
                        if (slist.size() > 0) {
                            ll_title_shopping_num.setVisibility(View.VISIBLE);
                            tv_title_shopping_num.setText(AppUtils.getShoppingCarGoodsNum() + "");
                        } else {
                            ll_title_shopping_num.setVisibility(View.GONE);
                            tv_title_shopping_num.setText("");
                        }
                        break;
                    default:
                        break;
                }
            }

        }
    };

    /**
     * A logged-in user with no cached cart triggers a cart fetch, answered by the handler's cart
     * branch. With a cached cart, the badge is updated at once. When no user is logged in, the
     * badge is left as it is.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (Contants.user != null && Contants.shoppingCartListModel == null) {
            HttpTask.myShoppingCarList(mContext, mHandler, false, Contants.user.getTokenName());
        } else if (Contants.user != null && Contants.shoppingCartListModel != null) {
            if (Contants.shoppingCartListModel.getList().size() > 0) {
                ll_title_shopping_num.setVisibility(View.VISIBLE);
                tv_title_shopping_num.setText(AppUtils.getShoppingCarGoodsNum() + "");
            } else {
                ll_title_shopping_num.setVisibility(View.GONE);
                tv_title_shopping_num.setText("");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The flag is set before super.onDestroy so that any reply still queued for mHandler is
     * ignored.
     */
    @Override
    protected void onDestroy() {
        isDestory = true;
        super.onDestroy();
    }
}
