package com.seltevio.catalog.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hor.model.ResponseModel;
import com.hor.utils.HttpUtils;
import com.hor.utils.L;
import com.hor.utils.T;
import com.fendabex.ljh.utils.JSONUtils;
import com.fendabex.ljh.utils.LogUtil;
import com.fendabex.ljh.utils.SPUtils;
import com.seltevio.catalog.model.CityAssociatedModel;
import com.seltevio.catalog.model.CityModel;
import com.seltevio.catalog.model.ClassificationModel;
import com.seltevio.catalog.model.ClothesInfo;
import com.seltevio.catalog.model.HomeClassificationModel;
import com.seltevio.catalog.model.HomePageModel;
import com.seltevio.catalog.model.MallMenuItemInfo;
import com.seltevio.catalog.model.PreferentialInfo;
import com.seltevio.catalog.model.ShopInfo;
import com.seltevio.catalog.model.User;
import com.seltevio.catalog.model.WeekModel;
import com.seltevio.catalog.utils.EncryptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static network request helpers that post to the catalog API and
 * forward the parsed results to a Handler.
 */
public class HttpTask {
	static int productResponse = 1;
	static int findMyResponse = 1;
	static int addressResponse = 100;
	static int orderResponse = 3;
	static int evaluateResponse = 1;
	static int backFashionResponse = 1;
	static int backPrimpResponse = 1;
	static int getActivityResponse = 2;
	static int commentResponse = 2;
	static int buyShowResponse = 2;
	static int fittingRoomponse = 2;
	static int myCollectResponse = 1;
	static int myGoodsResponse = 2;
	static int myIssueResponse = 3;

