/*
 * Holds twelve values (identifiers and text, amounts, timing and counters), each returned
 * unchanged by its getter; the class declares no setters.
 */
package com.solraro.ys.ran.model.weal;

public class WealRefreshModel {

    /**
     * When never assigned, dynamicId, dynamicDesc and tips stay null, and their getters return
     * null.
     */
    private String dynamicId;
    private int remainderPackage;
    /**
     * Price and both balances are longs, so they can hold values beyond the int range of the
     * counters below, and they default to 0L.
     */
    private long price;
    private long userBalance;
    private long merchantsBalance;
    private String dynamicDesc;
    private long startTime;
    private int timeInterval;
    private int refreshNum;
    private int mealRemain;
    private int onState;
    private String tips;

    public String getDynamicId() {
        return dynamicId;
    }

    public String getDynamicDesc() {
        return dynamicDesc;
    }

    public int getRemainderPackage() {
        return remainderPackage;
    }

    public long getPrice() {
        return price;
    }

    public long getUserBalance() {
        return userBalance;
    }

    public long getMerchantsBalance() {
        return merchantsBalance;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public int getRefreshNum() {
        return refreshNum;
    }

    public int getMealRemain() {
        return mealRemain;
    }

    public int getOnState() {
        return onState;
    }

    public String getTips() {
        return tips;
    }
}
