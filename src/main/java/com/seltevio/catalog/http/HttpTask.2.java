package com.seltevio.catalog.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hor.model.HttpModel;
import com.hor.model.ResponseModel;
import com.hor.utils.HttpUtils;
import com.hor.utils.MyHttpUtils;
import com.hor.utils.T;
import com.fendabex.ljh.utils.LogUtil;
import com.seltevio.catalog.model.CouponsModel;
import com.seltevio.catalog.model.GoodsDetailsColorModel;
import com.seltevio.catalog.model.GoodsDetailsModel;
import com.seltevio.catalog.model.GoodsListModel;
import com.seltevio.catalog.model.ProductCollocationModel;
import com.seltevio.catalog.model.ShippingAddressModel;
import com.seltevio.catalog.model.ShoppingCartModel;
import com.seltevio.catalog.model.WeekCollocationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class HttpTask {

    static int productResponse = 1;
    //查找商品列表
    public static void findProductList(final Context mContext, final Handler mHandler, boolean isToast, String pageNo, String pageSize, String classifyId, String sales, String price, String sceneId, int isExPrivilege) {
        if ("0".equals(pageNo)) {
            productResponse = 1;
        } else {
            productResponse = 500;
        }
        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("classifyId", classifyId);
        map.put("sales", sales);
        map.put("price", price);
        map.put("sceneId", sceneId);
        if (isExPrivilege != -1) {
            map.put("isExPrivilege", "" + isExPrivilege);
        }
        LogUtil.log("参数：" + map.toString());
        mhttp.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluProduct/findProductList", isToast, new HttpUtils.CallBack() {

            @Override
            public void returnObj(ResponseModel rm) {
                LogUtil.log("结果：" + rm.getResponse().toString());
                if ("0".equals(rm.getCode())) {
                    if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {//判断是否为空
                        List<GoodsListModel> mList = new ArrayList<>();
                        Message msg = new Message();
                        msg.what = productResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    } else {
                        List<GoodsListModel> mList = JSON.parseArray(rm.getResponse().toString(), GoodsListModel.class);
                        if (mList == null) {
                            mList = new ArrayList<>();
                        }
                        Message msg = new Message();
                        msg.what = productResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    List<GoodsListModel> mList = new ArrayList<>();
                    Message msg = new Message();
                    msg.what = productResponse;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else if ("5000".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 5000;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 5;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }


    //商品详情信息
    public static void findProductDetail(Context mContext, final Handler mHandler, boolean isToast, String id, String colour, String barCode, String tokenName) {
        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("colour", colour);
        map.put("barcode", barCode);
        map.put("tokenName", tokenName);
        mhttp.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluProduct/findProductDetail", isToast, new HttpUtils.CallBack() {

            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {

                    if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {//判断是否为空
                        List<GoodsDetailsColorModel> mList = new ArrayList<>();
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    } else {
                        List<GoodsDetailsColorModel> mList = JSON.parseArray(rm.getResponse().toString(), GoodsDetailsColorModel.class);
                        if (mList == null) {
                            mList = new ArrayList<>();
                        }
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    }


                } else if ("2001".equals(rm.getCode())) {
                    List<GoodsDetailsColorModel> mList = new ArrayList<>();
                    Message msg = new Message();
                    msg.what = 1;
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

    //商品介绍
    public static void findProductIntroduce(Context mContext, final Handler mHandler, boolean isToast, String id, String colourId) {
        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("colourId", colourId);
        mhttp.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluProduct/findProductIntroduce", isToast, new HttpUtils.CallBack() {

            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    List<GoodsDetailsModel> mList = JSON.parseArray(rm.getResponse().toString(), GoodsDetailsModel.class);
                    if (mList == null) {
                        mList = new ArrayList<>();
                    }
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else if ("2001".equals(rm.getCode())) {
                    List<GoodsDetailsModel> mList = new ArrayList<>();
                    Message msg = new Message();
                    msg.what = 2;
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

    //商品详情搭配推荐
    public static void productCollocation(Context mContext, final Handler mHandler, boolean isToast, String id) {
        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        mhttp.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluProduct/findPro", isToast, new HttpUtils.CallBack() {

            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if (rm.getResponse().toString() == null || "".equals(rm.getResponse().toString())) {
                        List<ProductCollocationModel> mList = new ArrayList<>();
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    } else {
                        List<ProductCollocationModel> mList = JSON.parseArray(rm.getResponse().toString(), ProductCollocationModel.class);
                        if (mList == null) {
                            mList = new ArrayList<>();
                        }
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    }

                } else if ("2001".equals(rm.getCode())) {
                    List<ProductCollocationModel> mList = new ArrayList<>();
                    Message msg = new Message();
                    msg.what = 4;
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

    //加入购物车
    public static void AddToCart(final Context mContext, final Handler mHandler, boolean isToast, String id, String tokenName) {
        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("tokenName", tokenName);
        mhttp.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluShoppingCar/AddToCart", isToast, new HttpUtils.CallBack() {

            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 3;
                    mHandler.sendMessage(msg);
                } else if ("2001".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 3;
                    mHandler.sendMessage(msg);
                } else if ("5000".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 5000;
                    mHandler.sendMessage(msg);
                } else if ("7001".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 7001;
                    mHandler.sendMessage(msg);
                } else if ("7003".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 7003;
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

    //修改购物车数量
    public static void EditAmount(final Context mContext, final Handler mHandler, String tokenName, List<HttpModel> models) throws JSONException {
        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("tokenName", tokenName);

        mhttp.doJsonHttpPost(mContext, map, models, "http://api.catalog.example:8080/xinglu/api/XingluShoppingCar/EditAmount", new MyHttpUtils.HttpCallback() {

            @Override
            public void over(ResponseModel rm) {
                if (rm != null && rm.getResponse() != null && !"".equals(rm.getResponse())) {
                    if ("-1111".equals(rm.getCode())) {
                        T.showShort(mContext, "访问失败");
                        return;
                    } else if ("-1110".equals(rm.getCode())) {
                        T.showShort(mContext, "返回为空");
                        return;
                    } else if ("-1100".equals(rm.getCode())) {
                        T.showShort(mContext, "返回格式错误");
                        return;
                    }

                    if ("0".equals(rm.getResponse())) {
                        Message msg = new Message();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    } else if ("2001".equals(rm.getCode())) {
                        Message msg = new Message();
                        msg.what = 2;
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
            }
        });
    }

    //删除购物车商品
    public static void wipeProduct(Context mContext, final Handler mHandler, boolean isToast, String id, String tokenName) {
        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("tokenName", tokenName);
        mhttp.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluShoppingCar/wipeProduct", isToast, new HttpUtils.CallBack() {

            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 3;
                    mHandler.sendMessage(msg);
                } else if ("2001".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 3;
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

    //显示购物车列表
    public static void myShoppingCarList(final Context mContext, final Handler mHandler, boolean isToast, String tokenName) {
        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("tokenName", tokenName);
        mhttp.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluShoppingCar/myShoppingCarList", isToast, new HttpUtils.CallBack() {

            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    List<ShoppingCartModel> mList = null;
                    try {
                        mList = JSON.parseArray(rm.getResponse().toString(), ShoppingCartModel.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mList == null) {
                        mList = new ArrayList<>();
                    }
                    Message msg = new Message();
                    msg.what = 20;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);

                } else if ("2001".equals(rm.getCode())) {
                    List<ShoppingCartModel> mList = new ArrayList<>();
                    Message msg = new Message();
                    msg.what = 20;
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

    //每周搭配
    public static void findMatchList(Context mContext, final Handler mHandler, boolean isToast) {
        YXHttpUtils mhttp = new YXHttpUtils();
        mhttp.doOkpost(mContext, null, "http://api.catalog.example:8080/xinglu/api/XingluMatch/findMatchList", isToast, new HttpUtils.CallBack() {

            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    List<WeekCollocationModel> mList = JSON.parseArray(rm.getResponse().toString(), WeekCollocationModel.class);
                    if (mList == null) {
                        mList = new ArrayList<>();
                    }
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else if ("2001".equals(rm.getCode())) {
                    List<WeekCollocationModel> mList = new ArrayList<>();
                    Message msg = new Message();
                    msg.what = 1;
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


    static int findMyResponse = 1;

    //查询我的优惠券/查询可领取
    public static void findMyList(Context mContext, final Handler mHandler, boolean isToast, String tokenName, String pageNo, String pageSize, boolean isBuy) {
        if ("0".equals(pageNo)) {
            findMyResponse = 1;
        } else {
            findMyResponse = 500;
        }

        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("tokenName", tokenName);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        if (isBuy) {
            map.put("mark", "unReceive");
        } else {
            map.put("mark", "Receive");
        }
        mhttp.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluDiscountUser/findMyList", isToast, new HttpUtils.CallBack() {

            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {//判断是否为空
                        List<CouponsModel> mList = new ArrayList<>();
                        Message msg = new Message();
                        msg.what = findMyResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    } else {
                        List<CouponsModel> mList = JSON.parseArray(rm.getResponse().toString(), CouponsModel.class);
                        if (mList == null) {
                            mList = new ArrayList<>();
                        }
                        Message msg = new Message();
                        msg.what = findMyResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    List<CouponsModel> mList = new ArrayList<>();
                    Message msg = new Message();
                    msg.what = findMyResponse;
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

    //领取优惠券
    public static void receiveCoupons(Context mContext, final Handler mHandler, boolean isToast, String userId, String discountId, final int tag) {
        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("discountId", discountId);

        mhttp.doPost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluDiscountUser/receive", isToast, new MyHttpUtils.HttpCallback() {

            @Override
            public void over(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 1000;
                    msg.obj = tag;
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

    //创建订单
    public static void orderForPay(Context mContext, final Handler mHandler, boolean isToast,
                                   String tokenName, String addressId, String balance, String discountUserId, String shoppingCarId,
                                   String orderPay, String reality, String invoice, String userMessage) {
        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("tokenName", tokenName);
        map.put("addressId", addressId);
        map.put("balance", balance);
        map.put("discountUserId", discountUserId);
        map.put("shoppingCarId", shoppingCarId);
        map.put("orderPay", orderPay);
        map.put("reality", reality);
        map.put("invoice", invoice);
        map.put("userMessage", userMessage);
        addParameter(map);

        mhttp.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluOrder/orderForPay", isToast, new HttpUtils.CallBack() {

            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    JSONObject jobj = JSON.parseObject(rm.getResponse().toString());
                    String orderNo = jobj.getString("orderNo");
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = orderNo;
                    mHandler.sendMessage(msg);
                } else if ("5000".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 5000;
                    mHandler.sendMessage(msg);
                } else if ("7001".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.obj = rm;
                    msg.what = 7001;
                    mHandler.sendMessage(msg);
                } else if ("7003".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 7003;
                    msg.obj = rm;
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

    static int addressResponse = 100;

    //收货地址列表
    public static void addressList(Context mContext, final Handler mHandler, boolean isToast, String tokenName) {
        addressResponse = 100;
        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("tokenName", tokenName);
        mhttp.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluAddress/findMyList", isToast, new HttpUtils.CallBack() {

            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {//判断是否为空
                        List<ShippingAddressModel> mList = new ArrayList<>();
                        Message msg = new Message();
                        msg.what = addressResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    } else {

                        List<ShippingAddressModel> mList = JSON.parseArray(rm.getResponse().toString(), ShippingAddressModel.class);
                        if (mList == null) {
                            mList = new ArrayList<>();
                        }
                        Message msg = new Message();
                        msg.what = addressResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    List<ShippingAddressModel> mList = new ArrayList<>();
                    Message msg = new Message();
                    msg.what = addressResponse;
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

}