	private static void addParameter(Map<String, String> map) {
		/**
		 * 接口签名：signContent 为当前时间戳，sign 为其 3DES 加密后的字符串
		 */
		String signContent = System.currentTimeMillis() + "";
		String sign = "";
		try {
			// 加密：signContent
			sign = EncryptUtils.encryptThreeDESECB(signContent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		map.put("signContent", signContent);
		map.put("sign", sign);
	}

	public static void returnMsg(ResponseModel rm, Handler mHandler, Context mContext) {
		T.showShort(mContext, rm.getMessage());
		Message msg = new Message();
		mHandler.sendMessage(msg);
	}

	/**
	 * 判断是否是JSONArray
	 * 
	 * @param str
	 * @return
	 */
	public static int checkFirstString(String str) {
		int res = -1;// 返回空串
		if (!(str == null || "".equals(str))) {// 判断是否为空，为空返回空串
			res = 1;// 返回JSONArray
			if (!str.startsWith("[")) {// 说明JSONObject
				res = 2;
				if (!str.startsWith("{"))// 说明是String
					res = 3;
			}
		}
		return res;
	}

	/**
	 * 验证手机号是否已经存在
	 * 
	 * @param isToast
	 *            是否显示提示
	 */
	public static void ValidationPhone(final Context mContext, final Handler mHandler, final boolean isToast,
			final String phone) {

		YXHttpUtils yuHttpUtils = new YXHttpUtils();
		Map<String, String> map = new HashMap<String, String>();

		map.put("phone", phone);

		addParameter(map);

		yuHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluUser/ValidationPhone", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = rm.getResponse();
					mHandler.sendMessage(msg);
				} else if ("1005".equals(rm.getCode())) {
					Message msg = new Message();
					msg.what = 1005;
					msg.obj = rm.getResponse();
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
	 * 注册
	 * 
	 * @param isToast
	 *            是否显示提示
	 */
	public static void register(final Context mContext, final Handler mHandler, final boolean isToast,
			final String phone, String password, String tokenName, String nickname, String inviteCode) {
		YXHttpUtils yuHttpUtils = new YXHttpUtils();
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone", phone);
		map.put("password", password);
		map.put("tokenName", tokenName);
		map.put("nickname", nickname);
		map.put("inviteCode", inviteCode);

		addParameter(map);

		yuHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluUser/register", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {

					Message msg = new Message();
					msg.what = 2;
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

	/**
	 * 登录
	 * 
	 * @param isToast
	 *            是否显示提示
	 */
	public static void login(final Context mContext, final Handler mHandler, final boolean isToast, String phone,
			String password, String tokenName) {
		YXHttpUtils yuHttpUtils = new YXHttpUtils();

		Map<String, String> map = new HashMap<String, String>();

		map.put("phone", phone);
		map.put("password", password);
		map.put("tokenName", tokenName);
		addParameter(map);

		yuHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluUser/Login", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				L.i("登录返回:" + rm.getCode());
				if ("0".equals(rm.getCode())) {
					User user = JSON.parseObject(rm.getResponse().toString(), User.class);
					Message msg = new Message();
					msg.what = 2;
					msg.obj = user;
					mHandler.sendMessage(msg);
				} else if ("1012".equals(rm.getCode())) {
					Message msg = new Message();
					msg.what = 1012;
					mHandler.sendMessage(msg);
				} else if ("1030".equals(rm.getCode())) {
					Message msg = new Message();
					msg.what = 1030;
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
	 * 忘记密码---修改密码
	 * 
	 * @param isToast
	 *            是否显示提示
	 */
	public static void changePassward(final Context mContext, final Handler mHandler, final boolean isToast,
			String phone, String password) {
		YXHttpUtils yuHttpUtils = new YXHttpUtils();

		Map<String, String> map = new HashMap<String, String>();

		map.put("phone", phone);
		map.put("password", password);

		yuHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluUser/changePassward", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {

					Message msg = new Message();
					msg.what = 1;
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

	/**
	 * 修改密码
	 * 
	 * @param isToast
	 *            是否显示提示
	 */
	public static void changePawd(final Context mContext, final Handler mHandler, final boolean isToast,
			String oldPassword, String tokenName, String password) {
		YXHttpUtils yuHttpUtils = new YXHttpUtils();

		Map<String, String> map = new HashMap<String, String>();

		map.put("oldPassword", oldPassword);
		map.put("tokenName", tokenName);
		map.put("password", password);

		yuHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluUser/changePawd", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {

					Message msg = new Message();
					msg.what = 2;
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

	/**
	 * 个人资料
	 * 
	 * @param isToast
	 *            是否显示提示
	 */
	public static void insertUserData(final Context mContext, final Handler mHandler, final boolean isToast,
			String tokenName, String nickname, String gender, String birthDate, String districtId, String email,
			String wechat) {
		YXHttpUtils yuHttpUtils = new YXHttpUtils();

		Map<String, String> map = new HashMap<String, String>();

		map.put("tokenName", tokenName);
		map.put("nickname", nickname);
		map.put("gender", gender);
		map.put("birthDate", birthDate);
		map.put("districtId", districtId);
		map.put("email", email);
		map.put("wechat", wechat);

		yuHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluUserData/insertUserData", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode()) || "2001".equals(rm.getCode())) {

					Message msg = new Message();
					msg.what = 1;
					msg.obj = rm.getResponse();
					mHandler.sendMessage(msg);
				} else {

					Message msg = new Message();
					msg.what = -1111;
					msg.obj = rm.getResponse();
					mHandler.sendMessage(msg);
				}

			}
		});

	}

	/**
	 * 城市
	 * 
	 * @param isToast
	 *            是否显示提示
	 */
	public static void city(final Context mContext, final Handler mHandler, final boolean isToast, final String id,
			final String name) {
		YXHttpUtils yuHttpUtils = new YXHttpUtils();

		Map<String, String> map = new HashMap<String, String>();

		map.put("id", id);

		yuHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluArea/city", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					List<CityModel> mList = JSON.parseArray(rm.getResponse().toString(), CityModel.class);
					if (mList == null) {
						mList = new ArrayList<CityModel>();
					}
					CityAssociatedModel mCityAssociatedModel = new CityAssociatedModel();
					mCityAssociatedModel.setList(mList);
					mCityAssociatedModel.setId(id);
					mCityAssociatedModel.setName(name);
					Message msg = new Message();
					msg.what = 102;
					msg.obj = mCityAssociatedModel;
					mHandler.sendMessage(msg);
				}

			}
		});

	}

