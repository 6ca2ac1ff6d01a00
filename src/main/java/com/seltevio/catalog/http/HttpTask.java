/*
 * Wraps each catalog server call as a static method that builds a form-parameter map and posts it
 * through YXHttpUtils. The result comes back to the caller's Handler as an android.os.Message.
 * Each callback branches on the string code of the ResponseModel. On "0" it parses the body with
 * fastjson into a model, a list or a plain string, and most methods treat "2001" like an empty
 * result. Other codes get fixed what values, and the catch-all usually carries the ResponseModel
 * as obj. Paged methods pick the what value from pageNo through a static field copied into a final
 * local. A few requests are signed by addParameter, and returnMsg and checkFirstString are helpers
 * shared by several callbacks.
 */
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
import com.hor.model.HttpModel;
import com.hor.utils.MyHttpUtils;
import com.seltevio.catalog.model.CouponsModel;
import com.seltevio.catalog.model.GoodsDetailsColorModel;
import com.seltevio.catalog.model.GoodsDetailsModel;
import com.seltevio.catalog.model.GoodsListModel;
import com.seltevio.catalog.model.ProductCollocationModel;
import com.seltevio.catalog.model.ShippingAddressModel;
import com.seltevio.catalog.model.ShoppingCartModel;
import com.seltevio.catalog.model.WeekCollocationModel;
import org.json.JSONException;
import com.seltevio.catalog.model.BrandStoryInfo;
import com.seltevio.catalog.model.FittingClothesModel;
import com.seltevio.catalog.model.HomeStoreModel;
import com.seltevio.catalog.model.ListGoDetailModel;
import com.seltevio.catalog.model.MeasurementModel;
import com.seltevio.catalog.model.OrderModel;
import com.seltevio.catalog.model.ShufflingModel;
import com.seltevio.catalog.model.StoreDetailsModel;
import com.seltevio.catalog.model.StoreModel;
import com.seltevio.catalog.model.CommentsModel;
import com.seltevio.catalog.model.InformationModel;
import com.seltevio.catalog.model.PromotionModel;
import com.seltevio.catalog.model.ShowModel;
import com.seltevio.catalog.model.TestReportModel;
import com.seltevio.catalog.model.BuyersShowModel;
import com.seltevio.catalog.model.CollectionOneModel;
import com.seltevio.catalog.model.CollectionThreeModel;
import com.seltevio.catalog.model.CollectionTwoModel;
import com.seltevio.catalog.model.FittingRightModel;
import com.seltevio.catalog.model.MessageCenterModel;
import com.seltevio.catalog.model.PayParametersModel;
import com.seltevio.catalog.model.RongModel;
import com.seltevio.catalog.model.ShareModel;
import com.seltevio.catalog.model.VersionModel;
import com.seltevio.catalog.model.LogisticsQueryModel;
import com.seltevio.catalog.model.ShoppingGuideModel;
import com.seltevio.catalog.model.WXPayModel;

/**
 * Static network request helpers that post to the catalog API and
 * forward the parsed results to a Handler.
 */
public class HttpTask {
	/**
	 * What value for findProductList results. Each call sets it to 1 when pageNo is "0" and to 500
	 * otherwise, then copies it into a final local. The initializer only matters until the first
	 * call.
	 */
	static int productResponse = 1;
	/**
	 * What value for findMyList results: 1 for the first page ("0") and 500 for later pages. Each
	 * call writes it and then reads it straight back.
	 */
	static int findMyResponse = 1;
	/**
	 * What value for addressList results. addressList is the only writer and sets it to 100 at
	 * every call, so its callback always reads 100.
	 */
	static int addressResponse = 100;
	/**
	 * What value for orderList results: 3 for pageNo "0" and 500 for any other page.
	 */
	static int orderResponse = 3;
	/**
	 * What value for getEvaluateList results: 1 for the first page and 501 for later pages.
	 */
	static int evaluateResponse = 1;
	/**
	 * What value for backFashionTrendList results: 1 for the first page and 500 otherwise. It is
	 * kept apart from backPrimpResponse so the two lists never write each other's value.
	 */
	static int backFashionResponse = 1;
	/**
	 * What value for backPrimpList results: 1 for the first page and 500 otherwise.
	 */
	static int backPrimpResponse = 1;
	/**
	 * What value for getActivityList results: 2 for the first page and 501 for later pages.
	 */
	static int getActivityResponse = 2;
	/**
	 * What value for commentList data: 2 for the first page and 500 otherwise. The "2001" branch
	 * of that method ignores it and posts 2001.
	 */
	static int commentResponse = 2;
	/**
	 * What value for getBuyShowList results: 2 for the first page and 500 for later pages.
	 */
	static int buyShowResponse = 2;
	/**
	 * What value for getFittingRoomRight results: 2 for the first page and 500 for later pages.
	 */
	static int fittingRoomponse = 2;
	/**
	 * What value for myCollect results: 1 for the first page and 500 later. Together with myGoods
	 * (2 / 501) and myIssue (3 / 502), all six values are distinct, so the three lists can share
	 * one Handler.
	 */
	static int myCollectResponse = 1;
	/**
	 * What value for myGoods results: 2 for the first page and 501 for later pages.
	 */
	static int myGoodsResponse = 2;
	/**
	 * What value for myIssue results: 3 for the first page and 502 for later pages.
	 */
	static int myIssueResponse = 3;

