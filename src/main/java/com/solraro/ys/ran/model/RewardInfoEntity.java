/*
 * Holds one reward's detail as received, read through getters only. steps orders its instructions,
 * and the sharing fields (qrUrl, shareLink, command) travel beside the reward's text and price.
 */
package com.solraro.ys.ran.model;

import java.util.List;

/**
 * One reward as its detail screen shows it (price in fen); taskId is the viewer's task on it, 0 when not taken.
 */
public class RewardInfoEntity {
    private String rewardName;
    private long price;
    private String rewardDesc;
    private int surplus;
    private String nickName;
    /**
     * A boolean here: whether the viewer follows the reward's publisher.
     */
    private boolean follow;
    private int admireNum;
    private long taskId;
    private String qrUrl;
    /**
     * Null when the payload leaves it out, so callers check it before iterating.
     */
    private List<RewardStepEntity> steps;
    /**
     * Boxed Long, so it is null when absent, unlike the long fields, which default to 0.
     */
    private Long uid;
    /**
     * 0 when the payload leaves it out.
     */
    private long nextRewardId;
    private String shareLink;
    private String command;

    public String getRewardName() {
        return rewardName;
    }

    public long getPrice() {
        return price;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public int getSurplus() {
        return surplus;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isFollow() {
        return follow;
    }

    public int getAdmireNum() {
        return admireNum;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public List<RewardStepEntity> getSteps() {
        return steps;
    }

    public Long getUid() {
        return uid;
    }

    public long getNextRewardId() {
        return nextRewardId;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getCommand() {
        return command;
    }
}
