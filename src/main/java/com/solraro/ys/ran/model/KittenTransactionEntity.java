package com.solraro.ys.ran.model;

/**
 * What a purchase order of one type (KittenType) may ask: the least number, the unit price range
 * (fen), the service charge in percent, the room left in the user's nests, and why buying is
 * blocked (empty when it is not).
 */
public class KittenTransactionEntity {
    private int type;
    /**
     * A reason, not a flag: empty means buying is allowed.
     */
    private String canPurchase;
    private int minNum;
    private long minPrice;
    private long maxPrice;
    /**
     * A percent: 5 on an order of 10000 fen is 500 fen.
     */
    private double serviceChargeRatio;
    private int capacity;

    public int getType() {
        return type;
    }

    public String getCanPurchase() {
        return canPurchase;
    }

    public int getMinNum() {
        return minNum;
    }

    public long getMinPrice() {
        return minPrice;
    }

    public long getMaxPrice() {
        return maxPrice;
    }

    public double getServiceChargeRatio() {
        return serviceChargeRatio;
    }

    public int getCapacity() {
        return capacity;
    }
}
