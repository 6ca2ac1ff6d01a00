/*
 * Holds the arguments of one form POST and sends them when execute is called. It hands them to
 * MyHttpUtils.send, so it shares that method's serial client, waiting dialog and main-thread
 * delivery. The result, including the error models for failures, reaches CallBack.returnObj
 * unchanged.
 */
package com.hor.utils;

import android.content.Context;

import com.hor.model.ResponseModel;

import java.util.Map;

/**
 * 表单 POST 请求：execute() 在后台提交，主线程回调 CallBack.returnObj（失败约定同 MyHttpUtils）。
 */
public class HttpUtils {

    public interface CallBack {
        void returnObj(ResponseModel rm);
    }

    private Context mContext;
    private Map<String, String> map;
    private String url;
    private boolean iSTips;
    private CallBack callBack;
    private String tipsMsg;

    public HttpUtils(Context context, Map<String, String> map, String url, boolean iSTips, CallBack callBack) {
        // A null tipsMsg makes send show its default waiting text.
        this(context, map, url, iSTips, callBack, null);
    }

    /**
     * @param tipsMsg 等待框的文字
     */
    public HttpUtils(Context context, Map<String, String> map, String url, boolean iSTips, CallBack callBack, String tipsMsg) {
        this.mContext = context;
        this.map = map;
        this.url = url;
        this.iSTips = iSTips;
        this.callBack = callBack;
        this.tipsMsg = tipsMsg;
    }

    public void execute() {
        // The map is built into a form body here, at execute time, so changes made to it before
        // this call are included.
        MyHttpUtils.send(mContext, MyHttpUtils.formRequest(url, map), iSTips, tipsMsg, new MyHttpUtils.HttpCallback() {
            @Override
            public void over(ResponseModel rm) {
                callBack.returnObj(rm);
            }
        });
    }
}
