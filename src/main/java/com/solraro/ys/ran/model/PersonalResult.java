/*
 * Holds the data of a personal summary: activity counts, an account balance and earnings as long,
 * a list of advice entries and a nested user record. PersonalAdvice and PersonalUser are
 * non-static inner classes, so each instance keeps a hidden reference to a PersonalResult and can
 * only be created through one, as outer.new PersonalUser(). Nothing is initialized, so counts
 * start at 0 and advices and userInfo at null.
 */
package com.solraro.ys.ran.model;

import java.util.List;

public class PersonalResult {

    /**
     * These eight counters have getters only; accountBalance, earnNum, advices and userInfo also
     * have setters.
     */
    private int catCoinNum;
    private int dynamicNum;
    private int followNum;
    private int fansNum;
    private int handNum;
    private int complaintNum;
    private int reviewNum;
    private int failedNum;
    private long accountBalance;
    private long earnNum;
    private List<PersonalAdvice> advices;
    private PersonalUser userInfo;

    public int getCatCoinNum() {
        return catCoinNum;
    }

    public int getDynamicNum() {
        return dynamicNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getHandNum() {
        return handNum;
    }

    public int getComplaintNum() {
        return complaintNum;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public int getFailedNum() {
        return failedNum;
    }

    public PersonalUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(PersonalUser userInfo) {
        this.userInfo = userInfo;
    }

    public long getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(long accountBalance) {
        this.accountBalance = accountBalance;
    }

    public long getEarnNum() {
        return earnNum;
    }

    public void setEarnNum(long earnNum) {
        this.earnNum = earnNum;
    }

    public List<PersonalAdvice> getAdvices() {
        return advices;
    }

    public void setAdvices(List<PersonalAdvice> advices) {
        this.advices = advices;
    }

    /**
     * Exposes getters only, so its title and time cannot be set through its own methods.
     */
    public class PersonalAdvice {
        private String title;
        private long time;

        public String getTitle() {
            return title;
        }

        public long getTime() {
            return time;
        }
    }

    /**
     * Carries the level both as text in userLevel and as the int levelValue, and userId as a
     * String beside the numeric uid; all eight fields are read-only through this class.
     */
    public class PersonalUser {

        private long uid;
        private String userId;
        private String nickName;
        private String portraitUrl;
        private String userLevel;
        private int levelValue;
        private int userVipLevel;
        private int merchantsType;

        public int getUserVipLevel() {
            return userVipLevel;
        }

        public int getMerchantsType() {
            return merchantsType;
        }

        public long getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public int getLevelValue() {
            return levelValue;
        }
    }
}
