// Stand-in for Alibaba Baichuan's AlibcTradeCommon (com.alibaba.baichuan.trade.common).
package com.alibaba.baichuan.trade.common;

public class AlibcTradeCommon {
    public static void turnOnDebug() {
    }
}
