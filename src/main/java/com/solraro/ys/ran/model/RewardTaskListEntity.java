/*
 * Holds one task row as received, read through getters only. taskStatus, completeType,
 * complaintType and examineType arrive as plain ints, and the taker is named by userUid,
 * userNickName and userUrl.
 */
package com.solraro.ys.ran.model;

/**
 * A task taken on one's reward, as the merchant's list shows it (price in fen, dates in ms).
 */
public class RewardTaskListEntity {
    private long taskId;
    private int taskStatus;
    private int completeType;
    private int complaintType;
    private int examineType;
    /**
     * Boxed Long, so it can be null; unboxing it without a check throws NullPointerException.
     */
    private Long rewardPrice;
    private String userUrl;
    private String userNickName;
    private long userUid;
    private long receiveDate;
    /**
     * 0 when the payload leaves it out, e.g. for a task not yet submitted.
     */
    private long submitDate;

    public long getTaskId() {
        return taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getCompleteType() {
        return completeType;
    }

    public int getComplaintType() {
        return complaintType;
    }

    public int getExamineType() {
        return examineType;
    }

    public Long getRewardPrice() {
        return rewardPrice;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public long getUserUid() {
        return userUid;
    }

    public long getReceiveDate() {
        return receiveDate;
    }

    public long getSubmitDate() {
        return submitDate;
    }
}
