package com.solraro.ys.ran.model;

/**
 * What is left of a reward: its total quantity, the tasks taken, and its unit price in fen.
 */
public class RewardSurplusEntity {
    private String rewardName;
    private int rewardTotal;
    /**
     * Left is rewardTotal minus taskAccept: 50 total and 12 taken leaves 38.
     */
    private int taskAccept;
    /**
     * The price of one task, in fen.
     */
    private long taskUnivalence;

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardTotal() {
        return rewardTotal;
    }

    public int getTaskAccept() {
        return taskAccept;
    }

    public long getTaskUnivalence() {
        return taskUnivalence;
    }
}
