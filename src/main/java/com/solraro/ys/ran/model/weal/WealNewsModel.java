/*
 * One post of the news list. Only the like count and like status can change in place, so a like
 * can show at once, for example appreciateNum 4 becomes 5 alongside a new appreciateStatus.
 */
package com.solraro.ys.ran.model.weal;

import java.util.List;

/**
 * One post of the list: its author, text, pictures, place and likes, and whether it is the
 * user's own.
 */
public class WealNewsModel {
    private String userNewsId;
    private String nickName;
    private String context;
    private String address;
    /**
     * Nothing here sets a default list, so images may be null; check it before iterating.
     */
    private List<Illustration> images;
    private int appreciateNum;
    private int appreciateStatus;
    private boolean mine;

    public String getUserNewsId() {
        return userNewsId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContext() {
        return context;
    }

    public String getAddress() {
        return address;
    }

    public List<Illustration> getImages() {
        return images;
    }

    public int getAppreciateNum() {
        return appreciateNum;
    }

    public void setAppreciateNum(int appreciateNum) {
        this.appreciateNum = appreciateNum;
    }

    public int getAppreciateStatus() {
        return appreciateStatus;
    }

    public void setAppreciateStatus(int appreciateStatus) {
        this.appreciateStatus = appreciateStatus;
    }

    public boolean isMine() {
        return mine;
    }
}
