package com.seltevio.catalog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hor.utils.MyHttpUtils;
import com.seltevio.catalog.utils.FastClick;

import catalogapi.CatalogApiServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers: the catalog API stand-in, waiting for the app's answers, reading what a screen shows. */
public final class Ui {

    private Ui() {
    }

    /**
     * Starts the stand-in server once for the test run (it stops when the JVM ends), and lets the
     * app's double-click guards pass again: they keep the last click time in statics, while each
     * test starts Robolectric's clock anew.
     */
    public static void server() throws Exception {
        CatalogApiServer.start();
        for (String name : new String[]{"lastClickTime", "goodClickTime", "lastPayClickTime"}) {
            ReflectionHelpers.setStaticField(FastClick.class, name, -100000L);
        }
    }

    /** Runs the main looper until the condition holds (the server's answer has been shown), at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the app's requests still on their way come back and be handled (the app sends one at a
     * time, in order). A test calls it last: Robolectric empties the main looper between tests, so
     * an answer left over would be lost or would reach a screen of the next test out of turn.
     */
    public static void settle() {
        Dispatcher requests = ((OkHttpClient) ReflectionHelpers.getStaticField(MyHttpUtils.class, "client")).dispatcher();
        waitUntil(() -> {
            if (requests.runningCallsCount() + requests.queuedCallsCount() > 0) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            return requests.runningCallsCount() + requests.queuedCallsCount() == 0;
        });
    }

    /** Every text that the visible views under root show, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
