/*
 * Static launchers that each open one screen from the given Context and pass its inputs as Intent
 * extras under fixed string keys, which the target activity has to read back under the same keys
 * and types. Most build an explicit Intent with setClass, add extras and call startActivity, while
 * goGoodsList hands off to GoodListActivity.enterActivity instead. The product-detail launchers
 * pick an identifier out of the models they are given and funnel into one of two goGoodsDetails
 * overloads, one keyed by barcode and one by product id plus colour. Keys such as "is", "data" and
 * "model" carry different types for different screens.
 */
package com.seltevio.catalog.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.seltevio.catalog.activity.BalanceWithdrawalActivity;
import com.seltevio.catalog.activity.BalanceWithdrawalTwoActivity;
import com.seltevio.catalog.activity.BindingMobileActivity;
import com.seltevio.catalog.activity.BuyersShowActivity;
import com.seltevio.catalog.activity.CollectionActivity;
import com.seltevio.catalog.activity.CommodityListActivity;
import com.seltevio.catalog.activity.CouponsActivity;
import com.seltevio.catalog.activity.EditAddressActivity;
import com.seltevio.catalog.activity.EventsActivity;
import com.seltevio.catalog.activity.FeedbackActivity;
import com.seltevio.catalog.activity.FittingRoomActivity;
import com.seltevio.catalog.activity.FullScreenActivity;
import com.seltevio.catalog.activity.LoginActivity;
import com.seltevio.catalog.activity.LogisticsQueryActivity;
import com.seltevio.catalog.activity.MessageCenterActivity;
import com.seltevio.catalog.activity.MessageDetailsActivity;
import com.seltevio.catalog.activity.MyMainActivity;
import com.seltevio.catalog.activity.MyOrderActivity;
import com.seltevio.catalog.activity.MyWalletActivity;
import com.seltevio.catalog.activity.OrderDetailsActivity;
import com.seltevio.catalog.activity.PayWayActivity;
import com.seltevio.catalog.activity.PointsActivity;
import com.seltevio.catalog.activity.ReleaseBuyersShowActivity;
import com.seltevio.catalog.activity.ResetPassActivity;
import com.seltevio.catalog.activity.ReturnGoodsActivity;
import com.seltevio.catalog.activity.SalesServiceActivity;
import com.seltevio.catalog.activity.SetActivity;
import com.seltevio.catalog.activity.SettlementActivity;
import com.seltevio.catalog.activity.ShippingAddressActivity;
import com.seltevio.catalog.activity.ShippingAddressListActivity;
import com.seltevio.catalog.activity.ShoppingCartActivity;
import com.seltevio.catalog.activity.ShufflingDetailsActivity;
import com.seltevio.catalog.activity.SolutionPhoneActicity;
import com.seltevio.catalog.activity.SolutionPhoneTwoActicity;
import com.seltevio.catalog.activity.StoreActivity;
import com.seltevio.catalog.activity.StoreDetailsActivity;
import com.seltevio.catalog.activity.TestReportActivity;
import com.seltevio.catalog.activity.TipActivity;
import com.seltevio.catalog.activity.WeekCollocationActivity;
import com.seltevio.catalog.galleryflow.Gallery3DActivity;
import com.seltevio.catalog.model.ClassModel;
import com.seltevio.catalog.model.CouponsModel;
import com.seltevio.catalog.model.GoodsListModel;
import com.seltevio.catalog.model.ListGoDetailModel;
import com.seltevio.catalog.model.ListGoDetailsModel;
import com.seltevio.catalog.model.MakeOrdeModel;
import com.seltevio.catalog.model.MessageCenterModel;
import com.seltevio.catalog.model.OrderModel;
import com.seltevio.catalog.model.ShippingAddressModel;
import com.seltevio.catalog.model.ShufflingDetailsModel;
import com.seltevio.catalog.model.StoreListModel;
import com.seltevio.catalog.model.StoreModel;
import com.seltevio.catalog.model.TipModel;
import com.seltevio.catalog.rong.MainActivity;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.seltevio.catalog.ui.goodlist.GoodListActivity;
import com.seltevio.catalog.wxapi.WXPayEntryActivity;

/**
 * 界面跳转管理类  直接调用静态方法即可跳转相应界面（不需要实例化对象）
 *
 */
