/*
 * Writes Android log messages at info, warn or error level, but only while the static DEBUG flag
 * is on. openDebug and closeDebug change that flag for every caller in the process. Long messages
 * are split into 1000-character pieces, and each piece is logged as its own entry under the same
 * tag and level.
 */
package com.fendabex.ljh.utils;

import android.util.Log;

public class LogUtil {

    /**
     * log 级别
     */
    public enum LOG_ENUM {
        INFO, WARN, ERROR
    }

    private static final String TAG = "Eas";

    /**
     * 是否打开 log
     */
    public static Boolean DEBUG = false;

    /**
     * 打开 log
     */
    public static void openDebug() {
        LogUtil.DEBUG = true;
    }

    /**
     * 关闭 log
     */
    public static void closeDebug() {
        LogUtil.DEBUG = false;
    }

    public static void log(String msg) {
        log(LOG_ENUM.INFO, TAG, msg);
    }

    public static void i(String tag, String msg) {
        log(LOG_ENUM.INFO, tag, msg);
    }

    public static void log(LOG_ENUM type, String msg) {
        log(type, TAG, msg);
    }

    public static void log(LOG_ENUM type, String tag, String msg) {

        // A null message is dropped silently, while an empty one still logs a single empty entry.
        if (DEBUG) {
            if (msg == null) {
                return;
            }

            int maxLogSize = 1000;

            // 进行段日志输出
            for (int i = 0, length = (msg.length() / maxLogSize); i <= length; i++) {

                int start = i * maxLogSize;
                int end = (i + 1) * maxLogSize;
                end = end > msg.length() ? msg.length() : end;
                String sectionLogMsg = msg.substring(start, end);
                switch (type) {
                    case INFO:
                        Log.i(tag, sectionLogMsg);
                        break;
                    case WARN:
                        Log.w(tag, sectionLogMsg);
                        break;
                    case ERROR:
                        Log.e(tag, sectionLogMsg);
                        break;
                }

            }
        }
    }

}
