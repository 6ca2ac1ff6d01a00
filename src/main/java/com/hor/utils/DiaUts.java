/*
 * Builds and shows a progress dialog in one call. A touch outside never closes it, and the back
 * key closes it only when cancelable is true.
 */
package com.hor.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 等待对话框
 */
public class DiaUts {

    /**
     * 显示一个等待对话框并返回它，用完由调用方 dismiss。
     *
     * @param cancelable 能否按返回键取消
     */
    public static ProgressDialog getPd(Context context, String message, boolean cancelable) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage(message);
        pd.setCancelable(cancelable);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        return pd;
    }
}
