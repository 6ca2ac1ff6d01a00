package com.seltevio.catalog.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hor.model.ResponseModel;
import com.hor.utils.HttpUtils;
import com.hor.utils.MyHttpUtils;
import com.seltevio.catalog.model.MessageCenterModel;
import com.seltevio.catalog.model.PayParametersModel;
import com.seltevio.catalog.model.RongModel;
import com.seltevio.catalog.model.ShareModel;
import com.seltevio.catalog.model.User;
import com.seltevio.catalog.model.VersionModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that build request parameters, post them to the server, and turn
 * each response into a Handler message.
 */
public class HttpTask {
	/* 删除问答 */
	public static void deleteMyIssue(Context mContext, Handler mHandler, boolean isToast, String token, String ids) {
		YXHttpUtils mHttpUtils = new YXHttpUtils();
		Map<String, String> map = new HashMap<>();
		map.put("token", token);
		map.put("ids", ids);
		mHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluCollectPraise/deleteMyIssue",
				isToast, new HttpUtils.CallBack() {

			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					Message msg = new Message();
					msg.what = 5;
					mHandler.sendMessage(msg);
				} else if ("2001".equals(rm.getCode())) {
					Message msg = new Message();
					msg.what = 5;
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

	/* 根据id查询尺码表 */
	public static void findsizeChart(Context mContext, Handler mHandler, boolean isToast, String id) {
		YXHttpUtils mHttpUtils = new YXHttpUtils();
		Map<String, String> map = new HashMap<>();
		map.put("id", id);
		mHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluProduct/findsizeChart",
				isToast, new HttpUtils.CallBack() {

			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					JSONObject jo = JSON.parseObject(rm.getResponse().toString());
					String sizeChart = jo.getString("sizeChart");// 大小
					Message msg = new Message();
					msg.what = 6;
					msg.obj = sizeChart;
					mHandler.sendMessage(msg);
				} else if ("2001".equals(rm.getCode())) {
					Message msg = new Message();
					msg.what = 6;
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

	/* 获取融云token */
	public static void getRYToken(Context mContext, Handler mHandler, boolean isToast, String tokenName) {
		YXHttpUtils mHttpUtils = new YXHttpUtils();
		Map<String, String> map = new HashMap<>();
		map.put("tokenName", tokenName);
		mHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluSystem/getRYToken", isToast,
				new HttpUtils.CallBack() {

			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
						RongModel model = new RongModel();
						Message msg = new Message();
						msg.what = 11111;
						msg.obj = model;
						mHandler.sendMessage(msg);
					} else {
						RongModel model = JSON.parseObject(rm.getResponse().toString(), RongModel.class);
						if (model == null) {
							model = new RongModel();
						}
						Message msg = new Message();
						msg.what = 11111;
						msg.obj = model;
						mHandler.sendMessage(msg);
					}
				} else if ("2001".equals(rm.getCode())) {
					RongModel model = new RongModel();
					Message msg = new Message();
					msg.what = 11111;
					msg.obj = model;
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

	/* 查询支付宝等相关信息 */
	public static void getAlipayConfig(Context mContext, Handler mHandler, boolean isToast) {
		YXHttpUtils mHttpUtils = new YXHttpUtils();
		mHttpUtils.doOkpost(mContext, null, "http://api.shop.example:8080/xinglu/api/XingluSystem/getAlipayConfig2",
				isToast, new HttpUtils.CallBack() {

			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
						PayParametersModel model = new PayParametersModel();
						Message msg = new Message();
						msg.what = 2;
						msg.obj = model;
						mHandler.sendMessage(msg);
					} else {
						PayParametersModel model = JSON.parseObject(rm.getResponse().toString(),
								PayParametersModel.class);
						if (model == null) {
							model = new PayParametersModel();
						}
						Message msg = new Message();
						msg.what = 2;
						msg.obj = model;
						mHandler.sendMessage(msg);
					}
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

	/* 退出登录 */
	public static void logout(Context mContext, Handler mHandler, boolean isToast, String tokenName) {
		YXHttpUtils mHttpUtils = new YXHttpUtils();
		Map<String, String> map = new HashMap<>();
		map.put("tokenName", tokenName);
		mHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluUser/logout", isToast,
				new HttpUtils.CallBack() {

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
					msg.what = 1;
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

	/* 删除订单 */
	public static void deleteOrder(Context mContext, Handler mHandler, boolean isToast, String id, String tokenName) {
		YXHttpUtils mHttpUtils = new YXHttpUtils();
		Map<String, String> map = new HashMap<>();
		map.put("id", id);
		map.put("tokenName", tokenName);
		mHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluOrder/deleteOrder", isToast,
				new HttpUtils.CallBack() {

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
					Message msg = new Message();
					msg.what = 4;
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

	public static void getGoods(Context mContext, Handler mHandler, boolean isToast, String id, String tokenName) {
		YXHttpUtils mHttpUtils = new YXHttpUtils();
		Map<String, String> map = new HashMap<>();
		map.put("id", id);
		map.put("tokenName", tokenName);
		mHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluOrder/getGoods", isToast,
				new HttpUtils.CallBack() {

			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					Message msg = new Message();
					msg.what = 6;
					mHandler.sendMessage(msg);
				} else if ("2001".equals(rm.getCode())) {
					Message msg = new Message();
					msg.what = 6;
					mHandler.sendMessage(msg);
				} else if ("5000".equals(rm.getCode())) {
					Message msg = new Message();
					msg.what = 6;
					mHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 7;
					msg.obj = rm;
					mHandler.sendMessage(msg);
				}
			}
		});
	}

	/* 第三方登录 */
	public static void thirdLogin(Context mContext, Handler mHandler, boolean isToast, final String openId,
			final String access_token, final String access_type, String tokenName, String nickname, String avatar) {
		YXHttpUtils mHttpUtils = new YXHttpUtils();
		Map<String, String> map = new HashMap<>();
		map.put("openId", openId);
		map.put("access_token", access_token);
		map.put("access_type", access_type);
		map.put("tokenName", tokenName);
		map.put("nickname", nickname);
		map.put("avatar", avatar);
		addParameter(map);
		mHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluUser/thirdLogin", isToast,
				new HttpUtils.CallBack() {

			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
						User user = new User();
						Message msg = new Message();
						msg.what = 3;
						msg.obj = user;
						mHandler.sendMessage(msg);
					} else {
						User user = JSON.parseObject(rm.getResponse().toString(), User.class);
						user.setType(Integer.parseInt(access_type));
						Message msg = new Message();
						msg.what = 3;
						msg.obj = user;
						mHandler.sendMessage(msg);
					}
				} else if ("2001".equals(rm.getCode())) {
					User user = new User();
					Message msg = new Message();
					msg.what = 3;
					msg.obj = user;
					mHandler.sendMessage(msg);
				} else if ("5000".equals(rm.getCode())) {
					User user = new User();
					Message msg = new Message();
					msg.what = 3;
					msg.obj = user;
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

	/* 意见反馈 */
	public static void submitIdeaFeedback(Context mContext, Handler mHandler, boolean isToast, String content,
			String tokenName) {
		YXHttpUtils mHttpUtils = new YXHttpUtils();
		Map<String, String> map = new HashMap<>();
		map.put("content", content);
		map.put("tokenName", tokenName);
		mHttpUtils.doOkpost(mContext, map,
				"http://api.shop.example:8080/xinglu/api/XingluIdeaFeedback/submitIdeaFeedback", isToast,
				new HttpUtils.CallBack() {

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
					msg.what = 1;
					mHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 7;
					msg.obj = rm;
					mHandler.sendMessage(msg);
				}
			}
		});
	}

	/* 提现申请 */
	public static void withdraw(Context mContext, Handler mHandler, boolean isToast, String tokenName, String money,
			String name, String account) {
		YXHttpUtils mHttpUtils = new YXHttpUtils();
		Map<String, String> map = new HashMap<>();
		map.put("tokenName", tokenName);
		map.put("money", money);
		map.put("name", name);
		map.put("account", account);
		mHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluWithdraw/withdraw", isToast,
				new HttpUtils.CallBack() {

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
					msg.what = 7;
					msg.obj = rm;
					mHandler.sendMessage(msg);
				}
			}
		});
	}

	/* 获取系统消息 */
	public static void findSystemMessage(Context mContext, Handler mHandler, boolean isToast, String tokenName,
			String pageNo, String pageSize) {
		YXHttpUtils mHttpUtils = new YXHttpUtils();
		Map<String, String> map = new HashMap<>();
		map.put("tokenName", tokenName);
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		mHttpUtils.doOkpost(mContext, map,
				"http://api.shop.example:8080/xinglu/api/XingluUserMessage/findSystemMessage", isToast,
				new HttpUtils.CallBack() {

			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
						List<MessageCenterModel> mList = new ArrayList<>();
						Message msg = new Message();
						msg.what = 1;
						msg.obj = mList;
						mHandler.sendMessage(msg);
					} else {
						List<MessageCenterModel> mList = JSON.parseArray(rm.getResponse().toString(),
								MessageCenterModel.class);
						if (mList == null) {
							mList = new ArrayList<>();
						}
						Message msg = new Message();
						msg.what = 1;
						msg.obj = mList;
						mHandler.sendMessage(msg);
					}
				} else if ("2001".equals(rm.getCode())) {
					List<MessageCenterModel> mList = new ArrayList<>();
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

	/* 查看我的积分 */
	public static void findMyIntegral(Context mContext, Handler mHandler, boolean isToast, String tokenName) {
		YXHttpUtils mHttpUtils = new YXHttpUtils();
		Map<String, String> map = new HashMap<>();
		map.put("tokenName", tokenName);
		mHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluUserData/findMyIntegral",
				isToast, new HttpUtils.CallBack() {

			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
						Message msg = new Message();
						msg.what = 1;
						msg.obj = "";
						mHandler.sendMessage(msg);
					} else {
						JSONObject jo = JSON.parseObject(rm.getResponse().toString());
						String integral = jo.getString("integral");
						if (integral == null) {
							integral = "";
						}

						Message msg = new Message();
						msg.what = 1;
						msg.obj = integral;
						mHandler.sendMessage(msg);
					}
				} else if ("2001".equals(rm.getCode())) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = "";
					mHandler.sendMessage(msg);
				} else if ("5000".equals(rm.getCode())) {
					Message msg = new Message();
					msg.what = 5000;
					msg.obj = "";
					mHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 7;
					msg.obj = rm;
					mHandler.sendMessage(msg);
				}
			}
		});
	}

	/* 检查新版本更新 */
	public static void updateVersion(Context mContext, Handler mHandler, boolean isToast, String type) {
		YXHttpUtils mHttpUtils = new YXHttpUtils();
		Map<String, String> map = new HashMap<>();
		map.put("type", type);
		mHttpUtils.doPost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluVersion/updateVersion",
				isToast, new MyHttpUtils.HttpCallback() {

			@Override
			public void over(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
						VersionModel model = new VersionModel();
						Message msg = new Message();
						msg.what = 300;
						msg.obj = model;
						mHandler.sendMessage(msg);
					} else {
						VersionModel model = JSON.parseObject(rm.getResponse().toString(), VersionModel.class);
						if (model == null) {
							model = new VersionModel();
						}
						Message msg = new Message();
						msg.what = 300;
						msg.obj = model;
						mHandler.sendMessage(msg);
					}
				} else if ("2001".equals(rm.getCode())) {
					VersionModel model = new VersionModel();
					Message msg = new Message();
					msg.what = 300;
					msg.obj = model;
					mHandler.sendMessage(msg);
				} else if ("5000".equals(rm.getCode())) {
					VersionModel model = new VersionModel();
					Message msg = new Message();
					msg.what = 300;
					msg.obj = model;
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

	/* 分享 */
	public static void share(Context mContext, Handler mHandler, boolean isToast) {
		YXHttpUtils mHttpUtils = new YXHttpUtils();
		Map<String, String> map = new HashMap<>();
		mHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/", isToast,
				new HttpUtils.CallBack() {

			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
						ShareModel model = new ShareModel();
						Message msg = new Message();
						msg.what = 666;
						msg.obj = model;
						mHandler.sendMessage(msg);
					} else {
						ShareModel model = JSON.parseObject(rm.getResponse().toString(), ShareModel.class);
						if (model == null) {
							model = new ShareModel();
						}
						Message msg = new Message();
						msg.what = 666;
						msg.obj = model;
						mHandler.sendMessage(msg);
					}
				} else if ("2001".equals(rm.getCode())) {
					ShareModel model = new ShareModel();
					Message msg = new Message();
					msg.what = 666;
					msg.obj = model;
					mHandler.sendMessage(msg);
				} else if ("5000".equals(rm.getCode())) {
					ShareModel model = new ShareModel();
					Message msg = new Message();
					msg.what = 666;
					msg.obj = model;
					mHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 777;
					msg.obj = rm;
					mHandler.sendMessage(msg);
				}
			}
		});
	}

	/* 我的消息未读 */
	public static void messageUnread(Context mContext, Handler mHandler, boolean isToast, String tokenName) {
		YXHttpUtils mHttpUtils = new YXHttpUtils();
		Map<String, String> map = new HashMap<>();
		map.put("tokenName", tokenName);
		mHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluUserMessage/messageUnread",
				isToast, new HttpUtils.CallBack() {

			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
						Message msg = new Message();
						msg.what = 1;
						msg.obj = "";
						mHandler.sendMessage(msg);
					} else {
						JSONObject jo = JSON.parseObject(rm.getResponse().toString());
						String systemCount = jo.getString("systemCount");
						if (systemCount == null) {
							systemCount = "";
						}

						Message msg = new Message();
						msg.what = 1;
						msg.obj = systemCount;
						mHandler.sendMessage(msg);
					}
				} else if ("2001".equals(rm.getCode())) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = "";
					mHandler.sendMessage(msg);
				} else if ("5000".equals(rm.getCode())) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = "";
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
