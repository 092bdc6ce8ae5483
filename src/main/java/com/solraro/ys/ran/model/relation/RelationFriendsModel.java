package com.solraro.ys.ran.model.relation;

/**
 * A user in the friend list or a user search: uid, 然猫号, nickname and avatar.
 */
public class RelationFriendsModel {
    /**
     * uid is the long that the user calls take; userId is the 然猫号 shown to people.
     */
    private long uid;
    private String userId;
    private String nickName;
    private String portraitUrl;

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
}
