/*
 * Gathers server endpoint addresses as string constants, each made by appending a
 * controller-and-action path to BASE_Url. Every value is a compile-time constant, so javac folds
 * the concatenation and copies the final string into each class that reads it; a change here
 * reaches those callers only after they are recompiled. The class has no methods or state beyond
 * these values.
 */
package com.seltevio.catalog.http;

public class HttpUrl {
    /**
     * Root for all paths below. It ends with a slash, so each path is written without a leading
     * one; REGISTER, for example, is this value followed directly by XingluUser/register.
     */
    public static final String BASE_Url = "http://api.catalog.example:8080/xinglu/api/";

    /**
     * From here through IS_PERFECT_USER_NAME the paths use the XingluUser controller, except
     * GET_CODE, which goes to XingluSystem.
     */
    public static final String REGISTER = BASE_Url + "XingluUser/register";
    public static final String VALIDATION_PHONE = BASE_Url + "XingluUser/ValidationPhone";
    public static final String GET_CODE = BASE_Url + "XingluSystem/verificationCode";
    public static final String LOGIN = BASE_Url + "XingluUser/Login";
    public static final String THREE_LOGIN = BASE_Url + "XingluUser/thirdLogin";
    public static final String LOGOUT = BASE_Url + "XingluUser/logout";
    public static final String IS_PERFECT_USER_NAME = BASE_Url + "XingluUser/isPerfectUsername";
    /**
     * XingluUserData is also used by MY_BALANCE and MY_INTEGRAL further down.
     */
    public static final String INSERT_USER_DATA = BASE_Url + "XingluUserData/insertUserData";
    public static final String INSERT_AVATAR = BASE_Url + "XingluUserData/insertAvatar";

    /**
     * The constants from here on mix several controllers, so the constant names, not a shared path
     * prefix, are what group them.
     */
    public static final String FIND_HOME_INFO = BASE_Url + "XingluIndex/findIndex";
    public static final String FIND_HOME_BANNER_INFO = BASE_Url + "XingluBroadcasting/findAllNews";
    public static final String FIND_GUIDE_INFO = BASE_Url + "XingluAppPage/findAll";//引导页
    public static final String FIND_LIST = BASE_Url + "XingluMatch/findList";
    public static final String FIND_SUIT = BASE_Url + "XingluBroadcasting/findSuit";
    public static final String HOME_SHUFFING = BASE_Url + "XingluBroadcasting/findAll";
    public static final String UPDATE_VERSION = BASE_Url + "XingluVersion/updateVersion";//检查新版本

    /**
     * XingluImageText pairs a list action with a by-id action many times in this class: fashion
     * trends here, then activities, evaluations, shops, primp items and buy shows.
     */
    public static final String FASHION_TREND_LIST = BASE_Url + "XingluImageText/backFashionTrendList";

    public static final String FASHION_TREND = BASE_Url + "XingluImageText/getFashionTrendById";

    public static final String ACTIVITY_LIST = BASE_Url + "XingluImageText/getActivityList";

    public static final String ACTIVITY_BY_ID = BASE_Url + "XingluImageText/getActivityById";

    /**
     * FIND_SCENE_LIST and SCENE_FIND_LIST call different actions (findSceneList and findList) on
     * the same XingluScene controller, so the two are not interchangeable.
     */
    public static final String FIND_SCENE_LIST = BASE_Url + "XingluScene/findSceneList";

    public static final String SCENE_FIND_LIST = BASE_Url + "XingluScene/findList";

    /**
     * The three XingluClassify entries differ only in action: findClassifyList, findClassify and
     * findProClassifyList.
     */
    public static final String FIND_CLASS = BASE_Url + "XingluClassify/findClassifyList";

    public static final String FIND_CLASS_V2 = BASE_Url + "XingluClassify/findClassify";

    public static final String FIND_CLASS_LIST = BASE_Url + "XingluClassify/findProClassifyList";

    public static final String FROM_CLASSIFY_COME = BASE_Url + "XingluProduct/findListFromClassify";

    public static final String FOR_LIST_GO_DETAILS = BASE_Url + "XingluProduct/findListFromScene";

