package com.solraro.ys.ran.model.coin;

/**
 * The answer to an admire (打赏): how many times the reward has now been admired.
 */
public class CoinRewardModel {
    /**
     * This is the new total, not an increment, so replace the shown count with it.
     */
    private int admireNum;

    public int getAdmireNum() {
        return admireNum;
    }
}
