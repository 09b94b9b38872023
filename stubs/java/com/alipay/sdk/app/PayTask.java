// Stand-in for the Alipay SDK's PayTask: pays nothing and answers "cancelled" unless a test has set nextResult.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** A test may set the raw result the next pay() returns (e.g. "resultStatus={9000};memo={};result={}"); used once. */
    public static volatile String nextResult;

    public PayTask(Activity activity) {
    }

    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        String result = nextResult != null ? nextResult : "resultStatus={6001};memo={用户取消};result={}";
        nextResult = null;
        return result;
    }
}
