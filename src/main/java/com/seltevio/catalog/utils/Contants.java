/*
 * Holds app-wide static state that screens read and write directly: the logged-in user and
 * shopping cart, cache key and directory names, and flags for permissions, editing, payment and
 * audio playback. It also holds dialog durations, collection lists, and the QR-scan extra key and
 * request codes.
 */
package com.seltevio.catalog.utils;

import com.seltevio.catalog.model.CollectionOneModel;
import com.seltevio.catalog.model.CollectionThreeModel;
import com.seltevio.catalog.model.CollectionTwoModel;
import com.seltevio.catalog.model.ShoppingCartListModel;
import com.seltevio.catalog.model.User;

import java.util.List;

public class Contants {

    /** login user */
    public static User user;
    /** 购物车 */
    public static ShoppingCartListModel shoppingCartListModel;
    /**
     * Key and directory names used for the on-disk cache.
     */
    public static String ACACHE_User = "user";
    public static String CACHE_DIR = "xl";
    public static String SPLASH = "splash";

    /**权限*/
    public static boolean isGo = false;
    public static boolean isUploadAddress = true;

    public static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 微信appid

    //商品详情是否可以编辑
    public static boolean isEdit = false;

    /**
     * 时间
     */
    public static int dialogTimeShort = 1000;
    public static int dialogTimeLong = 2000;

    /**
     * Shared across screens with no synchronization; each list stays null until some screen
     * assigns it.
     */
    public static List<CollectionOneModel> mListOneAll;
    public static List<CollectionTwoModel> mListTwoAll;
    public static List<CollectionThreeModel> mListThreeAll;

    /**语音播放*/
    public static int playPosition = -1;
    public static boolean seekBarAutoFlag = false;
    public static boolean isShowing = false;

    public static int pay = 0;
    public static boolean isNewPay = false;
    public static boolean isNewShow = false;


    /**
     * Intent extra key under which a scan result is passed, used alongside REQ_QR_CODE.
     */
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
    public static final int REQ_QR_CODE = 11002;// 请求扫码
    public static final int REQ_PERM_CAMERA = 11003;// 请求照相机权限

    public static int uploadState = -1;
    //判断是否需要修改个人信息
    public static boolean isModify = false;
}
