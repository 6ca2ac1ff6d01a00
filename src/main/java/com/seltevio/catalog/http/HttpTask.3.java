package com.seltevio.catalog.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.hor.model.ResponseModel;
import com.hor.utils.HttpUtils;
import com.seltevio.catalog.model.BrandStoryInfo;
import com.seltevio.catalog.model.FittingClothesModel;
import com.seltevio.catalog.model.HomeStoreModel;
import com.seltevio.catalog.model.ListGoDetailModel;
import com.seltevio.catalog.model.MeasurementModel;
import com.seltevio.catalog.model.OrderModel;
import com.seltevio.catalog.model.ShufflingModel;
import com.seltevio.catalog.model.StoreDetailsModel;
import com.seltevio.catalog.model.StoreModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求
 */
public class HttpTask {

    /**
     * 新建地址
     */
    public static void addAddress(Context mContext, final Handler mHandler, boolean isToast, String tokenName, String id,
                                  String name, String phone, String districtId, String address) {
        YXHttpUtils mYXHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("tokenName", tokenName);
        map.put("id", id);
        map.put("name", name);
        map.put("phone", phone);
        map.put("districtId", districtId);
        map.put("address", address);
        YXHttpUtils.doOkpost(mContext, map, "http://shop-api.example:8080/xinglu/api/XingluAddress/addAddress",
                isToast, new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if ("0".equals(rm.getCode())) {
                            Message msg = new Message();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        } else if ("2001".equals(rm.getCode())) {
                            Message msg = new Message();
                            msg.what = 1;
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
     * 编辑地址
     */
    public static void EditAddress(Context mContext, final Handler mHandler, boolean isToast, String tokenName, String id,
                                   String name, String phone, String districtId, String address) {
        YXHttpUtils mYXHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("tokenName", tokenName);
        map.put("id", id);
        map.put("name", name);
        map.put("phone", phone);
        map.put("districtId", districtId);
        map.put("address", address);
        YXHttpUtils.doOkpost(mContext, map, "http://shop-api.example:8080/xinglu/api/XingluAddress/EditAddress",
                isToast, new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if ("0".equals(rm.getCode())) {
                            Message msg = new Message();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        } else if ("2001".equals(rm.getCode())) {
                            Message msg = new Message();
                            msg.what = 1;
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
     * 设置默认地址
     */
    public static void defaultAddress(Context mContext, final Handler mHandler, boolean isToast, String tokenName, String id) {
        YXHttpUtils mYXHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("tokenName", tokenName);
        map.put("id", id);
        YXHttpUtils.doOkpost(mContext, map, "http://shop-api.example:8080/xinglu/api/XingluAddress/defaultAddress",
                isToast, new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if ("0".equals(rm.getCode())) {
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
                });
    }

    /**
     * 我的余额
     */
    public static void myBalance(Context mContext, final Handler mHandler, boolean isToast, String tokenName) {
        YXHttpUtils mYXHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("tokenName", tokenName);
        YXHttpUtils.doOkpost(mContext, map, "http://shop-api.example:8080/xinglu/api/XingluUserData/findMyBalance",
                isToast, new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if ("0".equals(rm.getCode())) {
                            String balance = JSON.parseObject(rm.getResponse().
                                    toString()).getString("balance");
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = balance;
                            mHandler.sendMessage(msg);
                        } else if ("2001".equals(rm.getCode())) {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = "";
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
     * 获取体验店列表
     */
    public static void backShopList(Context mContext, final Handler mHandler, boolean isToast,
                                    String pageNo, String pageSize) {
        YXHttpUtils mYXHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        YXHttpUtils.doOkpost(mContext, map, "http://shop-api.example:8080/xinglu/api/XingluImageText/backShopList",
                isToast, new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if ("0".equals(rm.getCode())) {
                            if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
                                List<StoreModel> mList = new ArrayList<>();
                                Message msg = new Message();
                                msg.what = 7;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            } else {
                                List<StoreModel> mList = JSON.parseArray(
                                        rm.getResponse().toString(), StoreModel.class);
                                if (mList == null) {
                                    mList = new ArrayList<>();
                                }
                                Message msg = new Message();
                                msg.what = 7;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            }
                        } else if ("2001".equals(rm.getCode())) {
                            List<StoreModel> mList = new ArrayList<>();
                            Message msg = new Message();
                            msg.what = 7;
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
     * 获取体验店详情
     */
    public static void getShopDetails(Context mContext, final Handler mHandler, boolean isToast, String id) {
        YXHttpUtils mYXHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        YXHttpUtils.doOkpost(mContext, map, "http://shop-api.example:8080/xinglu/api/XingluImageText/getShopId",
                isToast, new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if ("0".equals(rm.getCode())) {
                            if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
                                StoreDetailsModel mStoreDetailsModel = new StoreDetailsModel();
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = mStoreDetailsModel;
                                mHandler.sendMessage(msg);
                            } else {
                                StoreDetailsModel mStoreDetailsModel = JSON.parseObject(
                                        rm.getResponse().toString(), StoreDetailsModel.class);
                                if (mStoreDetailsModel == null) {
                                    mStoreDetailsModel = new StoreDetailsModel();
                                }
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = mStoreDetailsModel;
                                mHandler.sendMessage(msg);
                            }
                        } else if ("2001".equals(rm.getCode())) {
                            StoreDetailsModel mModel = new StoreDetailsModel();
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = mModel;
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

    // 订单列表回调的 what：首页为 3，其余页为 500
    static int orderResponse = 3;

    /**
     * 获取我的订单列表
     */
    public static void orderList(final Context mContext, final Handler mHandler, boolean isToast, String tokenName,
                                 String type, String pageNo, String pageSize) {
        if ("0".equals(pageNo)) {
            orderResponse = 3;
        } else {
            orderResponse = 500;
        }
        YXHttpUtils mYXHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("tokenName", tokenName);
        map.put("type", type);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        YXHttpUtils.doOkpost(mContext, map, "http://shop-api.example:8080/xinglu/api/XingluOrder/findMyOrder",
                isToast, new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if ("0".equals(rm.getCode())) {
                            if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
                                List<OrderModel> mList = new ArrayList<>();
                                Message msg = new Message();
                                msg.what = orderResponse;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            } else {
                                List<OrderModel> mList = JSON.parseArray(
                                        rm.getResponse().toString(), OrderModel.class);
                                if (mList == null) {
                                    mList = new ArrayList<>();
                                }
                                Message msg = new Message();
                                msg.what = orderResponse;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            }
                        } else if ("2001".equals(rm.getCode())) {
                            List<OrderModel> mList = new ArrayList<>();
                            Message msg = new Message();
                            msg.what = orderResponse;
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
     * 首页的套装
     */
    public static void listGoDetails(Context mContext, final Handler mHandler, boolean isToast, String pageNo,
                                     String pageSize, String classifyId, String sceneId, String sales, String price) {
        YXHttpUtils mYXHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("classifyId", classifyId);
        map.put("sceneId", sceneId);
        map.put("sales", sales);
        map.put("price", price);
        YXHttpUtils.doOkpost(mContext, map, "http://shop-api.example:8080/xinglu/api/XingluProduct/findListFromScene",
                isToast, new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if ("0".equals(rm.getCode())) {
                            if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
                                List<ListGoDetailModel> mList = new ArrayList<>();
                                Message msg = new Message();
                                msg.what = 3;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            } else {
                                List<ListGoDetailModel> mList = JSON.parseArray(
                                        rm.getResponse().toString(), ListGoDetailModel.class);
                                if (mList == null) {
                                    mList = new ArrayList<>();
                                }
                                Message msg = new Message();
                                msg.what = 3;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            }
                        } else if ("2001".equals(rm.getCode())) {
                            List<ListGoDetailModel> mList = new ArrayList<>();
                            Message msg = new Message();
                            msg.what = 3;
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

    /**
     * 试衣间列表
     */
    public static void findRoofList(Context mContext, final Handler mHandler, boolean isToast
    ) {
        YXHttpUtils mYXHttpUtils = new YXHttpUtils();
        YXHttpUtils.doOkpost(mContext, null, "http://shop-api.example:8080/xinglu/api/XingluDressingRoom/findRoofList",
                isToast, new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if ("0".equals(rm.getCode())) {
                            if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
                                List<FittingClothesModel> mList = new ArrayList<>();
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            } else {
                                List<FittingClothesModel> mList = JSON.parseArray(
                                        rm.getResponse().toString(), FittingClothesModel.class);
                                if (mList == null) {
                                    mList = new ArrayList<>();
                                }
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            }
                        } else if ("2001".equals(rm.getCode())) {
                            List<FittingClothesModel> mList = new ArrayList<>();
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


    /**
     * 首页轮播图
     */
    public static void homeShuffing(Context mContext, final Handler mHandler, boolean isToast
    ) {
        YXHttpUtils mYXHttpUtils = new YXHttpUtils();
        YXHttpUtils.doOkpost(mContext, null, "http://shop-api.example:8080/xinglu/api/XingluBroadcasting/findAll",
                isToast, new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if ("0".equals(rm.getCode())) {
                            if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
                                List<ShufflingModel> mList = new ArrayList<>();
                                Message msg = new Message();
                                msg.what = 5;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            } else {
                                List<ShufflingModel> mList = JSON.parseArray(
                                        rm.getResponse().toString(), ShufflingModel.class);
                                if (mList == null) {
                                    mList = new ArrayList<>();
                                }
                                Message msg = new Message();
                                msg.what = 5;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            }
                        } else if ("2001".equals(rm.getCode())) {
                            List<ShufflingModel> mList = new ArrayList<>();
                            Message msg = new Message();
                            msg.what = 5;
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

    /**
     * 首页体验店
     */
    public static void findOnlyAct(Context mContext, final Handler mHandler, boolean isToast
    ) {
        YXHttpUtils mYXHttpUtils = new YXHttpUtils();
        YXHttpUtils.doOkpost(mContext, null, "http://shop-api.example:8080/xinglu/api/XingluActivity/findOnlyAct",
                isToast, new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if ("0".equals(rm.getCode())) {
                            if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
                                HomeStoreModel mHomeStoreModel = new HomeStoreModel();
                                Message msg = new Message();
                                msg.what = 6;
                                msg.obj = mHomeStoreModel;
                                mHandler.sendMessage(msg);
                            } else {
                                HomeStoreModel mHomeStoreModel = JSON.parseObject(
                                        rm.getResponse().toString(), HomeStoreModel.class);
                                if (mHomeStoreModel == null) {
                                    mHomeStoreModel = new HomeStoreModel();
                                }
                                Message msg = new Message();
                                msg.what = 6;
                                msg.obj = mHomeStoreModel;
                                mHandler.sendMessage(msg);
                            }
                        } else if ("2001".equals(rm.getCode())) {
                            HomeStoreModel mHomeStoreModel = new HomeStoreModel();
                            Message msg = new Message();
                            msg.what = 6;
                            msg.obj = mHomeStoreModel;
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
     * 首页品牌故事
     */
    public static void findOnlyBrandStory(Context mContext, final Handler mHandler, boolean isToast
    ) {
        YXHttpUtils mYXHttpUtils = new YXHttpUtils();
        YXHttpUtils.doOkpost(mContext, null, "http://shop-api.example:8080/xinglu/api/XingluIndex/GetBrandStory",
                isToast, new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if ("0".equals(rm.getCode())) {
                            if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
                                BrandStoryInfo mBrandStoryInfo = new BrandStoryInfo();
                                Message msg = new Message();
                                msg.what = 8;
                                msg.obj = mBrandStoryInfo;
                                mHandler.sendMessage(msg);
                            } else {
                                BrandStoryInfo mBrandStoryInfo = JSON.parseObject(
                                        rm.getResponse().toString(), BrandStoryInfo.class);
                                if (mBrandStoryInfo == null) {
                                    mBrandStoryInfo = new BrandStoryInfo();
                                }
                                Message msg = new Message();
                                msg.what = 8;
                                msg.obj = mBrandStoryInfo;
                                mHandler.sendMessage(msg);
                            }
                        } else if ("2001".equals(rm.getCode())) {
                            BrandStoryInfo mBrandStoryInfo = new BrandStoryInfo();
                            Message msg = new Message();
                            msg.what = 8;
                            msg.obj = mBrandStoryInfo;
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

    // 评测列表回调的 what：首页为 1，其余页为 501
    static int evaluateResponse = 1;

    /**
     * 人气测量
     */
    public static void getEvaluateList(Context mContext, final Handler mHandler, boolean isToast, String pageNo,
                                       String pageSize) {
        if ("0".equals(pageNo)) {
            evaluateResponse = 1;
        } else {
            evaluateResponse = 501;
        }
        YXHttpUtils mYXHttpUtils = new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        YXHttpUtils.doOkpost(mContext, map, "http://shop-api.example:8080/xinglu/api/XingluImageText/getEvaluateList",
                isToast, new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if ("0".equals(rm.getCode())) {
                            if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
                                List<MeasurementModel> mList = new ArrayList<>();
                                Message msg = new Message();
                                msg.what = evaluateResponse;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            } else {
                                List<MeasurementModel> mList = JSON.parseArray(
                                        rm.getResponse().toString(), MeasurementModel.class);
                                if (mList == null) {
                                    mList = new ArrayList<>();
                                }
                                Message msg = new Message();
                                msg.what = evaluateResponse;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            }
                        } else if ("2001".equals(rm.getCode())) {
                            List<MeasurementModel> mList = new ArrayList<>();
                            Message msg = new Message();
                            msg.what = evaluateResponse;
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
