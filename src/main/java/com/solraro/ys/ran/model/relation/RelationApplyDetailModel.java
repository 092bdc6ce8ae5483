package com.solraro.ys.ran.model.relation;

/**
 * One friend request: the other user, the message, status (0 waiting, 1 refused) with the refusal, and isApplyer 1 when the reader sent it.
 */
public class RelationApplyDetailModel {
    private String nickName;
    private String portraitUrl;
    private String applyTime;
    private String applyMsg;
    /**
     * refuseMsg only has meaning when status is 1.
     */
    private int status;
    private String refuseMsg;
    /**
     * An int flag, not a boolean, so compare it with 1.
     */
    private int isApplyer;

    public String getNickName() {
        return nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getApplyMsg() {
        return applyMsg;
    }

    public int getStatus() {
        return status;
    }

    public String getRefuseMsg() {
        return refuseMsg;
    }

    public int getIsApplyer() {
        return isApplyer;
    }
}
