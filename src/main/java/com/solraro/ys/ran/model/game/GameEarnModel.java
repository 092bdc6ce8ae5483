package com.solraro.ys.ran.model.game;

/**
 * One cat-pet earning: the subordinate it came from, what it was, when (milliseconds) and how much (fen).
 */
public class GameEarnModel {
    private long uid;
    private String nickName;
    private String portraitUrl;
    private String recordDesc;
    /**
     * Milliseconds held as a String; parse it to a long before formatting a date.
     */
    private String earnTime;
    /**
     * Fen: 50 means 0.50.
     */
    private long price;

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getRecordDesc() {
        return recordDesc;
    }

    public String getEarnTime() {
        return earnTime;
    }

    public long getPrice() {
        return price;
    }
}
