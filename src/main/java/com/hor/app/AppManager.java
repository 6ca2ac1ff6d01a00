/*
 * Keeps one process-wide stack of open activities so they can be closed in groups. Screens
 * register with addActivity. The finish methods remove entries and call finish. finishActivities
 * closes every entry and empties the stack, and finishActivitiesAndExit then ends the process.
 * getData drops entries that are already finishing before it counts.
 */
package com.hor.app;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 堆栈：记录打开的页面，供退出登录、退出应用时一起关闭。
 */
public class AppManager {

    private static AppManager instance;
    /**
     * Holds strong references until an activity is removed, so each screen that is added needs a
     * matching removal.
     */
    private final Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束指定的Activity并移出堆栈
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removes the entry even when the activity is already finishing, so it is not counted
            // or finished twice.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Compares exact runtime classes, so subclasses of cls stay open.
            if (activity.getClass().equals(cls)) {
                // Removing through the iterator lets the loop continue; removing from the stack
                // directly would make the next call to next throw ConcurrentModificationException.
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishActivities() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clears after the loop rather than inside it, so the iteration never sees the stack
        // change.
        activityStack.clear();
    }

    /**
     * 结束所有Activity并退出应用
     */
    public void finishActivitiesAndExit() {
        finishActivities();
        System.exit(0);
    }

    /**
     * 当前仍打开的Activity数量（已结束的先移出堆栈）
     */
    public int getData() {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        return activityStack.size();
    }
}
