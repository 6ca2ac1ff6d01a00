/*
 * Shows one product's detail screen with three tabs (introduction, image-text detail and
 * collocation) that share a single content container, and sends every tap through one onClick
 * switch. initChild reads the launch extras into fields, creates the three fragments, then wires
 * the views. The introduction fragment supplies the current GoodsDetailInfo and the chosen size,
 * and calls back through GoodsIntroducteListener. HttpTask requests report to mHandler, which
 * dispatches on msg.what to share, favourite, guide, cart and cart-count handling. onResume
 * refreshes the cart badge from the shared Contants.shoppingCartListModel and reconnects RongIM
 * when it is needed.
 */
package com.seltevio.catalog.ui.gooddetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.App;
import com.seltevio.catalog.activity.BaseActivity;
import com.seltevio.catalog.app.CoreHelper;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.GoodsDetailInfo;
import com.seltevio.catalog.model.ShareModel;
import com.seltevio.catalog.model.ShoppingCartListModel;
import com.seltevio.catalog.model.ShoppingCartModel;
import com.seltevio.catalog.model.ShoppingGuideModel;
import com.seltevio.catalog.model.TipModel;
import com.seltevio.catalog.sharesdk.Share;
import com.seltevio.catalog.ui.gooddetail.collocation.CollocationFragment;
import com.seltevio.catalog.ui.gooddetail.goodsintroducte.GoodsIntroducteFragment;
import com.seltevio.catalog.ui.gooddetail.goodsintroducte.GoodsIntroducteListener;
import com.seltevio.catalog.ui.gooddetail.imagetextdetail.ImageTextDetailFragment;
import com.seltevio.catalog.ui.home.MoveImage;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.GAcitvity;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Acts as the click listener for all of its own views. It also acts as the
 * GoodsIntroducteListener, so the introduction fragment can report a size choice or a cancelled
 * choice and can ask for the add-message overlay.
 */
public class GoodDetailActivity extends BaseActivity implements View.OnClickListener,GoodsIntroducteListener {

    /**
     * Created once in initFragment. They are swapped into R.id.fl_content by showFragment whenever
     * selectTitle changes tab.
     */
    private GoodsIntroducteFragment goodsIntroducteFragment;
    private ImageTextDetailFragment detailFragment;
    private CollocationFragment collocationFragment;

    /**
     * Tab label texts and their underline views. selectTitle recolours and toggles them together
     * so that exactly one tab looks active.
     */
    private TextView tvGoodsIntroducte;
    private TextView tvImageTextDetail;
    private TextView tvCollocation;
    private View divGoodsIntroducte;
    private View divImageTextDetail;
    private View divCollocation;
    /**
     * Its image is switched between the collected and not-collected drawables by updateCollect.
     */
    private ImageView ivCollect;
    /**
     * Overlay panel. showAddMessage makes it visible, and a tap on the panel itself hides it and
     * tells the fragment.
     */
    private LinearLayout llDialogGoods;
    private LinearLayout llTitleShoppingNum; // 我的购物车标题数量
    private TextView tvTitleShoppingNum; // 我的购物车标题数量
    private LinearLayout llGoodsDetailsShare;
    /**
     * Floating customer-service button. Its taps arrive through MoveImage.ClickListener rather
     * than through onClick.
     */
    private MoveImage ivCustomerService;

    /**
     * Starts at -1 so that the first selectTitle(0) passes the equality guard and actually applies
     * tab 0.
     */
    private int currentPosition = -1;

    // 产品id
    private String id;
    // 产品条形码
    private String barcode;
    // 产品货号
    private String productId;
    // 产品颜色
    private String colour;

    /**
     * Set in onDestroy and checked first in handleMessage, so any request result that arrives
     * after destruction is dropped before it can touch views.
     */
    private boolean isDestory;

    /**
     * Set only when addShopCart had to open the size picker. clickItemSize then finishes that
     * add-to-cart and clears the flag, and cancelClickSize clears it without adding.
     */
    private boolean isChooseSize = false;

