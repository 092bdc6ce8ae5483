package com.solraro.ys.ran.model;

/**
 * A reward (悬赏) as the lists show it: its id, name and price in fen.
 */
public class TopRewardEntity {
    private long rewardId;
    private String rewardName;
    private long price;

    public long getRewardId() {
        return rewardId;
    }

    public String getRewardName() {
        return rewardName;
    }

    /**
     * Fen: 2500 shows as 25.00 yuan.
     */
    public long getPrice() {
        return price;
    }
}
