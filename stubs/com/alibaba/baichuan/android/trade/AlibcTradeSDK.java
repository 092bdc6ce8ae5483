// Stand-in for Alibaba Baichuan's AlibcTradeSDK (com.alibaba.baichuan.android.trade): asyncInit
// counts the calls and answers onSuccess, or onFailure when `failWith` is set.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    public static int inits;
    /** A message to fail the next inits with; null lets them succeed. */
    public static String failWith;

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        inits++;
        if (failWith == null) {
            callback.onSuccess();
        } else {
            callback.onFailure(-1, failWith);
        }
    }
}
