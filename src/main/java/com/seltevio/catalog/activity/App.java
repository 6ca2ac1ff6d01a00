/*
 * Sets up process-wide services in Application.onCreate, which runs before any activity is
 * created: the core manager, the image loader, the city database in assets and the last cached
 * user. It then initialises RongIM, but only in the app's main process, which it finds by matching
 * the current pid against the running processes.
 */
package com.seltevio.catalog.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.hor.utils.ACache;
import com.seltevio.catalog.app.CoreManger;
import com.seltevio.catalog.model.User;
import com.seltevio.catalog.utils.AssetsDatabaseManager;
import com.seltevio.catalog.utils.Contants;

import java.util.List;

import io.rong.imkit.RongIM;

/**
 * 应用入口：初始化核心类、图片加载、城市数据库和融云
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CoreManger.initCore(this);
        // ImageLoader must be initialised before any displayImage call, such as
        // MyHttpUtils.showImage, or that call throws.
        initImageLoader(this);
        // city.db in assets, read by DataHelper
        AssetsDatabaseManager.initManager(this);
        // 上次登录的用户（LoginActivity 存入 ACache），MyMainActivity 启动时用它重新登录
        Contants.user = (User) ACache.get(this).getAsObject(Contants.ACACHE_User);
        // 融云只在主进程初始化
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
            RongIM.init(this);
        }
    }

    private void initImageLoader(Context context) {
        // displayImage(url, view) without options uses these: memory and disk cache
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 获得当前进程的名字，找不到时返回 null
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, and the method then returns null.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
            // The pid identifies this process among the entries for the app's processes.
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
