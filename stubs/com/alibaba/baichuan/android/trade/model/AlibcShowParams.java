// Stand-in for Alibaba Baichuan's AlibcShowParams (com.alibaba.baichuan.android.trade.model).
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

/**
 * Every setter here drops its value, unlike Baichuan's class, which keeps these options.
 */
public class AlibcShowParams {
    public void setOpenType(OpenType type) {
    }

    public void setClientType(String type) {
    }

    public void setBackUrl(String url) {
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
    }
}
