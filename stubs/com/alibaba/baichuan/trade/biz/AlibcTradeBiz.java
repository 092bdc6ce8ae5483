// Stand-in for Alibaba Baichuan's AlibcTradeBiz (com.alibaba.baichuan.trade.biz).
package com.alibaba.baichuan.trade.biz;

public class AlibcTradeBiz {
    public static void turnOnDebug() {
    }
}
