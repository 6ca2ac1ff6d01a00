/*
 * Shows one product's colours, sizes, prices, banner and best coupon inside the goods details
 * screen, and keeps the host activity's colour, product and size in step. Setup reads barcode,
 * colour and product id from the host, then requests the colour list and, for a logged-in user,
 * the coupon list; both replies come back through mHandler. Picking a colour runs selectImage,
 * which reloads the size list, requests that colour's banner, finds a default size and recomputes
 * prices and the coupon tip. Picking a size in the panel goes through onItemClick and updates the
 * label, price and coupon in that order, because the coupon choice depends on mPrice.
 */
package com.seltevio.catalog.ui.gooddetail.goodsintroducte;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendabex.ljh.utils.ImageLoader;
import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.FittingRoomActivity;
import com.seltevio.catalog.app.CoreHelper;
import com.seltevio.catalog.base.GlideImageLoader;
import com.seltevio.catalog.base.RecyclerViewItemClickListener;
import com.seltevio.catalog.fragment.BaseFragment;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.model.CouponsModel;
import com.seltevio.catalog.model.GoodsDetailBannerInfo;
import com.seltevio.catalog.model.GoodsDetailInfo;
import com.seltevio.catalog.model.GoodsDetailSizeInfo;
import com.seltevio.catalog.model.TipModel;
import com.seltevio.catalog.ui.gooddetail.GoodBannerView;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.seltevio.catalog.utils.Arith;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.GAcitvity;
import com.seltevio.catalog.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述: <商品详情界面详情/>
 */
public class GoodsIntroducteFragment extends BaseFragment implements RecyclerViewItemClickListener, View.OnClickListener {
    private TextView tvGoodName, tvSize, tvFittingRoom, tvCoupon, tvCouponName, tvOriginalPrice, tvPrice;//尺码
    private LinearLayout llContent;
    private List<GoodsDetailBannerInfo> bannerInfoList;
    private GoodBannerView bannerView;
    private List<GoodsDetailInfo> goodsDetailInfos;//商品详情
    private View sizeView;
    /**
     * The colour being shown; null until the first detail reply unless set through
     * setCurrentGoodsDetailInfo.
     */
    private GoodsDetailInfo currentGoodsDetailInfo;
    /**
     * Chosen or default size of the current colour; null means no size, so the price label falls
     * back to mPrice and the fitting room gets an empty size id.
     */
    private GoodsDetailSizeInfo currentSizeInfo;
    private SizeAdapter sizeAdapter;

    private List<CouponsModel> couponsModelList;// 优惠券
    private CouponsModel selectCouponsModel;// 选中茶树需要显示的优惠券;
    /**
     * Sales price of the last size that had one, parsed from its string; 0.0 before any, and not
     * cleared when a later size has none, yet coupon eligibility is judged against it.
     */
    private double mPrice;
    /**
     * Face value of the last coupon chosen; it is not reset when no coupon qualifies later.
     */
    private double freePriceNumber;
    /**
     * Token of the logged-in user; stays empty for guests and is sent as is with the detail
     * request.
     */
    private String tokenNmae = "";
    /**
     * These three are filled from GoodDetailActivity in initBaseData and stay empty when the
     * fragment sits in another activity.
     */
    private String barcode = "";
    private String productId = "";
    private String colour = "";
    /**
     * Id of the size shown in tvSize, kept in step by updateSizeView and empty when none; read
     * through getSizeId.
     */
    private String sizeId = "";

    /**
     * Reused for every size guide page; only its url changes.
     */
    TipModel mTipModel = new TipModel();

    /**
     * Built in the same order as goodsDetailInfos, so index i in one matches index i in the other.
     */
    private List<ImageView> imageViewList;
    /**
     * Set in onDestroyView so late handler messages are dropped; initView clears it again for a
     * new view.
     */
    private boolean isDestory;

    private LinearLayout llGoodsDetailsMsg;// 添加消息
    private ImageView imgGoodsDetailsAdd;// 添加消息

    /**
     * Optional; each call site in this fragment checks it for null.
     */
    private GoodsIntroducteListener listener;

    public static GoodsIntroducteFragment getInstance() {
        return new GoodsIntroducteFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_gd_introducte;
    }

