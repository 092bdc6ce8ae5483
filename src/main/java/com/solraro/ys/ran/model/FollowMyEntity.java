/*
 * One row of the follow list; only follow has a setter, so a screen can move the row through the
 * 0–3 states in place while the other fields stay as received.
 */
package com.solraro.ys.ran.model;

/**
 * A user in the follow list; follow 0 not followed, 1 followed, 2 unfollowing, 3 following.
 */
public class FollowMyEntity {
    private long uid;
    private String userId;
    private String nickName;
    private String portraitUrl;
    private int follow;

    public long getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }
}
