// Stand-in for Alibaba Baichuan's AlibcDetailPage (com.alibaba.baichuan.android.trade.page): an
// item's detail page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {
    public AlibcDetailPage(String itemId) {
        super(itemId);
    }
}
