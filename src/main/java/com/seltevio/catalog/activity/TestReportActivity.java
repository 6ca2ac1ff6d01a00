/*
 * Shows one article (a test report, fashion trend, styling guide or activity, chosen by the "data"
 * intent extra) as a WebView header above a paged comment list, with a bottom bar for like,
 * collect and share. init reads the extras and calls uploadData, which passes the single handler
 * to every HttpTask request. handleMessage then switches on msg.what to fill the title and web
 * content, flip the like and collect icons, replace or append comments, or open the share popup.
 * The callbacks share pageNo, mListAll, isOpen and isLogin. initChild must run initView, then
 * setView, then init, because listeners and uploadData touch views that initView looks up.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hor.app.AppManager;
import com.hor.utils.KeyBoardUtils;
import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.BuyersShowAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.CommentsModel;
import com.seltevio.catalog.model.OneCommentsListModel;
import com.seltevio.catalog.model.ShareModel;
import com.seltevio.catalog.model.TestReportModel;
import com.seltevio.catalog.sharesdk.Share;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.GAcitvity;
import com.seltevio.catalog.utils.NoEmojiEditTextDecorator;
import com.seltevio.catalog.view.listLoadMore.LoadMoreForListManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述:测评报告
 */

public class TestReportActivity extends BaseActivity implements View.OnClickListener {