	/**
	 * Adds the signature pair to the given map in place. The content is the current time in
	 * milliseconds turned into a decimal string, usually thirteen digits. It is called after the
	 * method's own fields are put and before the post, by ValidationPhone, register, login,
	 * orderForPay, getCode and thirdLogin only.
	 */
	private static void addParameter(Map<String, String> map) {
		/**
		 * 接口签名：signContent 为当前时间戳，sign 为其 3DES 加密后的字符串
		 */
		String signContent = System.currentTimeMillis() + "";
		// If encryptThreeDESECB throws, the catch only prints the trace and sign keeps this
		// starting value. Either way both keys are put into the map and the request still goes
		// out.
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

	/**
	 * Fallback used by getCode, boundPhone, jiebanPhone and findPushMessage for codes they do not
	 * handle. The server's message is shown as a short toast through T. The posted Message is
	 * bare, with what 0 and obj null, so the handler only learns that the call ended and the text
	 * reaches the user through the toast.
	 */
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
		// Works only from the first character, with no trimming. Examples: "[{\"id\":1}]" gives 1,
		// "{\"a\":1}" gives 2, "0" gives 3, and " [1]" with a leading space gives 3.
		// findPushMessage parses the body as an array only when this returns 1.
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

		// Signed check of whether a phone number is already taken. Code "0" posts what 1 and
		// "1005" posts what 1005, both with the raw response body as obj. Any other code posts
		// what -1111 with the whole ResponseModel, so the obj type depends on the branch and the
		// handler must switch on what before casting.
		YXHttpUtils yuHttpUtils = new YXHttpUtils();
		Map<String, String> map = new HashMap<String, String>();

		map.put("phone", phone);

		addParameter(map);

		yuHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluUser/ValidationPhone", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				// Codes are compared as strings with the literal first, so a null code falls
				// through to the -1111 branch instead of throwing.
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
		// Signed registration with phone, password, tokenName, nickname and inviteCode. Success
		// posts what 2 and any other code posts what -1111. Both branches put the full
		// ResponseModel in obj, so the handler reads the body or message from it.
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
		// Signed login. Code "0" parses the body into a User and posts it as what 2. Codes "1012"
		// and "1030" each post their own number as what with no obj. Every other code posts what
		// -1111 with the ResponseModel.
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
					// getResponse() is turned back into text with toString() before fastjson
					// parses it into User. This needs a non-null response on the success path,
					// because calling toString() on null throws NullPointerException.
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
		// Password reset by phone. The map carries only phone and password, with no signature pair
		// from addParameter. Code "0" posts what 1, anything else posts what -1111, and both carry
		// the ResponseModel.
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
		// Password change for the user named by tokenName, sending oldPassword and the new
		// password. Success posts what 2, not the what 1 of changePassward, so a Handler used for
		// both can tell them apart. Failure posts what -1111 with the ResponseModel.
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
		// Saves the profile fields exactly as given. Codes "0" and "2001" both count as success
		// and post what 1 with the raw response body.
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
					// The failure branch puts rm.getResponse() in obj instead of the ResponseModel
					// used by most methods here, so the handler for this call must not cast a
					// -1111 obj to ResponseModel.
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
		// Loads the child areas of the area id. Only id is sent, and name is kept in the closure.
		// Both come back inside a CityAssociatedModel so the handler knows which parent the list
		// belongs to. Only code "0" posts anything, as what 102. Every other code returns without
		// a Message.
		YXHttpUtils yuHttpUtils = new YXHttpUtils();

		Map<String, String> map = new HashMap<String, String>();

		map.put("id", id);

		yuHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluArea/city", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					// A null parse result is replaced by an empty list, so what 102 always carries
					// a non-null list inside the model.
					List<CityModel> mList = JSON.parseArray(rm.getResponse().toString(), CityModel.class);
					if (mList == null) {
						mList = new ArrayList<CityModel>();
					}
					// Wrapping list, id and name together lets the handler match an answer to its
					// request even when several city calls are in flight.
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
		// Same flow as city one level further down: the child areas of id are wrapped with the
		// parent id and name and posted as what 103. Codes other than "0" send nothing.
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
		// Loads the top level of the area tree with a null parameter map and posts the plain list
		// as what 101. The values 101, 102 and 103 from province, city and district are distinct,
		// so one Handler can drive all three levels.
		YXHttpUtils yuHttpUtils = new YXHttpUtils();

		yuHttpUtils.doOkpost(mContext, null, "http://api.shop.example:8080/xinglu/api/XingluArea/provincial", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				// Debug log line that runs on every response before the code check.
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
		// Weekly picks, with no parameters. Code "0" parses the body into one WeekModel and "2001"
		// builds an empty one, both as what 2, so what 2 always carries a non-null WeekModel.
		// "5000" posts what 5000 with no obj, and other codes post what -1111 with the
		// ResponseModel. Most methods below follow this success / empty / 5000 / other shape.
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
		// Paged scene list. pageNo and pageSize are sent as the given strings. Every page posts
		// what 4, unlike the methods that switch what by page, so the caller has to know for
		// itself whether a result is the first page or a later one.
		YXHttpUtils yuHttpUtils = new YXHttpUtils();

		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);

		yuHttpUtils.doOkpost(mContext, map, "http://api.shop.example:8080/xinglu/api/XingluScene/findList", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					// A null parse result becomes an empty list, so what 4 always carries a
					// List<HomePageModel>.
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
		// Top-level categories, with no parameters. On success the body is an object whose "list"
		// field holds the array. The outer object is parsed, "list" is read back as text, and that
		// text is parsed again into HomeClassificationModel.
		YXHttpUtils yuHttpUtils = new YXHttpUtils();
		yuHttpUtils.doOkpost(mContext, null, "http://api.shop.example:8080/xinglu/api/XingluClassify/findClassifyList", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					// A null body, "", "0" or "{}" counts as no data and yields an empty list
					// under the same what 3, so the object parse below only runs on content that
					// can hold a list. If "list" is missing, getString returns null and the
					// toString() call on it throws.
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
		// Category data chosen by typeId, with a different model per type. Types 1, 2 and 3 give
		// one ClothesInfo as what 3. Type 4 gives a List<PreferentialInfo> as what 4, and type 5 a
		// List<ShopInfo> as what 5. Only code "0" is handled; any other code posts nothing.
		YXHttpUtils yuHttpUtils = new YXHttpUtils();

		Map<String, String> map = new HashMap<String, String>();
		map.put("typeId",typeId+"");
		// Type 5 also sends the location stored under myLongitude and myLatitude, read through
		// SPUtils with "" as the default. Concatenating with "" turns whatever object is returned
		// into text.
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
						// For types 1 to 3 only the first array element is converted. An empty
						// array, or a null first element, leaves clothesInfo null, and that null
						// is still posted as obj with what 3.
						if(typeId == 1||typeId == 2||typeId == 3){
							ClothesInfo clothesInfo = null ;
							String response = rm.getResponse().toString();

							// The body must be a JSON array here. The first element is turned back
							// into JSON text and handed to JSONUtils.jsonToBean for the conversion
							// to ClothesInfo.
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

						// For a typeId outside 1 to 5 none of the branches above set what or obj,
						// so the Message goes out with what 0 and obj null.
						mHandler.sendMessage(msg);

					} else {
						List<HomeClassificationModel> mList = new ArrayList<HomeClassificationModel>();
						Message msg = new Message();
						// On an empty body the what still follows the type. Example: typeId 5
						// gives what 5, typeId 4 gives 4, and typeId 2, or any other value, gives
						// 3. The obj is always an empty HomeClassificationModel list. For types 1
						// to 3 the handler therefore gets a List here but a ClothesInfo or null on
						// the data path.
						msg.what = typeId == 4 || typeId == 5 ? typeId : 3;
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
		// Menu items, with no parameters. Only code "0" posts, as what 3. Other codes send
		// nothing.
		YXHttpUtils yuHttpUtils = new YXHttpUtils();

		yuHttpUtils.doOkpost(mContext, null, "http://api.shop.example:8080/xinglu/api/XingluMenu/findMenuList", isToast, new HttpUtils.CallBack() {
			@Override
			public void returnObj(ResponseModel rm) {
				if ("0".equals(rm.getCode())) {
					LogUtil.log("AAAAAAAAAAAAA:"+rm.getCode()+"  "+rm.getResponse());
					if (rm.getResponse() != null && !"".equals(rm.getResponse().toString())
							&& !"0".equals(rm.getResponse().toString())
							&& !"{}".equals(rm.getResponse().toString())) {

						// Unlike most list parsers here, a null result from parseArray is not
						// replaced, so obj can be null on this path too.
						List<MallMenuItemInfo> mList =  JSON.parseArray(rm.getResponse().toString(), MallMenuItemInfo.class);

						Message msg = new Message();
						msg.what = 3;
						msg.obj = mList;
						mHandler.sendMessage(msg);

					} else {
						// An empty, "0" or "{}" body posts obj null rather than an empty list, so
						// the handler must null-check obj for what 3.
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
		// Product series, with no parameters. Success and "2001" both post what 2 with a non-null
		// List<ClassificationModel>. "5000" and other codes follow the usual pattern.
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

    //查找商品列表
    public static void findProductList(final Context mContext, final Handler mHandler, boolean isToast, String pageNo, String pageSize, String classifyId, String sales, String price, String sceneId, int isExPrivilege) {
        // pageNo "0" marks the first page and selects what 1, and any other page selects 500, so
        // the handler can tell a first page from a later page. Example: pageNo "0" posts what 1,
        // and pageNo "2" posts what 500.
        if ("0".equals(pageNo)) {
            productResponse = 1;
        } else {
            productResponse = 500;
        }
        // The anonymous callback can only capture effectively final locals, so the field is copied
        // here. The copy also pins the value to this call: another findProductList call that
        // rewrites the static field before this response arrives does not change the what sent
        // here.
        final int productResponse = HttpTask.productResponse;
        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("classifyId", classifyId);
        map.put("sales", sales);
        map.put("price", price);
        map.put("sceneId", sceneId);
        // -1 means the isExPrivilege key is left out of the request entirely. Any other int is
        // sent as its decimal string, so 0 sends "0" and 1 sends "1".
        if (isExPrivilege != -1) {
            map.put("isExPrivilege", "" + isExPrivilege);
        }
        LogUtil.log("参数：" + map.toString());
        mhttp.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluProduct/findProductList", isToast, new HttpUtils.CallBack() {

            @Override
            public void returnObj(ResponseModel rm) {
                // The body is logged before the code is checked, so toString() runs on every
                // response and needs getResponse() to be non-null whatever the code.
                LogUtil.log("结果：" + rm.getResponse().toString());
                if ("0".equals(rm.getCode())) {
                    // An empty body or the literal "0" counts as no items. An empty list is posted
                    // under the page-dependent what, so the handler gets a List in every non-error
                    // case.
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
                    // Codes other than "0", "2001" and "5000" post what 5 here, not the -1111 used
                    // by most methods, with the ResponseModel as obj.
                    msg.what = 5;
                    msg.obj = rm;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }


    //商品详情信息
    public static void findProductDetail(Context mContext, final Handler mHandler, boolean isToast, String id, String colour, String barCode, String tokenName) {
        // Details of product id for one colour and barcode, with tokenName sent too. The barCode
        // argument goes out under the key "barcode". Every non-error path posts what 1 with a
        // List<GoodsDetailsColorModel>, which is empty for an empty or "0" body and for "2001".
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
        // Product introduction for id and colourId. Success and "2001" both post what 2 with a
        // List<GoodsDetailsModel>.
        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("colourId", colourId);
        mhttp.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluProduct/findProductIntroduce", isToast, new HttpUtils.CallBack() {

            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    // There is no empty-body check before parseArray here; only a null parse
                    // result is replaced by an empty list.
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
        // Matching recommendations for product id. Every non-error path posts what 4 with a
        // List<ProductCollocationModel>.
        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        mhttp.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluProduct/findPro", isToast, new HttpUtils.CallBack() {

            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    // Only an empty string counts as no data here; a body of "0" goes on to
                    // parseArray.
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
        // Adds product id to the cart of tokenName. Success and "2001" both post what 3 with no
        // obj. Codes "7001" and "7003" post those numbers as what, also with no obj. Other codes
        // post -1111 with the ResponseModel.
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
        // Quantity update sent as a JSON body built from models by doJsonHttpPost, with tokenName
        // as a separate parameter. The method declares JSONException, so callers must catch it or
        // declare it.
        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("tokenName", tokenName);

        mhttp.doJsonHttpPost(mContext, map, models, "http://api.catalog.example:8080/xinglu/api/XingluShoppingCar/EditAmount", new MyHttpUtils.HttpCallback() {

            @Override
            public void over(ResponseModel rm) {
                // When rm is null, its response is null, or the response equals the empty string,
                // the callback returns without posting any Message.
                if (rm != null && rm.getResponse() != null && !"".equals(rm.getResponse())) {
                    // The client-side codes -1111, -1110 and -1100 are checked first and only show
                    // a toast: access failed, empty return, and bad format. Each returns without
                    // posting, so the handler never hears of these cases.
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

                    // Codes that reach this point follow the usual pattern: "0" and "2001" post
                    // what 2 with no obj, and "5000" posts 5000.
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
            }
        });
    }

    //删除购物车商品
    public static void wipeProduct(Context mContext, final Handler mHandler, boolean isToast, String id, String tokenName) {
        // Removes cart entry id for tokenName. Success and "2001" post what 3 with no obj, the
        // same what AddToCart uses, so one cart Handler refreshes the same way after either call.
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
        // Cart contents for tokenName, posted as what 20 on the data paths.
        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("tokenName", tokenName);
        mhttp.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluShoppingCar/myShoppingCarList", isToast, new HttpUtils.CallBack() {

            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    List<ShoppingCartModel> mList = null;
                    // This parse is wrapped in try/catch, unlike most here. A body fastjson cannot
                    // read as a ShoppingCartModel array is printed, mList stays null, and the
                    // handler receives an empty list just as for an empty cart.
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
        // Weekly outfit list, with no parameters. Success and "2001" post what 1 with a non-null
        // List<WeekCollocationModel>.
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



    //查询我的优惠券/查询可领取
    public static void findMyList(Context mContext, final Handler mHandler, boolean isToast, String tokenName, String pageNo, String pageSize, boolean isBuy) {
        // Coupon list, paged: the first page ("0") posts what 1 and later pages post 500. The
        // field is pinned into a final local as in findProductList.
        if ("0".equals(pageNo)) {
            findMyResponse = 1;
        } else {
            findMyResponse = 500;
        }
        final int findMyResponse = HttpTask.findMyResponse;

        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("tokenName", tokenName);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        // The flag only picks which mark string is sent, "unReceive" when true and "Receive" when
        // false. Both cases parse into the same CouponsModel list.
        if (isBuy) {
            map.put("mark", "unReceive");
        } else {
            map.put("mark", "Receive");
        }
        mhttp.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluDiscountUser/findMyList", isToast, new HttpUtils.CallBack() {

            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    // An empty or "0" body posts an empty list under the page what, so the handler
                    // can always read obj as a List.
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
        // Claims coupon discountId for userId through doPost with a MyHttpUtils.HttpCallback. On
        // "0" it posts what 1000 with the caller's tag, autoboxed to Integer, so the caller gets
        // back the tag it passed in and can tell which claim finished. Every other code posts
        // -1111.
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
        // Creates an order from the cart ids and payment choices. Every argument is sent as a
        // string, and the map is signed by addParameter.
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
                    // Only the orderNo field of the response object is kept. It is posted as a
                    // String with what 1, and it is null if the field is missing.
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


    //收货地址列表
    public static void addressList(Context mContext, final Handler mHandler, boolean isToast, String tokenName) {
        // Written before the request and read by the callback directly from the static field, not
        // from a local copy. This method is the only writer and always stores 100, so the callback
        // always posts what 100.
        addressResponse = 100;
        YXHttpUtils mhttp = new YXHttpUtils();
        Map<String, String> map = new HashMap<String, String>();
        map.put("tokenName", tokenName);
        mhttp.doOkpost(mContext, map, "http://api.catalog.example:8080/xinglu/api/XingluAddress/findMyList", isToast, new HttpUtils.CallBack() {

            @Override
            public void returnObj(ResponseModel rm) {
                if ("0".equals(rm.getCode())) {
                    // An empty or "0" body posts an empty address list, so obj is a List in all
                    // non-error cases.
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

    /**
     * 新建地址
     */
    public static void addAddress(Context mContext, final Handler mHandler, boolean isToast, String tokenName, String id,
                                  String name, String phone, String districtId, String address) {
        // Creates an address with the given fields; id is sent as well. Success and "2001" post
        // what 1 with no obj. "5000" posts 5000, and other codes post -1111 with the
        // ResponseModel.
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
        // Same parameters and what values as addAddress, including what 1 for success. A shared
        // Handler therefore cannot tell an edit from a create by what alone.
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
        // Marks address id as default for tokenName. Success and "2001" post what 2, which differs
        // from the what 1 used by add and edit.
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
        // Balance of tokenName. On "0" the balance field of the response object is posted as a
        // String with what 1, and it is null if the field is missing. "2001" posts what 1 with an
        // empty string instead.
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
        // Paged store list, which posts what 7 for every page. On the data paths obj is always a
        // non-null List<StoreModel>.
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
        // Store details by id. Every non-error path posts what 1 with a StoreDetailsModel. A new
        // empty one is built when the body is empty or "0", when parsing gives null, or when the
        // code is "2001".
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

    /**
     * 获取我的订单列表
     */
    public static void orderList(final Context mContext, final Handler mHandler, boolean isToast, String tokenName,
                                 String type, String pageNo, String pageSize) {
        // Same page-to-what switch as findProductList with the values given above. The type
        // argument is sent unchanged next to the paging fields.
        if ("0".equals(pageNo)) {
            orderResponse = 3;
        } else {
            orderResponse = 500;
        }
        // Pinned into a final local so a later orderList call cannot change the what used by this
        // response.
        final int orderResponse = HttpTask.orderResponse;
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
        // Products of a scene, with classify, sales and price parameters, which post what 3 for
        // every page. There is no "5000" branch, so that code falls through to -1111 with the
        // ResponseModel.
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
        // Fitting-room list, with no parameters. Success and "2001" post what 1 with a non-null
        // List<FittingClothesModel>. "5000" falls through to -1111 here too.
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
        // Home carousel, with no parameters, posted as what 5. Together with findOnlyAct (6),
        // findOnlyBrandStory (8) and listGoDetails (3), the values differ, so these calls can
        // share one Handler.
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
        // The body is one object, so it is parsed into a single HomeStoreModel and posted as what
        // 6. Every non-error path gives a non-null model.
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
        // Brand story, parsed into one BrandStoryInfo and posted as what 8. An empty body, a "0"
        // body or "2001" gives a blank instance.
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

    /**
     * 人气测量
     */
    public static void getEvaluateList(Context mContext, final Handler mHandler, boolean isToast, String pageNo,
                                       String pageSize) {
        // Picks the page what described above; the later-page value is 501, not 500.
        if ("0".equals(pageNo)) {
            evaluateResponse = 1;
        } else {
            evaluateResponse = 501;
        }
        // Pinned into a final local for the callback, as in findProductList. The results are
        // List<MeasurementModel>.
        final int evaluateResponse = HttpTask.evaluateResponse;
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

	
	
	
	/**
	 * Detail of evaluation id. The user token goes under the key "token", not "tokenName" as in
	 * the cart and order calls. Every non-error path posts what 1 with a TestReportModel.
	 * getActivityById, getFashionTrendById and getPrimpById repeat this exact handling, so their
	 * handlers receive the same model type.
	 */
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
					// The check is inverted compared with most methods: real content is parsed
					// first, and "" or "0" gets the blank model in the else branch.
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
	 * Paged fashion-trend list: what 1 for pageNo "0" and 500 otherwise, with a
	 * List<InformationModel>. backPrimpList uses the same model and values but its own static
	 * field.
	 */
	public static void backFashionTrendList(final Context mContext,final Handler mHandler,boolean isToast,String pageNo,String pageSize){
		if ("0".equals(pageNo)) {
			backFashionResponse=1;
		} else {
			backFashionResponse=500;
		}
		final int backFashionResponse = HttpTask.backFashionResponse;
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
	
	
	/**
	 * Same handling as backFashionTrendList for the primp list. It has its own static field for
	 * the page what, so a call to one list never alters the value the other has just chosen.
	 */
	public static void backPrimpList(final Context mContext,final Handler mHandler,boolean isToast,String pageNo,String pageSize){
		if ("0".equals(pageNo)) {
			backPrimpResponse=1;
		} else {
			backPrimpResponse=500;
		}
		final int backPrimpResponse = HttpTask.backPrimpResponse;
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
	
	
	
	/**
	 * Paged activity list: what 2 for the first page and 501 for later pages, with a
	 * List<PromotionModel> on every data path.
	 */
	public static void getActivityList(final Context mContext,final Handler mHandler,boolean isToast,String pageNo,String pageSize){
		if ("0".equals(pageNo)) {
			getActivityResponse=2;
		} else {
			getActivityResponse=501;
		}
		final int getActivityResponse = HttpTask.getActivityResponse;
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
	
	
	
	
	/**
	 * Activity detail by id with the token. The handling matches evaluateDetails, so the handler
	 * gets what 1 with a TestReportModel.
	 */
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
	
	
	
	
	/**
	 * Products belonging to outfit id. Every data path posts what 2 with a
	 * List<ListGoDetailModel>, the same model that listGoDetails and findListFromClassify produce.
	 */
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
	
	
	
	/**
	 * Fashion-trend detail by id with the token. The handling matches evaluateDetails: what 1 with
	 * a TestReportModel, blank when there is no content.
	 */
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
	
	
	/**
	 * Primp detail by id with the token, handled like the other detail calls: what 1 with a
	 * TestReportModel.
	 */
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
		// Comment page for objectId: what 2 for the first page and 500 for later pages. The body
		// is one CommentsModel object, not a list.
		if ("0".equals(pageNo)) {
			commentResponse=2;
		} else {
			commentResponse=500;
		}
		final int commentResponse = HttpTask.commentResponse;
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
					// Code "2001" posts what 2001 with an empty model instead of the page what, so
					// the handler sees the empty case on its own value.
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
		// Posts one comment with content and starRank for objectId, using the token key. Codes "0"
		// and "2001" both post what 3 with a CommentsModel.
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
		// Signed request for a verification code sent to phone. The map is signed just before
		// posting, after phone is put.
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
					// On success only the code field of the response is forwarded, as a String
					// with what 3. "2001" uses what 2 with an empty string instead, a different
					// value from the success path.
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
					// Any other code goes to returnMsg, which toasts the server message and posts
					// an empty Message with what 0.
					returnMsg(rm, mHandler, mContext);
				}
			}
		});

	}
	
	
	/**
	 * Paged buyers'-show list with the token: what 2 for the first page and 500 for later pages,
	 * carrying a List<ShowModel>.
	 */
	public static void getBuyShowList(final Context mContext,final Handler mHandler,boolean isToast,String token,String pageNo,String pageSize){
		if ("0".equals(pageNo)) {
			buyShowResponse=2;
		} else {
			buyShowResponse=500;
		}
		final int buyShowResponse = HttpTask.buyShowResponse;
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


    // Fetch a single buyers' show by id; on code "0" the body is parsed into a BuyersShowModel.
    public static void getBuyShowById(final Context mContext, final Handler mHandler, final boolean isToast, String id, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("token", token);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/ImageText/getBuyShowById", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                // All non-error paths post what 1, so the handler always receives a non-null
                // BuyersShowModel, blank for an empty or "0" body or "2001".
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
        // The first page gets what 2 and later pages 500, pinned into a final local before the
        // request as in findProductList.
        if ("0".equals(pageNo)) {
            fittingRoomponse = 2;
        } else {
            fittingRoomponse = 500;
        }
        final int fittingRoomponse = HttpTask.fittingRoomponse;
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
                // The body is logged before the code is checked, so this toString() needs a
                // non-null response for every code.
                LogUtil.log("findListFromClassify结果：" + rm.getResponse().toString());
                if ("0".equals(rm.getCode())) {
                    if ("".equals(rm.getResponse().toString()) || "0".equals(rm.getResponse().toString())) {
                        List<ListGoDetailModel> mList = new ArrayList<>();
                        Message msg = new Message();
                        // Every page posts what 4 here, so the caller tracks paging itself.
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
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("objectId", objectId);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/CollectPraise/clickPraise", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                // Code "2001" is treated as success too and also posts what 4.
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
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("objectId", objectId);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/CollectPraise/cancelPraise", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                // Only "0" counts as success here. "2001" and "5000" both fall into the -1111
                // branch with the ResponseModel.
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
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("objectId", objectId);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/CollectPraise/clickCollect", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                // Code "2001" also posts what 6 with no obj, the same as success.
                if ("0".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 6;
                    mHandler.sendMessage(msg);
                } else if ("2001".equals(rm.getCode())) {
                    Message msg = new Message();
                    msg.what = 6;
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
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("objectId", objectId);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/CollectPraise/productCollect", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                // Success and "2001" post what 7, the same value that cancelCollect posts.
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
        // The objectId argument is sent under the key "ids", not "objectId".
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("ids", objectId);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/CollectPraise/cancelCollect", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                // Success posts what 7, the same as productCollect, so a shared Handler cannot
                // tell the two apart by what.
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
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/Product/findElementUpkeepByPId", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                // If the response lacks elementHtml, getString returns null and that null is
                // posted as obj.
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
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("title", title);
        // Sends token and title as fields and the files listed in imagepaths through
        // uploadManyPicture; name is passed on to that call. Success and "2001" post what 1, and
        // failures post what -1 rather than -1111.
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
        // Pinned into a final local before the request so a later myCollect call cannot change
        // this response's what.
        final int myCollectResponse = HttpTask.myCollectResponse;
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
        // Copied for the callback; later pages use 501, so myGoods pages never collide with
        // myCollect's 500.
        final int myGoodsResponse = HttpTask.myGoodsResponse;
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
        // Copied for the callback; later pages use 502, keeping the three collection lists apart.
        final int myIssueResponse = HttpTask.myIssueResponse;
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
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("ids", ids);
        YXHttpUtils.doOkpost(mContext, map, "http://api.catalog.example:8080/shop/api/CollectPraise/deleteMyGoods", isToast, new HttpUtils.CallBack() {
            @Override
            public void returnObj(ResponseModel rm) {
                // Code "2001" also posts what 8, so the handler treats it like a successful
                // delete.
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

	/* 删除问答 */
	public static void deleteMyIssue(Context mContext, Handler mHandler, boolean isToast, String token, String ids) {
		// Deletes the given issue ids for the token. Success and "2001" post what 5 with no obj,
		// "5000" posts 5000, and other codes post -1111.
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
		// Size chart of product id. On success the sizeChart field is posted as a String with what
		// 6, and it is null if absent. "2001" posts what 6 with an empty string.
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
		// Chat-service token for tokenName. Every non-error path posts what 11111 with a
		// RongModel, which is blank when the body is empty or "0", when parsing gives null, or
		// when the code is "2001".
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
		// Payment configuration, with no parameters. Success posts what 2 with a
		// PayParametersModel, blank for an empty or "0" body. There is no "2001" branch, so that
		// code goes to -1111.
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
		// Ends the session named by tokenName. Codes "0", "2001" and "5000" all post what 1 with
		// no obj, so the handler gets the same what for all three. Only other codes post -1111
		// with the ResponseModel.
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
		// Deletes order id. "0", "2001" and "5000" all post what 4. Any other code posts what 5
		// with the ResponseModel, instead of -1111.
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

	/**
	 * Same shape as deleteOrder for order id: what 6 for "0", "2001" and "5000", and what 7 with
	 * the ResponseModel for other codes. Its values differ from deleteOrder's 4 and 5, so both can
	 * share one Handler.
	 */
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
		// Signed third-party login with openId, access token and type, plus profile fields. Empty
		// content, "2001" and "5000" all post what 3 with a blank User, so the handler tells them
		// apart only by the User's fields.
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
						// access_type must be a decimal integer string. Example: "2" sets type 2,
						// while "qq" or null makes Integer.parseInt throw NumberFormatException
						// inside the callback.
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
		// Feedback text for tokenName. "0", "2001" and "5000" all post what 1 with no obj, and
		// other codes post what 7 with the ResponseModel.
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
		// Withdrawal request with money, name and account. "0" and "2001" post what 1, "5000"
		// posts 5000, and other codes post what 7 with the ResponseModel.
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
		// Paged system messages for tokenName. Every page posts what 1 with a non-null
		// List<MessageCenterModel>, so the caller tracks paging itself.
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
		// Points of tokenName. The integral field is posted as a String with what 1, and a missing
		// field is replaced by an empty string. Here "5000" also carries an empty string obj, and
		// other codes post what 7.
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
		// Version check through doPost and a MyHttpUtils.HttpCallback. "0", "2001" and "5000" all
		// post what 300 with a VersionModel, which is blank except when a body is parsed.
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
		// Share data, posted with an empty parameter map. "0", "2001" and "5000" post what 666
		// with a ShareModel, and other codes post what 777 with the ResponseModel.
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
		// Unread count for tokenName. The systemCount field is posted as a String with what 1, and
		// a missing field becomes an empty string. "2001" and "5000" also post what 1 with an
		// empty string.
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

    //查询物流信息
    public static void getLogistics(Context mContext, final Handler mHandler, boolean isToast,
                                    String id){

        // Logistics of order id. Every data path posts what 1 with a LogisticsQueryModel. "5000"
        // posts what 5000 with an empty string obj.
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

        // Refund request for orderItemId with type and explanation. Both body cases post what 1
        // with no obj, so the body content itself is never read.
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

        // Exchanges num for tokenName. Success and "2001" post what 2 with no obj, and other codes
        // post what -1 with the ResponseModel.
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

        // Payment parameters for orderNo. Success and "2001" post what 3 with a WXPayModel, blank
        // when there is no content.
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
                                // The body is parsed a second time as a plain object to read its
                                // "package" key. package is a reserved word in Java, so the model
                                // keeps that value as wxpackage and it is set by hand here.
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
        // Shopping guide, sent with a null parameter map. Every data path posts what 9 with a
        // non-null List<ShoppingGuideModel>.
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

        // Share text for id. On success the raw body string itself is posted with what 666; an
        // empty or "0" body, or "2001", posts an empty string. "5000" posts 5000 with an empty
        // string.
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

        // Share text for one product and colour. The outcomes are the same as returnShareString:
        // what 666 with the body text or an empty string.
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

        // Share phone, with no parameters. On success the body text is posted with what 2, and an
        // empty string for empty content or "2001".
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

        // Outfit share text, with no parameters. It posts what 666 with the body text or an empty
        // string, like the other share calls.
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
        // Sends tokenName, id, type and excuses with the images in imagepaths through
        // uploadshouhou; name is passed on to that call. Success and "2001" post what 1, and other
        // codes post what -1.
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

        // Deletes address id for tokenName. Both body cases post what 1 with no obj, while "2001"
        // posts what 1 with an empty string obj.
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

        // Stock check of id before checkout. Every success path posts what 1. "7003" posts what
        // 7003 with an empty string, the same code that AddToCart and orderForPay map to 7003.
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
        // Binds boundPhone to account id, with type and tokenName. On success the updated User is
        // parsed from the body and posted as what 1. Any other code goes to returnMsg, which
        // toasts the message and posts what 0.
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
        // Sends the third-party login fields together with userid and the phone under the key
        // "pjone", spelled as is. The outcomes are the same as boundPhone: a User as what 1, or
        // returnMsg for other codes.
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

        // Push message by id. On "0" only the first element of an array body is posted with what
        // 1.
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
                                    // checkFirstString lets only array text reach parseArray.
                                    // Example: "[{...},{...}]" is parsed and its first element
                                    // posted, while "{...}", "0" or "" leave an empty list and a
                                    // blank MessageCenterModel is posted.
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