	/**
	 * 县
	 * 
	 * @param isToast
	 *            是否显示提示
	 */
	public static void district(final Context mContext, final Handler mHandler, final boolean isToast, final String id,
			final String name) {
		YXHttpUtils yuHttpUtils = new YXHttpUtils();

		Map<String, String> map = new HashMap<String, String>();

		map.put("id", id);

		yuHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluArea/district", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					List<CityModel> mList = JSON.parseArray(rm.getResponse().toString(), CityModel.class);
					if (mList == null) {
						mList = new ArrayList<CityModel>();
					}
					CityAssociatedModel mCityAssociatedModel = new CityAssociatedModel();
					mCityAssociatedModel.setList(mList);
					mCityAssociatedModel.setId(id);
					mCityAssociatedModel.setName(name);
					Message msg = new Message();
					msg.what = 103;
					msg.obj = mCityAssociatedModel;
					mHandler.sendMessage(msg);
				}

			}
		});

	}

	/**
	 * 省
	 * 
	 * @param isToast
	 *            是否显示提示
	 */
	public static void province(final Context mContext, final Handler mHandler, final boolean isToast) {
		YXHttpUtils yuHttpUtils = new YXHttpUtils();

		yuHttpUtils.doOkpost(mContext, null, "http://api.shop.example:8080/xinglu/api/XingluArea/provincial", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				L.i("districtCount22222");
				if ("0".equals(rm.getCode())) {
					List<CityModel> mList = JSON.parseArray(rm.getResponse().toString(), CityModel.class);
					if (mList == null) {
						mList = new ArrayList<CityModel>();
					}

					Message msg = new Message();
					msg.what = 101;
					msg.obj = mList;
					mHandler.sendMessage(msg);
				}
			}
		});

	}

	/**
	 * 查询周精选数据
	 * 
	 * @param isToast
	 *            是否显示提示
	 */
	public static void findList(final Context mContext, final Handler mHandler, final boolean isToast) {
		YXHttpUtils yuHttpUtils = new YXHttpUtils();
		yuHttpUtils.doOkpost(mContext, null, "http://api.shop.example:8080/xinglu/api/XingluMatch/findList", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					WeekModel mModel = JSON.parseObject(rm.getResponse().toString(), WeekModel.class);
					if (mModel == null) {
						mModel = new WeekModel();
					}
					Message msg = new Message();
					msg.what = 2;
					msg.obj = mModel;
					mHandler.sendMessage(msg);
				} else if ("2001".equals(rm.getCode())) {
					WeekModel mModel = new WeekModel();
					Message msg = new Message();
					msg.what = 2;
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

	/**
	 * 查询场景列表
	 * 
	 * @param isToast
	 *            是否显示提示
	 */
	public static void SceneFindList(final Context mContext, final Handler mHandler, final boolean isToast,
			String pageNo, String pageSize) {
		YXHttpUtils yuHttpUtils = new YXHttpUtils();

		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);

		yuHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluScene/findList", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					List<HomePageModel> mList = JSON.parseArray(rm.getResponse().toString(), HomePageModel.class);
					if (mList == null) {
						mList = new ArrayList<HomePageModel>();
					}
					Message msg = new Message();
					msg.what = 4;
					msg.obj = mList;
					mHandler.sendMessage(msg);
				} else if ("2001".equals(rm.getCode())) {
					List<HomePageModel> mList = new ArrayList<HomePageModel>();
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

	/**
	 * 查询所有分类的第一级
	 * 
	 * @param isToast
	 *            是否显示提示
	 */
	public static void findClassifyList(final Context mContext, final Handler mHandler, final boolean isToast) {
		YXHttpUtils yuHttpUtils = new YXHttpUtils();
		yuHttpUtils.doOkpost(mContext, null, "http://api.shop.example:8080/xinglu/api/XingluClassify/findClassifyList", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					if (rm.getResponse() != null && !"".equals(rm.getResponse().toString())
							&& !"0".equals(rm.getResponse().toString())
							&& !"{}".equals(rm.getResponse().toString())) {

						List<HomeClassificationModel> mList = JSON
								.parseArray(JSON.parseObject(rm.getResponse().toString()).getString("list").toString(),
										HomeClassificationModel.class);
						if (mList == null) {
							mList = new ArrayList<HomeClassificationModel>();
						}
						Message msg = new Message();
						msg.what = 3;
						msg.obj = mList;
						mHandler.sendMessage(msg);

					} else {
						List<HomeClassificationModel> mList = new ArrayList<HomeClassificationModel>();
						Message msg = new Message();
						msg.what = 3;
						msg.obj = mList;
						mHandler.sendMessage(msg);
					}
				} else if ("2001".equals(rm.getCode())) {
					List<HomeClassificationModel> mList = new ArrayList<HomeClassificationModel>();
					Message msg = new Message();
					msg.what = 3;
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
	 * 按类型查询分类数据
	 *
	 * @param isToast
	 *            是否显示提示
	 */
	public static void findClassifyListV2(final Context mContext, final int typeId, final Handler mHandler, final boolean isToast) {
		YXHttpUtils yuHttpUtils = new YXHttpUtils();

		Map<String, String> map = new HashMap<String, String>();
		map.put("typeId",typeId+"");
		if(typeId == 5){
			map.put("storeLongitude",""+ SPUtils.get(mContext,"myLongitude",""));
			map.put("storeLatitude",""+ SPUtils.get(mContext,"myLatitude",""));
		}
		LogUtil.log("location:"+map.toString());
		yuHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluClassify/findClassify", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					LogUtil.log("AAAAAAAAAAAAA:"+rm.getCode()+"  "+rm.getResponse());
					if (rm.getResponse() != null && !"".equals(rm.getResponse().toString())
							&& !"0".equals(rm.getResponse().toString())
							&& !"{}".equals(rm.getResponse().toString())) {
						Message msg = new Message();
						if(typeId == 1||typeId == 2||typeId == 3){
							ClothesInfo clothesInfo = null ;
							String response = rm.getResponse().toString();

							JSONArray objects = JSON.parseArray(response);
							if(objects.size()>0){
								JSONObject jsonObject = objects.getJSONObject(0);
								if(jsonObject != null){
									String s = jsonObject.toJSONString();
									clothesInfo =  JSONUtils.getInstance().jsonToBean(s,ClothesInfo.class);

								}
							}
							msg.what = 3;
							msg.obj = clothesInfo;

						}else if(typeId == 4){
							List<PreferentialInfo> mList = JSON.parseArray(rm.getResponse().toString(), PreferentialInfo.class);
							msg.obj = mList;
							msg.what = 4;

						}else if(typeId == 5){
							List<ShopInfo> mList = JSON.parseArray(rm.getResponse().toString(), ShopInfo.class);
							msg.obj = mList;
							msg.what = 5;
						}

						mHandler.sendMessage(msg);

					} else {
						List<HomeClassificationModel> mList = new ArrayList<HomeClassificationModel>();
						Message msg = new Message();
						msg.what = 3;
						msg.obj = mList;
						mHandler.sendMessage(msg);
					}
				}
			}
		});

	}
	/**
	 * 查询菜单列表
	 *
	 * @param isToast
	 *            是否显示提示
	 */
	public static void findMenuList(final Context mContext, final Handler mHandler, final boolean isToast) {
		YXHttpUtils yuHttpUtils = new YXHttpUtils();

		yuHttpUtils.doOkpost(mContext, null, "http://api.shop.example:8080/xinglu/api/XingluMenu/findMenuList", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					LogUtil.log("AAAAAAAAAAAAA:"+rm.getCode()+"  "+rm.getResponse());
					if (rm.getResponse() != null && !"".equals(rm.getResponse().toString())
							&& !"0".equals(rm.getResponse().toString())
							&& !"{}".equals(rm.getResponse().toString())) {

						List<MallMenuItemInfo> mList =  JSON.parseArray(rm.getResponse().toString(), MallMenuItemInfo.class);

						Message msg = new Message();
						msg.what = 3;
						msg.obj = mList;
						mHandler.sendMessage(msg);

					} else {
						Message msg = new Message();
						msg.what = 3;
						msg.obj = null;
						mHandler.sendMessage(msg);
					}
				}
			}
		});

	}
	/**
	 * 查询商品所有系列
	 * 
	 * @param isToast
	 *            是否显示提示
	 */
	public static void findProClassifyList(final Context mContext, final Handler mHandler, final boolean isToast) {
		YXHttpUtils yuHttpUtils = new YXHttpUtils();
		yuHttpUtils.doOkpost(mContext, null, "http://api.shop.example:8080/xinglu/api/XingluClassify/findProClassifyList", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					List<ClassificationModel> mList = JSON.parseArray(rm.getResponse().toString(),
							ClassificationModel.class);
					if (mList == null) {
						mList = new ArrayList<ClassificationModel>();
					}
					Message msg = new Message();
					msg.what = 2;
					msg.obj = mList;
					mHandler.sendMessage(msg);
				} else if ("2001".equals(rm.getCode())) {
					List<ClassificationModel> mList = new ArrayList<ClassificationModel>();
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

}