    /**
     * Several actions exist under both XingluProduct and XingluProductNew with the same action
     * name, findProductDetail here, so the constant chosen decides which controller is called.
     */
    public static final String FIND_PRODUCT_DETAIL = BASE_Url + "XingluProduct/findProductDetail";
    public static final String FIND_PRODUCT_DETAIL_INFO = BASE_Url + "XingluProductNew/findProductDetail";
    public static final String FIND_PRODUCT_INTRODUCE = BASE_Url + "XingluProduct/findProductIntroduce";
    public static final String FIND_PRODUCT_COLLOCATION_INFO = BASE_Url + "XingluProductNew/findPro";

    public static final String FIND_BRAND_STORY_INFO = BASE_Url + "XingluVideo/getBrandStory";
    public static final String FIND_BRAND_STORY_LIST_INFO = BASE_Url + "XingluVideo/getBrandStoryList";
    /**
     * GET_POLITE_INVITATION further down resolves to this same path; the controller segment begins
     * with a lowercase x, kept as written.
     */
    public static final String FIND_SHARE_INFO = BASE_Url + "xingluShare/getPersonalMessage";
    public static final String FIND_MUST_BUY_INFO = BASE_Url + "XingluIndex/GetBuyLists";
    public static final String FIND_POP_VIEW = BASE_Url + "XingluImageText/GetActivityId";
    public static final String FIND_ONLY_BRANDSTORY = BASE_Url + "XingluIndex/GetBrandStory";
    public static final String FIND_BANNNER_PRODUCT_INTRODUCE = BASE_Url + "XingluProductNew/findProductIntroduce";
    /**
     * Same action as GET_FITTING_ROOM_RIGHT further down, but on XingluProductNew rather than
     * XingluProduct.
     */
    public static final String FIND_PRODUCT_FOR_DRESSING_ROOM = BASE_Url + "XingluProductNew/findProductForDressingRoom";
    public static final String FIND_Brand_Story_By_Id = BASE_Url + "XingluVideo/getBrandStoryById";
    public static final String FIND_PRODUCT_IMAGE_TEXT = BASE_Url + "XingluProductNew/findProductImageText";
    public static final String FIND_STORE_DETAIL = BASE_Url + "XingluStore/findStore";
    public static final String FIND_POP_DIALOG_INFO = BASE_Url + "XingluActivity/findOnlyPop";
    public static final String FIND_POP_BY_TYPE_DIALOG_INFO = BASE_Url + "XingluActivity/findOnlyPopByType";
    public static final String FIND_ONLY_ACT = BASE_Url + "XingluActivity/findOnlyAct";

    public static final String EVALUATE_LIST = BASE_Url + "XingluImageText/getEvaluateList";

    public static final String EVALUATE_DETAILS = BASE_Url + "XingluImageText/getEvaluateById";

    public static final String FIND_MATCH_LIST = BASE_Url + "XingluMatch/findMatchList";

    public static final String FIND_PRODUCT_LIST = BASE_Url + "XingluProduct/findProductList";

    /**
     * The XingluProduct counterpart of FIND_PRODUCT_FOR_DRESSING_ROOM.
     */
    public static final String GET_FITTING_ROOM_RIGHT = BASE_Url + "XingluProduct/findProductForDressingRoom";

    /**
     * Same findPro action as FIND_PRODUCT_COLLOCATION_INFO, but on XingluProduct rather than
     * XingluProductNew.
     */
    public static final String PRODUCT_COLLOCATION = BASE_Url + "XingluProduct/findPro";

    /**
     * The action name starts with an uppercase letter, as EDIT_AMOUNT and EDIT_ADDRESS do; the
     * case is kept exactly.
     */
    public static final String ADD_CART = BASE_Url + "XingluShoppingCar/AddToCart";


    public static final String FIND_MORE_NEW_PRODUCTS = BASE_Url + "XingluProduct/findMoreNewProducts";

    public static final String FIND_NEW_PRODUCT = BASE_Url + "XingluProduct/findNewProducts";

    public static final String FIND_NEWS_LIST = BASE_Url + "XingluImageText/newsList";

    /**
     * XingluArea has three levels of lookup: district, city and provincial.
     */
    public static final String DISTRICT_LIST = BASE_Url + "XingluArea/district";

    public static final String CITY_LIST = BASE_Url + "XingluArea/city";

