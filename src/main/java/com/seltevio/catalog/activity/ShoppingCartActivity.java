/*
 * Shows the user's shopping cart in a swipe-to-delete list, totals the chosen rows, picks the best
 * coupon that applies, and sends quantity edits and deletions to the server before opening
 * settlement. Server results come back as messages on mHandler: code 20 replaces the list, 3
 * refreshes after a deletion, 2 may go on to settlement, and 1 loads coupons; each of these ends
 * in setCouponTip, so the coupon row and amounts are worked out again. Quantity changes from add
 * and reduction are only buffered in models. They are sent with HttpTask.EditAmount on checkout,
 * on the back button or on the back key. isPay decides whether a flush continues to settlement,
 * and isUpload limits onResume to one cart reload per visit to settlement.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hor.model.HttpModel;
import com.hor.model.ResponseModel;
import com.hor.utils.HttpUtils;
import com.hor.utils.L;
import com.hor.utils.ZyjUts;
import com.fendabex.ljh.utils.LogUtil;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.ShoppingCartAdapter;
import com.seltevio.catalog.app.CoreHelper;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.http.YXHttpUtils;
import com.seltevio.catalog.model.CouponsModel;
import com.seltevio.catalog.model.ShoppingCartListModel;
import com.seltevio.catalog.model.ShoppingCartModel;
import com.seltevio.catalog.swipemenulistview.SwipeMenu;
import com.seltevio.catalog.swipemenulistview.SwipeMenuCreator;
import com.seltevio.catalog.swipemenulistview.SwipeMenuItem;
import com.seltevio.catalog.swipemenulistview.SwipeMenuListView;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.Arith;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 购物车页面
 */
