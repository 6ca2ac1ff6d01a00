/*
 * Static helpers that read shared app state and the system. They report login status from
 * Contants.user and cart size from Contants.shoppingCartListModel. They also give the status bar
 * height from the platform's dimen resource and the installed versionCode.
 */
package com.seltevio.catalog.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.seltevio.catalog.model.ShoppingCartModel;

/**
 * 应用相关的静态帮助方法
 */
public class AppUtils {

    /**
     * 已登录返回 true；未登录时打开登录页并返回 false
     */
    public static boolean isLogin(Context context) {
        if (Contants.user != null) {
            return true;
        }
        // A false result has already opened the login screen, so callers only need to stop what
        // they were doing.
        GAcitvity.goLogin(context, false);
        return false;
    }

    /**
     * 购物车里商品的总件数：缓存的购物车（Contants.shoppingCartListModel）每一项数量之和。
     * 没有缓存时为 0。
     */
    public static int getShoppingCarGoodsNum() {
        int num = 0;
        if (Contants.shoppingCartListModel != null && Contants.shoppingCartListModel.getList() != null) {
            for (ShoppingCartModel model : Contants.shoppingCartListModel.getList()) {
                if (!TextUtils.isEmpty(model.getCount())) {
                    // Example: counts "2", "" and "3" give 5. Empty counts are skipped, while a
                    // non-numeric count throws NumberFormatException.
                    num += Integer.parseInt(model.getCount());
                }
            }
        }
        return num;
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimen by name. An id of 0 means no such
        // resource, and the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 当前应用的 versionCode，读不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
