/*
 * Shows one product's details inside a paged host. lazyLoad starts the detail request through
 * HttpTask, and every result comes back as a message to mHandler. Message 1 fills prices, colour
 * thumbnails and sizes, then asks for the intro (message 2) and, when Contants.isGo is false, the
 * collocation list (message 4); whichever of 2 and 4 arrives rebuilds the dot row. Clicks on
 * thumbnails, size rows, cart, collect and share update shared fields such as onlyCommodityId,
 * sizes, shareId and the isSize/isGoods panel flags. Reaching the last dot's page slides the
 * function bar off screen, and paging back slides it in again.
 */
package com.seltevio.catalog.fragment;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.hor.app.AppManager;
import com.hor.utils.DensityUtils;
import com.hor.utils.DiaUts;
import com.hor.utils.L;
import com.hor.utils.MyHttpUtils;
import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.BaseActivity;
import com.seltevio.catalog.activity.GoodsDetailsActivity;
import com.seltevio.catalog.activity.Player;
import com.seltevio.catalog.adapter.GoodsDetailsAdapter;
import com.seltevio.catalog.adapter.GoodsDetailsFootAdapter;
import com.seltevio.catalog.adapter.GoodsFootAdapter;
import com.seltevio.catalog.adapter.SizeAdapter;
import com.seltevio.catalog.adapter.VerticalFragementPagerAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.ColorModel;
import com.seltevio.catalog.model.FragmentDataModel;
import com.seltevio.catalog.model.GoodsDetailsColorModel;
import com.seltevio.catalog.model.GoodsDetailsFootModel;
import com.seltevio.catalog.model.GoodsDetailsModel;
import com.seltevio.catalog.model.ListGoDetailModel;
import com.seltevio.catalog.model.ProductCollocationModel;
import com.seltevio.catalog.model.ShareModel;
import com.seltevio.catalog.model.ShoppingGuideModel;
import com.seltevio.catalog.model.Sizemodel;
import com.seltevio.catalog.model.TipModel;
import com.seltevio.catalog.sharesdk.Share;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.Arith;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.GAcitvity;
import com.ryanharter.viewpager.ViewPager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailsFragmer extends BaseAdvanceFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Bundle key for the page index; newInstance writes it and lazyLoad reads it back into
     * minThisPage.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Root view, kept across onCreateView calls so a second call reuses the inflated layout
     * instead of rebuilding it; it only has to be detached from its old parent first.
     */
    View view;

    FrameLayout fl_title_shopping_cart2, fl_goods_details;
    public ViewPager mPager;
    private VerticalFragementPagerAdapter mAdapter;
    String direction;
    /**
     * Colour variants delivered by message 1. Colour k pairs with thumbnails k*2 (small) and k*2+1
     * (big) in mImgList, and getImgItem handles at most four colours.
     */
    List<GoodsDetailsColorModel> mGoodsDetails;
    /**
     * Dot indicators in ll_goods_details_scroll, one per intro entry, each tagged with its Integer
     * index. When footView is 1 the list holds one extra trailing dot that is never added to the
     * layout, so it only shifts the last index that onPageSelected checks.
     */
    private List<ImageView> mImageViews = new ArrayList<>();
    LinearLayout ll_goods_details_scroll;
    ImageView img_goods_details_one_small, img_goods_details_one_big,
            img_goods_details_two_small, img_goods_details_two_big,
            img_goods_details_three_small, img_goods_details_three_big,
            img_goods_details_four_small, img_goods_details_four_big,
            img_title_left2, iv_base_back2,
            img_goods_details_add, img_goods_details_collection, img_goods_details_share;
    TextView tv_title_shopping_num2, tv_present_price, tv_original_price, tv_goods_details_size, tv_title_text2;
    /**
     * The eight colour thumbnails in fixed small/big order per colour. Each even (small) entry
     * carries a Boolean tag marking the selected colour. setView starts every tag at false, and
     * getImgItem casts the tag to boolean, so these tags must stay Boolean.
     */
    List<ImageView> mImgList = new ArrayList<>();
    HorizontalScrollView sl_goods_details;
    Button bt_goods_details_add_cart;
    LinearLayout ll_goods_details_size_disappear, ll_goods_all, ll_dialog_goods,
            ll_dialog_goods_composition, ll_dialog_goods_size, ll_dialog_goods_buy, ll_goods_details_foot,
            ll_goods_details_collection, ll_goods_details_share,
            ll_title_left2, ll_title_shopping_num2,
            ll_list_size_foot, ll_popup_size, ll_list_size_guide, ll_title_customer_service2;

    /**
     * Arguments model read in lazyLoad; it supplies either a bar code or the goods and colour ids
     * for the detail request.
     */
    FragmentDataModel mFragmentDataModel;
    /**
     * onlyCommodityId holds the id of the chosen size. While it is null or empty, add-to-cart
     * opens the size popup or dialogTip instead of sending a request.
     */
    String title = "", webUrl = "", goodsId = "", colourId = "", onlyCommodityId = "";
    /**
     * compositionId is the product id of the first colour from message 1; the composition and
     * size-chart requests use it.
     */
    String compositionId = "", token = "", barCode = "";
    /**
     * Shared model handed to GAcitvity.goTip. Messages 5 and 6 set its url and message 9 sets its
     * list.
     */
    TipModel mTipModel = new TipModel();
    SwipeRefreshLayout srf_swipe;
    /**
     * Passed to goTip along with mTipModel; the shopping-guide click sets it true and the
     * composition and size-chart clicks set it false.
     */
    boolean isTip;
    public int minThisPage;
    LinearLayout ll_goods_details_msg, ll_goods_details_size, ll_goods_details_function;
    /**
     * Intro entries from message 2. setPoint, setListViewPos and the dot rebuild in message 4 read
     * this list, so until it arrives those steps draw nothing or skip.
     */
    List<GoodsDetailsModel> mGoodsDetailsList;
    /**
     * isGoods is true while the product info panel is open and isSize while the size popup is
     * open; onBackPressedFragment consumes back when either is set.
     */
    boolean isGoods, isSize;
    GoodsDetailsAdapter mGoodsDetailsAdapter;
    GoodsDetailsFootAdapter mGoodsDetailsFootAdapter;
    GoodsFootAdapter topAdapter;
    ListView lv_goods_details, lv_goods_details_size;
    GridView gridView;
    TextView tv_goods_details_foot;
    /**
     * Passed to SizeAdapter at construction but never filled here; the real list reaches the
     * adapter later through mSizeAdapter.set.
     */
    List<Sizemodel> mListSize;
    /**
     * Sizes of the currently selected colour. The colour match in message 1 and every thumbnail
     * click replace it before handing it to mSizeAdapter.
     */
    List<Sizemodel> sizes;
    SizeAdapter mSizeAdapter;
    List<GoodsDetailsFootModel> mFootList;
    /**
     * Screen size in pixels, read in init. width scales the video, pager and list images, and
     * hight is the y that hidden() moves the function bar down to.
     */
    int width, hight;
    /**
     * firstScroll tracks the first visible list item and oldItem the last snapped item. snapToItem
     * compares them to tell scroll direction.
     */
    int listItemHight = 0, firstScroll = 0, oldItem = 0;
    /**
     * Video view inside the detail list's footer; init sizes it to the screen width minus a margin
     * at a 0.6 height ratio.
     */
    VideoView vv_goods_details_foot;
    private Player player;
    /**
     * Collocation list from message 4; a non-empty list outside isGo mode sets footView to 1.
     */
    List<ProductCollocationModel> imagesFoot;
    List<ColorModel> images;
    /**
     * Progress dialog opened in lazyLoad; messages 1, 2001, 5000 and -1111 dismiss it.
     */
    ProgressDialog dialog;
    /**
     * Set in onDestroyView and cleared in onCreateView. mHandler drops every message while it is
     * true, so late network results never touch a torn-down view hierarchy.
     */
    private boolean isDestory;
    /**
     * Either 0 or 1. It is 1 only when message 4 brought a non-empty collocation list and
     * Contants.isGo is false, and it then adds one trailing dot.
     */
    int footView = 0;
    /**
     * Product, colour and image used by the share request and share sheet. They start from the
     * first colour, follow thumbnail clicks, and shareImg is overwritten by the first intro image.
     */
    String shareId = "", shareColorId = "", shareImg = "";
    /**
     * Set by hidden()'s update listener while the bar slides out; onPageSelected uses it to slide
     * the bar back in only once, then clears it.
     */
    boolean isHidden = false;
    /**
     * Tracks the pager adapter's video callbacks; onPageSelected hides the dot row on page 0 while
     * it is true.
     */
    private boolean isPlayVideo = false;
    /**
     * Receives HttpTask results and delayed dismiss runnables on the looper of the thread that
     * builds the fragment. msg.what selects the case and msg.obj carries the payload that the case
     * casts.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (!isDestory) {
                switch (msg.what) {
                    case 1:// 详情
                        // A null context means the fragment is detached, so the whole detail
                        // update is skipped.
                        if (getContext() != null) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            mGoodsDetails = (List<GoodsDetailsColorModel>) msg.obj;
                            srf_swipe.setRefreshing(false);
                            // With an empty colour list only the dialog dismissal, the refresh
                            // stop and the bar-distance post below run.
                            if (mGoodsDetails.size() != 0) {
                                compositionId = mGoodsDetails.get(0).getProductId();
                                // Sets a first price from the first size of the first colour; the
                                // colour match below may overwrite it with the price of a size
                                // flagged minimum.
                                if (hasSizes(mGoodsDetails.get(0).getSize())) {
                                    mGoodsDetails.get(0).getSize();
                                    tv_present_price.setText(String.valueOf("￥" + mGoodsDetails.get(0).getSize().get(0).getSalesPrice()));
                                    tv_original_price.setText(String.valueOf("￥" + mGoodsDetails.get(0).getSize().get(0).getTagPrice()));
                                }
                                title = mGoodsDetails.get(0).getProductName();
                                tv_title_text2.setText(title);
                                if (mGoodsDetails.get(0).isCollect()) {
                                    img_goods_details_collection.setImageResource(R.drawable.item_fitting_room_collectioned);
                                } else {
                                    img_goods_details_collection.setImageResource(R.drawable.item_fitting_room_collection);//设置图片
                                }
                                shareId = mGoodsDetails.get(0).getProductId();
                                shareColorId = mGoodsDetails.get(0).getColour();
                                shareImg = mGoodsDetails.get(0).getImageUrl();
                                // Looks for the colour equal to colourId. For colours A, B, C with
                                // colourId B: k=0 does not match, k=1 matches, so B's sizes,
                                // prices and intro are loaded, thumbnail 2 is tagged selected and
                                // the loop breaks. With no match, the last index falls back to the
                                // first colour.
                                if (goodsId != null && colourId != null) {
                                    for (int k = 0; k < mGoodsDetails.size(); k++) {
                                        if (colourId.equals(mGoodsDetails.get(k).getColour())) {
                                            sizes = mGoodsDetails.get(k).getSize();
                                            if (mGoodsDetails.get(k).getSize() != null) {
                                                List<Sizemodel> sizemodels = mGoodsDetails.get(k).getSize();
                                                // Every size flagged minimum overwrites the price
                                                // text, so when several are flagged the last one
                                                // wins.
                                                for (int i = 0; i < sizemodels.size(); i++) {
                                                    if (sizemodels.get(i).minimum) {
                                                        tv_present_price.setText(String.valueOf("￥" + mGoodsDetails.get(k).getSize().get(i).getSalesPrice()));
                                                        tv_original_price.setText(String.valueOf("￥" + mGoodsDetails.get(k).getSize().get(i).getTagPrice()));
                                                    }
                                                }
                                            }
                                            // The size list is replaced even when sizes is null;
                                            // the null check below only guards the single-size
                                            // preselection.
                                            mSizeAdapter.set(sizes);

                                            if (sizes != null) {
                                                // With exactly one size, that size is preselected:
                                                // its id goes to onlyCommodityId so add-to-cart
                                                // works without the popup. A lettered size shows
                                                // only the part Arith.findLetter extracts.
                                                if (sizes.size() == 1) {
                                                    String sizeName = "";
                                                    if (!TextUtils.isEmpty(sizes.get(0).getSize())) {
                                                        if (Arith.isLetter(sizes.get(0).getSize())) {
                                                            sizeName = Arith.findLetter(sizes.get(0).getSize());//获取字符
                                                        } else {
                                                            sizeName = sizes.get(0).getSize();
                                                        }
                                                    }
                                                    onlyCommodityId = sizes.get(0).getId();
                                                    tv_goods_details_size.setText(sizeName);
                                                }
                                            }
                                            // Requests the intro for the matched colour; the
                                            // result arrives as message 2.
                                            HttpTask.findProductIntroduce(getContext(), mHandler, false, mGoodsDetails.get(k).getProductId(), mGoodsDetails.get(k).getColour());
                                            // mImgList has eight entries, so only colours 0 to 3
                                            // have a thumbnail to tag; for k=4, k*2 is 8 and the
                                            // tag is skipped.
                                            if (k * 2 < mImgList.size() && mImgList.get(k * 2) != null) {
                                                mImgList.get(k * 2).setTag(true);
                                            }
                                            break;
                                        } else {
                                            // This branch runs for every non-matching colour but
                                            // acts only at the last index, which is how the
                                            // fallback to the first colour happens once.
                                            if ((k + 1) == mGoodsDetails.size()) {
                                                if (!colourId.equals(mGoodsDetails.get(k).getColour())) {
                                                    HttpTask.findProductIntroduce(getContext(), mHandler, false, mGoodsDetails.get(0).getProductId(), mGoodsDetails.get(0).getColour());
                                                    sizes = mGoodsDetails.get(0).getSize();
                                                    mSizeAdapter.set(sizes);
                                                    if (sizes != null) {
                                                        if (sizes.size() == 1) {
                                                            String sizeName = "";
                                                            if (!TextUtils.isEmpty(sizes.get(0).getSize())) {
                                                                if (Arith.isLetter(sizes.get(0).getSize())) {
                                                                    sizeName = Arith.findLetter(sizes.get(0).getSize());//获取字符
                                                                } else {
                                                                    sizeName = sizes.get(0).getSize();
                                                                }
                                                            }
                                                            onlyCommodityId = sizes.get(0).getId();
                                                            tv_goods_details_size.setText(sizeName);
                                                        }
                                                    }
                                                    // Marks the first colour's small thumbnail as
                                                    // selected to match the fallback.
                                                    if (mImgList.get(0) != null) {
                                                        mImgList.get(0).setTag(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Runs after the tags are set so getImgItem can show the big or
                                // small view for each colour from those tags.
                                setTabLayout();
                                // Outside isGo mode the collocation list is requested by goodsId
                                // (message 4). Otherwise the back icon becomes a close icon: for
                                // width 1080 it is 17 px square (1080*0.016) with 43 px margins
                                // (1080*0.04).
                                if (!Contants.isGo) {
                                    HttpTask.productCollocation(getContext(), mHandler, false, goodsId);
                                } else {
                                    int backWidth = (int) (width * 0.016);
                                    int backHight = (int) (width * 0.016);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(backWidth, backHight);
                                    params.setMargins((int) (width * 0.04), (int) (width * 0.04), (int) (width * 0.04), (int) (width * 0.04));
                                    iv_base_back2.setLayoutParams(params);
                                    iv_base_back2.setBackgroundResource(R.drawable.item_close);
                                }
                            }

                            // Posted so the bar has been laid out before getY is read. speed is
                            // the distance from the bar's top to the bottom of the screen; for
                            // hight 1920 and bar y 1780 it is 140, the distance hidden() and
                            // according() move it.
                            ll_goods_details_function.post(new Runnable() {
                                public void run() {
                                    speed = hight - ll_goods_details_function.getY();
                                }
                            });
                        }
                        break;
                    case 2:// 介绍
                        if (getContext() != null) {
                            // The intro list is cast without a check; its entries drive the pager,
                            // the detail list and the dots.
                            mGoodsDetailsList = (List<GoodsDetailsModel>) msg.obj;
                            if (mGoodsDetailsList.size() > 0) {
                                MyHttpUtils httpUtils = new MyHttpUtils(getContext());
                                // The pager's first two pages are looked up by the tags "0", "00",
                                // "1" and "11" and filled directly, alongside handing the list to
                                // the adapter; any view not found is skipped.
                                TextView textView1 = (TextView) mPager.findViewWithTag("0");
                                ImageView imageView1 = (ImageView) mPager.findViewWithTag("00");
                                TextView textView2 = (TextView) mPager.findViewWithTag("1");
                                ImageView imageView2 = (ImageView) mPager.findViewWithTag("11");
                                // True only for exactly one entry, so only the first page is
                                // filled; two or more entries fill both pages.
                                if (mGoodsDetailsList.size() > 0 && mGoodsDetailsList.size() <= 1) {
                                    if (textView1 != null) {
                                        textView1.setText(mGoodsDetailsList.get(0).getContent());
                                    }
                                    if (imageView1 != null) {
                                        httpUtils.showImage(mGoodsDetailsList.get(0).getImageUrl(), imageView1, R.drawable.ic_error);
                                    }
                                } else if (mGoodsDetailsList.size() > 1) {
                                    if (textView1 != null) {
                                        textView1.setText(mGoodsDetailsList.get(0).getContent());
                                    }
                                    if (imageView1 != null) {
                                        httpUtils.showImage(mGoodsDetailsList.get(0).getImageUrl(), imageView1, R.drawable.ic_error);
                                    }
                                    if (textView2 != null) {
                                        textView2.setText(mGoodsDetailsList.get(1).getContent());
                                    }
                                    if (imageView2 != null) {
                                        httpUtils.showImage(mGoodsDetailsList.get(1).getImageUrl(), imageView2, R.drawable.ic_error);
                                    }
                                }
                                mAdapter.set(mGoodsDetailsList);
                                mPager.setCurrentItem(0);
                                shareImg = mGoodsDetailsList.get(0).getImageUrl();
                            }
                            // The detail list gets the new entries even when empty;
                            // setListViewPos(0) then does nothing for an empty list.
                            mGoodsDetailsAdapter.set(mGoodsDetailsList);
                            setListViewPos(0);
                            // Clears and rebuilds the dots, one per intro entry, drawing dot 0
                            // filled through setPoint(i, 0).
                            mImageViews.clear();
                            ll_goods_details_scroll.removeAllViews();
                            for (int i = 0; i < mGoodsDetailsList.size(); i++) {
                                if (getContext() != null) {
                                    ImageView mImageView = new ImageView(getContext());
                                    mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    mImageViews.add(mImageView);
                                    ll_goods_details_scroll.addView(mImageView);
                                    setPoint(i, 0);

                                    mImageViews.get(i).setOnClickListener(GoodsDetailsFragmer.this);
                                    mImageViews.get(i).setTag(i);
                                    // Each dot is 18 dp square with 5 dp padding. The layout
                                    // params are read after addView, which is what gives them the
                                    // LinearLayout type cast here.
                                    int pad = DensityUtils.dp2px(getContext(), 5);
                                    mImageViews.get(i).setPadding(pad, pad, pad, pad);
                                    LinearLayout.LayoutParams para;
                                    para = (LinearLayout.LayoutParams) mImageViews.get(i).getLayoutParams();
                                    int diameter = DensityUtils.dp2px(getContext(), 18);
                                    para.width = diameter;
                                    para.height = diameter;
                                }
                            }
                            // The trailing dot stands for the collocation page and is kept only in
                            // the list. With 3 intro entries and footView 1, mImageViews holds 4
                            // dots and onPageSelected treats index 3 as the last page.
                            if (footView == 1) {
                                mImageViews.add(new ImageView(getContext()));
                            }
                        }
                        break;
                    case 3:// 加入购物车
                        // Message 3 shows the success tip, schedules its dismissal and then opens
                        // the shopping cart.
                        Dialog tipDialog = DialogTip.blackTip(getActivity(), "加入购物车成功");
                        // Each tip posts its own dismissal. Earlier tip dismissals and any
                        // network result still queued on this handler stay pending.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tipDialog.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        GAcitvity.goShoppingCart(getContext());
                        break;
                    case 4:// 详情底图
                        if (getContext() != null) {
                            // This case reads mGoodsDetailsList. If message 2 has not delivered it
                            // yet, no dots are built here and message 2 adds the trailing entry.
                            imagesFoot = (List<ProductCollocationModel>) msg.obj;
                            mAdapter.setCollocation(imagesFoot);
                            mImageViews.clear();
                            ll_goods_details_scroll.removeAllViews();
                            // A null list or isGo mode gives 0; a non-empty list outside isGo mode
                            // gives 1.
                            if (imagesFoot == null) {
                                footView = 0;
                            } else if (!Contants.isGo && imagesFoot.size() > 0) {
                                footView = 1;
                            } else {
                                footView = 0;
                            }
                            // Runs mGoodsDetailsList.size() + footView times. For 3 entries and
                            // footView 1, indexes 0 to 2 become visible styled dots and index 3
                            // becomes the trailing dot kept only in the list.
                            for (int i = 0; mGoodsDetailsList != null && i < mGoodsDetailsList.size() + footView; i++) {
                                if (getContext() != null) {
                                    ImageView mImageView = new ImageView(getContext());
                                    mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    mImageViews.add(mImageView);
                                    if (i < mGoodsDetailsList.size()) {
                                        ll_goods_details_scroll.addView(mImageView);
                                        setPoint(i, 0);

                                        mImageViews.get(i).setOnClickListener(GoodsDetailsFragmer.this);
                                        mImageViews.get(i).setTag(i);
                                        int pad = DensityUtils.dp2px(getContext(), 5);
                                        mImageViews.get(i).setPadding(pad, pad, pad, pad);
                                        LinearLayout.LayoutParams para;
                                        para = (LinearLayout.LayoutParams) mImageViews.get(i).getLayoutParams();
                                        int diameter = DensityUtils.dp2px(getContext(), 18);
                                        para.width = diameter;
                                        para.height = diameter;
                                    }
                                }
                            }
                        }
                        break;
                    case 5:// 成分和保养
                        // Messages 5 and 6 both carry a string that becomes mTipModel's url before
                        // the tip page opens with the current isTip value.
                        String html = (String) msg.obj;
                        mTipModel.setUrl(html);
                        GAcitvity.goTip(getContext(), "成分和保养", mTipModel, isTip);// 正常打开明细页面
                        break;
                    case 6:// 尺码指南
                        String sizeChart = (String) msg.obj;
                        mTipModel.setUrl(sizeChart);
                        GAcitvity.goTip(getContext(), "尺码指南", mTipModel, isTip);// 正常打开明细页面
                        break;
                    case 7:// 收藏
                        Dialog tipDialogCollection = DialogTip.blackTip(getActivity(), "收藏成功");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tipDialogCollection.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        // Marks the first colour collected, which is the same colour the
                        // collection click checks to choose between collect and uncollect.
                        mGoodsDetails.get(0).setIsCollect(true);
                        img_goods_details_collection.setImageResource(R.drawable.item_fitting_room_collectioned);
                        break;
                    case 8:// 取消收藏
                        Dialog tipDialogCollectioned = DialogTip.blackTip(getActivity(), "取消收藏成功");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tipDialogCollectioned.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        // Uncollecting also raises the global Contants.isModify flag; collecting
                        // in message 7 does not.
                        Contants.isModify = true;
                        mGoodsDetails.get(0).setIsCollect(false);
                        img_goods_details_collection.setImageResource(R.drawable.item_fitting_room_collection);
                        break;
                    case 9:// 购买指南
                        List<ShoppingGuideModel> mList = (List<ShoppingGuideModel>) msg.obj;
                        mTipModel.setList(mList);
                        GAcitvity.goTip(getContext(), "购买指南", mTipModel, isTip);// 正常打开明细页面
                        break;
                    case 666:// 分享
                        // Message 666 carries the share URL. The button is clickable again and the
                        // share sheet is built from the current title and shareImg, anchored on
                        // the share icon.
                        img_goods_details_share.setClickable(true);
                        String shareUrl = (String) msg.obj;
                        ShareModel mShareModel = new ShareModel();
                        mShareModel.setTitle("型录");
                        mShareModel.setTitleUrl(shareUrl);
                        mShareModel.setConten(title);
                        mShareModel.setUrl(shareUrl);
                        mShareModel.setImg(shareImg);
                        mShareModel.setComment("");//评论
                        mShareModel.setShareUrl(shareUrl);
                        Share.popupWindow(getActivity(), mShareModel, img_goods_details_share);
                        break;
                    case 777:// 分享失败
                        // Share failure turns the button back on and shows a tip, leaving the
                        // share fields unchanged.
                        img_goods_details_share.setClickable(true);
                        Dialog tipDialogShare = DialogTip.blackTip(getActivity(), "获取分享数据失败，请检查网络后重试");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tipDialogShare.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        break;
                    case 5000:// 登陆失效
                        // Message 5000 dismisses the progress dialog and hands over to
                        // DialogTip.exitTip.
                        if (getContext() != null) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            DialogTip.exitTip(getContext());
                        }
                        break;
                    case 7001:
                        // This code and 7003 each show their own tip and change no other state.
                        Dialog tipDialogNo = DialogTip.blackTip(getActivity(), "库存不足");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tipDialogNo.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        break;
                    case 7003:
                        Dialog tipDialogSale = DialogTip.blackTip(getActivity(), "商品已下架");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tipDialogSale.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        break;
                    case 2001:
                        // Only dismisses the progress dialog.
                        if (getContext() != null) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        break;
                    // Without network, the progress dialog and the pull-to-refresh spinner both
                    // stop, and the share button becomes clickable again.
                    case -1111:// 没网络
                        if (getContext() != null) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            srf_swipe.setRefreshing(false);
                            img_goods_details_share.setClickable(true);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Stores the page index and the FragmentDataModel under key "a"; lazyLoad reads both back. The
     * model goes through putSerializable, so it must be Serializable.
     */
    public static GoodsDetailsFragmer newInstance(int page, FragmentDataModel fragmentDataModel) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putSerializable("a", fragmentDataModel);
        GoodsDetailsFragmer pageFragment = new GoodsDetailsFragmer();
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
        // The first call inflates the layout and runs initView, setView and init in that order,
        // since each step uses fields the previous one sets. Later calls detach the kept view from
        // its old parent before returning it.
        if (view == null) {
            view = View.inflate(getContext(), R.layout.fragmer_goods_details, null);
            initView();
            setView();
            init();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // Reset so mHandler resumes handling messages after the view is recreated.
        isDestory = false;
        return view;
    }

    /**
     * Binds views, registers the thumbnails in mImgList and adds two footers: one to the size list
     * and one to the detail list.
     */
    public void initView() {
        srf_swipe = (SwipeRefreshLayout) view.findViewById(R.id.srf_swipe);
        ll_goods_details_size_disappear = (LinearLayout) view.findViewById(R.id.ll_goods_details_size_disappear);
        ll_goods_all = (LinearLayout) view.findViewById(R.id.ll_goods_all);
        tv_present_price = (TextView) view.findViewById(R.id.tv_present_price);
        tv_original_price = (TextView) view.findViewById(R.id.tv_original_price);
        tv_goods_details_size = (TextView) view.findViewById(R.id.tv_goods_details_size);
        ll_goods_details_msg = (LinearLayout) view.findViewById(R.id.ll_goods_details_msg);
        ll_goods_details_size = (LinearLayout) view.findViewById(R.id.ll_goods_details_size);
        ll_goods_details_function = (LinearLayout) view.findViewById(R.id.ll_goods_details_function);
        img_goods_details_add = (ImageView) view.findViewById(R.id.img_goods_details_add);
        img_goods_details_collection = (ImageView) view.findViewById(R.id.img_goods_details_collection);
        img_goods_details_share = (ImageView) view.findViewById(R.id.img_goods_details_share);
        ll_title_left2 = (LinearLayout) view.findViewById(R.id.ll_title_left2);
        ll_title_shopping_num2 = (LinearLayout) view.findViewById(R.id.ll_title_shopping_num2);
        ll_title_customer_service2 = (LinearLayout) view.findViewById(R.id.ll_title_customer_service2);
        img_title_left2 = (ImageView) view.findViewById(R.id.img_title_left2);
        img_title_left2.setVisibility(View.GONE);
        iv_base_back2 = (ImageView) view.findViewById(R.id.iv_base_back2);
        iv_base_back2.setVisibility(View.VISIBLE);
        tv_title_text2 = (TextView) view.findViewById(R.id.tv_title_text2);
        tv_title_shopping_num2 = (TextView) view.findViewById(R.id.tv_title_shopping_num2);
        fl_title_shopping_cart2 = (FrameLayout) view.findViewById(R.id.fl_title_shopping_cart2);
        img_goods_details_one_small = (ImageView) view.findViewById(R.id.img_goods_details_one_small);
        img_goods_details_one_big = (ImageView) view.findViewById(R.id.img_goods_details_one_big);
        img_goods_details_two_small = (ImageView) view.findViewById(R.id.img_goods_details_two_small);
        img_goods_details_two_big = (ImageView) view.findViewById(R.id.img_goods_details_two_big);
        img_goods_details_three_small = (ImageView) view.findViewById(R.id.img_goods_details_three_small);
        img_goods_details_three_big = (ImageView) view.findViewById(R.id.img_goods_details_three_big);
        img_goods_details_four_small = (ImageView) view.findViewById(R.id.img_goods_details_four_small);
        img_goods_details_four_big = (ImageView) view.findViewById(R.id.img_goods_details_four_big);
        // 将图片装载到数组中
        mImgList.add(img_goods_details_one_small);
        mImgList.add(img_goods_details_one_big);
        mImgList.add(img_goods_details_two_small);
        mImgList.add(img_goods_details_two_big);
        mImgList.add(img_goods_details_three_small);
        mImgList.add(img_goods_details_three_big);
        mImgList.add(img_goods_details_four_small);
        mImgList.add(img_goods_details_four_big);
        sl_goods_details = (HorizontalScrollView) view.findViewById(R.id.sl_goods_details);
        bt_goods_details_add_cart = (Button) view.findViewById(R.id.bt_goods_details_add_cart);
        lv_goods_details = (ListView) view.findViewById(R.id.lv_goods_details);
        ll_dialog_goods = (LinearLayout) view.findViewById(R.id.ll_dialog_goods);
        ll_dialog_goods_composition = (LinearLayout) view.findViewById(R.id.ll_dialog_goods_composition);
        ll_dialog_goods_size = (LinearLayout) view.findViewById(R.id.ll_dialog_goods_size);
        ll_dialog_goods_buy = (LinearLayout) view.findViewById(R.id.ll_dialog_goods_buy);
        ll_goods_details_collection = (LinearLayout) view.findViewById(R.id.ll_goods_details_collection);
        ll_goods_details_share = (LinearLayout) view.findViewById(R.id.ll_goods_details_share);
        ll_goods_details_scroll = (LinearLayout) view.findViewById(R.id.ll_goods_details_scroll);
        ll_popup_size = (LinearLayout) view.findViewById(R.id.ll_popup_size);
        lv_goods_details_size = (ListView) view.findViewById(R.id.lv_goods_details_size);
        fl_goods_details = (FrameLayout) view.findViewById(R.id.fl_goods_details);
        // The size list footer holds a close row and a size-guide link. Footer rows count in the
        // ListView's positions, which is why the item click checks position against the adapter
        // count.
        View layoutFoot = ((LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_list_size_foot, null);
        ll_list_size_foot = (LinearLayout) layoutFoot.findViewById(R.id.ll_list_size_foot);
        ll_list_size_guide = (LinearLayout) layoutFoot.findViewById(R.id.ll_list_size_guide);
        lv_goods_details_size.addFooterView(layoutFoot);
        // The detail list footer holds the video view, a grid and a text view; init shows
        // ll_goods_details_foot only when Contants.isGo is false.
        layoutFoot = ((LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_list_goods_details_foot, null);
        vv_goods_details_foot = (VideoView) layoutFoot.findViewById(R.id.vv_goods_details_foot);
        ll_goods_details_foot = (LinearLayout) layoutFoot.findViewById(R.id.ll_goods_details_foot);
        gridView = (GridView) layoutFoot.findViewById(R.id.grid);
        tv_goods_details_foot = (TextView) layoutFoot.findViewById(R.id.tv_goods_details_foot);
        lv_goods_details.addFooterView(layoutFoot);
    }

    /**
     * Routes every clickable view to onClick and starts every thumbnail tag at false, which
     * getImgItem needs for its boolean cast.
     */
    public void setView() {
        ll_goods_details_size_disappear.setOnClickListener(this);
        ll_goods_details_msg.setOnClickListener(this);
        ll_goods_details_size.setOnClickListener(this);
        bt_goods_details_add_cart.setOnClickListener(this);
        ll_dialog_goods_composition.setOnClickListener(this);
        ll_dialog_goods_size.setOnClickListener(this);
        ll_dialog_goods_buy.setOnClickListener(this);
        ll_dialog_goods.setOnClickListener(this);
        ll_list_size_foot.setOnClickListener(this);
        ll_goods_details_collection.setOnClickListener(this);
        ll_goods_details_share.setOnClickListener(this);
        img_goods_details_share.setOnClickListener(this);
        ll_title_left2.setOnClickListener(this);
        ll_title_customer_service2.setOnClickListener(this);
        fl_title_shopping_cart2.setOnClickListener(this);
        ll_list_size_guide.setOnClickListener(this);
        for (int i = 0; i < mImgList.size(); i++) {
            mImgList.get(i).setOnClickListener(this);
            mImgList.get(i).setTag(false);
        }
    }

    /**
     * Reads the screen size and sizes the footer video. For width 1080 and a 6 dp margin of 18 px:
     * 1062 wide and 637 high (1062*0.6, truncated).
     */
    public void init() {
        // 获取手机宽高
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //得到宽度
        width = dm.widthPixels;
        //得到高度
        hight = dm.heightPixels;
        double proportion = 0.60;//比例
        ViewGroup.LayoutParams para = vv_goods_details_foot.getLayoutParams();
        int magin = DensityUtils.dp2px(getContext(), 6);//左右间距
        para.width = width - magin;
        para.height = (int) ((width - magin) * proportion);

        // Built with an empty list; sizes arrive later through mSizeAdapter.set.
        mSizeAdapter = new SizeAdapter(getContext(), mListSize);
        lv_goods_details_size.setAdapter(mSizeAdapter);
        lv_goods_details_size.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or beyond the adapter count are footer rows and are ignored.
                if (position < mSizeAdapter.getCount()) {

                    Sizemodel mSizemodel = (Sizemodel) mSizeAdapter.getItem(position);
                    mSizeAdapter.setSelectItem(position);
                    String sizeName = "";
                    if (!TextUtils.isEmpty(mSizemodel.getSize())) {
                        if (Arith.isLetter(mSizemodel.getSize())) {
                            sizeName = Arith.findLetter(mSizemodel.getSize());//获取字符
                        } else {
                            sizeName = mSizemodel.getSize();
                        }
                    }
                    tv_goods_details_size.setText(sizeName);
                    // Choosing a size sets onlyCommodityId, closes the popup and shows that size's
                    // prices.
                    onlyCommodityId = mSizemodel.getId();
                    isSize = false;
                    ll_popup_size.setVisibility(View.GONE);
                    tv_present_price.setText(String.valueOf("￥" + mSizemodel.getSalesPrice()));
                    tv_original_price.setText(String.valueOf("￥" + mSizemodel.getTagPrice()));
                    // Set when add-to-cart opened the popup; choosing a size then finishes the
                    // add, or shows dialogTip if the size has no id.
                    if (isClickShopCard) {
                        isClickShopCard = false;
                        if (!(onlyCommodityId == null || "".equals(onlyCommodityId))) {
                            HttpTask.AddToCart(getContext(), mHandler, false, onlyCommodityId, Contants.user.getTokenName());
                        } else {
                            dialogTip();
                        }
                    }
                }
            }
        });
        mPager = (ViewPager) view.findViewById(R.id.pager);
        // The pager adapter's video callbacks hide the dot row while a video plays and show it
        // again when it stops.
        mAdapter = new VerticalFragementPagerAdapter(getContext(), mGoodsDetailsList, this);
        mAdapter.setCallBacklistener(new VerticalFragementPagerAdapter.CallBackListener() {
            @Override
            public void startPlayVideo() {
                isPlayVideo = true;
                ll_goods_details_scroll.setVisibility(View.GONE);
            }

            @Override
            public void stopPlayVideo() {
                isPlayVideo = false;
                ll_goods_details_scroll.setVisibility(View.VISIBLE);
            }
        });
        mAdapter.setImgWidth(width, proportion);
        mPager.setAdapter(mAdapter);
        mPager.setOnPageChangeListener(this);
        mPager.setFocusable(true);
        mPager.setFocusableInTouchMode(true);
        mGoodsDetailsFootAdapter = new GoodsDetailsFootAdapter(getContext(), mFootList);
        mGoodsDetailsFootAdapter.setImgWidth(width, proportion);
        // Both adapters start with a null list; message 2 supplies the intro entries.
        mGoodsDetailsAdapter = new GoodsDetailsAdapter(getContext(), mGoodsDetailsList);
        mGoodsDetailsAdapter.setImgWidth(width, proportion);// 屏宽 图片比例
        lv_goods_details.setAdapter(mGoodsDetailsAdapter);

        lv_goods_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                disappear();
            }
        });
        // onScroll records the first visible row and an idle state snaps the list to a whole item
        // through snapToItem.
        lv_goods_details.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {//静止
                    snapToItem();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstScroll = firstVisibleItem;
            }
        });
        // Pull-to-refresh resends the detail request with the current ids and a fresh token;
        // message 1 or -1111 stops the spinner.
        srf_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srf_swipe.setRefreshing(true);
                if (Contants.user != null) {
                    token = Contants.user.getTokenName();
                }
                HttpTask.findProductDetail(getContext(), mHandler, false, goodsId, colourId, barCode, token);
            }
        });
        if (!Contants.isGo) {
            ll_goods_details_foot.setVisibility(View.VISIBLE);
        } else {
            ll_goods_details_foot.setVisibility(View.GONE);
        }
        // Shows the cart badge from the global cart list at start-up; the shoppingCart callback
        // keeps it up to date afterwards.
        if ((Contants.user != null && Contants.shoppingCartListModel != null)) {
            if (Contants.shoppingCartListModel.getList().size() > 0) {
                ll_title_shopping_num2.setVisibility(View.VISIBLE);
                tv_title_shopping_num2.setText(AppUtils.getShoppingCarGoodsNum() + "");
            } else {
                ll_title_shopping_num2.setVisibility(View.GONE);
                tv_title_shopping_num2.setText("");
            }
        }
    }

    public void setPlay(Player play) {
        player = play;
    }

    /**
     * Picks dot i's drawable, filled when i equals position. Intro entries of type "2" get a round
     * dot and others a rectangle; indexes past the intro list, such as the trailing dot, always
     * get a rectangle. It needs mGoodsDetailsList non-null and a dot at index i.
     */
    public void setPoint(int i, int position) {
        if (i < mGoodsDetailsList.size()) {
            if (mGoodsDetailsList.get(i).getType() != null) {
                if ("2".equals(mGoodsDetailsList.get(i).getType())) {//视频
                    if (i == position) {
                        mImageViews.get(i).setImageResource(R.drawable.dot_break_solid);
                    } else {
                        mImageViews.get(i).setImageResource(R.drawable.dot_break);
                    }
                } else {
                    if (i == position) {
                        mImageViews.get(i).setImageResource(R.drawable.dot_break_rectangle_solid);
                    } else {
                        mImageViews.get(i).setImageResource(R.drawable.dot_break_rectangle);
                    }
                }
            } else {
                if (i == position) {
                    mImageViews.get(i).setImageResource(R.drawable.dot_break_rectangle_solid);
                } else {
                    mImageViews.get(i).setImageResource(R.drawable.dot_break_rectangle);
                }
            }
        } else {
            if (i == position) {
                mImageViews.get(i).setImageResource(R.drawable.dot_break_rectangle_solid);
            } else {
                mImageViews.get(i).setImageResource(R.drawable.dot_break_rectangle);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Hides the dots on page 0 while a video plays and redraws every dot for the new page. With 4
     * dots, selecting index 3 slides the bar out; selecting an earlier page while isHidden is set
     * slides it back and clears the flag.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0 && isPlayVideo) {
            ll_goods_details_scroll.setVisibility(View.INVISIBLE);
        } else {
            ll_goods_details_scroll.setVisibility(View.VISIBLE);
        }
        if (mImageViews != null) {
            for (int i = 0; i < mImageViews.size(); i++) {
                setPoint(i, position);
            }
        }
        if (position == mImageViews.size() - 1) {
            if (!Contants.isGo) {
                ll_goods_details_scroll.setVisibility(View.GONE);//详情
            }
            setLayoutGone();
        } else if (isHidden) {
            ll_goods_details_scroll.setVisibility(View.VISIBLE);//详情
            setLayoutVisible();
            isHidden = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Snaps by the first child's offset. For a 600 px row moving down (firstScroll >= oldItem)
     * with top -350: 350 > 300, so the list snaps to the next row. Moving up with top -200: 200 <
     * 300, so it snaps to firstScroll.
     */
    public void snapToItem() {
        View c = lv_goods_details.getChildAt(0);
        if (c != null) {
            int top = c.getTop();
            if (firstScroll >= oldItem) {
                if (-top > c.getHeight() / 2 && (firstScroll + 1) < lv_goods_details.getCount()) {
                    setListViewPos(firstScroll + 1);
                    oldItem = firstScroll;
                } else {
                    setListViewPos(firstScroll);
                }
            } else {
                if (-top < c.getHeight() / 2 && (firstScroll + 1) < lv_goods_details.getCount()) {
                    setListViewPos(firstScroll);
                    oldItem = firstScroll;
                } else {
                    setListViewPos(firstScroll + 1);
                }
            }
        }
    }

    /**
     * Positions at or beyond the intro list size, such as the footer, are ignored, so the dots
     * never point past the last intro entry.
     */
    private void setListViewPos(int pos) {
        if (mGoodsDetailsList != null && pos < mGoodsDetailsList.size()) {
            lv_goods_details.setSelection(pos);
            if (mImageViews != null) {
                for (int i = 0; i < mImageViews.size(); i++) {
                    setPoint(i, pos);
                }
            }
        }
    }

    /**
     * For one to four colours, loads each colour's image into both its small and big thumbnail.
     * The big view shows when the colour's small tag is true, otherwise the small view. Other
     * counts leave the thumbnails untouched.
     */
    public void getImgItem() {
        MyHttpUtils httpUtils = new MyHttpUtils(getContext());
        switch (mGoodsDetails.size()) {
            case 1:
                // With one colour the big view is shown whenever the image URL is present and
                // hidden otherwise.
                for (int i = 0; i < mImgList.size(); i++) {
                    if (i == 0 || i == 1) {
                        if (mGoodsDetails.get(0).getImageUrl() != null) {
                            httpUtils.showImage(mGoodsDetails.get(0).getImageUrl(), mImgList.get(0), R.drawable.ic_error);
                            httpUtils.showImage(mGoodsDetails.get(0).getImageUrl(), mImgList.get(1), R.drawable.ic_error);//加载图片
                            mImgList.get(1).setVisibility(View.VISIBLE);//加载图片
                        } else {
                            mImgList.get(1).setVisibility(View.GONE);//加载图片
                        }
                    }
                }
                break;
            case 2:
                for (int i = 0; i < mImgList.size(); i++) {
                    if (i == 0) {
                        if (mGoodsDetails.get(0).getImageUrl() != null) {
                            httpUtils.showImage(mGoodsDetails.get(0).getImageUrl(), mImgList.get(0), R.drawable.ic_error);
                            httpUtils.showImage(mGoodsDetails.get(0).getImageUrl(), mImgList.get(1), R.drawable.ic_error);//加载图片
                            System.out.println("url0:" + mGoodsDetails.get(0).getImageUrl());
                            // The tag cast needs every thumbnail tag to be a Boolean, as set in
                            // setView and the click cases.
                            if ((boolean) mImgList.get(0).getTag()) {
                                mImgList.get(0).setVisibility(View.GONE);
                                mImgList.get(1).setVisibility(View.VISIBLE);
                            } else {
                                mImgList.get(0).setVisibility(View.VISIBLE);
                                mImgList.get(1).setVisibility(View.GONE);
                            }
                        }
                    } else if (i == 2) {
                        if (mGoodsDetails.get(1).getImageUrl() != null) {
                            httpUtils.showImage(mGoodsDetails.get(1).getImageUrl(), mImgList.get(2), R.drawable.ic_error);
                            httpUtils.showImage(mGoodsDetails.get(1).getImageUrl(), mImgList.get(3), R.drawable.ic_error);//加载图片
                            System.out.println("url1:" + mGoodsDetails.get(1).getImageUrl());
                            if ((boolean) mImgList.get(2).getTag()) {
                                mImgList.get(3).setVisibility(View.VISIBLE);
                                mImgList.get(2).setVisibility(View.GONE);
                            } else {
                                mImgList.get(2).setVisibility(View.VISIBLE);
                                mImgList.get(3).setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
            case 3:
                for (int i = 0; i < mImgList.size(); i++) {
                    if (i == 0) {
                        if (mGoodsDetails.get(0).getImageUrl() != null) {
                            httpUtils.showImage(mGoodsDetails.get(0).getImageUrl(), mImgList.get(0), R.drawable.ic_error);
                            httpUtils.showImage(mGoodsDetails.get(0).getImageUrl(), mImgList.get(1), R.drawable.ic_error);//加载图片
                            if ((boolean) mImgList.get(0).getTag()) {
                                mImgList.get(0).setVisibility(View.GONE);
                                mImgList.get(1).setVisibility(View.VISIBLE);
                            } else {
                                mImgList.get(0).setVisibility(View.VISIBLE);
                                mImgList.get(1).setVisibility(View.GONE);
                            }
                        }
                    } else if (i == 2) {
                        if (mGoodsDetails.get(1).getImageUrl() != null) {
                            httpUtils.showImage(mGoodsDetails.get(1).getImageUrl(), mImgList.get(2), R.drawable.ic_error);
                            httpUtils.showImage(mGoodsDetails.get(1).getImageUrl(), mImgList.get(3), R.drawable.ic_error);//加载图片
                            if ((boolean) mImgList.get(2).getTag()) {
                                mImgList.get(3).setVisibility(View.VISIBLE);
                                mImgList.get(2).setVisibility(View.GONE);
                            } else {
                                mImgList.get(2).setVisibility(View.VISIBLE);
                                mImgList.get(3).setVisibility(View.GONE);
                            }
                        }
                    } else if (i == 4) {
                        if (mGoodsDetails.get(2).getImageUrl() != null) {
                            httpUtils.showImage(mGoodsDetails.get(2).getImageUrl(), mImgList.get(4), R.drawable.ic_error);
                            httpUtils.showImage(mGoodsDetails.get(2).getImageUrl(), mImgList.get(5), R.drawable.ic_error);//加载图片
                            if ((boolean) mImgList.get(4).getTag()) {
                                mImgList.get(5).setVisibility(View.VISIBLE);
                                mImgList.get(4).setVisibility(View.GONE);
                            } else {
                                mImgList.get(4).setVisibility(View.VISIBLE);
                                mImgList.get(5).setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
            case 4:
                for (int i = 0; i < mImgList.size(); i++) {
                    if (i == 0) {
                        if (mGoodsDetails.get(0).getImageUrl() != null) {
                            httpUtils.showImage(mGoodsDetails.get(0).getImageUrl(), mImgList.get(0), R.drawable.ic_error);
                            httpUtils.showImage(mGoodsDetails.get(0).getImageUrl(), mImgList.get(1), R.drawable.ic_error);//加载图片
                            if ((boolean) mImgList.get(0).getTag()) {
                                mImgList.get(0).setVisibility(View.GONE);
                                mImgList.get(1).setVisibility(View.VISIBLE);
                            } else {
                                mImgList.get(0).setVisibility(View.VISIBLE);
                                mImgList.get(1).setVisibility(View.GONE);
                            }
                        }
                    } else if (i == 2) {
                        if (mGoodsDetails.get(1).getImageUrl() != null) {
                            httpUtils.showImage(mGoodsDetails.get(1).getImageUrl(), mImgList.get(2), R.drawable.ic_error);
                            httpUtils.showImage(mGoodsDetails.get(1).getImageUrl(), mImgList.get(3), R.drawable.ic_error);//加载图片
                            if ((boolean) mImgList.get(2).getTag()) {
                                mImgList.get(3).setVisibility(View.VISIBLE);
                                mImgList.get(2).setVisibility(View.GONE);
                            } else {
                                mImgList.get(2).setVisibility(View.VISIBLE);
                                mImgList.get(3).setVisibility(View.GONE);
                            }
                        }
                    } else if (i == 4) {
                        if (mGoodsDetails.get(2).getImageUrl() != null) {
                            httpUtils.showImage(mGoodsDetails.get(2).getImageUrl(), mImgList.get(4), R.drawable.ic_error);
                            httpUtils.showImage(mGoodsDetails.get(2).getImageUrl(), mImgList.get(5), R.drawable.ic_error);//加载图片
                            if ((boolean) mImgList.get(4).getTag()) {
                                mImgList.get(5).setVisibility(View.VISIBLE);
                                mImgList.get(4).setVisibility(View.GONE);
                            } else {
                                mImgList.get(4).setVisibility(View.VISIBLE);
                                mImgList.get(5).setVisibility(View.GONE);
                            }
                        }
                    } else if (i == 6) {
                        if (mGoodsDetails.get(3).getImageUrl() != null) {
                            httpUtils.showImage(mGoodsDetails.get(3).getImageUrl(), mImgList.get(6), R.drawable.ic_error);
                            httpUtils.showImage(mGoodsDetails.get(3).getImageUrl(), mImgList.get(7), R.drawable.ic_error);//加载图片
                            if ((boolean) mImgList.get(6).getTag()) {
                                mImgList.get(7).setVisibility(View.VISIBLE);
                                mImgList.get(6).setVisibility(View.GONE);
                            } else {
                                mImgList.get(6).setVisibility(View.VISIBLE);
                                mImgList.get(7).setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 加载颜色图片
     */
    private void setTabLayout() {
        getImgItem();
    }

    /**
     * Resets the stored play position, reads the arguments and sends the detail request with a
     * progress dialog. It then registers the cart-count callback with the host, so the host must
     * be a GoodsDetailsActivity.
     */
    @Override
    protected void lazyLoad() {
        Contants.playPosition = -1;
        minThisPage = getArguments().getInt(ARG_PAGE);// 获取fragment标识
        mFragmentDataModel = (FragmentDataModel) getArguments().getSerializable("a");// 获取跳转传递的model
        // A non-empty bar code takes priority; in that case goodsId and colourId keep their
        // current values and the request identifies the product by bar code.
        if (mFragmentDataModel.getBarCode() != null && !"".equals(mFragmentDataModel.getBarCode())) {
            barCode = mFragmentDataModel.getBarCode();
        } else {
            ListGoDetailModel mListGoDetailModel = mFragmentDataModel.getmListGos();
            goodsId = mListGoDetailModel.getId();
            colourId = mListGoDetailModel.getColourId();
        }
        if (Contants.user != null) {
            token = Contants.user.getTokenName();
        }
        dialog = DiaUts.getPd(getContext(), "正在请求，请稍后", true);
        HttpTask.findProductDetail(getContext(), mHandler, false, goodsId, colourId, barCode, token);
        ((GoodsDetailsActivity) getActivity()).setShoppingCart(shoppingCart);
    }

    /**
     * Set only when add-to-cart opened the size popup, and cleared by choosing a size or by
     * opening the popup from the size row.
     */
    private boolean isClickShopCard = false;
    /**
     * Called by the host activity with the cart count; a positive count shows the badge with the
     * count from AppUtils, otherwise the badge is hidden.
     */
    private GoodsDetailsActivity.ShoppingCart shoppingCart = new GoodsDetailsActivity.ShoppingCart() {
        @Override
        public void shoppingCart(int count) {
            if (count > 0) {
                ll_title_shopping_num2.setVisibility(View.VISIBLE);
                tv_title_shopping_num2.setText(AppUtils.getShoppingCarGoodsNum() + "");
            } else {
                ll_title_shopping_num2.setVisibility(View.GONE);
                tv_title_shopping_num2.setText("");
            }
        }
    };

    /**
     * Returns true when it closed the info panel or size popup, so the host consumes the back
     * press; it also makes the info row clickable again.
     */
    public boolean onBackPressedFragment() {
        if (isSize || isGoods) {
            ll_goods_details_msg.setClickable(true);
            disappear();
            return true;
        }
        return false;
    }

    /**
     * Closes both the size popup and the info panel, clears both flags and Contants.isShowing, and
     * restores the info icon.
     */
    public void disappear() {
        Contants.isShowing = false;
        isSize = false;
        ll_popup_size.setVisibility(View.GONE);
        isGoods = false;
        ll_dialog_goods.setVisibility(View.GONE);
        img_goods_details_add.setImageResource(R.drawable.item_information_an);
    }

    /**
     * Opens the size popup and closes the info panel, so at most one of the two is open.
     */
    public void popupSize() {
        Contants.isShowing = true;
        isGoods = false;
        ll_dialog_goods.setVisibility(View.GONE);
        img_goods_details_add.setImageResource(R.drawable.item_information_an);
        isSize = true;
        ll_popup_size.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // A clicked view whose tag equals a dot's Integer tag selects that pager page. Any other
        // tagged view, such as a thumbnail with its Boolean tag, equals no dot, so every dot
        // within the intro list is redrawn hollow.
        for (int i = 0; i < mImageViews.size(); i++) {
            if (v.getTag() != null) {
                if (v.getTag().equals(mImageViews.get(i).getTag())) {
                    setPoint(i, i);
                    mPager.setCurrentItem(i);
                } else {
                    if (!(v.getTag() == null || "".equals(v.getTag()))) {
                        if (i < mGoodsDetailsList.size()) {
                            if (mGoodsDetailsList.get(i).getType() != null) {
                                if ("2".equals(mGoodsDetailsList.get(i).getType())) {//视频
                                    mImageViews.get(i).setImageResource(R.drawable.dot_break);
                                } else {
                                    mImageViews.get(i).setImageResource(R.drawable.dot_break_rectangle);
                                }
                            } else {
                                mImageViews.get(i).setImageResource(R.drawable.dot_break_rectangle);
                            }
                        }
                    }
                }
            }
        }
        switch (v.getId()) {
            case R.id.ll_goods_details_size:// 尺码选择
                // The popup opens only when the size text is not the one-size label 均码, and this
                // path never completes an add to cart.
                if (!"均码".equals(tv_goods_details_size.getText().toString())) {
                    isClickShopCard = false;
                    popupSize();
                }
                break;
            // Each thumbnail case selects one colour: it moves the Boolean selection tag, redraws
            // the thumbnails, scrolls the strip to the tapped view and asks for that colour's
            // intro. Outside isGo mode it also asks for collocation by the first size id, then
            // updates the title, share ids, prices and size list and closes the panels.
            case R.id.img_goods_details_one_small:
                tv_goods_details_size.setText("尺码");
                mImgList.get(0).setTag(true);
                mImgList.get(2).setTag(false);
                mImgList.get(4).setTag(false);
                mImgList.get(6).setTag(false);
                getImgItem();
                sl_goods_details.smoothScrollTo((int) mImgList.get(0).getX(), (int) mImgList.get(0).getY());

                HttpTask.findProductIntroduce(getContext(), mHandler, true, mGoodsDetails.get(0).getProductId(), mGoodsDetails.get(0).getColour());
                if (!Contants.isGo && hasSizes(mGoodsDetails.get(0).getSize())) {
                    HttpTask.productCollocation(getContext(), mHandler, false, mGoodsDetails.get(0).getSize().get(0).getId());
                }
                title = mGoodsDetails.get(0).getProductName();
                tv_title_text2.setText(title);
                shareId = mGoodsDetails.get(0).getProductId();
                shareColorId = mGoodsDetails.get(0).getColour();
                List<Sizemodel> sizemodels = mGoodsDetails.get(0).getSize();
                switchProduct(sizemodels);
                // Clearing the size choice, with the label reset to 尺码 above, makes the next
                // add-to-cart open the size popup again.
                onlyCommodityId = "";
                sizes = mGoodsDetails.get(0).getSize();
                mSizeAdapter.set(sizes);
                disappear();
                break;
            // Same steps for colour 0, except the strip scrolls to the big view.
            case R.id.img_goods_details_one_big:
                tv_goods_details_size.setText("尺码");
                mImgList.get(0).setTag(true);
                mImgList.get(2).setTag(false);
                mImgList.get(4).setTag(false);
                mImgList.get(6).setTag(false);
                getImgItem();
                sl_goods_details.smoothScrollTo((int) mImgList.get(1).getX(), (int) mImgList.get(1).getY());

                HttpTask.findProductIntroduce(getContext(), mHandler, true, mGoodsDetails.get(0).getProductId(), mGoodsDetails.get(0).getColour());
                if (!Contants.isGo && hasSizes(mGoodsDetails.get(0).getSize())) {
                    HttpTask.productCollocation(getContext(), mHandler, false, mGoodsDetails.get(0).getSize().get(0).getId());
                }
                title = mGoodsDetails.get(0).getProductName();
                tv_title_text2.setText(title);
                shareId = mGoodsDetails.get(0).getProductId();
                shareColorId = mGoodsDetails.get(0).getColour();
                switchProduct(mGoodsDetails.get(0).getSize());
                onlyCommodityId = "";
                sizes = mGoodsDetails.get(0).getSize();
                mSizeAdapter.set(sizes);
                disappear();
                break;
            // Colour 1 via its small thumbnail; mGoodsDetails needs at least two entries here.
            case R.id.img_goods_details_two_small:
                tv_goods_details_size.setText("尺码");
                mImgList.get(0).setTag(false);
                mImgList.get(2).setTag(true);
                mImgList.get(4).setTag(false);
                mImgList.get(6).setTag(false);
                getImgItem();
                sl_goods_details.smoothScrollTo((int) mImgList.get(2).getX(), (int) mImgList.get(2).getY());

                HttpTask.findProductIntroduce(getContext(), mHandler, true, mGoodsDetails.get(1).getProductId(), mGoodsDetails.get(1).getColour());
                if (!Contants.isGo && hasSizes(mGoodsDetails.get(1).getSize())) {
                    HttpTask.productCollocation(getContext(), mHandler, false, mGoodsDetails.get(1).getSize().get(0).getId());
                }
                title = mGoodsDetails.get(1).getProductName();
                tv_title_text2.setText(title);
                shareId = mGoodsDetails.get(1).getProductId();
                shareColorId = mGoodsDetails.get(1).getColour();
                switchProduct(mGoodsDetails.get(1).getSize());
                onlyCommodityId = "";
                sizes = mGoodsDetails.get(1).getSize();
                mSizeAdapter.set(sizes);
                disappear();
                break;
            // Colour 1 via its big thumbnail, scrolling to index 3.
            case R.id.img_goods_details_two_big:
                tv_goods_details_size.setText("尺码");
                mImgList.get(0).setTag(false);
                mImgList.get(2).setTag(true);
                mImgList.get(4).setTag(false);
                mImgList.get(6).setTag(false);
                getImgItem();
                sl_goods_details.smoothScrollTo((int) mImgList.get(3).getX(), (int) mImgList.get(3).getY());

                HttpTask.findProductIntroduce(getContext(), mHandler, true, mGoodsDetails.get(1).getProductId(), mGoodsDetails.get(1).getColour());
                if (!Contants.isGo && hasSizes(mGoodsDetails.get(1).getSize())) {
                    HttpTask.productCollocation(getContext(), mHandler, false, mGoodsDetails.get(1).getSize().get(0).getId());
                }
                title = mGoodsDetails.get(1).getProductName();
                tv_title_text2.setText(title);
                shareId = mGoodsDetails.get(1).getProductId();
                shareColorId = mGoodsDetails.get(1).getColour();
                switchProduct(mGoodsDetails.get(1).getSize());
                onlyCommodityId = "";
                sizes = mGoodsDetails.get(1).getSize();
                mSizeAdapter.set(sizes);
                disappear();
                break;
            // Colour 2 via its small thumbnail; mGoodsDetails needs at least three entries here.
            case R.id.img_goods_details_three_small:
                tv_goods_details_size.setText("尺码");
                mImgList.get(0).setTag(false);
                mImgList.get(2).setTag(false);
                mImgList.get(4).setTag(true);
                mImgList.get(6).setTag(false);
                getImgItem();
                sl_goods_details.smoothScrollTo((int) mImgList.get(4).getX(), (int) mImgList.get(4).getY());

                HttpTask.findProductIntroduce(getContext(), mHandler, true, mGoodsDetails.get(2).getProductId(), mGoodsDetails.get(2).getColour());
                if (!Contants.isGo && hasSizes(mGoodsDetails.get(2).getSize())) {
                    HttpTask.productCollocation(getContext(), mHandler, false, mGoodsDetails.get(2).getSize().get(0).getId());
                }
                title = mGoodsDetails.get(2).getProductName();
                tv_title_text2.setText(title);
                shareId = mGoodsDetails.get(2).getProductId();
                shareColorId = mGoodsDetails.get(2).getColour();
                switchProduct(mGoodsDetails.get(2).getSize());
                onlyCommodityId = "";
                sizes = mGoodsDetails.get(2).getSize();
                mSizeAdapter.set(sizes);
                disappear();
                break;
            // Colour 2 via its big thumbnail, scrolling to index 5.
            case R.id.img_goods_details_three_big:
                tv_goods_details_size.setText("尺码");
                mImgList.get(0).setTag(false);
                mImgList.get(2).setTag(false);
                mImgList.get(4).setTag(true);
                mImgList.get(6).setTag(false);
                getImgItem();
                sl_goods_details.smoothScrollTo((int) mImgList.get(5).getX(), (int) mImgList.get(5).getY());

                HttpTask.findProductIntroduce(getContext(), mHandler, true, mGoodsDetails.get(2).getProductId(), mGoodsDetails.get(2).getColour());
                if (!Contants.isGo && hasSizes(mGoodsDetails.get(2).getSize())) {
                    HttpTask.productCollocation(getContext(), mHandler, false, mGoodsDetails.get(2).getSize().get(0).getId());
                }
                title = mGoodsDetails.get(2).getProductName();
                tv_title_text2.setText(title);
                shareId = mGoodsDetails.get(2).getProductId();
                shareColorId = mGoodsDetails.get(2).getColour();
                switchProduct(mGoodsDetails.get(2).getSize());
                onlyCommodityId = "";
                sizes = mGoodsDetails.get(2).getSize();
                mSizeAdapter.set(sizes);
                disappear();
                break;
            // Colour 3 via its small thumbnail; mGoodsDetails needs at least four entries here.
            case R.id.img_goods_details_four_small:
                tv_goods_details_size.setText("尺码");
                mImgList.get(0).setTag(false);
                mImgList.get(2).setTag(false);
                mImgList.get(4).setTag(false);
                mImgList.get(6).setTag(true);
                getImgItem();
                sl_goods_details.smoothScrollTo((int) mImgList.get(6).getX(), (int) mImgList.get(6).getY());

                HttpTask.findProductIntroduce(getContext(), mHandler, true, mGoodsDetails.get(3).getProductId(), mGoodsDetails.get(3).getColour());
                if (!Contants.isGo && hasSizes(mGoodsDetails.get(3).getSize())) {
                    HttpTask.productCollocation(getContext(), mHandler, false, mGoodsDetails.get(3).getSize().get(0).getId());
                }
                title = mGoodsDetails.get(3).getProductName();
                tv_title_text2.setText(title);
                shareId = mGoodsDetails.get(3).getProductId();
                shareColorId = mGoodsDetails.get(3).getColour();
                switchProduct(mGoodsDetails.get(3).getSize());
                onlyCommodityId = "";
                sizes = mGoodsDetails.get(3).getSize();
                mSizeAdapter.set(sizes);
                disappear();
                break;
            // Colour 3 via its big thumbnail, scrolling to index 7.
            case R.id.img_goods_details_four_big:
                tv_goods_details_size.setText("尺码");
                mImgList.get(0).setTag(false);
                mImgList.get(2).setTag(false);
                mImgList.get(4).setTag(false);
                mImgList.get(6).setTag(true);
                getImgItem();
                sl_goods_details.smoothScrollTo((int) mImgList.get(7).getX(), (int) mImgList.get(7).getY());

                HttpTask.findProductIntroduce(getContext(), mHandler, true, mGoodsDetails.get(3).getProductId(), mGoodsDetails.get(3).getColour());
                if (!Contants.isGo && hasSizes(mGoodsDetails.get(3).getSize())) {
                    HttpTask.productCollocation(getContext(), mHandler, false, mGoodsDetails.get(3).getSize().get(0).getId());
                }
                title = mGoodsDetails.get(3).getProductName();
                tv_title_text2.setText(title);
                shareId = mGoodsDetails.get(3).getProductId();
                shareColorId = mGoodsDetails.get(3).getColour();
                switchProduct(mGoodsDetails.get(3).getSize());
                onlyCommodityId = "";
                sizes = mGoodsDetails.get(3).getSize();
                mSizeAdapter.set(sizes);
                disappear();
                break;
            // The request is chosen by the first colour's collect state, and both requests are
            // sent with goodsId, or with the first colour's product id when goodsId is empty.
            case R.id.ll_goods_details_collection://添加收藏
                disappear();
                // Nothing is sent unless AppUtils.isLogin passes and a first colour exists; the
                // result comes back as message 7 or 8.
                if (AppUtils.isLogin(getActivity())) {
                    token = Contants.user.getTokenName();
                    if (mGoodsDetails != null && !mGoodsDetails.isEmpty() && mGoodsDetails.get(0) != null) {
                        String collectId = TextUtils.isEmpty(goodsId) ? mGoodsDetails.get(0).getProductId() : goodsId;
                        if (mGoodsDetails.get(0).isCollect()) {
                            HttpTask.deleteMyGoods(getContext(), mHandler, false, token, collectId);
                        } else {
                            HttpTask.productCollect(getContext(), mHandler, false, token, collectId);
                        }
                    }
                }
                break;
            case R.id.img_goods_details_share://分享
                // The button stays unclickable until the share response or a failure arrives;
                // messages 666, 777 and -1111 turn it back on.
                boolean isQuick = ((BaseActivity) getActivity()).isNotQuickClick(v);
                if (isQuick) {
                    img_goods_details_share.setClickable(false);
                    HttpTask.singleShare(getContext(), mHandler, false, shareId, shareColorId);
                    disappear();
                }
                break;
            // With a chosen size the item goes straight to the cart (message 3). Without one, a
            // multi-size product opens the popup with isClickShopCard set so choosing a size
            // finishes the add, and the one-size label shows dialogTip instead.
            case R.id.bt_goods_details_add_cart:// 加入购物车
                disappear();
                if (AppUtils.isLogin(getActivity())) {
                    if (!(onlyCommodityId == null || "".equals(onlyCommodityId))) {
                        HttpTask.AddToCart(getContext(), mHandler, false, onlyCommodityId, Contants.user.getTokenName());
                    } else {
                        if (!"均码".equals(tv_goods_details_size.getText().toString())) {
                            isClickShopCard = true;
                            popupSize();
                        } else {
                            dialogTip();
                        }
                    }
                }
                break;
            case R.id.ll_dialog_goods:
                // Tapping the panel backdrop closes it and makes the info row clickable again.
                Contants.isShowing = false;
                ll_goods_details_msg.setClickable(true);
                disappear();
                break;
            case R.id.ll_dialog_goods_composition://成分和保养
                // FastClick gates the request; the composition result opens the tip page through
                // message 5.
                isTip = false;
                if (FastClick.isFastClick()) {
                    HttpTask.getKeep(getContext(), mHandler, false, compositionId);
                }
                break;
            case R.id.ll_dialog_goods_size://尺码指南
                // The size chart for compositionId opens through message 6.
                isTip = false;
                if (FastClick.isFastClick()) {
                    HttpTask.findsizeChart(getContext(), mHandler, false, compositionId);
                }
                break;
            case R.id.ll_dialog_goods_buy://购买指南
                // The only tip request sent with isTip true; the guide list arrives as message 9.
                isTip = true;
                if (FastClick.isFastClick()) {
                    HttpTask.findShoppingGuide(getContext(), mHandler, false);
                }
                break;
            case R.id.ll_goods_details_msg://产品信息
                // Opens the info panel and closes the size popup. The info row stays unclickable
                // until back or the backdrop makes it clickable again.
                Contants.isShowing = true;
                isSize = false;
                ll_popup_size.setVisibility(View.GONE);
                isGoods = true;
                ll_dialog_goods.setVisibility(View.VISIBLE);
                img_goods_details_add.setImageResource(R.drawable.item_information_pack);
                ll_goods_details_msg.setClickable(false);
                break;
            case R.id.ll_goods_details_size_disappear:
                // Closes the size popup and clears the global showing flag, leaving the info panel
                // as it is.
                Contants.isShowing = false;
                isSize = false;
                ll_popup_size.setVisibility(View.GONE);
                break;
            case R.id.ll_list_size_foot:
                // The size list footer's close row hides the popup without touching
                // Contants.isShowing.
                isSize = false;
                ll_popup_size.setVisibility(View.GONE);
                break;
            case R.id.ll_list_size_guide:// 尺码指南
                // Same size-chart request as the info panel entry, reached from the size list
                // footer.
                isTip = false;
                if (FastClick.isFastClick()) {
                    HttpTask.findsizeChart(getContext(), mHandler, false, compositionId);
                }
                break;
            case R.id.ll_title_left2:// 返回
                // Without a bar code the activity finishes, and first opens the main screen on
                // "one" when AppManager's count is 2 or less. With a bar code it finishes directly
                // if the host's isOnly is set, otherwise it opens the main screen on "three".
                if (barCode == null || barCode == "") {
                    if (AppManager.getInstance().getData() > 2) {
                        getActivity().finish();
                    } else {
                        GAcitvity.goMain(getContext(), true, "one");
                        getActivity().finish();
                    }
                } else {
                    if ((GoodsDetailsActivity) getActivity() != null && ((GoodsDetailsActivity) getActivity()).isOnly) {
                        getActivity().finish();
                    } else {
                        GAcitvity.goMain(getContext(), true, "three");
                        getActivity().finish();
                    }
                }
                break;
            case R.id.fl_title_shopping_cart2:// 购物车
                // Opening the cart requires login through AppUtils.isLogin.
                if (AppUtils.isLogin(getActivity())) {
                    GAcitvity.goShoppingCart(getContext());
                }
                break;
            case R.id.ll_title_customer_service2:// 右客服
                // Starts a RongIM customer-service chat with the user's target id and nickname; a
                // null target id shows a tip instead.
                if (AppUtils.isLogin(getActivity())) {
                    L.i("TargetId=" + Contants.user.getTargetId());
                    if (Contants.user.getTargetId() == null) {
                        Dialog tipDialog = DialogTip.blackTip(getActivity(), "连接客服失败，请重新登录再试");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tipDialog.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                    } else {
                        CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName(Contants.user.getNickname()).build();
                        RongIM.getInstance().startCustomerServiceChat(getActivity(), Contants.user.getTargetId(), "客服", csInfo);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the price of the size flagged minimum, the last one if several are flagged; a null
     * list or no flagged size leaves the prices unchanged.
     */
    private void switchProduct(List<Sizemodel> sizemodels) {
        if (sizemodels != null) {
            for (int i = 0; i < sizemodels.size(); i++) {
                if (sizemodels.get(i).minimum) {
                    tv_present_price.setText(String.valueOf("￥" + sizemodels.get(i).getSalesPrice()));
                    tv_original_price.setText(String.valueOf("￥" + sizemodels.get(i).getTagPrice()));
                }
            }
        }
    }

    /**
     * Guards every get(0) on a size list: both null and empty count as having no sizes.
     */
    private boolean hasSizes(List<Sizemodel> sizemodels) {
        return sizemodels != null && !sizemodels.isEmpty();
    }

    /*
     * 隐藏控件
     */
    public void setLayoutGone() {
        hidden();
    }

    /*
     * 显示控件
     */
    public void setLayoutVisible() {
        according();
    }

    /**
     * Pixel distance the function bar travels, from its laid-out top to the screen bottom, set by
     * the post in message 1.
     */
    float speed;

    /*
     * 收起
     */
    public void hidden() {
        // Runs a linear 1000 ms animation whose evaluator ignores the start and end values and
        // yields y = speed * fraction. Each frame moves the bar to hight - speed + y: with speed
        // 140 and hight 1920, halfway puts it at 1850 and the end at 1920.
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(1000);//动画的持续时间
        valueAnimator.setObjectValues(new PointF(0f, 0f));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setEvaluator(new TypeEvaluator<PointF>() {
            @Override
            public PointF evaluate(float fraction, PointF startValue,
                                   PointF endValue) {
                PointF point = new PointF();
                float viewX = speed * fraction;
                if (viewX > speed) {
                    viewX = speed;
                }
                point.x = 0;
                point.y = viewX;
                return point;
            }
        });
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                isHidden = true;
                // point.x is always 0, so the snap straight to hight runs only when speed is zero
                // or negative; otherwise the bar moves only while it is still above hight.
                if (!(point.y >= speed && ll_goods_details_function.getY() >= hight)) {
                    if (point.x >= speed && ll_goods_details_function.getY() < hight) {
                        ll_goods_details_function.setY(hight);
                    } else {
                        if (ll_goods_details_function.getY() < hight) {
                            ll_goods_details_function.setY(hight - speed + point.y);
                        }
                        ll_goods_details_function.setX(0f);
                    }
                }
            }
        });
    }

    /*
     * 展开
     */
    public void according() {
        // Mirrors hidden(): each frame sets the bar to hight - y while it sits below hight -
        // speed. With speed 140 and hight 1920 it moves from 1920 back up to 1780 over 1000 ms.
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(1000);//动画的持续时间
        valueAnimator.setObjectValues(new PointF(0f, 0f));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setEvaluator(new TypeEvaluator<PointF>() {
            @Override
            public PointF evaluate(float fraction, PointF startValue,
                                   PointF endValue) {
                PointF point = new PointF();
                float viewX = speed * fraction;
                if (viewX > speed) {
                    viewX = speed;
                }
                point.x = 0;
                point.y = viewX;
                return point;
            }
        });
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                if (!(point.y >= speed && ll_goods_details_function.getY() <= hight - speed)) {
                    if (point.x >= speed && ll_goods_details_function.getY() > hight - speed) {
                        ll_goods_details_function.setY(hight - speed);
                    } else {
                        if (ll_goods_details_function.getY() > hight - speed) {
                            ll_goods_details_function.setY(hight - point.y);
                        }
                        ll_goods_details_function.setX(0f);
                    }
                }
            }
        });
    }


    /**
     * Shows a dialog with one button and no title telling the user to pick a size. The button
     * cancels it, and so does a touch outside.
     */
    protected void dialogTip() {
        final Dialog dlg = new Dialog(getActivity(), R.style.dialogTheme);
        View window = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_recommended, null);
        dlg.setContentView(window);
        dlg.show();
        dlg.setCanceledOnTouchOutside(true);
        TextView tv_upload_one = (TextView) window.findViewById(R.id.tv_upload_one);
        TextView tv_dialog_content = (TextView) window.findViewById(R.id.tv_dialog_content);
        TextView tv_dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
        LinearLayout ll_dialog_one = (LinearLayout) window.findViewById(R.id.ll_dialog_one);
        LinearLayout ll_dialog_two = (LinearLayout) window.findViewById(R.id.ll_dialog_two);
        ll_dialog_one.setVisibility(View.VISIBLE);
        ll_dialog_two.setVisibility(View.GONE);
        tv_dialog_title.setVisibility(View.GONE);
        tv_dialog_content.setText("请选择尺码，并将商品添加到你的购物车中");
        tv_upload_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dlg.cancel();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // If the adapter's player is playing, its position is saved to Contants.playPosition
        // before pausing and the seek-bar auto flag is cleared. Exceptions from the player are
        // printed and swallowed.
        super.onPause();
        try {
            if (mAdapter != null && mAdapter.getMediaPlayer() != null && mAdapter.getMediaPlayer().isPlaying()) {
                Contants.playPosition = mAdapter.getMediaPlayer().getCurrentPosition();
                mAdapter.getMediaPlayer().pause();
                Contants.seekBarAutoFlag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Set before super so any message still queued is dropped by mHandler.
        isDestory = true;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops playback if running, resets the global play position to -1, releases the player
        // and stops the adapter's playback. Exceptions from these calls are printed and swallowed.
        super.onDestroy();
        try {
            if (mAdapter != null && mAdapter.getMediaPlayer() != null) {
                Contants.seekBarAutoFlag = false;
                if (mAdapter.getMediaPlayer().isPlaying()) {
                    mAdapter.getMediaPlayer().stop();
                }
                Contants.playPosition = -1;
                mAdapter.getMediaPlayer().release();
                mAdapter.stopPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
