/*
 * Describes one subordinate user by id, nickname, avatar and join time. registerTime is held as
 * text, so it must be parsed before any date arithmetic.
 */
package com.solraro.ys.ran.model.game;

/**
 * A subordinate: the user and when they joined (milliseconds).
 */
public class GameSubModel {
    private long uid;
    private String nickName;
    private String portraitUrl;
    private String registerTime;

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getRegisterTime() {
        return registerTime;
    }
}
