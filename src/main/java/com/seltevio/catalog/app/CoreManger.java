/*
 * Holds app-wide state in one eagerly created static instance: the Application passed to initCore
 * and a list of guide page entries. getApplication returns null until initCore has run, and the
 * guide list stays null until setGuideInfos is called.
 */
package com.seltevio.catalog.app;

import android.app.Application;

import com.seltevio.catalog.model.GuideInfo;

import java.util.List;

public class CoreManger {

    private static CoreManger coreManger = new CoreManger();

    private Application mApplication;
    private List<GuideInfo> guideInfos;

    public static void initCore(Application application) {
        coreManger.mApplication = application;
    }

    //得到程序上下文
    public static Application getApplication() {
        return coreManger.mApplication;
    }
    //得到程序核心类
    public static CoreManger getCoreManger() {
        return coreManger;
    }
    //获取引导页信息
    public List<GuideInfo> getGuideInfos() {
        return guideInfos;
    }
    //设置引导页信息
    public void setGuideInfos(List<GuideInfo> guideInfos) {
        this.guideInfos = guideInfos;
    }

}