    @Override
    protected void initBaseData() {

        // With any other host the requests go out with empty barcode, product id and colour.
        Activity activity = getActivity();
        if (activity != null && activity instanceof GoodDetailActivity) {
            GoodDetailActivity goodDetailActivity = (GoodDetailActivity) activity;
            barcode = goodDetailActivity.getBarcode();
            productId = goodDetailActivity.getProductId();
            colour = goodDetailActivity.getColour();
        }

    }

    @Override
    protected void initView() {

        isDestory = false;

        initBanner();//设置商品banner
        initSizeView();
        tvGoodName = rootView.findViewById(R.id.tv_good_name);//商品名称
        tvSize = rootView.findViewById(R.id.tv_size);//尺寸
        llContent = rootView.findViewById(R.id.ll_content);//内容
        tvFittingRoom = rootView.findViewById(R.id.tv_fitting_room);//试衣间
        tvCoupon = rootView.findViewById(R.id.tv_coupon);//优惠券
        tvCouponName = rootView.findViewById(R.id.tv_coupon_name);//优惠券名称
        tvOriginalPrice = rootView.findViewById(R.id.tv_original_price);//原价
        tvOriginalPrice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvOriginalPrice.getPaint().setAntiAlias(true);//抗锯齿
        // This call replaces the flags set two lines up, so the original price ends up
        // anti-aliased and struck through; the underline does not stay.
        tvOriginalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        tvPrice = rootView.findViewById(R.id.tv_price);//价格

        tvSize.setOnClickListener(this);
        tvFittingRoom.setOnClickListener(this);

        // 添加信息
        initAddMessge();

        // Must run after every view is bound, since the replies land in mHandler and touch these
        // views.
        initData();

    }

    private void initAddMessge() {
        llGoodsDetailsMsg = rootView.findViewById(R.id.ll_goods_details_msg);
        llGoodsDetailsMsg.setOnClickListener(this);
        imgGoodsDetailsAdd = rootView.findViewById(R.id.img_goods_details_add);// 添加消息
    }

    private void initSizeView() {
        sizeView = rootView.findViewById(R.id.size_view);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment is the adapter's click listener, so size rows and both footer buttons
        // arrive in onItemClick.
        sizeAdapter = new SizeAdapter(getActivity(), this);
        recyclerView.setAdapter(sizeAdapter);
    }

    /**
     * Public so the host can reload; each call sends the requests again and the replies replace
     * the colour list and the coupon list.
     */
    public void initData() {
        // 获取商品详情数据
        if (Contants.user != null) {
            tokenNmae = Contants.user.getTokenName();
        }
        // 根据商品获取商品的颜色 各种尺码
        HttpTask2.getGoodsDetailInfo(getActivity(), mHandler, tokenNmae, barcode, colour, productId, false);

        // The colour list reply arrives as message 3; the coupon reply, when requested, as message
        // 1.
        initCoupons();
    }


    /**
     * 优惠券
     */
    private void initCoupons() {
        // Guests get no coupon request, so couponsModelList stays null and setCouponTip hides the
        // coupon labels.
        if (Contants.user != null) {
            HttpTask.findMyList(getActivity(), mHandler, false, Contants.user.getTokenName(), "0", "30", true);
        }
    }

    //初始化banner
    private void initBanner() {
        bannerView = rootView.findViewById(R.id.banner);
        bannerView.setImageLoader(new GlideImageLoader());
        bannerView.setBannerStyle(1);

        bannerView.setIndicatorGravity(6);//BannerConfig.CENTER
        //设置是否允许手动滑动轮播图
        bannerView.setViewPagerIsScroll(true);
        // With autoplay off the banner moves only when swiped.
        bannerView.isAutoPlay(false);
    }

