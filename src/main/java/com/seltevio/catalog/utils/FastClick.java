/*
 * Throttles repeated taps with three independent timestamps, one per method. A call returns true
 * and records the current time only when the window has passed since the last accepted call;
 * otherwise it returns false without updating the timestamp.
 */
package com.seltevio.catalog.utils;

public class FastClick {
    private static long lastClickTime;
    private static long goodClickTime;
    private static long lastPayClickTime;

    /**
     * 0.5秒内防止重复点击
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Example: after a call is accepted at 1000 ms, a call at 1400 returns false and one at
        // 1500 returns true. Rejected calls do not push the window forward.
        if ( time - lastClickTime < 500) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    /**
     * 2.5秒内防止重复点击
     */
    public synchronized static boolean isFastGoodClick() {
        long time = System.currentTimeMillis();
        if ( time - goodClickTime < 2500) {
            return false;
        }
        goodClickTime = time;
        return true;
    }

    /**
     * 防止多次点击支付
     */
    public synchronized static boolean isFastPayClick() {
        long time = System.currentTimeMillis();
        if ( time - lastPayClickTime < 3000) {
            return false;
        }
        lastPayClickTime = time;
        return true;
    }
}