    //下拉刷新控件和ListView
    SwipeRefreshLayout srf_swipe;
    /**
     * Holds three header views from initView (web content, rating summary, comment input) ahead of
     * the comment rows, so row indexes are offset by those headers.
     */
    ListView lv_buyers_show;
    //底部分享、点赞、收藏
    ImageView img_buyers_show_share, img_buyers_show_thumb, img_buyers_show_collection;
    /**
     * Always opens the comment panel, where tapping the rating summary header toggles it.
     */
    Button bt_buyers_show_release;
    /**
     * Hidden for type 4, where the title bar's right slot carries sharing instead.
     */
    LinearLayout ll_buyers_show_bottom;
    //分享、点赞、收藏
    LinearLayout ll_buyers_show_thumb, ll_buyers_show_collection, ll_buyers_show_share;
    //显示测评人数和等级的布局,评论输入栏的布局
    LinearLayout ll_buyers_show_evaluation, ll_buyers_show_input;
    //显示测评人数和等级
    TextView tv_buyers_show_evaluation;
    /**
     * Shows the server's average star value, parsed from the starMean string.
     */
    RatingBar rb_buyers_show_evaluation;
    //商品评价ListView的headView;富文本显示的标题,窗口控件
    TextView tv_report;
    /**
     * JavaScript is enabled only once detail content arrives, but the "native" bridge is attached
     * earlier in initView.
     */
    WebView wv_report;
    //评论输入框,提交按钮,等级
    EditText et_buyers_show_input;
    Button bt_buyers_show_input;
    /**
     * Its rating is rounded up before submission, so 3.5 stars is sent as "4".
     */
    RatingBar rb_buyers_show_input;
    //评论实体类
    CommentsModel mCommentsModel;
    //评论实体类集合,评论所有实体类集合
    List<OneCommentsListModel> list, mListAll = new ArrayList<>();
    //type:首页点击更多的类型；requestId:接口调用时需要用到的id
    int type = -1;
    /**
     * pageNo is a zero-based page index kept as a string; load-more parses it and adds one, and a
     * refresh or a posted comment puts it back to "0".
     */
    String requestId = "", title = "", objectId = "", pageNo = "", content = "", starRank = "";
    //对象属性-->所处界面,用户token,分享地址
    boolean isOpen = false;
    /**
     * Read from Contants.user in init, or again in onResume after a login detour; it stays empty
     * when no user is signed in.
     */
    String token = "";
    /**
     * Copied from the detail model each time a detail message arrives.
     */
    String imgUrl = "";
    //加载更多的处理
    LoadMoreForListManager mLoadMoreForListManager;
    //确认刷新还是加载更多 true:刷新 false:加载更多
    boolean isReload = true;
    //数据实体类
    TestReportModel mTestReportModel;
    //评论的适配器
    BuyersShowAdapter mBuyersShowAdapter;
    //从登陆返回时做特殊处理
    boolean isLogin = false;
    /**
     * Set in onDestroy so that network replies arriving later are dropped instead of touching
     * released views.
     */
    private boolean isDestory = false;
    //headView的布局生成器
    LayoutInflater inflaterHead;
    /**
     * Created by the no-argument constructor while the activity is built, so it is bound to that
     * thread's looper and every case runs there, where views may be changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Without this guard, a late reply would show dialogs and update views of a finished
            // activity.
            if (isDestory) {
                return;
            }
            switch (msg.what) {
                case 777://获取分享数据失败
                    final Dialog dialogTip = DialogTip.blackTip(TestReportActivity.this, "获取分享数据失败，请检查网络后重试");
                    // This schedules this tip's own dismiss and leaves other pending messages and
                    // runnables, including an earlier tip's dismiss, in place. The same pattern is
                    // repeated for each tip below.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    break;
                case 1://显示测评报告详情
                    // Keeps the model so onClick can read its praise and collect flags and the
                    // share branch can reuse its title.
                    mTestReportModel = (TestReportModel) msg.obj;
                    title = mTestReportModel.getTitle();
                    //若有分享图片则将分享图片地址拿到
                    imgUrl = mTestReportModel.imageUrl;
                    System.out.println("imgUrl1：" + imgUrl);
                    //将标题显示在内容区域,但只做兼容之用,设置为不可见
                    tv_report.setText(title);
                    tv_report.setVisibility(View.GONE);
                    //将标题显示在导航也,并处理大小和长度
                    topTitle.setMaxEms(13);
                    topTitle.setTextSize(15);
                    topTitle.setText(title);
                    //对内容进行处理
                    String content = getJSContent(mTestReportModel.getContent());
                    //设置内容具有JS交互功能
                    wv_report.getSettings().setJavaScriptEnabled(true);
                    //设置显示
                    wv_report.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                    //显示底部点赞或者收藏的状态
                    if (mTestReportModel.isPraise()) {
                        img_buyers_show_thumb.setImageResource(R.drawable.item_hot_show_zaned);
                    } else {
                        img_buyers_show_thumb.setImageResource(R.drawable.item_hot_show_zan);
                    }
                    if (mTestReportModel.isCollect()) {
                        img_buyers_show_collection.setImageResource(R.drawable.item_fitting_room_collectioned);
                    } else {
                        img_buyers_show_collection.setImageResource(R.drawable.item_fitting_room_collection);
                    }
                    break;
                case 2://显示评论
                    mCommentsModel = (CommentsModel) msg.obj;
                    // Replaces the shown comments with this page instead of appending, which fits
                    // a first load or a pull-to-refresh.
                    list = mCommentsModel.getArrayList();
                    if (list != null && list.size() > 0) {
                        mListAll = list;
                        // While the panel is closed the rows wait in mListAll until onClick opens
                        // it and hands them to the adapter.
                        if (isOpen) {
                            mBuyersShowAdapter.set(mListAll);
                        }
                        srf_swipe.setRefreshing(false);
                        mLoadMoreForListManager.refresh();
                        tv_buyers_show_evaluation.setText(mCommentsModel.getCount());
                        if (mCommentsModel.getStarMean() != null) {
                            // Only null is screened; the value must parse as a float, for example
                            // "4.5" sets a rating of 4.5.
                            rb_buyers_show_evaluation.setRating(Float.parseFloat(mCommentsModel.getStarMean()));
                        }
                    } else {
                        srf_swipe.setRefreshing(false);
                        tv_buyers_show_evaluation.setText("（0人评论）");
                        rb_buyers_show_evaluation.setRating(0);
                    }
                    break;
                case 3:
                    final Dialog dialogTip1 = DialogTip.blackTip(TestReportActivity.this, "评论成功");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip1.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    // Clears the input and its stars only after the server accepted the comment,
                    // so a failed post keeps what the user typed.
                    et_buyers_show_input.setText("");
                    rb_buyers_show_input.setRating(0);
                    mCommentsModel = (CommentsModel) msg.obj;
                    list = mCommentsModel.getArrayList();
                    if (list != null && list.size() > 0) {
                        mListAll = list;
                        // The reply carries a fresh first page, so the page counter restarts and
                        // the next load-more asks for page 1.
                        pageNo = "0";
                        tv_buyers_show_evaluation.setText(mCommentsModel.getCount());
                        if (mCommentsModel.getStarMean() != null) {
                            rb_buyers_show_evaluation.setRating(Float.parseFloat(mCommentsModel.getStarMean()));
                        }
                        srf_swipe.setRefreshing(false);
                        mLoadMoreForListManager.refresh();
                    } else {
                        tv_buyers_show_evaluation.setText("（0人评论）");
                        rb_buyers_show_evaluation.setRating(0);
                    }
                    //刷新评论列表
                    mBuyersShowAdapter.set(mListAll);
                    break;
                case 4:
                    final Dialog dialogTip2 = DialogTip.blackTip(TestReportActivity.this, "点赞成功");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip2.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    img_buyers_show_thumb.setImageResource(R.drawable.item_hot_show_zaned);
                    // Keeps the model in step with the icon so the next tap on the like button
                    // sends the cancel request.
                    mTestReportModel.setIsPraise(true);
                    break;
                case 5:
                    final Dialog dialogTip3 = DialogTip.blackTip(TestReportActivity.this, "取消点赞成功");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip3.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    img_buyers_show_thumb.setImageResource(R.drawable.item_hot_show_zan);
                    mTestReportModel.setIsPraise(false);
                    break;
                case 6:
                    final Dialog dialogTip4 = DialogTip.blackTip(TestReportActivity.this, "收藏成功");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip4.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    img_buyers_show_collection.setImageResource(R.drawable.item_fitting_room_collectioned);
                    mTestReportModel.setIsCollect(true);
                    break;
                case 7:
                    final Dialog dialogTip5 = DialogTip.blackTip(TestReportActivity.this, "取消收藏成功");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip5.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    // Only the uncollect branch raises the shared Contants.isModify flag.
                    Contants.isModify = true;
                    img_buyers_show_collection.setImageResource(R.drawable.item_fitting_room_collection);
                    mTestReportModel.setIsCollect(false);
                    break;
                // pageNo was already advanced before this request, so after an empty page it keeps
                // that value and a further load-more asks for the page after it.
                case 500://加载更多评论处理
                    mCommentsModel = (CommentsModel) msg.obj;
                    list = mCommentsModel.getArrayList();
                    if (list == null || list.size() == 0) {
                        final Dialog dialogTip6 = DialogTip.blackTip(TestReportActivity.this, "没有更多数据了");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip6.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        isReload = false;
                        getInfo();
                    } else {
                        // Appends to the accumulated list and hands the whole list back to the
                        // adapter.
                        mListAll.addAll(list);
                        mBuyersShowAdapter.set(mListAll);
                        isReload = true;
                        getInfo();
                    }
                    break;
                case 666:
                    // Makes the share row clickable again before the popup opens.
                    ll_buyers_show_share.setClickable(true);
                    String shareUrl = (String) msg.obj;
                    ShareModel mShareModel = new ShareModel();
                    mShareModel.setTitle("型录");
                    mShareModel.setTitleUrl(shareUrl);
                    // Falls back to a fixed title when the detail has not filled one in, so the
                    // share text is never empty.
                    if (TextUtils.isEmpty(title)) {
                        title = "型录";
                    }
                    mShareModel.setConten(title);
                    mShareModel.setUrl(shareUrl);
                    System.out.println("imgUrl:" + imgUrl);
                    mShareModel.setImg("http://share.example:8080/app/static/share/images/loge.png");
                    mShareModel.setComment("");
                    mShareModel.setShareUrl(shareUrl);
                    Share.popupWindow(TestReportActivity.this, mShareModel, ll_buyers_show_share);
                    break;

                case 5001:
                    //禁言信息
                    String message;
                    // Uses the server's text when the message carries a String, and a fixed notice
                    // otherwise, including when obj is null.
                    if (msg.obj == null || !(msg.obj instanceof String)) {
                        message = "请勿再次评论";
                    } else
                        message = (String) msg.obj;
                    final Dialog dialogTip8 = DialogTip.blackTip(TestReportActivity.this, message);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip8.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    break;

                case 1031:
                    //该用户已经禁言，请联系客服解禁
                    final Dialog dialogTip7 = DialogTip.blackTip(TestReportActivity.this, "该用户已经禁言，请联系客服解禁");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip7.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    break;
                case 5000:
                    DialogTip.exitTip(mContext);
                    break;
                // Only stops the refresh spinner; the list and counters stay unchanged.
                case 2001:
                    srf_swipe.setRefreshing(false);
                    break;
            }
        }
    };

    @Override
    protected String getPageTitle() {
        return "测评报告";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_test_report;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        initView();
        setView();
        init();
        isDestory = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }

    /**
     * Adds the headers in order: web content at position 0, rating summary at 1, input panel at 2,
     * so setListViewPos(1) scrolls to the summary.
     */
    private void initView() {
        //下拉刷新控件和ListView
        srf_swipe = (SwipeRefreshLayout) findViewById(R.id.srf_swipe);
        lv_buyers_show = (ListView) findViewById(R.id.lv_buyers_show);
        //底部分享、点赞、收藏
        img_buyers_show_share = (ImageView) findViewById(R.id.img_buyers_show_share);
        img_buyers_show_thumb = (ImageView) findViewById(R.id.img_buyers_show_thumb);
        img_buyers_show_collection = (ImageView) findViewById(R.id.img_buyers_show_collection);
        bt_buyers_show_release = (Button) findViewById(R.id.bt_buyers_show_release);
        ll_buyers_show_bottom = (LinearLayout) findViewById(R.id.ll_buyers_show_bottom);
        //分享、点赞、收藏
        ll_buyers_show_thumb = (LinearLayout) findViewById(R.id.ll_buyers_show_thumb);
        ll_buyers_show_collection = (LinearLayout) findViewById(R.id.ll_buyers_show_collection);
        ll_buyers_show_share = (LinearLayout) findViewById(R.id.ll_buyers_show_share);
        //初始化ListView的headView布局
        inflaterHead = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //商品评价ListView的headView
        View layoutHead1 = inflaterHead
                .inflate(R.layout.item_list_measurement, null);
        wv_report = (WebView) layoutHead1.findViewById(R.id.wv_report);
        wv_report.setVerticalScrollBarEnabled(false);
        tv_report = (TextView) layoutHead1.findViewById(R.id.tv_report);
        WebSettings settings = wv_report.getSettings();
        // Registers the JavaScript bridge before any content loads, so scripts in the first page
        // can already reach it.
        settingWebView();
        // 设置解决自适应屏性
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        lv_buyers_show.addHeaderView(layoutHead1);

        //点击显示快捷评价栏

        View layoutHead3 = inflaterHead.inflate(R.layout.item_list_buyers_show_evaluation, null);
        ll_buyers_show_evaluation = (LinearLayout) layoutHead3
                .findViewById(R.id.ll_buyers_show_evaluation);
        tv_buyers_show_evaluation = (TextView) layoutHead3
                .findViewById(R.id.tv_buyers_show_evaluation);
        rb_buyers_show_evaluation = (RatingBar) layoutHead3
                .findViewById(R.id.rb_buyers_show_evaluation);
        lv_buyers_show.addHeaderView(layoutHead3);

        View layoutHead4 = inflaterHead.inflate(R.layout.item_list_buyers_show_input, null);
        et_buyers_show_input = (EditText) layoutHead4
                .findViewById(R.id.et_buyers_show_input);
        rb_buyers_show_input = (RatingBar) layoutHead4
                .findViewById(R.id.rb_buyers_show_input);
        bt_buyers_show_input = (Button) layoutHead4
                .findViewById(R.id.bt_buyers_show_input);
        ll_buyers_show_input = (LinearLayout) layoutHead4.findViewById(R.id.ll_buyers_show_input);
        //调用没有表情功能
        NoEmojiEditTextDecorator.parse(et_buyers_show_input, mContext);
        lv_buyers_show.addHeaderView(layoutHead4);

    }

