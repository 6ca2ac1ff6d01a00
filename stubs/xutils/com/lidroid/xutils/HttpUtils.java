// Small working replacement of xUtils' HttpUtils: downloads a URL to a file on a background thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each download runs on a new thread and posts its callbacks to the main thread: onStart, then
 * onLoading at most every 200 ms plus one final call, then onSuccess or onFailure. An HTTP 416
 * reply to a resumed request counts as an already complete file.
 */
public class HttpUtils {

    /** Shortest gap between two onLoading calls, in ms. */
    private static final long PROGRESS_INTERVAL = 200;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Saves url to the file target. With autoResume an existing part of the file is kept and the
     * rest is asked for with a Range header. autoRename (taking the server's file name) is not
     * supported; the file is always target. Callbacks run on the main thread.
     */
    public void download(final String url, final String target, final boolean autoResume,
                         boolean autoRename, final RequestCallBack<File> callBack) {
        // Unlike the library's download, which returns an HttpHandler that can cancel the request,
        // this one returns nothing, so a started download cannot be stopped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onStart();
                    }
                });
                final File file = new File(target);
                try {
                    save(url, file, autoResume, callBack);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<File>(file));
                        }
                    });
                } catch (final HttpException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e, e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    private void save(String url, File file, boolean autoResume, final RequestCallBack<File> callBack)
            throws HttpException {
        HttpURLConnection conn = null;
        try {
            long have = autoResume && file.exists() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = conn.getResponseCode();
            if (code == 416 && have > 0) {
                // the file is already whole
                progress(callBack, have, have);
                return;
            }
            if (code >= 300) {
                throw new HttpException(code + " " + conn.getResponseMessage());
            }
            boolean append = have > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            long current = append ? have : 0;
            long length = conn.getContentLength();
            long total = length < 0 ? -1 : current + length;
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buf = new byte[8192];
                long last = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (now - last >= PROGRESS_INTERVAL) {
                        last = now;
                        progress(callBack, total, current);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            progress(callBack, total, current);
        } catch (IOException e) {
            throw new HttpException(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void progress(final RequestCallBack<File> callBack, final long total, final long current) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, false);
            }
        });
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