    /**
     * Each overload puts only the extras it is given; initBase reads every absent key as null. For
     * example, enterActivity(ctx, "B1") leaves id, productId and colour null and sets only
     * barcode.
     */
    public static void enterActivity(Context context,String barcode){
        Intent intent = new Intent(context,GoodDetailActivity.class);
        intent.putExtra("barcode", barcode);
        context.startActivity(intent);
    }
    public static void enterActivity(Context context,String productId,String colour){
        Intent intent = new Intent(context,GoodDetailActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("colour", colour);
        context.startActivity(intent);
    }
    /**
     * Sends all three lookup extras. initBase still reads barcode, which stays null on this path.
     */
    public static void enterActivity(Context context,String id,String productId,String colour){
        Intent intent = new Intent(context,GoodDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("productId", productId);
        intent.putExtra("colour", colour);
        context.startActivity(intent);
    }

    /**
     * Returns an empty title because initTitle hides the base bar and uses the layout's own title
     * row instead.
     */
    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected int getContentRes() {
        return R.layout.user_activity_good_detail;
    }

    /**
     * The order matters. initTitle, called from initView, runs selectTitle(0), which hands
     * goodsIntroducteFragment to showFragment. initFragment must therefore run before initView, or
     * a null fragment would reach the transaction.
     */
    @Override
    protected void initChild(Bundle savedInstancte) {
        initBase();
        initFragment();
        initView();
        isDestory = false;
    }

    /**
     * getStringExtra returns null for any key that the launching overload did not put.
     */
    private void initBase() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        barcode = intent.getStringExtra("barcode");
        productId = intent.getStringExtra("productId");
        colour = intent.getStringExtra("colour");
    }

    private void initFragment() {
        goodsIntroducteFragment = GoodsIntroducteFragment.getInstance();
        detailFragment = ImageTextDetailFragment.getInstance();
        collocationFragment = CollocationFragment.getInstance();

        // Registers this activity so that clickItemSize, cancelClickSize and showAddMessage calls
        // from the fragment reach it.
        goodsIntroducteFragment.setListener(this);
    }

    private void initView() {
        initTitle();
        initAddMessage();
        ivCollect = (ImageView) findViewById(R.id.iv_collect);

        // A MoveImage tap goes straight to customService. Unlike the title customer-service
        // button, it does not check getTargetId in onClick first, because customService does that
        // check itself.
        ivCustomerService = (MoveImage) findViewById(R.id.iv_customer_service);
        ivCustomerService.setClickListener(new MoveImage.ClickListener() {
            @Override
            public void moveViewClick() {
                customService();
            }
        });
        // A long press marks the MoveImage with setLongClick(true). Returning false leaves the
        // long-click event unconsumed.
        ivCustomerService.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ivCustomerService.setLongClick(true);
                return false;
            }
        });
        llGoodsDetailsShare = (LinearLayout) findViewById(R.id.ll_goods_details_share);
        findViewById(R.id.ll_goods_details_collection).setOnClickListener(this);
        llGoodsDetailsShare.setOnClickListener(this);
        findViewById(R.id.tv_shopping_cart).setOnClickListener(this);

        // Replaces the container with the introduction fragment once more, after selectTitle(0) in
        // initTitle has already shown it.
        showFragment(goodsIntroducteFragment);
    }

    private void initAddMessage() {
        llDialogGoods = (LinearLayout) findViewById(R.id.ll_dialog_goods);
        llDialogGoods.setOnClickListener(this);
        findViewById(R.id.ll_dialog_goods_composition).setOnClickListener(this);
        findViewById(R.id.ll_dialog_goods_size).setOnClickListener(this);
        findViewById(R.id.ll_dialog_goods_buy).setOnClickListener(this);
    }

    /**
     * Hides the base bar in favour of the layout's own title row. selectTitle(0) has to come last,
     * after every tab text and divider has been looked up, because it dereferences all six.
     */
    private void initTitle() {
        bar.setVisibility(View.GONE);
        tvTitleShoppingNum = (TextView) findViewById(R.id.tv_title_shopping_num2);
        llTitleShoppingNum = (LinearLayout) findViewById(R.id.ll_title_shopping_num2);
        findViewById(R.id.ll_title_left2).setOnClickListener(this);
        findViewById(R.id.fl_title_shopping_cart2).setOnClickListener(this);
        findViewById(R.id.ll_title_customer_service2).setOnClickListener(this);
        findViewById(R.id.ll_goods_introducte).setOnClickListener(this);
        findViewById(R.id.ll_image_text_detail).setOnClickListener(this);
        findViewById(R.id.ll_collocation).setOnClickListener(this);
        tvGoodsIntroducte = (TextView) findViewById(R.id.tv_goods_introducte);
        tvImageTextDetail = (TextView) findViewById(R.id.tv_image_text_detail);
        tvCollocation = (TextView) findViewById(R.id.tv_collocation);
        divGoodsIntroducte = findViewById(R.id.div_goods_introducte);
        divImageTextDetail = findViewById(R.id.div_image_text_detail);
        divCollocation = findViewById(R.id.div_collocation);
        selectTitle(0);
    }

    /**
     * Any position other than 0 or 1 falls through to the collocation tab. Example: with
     * currentPosition 0, selectTitle(2) greys the first two labels, darkens the third, shows only
     * divCollocation, swaps in collocationFragment and stores 2. Calling selectTitle(2) again then
     * does nothing.
     */
    private void selectTitle(int position) {
        if(currentPosition != position){
            if(position == 0){
                tvGoodsIntroducte.setTextColor(CoreHelper.getColor(R.color.black2));
                tvImageTextDetail.setTextColor(CoreHelper.getColor(R.color.gray2));
                tvCollocation.setTextColor(CoreHelper.getColor(R.color.gray2));
                divGoodsIntroducte.setVisibility(View.VISIBLE);
                divImageTextDetail.setVisibility(View.INVISIBLE);
                divCollocation.setVisibility(View.INVISIBLE);
                showFragment(goodsIntroducteFragment);
            }else if(position == 1){
                tvGoodsIntroducte.setTextColor(CoreHelper.getColor(R.color.gray2));
                tvImageTextDetail.setTextColor(CoreHelper.getColor(R.color.black2));
                tvCollocation.setTextColor(CoreHelper.getColor(R.color.gray2));
                divGoodsIntroducte.setVisibility(View.INVISIBLE);
                divImageTextDetail.setVisibility(View.VISIBLE);
                divCollocation.setVisibility(View.INVISIBLE);
                showFragment(detailFragment);
            }else{
                tvGoodsIntroducte.setTextColor(CoreHelper.getColor(R.color.gray2));
                tvImageTextDetail.setTextColor(CoreHelper.getColor(R.color.gray2));
                tvCollocation.setTextColor(CoreHelper.getColor(R.color.black2));
                divGoodsIntroducte.setVisibility(View.INVISIBLE);
                divImageTextDetail.setVisibility(View.INVISIBLE);
                divCollocation.setVisibility(View.VISIBLE);
                showFragment(collocationFragment);
            }
            currentPosition = position;
        }
    }

    /**
     * Uses replace, so at most one of the three fragments sits in fl_content at a time.
     * commitAllowingStateLoss does not throw when it runs after the activity state has been saved,
     * unlike commit.
     */
    private void showFragment(Fragment fragment){
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        ft.replace(R.id.fl_content, fragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_title_left2:
                finish();
                break;
            case R.id.ll_goods_details_collection: {
                doCollection();
                break;
            }
            case R.id.ll_goods_details_share: {
                // The button stays disabled until mHandler handles 666, 5000 or -1111, each of
                // which re-enables it. Nothing is sent while no detail info has loaded yet.
                if(goodsIntroducteFragment != null && goodsIntroducteFragment.getCurrentGoodsDetailInfo() != null) {
                    llGoodsDetailsShare.setEnabled(false);
                    GoodsDetailInfo info = goodsIntroducteFragment.getCurrentGoodsDetailInfo();
                    HttpTask.singleShare(GoodDetailActivity.this, mHandler, false, info.getProductId(), info.getColour());
                }
                break;
            }
            // Hides the overlay here and lets the fragment clear its own part of the add-message
            // state.
            case R.id.ll_dialog_goods: {
                llDialogGoods.setVisibility(View.GONE);
                goodsIntroducteFragment.hideAddMessage();
                break;
            }
            case R.id.ll_dialog_goods_composition: {
                // The request is sent only when FastClick.isFastClick returns true. If no detail
                // info has loaded yet, the product id falls back to an empty string and the
                // request is still sent.
                if(FastClick.isFastClick()){
                    String compositionId = "";
                    if(goodsIntroducteFragment.getCurrentGoodsDetailInfo() != null){
                        compositionId = goodsIntroducteFragment.getCurrentGoodsDetailInfo().getProductId();
                    }
                    HttpTask.getKeep(GoodDetailActivity.this, mHandler, false, compositionId);
                }
                break;
            }
            case R.id.ll_dialog_goods_size: {
                // Same gate and the same empty-string fallback as the composition case, but this
                // one requests the size chart.
                if(FastClick.isFastClick()){
                    String compositionId = "";
                    if(goodsIntroducteFragment.getCurrentGoodsDetailInfo() != null){
                        compositionId = goodsIntroducteFragment.getCurrentGoodsDetailInfo().getProductId();
                    }
                    HttpTask.findsizeChart(GoodDetailActivity.this, mHandler, false, compositionId);
                }
                break;
            }
            case R.id.ll_dialog_goods_buy: {
                if(FastClick.isFastClick()){
                    // The shopping-guide request takes no product id, so it does not depend on the
                    // fragment's state.
                    HttpTask.findShoppingGuide(GoodDetailActivity.this, mHandler, false);
                }
                break;
            }
            case R.id.fl_title_shopping_cart2:
                // Opens the cart only when AppUtils.isLogin returns true; otherwise the tap has no
                // effect here.
                if(AppUtils.isLogin(GoodDetailActivity.this)){
                    GAcitvity.goShoppingCart(GoodDetailActivity.this);
                }
                break;
            case R.id.ll_title_customer_service2: {
                if (AppUtils.isLogin(GoodDetailActivity.this)) {
                    if (Contants.user.getTargetId() == null) {
                        final Dialog serviceErrorDialog = DialogTip.blackTip(GoodDetailActivity.this, "连接客服失败，请重新登录再试");
                        // Each tip posts its own dismissal on mHandler, so earlier tips still close.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                serviceErrorDialog.dismiss();
                            }
                        },Contants.dialogTimeShort);
                    } else {
                        // This title button opens the same customer-service chat as customService.
                        customService();
                    }
                }
                break;
            }
            case R.id.iv_customer_service:
                customService();
                break;
            case R.id.tv_shopping_cart:
                addShopCart();
                break;
            case R.id.ll_goods_introducte:
                selectTitle(0);
                break;
            case R.id.ll_image_text_detail:
                selectTitle(1);
                break;
            case R.id.ll_collocation:
                selectTitle(2);
                break;
            default:
                break;
        }
    }

    /**
     * Flow when no size is chosen: it switches to the introduction tab and asks the fragment to
     * show its size view. Only if showSizeView returns true does it set isChooseSize, so the later
     * clickItemSize can finish the add. When a size id exists, the cart request is sent at once
     * with the user's token.
     */
    private void addShopCart() {
        if (AppUtils.isLogin(GoodDetailActivity.this)) {
            if(goodsIntroducteFragment != null) {
                String sizeId = goodsIntroducteFragment.getSizeId();
                if (sizeId == null || "".equals(sizeId)) {
                    selectTitle(0);
                    if (goodsIntroducteFragment.showSizeView()) {
                        isChooseSize = true;
                    }
                } else
                    HttpTask.AddToCart(GoodDetailActivity.this, mHandler, false, sizeId, Contants.user.getTokenName());
            }
        }
    }

    /**
     * Toggles the favourite state. A product already marked isCollect is removed with
     * deleteMyGoods; otherwise it is added with productCollect. Nothing happens when the user is
     * not logged in or no detail info has loaded.
     */
    private void doCollection() {
        if (AppUtils.isLogin(GoodDetailActivity.this)) {
            String token = Contants.user.getTokenName();
            if (goodsIntroducteFragment != null) {
                GoodsDetailInfo currentGoodsDetailInfo = goodsIntroducteFragment.getCurrentGoodsDetailInfo();
                if (currentGoodsDetailInfo != null) {
                    if (currentGoodsDetailInfo.isCollect()) {
                        HttpTask.deleteMyGoods(GoodDetailActivity.this, mHandler, false, token, currentGoodsDetailInfo.getProductId());
                    } else {
                        HttpTask.productCollect(GoodDetailActivity.this, mHandler, false, token, currentGoodsDetailInfo.getProductId());
                    }
                }
            }
        }
    }

    /**
     * Called by the fragment after a size tap. It adds to the cart only when an add was pending
     * from addShopCart. A pending add that still has no size shows dialogTip instead. The flag is
     * cleared in every case, so a later size tap with nothing pending does nothing.
     */
    @Override
    public void clickItemSize() {
        if (isChooseSize) {
            if (goodsIntroducteFragment.getSizeId() == null || "".equals(goodsIntroducteFragment.getSizeId())) {
                dialogTip();
            } else {
                HttpTask.AddToCart(GoodDetailActivity.this, mHandler, false, goodsIntroducteFragment.getSizeId(), Contants.user.getTokenName());
            }
        }
        isChooseSize = false;
    }

    @Override
    public void cancelClickSize() {
        isChooseSize = false;
    }

    /**
     * Called by the fragment to show the overlay. Tapping the overlay itself hides it again in
     * onClick.
     */
    @Override
    public void showAddMessage() {
        llDialogGoods.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the single-button variant of the recommended-dialog layout, with the second button row
     * and the title hidden and a fixed prompt text. Both the button and a touch outside close it.
     */
    protected void dialogTip() {
        final Dialog dlg = new Dialog(this, R.style.dialogTheme);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_recommended, null);
        dlg.setContentView(contentView);
        dlg.show();
        dlg.setCanceledOnTouchOutside(true);
        TextView tv_upload_one = (TextView) contentView.findViewById(R.id.tv_upload_one);
        TextView tv_dialog_content = (TextView) contentView.findViewById(R.id.tv_dialog_content);
        TextView tv_dialog_title = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        LinearLayout ll_dialog_one = (LinearLayout) contentView.findViewById(R.id.ll_dialog_one);
        LinearLayout ll_dialog_two = (LinearLayout) contentView.findViewById(R.id.ll_dialog_two);
        ll_dialog_one.setVisibility(View.VISIBLE);
        ll_dialog_two.setVisibility(View.GONE);
        tv_dialog_title.setVisibility(View.GONE);
        tv_dialog_content.setText("请选择尺码，并将商品添加到你的购物车中");
        tv_upload_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
    }

    /**
     * One model is shared by the guide results in cases 9, 5 and 6. Each case sets only the list
     * or only the url before goTip, so a field set by an earlier case stays on the same object.
     */
    TipModel mTipModel = new TipModel();


    /**
     * Cart badge: with no cached cart it requests the list, and handler case 20 fills the badge
     * later. With a cached cart, visibility follows the list size while the text comes from
     * AppUtils.getShoppingCarGoodsNum. RongIM connect runs only when the status is neither
     * CONNECTED nor CONNECTING, so an attempt already in progress is not restarted.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (Contants.user != null && Contants.shoppingCartListModel == null) {
            HttpTask.myShoppingCarList(mContext, mHandler, false, Contants.user.getTokenName());
        } else if (Contants.user != null && Contants.shoppingCartListModel != null) {
            int count = Contants.shoppingCartListModel.getList().size();
            if (count > 0) {
                llTitleShoppingNum.setVisibility(View.VISIBLE);
                tvTitleShoppingNum.setText(AppUtils.getShoppingCarGoodsNum() + "");
            } else {
                llTitleShoppingNum.setVisibility(View.GONE);
                tvTitleShoppingNum.setText("");
            }
        }
        if (Contants.user != null && RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED != RongIMClient.getInstance().getCurrentConnectionStatus() && RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING != RongIMClient.getInstance().getCurrentConnectionStatus()) {
            connect();
        }
    }

    /**
     * Built with the no-argument Handler constructor while the activity is being created, so it is
     * bound to that thread's Looper and its cases may touch views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(isDestory){
                return;
            }
            switch (msg.what){
                // Shows DialogTip.exitTip and re-enables the share button that onClick disabled.
                case 5000: {
                    DialogTip.exitTip(GoodDetailActivity.this);

                    llGoodsDetailsShare.setEnabled(true);
                    break;
                }
                // Carries the share URL as a String in msg.obj.
                case 666:{
                    String shareUrl = (String) msg.obj;
                    shareSuccess(shareUrl);
                    break;
                }
                case 7:{
                    collocationSuccess();
                    break;
                }
                case 8:{
                    cancelCollocation();
                    break;
                }
                case 9:{
                    List<ShoppingGuideModel> mList = (List<ShoppingGuideModel>) msg.obj;
                    mTipModel.setList(mList);
                    GAcitvity.goTip(GoodDetailActivity.this, "购买指南", mTipModel, true);
                    break;
                }
                case 5:{
                    String elementHtml = (String) msg.obj;
                    mTipModel.setUrl(elementHtml);
                    GAcitvity.goTip(GoodDetailActivity.this, "成分和保养", mTipModel, false);
                    break;
                }
                case 6:{
                    String sizeChart = (String) msg.obj;
                    mTipModel.setUrl(sizeChart);
                    GAcitvity.goTip(GoodDetailActivity.this, "尺码指南", mTipModel, false);
                    break;
                }
                // Shows a short tip and opens the cart right away. The tip's dismissal is posted
                // on mHandler after Contants.dialogTimeShort.
                case 3:{
                    final Dialog successDialog = DialogTip.blackTip(GoodDetailActivity.this, "加入购物车成功");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            successDialog.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    GAcitvity.goShoppingCart(GoodDetailActivity.this);
                    break;
                }
                // Creates the shared cart model on first use and then stores the returned list.
                // The badge text here is list.size(); an empty list leaves the badge as it was
                // instead of hiding it.
                case 20: {
                    List<ShoppingCartModel> list = (List<ShoppingCartModel>) msg.obj;
                    if (Contants.shoppingCartListModel == null) {
                        ShoppingCartListModel mShoppingCartListModel = new ShoppingCartListModel();
                        Contants.shoppingCartListModel = mShoppingCartListModel;
                    }
                    Contants.shoppingCartListModel.setList(list);
                    if (list.size() > 0) {
                        llTitleShoppingNum.setVisibility(View.VISIBLE);
                        tvTitleShoppingNum.setText(list.size() + "");
                    }
                    break;
                }
                case -1111:
                    llGoodsDetailsShare.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the share content from the loaded product's name and image, using the same URL for
     * titleUrl, url and shareUrl. The share button is re-enabled even when no detail info is
     * present, so it never stays locked.
     */
    private void shareSuccess(String shareUrl) {
        GoodsDetailInfo goodsDetailInfo = goodsIntroducteFragment.getCurrentGoodsDetailInfo();
        if(goodsDetailInfo != null){
            ShareModel mShareModel = new ShareModel();
            mShareModel.setTitle("型录");
            mShareModel.setTitleUrl(shareUrl);
            mShareModel.setConten(goodsDetailInfo.getProductName());
            mShareModel.setUrl(shareUrl);
            mShareModel.setImg(goodsDetailInfo.getImageUrl());
            mShareModel.setComment("");
            mShareModel.setShareUrl(shareUrl);
            Share.popupWindow(GoodDetailActivity.this, mShareModel, llGoodsDetailsShare);
        }

        llGoodsDetailsShare.setEnabled(true);
    }

    /**
     * Reloads the fragment's data through initData, shows a timed tip, then sets isCollect to the
     * string "false" on the current detail info and hands it back to the fragment.
     */
    private void cancelCollocation() {
        if(goodsIntroducteFragment != null){
            goodsIntroducteFragment.initData();
        }
        final Dialog cancelDialog = DialogTip.blackTip(GoodDetailActivity.this, "取消收藏成功");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelDialog.dismiss();
            }
        },Contants.dialogTimeShort);

        GoodsDetailInfo goodsDetailInfo = goodsIntroducteFragment.getCurrentGoodsDetailInfo();
        goodsDetailInfo.setIsCollect("false");
        goodsIntroducteFragment.setCurrentGoodsDetailInfo(goodsDetailInfo);
    }

    /**
     * Mirror of cancelCollocation: the same reload and timed tip, but it marks isCollect as the
     * string "true".
     */
    private void collocationSuccess() {
        if(goodsIntroducteFragment != null){
            goodsIntroducteFragment.initData();
        }
        final Dialog dialogTip = DialogTip.blackTip(GoodDetailActivity.this, "收藏成功");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogTip.dismiss();
            }
        },Contants.dialogTimeShort);

        GoodsDetailInfo goodsDetailInfo = goodsIntroducteFragment.getCurrentGoodsDetailInfo();
        goodsDetailInfo.setIsCollect("true");
        goodsIntroducteFragment.setCurrentGoodsDetailInfo(goodsDetailInfo);
    }

    /**
     * Picks the drawable from the current detail info's isCollect. It leaves the icon unchanged
     * when the fragment or its info is null.
     */
    public void updateCollect(){
        if(goodsIntroducteFragment != null && goodsIntroducteFragment.getCurrentGoodsDetailInfo() != null){
            if(goodsIntroducteFragment.getCurrentGoodsDetailInfo().isCollect()){
                ivCollect.setImageResource(R.drawable.item_fitting_room_collectioned);
            }else{
                ivCollect.setImageResource(R.drawable.item_fitting_room_collection);
            }
        }
    }

    /**
     * Before starting the chat, resets the input extensions for CUSTOMER_SERVICE conversations to
     * the camera and image providers. The customer-service info carries only the user's nickname.
     * When getTargetId is null it shows a timed tip instead of opening the chat.
     */
    private void customService() {
        if (AppUtils.isLogin(GoodDetailActivity.this)) {
            L.i("TargetId="+Contants.user.getTargetId());
            if (Contants.user.getTargetId() == null) {
                final Dialog dialogTip = DialogTip.blackTip(GoodDetailActivity.this, "连接客服失败，请重新登录再试");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogTip.dismiss();
                    }
                }, Contants.dialogTimeShort);
            } else {
                InputProvider.ExtendProvider[] ep1 = {
                        new CameraInputProvider(RongContext.getInstance()),
                        new ImageInputProvider(RongContext.getInstance())
                };
                RongIM.resetInputExtensionProvider(Conversation.ConversationType.CUSTOMER_SERVICE, ep1);

                CSCustomServiceInfo.Builder  csBuilder = new CSCustomServiceInfo.Builder ();
                CSCustomServiceInfo csInfo = csBuilder.nickName(Contants.user.getNickname()).build();
                RongIM.getInstance().startCustomerServiceChat(GoodDetailActivity.this, Contants.user.getTargetId(), "客服", csInfo);
            }
        }
    }

    /**
     * Connects only in the process whose name equals the application package name, so other
     * processes of the app skip it. The callbacks only log the result, and nothing on this screen
     * waits for them.
     */
    private void connect() {
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(Contants.user.getRongToken(),  new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.d("LoginDoctorActivity", "--onTokenIncorrect");
                }

                @Override
                public void onSuccess(String userid) {
                    Log.d("LoginDoctorActivity", "--onSuccess" + userid);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginDoctorActivity", "--onError" + errorCode);
                }
            });
        }
    }

    /**
     * isDestory is set before super.onDestroy so that messages handled during teardown are
     * dropped. removeCallbacksAndMessages(null) removes every pending message and runnable,
     * including any tip dismissals that have not run yet.
     */
    @Override
    protected void onDestroy() {
        isDestory = true;
        super.onDestroy();
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Plain accessors for the lookup values that initBase fills from the launch Intent.
     */
    public String getId() {
        return id;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getProductId() {
        return productId;
    }

    public String getColour() {
        return colour;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }
}
