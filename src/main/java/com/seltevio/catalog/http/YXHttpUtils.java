/*
 * Static entry points that each build a fresh helper bound to the given Context and hand the
 * request over in a single call, so no helper instance or state is shared between requests. Five
 * methods go through MyHttpUtils with a MyHttpUtils.HttpCallback. The two doOkpost overloads
 * instead construct an HttpUtils from all their arguments and call execute() on it straight away.
 */
package com.seltevio.catalog.http;

import android.content.Context;

import com.hor.model.HttpModel;
import com.hor.utils.HttpUtils;
import com.hor.utils.MyHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class YXHttpUtils {

    /**
     * The helper takes the arguments in a different order from this wrapper: URL first, then map,
     * callback and the iSTips flag last.
     */
    public static void doPost(Context mContext, Map<String, String> map, String mUrl, boolean iSTips, MyHttpUtils.HttpCallback callBack) {
        MyHttpUtils mHttpUtils = new MyHttpUtils(mContext);
        mHttpUtils.doPost(mUrl, map, callBack, iSTips);
    }

    public static void doOkHttpPost(Context mContext, Map<String, String> map, String mUrl, boolean iSTips, MyHttpUtils.HttpCallback callBack) {
        MyHttpUtils mHttpUtils = new MyHttpUtils(mContext);
        mHttpUtils.doOkHttpPost(mUrl, map, callBack, iSTips);
    }

    /**
     * JSONException from MyHttpUtils.doJsonHttpPost is passed on to the caller. This is the only
     * wrapper here without an iSTips flag.
     */
    public static void doJsonHttpPost(Context mContext, Map<String, String> map, List<HttpModel> mHttpModels, String mUrl, MyHttpUtils.HttpCallback callBack) throws JSONException {
        MyHttpUtils mHttpUtils = new MyHttpUtils(mContext);
        mHttpUtils.doJsonHttpPost(mUrl, map, mHttpModels, callBack);
    }

    /**
     * The bitmaps list of strings and the task string are forwarded unchanged to upxinde, with
     * iSTips passed last.
     */
    public static void uploadManyPicture(Context mContext, Map<String, String> map, ArrayList<String> bitmaps, String task, String mUrl, boolean iSTips, MyHttpUtils.HttpCallback callBack) {
        MyHttpUtils mHttpUtils = new MyHttpUtils(mContext);
        mHttpUtils.upxinde(mUrl, map, bitmaps, task, callBack, iSTips);
    }

    /**
     * Same shape as uploadManyPicture, but routed to upshouhou.
     */
    public static void uploadshouhou(Context mContext, Map<String, String> map, ArrayList<String> bitmaps, String task, String mUrl, boolean iSTips, MyHttpUtils.HttpCallback callBack) {
        MyHttpUtils mHttpUtils = new MyHttpUtils(mContext);
        mHttpUtils.upshouhou(mUrl, map, bitmaps, task, callBack, iSTips);
    }


    /**
     * Each HttpUtils object is built and executed once here and is not kept afterwards.
     */
    public static void doOkpost(Context context, final Map<String, String> map, String url, boolean iSTips, final HttpUtils.CallBack callBack) {
        HttpUtils httpUtils = new HttpUtils(context, map, url, iSTips, callBack);
        httpUtils.execute();
    }

    /**
     * Same as the overload above, but tipsMsg is passed as the extra final constructor argument.
     */
    public static void doOkpost(Context context, final Map<String, String> map, String url, boolean iSTips, final HttpUtils.CallBack callBack, String tipsMsg) {
        HttpUtils httpUtils = new HttpUtils(context, map, url, iSTips, callBack, tipsMsg);
        httpUtils.execute();
    }


}
