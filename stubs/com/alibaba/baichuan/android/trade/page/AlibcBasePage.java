// Stand-in for Alibaba Baichuan's AlibcBasePage (com.alibaba.baichuan.android.trade.page).
package com.alibaba.baichuan.android.trade.page;

public class AlibcBasePage {
    public final String id;

    AlibcBasePage(String id) {
        this.id = id;
    }
}
