/*
 * Holds five values that are read through getters only; the class declares no setters.
 */
package com.solraro.ys.ran.model.money;

public class MoneyOutPageModel {

    /**
     * Balance, limit amount and ratio are boxed, so their getters return null until assigned; the
     * two int fields default to zero.
     */
    private Long balance;
    private int withdrawalType;
    private Long limitAmount;
    private int cloudAccount;
    private Double ratio;

    public Long getBalance() {
        return balance;
    }

    public Long getLimitAmount() {
        return limitAmount;
    }

    public Double getRatio() {
        return ratio;
    }

    public int getWithdrawalType() {
        return withdrawalType;
    }

    public int getCloudAccount() {
        return cloudAccount;
    }
}
