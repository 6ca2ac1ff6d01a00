// Stand-in for the Alipay SDK (billing): no Alipay is reached; pay() answers unpaid
// (resultStatus 6001, user cancelled), or paid (9000) when a test sets PayTask.paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Set by a test to have payments answered as paid. */
    public static boolean paid;

    public PayTask(Activity activity) {
    }

    public String pay(String payInfo, boolean isShowPayLoading) {
        if (paid) {
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
