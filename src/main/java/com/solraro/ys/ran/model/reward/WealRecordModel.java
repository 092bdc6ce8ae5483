package com.solraro.ys.ran.model.reward;

/**
 * One use of a package: what it was spent on, how much of it and when.
 */
public class WealRecordModel {
    private String useDesc;
    /**
     * How much of the package this use took, as a count.
     */
    private int useNum;
    private long useTime;

    public String getUseDesc() {
        return useDesc;
    }

    public int getUseNum() {
        return useNum;
    }

    public long getUseTime() {
        return useTime;
    }
}