    public static final String PROVINCE_LIST = BASE_Url + "XingluArea/provincial";

    public static final String ADDRESS_LIST = BASE_Url + "XingluAddress/findMyList";

    public static final String ADD_ADDRESS = BASE_Url + "XingluAddress/addAddress";

    public static final String DELETE_ADDRESS = BASE_Url + "XingluAddress/deleteAddress";

    public static final String DEFAULT_ADDRESS = BASE_Url + "XingluAddress/defaultAddress";

    public static final String SHOPPING_CART_LIST = BASE_Url + "XingluShoppingCar/myShoppingCarList";

    /**
     * PRODUCT_COLLECT and the praise and collect entries below share XingluCollectPraise, and each
     * click action has a matching cancel action.
     */
    public static final String PRODUCT_COLLECT = BASE_Url + "XingluCollectPraise/productCollect";

    public static final String WIPE_PRODUCT = BASE_Url + "XingluShoppingCar/wipeProduct";

    public static final String MY_COLLECT = BASE_Url + "XingluCollectPraise/myCollect";

    public static final String CLICK_PRAISE = BASE_Url + "XingluCollectPraise/clickPraise";

    public static final String CLICK_COLLECT = BASE_Url + "XingluCollectPraise/clickCollect";

    public static final String CANCEL_PRAISE = BASE_Url + "XingluCollectPraise/cancelPraise";

    public static final String CANCEL_COLLECT = BASE_Url + "XingluCollectPraise/cancelCollect";

    public static final String GET_LOGISTICS = BASE_Url + "XingluOrder/getLogistics";

    public static final String ORDER_FOR_PAY = BASE_Url + "XingluOrder/orderForPay";

    public static final String MY_ORDER = BASE_Url + "XingluOrder/findMyOrder";

    /**
     * The trailing digits in getAlipayConfig2 and payRequest3 are part of the action names, not
     * parameters.
     */
    public static final String GET_ALIPAY_CONFIG = BASE_Url + "XingluSystem/getAlipayConfig2";

    public static final String PAY_REQUEST = BASE_Url + "XingluSystem/payRequest3";

    public static final String FIND_CLASSIFY_PROLISTBYSID = BASE_Url + "XingluClassify/findClassifyProListBySId";

    public static final String FIND_MENU_LIST = BASE_Url + "XingluMenu/findMenuList";

    public static final String FIND_ONLY = BASE_Url + "XingluAppPage/findOnly";

    /**
     * Listing, posting (ISSUE) and CLICK_COMMENT all use the XingluComment controller.
     */
    public static final String COMMENT_LIST = BASE_Url + "XingluComment/findCommentList";


    public static final String ISSUE = BASE_Url + "XingluComment/issue";

    public static final String MY_ISSUE = BASE_Url + "XingluCollectPraise/myIssue";

    public static final String MY_GOODS = BASE_Url + "XingluCollectPraise/myGoods";

    public static final String DELETE_ORDER = BASE_Url + "XingluOrder/deleteOrder";

    public static final String EDIT_AMOUNT = BASE_Url + "XingluShoppingCar/EditAmount";

    public static final String EDIT_ADDRESS = BASE_Url + "XingluAddress/EditAddress";

    public static final String GET_RYTOKEN = BASE_Url + "XingluSystem/getRYToken";

    public static final String CLICK_COMMENT = BASE_Url + "XingluComment/clickComment";

    /**
     * Despite the DELETE in its name, this resolves to the getGoods action of XingluOrder.
     */
    public static final String DELETE_GOODS = BASE_Url + "XingluOrder/getGoods";

    public static final String DELETE_MY_GOODS = BASE_Url + "XingluCollectPraise/deleteMyGoods";

    public static final String DELETE_MY_ISSUE = BASE_Url + "XingluCollectPraise/deleteMyIssue";

    public static final String FEEDBACK = BASE_Url + "XingluIdeaFeedback/submitIdeaFeedback";

    public static final String TRIAL_SHARE = BASE_Url + "XingluCollectPraise/trialShare";

    public static final String SINGLE_SHARE = BASE_Url + "XingluCollectPraise/singleShare";

    public static final String MATCH_SHARE = BASE_Url + "XingluCollectPraise/matchShare";

