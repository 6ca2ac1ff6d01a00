/*
 * Static request helpers that post form parameters to the catalog backend through
 * YXHttpUtils.doOkpost and turn each ResponseModel into an android.os.Message sent to the caller's
 * Handler. Each method fills a String map and hands it to doOkpost together with a callback. The
 * callback checks rm.getCode(), screens out empty bodies such as "", "0" or "{}", parses the body
 * with fastjson into a model bean or list, and sets msg.what to tell the handler which result
 * arrived. The what values are chosen per method and repeat across methods, so a Handler has to
 * know which calls it started. Four static int fields hold page-dependent what codes for the paged
 * list calls, and each of those calls copies its field into a final local before posting.
 */
package com.seltevio.catalog.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.hor.model.ResponseModel;
import com.hor.utils.HttpUtils;
import com.fendabex.ljh.utils.LogUtil;
import com.seltevio.catalog.model.BrandInfoBean;
import com.seltevio.catalog.model.ClothesInfo;
import com.seltevio.catalog.model.CollocationInfoBean;
import com.seltevio.catalog.model.DialogInfo;
import com.seltevio.catalog.model.FittingClothesModel;
import com.seltevio.catalog.model.FittingRoomInfo;
import com.seltevio.catalog.model.GoodListClassifyBean;
import com.seltevio.catalog.model.GoodListInfoBean;
import com.seltevio.catalog.model.GoodsDetailBannerInfo;
import com.seltevio.catalog.model.GoodsDetailInfo;
import com.seltevio.catalog.model.GoodsListModel;
import com.seltevio.catalog.model.GuideInfo;
import com.seltevio.catalog.model.InformationModel;
import com.seltevio.catalog.model.InviteInfo;
import com.seltevio.catalog.model.PopDialogInfo;
import com.seltevio.catalog.model.PopInfo;
import com.seltevio.catalog.model.PromotionModel;
import com.seltevio.catalog.model.SceneInfo;
import com.seltevio.catalog.model.ShareInviteInfo;
import com.seltevio.catalog.model.ShopDetailInfo;
import com.seltevio.catalog.model.VideoInfoBean;
import com.seltevio.catalog.model.home.BannerInfo;
import com.seltevio.catalog.model.home.HomeInfo;
import com.seltevio.catalog.model.home.ImageTextInfo;
import com.seltevio.catalog.model.home.MustBuyDetailInfo;
import com.seltevio.catalog.model.home.NewRecommendInfo;
import com.seltevio.catalog.model.home.SeriesBannerInfo;
import com.seltevio.catalog.ui.home.NewArrivalsInfo;
import com.seltevio.catalog.utils.Contants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpTask2 {

    /**
     * Message code that findProductList uses for its next result: 4 when it is called with pageNo
     * "0", 500 otherwise. It is rewritten on every call and read once into a final local. A
     * callback therefore reports the code of the call that started it, even if a later call has
     * already changed this field.
     */
    static int productResponse = 4;
    /**
     * Page-dependent what code for newProductsEvaluation: 1 for pageNo "0" and 500 for later
     * pages. It is set at the start of each call and copied into a final local captured by that
     * call's callback.
     */
    static int backFashionResponse = 1;
    /**
     * Page-dependent what code for starProductShow: 1 for the first page ("0") and 500 for any
     * other page. It is copied into a final local before the request is posted.
     */
    static int backPrimpResponse = 1;
    /**
     * Page-dependent what code for newArrival: 2 for pageNo "0" and 501 otherwise. The handler can
     * therefore tell a first-page load from an appended page by msg.what alone.
     */
    static int getActivityResponse = 2;

    //根据id获取店铺信息
    public static void findStoreDetail(Context mContext, String id, final Handler mHandler, boolean isToast) {
        // A new YXHttpUtils is created for every request, so calls share no instance state through
        // it. Concurrent calls to different methods do not interfere at this level.
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        // String concatenation turns a null id into the literal text "null" instead of leaving the
        // value out. The backend then receives that four-letter string.
        map.put("id", "" + id);
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluStore/findStore", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                // Only code "0" is handled here. For any other code no Message is sent, so a
                // handler waiting for what 3 from this call gets nothing on a failed request.
                if ("0".equals(rm.getCode())) {
                    LogUtil.log("rm.getCode() :" + rm.getCode());
                    // Null is checked first so that the toString() calls after it cannot throw.
                    // The text "", "0" and "{}" all count as "no store", and each of them falls
                    // through to the null-object message below.
                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        // Logs the raw body before it is parsed, so the server text can be seen in
                        // the log even when parsing fails.
                        LogUtil.log("AAAAAAAAAAAAA:" + rm.getCode() + "  " + rm.getResponse().toString());
                        // fastjson maps the JSON object onto a ShopDetailInfo by field name. A
                        // body that is a JSON array or malformed text throws here, and no Message
                        // is sent.
                        ShopDetailInfo shopDetailInfo = JSON.parseObject(rm.getResponse().toString(), ShopDetailInfo.class);
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = shopDetailInfo;
                        mHandler.sendMessage(msg);
                    } else {
                        // An empty result still produces what 3, now with a null obj. The handler
                        // must null-check msg.obj instead of relying on a separate "not found"
                        // code.
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }

                }
            }
        });
    }

    //引导页
    public static void findGuideInfo(Context mContext, final Handler mHandler, boolean isToast) {
        // Creates a fresh helper for the guide-page request.
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        // Passes null as the parameter map because this request takes no form fields. How doOkpost
        // treats a null map is up to YXHttpUtils.
        yxHttpUtils.doOkpost(mContext, null, "http://api.catalog.example:8080/xinglu/api/XingluAppPage/findAll", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    LogUtil.log("rm.getCode() :" + rm.getCode());
                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        // The body is expected to be a JSON array. parseArray returns a List of
                        // GuideInfo in server order, and the handler receives it under what 4.
                        List<GuideInfo> mList = JSON.parseArray(rm.getResponse().toString(), GuideInfo.class);
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    } else {
                        // An empty or "0" body sends what 4 with a null obj, not an empty list.
                        // Code that iterates msg.obj has to guard against null.
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }

    //获取pop弹窗
    public static void getPopView(Context mContext, final Handler mHandler, boolean isToast, String id) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        // A raw HashMap assigned to the typed Map compiles with an unchecked warning. It behaves
        // the same as the typed maps used elsewhere in the class.
        Map<String, String> map = new HashMap();
        // As in findStoreDetail, a null id is sent as the text "null".
        map.put("id", "" + id);
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluImageText/GetActivityId", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                // A non-"0" code is silently dropped, and the handler receives no Message for this
                // popup lookup.
                if ("0".equals(rm.getCode())) {
                    LogUtil.log("rm.getCode() :" + rm.getCode());
                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        LogUtil.log("AAAAAAAAAAAAA:" + rm.getCode() + "  " + rm.getResponse().toString());
                        // The popup body is parsed as a single object. A JSON array here makes
                        // parseObject throw inside the callback.
                        PopInfo info = JSON.parseObject(rm.getResponse().toString(), PopInfo.class);
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = info;
                        mHandler.sendMessage(msg);
                    } else {
                        // An empty body gives what 3 with a null obj, the same code as a
                        // successful parse.
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }

    //校验物流信息，返回"0"时发送4，否则发送3
    public static void sendExpressMsg(Context mContext, final Handler mHandler, boolean isToast, String expressCompany, String expressNO, String tokenName, String mOrderId) {
        // Sends the courier company, tracking number, token and order item id for a server-side
        // check. The result comes back as a bare value in the response body.
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap();
        // Each value is concatenated with "", so any null argument reaches the server as "null"
        // rather than being omitted.
        map.put("expressCompany", "" + expressCompany);
        map.put("expressNO", "" + expressNO);
        map.put("tokenName", "" + tokenName);
        // The order id parameter is sent under the key "orderItemId", not under its Java parameter
        // name.
        map.put("orderItemId", "" + mOrderId);
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluInfoCheck/checkInfo", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    LogUtil.log("rm.getCode() :" + rm.getCode());
                    // Unlike the other guards in this class, "0" is not excluded here, because "0"
                    // is the success value tested just below. Only null, "" and "{}" go to the
                    // failure branch.
                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        String s=rm.getResponse().toString();
                        // The body is compared as text. "0" maps to what 4, and any other
                        // non-empty value, such as an error string or another number, maps to what
                        // 3.
                        if ("0".equals(s)){
                            Message msg = new Message();
                            // The success and failure messages carry no obj. The handler decides
                            // only by msg.what: 4 means the check passed and 3 means it did not.
                            msg.what = 4;
                            mHandler.sendMessage(msg);
                        }else{
                            Message msg = new Message();
                            msg.what = 3;
                            mHandler.sendMessage(msg);
                        }
                    } else {
                        // An empty body is treated as a failed check and also yields what 3. A
                        // code other than "0" yields no message at all.
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }

    //品牌故事
    public static void getBrandStoryInfo(String id, String pageNo, Context mContext, final Handler mHandler, boolean isToast) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", "" + id);
        // pageNo is passed through without a null check, and the page size is fixed at 12, so
        // callers cannot change the number of items per page.
        map.put("pageNo", pageNo);
        map.put("pageSize", "12");
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluVideo/getBrandStoryList", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    LogUtil.log("rm.getCode() :" + rm.getCode());
                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        LogUtil.log("AAAAAAAAAAAAA:" + rm.getCode() + "  " + rm.getResponse().toString());
                        List<BrandInfoBean> mList = JSON.parseArray(rm.getResponse().toString(), BrandInfoBean.class);
                        Message msg = new Message();
                        // The what code separates a first-page load (pageNo "0" gives 3) from a
                        // later page (4), so the handler can replace or append. The comparison is
                        // by text: a pageNo such as "00" counts as a later page.
                        if ("0".equals(pageNo)){
                            msg.what = 3;
                        }else{
                            msg.what = 4;
                        }
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    } else {
                        // An empty body always sends what 3 with null, even for a later page. A
                        // handler that appends on what 4 sees an empty later page as a first-page
                        // result with no data.
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }


    //获取首页弹窗信息
    public static void getPopDialogInfo(Context mContext, final Handler mHandler, boolean isToast) {
        // Takes no parameters and fetches the single home-page popup.
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        yxHttpUtils.doOkpost(mContext, null, "http://api.catalog.example:8080/xinglu/api/XingluActivity/findOnlyPop", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    LogUtil.log("rm.getCode() :" + rm.getCode());
                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        PopDialogInfo info = JSON.parseObject(rm.getResponse().toString(), PopDialogInfo.class);
                        Message msg = new Message();
                        // Code 15 is specific to this call, which lets the same home handler also
                        // receive other results without their codes colliding.
                        msg.what = 15;
                        msg.obj = info;
                        mHandler.sendMessage(msg);
                    } else {
                        // An empty body still sends what 15, with null. The handler should treat a
                        // null obj as "no popup to show".
                        Message msg = new Message();
                        msg.what = 15;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }

    //通过弹窗类型获取弹窗信息
    public static void getPopByTypeDialogInfo(Context mContext, int type, final Handler mHandler, boolean isToast) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        // The int type is sent as its decimal text. For example, type 2 becomes "2".
        map.put("type", "" + type);
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluActivity/findOnlyPopByType", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    LogUtil.log("rm.getCode() :" + rm.getCode());
                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        // The body is parsed into a DialogInfo, a different model from the one
                        // getPopDialogInfo uses, even though both endpoints are on the same
                        // activity resource.
                        DialogInfo info = JSON.parseObject(rm.getResponse().toString(), DialogInfo.class);
                        Message msg = new Message();
                        // Code 16 keeps this result apart from getPopDialogInfo's 15 when both are
                        // sent to the same handler.
                        msg.what = 16;
                        msg.obj = info;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 16;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }

    // 获取首页信息
    public static void getHomeInfo(Context mContext, final Handler mHandler, boolean isToast) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        yxHttpUtils.doOkpost(mContext, null, "http://api.catalog.example:8080/xinglu/api/XingluIndex/findIndex", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                // Unlike the methods above, a non-"0" code is reported, so the handler can react
                // to a failed home-page load.
                if ("0".equals(rm.getCode())) {
                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        // Logs the code and body on success only. The failure branch passes rm
                        // through instead.
                        LogUtil.log(rm.getCode() + "  " + rm.getResponse().toString());
                        HomeInfo info = JSON.parseObject(rm.getResponse().toString(), HomeInfo.class);
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = info;
                        mHandler.sendMessage(msg);
                    } else {
                        // An empty body gives what 3 with a null obj. That is different from the
                        // error case, which uses what -1.
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    // what -1 carries the whole ResponseModel as obj, so the handler can read its
                    // code and message to show an error.
                    Message msg = new Message();
                    msg.what = -1;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    // 轮播消息
    public static void getHomeBannerInfo(Context mContext, final Handler mHandler, boolean isToast) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        // No parameters are sent. The broadcast list is global.
        yxHttpUtils.doOkpost(mContext, null, "http://api.catalog.example:8080/xinglu/api/XingluBroadcasting/findAllNews", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        LogUtil.log(rm.getCode() + "  " + rm.getResponse().toString());
                        // The body is parsed as a JSON array of BannerInfo and delivered under
                        // what 4.
                        List<BannerInfo> mList = JSON.parseArray(rm.getResponse().toString(), BannerInfo.class);
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    // Errors use -2 here, while getHomeInfo uses -1, so a handler serving both
                    // calls can tell which request failed.
                    Message msg = new Message();
                    msg.what = -2;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //获取必买推荐页信息
    public static void getMustBuyInfo(Context mContext, final Handler mHandler, boolean isToast) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        yxHttpUtils.doOkpost(mContext, null, "http://api.catalog.example:8080/xinglu/api/XingluIndex/GetBuyLists", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        LogUtil.log(rm.getCode() + "  " + rm.getResponse().toString());
                        // The must-buy page arrives as one MustBuyDetailInfo object, not a list.
                        MustBuyDetailInfo info = JSON.parseObject(rm.getResponse().toString(), MustBuyDetailInfo.class);
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = info;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    // what -2 with rm as obj, the same error code used by the other methods in
                    // this group.
                    Message msg = new Message();
                    msg.what = -2;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //获取邀请信息
    public static void getInviteInfo(Context mContext, final Handler mHandler, boolean isToast) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        // The map starts empty. If no user is stored in Contants.user, the request goes out with
        // no fields.
        Map<String, String> map = new HashMap<String, String>();
        if (Contants.user != null) {
            // Both the id and the token come from the logged-in user, so this call needs a stored
            // user to get personal data back.
            map.put("id", Contants.user.getId());
            map.put("tokenName", Contants.user.getTokenName());
        }
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/xingluShare/getPersonalMessage", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    // The try covers the parse. A body that fastjson cannot map onto InviteInfo is
                    // turned into a null-result message, not an exception escaping the callback.
                    try {
                        if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                            LogUtil.log(rm.getCode() + "  " + rm.getResponse().toString());
                            // Parses the same endpoint that getPoliteInvitation calls, but into
                            // InviteInfo and under what 3 instead of what 4.
                            InviteInfo info = JSON.parseObject(rm.getResponse().toString(), InviteInfo.class);
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = info;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = null;
                            mHandler.sendMessage(msg);
                        }
                    } catch (Exception ex) {
                        // A parse failure is reported as what 3 with null, indistinguishable from
                        // an empty body.
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    // A non-"0" code sends what -2 with the response model, so the handler can
                    // show the server's error.
                    Message msg = new Message();
                    msg.what = -2;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //获取产品详情信息
    public static void getGoodsDetailInfo(Context mContext, final Handler mHandler, final String tokenName, String barcode, String colour, String id, boolean isToast) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        // Each optional argument is replaced by "" when null, so the server receives an empty
        // field instead of the text "null" that plain concatenation would produce.
        String s1 = colour == null ? "" : colour;
        String s2 = barcode == null ? "" : barcode;
        String s3 = tokenName == null ? "" : tokenName;
        String id1 = id == null ? "" : id;
        // The map keys are the server's field names. The Java variables s1 to s3 only carry the
        // null-safe values into them.
        map.put("id", id1);
        map.put("colour", s1);
        map.put("barcode", s2);
        map.put("tokenName", s3);
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluProductNew/findProductDetail", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    // Besides the usual empty values, a body of "2001" is treated as "no product".
                    // That text is checked before parsing, because parseArray cannot map a bare
                    // number onto a list of GoodsDetailInfo.
                    if (rm.getResponse() != null && !"2001".equals(rm.getResponse().toString()) && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        LogUtil.log(rm.getCode() + "  " + rm.getResponse().toString());
                        // The detail is a JSON array. A product can come back as several
                        // GoodsDetailInfo entries, and the whole list is sent under what 3.
                        List<GoodsDetailInfo> info = JSON.parseArray(rm.getResponse().toString(), GoodsDetailInfo.class);
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = info;
                        mHandler.sendMessage(msg);
                    } else {
                        // No detail found gives what 3 with null, the same code as success, so the
                        // handler must null-check obj.
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    // A non-"0" code gives what -2 with rm, which keeps the server's code and
                    // message for display.
                    Message msg = new Message();
                    msg.what = -2;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //获取产品横幅
    public static void getProductBannnerInfo(Context mContext, final Handler mHandler, String id, String colourId, boolean isToast) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        // Unlike the surrounding methods, id and colourId are not null-guarded. HashMap accepts
        // null values, so a null reaches doOkpost as a null map value.
        map.put("id", id);
        map.put("colourId", colourId);
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluProductNew/findProductIntroduce", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        LogUtil.log(rm.getCode() + "  " + rm.getResponse().toString());
                        // The banner images are a JSON array of GoodsDetailBannerInfo sent under
                        // what 4. The detail call uses 3, so one product page handler can receive
                        // both.
                        List<GoodsDetailBannerInfo> info = JSON.parseArray(rm.getResponse().toString(), GoodsDetailBannerInfo.class);
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = info;
                        mHandler.sendMessage(msg);
                    } else {
                        // An empty body still yields what 4, with a null obj.
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    Message msg = new Message();
                    msg.what = -2;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //获取搭配信息
    public static void getCollocationInfoInfo(Context mContext, final Handler mHandler, String id, String colour, String tokenName, String barcode, boolean isToast) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        // The same null-to-empty mapping as getGoodsDetailInfo, so the two calls send matching
        // parameters for one product.
        String s1 = colour == null ? "" : colour;
        String s2 = tokenName == null ? "" : tokenName;
        String s3 = barcode == null ? "" : barcode;
        String id1 = id == null ? "" : id;
        map.put("id", id1);
        map.put("colour", s1);
        map.put("tokenName", s2);
        map.put("barcode", s3);
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluProductNew/findPro", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        LogUtil.log(rm.getCode() + "  " + rm.getResponse().toString());
                        // The matching data is one CollocationInfoBean object. It uses what 4, the
                        // same code as the banner call, so a handler serving both calls cannot
                        // tell them apart by msg.what alone.
                        CollocationInfoBean info = JSON.parseObject(rm.getResponse().toString(), CollocationInfoBean.class);
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = info;
                        mHandler.sendMessage(msg);
                    } else {
                        // No matching outfit: what 4 with null.
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    Message msg = new Message();
                    msg.what = -2;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //获取图文并茂
    public static void getProductImageText(Context mContext, final Handler mHandler, String id, String colour, String tokenName, String barcode, boolean isToast) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        // Null-safe copies of the optional arguments, so none of them is sent as "null".
        String s1 = colour == null ? "" : colour;
        String s2 = tokenName == null ? "" : tokenName;
        String s3 = barcode == null ? "" : barcode;
        String id1 = id == null ? "" : id;
        map.put("id", id1);
        map.put("colour", s1);
        map.put("tokenName", s2);
        map.put("barcode", s3);
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluProductNew/findProductImageText", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        // The try wraps logging and parsing. A malformed image-text body becomes a
                        // null-result message instead of an exception in the callback.
                        try {
                            LogUtil.log(rm.getCode() + "  " + rm.getResponse().toString());
                            // The image-text section is one ImageTextInfo object.
                            ImageTextInfo info = JSON.parseObject(rm.getResponse().toString(), ImageTextInfo.class);
                            Message msg = new Message();
                            msg.what = 4;
                            msg.obj = info;
                            mHandler.sendMessage(msg);
                        } catch (Exception ex) {
                            // A parse failure sends what 4 with null, the same message as an empty
                            // body.
                            Message msg = new Message();
                            msg.what = 4;
                            msg.obj = null;
                            mHandler.sendMessage(msg);
                        }
                    } else {
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    // A server error sends what -2 with rm.
                    Message msg = new Message();
                    msg.what = -2;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //获取试衣间产品以及搭配
    public static void getProductRoom(Context mContext, final Handler mHandler, String pageNo, String pageSize, String classifyId, String sceneId, String attrId, boolean isToast) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        // Every paging and filter argument is replaced by "" when null, so unset filters are sent
        // as empty fields.
        String s1 = pageSize == null ? "" : pageSize;
        String s2 = classifyId == null ? "" : classifyId;
        String s3 = sceneId == null ? "" : sceneId;
        String s4 = attrId == null ? "" : attrId;
        String pageNo1 = pageNo == null ? "" : pageNo;
        map.put("pageNo", pageNo1);
        map.put("pageSize", s1);
        map.put("classifyId", s2);
        map.put("sceneId", s3);
        map.put("attrId", s4);
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluProductNew/findProductForDressingRoom", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {

                    // Unlike most guards in this class, this one does not check getResponse() for
                    // null and does not exclude "{}". A "{}" body is parsed into a FittingRoomInfo
                    // whose fields keep their defaults, instead of a null obj.
                    if (!"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString())) {
                        // A successful dressing-room result is one FittingRoomInfo object under
                        // what 2.
                        FittingRoomInfo fittingRoomInfo = JSON.parseObject(rm.getResponse().toString(), FittingRoomInfo.class);
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = fittingRoomInfo;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    List<FittingClothesModel> mList = new ArrayList<FittingClothesModel>();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else {
                    // Any other code sends what -1111 with rm as obj.
                    Message msg = new Message();
                    msg.what = -1111;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //根据场景获取搭配的展示
    public static void getSeriesBanner(Context mContext, final Handler mHandler, String sceneId, boolean isToast) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();

        // sceneId is put in the map without a null guard.
        map.put("sceneId", sceneId);
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluBroadcasting/findSuit", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {

                    // As in getProductRoom, "{}" is not filtered and there is no null check on the
                    // body before toString().
                    if (!"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString())) {
                        // The suit showcase is a JSON array of SeriesBannerInfo under what 1.
                        List<SeriesBannerInfo> infoList = JSON.parseArray(rm.getResponse().toString(), SeriesBannerInfo.class);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = infoList;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    List<FittingClothesModel> mList = new ArrayList<FittingClothesModel>();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else {
                    // Other codes send what -1111 with the response model.
                    Message msg = new Message();
                    msg.what = -1111;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //获取最新上架列表
    public static void getSeriesNewArrivalsInfo(Context mContext, final Handler mHandler, String sceneId, boolean isToast) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();

        map.put("sceneId", sceneId);
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluProduct/findNewProducts", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {

                    if (!"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString())) {
                        // New arrivals arrive as one NewArrivalsInfo object under what 2.
                        NewArrivalsInfo info = JSON.parseObject(rm.getResponse().toString(), NewArrivalsInfo.class);
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = info;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    List<FittingClothesModel> mList = new ArrayList<FittingClothesModel>();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else {
                    // Unrecognised codes send what -1111 with rm.
                    Message msg = new Message();
                    msg.what = -1111;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //获取分类列表
    public static void findClassifyListV2(Context mContext, int typeId, String sceneId, final Handler mHandler, boolean isToast) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();

        // typeId is concatenated into text. For example, 3 becomes "3".
        map.put("typeId", typeId + "");
        map.put("sceneId", sceneId);
        // The store coordinates are always sent as empty strings, so this call never filters by
        // location.
        map.put("storeLongitude", "");
        map.put("storeLatitude", "");
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluClassify/findClassify", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        Message msg = new Message();
                        // The classify list is a JSON array of ClothesInfo delivered under what 3.
                        List<ClothesInfo> clothesInfos = JSON.parseArray(rm.getResponse().toString(), ClothesInfo.class);
                        msg.what = 3;
                        msg.obj = clothesInfos;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    List<ClothesInfo> mList = new ArrayList<ClothesInfo>();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else {
                    // Other codes give what -1111 with rm.
                    Message msg = new Message();
                    msg.what = -1111;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * 条件查询商品
     */
    public static void findProductList(Context mContext, final Handler mHandler, boolean isToast, String pageNo,
                                       String pageSize, String classifyId, String sales,
                                       String price, String sceneId, int isExPrivilege) {
        // The static field is chosen from the page number by exact text comparison: "0" gives 4
        // and anything else, including null, gives 500.
        if ("0".equals(pageNo)) {
            productResponse = 4;
        } else {
            productResponse = 500;
        }
        // The local final copy shadows the static field and is what the anonymous callback
        // captures. Reading the static field inside returnObj would instead pick up whatever a
        // later call had written by the time the response arrived.
        final int productResponse = HttpTask2.productResponse;

        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();

        // The paging and filter arguments go in as given. No null guard is applied here, unlike
        // getProductRoom.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("classifyId", classifyId);
        map.put("sales", sales);
        map.put("price", price);
        map.put("sceneId", sceneId);
        // -1 is the value that leaves isExPrivilege out of the request entirely. Any other int is
        // sent as its decimal text.
        if (isExPrivilege != -1) {
            map.put("isExPrivilege", "" + isExPrivilege);
        }

        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluProduct/findProductList", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {

                    // An empty or "0" body is treated as an empty page, not as an error.
                    if (!"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString())) {
                        List<GoodsListModel> mList = JSON.parseArray(rm.getResponse().toString(), GoodsListModel.class);
                        // parseArray can return null, for instance when the body text is the JSON
                        // literal null. Swapping in an empty list means the handler gets a List on
                        // every "0" path.
                        if (mList == null) {
                            mList = new ArrayList<GoodsListModel>();
                        }
                        Message msg = new Message();
                        msg.what = productResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    } else {
                        // An empty body also sends an empty list with the page-dependent code, so
                        // the handler can stop paging when it sees zero items.
                        List<GoodsListModel> mList = new ArrayList<GoodsListModel>();
                        Message msg = new Message();
                        msg.what = productResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    List<GoodsListModel> mList = new ArrayList<GoodsListModel>();
                    Message msg = new Message();
                    msg.what = productResponse;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else if ("5000".equals(rm.getCode())) {
                    // Code "5000" gets its own what 5000 with no obj.
                    Message msg = new Message();
                    msg.what = 5000;
                    mHandler.sendMessage(msg);
                } else {
                    // Other failures send what 5 with rm. This class's other list methods use
                    // -1111 for the same case.
                    Message msg = new Message();
                    msg.what = 5;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Fetches the extended new-product recommendations for a scene. On success it sends one
     * NewRecommendInfo under what 3, on "2001" an empty list under what 1, and on other codes rm
     * under what -1111.
     */
    public static void findMoreNewRecommend(Context mContext, String sceneId, final Handler mHandler, boolean isToast) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        // sceneId is sent as given, null included.
        map.put("sceneId", sceneId);
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluProduct/findMoreNewProducts", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        Message msg = new Message();
                        // The result is one NewRecommendInfo object, not a list.
                        NewRecommendInfo info = JSON.parseObject(rm.getResponse().toString(), NewRecommendInfo.class);
                        msg.what = 3;
                        msg.obj = info;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    List<NewRecommendInfo> mList = new ArrayList<NewRecommendInfo>();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = -1111;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //根据品牌故事id获取品牌故事
    public static void getBrandStoryById(Context mContext, String id, final Handler mHandler, boolean isToast) {
        // Looks up one brand story by id.
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);

        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluVideo/getBrandStoryById", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        LogUtil.log("AAAAAAAA:" + rm.getResponse().toString());
                        Message msg = new Message();
                        // A single VideoInfoBean under what 3.
                        VideoInfoBean info = JSON.parseObject(rm.getResponse().toString(), VideoInfoBean.class);
                        msg.what = 3;
                        msg.obj = info;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    // "2001" sends a freshly constructed VideoInfoBean under what 1, so the obj is
                    // not null, but its fields hold only their default values.
                    VideoInfoBean infoBean = new VideoInfoBean();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = infoBean;
                    mHandler.sendMessage(msg);
                } else {
                    // Other codes send what -1111 with rm.
                    Message msg = new Message();
                    msg.what = -1111;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Pages through the items the server returns for type "5". The first page is reported as what
     * 1 and later pages as 500, so the handler can reset or append.
     */
    public static void newProductsEvaluation (Context mContext, final Handler mHandler, boolean isToast, String pageNo, String pageSize){
        if ("0".equals(pageNo)) {
            backFashionResponse = 1;
        } else {
            backFashionResponse = 500;
        }
        // Final local copy of the static code, captured by the callback below so that it keeps
        // this call's value.
        final int backFashionResponse = HttpTask2.backFashionResponse;
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // The type field selects the kind of list. This method, starProductShow and newArrival
        // share one endpoint and differ only in this value and in their codes.
        map.put("type", "5");
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluImageText/newsList", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    // An empty or "0" body counts as an empty page.
                    if (!"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString())) {
                        LogUtil.log("AAAAAAAA:" + rm.getResponse().toString());
                        // Each item is parsed as an InformationModel, and a null parse result
                        // becomes an empty list on the next line.
                        List<InformationModel> mList = JSON.parseArray(rm.getResponse().toString(), InformationModel.class);
                        if (mList == null) {
                            mList = new ArrayList<InformationModel>();
                        }
                        Message msg = new Message();
                        msg.what = backFashionResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    } else {
                        List<InformationModel> mList = new ArrayList<InformationModel>();
                        Message msg = new Message();
                        msg.what = backFashionResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    List<InformationModel> mList = new ArrayList<InformationModel>();
                    Message msg = new Message();
                    msg.what = backFashionResponse;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else if ("5000".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 5000;
                    mHandler.sendMessage(msg);
                } else {
                    // Other codes send what -1111 with the response model.
                    Message msg = new Message();
                    msg.what = -1111;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //品店秀
    public static void starProductShow (Context mContext, final Handler mHandler, boolean isToast, String pageNo, String pageSize){
        // The same paging pattern as newProductsEvaluation with type "10". It also uses codes 1
        // and 500, so a handler driving both calls cannot tell their results apart by what.
        if ("0".equals(pageNo)) {
            backPrimpResponse = 1;
        } else {
            backPrimpResponse = 500;
        }
        // The callback captures this call's code, not the static field.
        final int backPrimpResponse = HttpTask2.backPrimpResponse;
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Type "10" selects this list on the shared endpoint.
        map.put("type", "10");
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluImageText/newsList", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if (!"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString())) {
                        // The items are parsed as InformationModel, the same model as type "5".
                        List<InformationModel> mList = JSON.parseArray(rm.getResponse().toString(), InformationModel.class);
                        if (mList == null) {
                            mList = new ArrayList<InformationModel>();
                        }
                        Message msg = new Message();
                        msg.what = backPrimpResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    } else {
                        List<InformationModel> mList = new ArrayList<InformationModel>();
                        Message msg = new Message();
                        msg.what = backPrimpResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    // "2001" gives an empty list under the page-dependent code.
                    List<InformationModel> mList = new ArrayList<InformationModel>();
                    Message msg = new Message();
                    msg.what = backPrimpResponse;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else if ("5000".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 5000;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = -1111;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }
    /**
     * Requests type "11" from the shared endpoint and parses the items as PromotionModel. Codes 2
     * and 501 keep it apart from the two other newsList methods, which use 1 and 500.
     */
    public static void newArrival (Context mContext, final Handler mHandler, boolean isToast, String pageNo, String pageSize){
        if ("0".equals(pageNo)) {
            getActivityResponse = 2;
        } else {
            getActivityResponse = 501;
        }
        // The value fixed for this call and captured by its callback.
        final int getActivityResponse = HttpTask2.getActivityResponse;
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("type", "11");
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluImageText/newsList", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if (!"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString())) {
                        // Parsed into PromotionModel items, and a null result is replaced by an
                        // empty list.
                        List<PromotionModel> mList = JSON.parseArray(rm.getResponse().toString(), PromotionModel.class);
                        if (mList == null) {
                            mList = new ArrayList<PromotionModel>();
                        }
                        Message msg = new Message();
                        msg.what = getActivityResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    } else {
                        // An empty body gives an empty list under the page-dependent code.
                        List<PromotionModel> mList = new ArrayList<PromotionModel>();
                        Message msg = new Message();
                        msg.what = getActivityResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    List<PromotionModel> mList = new ArrayList<PromotionModel>();
                    Message msg = new Message();
                    msg.what = getActivityResponse;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else if ("5000".equals(rm.getCode())) {
                    // "5000" gives what 5000 without obj.
                    Message msg = new Message();
                    msg.what = 5000;
                    mHandler.sendMessage(msg);
                } else {
                    // Other codes give what -1111 with rm.
                    Message msg = new Message();
                    msg.what = -1111;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //获取商品列表信息
    public static void findGoodsList(Context mContext, final Handler mHandler, boolean isToast, final String pageNo, String classifyId, int type, String sceneId) {
        // pageNo is declared final because the callback reads it to choose both the code and the
        // body shape.
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();

        map.put("pageNo", pageNo);
        // The page size is fixed at 10 items per request.
        map.put("pageSize", "10");
        map.put("classifyId", classifyId);
        map.put("sceneId", sceneId);
        // sales, price and isExPrivilege are sent as empty strings, so this call applies none of
        // those filters.
        map.put("sales", "");
        map.put("price", "");
        map.put("isExPrivilege", "");
        // The int type is sent as text, for example 1 becomes "1".
        map.put("type", type+"");
        // Only the first page asks for the new edition ("1"). This is why the first-page body has
        // a different shape from later pages.
        if("0".equals(pageNo)){
            map.put("isNewEdition", "1");
        }else{
            map.put("isNewEdition", "");
        }

        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluProduct/findProductList", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                // The code is derived from the captured pageNo inside the callback, so no static
                // field is involved: "0" gives 4 and other values give 500.
                int productResponse;
                if ("0".equals(pageNo)) {
                    productResponse = 4;
                } else {
                    productResponse = 500;
                }
                if ("0".equals(rm.getCode())) {
                    if (!"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString())) {
                        // 第一页返回整体信息，之后的页只返回商品列表
                        if(productResponse==4){
                            GoodListInfoBean goodListInfoBean=JSON.parseObject(rm.getResponse().toString(),GoodListInfoBean.class);
                            Message msg = new Message();
                            msg.what = productResponse;
                            msg.obj = goodListInfoBean;
                            mHandler.sendMessage(msg);
                        }else{
                            // For later pages a null parse result is replaced by an empty list.
                            List<GoodsListModel> mList = JSON.parseArray(rm.getResponse().toString(), GoodsListModel.class);
                            if (mList == null) {
                                mList = new ArrayList<GoodsListModel>();
                            }
                            Message msg = new Message();
                            msg.what = productResponse;
                            msg.obj = mList;
                            mHandler.sendMessage(msg);
                        }

                    } else {
                        // An empty body sends an empty List even on the first page. A handler that
                        // expects a GoodListInfoBean under what 4 must check the obj type.
                        List<GoodsListModel> mList = new ArrayList<GoodsListModel>();
                        Message msg = new Message();
                        msg.what = productResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    // "2001" also sends an empty List under the page-dependent code, so the same
                    // type check applies.
                    List<GoodsListModel> mList = new ArrayList<GoodsListModel>();
                    Message msg = new Message();
                    msg.what = productResponse;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else if ("5000".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 5000;
                    mHandler.sendMessage(msg);
                } else {
                    // Other failures send what 5 with rm, matching findProductList.
                    Message msg = new Message();
                    msg.what = 5;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //根据场景id，查询商品列表id
    public static void findClassifyProListBySId(Context mContext, String sceneId, String classifyId, final Handler mHandler, boolean isToast) {

        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        // Both ids are sent as given, without null guards.
        map.put("sceneId", sceneId);
        map.put("classifyId", classifyId);
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluClassify/findClassifyProListBySId", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {

                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        Message msg = new Message();
                        // The classify products are a JSON array of GoodListClassifyBean under
                        // what 3.
                        List<GoodListClassifyBean> info = JSON.parseArray(rm.getResponse().toString(), GoodListClassifyBean.class);
                        msg.what = 3;
                        msg.obj = info;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    List<GoodListClassifyBean> mList = new ArrayList<GoodListClassifyBean>();
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else {
                    // Other codes send what -1111 with rm.
                    Message msg = new Message();
                    msg.what = -1111;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //获取场景列表
    public static void findSceneList(Context mContext, final Handler mHandler, boolean isToast) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();

        // A request without parameters, since the scene list is not filtered.
        yxHttpUtils.doOkpost(mContext, null, "http://api.catalog.example:8080/xinglu/api/XingluScene/findSceneList", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {

                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        Message msg = new Message();
                        // The scenes are parsed as a JSON array of SceneInfo under what 4.
                        List<SceneInfo> info = JSON.parseArray(rm.getResponse().toString(), SceneInfo.class);
                        msg.what = 4;
                        msg.obj = info;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    List<SceneInfo> mList = new ArrayList<SceneInfo>();
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else {
                    // Other codes give what -1111 with rm.
                    Message msg = new Message();
                    msg.what = -1111;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //检测用户名是否已完善
    public static void isPerfectUsername(Context mContext, String tokenName, final Handler mHandler, boolean isToast) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("tokenName", tokenName);
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluUser/isPerfectUsername", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        Message msg = new Message();
                        // The default false is kept if the body is not the word "true".
                        // Boolean.parseBoolean returns true only for "true" in any letter case, so
                        // a body of "1" or "yes" counts as false.
                        boolean state = false;
                        try {
                            state = Boolean.parseBoolean(rm.getResponse().toString());
                        } catch (Exception ex) {

                        }
                        msg.what = 3;
                        // The boolean is autoboxed into msg.obj. A "0" or empty body skips this
                        // branch and sends null under what 3, not false.
                        msg.obj = state;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = false;
                    mHandler.sendMessage(msg);
                } else {
                    // Other codes send what -1111 with rm.
                    Message msg = new Message();
                    msg.what = -1111;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    //获取用户的邀请信息
    public static void getPoliteInvitation(Context mContext, String id, String tokenName, final Handler mHandler, boolean isToast) {
        YXHttpUtils yxHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        // Unlike getInviteInfo, the id and token come from the caller instead of Contants.user.
        map.put("id", id);
        map.put("tokenName", tokenName);
        // The same endpoint as getInviteInfo, but the body is parsed into ShareInviteInfo and sent
        // under what 4.
        yxHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/xingluShare/getPersonalMessage", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if (rm.getResponse() != null && !"".equals(rm.getResponse().toString()) && !"0".equals(rm.getResponse().toString()) && !"{}".equals(rm.getResponse().toString())) {
                        Message msg = new Message();
                        ShareInviteInfo shareInviteInfo = JSON.parseObject(rm.getResponse().toString(), ShareInviteInfo.class);
                        msg.what = 4;
                        msg.obj = shareInviteInfo;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = null;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    // "2001" sends what 1 with an empty String as obj, not null and not a
                    // ShareInviteInfo.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = "";
                    mHandler.sendMessage(msg);

                } else {
                    // Other codes send what -1111 with rm.
                    Message msg = new Message();
                    msg.what = -1111;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }
}
