/*
 * Every network call goes through send. The public instance methods only build an OkHttp Request
 * (a form, a JSON body or a multipart upload) and pass it on with the Context given to the
 * constructor. send may show a waiting dialog, queues the call on the shared client, turns the
 * reply into a ResponseModel or an error model, and posts the result to the main thread. There the
 * dialog is closed, a toast may be shown, and the callback runs.
 */
package com.hor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.hor.model.HttpModel;
import com.hor.model.ResponseModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 接口请求：在后台线程用 OkHttp 提交，把返回的 {"code","message","response"} 解析成 ResponseModel，
 * 在主线程回调。请求失败时 code 为 "-1111"（访问失败）、"-1110"（返回为空）或 "-1100"（返回格式错误）。
 */
public class MyHttpUtils {

    /**
     * Always called on the main thread, exactly once per request, with a non-null model whose
     * response is never null.
     */
    public interface HttpCallback {
        void over(ResponseModel rm);
    }

    // One request at a time, in the order sent, as AsyncTask's serial executor ran them: screens
    // rely on an earlier answer having come first (GoodsDetailsFragmer: introduction, then collocation).
    private static final OkHttpClient client = new OkHttpClient.Builder().dispatcher(serialDispatcher()).build();
    /**
     * Moves results from OkHttp's worker thread to the main thread, where the dialog, the toast
     * and UI-touching callbacks must run.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType IMAGE_TYPE = MediaType.parse("image/*");

    /**
     * Used only to decide whether a waiting dialog can be shown and to show failure toasts.
     */
    private Context mContext;

    private static Dispatcher serialDispatcher() {
        Dispatcher dispatcher = new Dispatcher();
        // With at most one running call, later calls wait in the dispatcher's queue and start in
        // the order they were queued.
        dispatcher.setMaxRequests(1);
        return dispatcher;
    }

    public MyHttpUtils(Context context) {
        this.mContext = context;
    }

    public void doPost(String url, Map<String, String> map, HttpCallback callback, boolean isTips) {
        // Same request as doOkHttpPost; both send a form POST with the default waiting text.
        send(mContext, formRequest(url, map), isTips, null, callback);
    }

    public void doOkHttpPost(String url, Map<String, String> map, HttpCallback callback, boolean isTips) {
        send(mContext, formRequest(url, map), isTips, null, callback);
    }

