package com.solraro.ys.ran.model;

import java.util.List;

/**
 * The referral rankings: by money earned and by people invited.
 */
public class SpreadEranModel {
    /**
     * No setters or constructor, so only deserialization fills these lists; until it does they are
     * null.
     */
    private List<ExtensionInfoEntity.EarnedRank> earnedRanks;
    private List<ExtensionInfoEntity.EarnedRank> recommendRanks;

    public List<ExtensionInfoEntity.EarnedRank> getEarnedRanks() {
        return earnedRanks;
    }

    public List<ExtensionInfoEntity.EarnedRank> getRecommendRanks() {
        return recommendRanks;
    }
}
