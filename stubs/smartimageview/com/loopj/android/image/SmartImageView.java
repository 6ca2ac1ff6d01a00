// Small working replacement of SmartImageView: an ImageView that loads its picture from a URL off the main thread.
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Each setImageUrl call downloads its image afresh on one of two daemon threads. Unlike the
 * library, this stub keeps no image cache and has only the Context constructor, so XML layouts
 * cannot inflate it.
 */
public class SmartImageView extends ImageView {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "SmartImageView");
            t.setDaemon(true);
            return t;
        }
    });

    /** The URL this view should show now; a late answer for an older URL is dropped. */
    private String url;

    public SmartImageView(Context context) {
        super(context);
    }

    public void setImageUrl(final String url) {
        this.url = url;
        setImageDrawable(null);
        final Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && url.equals(SmartImageView.this.url)) {
                            setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap load(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
