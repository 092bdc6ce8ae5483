/*
 * Holds a user's profile as the server sends it, read through getters only. The counters (fans,
 * concerns, taskNum, sellCatNum, charm) are plain ints, and rewards carries the page's reward rows
 * as RewardAllEntity.
 */
package com.solraro.ys.ran.model;

import java.util.List;

/**
 * A user's personal page; follow 1 when the reader follows them; amounts in fen, cat weight in 1/10000 jin.
 */
public class PersonalHomepageEntity {
    private String nickName;
    private String portraitUrl;
    private String userId;
    private int userVipLevel;
    private String personalSignature;
    /**
     * userLevel is text, while userVipLevel is a number.
     */
    private String userLevel;
    private int merchantsType;
    private String address;
    private int charm;
    /**
     * Worked unit: 25000 here means 2.5 jin.
     */
    private long catPeyWeight;
    /**
     * In fen: 150 shows as 1.50 yuan.
     */
    private long earnNum;
    private int fans;
    private int concerns;
    private int taskNum;
    private int sellCatNum;
    /**
     * An int here, unlike the boolean follow in RewardInfoEntity; values other than 1 mean the
     * reader does not follow.
     */
    private int follow;
    /**
     * Null when the payload leaves it out.
     */
    private List<RewardAllEntity> rewards;

    public String getNickName() {
        return nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserVipLevel() {
        return userVipLevel;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public int getMerchantsType() {
        return merchantsType;
    }

    public String getAddress() {
        return address;
    }

    public int getCharm() {
        return charm;
    }

    public long getCatPeyWeight() {
        return catPeyWeight;
    }

    public long getEarnNum() {
        return earnNum;
    }

    public int getFans() {
        return fans;
    }

    public int getConcerns() {
        return concerns;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public int getSellCatNum() {
        return sellCatNum;
    }

    public int getFollow() {
        return follow;
    }

    public List<RewardAllEntity> getRewards() {
        return rewards;
    }
}
