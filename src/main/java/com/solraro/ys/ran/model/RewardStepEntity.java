package com.solraro.ys.ran.model;

/**
 * One step of a reward's instructions: its text and an optional picture.
 */
public class RewardStepEntity {
    private String stepDesc;
    /**
     * May be absent; the step then has text only.
     */
    private String imageUrl;

    public String getStepDesc() {
        return stepDesc;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
