package com.solraro.ys.ran.em;

/**
 * The shops whose rebate goods the home page lists: Taobao, Pinduoduo, JD.
 */
public enum RebateShopType {
    TB("淘宝"),
    PDD("拼多多"),
    JD("京东");
    private final String title;

    RebateShopType(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
