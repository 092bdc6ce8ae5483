package com.solraro.ys.ran.model;

/**
 * A refresh package on sale: packageNum hours or times for packagePrice fen.
 */
public class MealPackageEntity {
    private int packageId;
    private String packageName;
    /**
     * Hours or times, as the package is.
     */
    private int packageNum;
    /**
     * In fen: 990 is 9.90 yuan.
     */
    private long packagePrice;

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPackageNum() {
        return packageNum;
    }

    public long getPackagePrice() {
        return packagePrice;
    }
}
