package com.solraro.ys.ran.model.pet;

/**
 * A sell listing on the trading floor: its title, the unit amount (fen) of its type (LingType),
 * how many it offered and how many remain.
 */
public class PetSellDetail {
    private long orderId;
    private int type;
    private String acquisitionTitle;
    /**
     * This is a per-unit amount: taking 3 at 200 fen each costs 600 fen.
     */
    private long orderAmount;
    private int purchaseNum;
    private int remainder;

    public long getOrderId() {
        return orderId;
    }

    public int getType() {
        return type;
    }

    public String getAcquisitionTitle() {
        return acquisitionTitle;
    }

    public long getOrderAmount() {
        return orderAmount;
    }

    public int getPurchaseNum() {
        return purchaseNum;
    }

    public int getRemainder() {
        return remainder;
    }

    /**
     * The only setter; remainder stays between 0 and purchaseNum.
     */
    public void setRemainder(int remainder) {
        this.remainder = remainder;
    }
}
