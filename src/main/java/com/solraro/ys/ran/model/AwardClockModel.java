package com.solraro.ys.ran.model;

import java.util.List;

/**
 * The early-rise check-in (早起打卡) page: the check-in ranking, best first.
 */
public class AwardClockModel {
    /**
     * Kept in the server's order, best first; nothing here sorts it.
     */
    private List<SignInRank> signInRanks;

    public List<SignInRank> getSignInRanks() {
        return signInRanks;
    }

    /**
     * One user on the ranking; amount in fen.
     */
    public static class SignInRank {
        private long uid;
        private String nickName;
        private String portraitUrl;
        /**
         * In fen: 150 is 1.50 yuan.
         */
        private long amount;

        public long getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public long getAmount() {
            return amount;
        }
    }
}
