package com.solraro.ys.ran.em;

/**
 * The shops whose rebate goods the home page lists: Taobao, Pinduoduo, JD.
 */
public enum RebateShopType {
    /**
     * Declaration order fixes ordinal() and the order of values().
     */
    TB,
    PDD,
    JD
}