public class GAcitvity {

    // 登录页
    public static void goLogin(Context c, boolean isExit) {
        // No flag such as FLAG_ACTIVITY_NEW_TASK is added here or in any launcher below, so
        // Android expects c to be an Activity. The boolean travels under "is", a key that other
        // launchers use for other values.
        Intent mIntent = new Intent();
        mIntent.setClass(c, LoginActivity.class);
        mIntent.putExtra("is", isExit);
        c.startActivity(mIntent);
    }

    // 忘记密码重置密码
    public static void goResetPass(Context c, String phone, boolean modify) {
        // phone goes under "data" as a String and modify under "is" as a boolean, and
        // ResetPassActivity has to read them back with those exact keys and types.
        Intent mIntent = new Intent();
        mIntent.setClass(c, ResetPassActivity.class);
        mIntent.putExtra("data", phone);
        mIntent.putExtra("is", modify);
        c.startActivity(mIntent);
    }

    // 主页
    public static void goMain(Context c, boolean isGo, String str) {
        // No "isShowGuide" extra is set here, so MyMainActivity gets whatever default it passes to
        // getBooleanExtra for that key. goMainAndShowGuide differs from this launcher only by
        // setting that key to true.
        Intent mIntent = new Intent();
        mIntent.setClass(c, MyMainActivity.class);
        mIntent.putExtra("is", isGo);
        mIntent.putExtra("data", str);
        c.startActivity(mIntent);
    }

