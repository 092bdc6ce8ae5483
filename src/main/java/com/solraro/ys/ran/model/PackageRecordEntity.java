package com.solraro.ys.ran.model;

/**
 * One package the user bought: its name, the hours or times it added, what it cost and when.
 */
public class PackageRecordEntity {
    private String packageName;
    private int packageNum;
    /**
     * packagePrice in fen; packageNum is hours or times, as the package is.
     */
    private long packagePrice;
    private long createTime;

    public String getPackageName() {
        return packageName;
    }

    public int getPackageNum() {
        return packageNum;
    }

    public long getPackagePrice() {
        return packagePrice;
    }

    public long getCreateTime() {
        return createTime;
    }
}
