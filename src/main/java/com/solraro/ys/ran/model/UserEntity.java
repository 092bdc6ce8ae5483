/*
 * Carries the signed-in user's ids, levels and three fen balances. Apart from userMobile and
 * catPetLevel, which have setters, no field can change after it is filled. UserLoginEntity pairs
 * this object with the session token.
 */
package com.solraro.ys.ran.model;

/**
 * The signed-in user as the server describes them.
 */
public class UserEntity {
    /**
     * uid is a boxed Long, unlike the primitive ids in the other models, so it can be null.
     * Passing getUid() where a long is expected unboxes it and throws NullPointerException on
     * null.
     */
    private Long uid;
    private String userId;
    private String nickName;
    private String portraitUrl;
    private String userMobile;
    private String identityId;
    private int userVipLevel;
    private int merchantsType;
    private int catPetLevel;
    /** Balances in fen: the user's own, cat coins, the shop's. */
    private long userBalance;
    private long catCoin;
    private long shopBalance;

    public Long getUid() {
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

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getIdentityId() {
        return identityId;
    }

    public int getUserVipLevel() {
        return userVipLevel;
    }

    public int getMerchantsType() {
        return merchantsType;
    }

    /**
     * Being fen, a balance of 1234 reads as 12.34 yuan once divided by 100. catCoin and
     * shopBalance scale the same way.
     */
    public long getUserBalance() {
        return userBalance;
    }

    public long getCatCoin() {
        return catCoin;
    }

    public long getShopBalance() {
        return shopBalance;
    }

    public void setCatPetLevel(int catPetLevel) {
        this.catPetLevel = catPetLevel;
    }

    /**
     * What a sign-in answers: the session token and the user it belongs to.
     */
    public static class UserLoginEntity {
        private String token;
        private UserEntity userInfo;

        public String getToken() {
            return token;
        }

        public UserEntity getUserInfo() {
            return userInfo;
        }
    }
}