public class ShoppingCartActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * 编辑和完成按键的switch
     */
    boolean isEditor = false;
    /**
     * 是否点击了结算，为true时修改数量完成后进入下单页
     */
    boolean isPay = false;

    /**
     * Set inside the checkout callback from whether the freshly fetched server list is non-empty;
     * combined with the shared cart model to decide between settlement and the empty-cart layout.
     */
    boolean notNull = true;

    /**
     * Starts true so the first onResume loads the cart. It is cleared when that load starts and
     * set back to true just before settlement opens, so coming back from settlement reloads the
     * cart once.
     */
    boolean isUpload = true;
    /**
     * 选择的全部金额
     */
    double tomoney = 0f;
    /**
     * 展示实际付款的金额
     */
    String viewTomoney = "0.00";
    SwipeMenuListView lv_shopping_cart;
    ImageView img_shopping_cart_sel;
    ShoppingCartAdapter mShoppingCartAdapter;
    /**
     * Stays null until a message with what 20 supplies the list, which is why checkout and delete
     * test it for null. Rows whose isSelete flag is false and whose getIsLose() is not "2" are the
     * ones counted in the totals. The same false-flag rows are checked by checkout and removed by
     * delete.
     */
    List<ShoppingCartModel> mList;
    LinearLayout ll_shopping_cart_sel;
    LinearLayout ll_shopping_cart_buy;
    LinearLayout ll_shopping_cart_null;
    /**
     * 有商品的时候展示
     */
    LinearLayout ll_shopping_cart_all;
    TextView tv_shopping_cart_money;
    TextView tv_shopping_cart_freight;
    TextView tv_right;
    Button bt_shopping_cart_buy;
    Button bt_shopping_cart_delete;

    /**
     * Row with the pre-discount total; shown by calculationShowView(true) and never hidden in the
     * code shown.
     */
    private LinearLayout llAllMoney;

    private TextView tvShoppingAllMoney;

    /**
     * Row with the coupon deduction; calculationShowView shows it only when a coupon is selected.
     */
    private LinearLayout llFreeMoney;

    private TextView tvShoppingFreeMoney;
    /**
     * 优惠券提示
     */
    private RelativeLayout rlCoupon;

    private TextView tvCouponTip;

    /**
     * Filled from message 1; setCouponTip scans it on every recalculation.
     */
    private List<CouponsModel> couponsModelList;

    /**
     * Reset to null at the start of every setCouponTip call. Read when the payable amount is
     * discounted and handed to GAcitvity.goSettlement.
     */
    private CouponsModel selectCouponsModel;

    /**
     * Checked by mHandler so that responses arriving after onDestroy do not touch views.
     */
    private boolean isDestory;

    @Override
    protected String getPageTitle() {
        return "购物车";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        // Views must be bound before setView adds listeners and before init builds the adapter.
        // The adapter has to exist before any handler message calls mShoppingCartAdapter.set.
        initView();
        setView();
        init();
        initCoupons();
        isDestory = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }

    /**
     * Requests coupons only for a logged-in user (Contants.user non-null); the result arrives
     * later as message 1.
     */
    private void initCoupons() {
        if (Contants.user != null) {
            HttpTask.findMyList(mContext, mHandler, false, Contants.user.getTokenName(), "0", "30", true);
        }
    }

    private void initView() {
        lv_shopping_cart = (SwipeMenuListView) findViewById(R.id.lv_shopping_cart);
        img_shopping_cart_sel = (ImageView) findViewById(R.id.img_shopping_cart_sel);
        ll_shopping_cart_sel = (LinearLayout) findViewById(R.id.ll_shopping_cart_sel);
        ll_shopping_cart_buy = (LinearLayout) findViewById(R.id.ll_shopping_cart_buy);
        ll_shopping_cart_null = (LinearLayout) findViewById(R.id.ll_shopping_cart_null);
        ll_shopping_cart_all = (LinearLayout) findViewById(R.id.ll_shopping_cart_all);
        tv_shopping_cart_money = (TextView) findViewById(R.id.tv_shopping_cart_money);
        tv_shopping_cart_freight = (TextView) findViewById(R.id.tv_shopping_cart_freight);
        tv_right = (TextView) findViewById(R.id.tv_right);
        bt_shopping_cart_buy = (Button) findViewById(R.id.bt_shopping_cart_buy);
        bt_shopping_cart_delete = (Button) findViewById(R.id.bt_shopping_cart_delete);
        llAllMoney = (LinearLayout) findViewById(R.id.ll_all_money);
        tvShoppingAllMoney = (TextView) findViewById(R.id.tv_shopping_all_money);
        llFreeMoney = (LinearLayout) findViewById(R.id.ll_free_money);
        tvShoppingFreeMoney = (TextView) findViewById(R.id.tv_shopping_free_money);
        rlCoupon = (RelativeLayout) findViewById(R.id.rl_coupon);
        tvCouponTip = (TextView) findViewById(R.id.tv_coupon_tip);
    }

    /**
     * 设置是否有优惠券提示
     */
    public void setCouponTip() {
        // Chooses the coupon with the largest face value among those whose start/past date window
        // covers the current time and whose condition is at most viewTomoney. Callers must
        // therefore set viewTomoney to the pre-discount total first. Example: total 120 with
        // coupons (condition 100, face 10), (150, 30) and (50, 20): the first and third qualify
        // and the face-20 one is chosen.
        selectCouponsModel = null;
        if (couponsModelList != null && couponsModelList.size() > 0) {
            for (CouponsModel couponsModel : couponsModelList) {
                // Both dates are parsed with the yyyy-MM-dd pattern, and the window test includes
                // both ends.
                long pastDate = Arith.getStringToDate(couponsModel.getPastDate(), "yyyy-MM-dd");
                long startDate = Arith.getStringToDate(couponsModel.getStartDate(), "yyyy-MM-dd");
                long inTime = Arith.getInTime();
                if (pastDate >= inTime && startDate <= inTime) {
                    // Double.parseDouble throws NumberFormatException on a non-numeric condition
                    // and NullPointerException on null, so malformed coupon data aborts the whole
                    // recalculation.
                    if (Double.parseDouble(couponsModel.getCondition()) <= Double.parseDouble(viewTomoney)) {
                        if (selectCouponsModel != null) {
                            // The strict comparison keeps the earlier coupon when two have equal
                            // face values.
                            if (Double.parseDouble(selectCouponsModel.getFaceValue()) < Double.parseDouble(couponsModel
                                    .getFaceValue())) {
                                selectCouponsModel = couponsModel;
                            }
                        } else {
                            selectCouponsModel = couponsModel;
                        }
                    }
                }
            }
            if (selectCouponsModel != null) {
                rlCoupon.setVisibility(View.VISIBLE);
                tvCouponTip.setText(selectCouponsModel.getDiscountName());
                // This must run after selectCouponsModel is assigned, because
                // calculationShowView(true) reads its face value.
                calculationShowView(true);
            } else {
                rlCoupon.setVisibility(View.GONE);
                calculationShowView(false);
            }
        } else {
            calculationShowView(false);
            rlCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * 计算展示界面
     *
     * @param isShow
     */
    private void calculationShowView(boolean isShow) {
        if (isShow) {
            llAllMoney.setVisibility(View.VISIBLE);
            llFreeMoney.setVisibility(View.VISIBLE);
            tvShoppingFreeMoney.setText("-" + selectCouponsModel.getFaceValue());
            tvShoppingAllMoney.setText("¥" + CoreHelper.subZeroAndDot(Arith.keepTwo(Double.valueOf(tomoney))));
        } else {
            llFreeMoney.setVisibility(View.GONE);
        }

    }

    private void setView() {
        // The right-hand title text starts as the edit label; onClick toggles it with isEditor.
        // All clicks are routed to onClick.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("编辑");
        topLeftImageView.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        ll_shopping_cart_sel.setOnClickListener(this);
        bt_shopping_cart_buy.setOnClickListener(this);
        bt_shopping_cart_delete.setOnClickListener(this);
    }

    /**
     * 初始化列表和侧滑删除菜单
     */
    private void init() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Product images are sized to 21% of the screen width, truncated to int; on a 1080 px wide
        // screen that gives 226 px. The 1.18 ratio is passed along to the adapter.
        int width = dm.widthPixels;
        double proportion = 1.18;
        // mList may still be null here; the real rows reach the adapter later through set().
        mShoppingCartAdapter = new ShoppingCartAdapter(mContext, mList, this);
        mShoppingCartAdapter.setImgWidth((int) (width * 0.21), proportion);
        lv_shopping_cart.setAdapter(mShoppingCartAdapter);
        lv_shopping_cart.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose getIsLose() is "2" ignore taps; any other row flips its isSelete
                // flag. Totals are not recalculated on this path.
                if (!"2".equals(mList.get(position).getIsLose())) {
                    if (!mList.get(position).isSelete()) {

                        setSelect(true, position);
                    } else {

                        setSelect(false, position);
                    }
                }
            }
        });

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // The menu has exactly one item, so index 0 in the click listener is the only case
            // that acts.
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0, 0, 0)));
                // set item width
                openItem.setWidth(dp2px(90));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(16);
                // set item title font color
                openItem.setTitleColor(getResources().getColor(R.color.white));
                // add to menu
                menu.addMenuItem(openItem);

            }
        };
        // set creator
        lv_shopping_cart.setMenuCreator(creator);
        // step 2. set MenuItemClickListener
        lv_shopping_cart.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The bounds check guards against a position left over from a list that
                        // shrank. The row is removed locally first, then its single id is sent for
                        // deletion; the view is refreshed when the reply message arrives.
                        if (position >= 0 && position < mList.size()) {
                            String id = mList.get(position).getId();
                            mList.remove(position);
                            HttpTask.wipeProduct(mContext, mHandler, false, id, Contants.user.getTokenName());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private int dp2px(int dp) {
        // Converts density-independent pixels to real pixels for the current display; 90 dp at a
        // density of 3.0 gives 270 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 添加上传参数List<HttpModel>
     */
    List<HttpModel> models = new ArrayList<HttpModel>();

    /**
     * 设置选择状态
     *
     * @param isSel
     * @param pos
     */
    public void setSelect(boolean isSel, int pos) {
        // Only flips the flag and pushes the list to the adapter; allSelect is what recomputes the
        // totals.
        mList.get(pos).setIsSelete(isSel);
        mShoppingCartAdapter.set(mList);
    }

    /**
     * 全选
     */
    public void allSelect() {
        // Shows item_select as soon as any row has its flag set or is a "2" row. Shows
        // item_selected only when the loop reaches the last row without finding one. On an empty
        // list neither branch runs and the icon keeps its old image.
        int i = 0;
        while (i < mList.size()) {
            if (mList.get(i).isSelete() || "2".equals(mList.get(i).getIsLose())) {
                img_shopping_cart_sel.setImageResource(R.drawable.item_select);
                break;
            }
            if (!mList.get(i).isSelete() && i + 1 == mList.size()) {
                img_shopping_cart_sel.setImageResource(R.drawable.item_selected);
            }
            i++;
        }
        tomoney = 0;
        viewTomoney = "0.00";
        // Sums sales price × count over the counted rows. For example, 12.50 × 2 plus 3.99 × 1
        // gives 28.99, stored in tomoney and in viewTomoney as "28.99".
        for (int j = 0; j < mList.size(); j++) {
            if (!mList.get(j).isSelete() && !"2".equals(mList.get(j).getIsLose())) {
                // 销售价乘以购买数量
                double salesPrice = Double.parseDouble(mList.get(j).getSalesPrice());
                double count = Double.parseDouble(mList.get(j).getCount());
                double sum = Arith.mul(salesPrice, count);
                sum = Arith.add(tomoney, sum);
                // Rounding after each addition keeps the running total at two decimals instead of
                // letting error build up.
                tomoney = Double.parseDouble(Arith.keepTwo(sum));
                viewTomoney = Arith.keepTwo(tomoney);
            }
        }
        // The coupon must be chosen while viewTomoney still holds the pre-discount total. The
        // original total is displayed before the face value is subtracted below.
        setCouponTip();
        LogUtil.log("AAAAAAAAAAA:allSelect" + selectCouponsModel);
        tvShoppingAllMoney.setText("¥" + CoreHelper.subZeroAndDot(viewTomoney));
        // 支付金额减去优惠券的金额
        if (selectCouponsModel != null && !TextUtils.isEmpty(selectCouponsModel.getFaceValue())) {
            // With a coupon of face value 5 and a total of 28.99, the payable amount shown becomes
            // 23.99.
            viewTomoney = Arith.keepTwo(Double.parseDouble(viewTomoney) - Double.parseDouble(selectCouponsModel
                    .getFaceValue()));
        }
        tv_shopping_cart_money.setText("¥" + CoreHelper.subZeroAndDot(viewTomoney));
    }


    /**
     * 数量增加的时候根据最大最小值来处理
     *
     * @param pos
     */
    public void add(int pos) {
        // A null count skips the quantity change but still falls through to the buffering step
        // below.
        if (mList.get(pos).getCount() != null) {
            int count = Integer.parseInt(mList.get(pos).getCount());
            // At the stock limit a short tip is shown, dismissed after Contants.dialogTimeShort,
            // and the method returns without recording anything.
            if (count == mList.get(pos).getInventory()) {
                Dialog dialogTip = DialogTip.blackTip(this, "商品数量已达最大库存量");
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        dialogTip.dismiss();
                    }
                }, Contants.dialogTimeShort);
                return;
            }
            count++;
            // 刷新总价格double形，值是点击后的总价
            double sumPrice = Arith.mul(
                    Double.parseDouble(mList.get(pos).getSalesPrice()), Double.parseDouble(count + ""));
            // The tag price field is overwritten with the line total for the new count, that is,
            // the sales price multiplied by the count.
            mList.get(pos).setTagPrice(sumPrice + "");
            // 构建一个被点击后的数字，刷新adapter里的人去，setCount为商品的件数
            mList.get(pos).setCount(count + "");
            // 刷新adapter里的
            mShoppingCartAdapter.set(mList);
        }
        // Updates the buffered entry with the same id, or appends one when the last entry is
        // reached without a match. Example: with A and B buffered, a change to row C appends C at
        // i = 1; the next pass then matches C and the loop ends, so no duplicate is added.
        if (models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                if (mList.get(pos).getId().equals(models.get(i).getId())) {
                    models.get(i).setAmount(mList.get(pos).getCount());
                } else if (i + 1 == models.size()
                        && !mList.get(pos).getId().equals(models.get(i).getId())) {
                    HttpModel httpModel = new HttpModel();
                    httpModel.setId(mList.get(pos).getId());
                    httpModel.setAmount(mList.get(pos).getCount());
                    models.add(httpModel);
                }
            }
        } else {
            HttpModel httpModel = new HttpModel();
            httpModel.setId(mList.get(pos).getId());
            httpModel.setAmount(mList.get(pos).getCount());
            models.add(httpModel);
        }
    }

    /**
     * Mirror of add for decreasing a quantity: the count never goes below 1, and each change is
     * buffered in models the same way.
     */
    public void reduction(int pos) {
        if (mList.get(pos).getCount() != null) {
            int count = Integer.parseInt(mList.get(pos).getCount());
            if (count <= 1) {
                Dialog dialogTip = DialogTip.blackTip(this, "商品数量最少是1");
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        dialogTip.dismiss();
                    }
                }, Contants.dialogTimeShort);
                return;
            }
            count--;
            // 刷新总价格
            double sumPrice = Arith.mul(
                    Double.parseDouble(mList.get(pos).getSalesPrice()), Double.parseDouble(count + ""));
            mList.get(pos).setTagPrice(sumPrice + "");
            // 构建一个被点击后的数字，刷新adapter里的人去，setCount为商品的件数
            mList.get(pos).setCount(count + "");
            mShoppingCartAdapter.set(mList);
        }
        if (models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                if (mList.get(pos).getId().equals(models.get(i).getId())) {
                    models.get(i).setAmount(mList.get(pos).getCount());
                } else if (i + 1 == models.size()
                        && !mList.get(pos).getId().equals(models.get(i).getId())) {
                    HttpModel httpModel = new HttpModel();
                    httpModel.setId(mList.get(pos).getId());
                    httpModel.setAmount(mList.get(pos).getCount());
                    models.add(httpModel);
                }
            }
        } else {
            HttpModel httpModel = new HttpModel();
            httpModel.setId(mList.get(pos).getId());
            httpModel.setAmount(mList.get(pos).getCount());
            models.add(httpModel);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shopping_cart_sel:
                // 选择事件
                int i = 0;
                while (i < mList.size()) {
                    if (mList.get(i).isSelete()) {
                        for (int k = 0; k < mList.size(); k++) {
                            if (!"2".equals(mList.get(k).getIsLose())) {
                                L.i("选择：" + k + " " + mList.get(k).getIsLose());
                                mList.get(k).setIsSelete(false);
                            } else {
                                mList.get(k).setIsSelete(true);
                            }
                        }
                        break;
                    }
                    if (i + 1 == mList.size()) {
                        for (int k = 0; k < mList.size(); k++) {
                            mList.get(k).setIsSelete(true);
                        }
                    }
                    i++;
                }
                mShoppingCartAdapter.set(mList);
                break;
            case R.id.bt_shopping_cart_buy:
                // mList is null until the first cart load arrives.
                if (mList == null) {
                    Dialog dialogTip = DialogTip.blackTip(this, "购物车是空的");
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            dialogTip.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    return;
                }
                int j = 0;

                // The loop stops at the first row with a cleared flag, which counts as chosen. If
                // every row has its flag set, the "nothing selected" tip is shown. An empty list
                // skips the loop and falls through to the request below.
                while (j < mList.size()) {
                    if (!mList.get(j).isSelete()) {
                        break;
                    }
                    if (j + 1 == mList.size()) {
                        Dialog dialogTip = DialogTip.blackTip(this, "你没有选择任何商品");
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                dialogTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        return;
                    }
                    j++;
                }

                // Pending edits are sent first with isPay set, so the message-2 handler opens
                // settlement after the server accepts the new amounts.
                if (models.size() > 0) {
                    try {
                        isPay = true;
                        HttpTask.EditAmount(mContext, mHandler, Contants.user.getTokenName(), models);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // With nothing to flush, the network is checked before the cart is fetched
                    // again to confirm it is still non-empty.
                    if (!ZyjUts.hasConnectedNetwork(mContext)) {
                        Dialog dialogTip = DialogTip.blackTip(this, "没有可用的网络，请检查网络设置");
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                dialogTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        return;
                    }
                    String verificationUrl = "http://api.catalog.example:8080/shop/api/ShoppingCar/myShoppingCarList";
                    YXHttpUtils httpUtils = new YXHttpUtils();
                    Map<String, String> httpParams = new HashMap<String, String>();
                    httpParams.put("tokenName", Contants.user.getTokenName());
                    httpUtils.doOkpost(mContext, httpParams, verificationUrl, false, new HttpUtils.CallBack() {
                        @Override
                        public void returnObj(ResponseModel rm) {
                            if ("0".equals(rm.getCode())) {
                                // The fetched list goes into a local that shadows the field, so it
                                // only decides notNull and does not replace the rows on screen.
                                List<ShoppingCartModel> mList = JSON.parseArray(
                                        rm.getResponse().toString(),
                                        ShoppingCartModel.class);
                                if (mList == null) {
                                    mList = new ArrayList<ShoppingCartModel>();
                                }
                                if (mList.size() > 0) {
                                    notNull = true;
                                } else {
                                    notNull = false;
                                }
                            } else {
                                notNull = false;
                            }
                            // Settlement needs both a shared cart model that holds a list and a
                            // non-empty server result. isUpload is raised so the cart reloads when
                            // this screen resumes.
                            if (Contants.shoppingCartListModel != null
                                    && Contants.shoppingCartListModel.getList() != null && notNull) {
                                isUpload = true;
                                GAcitvity.goSettlement(mContext, selectCouponsModel);
                            } else {
                                ll_shopping_cart_null.setVisibility(View.VISIBLE);
                                ll_shopping_cart_all.setVisibility(View.GONE);
                                Dialog dialogTip = DialogTip.blackTip(ShoppingCartActivity.this, "购物车为空");
                                mHandler.postDelayed(new Runnable() {
                                    public void run() {
                                        dialogTip.dismiss();
                                    }
                                }, Contants.dialogTimeShort);
                            }
                        }
                    });
                }

                break;
            case R.id.bt_shopping_cart_delete:
                if (mList == null) {
                    Dialog dialogTip = DialogTip.blackTip(this, "购物车为空");
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            dialogTip.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    return;
                }
                String id = "";
                // Builds a comma-separated id list of the chosen rows; for rows A and B the string
                // "A,B," is trimmed to "A,B" before sending.
                for (int i2 = 0; i2 < mList.size(); i2++) {
                    if (!mList.get(i2).isSelete()) {
                        id = id + mList.get(i2).getId() + ",";
                    }
                }
                // Iterating backwards keeps the indices of unvisited rows valid while rows are
                // removed.
                for (int i2 = mList.size() - 1; i2 >= 0; i2--) {
                    if (!mList.get(i2).isSelete()) {
                        mList.remove(i2);
                    }
                }
                // 网络请求
                if (id.length() > 1) {
                    id = id.substring(0, id.length() - 1);
                    HttpTask.wipeProduct(mContext, mHandler, false, id, Contants.user.getTokenName());
                } else {
                    Dialog dialogTip = DialogTip.blackTip(this, "请选择要删除的商品");
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            dialogTip.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                }
                break;
            case R.id.ll_base_back:
                // Pending edits are flushed with isPay cleared, so the message-2 handler only
                // updates the shared model and does not open settlement. finish follows at once,
                // and the isDestory check in mHandler covers a reply that arrives after
                // destruction.
                if (models.size() > 0) {
                    try {
                        isPay = false;
                        HttpTask.EditAmount(mContext, mHandler, Contants.user.getTokenName(), models);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                finish();
                break;
            case R.id.ll_right:// 编辑和完成
                // Edit mode hides the buy bar and shows the delete button, and the adapter
                // switches its row layout to match; a second tap restores both.
                if (!isEditor) {
                    isEditor = true;
                    tv_right.setText("完成");
                    ll_shopping_cart_buy.setVisibility(View.GONE);
                    bt_shopping_cart_delete.setVisibility(View.VISIBLE);
                    mShoppingCartAdapter.setLayout(isEditor);
                } else {
                    isEditor = false;
                    tv_right.setText("编辑");
                    ll_shopping_cart_buy.setVisibility(View.VISIBLE);
                    bt_shopping_cart_delete.setVisibility(View.GONE);
                    mShoppingCartAdapter.setLayout(isEditor);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key does the same flush-and-finish as the back button and consumes the
        // event by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (models.size() > 0) {
                try {
                    isPay = false;
                    HttpTask.EditAmount(mContext, mHandler, Contants.user.getTokenName(), models);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The cart reloads only for a logged-in user while isUpload is set. The flag is cleared
        // first so later resumes do not trigger repeated loads.
        if (AppUtils.isLogin(this) && isUpload) {

            isUpload = false;
            HttpTask.myShoppingCarList(mContext, mHandler, true, Contants.user.getTokenName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the MobclickAgent.onResume call so the analytics session covers exactly the
        // time the page is visible.
        MobclickAgent.onPause(this);
    }

    /**
     * Created during field initialisation on the main thread, so its messages and postDelayed tip
     * dismissals run on the UI thread and can update views directly.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (!isDestory) {
                switch (msg.what) {
                    // Dismisses any progress dialog and shows a short failure tip.
                    case -1111:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        final Dialog dialogTip = DialogTip.blackTip(ShoppingCartActivity.this, "失败");
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                dialogTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        break;
                    case 1:
                        // Unchecked cast; msg.obj must carry a List of CouponsModel.
                        couponsModelList = (List<CouponsModel>) msg.obj;
                        LogUtil.log("AAAAAAAAAAA:mHandler4");
                        setCouponTip();
                        break;
                    case 2:
                        // Relies on the shared cart model that message 20 created. Settlement is
                        // opened with the coupon chosen before this message, because setCouponTip
                        // only runs afterwards.
                        Contants.shoppingCartListModel.setList(mList);
                        if (isPay) {
                            isUpload = true;
                            GAcitvity.goSettlement(mContext, selectCouponsModel);
                        }
                        LogUtil.log("AAAAAAAAAAA:mHandler2");
                        setCouponTip();
                        break;
                    case 3:// 更新数据
                        // Refreshes the adapter after a deletion and switches between the empty
                        // and non-empty layouts according to the current size.
                        mShoppingCartAdapter.set(mList);
                        Contants.shoppingCartListModel.setList(mList);
                        if (mList.size() > 0) {
                            ll_shopping_cart_null.setVisibility(View.GONE);
                            ll_shopping_cart_all.setVisibility(View.VISIBLE);
                        } else {
                            ll_shopping_cart_null.setVisibility(View.VISIBLE);
                            ll_shopping_cart_all.setVisibility(View.GONE);
                        }
                        LogUtil.log("AAAAAAAAAAA:mHandler3");
                        setCouponTip();
                        break;
                    case 20:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Replaces the row list and creates the shared cart model if it is
                        // missing. The totals are recomputed the same way as in allSelect.
                        mList = (List) msg.obj;
                        mShoppingCartAdapter.set(mList);
                        if (Contants.shoppingCartListModel == null) {
                            Contants.shoppingCartListModel = new ShoppingCartListModel();
                        }
                        Contants.shoppingCartListModel.setList(mList);
                        tomoney = 0;
                        viewTomoney = "0.00";
                        for (int pos = 0; pos < mList.size(); pos++) {
                            // 若点击了多选框
                            if (!mList.get(pos).isSelete() && !"2".equals(mList.get(pos).getIsLose())) {
                                // 刷新总价格
                                double sum = Arith.mul(Double.parseDouble(mList.get(pos).getCount()),
                                        Double.parseDouble(mList.get(pos).getSalesPrice()));
                                tomoney = Double.parseDouble(Arith.keepTwo(
                                        Arith.add(tomoney, sum)));
                                viewTomoney = Arith.keepTwo(tomoney);
                            }
                            // Rows whose getIsLose() is "2" get their flag forced on, and the
                            // select-all icon is set to item_select.
                            if ("2".equals(mList.get(pos).getIsLose())) {
                                mList.get(pos).setIsSelete(true);
                                img_shopping_cart_sel.setImageResource(R.drawable.item_select);
                            }

                        }
                        // As in allSelect, the coupon is picked against the pre-discount total and
                        // the original total is displayed before the face value is subtracted.
                        setCouponTip();
                        tvShoppingAllMoney.setText("¥" + CoreHelper.subZeroAndDot(viewTomoney));
                        if (selectCouponsModel != null && !TextUtils.isEmpty(selectCouponsModel.getFaceValue())) {
                            viewTomoney = Arith.keepTwo(Double.parseDouble(viewTomoney) - Double.parseDouble(selectCouponsModel
                                    .getFaceValue()));
                        }
                        tv_shopping_cart_money.setText("¥" + CoreHelper.subZeroAndDot(viewTomoney));
                        if (mList.size() > 0) {
                            ll_shopping_cart_null.setVisibility(View.GONE);
                            ll_shopping_cart_all.setVisibility(View.VISIBLE);
                        } else {
                            ll_shopping_cart_null.setVisibility(View.VISIBLE);
                            ll_shopping_cart_all.setVisibility(View.GONE);
                        }
                        break;
                    case 2001:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;
                    case 5000:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Dismisses any progress dialog, then hands control to DialogTip.exitTip.
                        DialogTip.exitTip(mContext);
                        break;

                    default:
                        break;
                }
            }
        }
    };
    ProgressDialog dialog;
}