    /**
     * One listener, this activity, serves every clickable view; onClick tells them apart by view
     * id.
     */
    private void setView() {

        bt_buyers_show_release.setOnClickListener(this);
        ll_buyers_show_evaluation.setOnClickListener(this);
        bt_buyers_show_input.setOnClickListener(this);
        ll_buyers_show_thumb.setOnClickListener(this);
        ll_buyers_show_collection.setOnClickListener(this);
        ll_buyers_show_share.setOnClickListener(this);
        topLeftImageView.setOnClickListener(this);
    }

    private void init() {
        // The "data" extra picks the content type and "id" is the key for all detail, comment,
        // like, collect and share requests.
        type = getIntent().getIntExtra("data", -1);
        requestId = getIntent().getStringExtra("id");
        // On first creation isLogin is false, so the current user's token is used if one exists,
        // otherwise token stays empty.
        if (Contants.user != null && !isLogin) {
            token = Contants.user.getTokenName();
            Log.e("TestReportActivity", "user: " + Contants.user.getNickname());
        }
        uploadData();

        // list is usually still null here, so rows only appear once a later call to
        // mBuyersShowAdapter.set supplies them.
        mBuyersShowAdapter = new BuyersShowAdapter(mContext, list);
        lv_buyers_show.setAdapter(mBuyersShowAdapter);
        lv_buyers_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                L.i("position=" + position);
            }
        });
        mLoadMoreForListManager = new LoadMoreForListManager(mContext,
                lv_buyers_show, new com.hor.utils.Callback() {

            @Override
            public void run(Object data) {
                // Requests the next page of 10 only while the panel is open; for example pageNo
                // "0" becomes "1" before the call, so pageNo must already hold a number.
                if (isOpen) {
                    int pageid = Integer.parseInt(pageNo);
                    pageid = pageid + 1;
                    pageNo = pageid + "";
                    HttpTask.commentList(mContext, handler, false, requestId, pageNo, "10");
                } else {
                    mLoadMoreForListManager.refresh();
                }
            }
        });

        srf_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                srf_swipe.setRefreshing(true);
                pageNo = "0";
                HttpTask.commentList(mContext, handler, false, requestId, pageNo, "10");
            }
        });
    }

    /**
     * Tells the load-more manager how to hide its loading view: true after data came back, false
     * when the server had no more.
     */
    public void getInfo() {
        if (isReload) {
            mLoadMoreForListManager.noticeHideLoadView(true);// 刷新
        } else {
            mLoadMoreForListManager.noticeHideLoadView(false);
        }

    }

    /**
     * Wraps the server HTML fragment in a full page whose CSS forces images to full width with
     * automatic height and strips side margins and padding, so the content fits the WebView; a
     * null content is joined in as the text "null".
     */
    public String getJSContent(String content) {

        String html = "<html>";
        html += "<head><style>*{margin-left:0;margin-right:0;padding-left:0;padding-right:0;}img{width:100%!important;height:auto !important;margin:0 !important;padding:0 !important;}p{padding:0 !important;margin-left:0 !important;margin-right:0 !important;}p *{padding:0 !important;margin:0 !important;position:relative !important;}</style></head>";
        html += "<body>"
                + "<div id=\"small\" class=\"main\"style=\"color:#676767\" style=\"width:device-width\" type = \"application/x-shockwave-flash\">"
                + content + "</div></body></html>";
        return html;
    }

    /**
     * 设置ListView位置
     */
    private void setListViewPos(int pos) {
        // Position 1 is the rating summary header, since the web content header sits at 0.
        lv_buyers_show.setSelection(pos);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_buyers_show_release:
                isOpen = true;
                ll_buyers_show_input.setVisibility(View.VISIBLE);
                mBuyersShowAdapter.set(mListAll);
                setListViewPos(1);
                break;
            case R.id.ll_buyers_show_evaluation:
                //控制键盘显示
                if (!isOpen) {
                    isOpen = true;
                    ll_buyers_show_input.setVisibility(View.VISIBLE);
                    mBuyersShowAdapter.set(mListAll);
                    setListViewPos(1);
                } else {
                    setListViewPos(1);
                    isOpen = false;
                    ll_buyers_show_input.setVisibility(View.GONE);
                    mBuyersShowAdapter.set(null);
                }
                break;
            case R.id.bt_buyers_show_input:
                // With no login the tap ends here; isLogin makes onResume reload with the new
                // token once the user returns.
                if (!AppUtils.isLogin(TestReportActivity.this)) {
                    isLogin = true;
                    return;
                }
                content = et_buyers_show_input.getText().toString().trim();
                // Math.ceil turns a half-star rating into the next whole number, for example 2.5
                // becomes "3", and an untouched bar sends "0".
                starRank = (int) Math.ceil(rb_buyers_show_input.getRating()) + "";
                if ("".equals(content)) {
                    final Dialog dialogTip7 = DialogTip.blackTip(this, "评论内容不能为空");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip7.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                } else {
                    // Reads the token straight from Contants.user rather than from the token
                    // field; the reply clears the input in case 3.
                    HttpTask.clickComment(mContext, handler, false, Contants.user.getTokenName(), requestId, content,
                            starRank);
                }
                break;
            case R.id.ll_buyers_show_thumb:
                if (!AppUtils.isLogin(TestReportActivity.this)) {
                    isLogin = true;
                    return;
                }
                if (isNotQuickClick(ll_buyers_show_thumb)) {
                    // The choice follows the model's praise flag, which cases 4 and 5 flip on
                    // success, so repeated taps alternate between like and unlike.
                    if (mTestReportModel != null && !mTestReportModel.isPraise()) {
                        HttpTask.clickPraise(mContext, handler, false, token, requestId);
                    } else {
                        HttpTask.cancelPraise(mContext, handler, false, token, requestId);
                    }
                }
                break;
            case R.id.ll_buyers_show_collection:
                if (!AppUtils.isLogin(TestReportActivity.this)) {
                    isLogin = true;
                    return;
                }
                // Same pattern as the like button, using the collect flag that cases 6 and 7 keep
                // current.
                if (mTestReportModel != null && !mTestReportModel.isCollect()) {
                    HttpTask.clickCollect(mContext, handler, false, token, requestId);
                } else {
                    HttpTask.cancelCollect(mContext, handler, false, token, requestId);
                }
                break;
            case R.id.ll_buyers_show_share:
                if (FastClick.isFastClick()) {
                    // Requests a share URL only when FastClick.isFastClick() returns true; case
                    // 666 of the handler builds the popup from a URL string.
                    HttpTask.returnShareString(mContext, handler, false, requestId);
                }
                break;
            case R.id.ll_base_back://返回键
                String str;
                // Types 2, 3 and 4 send "four" to the main screen and every other type sends
                // "three"; if AppManager's getData() is above 2 the screen just closes, otherwise
                // it opens the main screen first.
                if (type == 2 || type == 3 || type == 4) {
                    str = "four";
                } else {
                    str = "three";
                }
                if (AppManager.getInstance().getData() > 2) {
                    KeyBoardUtils.closeKeybord(et_buyers_show_input,
                            mContext);
                    finish();
                } else {
                    GAcitvity.goMain(mContext, true, str);
                    finish();
                }
                break;
            case R.id.ll_title_customer_service:
                // For type 4, uploadData turns the title bar's customer-service slot into a share
                // button, which leads here.
                HttpTask.returnShareString(mContext, handler, false, requestId);
                break;
            default:
                break;
        }
    }

    /**
     * Types 1 to 3 each request their detail and comment page 0 with a size of "10"; type 4
     * requests only the activity detail and hides the like, collect, rating and bottom controls.
     * onResume calls this again after a login so both requests carry the new token.
     */
    private void uploadData() {
        // 根据type和id请求数据：1测评报告详情，2时尚趋势，3装扮指南，4活动
        switch (type) {
            case 1:
                HttpTask.evaluateDetails(mContext, handler, false, requestId, token);
                objectId = "5";
                pageNo = "0";
                HttpTask.commentList(mContext, handler, true, requestId, pageNo, "10");
                // Report pages only offer the like button, not collect.
                img_buyers_show_collection.setVisibility(View.GONE);
                topTitle.setText("测评报告");
                break;
            case 2:
                HttpTask.getFashionTrendById(mContext, handler, false, requestId, token);
                objectId = "2";
                pageNo = "0";
                HttpTask.commentList(mContext, handler, true, requestId, pageNo, "10");
                topTitle.setText("时尚趋势");
                break;
            case 3:
                HttpTask.getPrimpById(mContext, handler, false, requestId, token);
                objectId = "3";
                pageNo = "0";
                HttpTask.commentList(mContext, handler, true, requestId, pageNo, "10");
                topTitle.setText("装扮指南");
                break;
            case 4:
                HttpTask.getActivityById(mContext, handler, true, requestId, token);
                img_buyers_show_thumb.setVisibility(View.GONE);

                img_buyers_show_collection.setVisibility(View.GONE);
                ll_buyers_show_evaluation.setVisibility(View.GONE);
                ll_buyers_show_bottom.setVisibility(View.GONE);
                ll_base_title_right.setVisibility(View.VISIBLE);

                fl_title_shopping_cart.setVisibility(View.GONE);
                ll_title_customer_service.setVisibility(View.VISIBLE);
                img_title_customer_service.setImageResource(R.drawable.item_share);
                ll_title_customer_service.setOnClickListener(this);
                topTitle.setText("活动");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bn = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String str;
            if (type == 2 || type == 3 || type == 4) {
                str = "four";
            } else {
                str = "three";
            }
            if (AppManager.getInstance().getData() > 2) {
                KeyBoardUtils.closeKeybord(et_buyers_show_input,
                        mContext);
                finish();
            } else {
                GAcitvity.goMain(mContext, true, str);
                finish();
            }
        } else {
            bn = super.onKeyDown(keyCode, event);
        }
        return bn;
    }

    private void settingWebView() {
        // Exposes the bridge to page scripts as window.native; only methods marked
        // @JavascriptInterface can be called from the page.
        wv_report.addJavascriptInterface(new WebToAndroid(), "native");
    }

    /**
     * calculateForJS opens the product detail screen for a non-empty id that the page script
     * passes in; WebView calls bridge methods on its own background thread, not the UI thread.
     */
    class WebToAndroid {
        @JavascriptInterface
        public void calculateForJS(String id) {
            if (!TextUtils.isEmpty(id)) {
                GoodDetailActivity.enterActivity(TestReportActivity.this, id);
            }
        }
    }

    @Override
    protected void onResume() {
        // Finishes the login detour: when a user now exists and isLogin was set, it clears the
        // flag, reads the fresh token and re-sends the page requests.
        super.onResume();
        MobclickAgent.onResume(this);
        if (Contants.user != null && isLogin) {
            isLogin = false;
            token = Contants.user.getTokenName();
            uploadData();
        }
    }

    @Override
    public void onPause() {
        // Pairs with MobclickAgent.onResume so the analytics library can record how long this page
        // stays in front.
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
