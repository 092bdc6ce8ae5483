/*
 * One pending friend request. applyId is a String while uid is a long. status is the only field
 * with a setter, so a screen can set it to 1 to show the request as refused without reloading.
 */
package com.solraro.ys.ran.model.relation;

/**
 * A friend request in the pending list; status 1 refused, 0 waiting; applyTime in milliseconds.
 */
public class RelationApplyModel {
    private String applyId;
    private long uid;
    private String nickName;
    private String portraitUrl;
    private String applyTime;
    private int status;

    public String getApplyId() {
        return applyId;
    }

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