    //设置底部商品详情的图片
    private void initImageLayoutContent() {
        // Rebuilt from scratch on each detail reply, so old thumbnails and the old imageViewList
        // are dropped.
        llContent.removeAllViews();
        ImageView imageView;
        imageViewList = new ArrayList<>();
        for (final GoodsDetailInfo info : goodsDetailInfos) {
            imageView = new ImageView(getActivity());
            // Each thumbnail starts at 33x43 dp with a 4 dp left gap; selectImage then resizes
            // every one of them.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(33), ScreenUtils.dip2px(43));
            layoutParams.setMargins(ScreenUtils.dip2px(4), 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            ImageLoader.with(getActivity(), imageView, info.getImageUrl());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectImage runs first so that currentSizeInfo already holds the new
                    // colour's default size when updateActivityData copies its id.
                    selectImage(info, false);
                    updateActivityData(info);
                }
            });
            llContent.addView(imageView);
            imageViewList.add(imageView);
        }
        // init is true so the sizes are drawn even though currentGoodsDetailInfo already equals
        // this entry.
        selectImage(currentGoodsDetailInfo, true);
    }


    private void selectImage(GoodsDetailInfo currentInfo, boolean init) {
        // Tapping the colour already shown does nothing here; init forces the redraw for the first
        // build.
        if (currentInfo != currentGoodsDetailInfo || init) {
            currentGoodsDetailInfo = currentInfo;
        } else {
            return;
        }

        ImageView imageView;
        // Example: with three colours and the second chosen, the second thumbnail gets 39x49 dp
        // and the other two 27x34 dp; the params are changed in place.
        for (int i = 0; i < goodsDetailInfos.size(); i++) {
            GoodsDetailInfo info = goodsDetailInfos.get(i);
            imageView = imageViewList.get(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (currentInfo == info) {
                layoutParams.width = ScreenUtils.dip2px(39);
                layoutParams.height = ScreenUtils.dip2px(49);
            } else {
                layoutParams.width = ScreenUtils.dip2px(27);
                layoutParams.height = ScreenUtils.dip2px(34);
            }
        }
        // setData clears the adapter's tick, so no old position stays marked among the new
        // colour's sizes.
        sizeAdapter.setData(currentGoodsDetailInfo.getSize());
        updateView();
    }

    private void updateActivityData(GoodsDetailInfo selectInfo) {
        Activity activity = getActivity();
        // Only a GoodDetailActivity host is updated; when no size matched, its id is left as it
        // was.
        if (activity != null && activity instanceof GoodDetailActivity) {
            GoodDetailActivity goodDetailActivity = (GoodDetailActivity) activity;
            goodDetailActivity.setColour(selectInfo.getColour());
            if (currentSizeInfo != null) {
                goodDetailActivity.setId(currentSizeInfo.getId());
            }
            goodDetailActivity.setProductId(selectInfo.getProductId());
        }
    }

    //更新 产品的详细信息
    private void updateView() {
        // Order matters: findDefaultSize sets currentSizeInfo and mPrice before setCouponTip
        // judges coupons against mPrice; the banner reply comes back later as message 4.
        tvGoodName.setText(currentGoodsDetailInfo.getProductName());//商品名称
        // 获取最底部的banner 很多
        HttpTask2.getProductBannnerInfo(getActivity(), mHandler, currentGoodsDetailInfo.getProductId(), currentGoodsDetailInfo.getColour(), false);
        // 查找默认尺码,之外还进行价格和尺码显示
        findDefaultSize();
        // 查找最优的优惠券,与price 是有关联的
        setCouponTip();
    }


    /**
     * Runs at the end of each coupon pick. With no size it shows only mPrice, which may still hold
     * an earlier size's price or 0.0; with a size it shows the same layout as updatePriceView but
     * does not reparse mPrice.
     */
    private void updatePrice() {
        if (currentSizeInfo == null) {
            tvOriginalPrice.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText("¥" + CoreHelper.subZeroAndDot(mPrice + ""));
        } else {
            // Plain string compare: tag "199" and sales "199" show one plain ¥ label, while "199"
            // and "199.00" count as different and show both labels.
            if (currentSizeInfo.getTagPrice().equals(currentSizeInfo.getSalesPrice())) {
                tvPrice.setVisibility(View.GONE);
                tvOriginalPrice.getPaint().setFlags(0);
                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.setText("¥" + CoreHelper.subZeroAndDot(currentSizeInfo.getTagPrice()));
            } else {
                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                tvOriginalPrice.getPaint().setAntiAlias(true);//抗锯齿
                tvOriginalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

                tvOriginalPrice.setText("¥" + CoreHelper.subZeroAndDot(currentSizeInfo.getTagPrice()));
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText("¥" + CoreHelper.subZeroAndDot(mPrice + ""));
            }
        }
    }

    //调整优惠券显示
    private void showHideCoupon(boolean show) {
        // INVISIBLE, not GONE, so the coupon row keeps its space when no coupon applies.
        if (show) {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCouponName.setVisibility(View.VISIBLE);
        } else {
            tvCoupon.setVisibility(View.INVISIBLE);
            tvCouponName.setVisibility(View.INVISIBLE);
        }
    }


    //查找默认的尺码
    private void findDefaultSize() {
        // The loop does not break, so the last matching size wins. If nothing matches, no size is
        // set: a size of the earlier colour is not kept.
        currentSizeInfo = null;
        // Shows the 尺码 placeholder and clears sizeId before the search.
        updateSizeView();
        // The search runs only when the colour has a check barcode, or both a colour and a product
        // id; otherwise no size is chosen and only the price refresh below runs.
        if (!TextUtils.isEmpty(currentGoodsDetailInfo.getCheckBarcode()) ||
                (!TextUtils.isEmpty(currentGoodsDetailInfo.getColour()) && !TextUtils.isEmpty(currentGoodsDetailInfo.getProductId()))) {
            List<GoodsDetailSizeInfo> sizeList = currentGoodsDetailInfo.getSize();
            for (GoodsDetailSizeInfo info : sizeList) {
                // A size matches on the check barcode, or on the same colour and product id as the
                // colour entry.
                if ((!TextUtils.isEmpty(currentGoodsDetailInfo.getCheckBarcode()) && currentGoodsDetailInfo.getCheckBarcode().equals(info.getBarcode()))
                        || (currentGoodsDetailInfo.getColour().equals(info.getColour()) && currentGoodsDetailInfo.getProductId().equals(info.getProductId()))) {
                    currentSizeInfo = info;
                }
            }
            // Only a single-size colour shows the matched size and sets sizeId; with several sizes
            // the label stays 尺码 and sizeId empty while currentSizeInfo still drives the price.
            if (sizeList != null && sizeList.size() == 1) {
                updateSizeView();
            } else {
                tvSize.setText("尺码");
            }
        }
        // Runs even when no search took place; it changes nothing unless a size with a sales price
        // is set.
        updatePriceView();
    }

    /**
     * Unlike updatePrice, this parses the size's sales price into mPrice, so it must run before
     * setCouponTip; with no size or an empty sales price it leaves labels and mPrice as they are.
     */
    private void updatePriceView() {
        // 需要进行价格变动
        if (currentSizeInfo != null && !TextUtils.isEmpty(currentSizeInfo.getSalesPrice())) {
            mPrice = Double.parseDouble(currentSizeInfo.getSalesPrice());
            // Example: tag 199 and sales 159 set mPrice to 159.0, strike through the tag price and
            // show the sales price beside it.
            if (currentSizeInfo.getTagPrice().equals(currentSizeInfo.getSalesPrice())) {
                tvPrice.setVisibility(View.GONE);
                tvOriginalPrice.getPaint().setFlags(0);
                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.setText("¥" + CoreHelper.subZeroAndDot(currentSizeInfo.getTagPrice()));
            } else {
                tvOriginalPrice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                tvOriginalPrice.getPaint().setAntiAlias(true);//抗锯齿
                tvOriginalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

                tvOriginalPrice.setText("¥" + CoreHelper.subZeroAndDot(currentSizeInfo.getTagPrice()));
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText("¥" + CoreHelper.subZeroAndDot(mPrice + ""));
            }
        }
    }

    private void updateBannerView() {
        // Null until the first banner reply; a reply with a null list leaves the old banner on
        // screen.
        if (bannerInfoList != null) {
            bannerView.update(bannerInfoList);
        }
    }

    @Override
    public void onItemClick(View view, int pos, Object o) {
        // Footer buttons send a null item, so they are told apart from size rows by view id; every
        // branch closes the size panel.
        if (view.getId() == R.id.ll_size) {
            sizeView.setVisibility(View.GONE);
        } else if (view.getId() == R.id.ll_size_guide) {// 尺码指南
            sizeView.setVisibility(View.GONE);
            // The chart request goes out only when FastClick.isFastClick() returns true and a
            // colour is loaded; its url comes back as message 6.
            if (FastClick.isFastClick() && currentGoodsDetailInfo != null) {
                String productId = currentGoodsDetailInfo.getProductId();
                HttpTask.findsizeChart(getContext(), mHandler, false, productId);
            }
        } else {
            sizeView.setVisibility(View.GONE);
            // Only size rows reach here, and their item is the GoodsDetailSizeInfo of that row.
            currentSizeInfo = (GoodsDetailSizeInfo) o;
            updateSizeView();
            updatePriceView();
            setCouponTip();
        }

        // Called for every branch, the footer buttons included.
        if (listener != null) {
            listener.clickItemSize();
        }

    }

    /**
     * 更新尺码显示
     */
    private void updateSizeView() {
        String text = "";
        // Example: no size gives 尺码; an empty size string gives an empty label; a size with
        // letters shows what Arith.findLetter returns for it; any other size shows as is.
        if (currentSizeInfo == null) {
            text = "尺码";
        } else if (!TextUtils.isEmpty(currentSizeInfo.getSize())) {
            if (Arith.isLetter(currentSizeInfo.getSize())) {
                text = Arith.findLetter(currentSizeInfo.getSize());
            } else {
                text = currentSizeInfo.getSize();
            }
        }
        tvSize.setText(text);
        if (currentSizeInfo == null) {
            sizeId = "";
        } else {
            sizeId = currentSizeInfo.getId();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Notifies the host, then hides the strip; hideAddMessage shows it again.
            case R.id.ll_goods_details_msg://隐藏添加信息
                if (listener != null) {
                    listener.showAddMessage();
                }
                llGoodsDetailsMsg.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_size:
                showSizeView();
                break;
            case R.id.tv_fitting_room:
                // Needs a loaded colour; passes an empty size id when no size is chosen.
                FittingRoomActivity.enterActivity(getActivity(), currentGoodsDetailInfo.getSceneId(), currentGoodsDetailInfo.getClassifyId(), currentSizeInfo == null ? "" : currentSizeInfo.getId());
                break;
        }
    }

    /**
     * Opens the size panel unless the label reads 均码 and tells the caller whether it opened; a
     * colour whose label reads 均码 returns false and the panel stays shut.
     */
    public boolean showSizeView() {
        boolean isShow = false;
        if (!"均码".equals(tvSize.getText().toString())) {
            sizeView.setVisibility(View.VISIBLE);
            isShow = true;
        }
        return isShow;
    }

    // 设置优惠券提示信息
    private void setCouponTip() {
        // Reset first so a coupon that no longer qualifies, for example after a cheaper size is
        // picked, is not kept.
        selectCouponsModel = null;
        if (couponsModelList != null && couponsModelList.size() > 0) {
            for (CouponsModel couponsModel : couponsModelList) {
                // startDate holds the parsed pastDate, used as the end of the valid window, and
                // startDate1 the parsed start date; both use the yyyy-MM-dd pattern and are
                // compared with Arith.getInTime().
                long startDate = Arith.getStringToDate(couponsModel.getPastDate(), "yyyy-MM-dd");
                long startDate1 = Arith.getStringToDate(couponsModel.getStartDate(), "yyyy-MM-dd");
                long oldTimes = Arith.getInTime();
                // A coupon qualifies when now lies between its start and past dates, both
                // inclusive, and its condition is at most mPrice; the highest face value wins and
                // ties keep the earlier one. Example: mPrice 159 with condition/value pairs
                // 100/10, 150/20 and 200/50 picks 150/20.
                if (startDate >= oldTimes && startDate1 <= oldTimes && Double.parseDouble(couponsModel.getCondition()) <= mPrice) {
                    if (selectCouponsModel != null) {
                        if (Double.parseDouble(selectCouponsModel.getFaceValue()) < Double.parseDouble(couponsModel.getFaceValue())) {
                            selectCouponsModel = couponsModel;
                        }
                    } else {
                        selectCouponsModel = couponsModel;
                    }
                }
            }
        }

        if (selectCouponsModel != null) {
            // 存在优惠券显示优惠券
            showHideCoupon(true);
            tvCouponName.setText(selectCouponsModel.getDiscountName());
            if (!TextUtils.isEmpty(selectCouponsModel.getFaceValue())) {
                freePriceNumber = Double.parseDouble(selectCouponsModel.getFaceValue());
            }
        } else {
            showHideCoupon(false);
        }

        // Price labels are refreshed last, whether or not a coupon was found.
        updatePrice();

    }

    @Override
    public void onDestroyView() {
        // isDestory covers replies posted after this point; removeCallbacksAndMessages drops those
        // already queued.
        isDestory = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Makes the message strip visible again after the click in onClick hid it.
     */
    public void hideAddMessage() {
        llGoodsDetailsMsg.setVisibility(View.VISIBLE);
    }

    public GoodsDetailInfo getCurrentGoodsDetailInfo() {
        return currentGoodsDetailInfo;
    }

    /**
     * Only stores the value; no view is refreshed. If set before the detail reply and the colour
     * matches nothing, the handler keeps this value instead of taking the first entry.
     */
    public void setCurrentGoodsDetailInfo(GoodsDetailInfo currentGoodsDetailInfo) {
        this.currentGoodsDetailInfo = currentGoodsDetailInfo;
    }

    public String getSizeId() {
        return sizeId;
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; each request posts its reply
     * here and msg.what picks the branch.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestory) {
                // 说明页面已经销毁了
                return;
            }
            if (msg.what == 3) {
                goodsDetailInfos = (List<GoodsDetailInfo>) msg.obj;
                if (goodsDetailInfos != null && goodsDetailInfos.size() > 0) {
                    // 基于colour 寻找对应的商品颜色
                    if (goodsDetailInfos != null) {
                        // With no colour from the host the first entry is used; otherwise the last
                        // entry with that colour wins, since the loop does not stop at a match.
                        if (TextUtils.isEmpty(colour)) {
                            // 说明没有传颜色，则需要进行初始化
                            currentGoodsDetailInfo = goodsDetailInfos.get(0);
                        } else {
                            for (GoodsDetailInfo info : goodsDetailInfos) {
                                if (colour.equals(info.getColour())) {
                                    currentGoodsDetailInfo = info;
                                }
                            }
                        }
                    }


                    // Falls back to the first entry when the colour matched nothing and nothing
                    // was set earlier.
                    if (currentGoodsDetailInfo == null) {
                        currentGoodsDetailInfo = goodsDetailInfos.get(0);
                    }
                    // Types 1 and 2 show the fitting room button; other types leave its visibility
                    // as it was.
                    if ("1".equals(currentGoodsDetailInfo.getType()) || "2".equals(currentGoodsDetailInfo.getType())) {
                        tvFittingRoom.setVisibility(View.VISIBLE);//尺码是试衣间
                    }
                    if (currentGoodsDetailInfo != null) {
                        initImageLayoutContent();
                    }
                }

                // 更新收藏
                if (getActivity() != null && getActivity() instanceof GoodDetailActivity) {
                    GoodDetailActivity goodDetailActivity = (GoodDetailActivity) getActivity();
                    goodDetailActivity.updateCollect();
                }
            } else if (msg.what == 4) {
                bannerInfoList = (List<GoodsDetailBannerInfo>) msg.obj;
                updateBannerView();
            } else if (msg.what == 6) {
                // Size chart url from the request in onItemClick, opened as a tip page.
                String url = (String) msg.obj;
                mTipModel.setUrl(url);
                GAcitvity.goTip(getContext(), "尺码指南", mTipModel, false);
            } else if (msg.what == -2) {// 查询优惠券失败
            } else if (msg.what == 1) {//优惠券列表
                // A null list keeps the coupons from an earlier reply.
                if (msg.obj != null) {
                    couponsModelList = (List<CouponsModel>) msg.obj;
                    setCouponTip();
                }
            }
        }
    };

    public GoodsDetailSizeInfo getCurrentSizeInfo() {
        return currentSizeInfo;
    }

    public void setListener(GoodsIntroducteListener listener) {
        this.listener = listener;
    }
}
