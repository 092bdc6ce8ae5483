/*
 * Holds one response about a user's cats as plain fields with accessors and no logic. No field has
 * an initializer, so any value left unset reads as 0 or null, and callers must null-check
 * todayBonus and messages. The first six fields expose getters only, the rest getters and setters.
 * getMessages hands back the stored list itself, so changes to it alter this entity.
 */
package com.solraro.ys.ran.model;

import java.util.List;

public class CatInfoResultEntity {

    private int availableKitten;
    /**
     * Totals, amounts, prices and escapeTime are long while the counts beside them are int; keep
     * these widths when mapping server values to avoid overflow.
     */
    private long catAllNum;
    private int catPetLevel;
    private int exchangeKittenNum;
    private long accumulatedDividends;
    private int collectionTime;
    private long uid;
    private int catNestNum;
    private int catNun;
    private int receiveCat;
    /**
     * An int, not a boolean, so any value besides 0 and 1 passes through unchanged.
     */
    private int isHour;
    private BonusReceiveStatus todayBonus;
    private long nestPrice;
    private long kittenPrice;
    private long escapeTime;
    private List<String> messages;

    public int getAvailableKitten() {
        return availableKitten;
    }

    public long getCatAllNum() {
        return catAllNum;
    }

    public int getCatPetLevel() {
        return catPetLevel;
    }

    public int getExchangeKittenNum() {
        return exchangeKittenNum;
    }

    public long getAccumulatedDividends() {
        return accumulatedDividends;
    }

    public int getCollectionTime() {
        return collectionTime;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getCatNestNum() {
        return catNestNum;
    }

    public void setCatNestNum(int catNestNum) {
        this.catNestNum = catNestNum;
    }

    public int getCatNun() {
        return catNun;
    }

    public void setCatNun(int catNun) {
        this.catNun = catNun;
    }

    public int getReceiveCat() {
        return receiveCat;
    }

    public void setReceiveCat(int receiveCat) {
        this.receiveCat = receiveCat;
    }

    public int getIsHour() {
        return isHour;
    }

    public void setIsHour(int isHour) {
        this.isHour = isHour;
    }

    public BonusReceiveStatus getTodayBonus() {
        return todayBonus;
    }

    public void setTodayBonus(BonusReceiveStatus todayBonus) {
        this.todayBonus = todayBonus;
    }

    public long getNestPrice() {
        return nestPrice;
    }

    public void setNestPrice(long nestPrice) {
        this.nestPrice = nestPrice;
    }

    public long getKittenPrice() {
        return kittenPrice;
    }

    public void setKittenPrice(long kittenPrice) {
        this.kittenPrice = kittenPrice;
    }

    public long getEscapeTime() {
        return escapeTime;
    }

    public void setEscapeTime(long escapeTime) {
        this.escapeTime = escapeTime;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }
}
