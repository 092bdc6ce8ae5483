package com.solraro.ys.ran.model.rebate;

/**
 * A rebate goods item: its name, price in fen and the link that opens it.
 */
public class RebateShopModel {
    private String goodsName;
    /**
     * Fen: 1999 shows as 19.99 yuan.
     */
    private long price;
    private String url;

    public String getGoodsName() {
        return goodsName;
    }

    public long getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }
}
