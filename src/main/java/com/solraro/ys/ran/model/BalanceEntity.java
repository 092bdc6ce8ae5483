package com.solraro.ys.ran.model;

/**
 * The user's refresh package balance: how many one-shot refreshes are left.
 */
public class BalanceEntity {
    /**
     * Only a getter, so screens read the count but do not change it.
     */
    private int refreshNum;

    public int getRefreshNum() {
        return refreshNum;
    }
}
