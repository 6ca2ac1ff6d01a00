/*
 * Static shortcuts that read colors and strings through the application context held by
 * CoreManger, trim trailing zeros from decimal strings, and read or store the cached guide list on
 * the CoreManger instance.
 */
package com.seltevio.catalog.app;

import android.support.v4.content.ContextCompat;

import com.seltevio.catalog.model.GuideInfo;

import java.util.List;

/**
 * 通过 CoreManger 取资源和全局数据的静态帮助方法
 */
public class CoreHelper {

    public static int getColor(int colorId) {
        return ContextCompat.getColor(CoreManger.getApplication(), colorId);
    }

    public static String getString(int stringId, Object... formatArgs) {
        return CoreManger.getApplication().getString(stringId, formatArgs);
    }

    /**
     * 去掉小数末尾多余的 0 和小数点，如 "12.50" 得 "12.5"，"12.00" 得 "12"
     */
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed, so "120" and ".50" are
        // returned unchanged.
        if (s.indexOf(".") > 0) {
            // Although reluctant, the quantifier is anchored at the end, so all trailing zeros go:
            // "12.500" becomes "12.5" and "12.00" becomes "12.".
            s = s.replaceAll("0+?$", "");
            // Then a bare trailing dot is dropped: "12." becomes "12".
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    //获取缓存的引导页信息，未缓存时为 null
    public static List<GuideInfo> getGuideList() {
        return CoreManger.getCoreManger().getGuideInfos();
    }

    public static void setGuideList(List<GuideInfo> guideInfos) {
        CoreManger.getCoreManger().setGuideInfos(guideInfos);
    }
}
