package com.seltevio.catalog.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hor.model.ResponseModel;
import com.hor.utils.HttpUtils;
import com.hor.utils.MyHttpUtils;
import com.fendabex.ljh.utils.LogUtil;
import com.seltevio.catalog.model.BuyersShowModel;
import com.seltevio.catalog.model.CollectionOneModel;
import com.seltevio.catalog.model.CollectionThreeModel;
import com.seltevio.catalog.model.CollectionTwoModel;
import com.seltevio.catalog.model.FittingRightModel;
import com.seltevio.catalog.model.ListGoDetailModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static network requests. Each method posts a request and sends the result to a handler
 * as a Message.
 */
public class HttpTask {

    static int fittingRoomponse = 2;
    static int myCollectResponse = 1;
    static int myGoodsResponse = 2;
    static int myIssueResponse = 3;

    // Fetch a single buyers' show by id; on code "0" the body is parsed into a BuyersShowModel.
    public static void getBuyShowById(final Context mContext, final Handler mHandler, final boolean isToast, String id, String token) {
        new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("token", token);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/ImageText/getBuyShowById", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
                        BuyersShowModel model = new BuyersShowModel();
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = model;
                        mHandler.sendMessage(msg);
                    } else {
                        BuyersShowModel model = JSON.parseObject(rm.getResponse().toString(), BuyersShowModel.class);
                        if (model == null) {
                            model = new BuyersShowModel();
                        }
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = model;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    BuyersShowModel model = new BuyersShowModel();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = model;
                    mHandler.sendMessage(msg);
                } else if ("5000".equals(rm.getCode())) {
                    Message mgs = new Message();
                    mgs.what = 5000;
                    mHandler.sendMessage(mgs);
                } else {
                    Message mgs = new Message();
                    mgs.what = -1111;
                    mgs.obj = rm;
                    mHandler.sendMessage(mgs);
                }
            }
        });
    }


    // Fetch fitting-room products for a page; on code "0" the body is parsed into a list of FittingRightModel. Code "2001" is posted back as an empty list.
    public static void getFittingRoomRight(final Context mContext, final Handler mHandler, final boolean isToast, String pageNo, String pageSize, String classifyId, String sceneId) {
        if ("0".equals(pageNo)) {
            fittingRoomponse = 2;
        } else {
            fittingRoomponse = 500;
        }
        new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("classifyId", classifyId);
        map.put("sceneId", sceneId);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/Product/findProductForDressingRoom", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
                        List<FittingRightModel> mList = new ArrayList<>();
                        Message msg = new Message();
                        msg.what = fittingRoomponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    } else {
                        List<FittingRightModel> mList = JSON.parseArray(rm.getResponse().toString(), FittingRightModel.class);
                        if (mList == null) {
                            mList = new ArrayList<>();
                        }
                        Message msg = new Message();
                        msg.what = fittingRoomponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    List<FittingRightModel> mList = new ArrayList<>();
                    Message msg = new Message();
                    msg.what = fittingRoomponse;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else if ("5000".equals(rm.getCode())) {
                    Message mgs = new Message();
                    mgs.what = 5000;
                    mHandler.sendMessage(mgs);
                } else {
                    Message mgs = new Message();
                    mgs.what = -1111;
                    mgs.obj = rm;
                    mHandler.sendMessage(mgs);
                }
            }
        });
    }

    // Fetch a page of products of a category with the given sales and price parameters; the body is parsed into a list of ListGoDetailModel on code "0".
    public static void findListFromClassify(final Context mContext, final Handler mHandler, final boolean isToast, String classifyId, String pageNo, String pageSize, String sales, String price) {
        new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("classifyId", classifyId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("sales", sales);
        map.put("price", price);
        LogUtil.log("findListFromClassify参数：" + map.toString());
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/Product/findListFromClassify", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                LogUtil.log("findListFromClassify结果：" + rm.getResponse().toString());
                if ("0".equals(rm.getCode())) {
                    if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
                        List<ListGoDetailModel> mList = new ArrayList<>();
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    } else {
                        List<ListGoDetailModel> mList = JSON.parseArray(rm.getResponse().toString(), ListGoDetailModel.class);
                        if (mList == null) {
                            mList = new ArrayList<>();
                        }
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    List<ListGoDetailModel> mList = new ArrayList<>();
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else {
                    Message mgs = new Message();
                    mgs.what = -1111;
                    mgs.obj = rm;
                    mHandler.sendMessage(mgs);
                }
            }
        });
    }

    // Add a praise; on success the handler gets what = 4.
    public static void clickPraise(final Context mContext, final Handler mHandler, final boolean isToast, String token, String objectId) {
        new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("objectId", objectId);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/CollectPraise/clickPraise", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 4;
                    mHandler.sendMessage(msg);
                } else if ("2001".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 4;
                    mHandler.sendMessage(msg);
                } else if ("5000".equals(rm.getCode())) {
                    Message mgs = new Message();
                    mgs.what = 5000;
                    mHandler.sendMessage(mgs);
                } else {
                    Message mgs = new Message();
                    mgs.what = -1111;
                    mgs.obj = rm;
                    mHandler.sendMessage(mgs);
                }
            }
        });
    }

    // Remove a praise; on success the handler gets what = 5.
    public static void cancelPraise(final Context mContext, final Handler mHandler, final boolean isToast, String token, String objectId) {
        new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("objectId", objectId);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/CollectPraise/cancelPraise", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 5;
                    mHandler.sendMessage(msg);
                } else {
                    Message mgs = new Message();
                    mgs.what = -1111;
                    mgs.obj = rm;
                    mHandler.sendMessage(mgs);
                }
            }
        });
    }

    // Collect an item; on success the handler gets what = 6.
    public static void clickCollect(final Context mContext, final Handler mHandler, final boolean isToast, String token, String objectId) {
        new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("objectId", objectId);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/CollectPraise/clickCollect", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 6;
                    mHandler.sendMessage(msg);
                } else if ("2001".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 4;
                    mHandler.sendMessage(msg);
                } else if ("5000".equals(rm.getCode())) {
                    Message mgs = new Message();
                    mgs.what = 5000;
                    mHandler.sendMessage(mgs);
                } else {
                    Message mgs = new Message();
                    mgs.what = -1111;
                    mgs.obj = rm;
                    mHandler.sendMessage(mgs);
                }
            }
        });
    }

    // Collect a product; on success the handler gets what = 7.
    public static void productCollect(final Context mContext, final Handler mHandler, final boolean isToast, String token, String objectId) {
        new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("objectId", objectId);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/CollectPraise/productCollect", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 7;
                    mHandler.sendMessage(msg);
                } else if ("2001".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 7;
                    mHandler.sendMessage(msg);
                } else if ("5000".equals(rm.getCode())) {
                    Message mgs = new Message();
                    mgs.what = 5000;
                    mHandler.sendMessage(mgs);
                } else {
                    Message mgs = new Message();
                    mgs.what = -1111;
                    mgs.obj = rm;
                    mHandler.sendMessage(mgs);
                }
            }
        });
    }

    // Remove a collection; on success the handler gets what = 7.
    public static void cancelCollect(final Context mContext, final Handler mHandler, final boolean isToast, String token, String objectId) {
        new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("ids", objectId);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/CollectPraise/cancelCollect", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 7;
                    mHandler.sendMessage(msg);
                } else if ("2001".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 7;
                    mHandler.sendMessage(msg);
                } else if ("5000".equals(rm.getCode())) {
                    Message mgs = new Message();
                    mgs.what = 5000;
                    mHandler.sendMessage(mgs);
                } else {
                    Message mgs = new Message();
                    mgs.what = -1111;
                    mgs.obj = rm;
                    mHandler.sendMessage(mgs);
                }
            }
        });
    }

    // Fetch the element upkeep (maintenance) page for a product; the "elementHtml" field of the response is posted back in a Message with what = 5.
    public static void getKeep(final Context mContext, final Handler mHandler, final boolean isToast, String id) {
        new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/Product/findElementUpkeepByPId", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    JSONObject jsStr = JSON.parseObject(rm.getResponse().toString());
                    String url = jsStr.getString("elementHtml");
                    Message msg = new Message();
                    msg.what = 5;
                    msg.obj = url;
                    mHandler.sendMessage(msg);
                } else if ("2001".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 6;
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                } else {
                    Message mgs = new Message();
                    mgs.what = -1111;
                    mgs.obj = rm;
                    mHandler.sendMessage(mgs);
                }
            }
        });
    }


    // Upload a buyers' show with its images; on code "0" the handler gets what = 1.
    public static void addBuyersShow(final Context mContext, final Handler mHandler, final boolean isToast, ArrayList<String> imagepaths, String token, String title, String name) {
        new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("title", title);
        YXHttpUtils.uploadManyPicture(mContext, map, imagepaths, name, "http://api.catalog.example:8080/shop/api/Comment/issue", isToast, new MyHttpUtils.HttpCallback() {
            @Override
            public void over(ResponseModel mRm) {
                if ("0".equals(mRm.getCode())) {
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } else if ("2001".equals(mRm.getCode())) {
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } else if ("5000".equals(mRm.getCode())) {
                    Message mgs = new Message();
                    mgs.what = 5000;
                    mHandler.sendMessage(mgs);
                } else {
                    Message mgs = new Message();
                    mgs.what = -1;
                    mgs.obj = mRm;
                    mHandler.sendMessage(mgs);
                }
            }
        });
    }

    // Fetch the collection list for the given page; one code is used for the first page and another for later pages.
    public static void myCollect(final Context mContext, final Handler mHandler, final boolean isToast, String token, String pageNo, String pageSize) {
        if ("0".equals(pageNo)) {
            myCollectResponse = 1;
        } else {
            myCollectResponse = 500;
        }
        new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/CollectPraise/myCollect", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
                        List<CollectionOneModel> mList = new ArrayList<>();
                        Message msg = new Message();
                        msg.what = myCollectResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    } else {
                        List<CollectionOneModel> mList = JSON.parseArray(rm.getResponse().toString(), CollectionOneModel.class);
                        if (mList == null) {
                            mList = new ArrayList<>();
                        }
                        Message msg = new Message();
                        msg.what = myCollectResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    List<CollectionOneModel> mList = new ArrayList<>();
                    Message msg = new Message();
                    msg.what = myCollectResponse;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else if ("5000".equals(rm.getCode())) {
                    Message mgs = new Message();
                    mgs.what = 5000;
                    mHandler.sendMessage(mgs);
                } else {
                    Message mgs = new Message();
                    mgs.what = -1111;
                    mgs.obj = rm;
                    mHandler.sendMessage(mgs);
                }
            }
        });
    }

    // Fetch the user's goods for the given page; one code is used for the first page and another for later pages.
    public static void myGoods(final Context mContext, final Handler mHandler, final boolean isToast, String token, String pageNo, String pageSize) {
        if ("0".equals(pageNo)) {
            myGoodsResponse = 2;
        } else {
            myGoodsResponse = 501;
        }
        new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/CollectPraise/myGoods", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
                        List<CollectionTwoModel> mList = new ArrayList<>();
                        Message msg = new Message();
                        msg.what = myGoodsResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    } else {
                        List<CollectionTwoModel> mList = JSON.parseArray(rm.getResponse().toString(), CollectionTwoModel.class);
                        if (mList == null) {
                            mList = new ArrayList<>();
                        }
                        Message msg = new Message();
                        msg.what = myGoodsResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    }
                } else if ("2001".equals(rm.getCode())) {
                    List<CollectionTwoModel> mList = new ArrayList<>();
                    Message msg = new Message();
                    msg.what = myGoodsResponse;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else if ("5000".equals(rm.getCode())) {
                    Message mgs = new Message();
                    mgs.what = 5000;
                    mHandler.sendMessage(mgs);
                } else {
                    Message mgs = new Message();
                    mgs.what = -1111;
                    mgs.obj = rm;
                    mHandler.sendMessage(mgs);
                }
            }
        });
    }

    // Fetch the user's own issues for the given page; one code is used for the first page and another for later pages.
    public static void myIssue(final Context mContext, final Handler mHandler, final boolean isToast, String token, String pageNo, String pageSize) {
        if ("0".equals(pageNo)) {
            myIssueResponse = 3;
        } else {
            myIssueResponse = 502;
        }
        new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/CollectPraise/myIssue", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
                        List<CollectionThreeModel> mList = new ArrayList<>();
                        Message msg = new Message();
                        msg.what = myIssueResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    } else {
                        List<CollectionThreeModel> mList = JSON.parseArray(rm.getResponse().toString(), CollectionThreeModel.class);
                        if (mList == null) {
                            mList = new ArrayList<>();
                        }
                        Message msg = new Message();
                        msg.what = myIssueResponse;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    }
                } else if ("5000".equals(rm.getCode())) {
                    Message mgs = new Message();
                    mgs.what = 5000;
                    mHandler.sendMessage(mgs);
                } else if ("2001".equals(rm.getCode())) {
                    List<CollectionThreeModel> mList = new ArrayList<>();
                    Message msg = new Message();
                    msg.what = myIssueResponse;
                    msg.obj = mList;
                    mHandler.sendMessage(msg);
                } else {
                    Message mgs = new Message();
                    mgs.what = -1111;
                    mgs.obj = rm;
                    mHandler.sendMessage(mgs);
                }
            }
        });
    }

    // Delete the given goods; on success the handler gets what = 8.
    public static void deleteMyGoods(final Context mContext, final Handler mHandler, final boolean isToast, String token, String ids) {
        new YXHttpUtils();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("ids", ids);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/CollectPraise/deleteMyGoods", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 8;
                    mHandler.sendMessage(msg);
                } else if ("2001".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 8;
                    mHandler.sendMessage(msg);
                } else if ("5000".equals(rm.getCode())) {
                    Message mgs = new Message();
                    mgs.what = 5000;
                    mHandler.sendMessage(mgs);
                } else {
                    Message mgs = new Message();
                    mgs.what = -1111;
                    mgs.obj = rm;
                    mHandler.sendMessage(mgs);
                }
            }
        });
    }

}
