package com.seltevio.catalog.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.hor.model.ResponseModel;
import com.hor.utils.HttpUtils;
import com.seltevio.catalog.model.CommentsModel;
import com.seltevio.catalog.model.InformationModel;
import com.seltevio.catalog.model.ListGoDetailModel;
import com.seltevio.catalog.model.PromotionModel;
import com.seltevio.catalog.model.ShowModel;
import com.seltevio.catalog.model.TestReportModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Network request methods that build a parameter map, send it through
 * YXHttpUtils and pass the parsed result or error to a Handler.
 */
public class HttpTask {
	static int backFashionResponse=1;
	static int backPrimpResponse=1;
	static int getActivityResponse=2;
	
	static int commentResponse=2;
	static int buyShowResponse=2;
	
	
	public static void evaluateDetails(final Context mContext,final Handler mHandler,boolean isToast,String id,String token){
		YXHttpUtils goods = new YXHttpUtils();
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		map.put("token", token);
		YXHttpUtils.doOkpost(mContext,map,"http://a.shop.example:8080/xinglu/api/XingluImageText/getEvaluateById",isToast,
				new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if (!"".equals(rm.getResponse().toString())&&!"0".equals(rm.getResponse().toString()) ) {
						TestReportModel model=JSON.parseObject(rm.getResponse().toString(), TestReportModel.class);
						if (model==null) {
							model=new TestReportModel();
						}
						Message msg=new Message();
						msg.what=1;
						msg.obj=model;
						mHandler.sendMessage(msg);
					}else {
						TestReportModel model=new TestReportModel();
						Message msg=new Message();
						msg.what=1;
						msg.obj=model;
						mHandler.sendMessage(msg);
					}
				}else if("2001".equals(rm.getCode())){			
					TestReportModel mModel=new TestReportModel();
					Message msg=new Message();
					msg.what=1;
					msg.obj=mModel;
					mHandler.sendMessage(msg);
				}else if("5000".equals(rm.getCode())){
					Message msg=new Message();
					msg.what=5000;
					mHandler.sendMessage(msg);
				}else {
					Message msg=new Message();
					msg.what=-1111;
					msg.obj=rm;
					mHandler.sendMessage(msg);
				}
			}
		});
	}
	
	
	public static void backFashionTrendList(final Context mContext,final Handler mHandler,boolean isToast,String pageNo,String pageSize){
		if ("0".equals(pageNo)) {
			backFashionResponse=1;
		} else {
			backFashionResponse=500;
		}
		YXHttpUtils goods = new YXHttpUtils();
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		YXHttpUtils.doOkpost(mContext,map,
				"http://a.shop.example:8080/xinglu/api/XingluImageText/backFashionTrendList",isToast,
				new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if (!"".equals(rm.getResponse().toString())&&!"0".equals(rm.getResponse().toString()) ) {
						List<InformationModel> mList=JSON.parseArray(rm.getResponse().toString(), InformationModel.class);
						if (mList==null) {
							mList=new ArrayList<InformationModel>();
						}
						Message msg=new Message();
						msg.what=backFashionResponse;
						msg.obj=mList;
						mHandler.sendMessage(msg);
					}else {
						List<InformationModel> mList=new ArrayList<InformationModel>();
						Message msg=new Message();
						msg.what=backFashionResponse;
						msg.obj=mList;
						mHandler.sendMessage(msg);
					}
				}else if("2001".equals(rm.getCode())){			
					List<InformationModel> mList=new ArrayList<InformationModel>();
					Message msg=new Message();
					msg.what=backFashionResponse;
					msg.obj=mList;
					mHandler.sendMessage(msg);
				}else if("5000".equals(rm.getCode())){
					Message msg=new Message();
					msg.what=5000;
					mHandler.sendMessage(msg);
				}else {
					Message msg=new Message();
					msg.what=-1111;
					msg.obj=rm;
					mHandler.sendMessage(msg);
				}
			}
		});
	}
	
	
	public static void backPrimpList(final Context mContext,final Handler mHandler,boolean isToast,String pageNo,String pageSize){
		if ("0".equals(pageNo)) {
			backPrimpResponse=1;
		} else {
			backPrimpResponse=500;
		}
		YXHttpUtils goods = new YXHttpUtils();
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		YXHttpUtils.doOkpost(mContext,map,
				"http://a.shop.example:8080/xinglu/api/XingluImageText/backPrimpList",isToast,
				new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if (!"".equals(rm.getResponse().toString())&&!"0".equals(rm.getResponse().toString()) ) {
						List<InformationModel> mList=JSON.parseArray(rm.getResponse().toString(), InformationModel.class);
						if (mList==null) {
							mList=new ArrayList<InformationModel>();
						}
						Message msg=new Message();
						msg.what=backPrimpResponse;
						msg.obj=mList;
						mHandler.sendMessage(msg);
					}else {
						List<InformationModel> mList=new ArrayList<InformationModel>();
						Message msg=new Message();
						msg.what=backPrimpResponse;
						msg.obj=mList;
						mHandler.sendMessage(msg);
					}
				}else if("2001".equals(rm.getCode())){			
					List<InformationModel> mList=new ArrayList<InformationModel>();
					Message msg=new Message();
					msg.what=backPrimpResponse;
					msg.obj=mList;
					mHandler.sendMessage(msg);
				}else if("5000".equals(rm.getCode())){
					Message msg=new Message();
					msg.what=5000;
					mHandler.sendMessage(msg);
				}else {
					Message msg=new Message();
					msg.what=-1111;
					msg.obj=rm;
					mHandler.sendMessage(msg);
				}
			}
		});
	}
	
	
	
	public static void getActivityList(final Context mContext,final Handler mHandler,boolean isToast,String pageNo,String pageSize){
		if ("0".equals(pageNo)) {
			getActivityResponse=2;
		} else {
			getActivityResponse=501;
		}
		YXHttpUtils goods = new YXHttpUtils();
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		YXHttpUtils.doOkpost(mContext,map,
				"http://a.shop.example:8080/xinglu/api/XingluImageText/getActivityList",isToast,
				new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if (!"".equals(rm.getResponse().toString())&&!"0".equals(rm.getResponse().toString()) ) {
						List<PromotionModel> mList=JSON.parseArray(rm.getResponse().toString(), PromotionModel.class);
						if (mList==null) {
							mList=new ArrayList<PromotionModel>();
						}
						Message msg=new Message();
						msg.what=getActivityResponse;
						msg.obj=mList;
						mHandler.sendMessage(msg);
					}else {
						List<PromotionModel> mList=new ArrayList<PromotionModel>();
						Message msg=new Message();
						msg.what=getActivityResponse;
						msg.obj=mList;
						mHandler.sendMessage(msg);
					}
				}else if("2001".equals(rm.getCode())){			
					List<PromotionModel> mList=new ArrayList<PromotionModel>();
					Message msg=new Message();
					msg.what=getActivityResponse;
					msg.obj=mList;
					mHandler.sendMessage(msg);
				}else if("5000".equals(rm.getCode())){
					Message msg=new Message();
					msg.what=5000;
					mHandler.sendMessage(msg);
				}else {
					Message msg=new Message();
					msg.what=-1111;
					msg.obj=rm;
					mHandler.sendMessage(msg);
				}
			}
		});
	}
	
	
	
	
	public static void getActivityById(final Context mContext,final Handler mHandler,boolean isToast,String id,String token){
		YXHttpUtils goods = new YXHttpUtils();
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		map.put("token", token);
		YXHttpUtils.doOkpost(mContext,map,"http://a.shop.example:8080/xinglu/api/XingluImageText/getActivityById",isToast,
				new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if (!"".equals(rm.getResponse().toString())&&!"0".equals(rm.getResponse().toString()) ) {
						TestReportModel model=JSON.parseObject(rm.getResponse().toString(), TestReportModel.class);
						if (model==null) {
							model=new TestReportModel();
						}
						Message msg=new Message();
						msg.what=1;
						msg.obj=model;
						mHandler.sendMessage(msg);
					}else {
						TestReportModel model=new TestReportModel();
						Message msg=new Message();
						msg.what=1;
						msg.obj=model;
						mHandler.sendMessage(msg);
					}
				}else if("2001".equals(rm.getCode())){			
					TestReportModel mModel=new TestReportModel();
					Message msg=new Message();
					msg.what=1;
					msg.obj=mModel;
					mHandler.sendMessage(msg);
				}else if("5000".equals(rm.getCode())){
					Message msg=new Message();
					msg.what=5000;
					mHandler.sendMessage(msg);
				}else {
					Message msg=new Message();
					msg.what=-1111;
					msg.obj=rm;
					mHandler.sendMessage(msg);
				}
			}
		});
	}
	
	
	
	
	public static void findListFormMatch(final Context mContext,final Handler mHandler,boolean isToast,String id){
		YXHttpUtils goods = new YXHttpUtils();
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		YXHttpUtils.doOkpost(mContext,map,"http://a.shop.example:8080/xinglu/api/XingluProduct/findListFormMatch",isToast,
				new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if (!"".equals(rm.getResponse().toString())&&!"0".equals(rm.getResponse().toString()) ) {
						List<ListGoDetailModel> mList=JSON.parseArray(rm.getResponse().toString(), ListGoDetailModel.class);
						if (mList==null) {
							mList=new ArrayList<ListGoDetailModel>();
						}
						Message msg=new Message();
						msg.what=2;
						msg.obj=mList;
						mHandler.sendMessage(msg);
					}else {
						List<ListGoDetailModel> mList=new ArrayList<ListGoDetailModel>();
						Message msg=new Message();
						msg.what=2;
						msg.obj=mList;
						mHandler.sendMessage(msg);
					}
				}else if("2001".equals(rm.getCode())){			
					List<ListGoDetailModel> mList=new ArrayList<ListGoDetailModel>();
					Message msg=new Message();
					msg.what=2;
					msg.obj=mList;
					mHandler.sendMessage(msg);
				}else if("5000".equals(rm.getCode())){
					Message msg=new Message();
					msg.what=5000;
					mHandler.sendMessage(msg);
				}else {
					Message msg=new Message();
					msg.what=-1111;
					msg.obj=rm;
					mHandler.sendMessage(msg);
				}
			}
		});
	}
	
	
	
	public static void getFashionTrendById(final Context mContext,final Handler mHandler,boolean isToast,String id,String token){
		YXHttpUtils goods = new YXHttpUtils();
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		map.put("token", token);
		YXHttpUtils.doOkpost(mContext,map,"http://a.shop.example:8080/xinglu/api/XingluImageText/getFashionTrendById",isToast,
				new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if (!"".equals(rm.getResponse().toString())&&!"0".equals(rm.getResponse().toString()) ) {
						TestReportModel model=JSON.parseObject(rm.getResponse().toString(), TestReportModel.class);
						if (model==null) {
							model=new TestReportModel();
						}
						Message msg=new Message();
						msg.what=1;
						msg.obj=model;
						mHandler.sendMessage(msg);
					}else {
						TestReportModel model=new TestReportModel();
						Message msg=new Message();
						msg.what=1;
						msg.obj=model;
						mHandler.sendMessage(msg);
					}
				}else if("2001".equals(rm.getCode())){			
					TestReportModel mModel=new TestReportModel();
					Message msg=new Message();
					msg.what=1;
					msg.obj=mModel;
					mHandler.sendMessage(msg);
				}else if("5000".equals(rm.getCode())){
					Message msg=new Message();
					msg.what=5000;
					mHandler.sendMessage(msg);
				}else {
					Message msg=new Message();
					msg.what=-1111;
					msg.obj=rm;
					mHandler.sendMessage(msg);
				}
			}
		});
	}
	
	
	public static void getPrimpById(final Context mContext,final Handler mHandler,boolean isToast,String id,String token){
		YXHttpUtils goods = new YXHttpUtils();
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		map.put("token", token);
		YXHttpUtils.doOkpost(mContext,map,"http://a.shop.example:8080/xinglu/api/XingluImageText/getPrimpById",isToast,
				new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if (!"".equals(rm.getResponse().toString())&&!"0".equals(rm.getResponse().toString()) ) {
						TestReportModel model=JSON.parseObject(rm.getResponse().toString(), TestReportModel.class);
						if (model==null) {
							model=new TestReportModel();
						}
						Message msg=new Message();
						msg.what=1;
						msg.obj=model;
						mHandler.sendMessage(msg);
					}else {
						TestReportModel model=new TestReportModel();
						Message msg=new Message();
						msg.what=1;
						msg.obj=model;
						mHandler.sendMessage(msg);
					}
				}else if("2001".equals(rm.getCode())){			
					TestReportModel mModel=new TestReportModel();
					Message msg=new Message();
					msg.what=1;
					msg.obj=mModel;
					mHandler.sendMessage(msg);
				}else if("5000".equals(rm.getCode())){
					Message msg=new Message();
					msg.what=5000;
					mHandler.sendMessage(msg);
				}else {
					Message msg=new Message();
					msg.what=-1111;
					msg.obj=rm;
					mHandler.sendMessage(msg);
				}
			}
		});
	}
	
	
	/**
	 * @param objectId
	 * @param pageNo
	 * @param pageSize
	 * @des 根据商品id，显示评论列表
	 */
	public static void commentList(final Context mContext,final Handler mHandler,boolean isToast,String objectId,String pageNo,String pageSize){
		if ("0".equals(pageNo)) {
			commentResponse=2;
		} else {
			commentResponse=500;
		}
		YXHttpUtils goods = new YXHttpUtils();
		Map<String, String> map = new HashMap<String, String>();
		map.put("objectId", objectId);
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);

		YXHttpUtils.doOkpost(mContext,map,
				"http://a.shop.example:8080/xinglu/api/XingluComment/findCommentList",isToast,
				new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if (!"".equals(rm.getResponse().toString())&&!"0".equals(rm.getResponse().toString()) ) {
						CommentsModel model=JSON.parseObject(rm.getResponse().toString(), CommentsModel.class);
						if (model==null) {
							model=new CommentsModel();
						}
						Message msg=new Message();
						msg.what=commentResponse;
						msg.obj=model;
						mHandler.sendMessage(msg);
					}else {
						CommentsModel model=new CommentsModel();
						Message msg=new Message();
						msg.what=commentResponse;
						msg.obj=model;
						mHandler.sendMessage(msg);
					}
				}else if("2001".equals(rm.getCode())){			
					CommentsModel model=new CommentsModel();
					Message msg=new Message();
					msg.what=2001;
					msg.obj=model;
					mHandler.sendMessage(msg);
				}else if("5000".equals(rm.getCode())){
					Message msg=new Message();
					msg.what=5000;
					mHandler.sendMessage(msg);
				}else {
					Message msg=new Message();
					msg.what=-1111;
					msg.obj=rm;
					mHandler.sendMessage(msg);
				}
			}
		});

	}

	
	
	/**
	 * 评论没有回复，只有对商品的评论
	 * @param objectId
	 * @param content
	 */
	public static void clickComment(final Context mContext,final Handler mHandler,boolean isToast,String token,String objectId,String content,String starRank ){
		YXHttpUtils goods = new YXHttpUtils();
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("objectId", objectId);
		map.put("content", content);
		map.put("starRank", starRank);
		YXHttpUtils.doOkpost(mContext,map,"http://a.shop.example:8080/xinglu/api/XingluComment/clickComment",isToast,
				new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if (!"".equals(rm.getResponse().toString())&&!"0".equals(rm.getResponse().toString())) {
						CommentsModel model=JSON.parseObject(rm.getResponse().toString(), CommentsModel.class);
						if (model==null) {
							model=new CommentsModel();
						}
						Message msg=new Message();
						msg.what=3;
						msg.obj=model;
						mHandler.sendMessage(msg);
					}else {
						CommentsModel model=new CommentsModel();
						Message msg=new Message();
						msg.what=3;
						msg.obj=model;
						mHandler.sendMessage(msg);
					}

				}else if("1031".equals(rm.getCode())){
					Message msg=new Message();
					msg.what=1031;
					mHandler.sendMessage(msg);

				}else if("2001".equals(rm.getCode())){			
					CommentsModel model=new CommentsModel();
					Message msg=new Message();
					msg.what=3;
					msg.obj=model;
					mHandler.sendMessage(msg);

				}else if("3003".equals(rm.getCode())){
					Message msg=new Message();
					msg.what=5001;
					msg.obj=rm.getMessage();
					mHandler.sendMessage(msg);
				}else if("5000".equals(rm.getCode())){
					Message msg=new Message();
					msg.what=5000;
					mHandler.sendMessage(msg);
				}else {
					Message msg=new Message();
					msg.what=-1111;
					msg.obj=rm;
					mHandler.sendMessage(msg);
				}
			}
		});
	}


	/**
	 * @param phone
	 * @des 获取验证码
	 */
	public static void getCode(final Context mContext,final Handler mHandler,boolean isToast,String phone){
		YXHttpUtils goods = new YXHttpUtils();
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone", phone);
		
		addParameter(map);
		
		YXHttpUtils.doOkpost(mContext,map,"http://a.shop.example:8080/xinglu/api/XingluSystem/verificationCode",isToast,
				new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					Message msg=new Message();
					String code = JSON.parseObject(rm.getResponse().toString()).getString("code");
					msg.what=3;
					msg.obj=code;
					mHandler.sendMessage(msg);
					
				}else if("2001".equals(rm.getCode())){			
					Message msg=new Message();
					msg.what=2;
					msg.obj="";
					mHandler.sendMessage(msg);
				}else if("5000".equals(rm.getCode())){
					Message msg=new Message();
					msg.what=5000;
					mHandler.sendMessage(msg);
				}else {
					returnMsg(rm, mHandler, mContext);
				}
			}
		});

	}
	
	
	public static void getBuyShowList(final Context mContext,final Handler mHandler,boolean isToast,String token,String pageNo,String pageSize){
		if ("0".equals(pageNo)) {
			buyShowResponse=2;
		} else {
			buyShowResponse=500;
		}
		YXHttpUtils goods = new YXHttpUtils();
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);

		YXHttpUtils.doOkpost(mContext,map,
				"http://a.shop.example:8080/xinglu/api/XingluImageText/getBuyShowList",isToast,
				new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if (!"".equals(rm.getResponse().toString())&&!"0".equals(rm.getResponse().toString()) ) {
						List<ShowModel> mList=JSON.parseArray(rm.getResponse().toString(), ShowModel.class);
						if (mList==null) {
							mList=new ArrayList<ShowModel>();
						}
						Message msg=new Message();
						msg.what=buyShowResponse;
						msg.obj=mList;
						mHandler.sendMessage(msg);
					}else {
						List<ShowModel> mList=new ArrayList<ShowModel>();
						Message msg=new Message();
						msg.what=buyShowResponse;
						msg.obj=mList;
						mHandler.sendMessage(msg);
					}
				}else if("2001".equals(rm.getCode())){			
					List<ShowModel> mList=new ArrayList<ShowModel>();
					Message msg=new Message();
					msg.what=buyShowResponse;
					msg.obj=mList;
					mHandler.sendMessage(msg);
				}else if("5000".equals(rm.getCode())){
					Message msg=new Message();
					msg.what=5000;
					mHandler.sendMessage(msg);
				}else {
					Message msg=new Message();
					msg.what=-1111;
					msg.obj=rm;
					mHandler.sendMessage(msg);
				}
			}
		});
	}
	
	
	
}