    // 引导图
    public static void goMainAndShowGuide(Context c, boolean isGo, String str) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, MyMainActivity.class);
        mIntent.putExtra("is", isGo);
        mIntent.putExtra("data", str);
        mIntent.putExtra("isShowGuide", true);
        c.startActivity(mIntent);
    }

    // 商品分类列表
    public static void goGoodsList(Context c, String classifyId, String name, String sceneId, ClassModel mClassModel, int isExPrivilege) {
        // Forwards classifyId, name and sceneId to GoodListActivity.enterActivity, which builds
        // and starts the Intent itself, so the list screen's extra keys are defined there and not
        // here.
        GoodListActivity.enterActivity(c, classifyId, name, sceneId);
    }

    // 试衣间列表片*
    public static void goFittingRoom(Context c) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, FittingRoomActivity.class);
        c.startActivity(mIntent);
    }

    // 商品详情
    public static void goGoodsDetails(Context c, GoodsListModel mGoodsListModel, ListGoDetailsModel mListGoDetailsModel) {
        // The first entry of mListGoDetailsModel's list wins, and mGoodsListModel is the fallback
        // used only when that list is empty. size() is called straight away, so
        // mListGoDetailsModel and its list must be non-null here; the overload with the parameters
        // swapped checks both.
        if(mListGoDetailsModel.getList().size()>0){
            ListGoDetailModel listGoDetailModel = mListGoDetailsModel.getList().get(0);
            // Within the chosen model a non-empty barcode comes first; otherwise id and colour
            // must both be non-empty. Example: barcode "", id "12" and colour "3" open the
            // id/colour overload, and if colour is also "" then nothing is started and no error is
            // raised.
            if (!TextUtils.isEmpty(listGoDetailModel.getBarCode())) {
                goGoodsDetails(c, listGoDetailModel.getBarCode());
            } else if (!TextUtils.isEmpty(listGoDetailModel.getId()) && !TextUtils.isEmpty(listGoDetailModel.getColourId())) {
                goGoodsDetails(c, listGoDetailModel.getId(), listGoDetailModel.getColourId());
            }
        }else if(mGoodsListModel!=null){
            if (!TextUtils.isEmpty(mGoodsListModel.getBarCode())) {
                goGoodsDetails(c, mGoodsListModel.getBarCode());
            } else if (!TextUtils.isEmpty(mGoodsListModel.getProductId()) && !TextUtils.isEmpty(mGoodsListModel.getColourId())) {
                goGoodsDetails(c, mGoodsListModel.getProductId(), mGoodsListModel.getColourId());
            }
        }
    }

    // 商品详情
    public static void goGoodsDetails(Context c, ListGoDetailsModel mListGoDetailsModel, GoodsListModel mGoodsListModel) {
        // Uses the same priority as the overload above but checks for null at every level, so a
        // null model or null list falls through to the next source. A call that passes two null
        // literals matches both model overloads and will not compile without a cast.
        if(mListGoDetailsModel!=null&&mListGoDetailsModel.getList()!=null&&mListGoDetailsModel.getList().size()>0){
            ListGoDetailModel listGoDetailModel = mListGoDetailsModel.getList().get(0);
            if (!TextUtils.isEmpty(listGoDetailModel.getBarCode())) {
                goGoodsDetails(c, listGoDetailModel.getBarCode());
            } else if (!TextUtils.isEmpty(listGoDetailModel.getId()) && !TextUtils.isEmpty(listGoDetailModel.getColourId())) {
                goGoodsDetails(c, listGoDetailModel.getId(), listGoDetailModel.getColourId());
            }
        }else if(mGoodsListModel!=null){
            if (!TextUtils.isEmpty(mGoodsListModel.getBarCode())) {
                goGoodsDetails(c, mGoodsListModel.getBarCode());
            } else if (!TextUtils.isEmpty(mGoodsListModel.getProductId()) && !TextUtils.isEmpty(mGoodsListModel.getColourId())) {
                goGoodsDetails(c, mGoodsListModel.getProductId(), mGoodsListModel.getColourId());
            }
        }
    }

    //调用商品详情
    public static void goGoodsDetails(Context context, String barcode) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        // Sets only "barcode". The id/colour overload sets "productId" and "colour" instead, so
        // each launch carries exactly one way of identifying the product.
        intent.putExtra("barcode", barcode);
        context.startActivity(intent);
    }

    //调用商品详情
    public static void goGoodsDetails(Context context, String id, String colour) {
        // Both values are put exactly as given, even when null. The model-based callers reach this
        // overload only after checking that both are non-empty.
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra("productId", id);
        intent.putExtra("colour", colour);
        context.startActivity(intent);
    }

    // 商品列表跳转商品详情
    public static void goListGoodsDetails(Context c, GoodsListModel mGoodsListModel, String sceneId, String classifyId, String sales, String price) {
        // Applies the same barcode-first rule as goGoodsDetails, but to a single model. A null
        // model starts nothing.
        if (mGoodsListModel != null) {
            if (!TextUtils.isEmpty(mGoodsListModel.getBarCode())) {
                goGoodsDetails(c, mGoodsListModel.getBarCode());
            } else if (!TextUtils.isEmpty(mGoodsListModel.getProductId()) && !TextUtils.isEmpty(mGoodsListModel.getColourId())) {
                goGoodsDetails(c, mGoodsListModel.getProductId(), mGoodsListModel.getColourId());
            }
        }
    }

    // 购物车
    public static void goShoppingCart(Context c) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, ShoppingCartActivity.class);
        c.startActivity(mIntent);
    }

    // 每周搭配
    public static void goWeekCollocation(Context c) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, WeekCollocationActivity.class);
        c.startActivity(mIntent);
    }

    // 我的订单
    public static void goMyOrder(Context c, boolean isGo, int pos) {
        // pos is an int under "pos" and isGo is a boolean under "is", so MyOrderActivity must read
        // them with getIntExtra and getBooleanExtra under those keys.
        Intent mIntent = new Intent();
        mIntent.setClass(c, MyOrderActivity.class);
        mIntent.putExtra("is", isGo);
        mIntent.putExtra("pos", pos);
        c.startActivity(mIntent);
    }

    // 设置
    public static void goSet(Context c) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, SetActivity.class);
        c.startActivity(mIntent);
    }

    // 提示信息页
    public static void goTip(Context c, String title, TipModel mTipModel, boolean isTip) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, TipActivity.class);
        mIntent.putExtra("title", title);
        // putExtra with a model object compiles only if TipModel is Serializable or Parcelable.
        // The extra is marshalled, so TipActivity works on a copy and any change made there does
        // not reach mTipModel.
        mIntent.putExtra("model", mTipModel);
        mIntent.putExtra("tip", isTip);
        c.startActivity(mIntent);
    }

    // 结算
    public static void goSettlement(Context c, CouponsModel couponsModel) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, SettlementActivity.class);
        // With a null couponsModel the "coupons" key is left out entirely rather than stored as
        // null, so SettlementActivity sees no such key.
        if (couponsModel != null) mIntent.putExtra("coupons", couponsModel);
        c.startActivity(mIntent);
    }

    // 支付方式
    public static void goPayWay(Context c, boolean isNew, OrderModel mOrderModel) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, PayWayActivity.class);
        // isNew goes under "is" and the order under "model". As with every model extra, the order
        // arrives in PayWayActivity as a copy.
        mIntent.putExtra("is", isNew);
        mIntent.putExtra("model", mOrderModel);
        c.startActivity(mIntent);
    }

    // 优惠券
    public static void goCoupons(Context c) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, CouponsActivity.class);
        c.startActivity(mIntent);
    }

    // 测试报告
    public static void goTestReport(Context c, int type, String requestId) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, TestReportActivity.class);
        // type is put as an int under "data", a key that holds a String for other screens, so
        // TestReportActivity must read it with getIntExtra.
        mIntent.putExtra("data", type);
        mIntent.putExtra("id", requestId);
        c.startActivity(mIntent);
    }

    // 消息中心
    public static void goMessageCenter(Context c) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, MessageCenterActivity.class);
        c.startActivity(mIntent);
    }

    // 消息详情
    public static void goMessageDetails(Context c, MessageCenterModel mMessageCenterModel) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, MessageDetailsActivity.class);
        mIntent.putExtra("model", mMessageCenterModel);
        c.startActivity(mIntent);
    }

    // 意见反馈
    public static void goFeedback(Context c) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, FeedbackActivity.class);
        c.startActivity(mIntent);
    }

    // 我的钱包
    public static void goMyWallet(Context c) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, MyWalletActivity.class);
        c.startActivity(mIntent);
    }

    // 余额提现
    public static void goBalanceWithdrawal(Context c) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, BalanceWithdrawalActivity.class);
        c.startActivity(mIntent);
    }

    // 余额提现
    public static void goBalanceWithdrawalTwo(Context c, String money) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, BalanceWithdrawalTwoActivity.class);
        // The amount travels as a String, so no number conversion happens here.
        mIntent.putExtra("money", money);
        c.startActivity(mIntent);
    }

    // 收货地址列表
    public static void goAddressList(Context c, boolean isGo) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, ShippingAddressListActivity.class);
        mIntent.putExtra("is", isGo);
        c.startActivity(mIntent);
    }

    // 收货地址
    public static void goShippingAddress(Context c) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, ShippingAddressActivity.class);
        c.startActivity(mIntent);
    }

    // 编辑地址
    public static void goEditAddress(Context c, ShippingAddressModel mShippingAddressModel) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, EditAddressActivity.class);
        mIntent.putExtra("model", mShippingAddressModel);
        c.startActivity(mIntent);
    }

    // 门店选择
    public static void goStore(Context c, StoreListModel mStoreListModel) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, StoreActivity.class);
        mIntent.putExtra("model", mStoreListModel);
        c.startActivity(mIntent);
    }

    // 订单详情
    public static void goOrderDetails(Context c, OrderModel mOrderModel, String isOrigin) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, OrderDetailsActivity.class);
        mIntent.putExtra("model", mOrderModel);
        // isOrigin is a String, not a boolean, and goes under "data" alongside the order under
        // "model".
        mIntent.putExtra("data", isOrigin);
        c.startActivity(mIntent);
    }

    //买家秀
    public static void goBuyersShow(Context c, String id, int position) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, BuyersShowActivity.class);
        mIntent.putExtra("id", id);
        mIntent.putExtra("position", position);
        c.startActivity(mIntent);
    }

    //发布买家秀
    public static void goReleaseBuyersShow(Context c) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, ReleaseBuyersShowActivity.class);
        c.startActivity(mIntent);
    }

    // 积分
    public static void goPoints(Context c) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, PointsActivity.class);
        c.startActivity(mIntent);
    }

    //收藏
    public static void goCollection(Context c) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, CollectionActivity.class);
        c.startActivity(mIntent);
    }

    // 轮播图详情跳转
    public static void goShufflingDetails(Context c, ShufflingDetailsModel mShufflingDetailsModel, int index) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, ShufflingDetailsActivity.class);
        mIntent.putExtra("model", mShufflingDetailsModel);
        // index is put next to the model and is not range-checked here against the model's
        // contents.
        mIntent.putExtra("index", index);
        c.startActivity(mIntent);
    }

    // 门店详情
    public static void goStoreDetails(Context c, StoreModel mStoreModel) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, StoreDetailsActivity.class);
        mIntent.putExtra("model", mStoreModel);
        c.startActivity(mIntent);
    }

    // 活动
    public static void goEvents(Context c) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, EventsActivity.class);
        c.startActivity(mIntent);
    }

    // 评论商品列表
    public static void goCommodityList(Context c, OrderModel mOrderModel, String orderId) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, CommodityListActivity.class);
        mIntent.putExtra("model", mOrderModel);
        // The order id is sent under "orderId" as its own extra, separate from the order model
        // under "model".
        mIntent.putExtra("orderId", orderId);
        c.startActivity(mIntent);
    }

    // 物流查询
    public static void goLogisticsQuery(Context c, OrderModel mOrderModel) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, LogisticsQueryActivity.class);
        mIntent.putExtra("model", mOrderModel);
        c.startActivity(mIntent);
    }

    // 申请退换货
    public static void goReturnGoods(Context c, OrderModel mOrderModel) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, ReturnGoodsActivity.class);
        // goReturnGoodsOne opens this same ReturnGoodsActivity with a MakeOrdeModel under the same
        // "model" key, so the screen receives either type under one key and has to check which one
        // it got.
        mIntent.putExtra("model", mOrderModel);
        c.startActivity(mIntent);
    }

    // 申请退换货two
    public static void goReturnGoodsOne(Context c, MakeOrdeModel mMakeOrdeModel) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, ReturnGoodsActivity.class);
        mIntent.putExtra("model", mMakeOrdeModel);
        c.startActivity(mIntent);
    }

    //客服
    public static void goSalesService(Context c, OrderModel mOrderModel) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, SalesServiceActivity.class);
        // This overload uses the key "model" and the MakeOrdeModel overload uses "modelOne", so
        // SalesServiceActivity can tell the two callers apart by key.
        mIntent.putExtra("model", mOrderModel);
        c.startActivity(mIntent);
    }
    //客服MakeOrdeModel
    public static void goSalesService(Context c, MakeOrdeModel mMakeOrdeModel) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, SalesServiceActivity.class);
        mIntent.putExtra("modelOne", mMakeOrdeModel);
        c.startActivity(mIntent);
    }

    // 微信支付回调
    public static void goWXPayEntry(Context c, int isWeixin, int isSucceed) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, WXPayEntryActivity.class);
        // Both values are ints here, so "is" holds an int for WXPayEntryActivity, although it
        // holds a boolean for most other screens.
        mIntent.putExtra("data", isWeixin);
        mIntent.putExtra("is", isSucceed);
        c.startActivity(mIntent);
    }

    // 全屏图片显示
    public static void goFullScreen(Context c, String photoUrl) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, FullScreenActivity.class);
        mIntent.putExtra("url", photoUrl);
        c.startActivity(mIntent);
    }

    //绑定手机
    public static void goBindingMobile(Context c, boolean isLogin, int from) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, BindingMobileActivity.class);
        // isLogin goes under "is" as a boolean and from goes under "from" as an int.
        mIntent.putExtra("is", isLogin);
        mIntent.putExtra("from", from);
        c.startActivity(mIntent);
    }

    public static void goSolutionPhoneTwo(Context c) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, SolutionPhoneTwoActicity.class);
        c.startActivity(mIntent);
    }

    public static void goSolutionPhone(Context c) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, SolutionPhoneActicity.class);
        c.startActivity(mIntent);
    }

    public static void goGallery3D(Context c) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, Gallery3DActivity.class);
        c.startActivity(mIntent);
    }

    /**
     * This one-argument goMain opens MainActivity from the rong package. That is a different
     * screen from the MyMainActivity that the three-argument goMain opens.
     */
    public static void goMain(Context c) {
        Intent mIntent = new Intent();
        mIntent.setClass(c, MainActivity.class);
        c.startActivity(mIntent);
    }
}
