package com.seltevio.catalog.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.hor.model.ResponseModel;
import com.hor.utils.HttpUtils;
import com.hor.utils.MyHttpUtils;
import com.seltevio.catalog.model.LogisticsQueryModel;
import com.seltevio.catalog.model.MessageCenterModel;
import com.seltevio.catalog.model.ShoppingGuideModel;
import com.seltevio.catalog.model.User;
import com.seltevio.catalog.model.WXPayModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//网络统一请求类
public class HttpTask {

    //查询物流信息
    public static void getLogistics(Context mContext, final Handler mHandler, boolean isToast,
                                    String id){

        YXHttpUtils ut = new YXHttpUtils();
        Map<String,String> map = new HashMap<String,String>();
        map.put("id", id);
        ut.doOkpost(mContext,map,"http://api.shop.example:8080/xinglu/api/XingluOrder/getLogistics", isToast,
                new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if("0".equals(rm.getCode())){
                            if(rm.getResponse().toString().equals("")||rm.getResponse().toString().equals("0")){
                                LogisticsQueryModel model = new LogisticsQueryModel();
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = model;
                                mHandler.sendMessage(msg);
                            }else{
                                LogisticsQueryModel model = JSON.parseObject(
                                        rm.getResponse().toString(),LogisticsQueryModel.class);
                                if(model==null){
                                    model = new LogisticsQueryModel();
                                }
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = model;
                                mHandler.sendMessage(msg);
                            }
                        }else if("2001".equals(rm.getCode())){
                            LogisticsQueryModel model = new LogisticsQueryModel();
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = model;
                            mHandler.sendMessage(msg);
                        }else if("5000".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 5000;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }else{
                            Message msg = new Message();
                            msg.what = -1111;
                            msg.obj = rm;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }
    //	申请退款
    public static void applyRefund(Context mContext, final Handler mHandler, boolean isToast,
                                   String tokenName,String type,String explains,String orderItemId){

        YXHttpUtils ut = new YXHttpUtils();
        Map<String,String> map = new HashMap<String,String>();
        map.put("tokenName", tokenName);
        map.put("type", type);
        map.put("explains", explains);
        map.put("orderItemId", orderItemId);
        ut.doOkpost(mContext,map,"http://api.shop.example:8080/xinglu/api/XingluRefund/applyRefund", isToast,
                new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if("0".equals(rm.getCode())){
                            if(rm.getResponse().toString().equals("")||rm.getResponse().toString().equals("0")){

                                Message msg = new Message();
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                            }else{

                                Message msg = new Message();
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                            }
                        }else if("2001".equals(rm.getCode())){

                            Message msg = new Message();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        }else if("5000".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 5000;
                            mHandler.sendMessage(msg);
                        }else{
                            Message msg = new Message();
                            msg.what = -1111;
                            msg.obj = rm;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }
    //兑换
    public static void exchange(Context mContext, final Handler mHandler, boolean isToast,
                                String tokenName,String num){

        YXHttpUtils ut = new YXHttpUtils();
        Map<String,String> map = new HashMap<String,String>();
        map.put("tokenName", tokenName);
        map.put("num", num);
        ut.doOkpost(mContext,map,"http://api.shop.example:8080/xinglu/api/XingluDiscountUser/exchange", isToast,
                new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if("0".equals(rm.getCode())){
                            if(rm.getResponse().toString().equals("")||rm.getResponse().toString().equals("0")){
                                Message msg = new Message();
                                msg.what = 2;
                                mHandler.sendMessage(msg);
                            }else{
                                Message msg = new Message();
                                msg.what = 2;
                                mHandler.sendMessage(msg);
                            }
                        }else if("2001".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 2;
                            mHandler.sendMessage(msg);
                        }else if("5000".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 5000;
                            mHandler.sendMessage(msg);
                        }else{
                            Message msg = new Message();
                            msg.what = -1;
                            msg.obj = rm;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }
    //支付订单（调起微信支付）
    public static void payRequest(Context mContext, final Handler mHandler, boolean isToast,
                                  String orderNo){

        YXHttpUtils ut = new YXHttpUtils();
        Map<String,String> map = new HashMap<String,String>();
        map.put("orderNo", orderNo);
        ut.doOkpost(mContext,map,"http://api.shop.example:8080/xinglu/api/XingluSystem/payRequest3", isToast,
                new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if("0".equals(rm.getCode())){
                            if(rm.getResponse().toString().equals("")||rm.getResponse().toString().equals("0")){
                                WXPayModel model = new WXPayModel();
                                Message msg = new Message();
                                msg.what = 3;
                                msg.obj = model;
                                mHandler.sendMessage(msg);
                            }else{
                                WXPayModel model = JSON.parseObject(
                                        rm.getResponse().toString(),WXPayModel.class);
                                String wxpackage = JSON.parseObject(
                                        rm.getResponse().toString()
                                ).getString("package");
                                model.setWxpackage(wxpackage);
                                Message msg = new Message();
                                msg.what = 3;
                                msg.obj = model;
                                mHandler.sendMessage(msg);
                            }
                        }else if("2001".equals(rm.getCode())){
                            WXPayModel model = new WXPayModel();
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = model;
                            mHandler.sendMessage(msg);
                        }else if("5000".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 5000;
                            mHandler.sendMessage(msg);
                        }else{
                            Message msg = new Message();
                            msg.what = -1111;
                            msg.obj = rm;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }
    //购物指南
    public static void findShoppingGuide(Context mContext, final Handler mHandler,
                                         boolean isToast){
        YXHttpUtils ut = new YXHttpUtils();
        Map<String,String> map = new HashMap<String,String>();
        ut.doOkpost(mContext,null,"http://api.shop.example:8080/xinglu/api/XingluProduct/findShoppingGuide", isToast,
                new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if("0".equals(rm.getCode())){
                            if(rm.getResponse().toString().equals("")||rm.getResponse().toString().equals("0")){
                                List<ShoppingGuideModel> mList = new ArrayList<>();
                                Message msg = new Message();
                                msg.what = 9;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            }else{
                                List<ShoppingGuideModel> mList = JSON.parseArray(
                                        rm.getResponse().toString(),ShoppingGuideModel.class
                                );
                                if(mList==null){
                                    mList = new ArrayList<>();
                                }
                                Message msg = new Message();
                                msg.what = 9;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            }
                        }else if("2001".equals(rm.getCode())){
                            List<ShoppingGuideModel> mList = new ArrayList<>();
                            Message msg = new Message();
                            msg.what = 9;
                            msg.obj = mList;
                            mHandler.sendMessage(msg);
                        }else if("5000".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 5000;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }else {
                            Message msg = new Message();
                            msg.what = -1111;
                            msg.obj = rm;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }
    //返回分享链接
    public static void returnShareString(Context mContext, final Handler mHandler,
                                         boolean isToast,
                                         String id){

        YXHttpUtils ut = new YXHttpUtils();
        Map<String,String> map = new HashMap<String,String>();
        map.put("id", id);
        ut.doOkpost(mContext,map,"http://api.shop.example:8080/xinglu/api/XingluCollectPraise/returnShareString", isToast,
                new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if("0".equals(rm.getCode())){
                            if(rm.getResponse().toString().equals("")||rm.getResponse().toString().equals("0")){
                                Message msg = new Message();
                                msg.what = 666;
                                msg.obj = "";
                                mHandler.sendMessage(msg);
                            }else{
                                String mList = rm.getResponse().toString();
                                if(mList==null){
                                    mList = "";
                                }
                                Message msg = new Message();
                                msg.what = 666;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            }
                        }else if("2001".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 666;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }else if("5000".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 5000;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }else{
                            Message msg = new Message();
                            msg.what = -1111;
                            msg.obj = rm;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }
    //单件商品分享
    public static void singleShare(Context mContext, final Handler mHandler,
                                         boolean isToast,
                                         String productId,String colorId){

        YXHttpUtils ut = new YXHttpUtils();
        Map<String,String> map = new HashMap<String,String>();
        map.put("productId", productId);
        map.put("colorId", colorId);
        ut.doOkpost(mContext,map,"http://api.shop.example:8080/xinglu/api/XingluCollectPraise/singleShare", isToast,
                new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if("0".equals(rm.getCode())){
                            if(rm.getResponse().toString().equals("")||rm.getResponse().toString().equals("0")){
                                Message msg = new Message();
                                msg.what = 666;
                                msg.obj = "";
                                mHandler.sendMessage(msg);
                            }else{
                                String mList = rm.getResponse().toString();
                                if(mList==null){
                                    mList = "";
                                }
                                Message msg = new Message();
                                msg.what = 666;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            }
                        }else if("2001".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 666;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }else if("5000".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 5000;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }else{
                            Message msg = new Message();
                            msg.what = -1111;
                            msg.obj = rm;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }
    //获取分享电话
    public static void sharePhone(Context mContext, final Handler mHandler,
                                   boolean isToast){

        YXHttpUtils ut = new YXHttpUtils();
        ut.doOkpost(mContext,null,"http://api.shop.example:8080/xinglu/api/XingluIdeaFeedback/sharePhone", isToast,
                new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if("0".equals(rm.getCode())){
                            if(rm.getResponse().toString().equals("")||rm.getResponse().toString().equals("0")){
                                Message msg = new Message();
                                msg.what = 2;
                                msg.obj = "";
                                mHandler.sendMessage(msg);
                            }else{
                                String mList = rm.getResponse().toString();
                                if(mList==null){
                                    mList = "";
                                }
                                Message msg = new Message();
                                msg.what = 2;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            }
                        }else if("2001".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }else if("5000".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 5000;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }else{
                            Message msg = new Message();
                            msg.what = -1111;
                            msg.obj = rm;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }
    //搭配分享
    public static void matchShare(Context mContext, final Handler mHandler,
                                  boolean isToast){

        YXHttpUtils ut = new YXHttpUtils();
        ut.doOkpost(mContext,null,"http://api.shop.example:8080/xinglu/api/XingluCollectPraise/matchShare", isToast,
                new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if("0".equals(rm.getCode())){
                            if(rm.getResponse().toString().equals("")||rm.getResponse().toString().equals("0")){
                                Message msg = new Message();
                                msg.what = 666;
                                msg.obj = "";
                                mHandler.sendMessage(msg);
                            }else{
                                String mList = rm.getResponse().toString();
                                if(mList==null){
                                    mList = "";
                                }
                                Message msg = new Message();
                                msg.what = 666;
                                msg.obj = mList;
                                mHandler.sendMessage(msg);
                            }
                        }else if("2001".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 666;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }else if("5000".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 5000;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }else{
                            Message msg = new Message();
                            msg.what = -1111;
                            msg.obj = rm;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }
    //提交售后申请
    public static void afterSale(Context mContext, final Handler mHandler, boolean isToast,
                                 ArrayList<String> imagepaths, String tokenName,String id,
                                 String type,String excuses,String name){

        YXHttpUtils ut = new YXHttpUtils();
        Map<String,String> map = new HashMap<String,String>();
        map.put("tokenName", tokenName);
        map.put("id", id);
        map.put("type", type);
        map.put("excuses", excuses);
        ut.uploadshouhou(mContext, map, imagepaths,name,
                "http://api.shop.example:8080/xinglu/api/XingluRefund/afterSale", isToast,
                new MyHttpUtils.HttpCallback() {
                    @Override
                    public void over(ResponseModel rm) {

                        if("0".equals(rm.getCode())){

                            Message msg = new Message();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        }else if("2001".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        }else if("5000".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 5000;
                            mHandler.sendMessage(msg);
                        }else{
                            Message msg = new Message();
                            msg.what = -1;
                            msg.obj = rm;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }
    //删除地址
    public static void deleteAddress(Context mContext, final Handler mHandler,
                                     boolean isToast,
                                     String tokenName,String id){

        YXHttpUtils ut = new YXHttpUtils();
        Map<String,String> map = new HashMap<String,String>();
        map.put("tokenName", tokenName);
        map.put("id", id);
        ut.doOkpost(mContext,map,"http://api.shop.example:8080/xinglu/api/XingluAddress/deleteAddress", isToast,
                new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if("0".equals(rm.getCode())){
                            if(rm.getResponse().toString().equals("")||rm.getResponse().toString().equals("0")){

                                Message msg = new Message();
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                            }else{

                                Message msg = new Message();
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                            }
                        }else if("2001".equals(rm.getCode())){

                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }else if("5000".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 5000;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }else{
                            Message msg = new Message();
                            msg.what = -1111;
                            msg.obj = rm;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }
    //结算时校验库存
    public static void checkInventory(Context mContext, final Handler mHandler,
                                     boolean isToast,
                                     String id){

        YXHttpUtils ut = new YXHttpUtils();
        Map<String,String> map = new HashMap<String,String>();
        map.put("id", id);
        ut.doOkpost(mContext,map,"http://api.shop.example:8080/xinglu/api/XingluOrder/checkInventory", isToast,
                new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if("0".equals(rm.getCode())){
                            if(rm.getResponse().toString().equals("")||rm.getResponse().toString().equals("0")){

                                Message msg = new Message();
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                            }else{

                                Message msg = new Message();
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                            }
                        }else if("2001".equals(rm.getCode())){

                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }else if("5000".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 5000;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }else if("7003".equals(rm.getCode())){
                            Message msg = new Message();
                            msg.what = 7003;
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }else{
                            Message msg = new Message();
                            msg.what = -1111;
                            msg.obj = rm;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }
    //绑定手机号码
    public static void boundPhone(Context mContext,final Handler mHandler,boolean isToast,
                                  String id,String boundPhone,String tokenName,
                                  String type){
        YXHttpUtils ut = new YXHttpUtils();
        Map<String,String> map=new HashMap<String, String>();
        map.put("id",id);
        map.put("boundPhone",boundPhone);
        map.put("tokenName",tokenName);
        map.put("type",type);
        ut.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluUser/Bandphone",isToast,
                new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if("0".equals(rm.getCode())){
                            Message msg = new Message();
                            User user = JSON.parseObject(rm.getResponse().toString(),
                                    User.class);
                            msg.what = 1;
                            msg.obj = user;
                            mHandler.sendMessage(msg);
                        }else{
                            returnMsg(rm,mHandler,mContext);
                        }
                    }
                });
    }

    //绑定手机号码
    public static void jiebanPhone(Context mContext,final Handler mHandler,boolean isToast,
                                   String userid,String pjone,String openId,String access_token,
                                   String access_type,String tokenName,String nickname,
                                   String avatar){
        YXHttpUtils ut = new YXHttpUtils();
        Map<String,String> map=new HashMap<String, String>();
        map.put("userid",userid);
        map.put("pjone",pjone);
        map.put("openId",openId);
        map.put("access_token",access_token);
        map.put("access_type",access_type);
        map.put("tokenName",tokenName);
        map.put("nickname",nickname);
        map.put("avatar",avatar);
        ut.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluUser/jiebanPhone",isToast,
                new HttpUtils.CallBack() {
                    @Override
                    public void returnObj(ResponseModel rm) {
                        if("0".equals(rm.getCode())){
                            Message msg = new Message();
                            User user = JSON.parseObject(rm.getResponse().toString(),
                                    User.class);
                            msg.what = 1;
                            msg.obj = user;
                            mHandler.sendMessage(msg);
                        }else{
                            returnMsg(rm,mHandler,mContext);
                        }
                    }
                });
    }
    //查询推送消息
    public static void findPushMessage(Context mContext,final Handler mHandler,
                                       boolean isToast,String id){

        YXHttpUtils ut = new YXHttpUtils();
        Map<String,String> map = new HashMap<String,String>();
        map.put("id", id);
        ut.doOkpost(mContext,map,"http://api.shop.example:8080/xinglu/api/XingluPushMessage/findPushMessage"
                , isToast,
                new HttpUtils.CallBack() {
                            @Override
                            public void returnObj(ResponseModel rm) {
                                if("0".equals(rm.getCode())){
                                    Message msg = new Message();
                                    List<MessageCenterModel> mList;
                                    if(checkFirstString(rm.getResponse().toString())==1){
                                        mList = JSON.parseArray(
                                                rm.getResponse().toString(),MessageCenterModel.class);
                                    }else{
                                        mList = new ArrayList<>();
                                    }
                                    MessageCenterModel model;
                                    if(mList.size()>0){
                                        model = mList.get(0);
                                    }else{
                                        model = new MessageCenterModel();
                                    }
                                    msg.what = 1;
                                    msg.obj = model;
                                    mHandler.sendMessage(msg);
                                }else{
                                    returnMsg(rm,mHandler,mContext);
                                }
                            }
                        });
    }

}