    /**
     * 以 JSON 提交：map 的各项加上 "list":[{"id","amount"},...]
     */
    public void doJsonHttpPost(String url, Map<String, String> map, List<HttpModel> models, HttpCallback callback) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> e : map.entrySet()) {
            // Values go in as strings, so numbers in map are sent as JSON strings, e.g.
            // "page":"1".
            json.put(e.getKey(), e.getValue());
        }
        JSONArray list = new JSONArray();
        for (HttpModel model : models) {
            // org.json's put drops a key whose value is null, so a model with a null id yields an
            // object without "id".
            list.put(new JSONObject().put("id", model.getId()).put("amount", model.getAmount()));
        }
        json.put("list", list);
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON_TYPE, json.toString())).build();
        // JSON posts never show a waiting dialog or a failure toast; the callback still receives
        // the error models.
        send(mContext, request, false, null, callback);
    }

    /**
     * 上传买家秀（心得）图片：map 的各项加上每张图片，文件字段名为 task
     */
    public void upxinde(String url, Map<String, String> map, ArrayList<String> paths, String task, HttpCallback callback, boolean isTips) {
        send(mContext, multipartRequest(url, map, paths, task), isTips, null, callback);
    }

    /**
     * 上传售后申请图片，提交方式同 upxinde
     */
    public void upshouhou(String url, Map<String, String> map, ArrayList<String> paths, String task, HttpCallback callback, boolean isTips) {
        send(mContext, multipartRequest(url, map, paths, task), isTips, null, callback);
    }

    /**
     * 上传头像：tokenName 加上文件字段 "file"
     */
    public void run(String tokenName, String url, String path, HttpCallback callback, boolean isTips) {
        // A single text field "tokenName" plus one file part named "file".
        Map<String, String> map = Collections.singletonMap("tokenName", tokenName);
        send(mContext, multipartRequest(url, map, Collections.singletonList(path), "file"), isTips, null, callback);
    }

    /**
     * 上传一张图片，文件字段 "file"
     */
    public void run(String url, String path, HttpCallback callback, boolean isTips) {
        // An empty map means the body holds only the file part.
        Map<String, String> map = Collections.emptyMap();
        send(mContext, multipartRequest(url, map, Collections.singletonList(path), "file"), isTips, null, callback);
    }

    public void showImage(String url, ImageView imageView, int errorImage) {
        // Universal Image Loader, not Glide: Glide 4.9 keeps its request in the view's tag, which
        // callers use for their own values (the detail page's colour thumbnails).
        ImageLoader.getInstance().displayImage(url, imageView, new DisplayImageOptions.Builder().showImageOnFail(errorImage).build());
    }

    /**
     * Package-private so HttpUtils can build the same form body.
     */
    static Request formRequest(String url, Map<String, String> map) {
        FormBody.Builder body = new FormBody.Builder();
        // Requests without parameters pass no map.
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                // FormBody.Builder rejects null values, so null is sent as an empty field, e.g.
                // {"name":null} becomes name=.
                body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        // With a null or empty map the request is still a POST, with an empty form body.
        return new Request.Builder().url(url).post(body.build()).build();
    }

    private static Request multipartRequest(String url, Map<String, String> map, List<String> paths, String fileKey) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Unlike formRequest, map must not be null here; the upload methods pass an empty or
        // single-entry map.
        for (Map.Entry<String, String> e : map.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        // A refund without pictures passes no list.
        for (String path : paths == null ? Collections.<String>emptyList() : paths) {
            File file = new File(path);
            // Every file goes under the same field name with its own file name. The file is read
            // only while the body is written, so a missing file makes the call fail in onFailure
            // with "-1111".
            body.addFormDataPart(fileKey, file.getName(), RequestBody.create(IMAGE_TYPE, file));
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }

    /**
     * 发送请求；isTips 时显示等待框（tipsMsg 为空用默认文字），失败时提示
     */
    static void send(final Context context, Request request, final boolean isTips, String tipsMsg, final HttpCallback callback) {
        // The dialog is shown only for a live Activity, because a dialog needs an activity window.
        // With cancelable true, the back key hides it but the request goes on and the callback
        // still runs.
        final Dialog dialog = isTips && context instanceof Activity && !((Activity) context).isFinishing()
                ? DiaUts.getPd(context, TextUtils.isEmpty(tipsMsg) ? "正在请求，请稍后" : tipsMsg, true) : null;
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.i("请求失败 " + call.request().url() + " : " + e);
                // failed is true for every locally built error, so with isTips the user sees its
                // message as a toast.
                finish(error("-1111", "访问失败"), true);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // A missing body counts as empty and leads to "-1110" below.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // Closes the response on a read error too, so the connection is released
                    // before reporting.
                    response.close();
                    finish(error("-1111", "访问失败"), true);
                    return;
                }
                response.close();
                // A non-2xx status is reported as "-1111" even when its body holds a well-formed
                // reply.
                if (!response.isSuccessful()) {
                    finish(error("-1111", "访问失败"), true);
                } else if (TextUtils.isEmpty(body)) {
                    finish(error("-1110", "返回为空"), true);
                } else {
                    ResponseModel rm = parse(body);
                    // A parsed reply passes failed=false even when its code signals a server-side
                    // error, so no toast is shown and the caller must check the code.
                    finish(rm == null ? error("-1100", "返回格式错误") : rm, rm == null);
                }
            }

            // Each call posts its own runnable. Since calls run one at a time, callbacks arrive in
            // the order the requests were sent.
            private void finish(final ResponseModel rm, final boolean failed) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // isShowing guards against a dialog already closed with the back key.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (isTips && failed) {
                            // The toast can show without the dialog, e.g. when context is not an
                            // Activity.
                            T.showShort(context, rm.getMessage());
                        }
                        callback.over(rm);
                    }
                });
            }
        });
    }

    /**
     * 解析返回；不是 {"code",...} 格式时返回 null
     */
    private static ResponseModel parse(String body) {
        ResponseModel rm;
        try {
            // fastjson fills fields by key name. A response holding a JSON object or array is kept
            // as its JSON text.
            rm = JSON.parseObject(body, ResponseModel.class);
        } catch (RuntimeException e) {
            rm = null;
        }
        // Well-formed JSON without "code", such as {"msg":"x"}, is treated as a foreign format and
        // becomes "-1100".
        if (rm == null || rm.getCode() == null) {
            return null;
        }
        if (rm.getResponse() == null) {
            // An empty string lets callers call isEmpty or parse without a null check.
            rm.setResponse("");
        }
        return rm;
    }

    private static ResponseModel error(String code, String message) {
        ResponseModel rm = new ResponseModel();
        rm.setCode(code);
        rm.setMessage(message);
        rm.setResponse("");
        return rm;
    }
}