    /**
     * This and BOUND_PHONE both target XingluUser, with the actions jiebanPhone and Bandphone.
     */
    public static final String JIEBAN_PHONE = BASE_Url + "XingluUser/jiebanPhone";

    public static final String RETURN_SHARE = BASE_Url + "XingluCollectPraise/returnShareString";

    public static final String BOUND_PHONE = BASE_Url + "XingluUser/Bandphone";

    /**
     * Appends an empty path, so this value equals BASE_Url itself.
     */
    public static final String SHARE = BASE_Url + "";

    /**
     * CHANGE_PAWD and CHANGE_PASSWARD further down are distinct actions on XingluUser: changePawd
     * and changePassward.
     */
    public static final String CHANGE_PAWD = BASE_Url + "XingluUser/changePawd";

    /**
     * Same path as FIND_SHARE_INFO, so both constants reach one endpoint.
     */
    public static final String GET_POLITE_INVITATION = BASE_Url + "xingluShare/getPersonalMessage";

    public static final String MY_BALANCE = BASE_Url + "XingluUserData/findMyBalance";

    public static final String MY_INTEGRAL = BASE_Url + "XingluUserData/findMyIntegral";

    public static final String WITH_DRAW = BASE_Url + "XingluWithdraw/withdraw";

    public static final String MSSAGE_UNREAD = BASE_Url + "XingluUserMessage/messageUnread";

    public static final String SYSTEM_MESSAGE = BASE_Url + "XingluUserMessage/findSystemMessage";

    public static final String FIND_PUSH_MESSAGE = BASE_Url + "XingluPushMessage/findPushMessage";

    public static final String ROOF_LIST = BASE_Url + "XingluDressingRoom/findRoofList";

    /**
     * The action keeps its lowercase s in findsizeChart exactly as written.
     */
    public static final String FIND_SIZE_CHART = BASE_Url + "XingluProduct/findsizeChart";

    public static final String SHOP_LIST = BASE_Url + "XingluImageText/backShopList";
    public static final String SHOP_DETAILS = BASE_Url + "XingluImageText/getShopId";
    public static final String BACK_PRIMP_LIST = BASE_Url + "XingluImageText/backPrimpList";
    public static final String PRIMP_BY_ID = BASE_Url + "XingluImageText/getPrimpById";
    public static final String CHANGE_PASSWARD = BASE_Url + "XingluUser/changePassward";
    /**
     * CHECK_INVENTORY uses XingluOrder, while BUY on the next line uses XingluShoppingCar.
     */
    public static final String CHECK_INVENTORY = BASE_Url + "XingluOrder/checkInventory";
    public static final String BUY = BASE_Url + "XingluShoppingCar/buy";
    public static final String SHARE_PHONE = BASE_Url + "XingluIdeaFeedback/sharePhone";
    // 领取优惠券
    public static final String RECEIVE_COUPONS = BASE_Url + "XingluDiscountUser/receive";
    // 查询我的优惠券
    public static final String FIND_MY_LIST = BASE_Url + "XingluDiscountUser/findMyList";
    // 优惠券兑换
    public static final String EXCHANGE = BASE_Url + "XingluDiscountUser/exchange";
    //获取售后信息接口
    public static final String CHECK_RETURN_GOODS_INFO = BASE_Url + "XingluInfoCheck/checkInfo";
    //            申请退款
    public static final String APPLY_REFUND = BASE_Url + "XingluRefund/applyRefund";
    //            申请售后
    public static final String AFTER_SALE = BASE_Url + "XingluRefund/afterSale";
    public static final String GET_SHOW_LIST = BASE_Url + "XingluImageText/getBuyShowList";
    public static final String BUY_SHOW_DETAILS = BASE_Url + "XingluImageText/getBuyShowById";
    /**
     * findListFormMatch is spelled as written, apart from findListFromScene and
     * findListFromClassify above.
     */
    public static final String GO_DETAILS_FORM_WEEK = BASE_Url + "XingluProduct/findListFormMatch";
    public static final String GET_KEEP = BASE_Url + "XingluProduct/findElementUpkeepByPId";
    public static final String SHOPPING_GUIDE = BASE_Url + "XingluProduct/findShoppingGuide";
}
