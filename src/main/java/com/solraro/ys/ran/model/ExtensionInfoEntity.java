/*
 * Holds the referral data the server sends. There are only getters, no setters or constructor, so
 * the fields are filled by reflection, as a JSON parser does, and otherwise keep Java defaults. It
 * also nests EarnedRank, a ranking row that no field of this class holds.
 */
package com.solraro.ys.ran.model;

import java.util.List;

/**
 * The user's referral details: code, link, poster background, earnings in fen, people invited and the page banners.
 */
public class ExtensionInfoEntity {
    private String invitationCode;
    private String invitationUrl;
    private String backUrl;
    private int invitationNum;
    /**
     * Both earnings fields are long fen; 1234 shows as 12.34 yuan.
     */
    private long recentlyEarned;
    private long accumulatedEarned;
    /**
     * Null when the payload has no banners, since nothing initialises it.
     */
    private List<HomeBannerEntity> banners;

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getInvitationUrl() {
        return invitationUrl;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public int getInvitationNum() {
        return invitationNum;
    }

    public long getRecentlyEarned() {
        return recentlyEarned;
    }

    public long getAccumulatedEarned() {
        return accumulatedEarned;
    }

    public List<HomeBannerEntity> getBanners() {
        return banners;
    }

    /**
     * One user in a referral ranking.
     */
    public static class EarnedRank {
        private String nickName;
        /**
         * userId is text here, while uid fields elsewhere are long numbers.
         */
        private String userId;
        private long recentlyEarned;
        private int invitationNum;

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }

        public long getRecentlyEarned() {
            return recentlyEarned;
        }

        public int getInvitationNum() {
            return invitationNum;
        }
    }
}
