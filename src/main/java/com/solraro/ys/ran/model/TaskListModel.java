/*
 * Holds one taken task as the worker's list gets it. Only taskStatus, completeType, complaintType
 * and submitDate have setters, so a screen can change those four in place after an action while
 * the rest stay as loaded.
 */
package com.solraro.ys.ran.model;

/**
 * A task the user took, as the worker's list shows it (price in fen, dates in ms, taskTime in hours).
 */
public class TaskListModel {
    /**
     * This long id is the kind that task calls such as deleteTask and giveUpTask take. As a
     * primitive it reads 0 if never filled.
     */
    private long taskId;
    /**
     * The int codes taskStatus, completeType, complaintType and examineType default to 0 when
     * absent, so a real 0 cannot be told apart from a missing value.
     */
    private int taskStatus;
    private int completeType;
    private int complaintType;
    private int examineType;
    private String rewardName;
    private long taskPrice;
    private String rewardLabel;
    private String rewardGroup;
    private long receiveDate;
    /**
     * Whole hours only, while the date fields are in ms. Convert before comparing them: for
     * example 7,200,000 ms divided by 3,600,000 is 2 hours.
     */
    private int taskTime;
    private String examineDesc;
    private String rewardPortraitUrl;
    private long rewardUid;
    private long submitDate;

    public long getTaskId() {
        return taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getCompleteType() {
        return completeType;
    }

    public void setCompleteType(int completeType) {
        this.completeType = completeType;
    }

    public int getComplaintType() {
        return complaintType;
    }

    public void setComplaintType(int complaintType) {
        this.complaintType = complaintType;
    }

    public int getExamineType() {
        return examineType;
    }

    public String getRewardName() {
        return rewardName;
    }

    public long getTaskPrice() {
        return taskPrice;
    }

    public String getRewardLabel() {
        return rewardLabel;
    }

    public String getRewardGroup() {
        return rewardGroup;
    }

    public long getReceiveDate() {
        return receiveDate;
    }

    public int getTaskTime() {
        return taskTime;
    }

    public String getExamineDesc() {
        return examineDesc;
    }

    public String getRewardPortraitUrl() {
        return rewardPortraitUrl;
    }

    public long getRewardUid() {
        return rewardUid;
    }

    public long getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(long submitDate) {
        this.submitDate = submitDate;
    }
}
