/*
 * Holds a reward state string, a maximum reward and a list of GameBrowseNum entries; only
 * maxReward has a setter.
 */
package com.solraro.ys.ran.model.game;

import java.util.List;

public class GameMediaRewardNum {

    private String rewardKittenState;
    private int maxReward;
    /**
     * Unlike the other fields, this one is package-private, so classes in this package can reach
     * it directly.
     */
    List<GameBrowseNum> nums;

    public String getRewardKittenState() {
        return rewardKittenState;
    }

    public int getMaxReward() {
        return maxReward;
    }

    public List<GameBrowseNum> getNums() {
        return nums;
    }

    public void setMaxReward(int maxReward) {
        this.maxReward = maxReward;
    }
}
