/*
 * Holds fixed paths: the external storage root and a cache folder beneath it.
 */
package com.fendabex.ljh.utils;

import android.os.Environment;

public class Config {

    public static final String SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    // 缓存目录
    public static final String DEFAULT_CACHE_DIR = SDCARD_DIR + "/PLDroidPlayer";
}
