/*
 * Holds a server answer read through getters; status is the only field with a setter, so a screen
 * can overwrite it on the client while the other values stay as they arrived.
 */
package com.solraro.ys.ran.model;

/**
 * A server payload; it holds the fields that the screens read.
 */
public class BonusReceiveStatus {
    private int status;
    private long amount;
    private long kittenBonus;
    private int catOrderNum;
    private int num;
    /**
     * bonus and annualRate arrive as text, unlike the numeric amount fields.
     */
    private String bonus;
    private String annualRate;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getAmount() {
        return amount;
    }

    public long getKittenBonus() {
        return kittenBonus;
    }

    public int getCatOrderNum() {
        return catOrderNum;
    }

    public int getNum() {
        return num;
    }

    public String getBonus() {
        return bonus;
    }

    public String getAnnualRate() {
        return annualRate;
    }
}
