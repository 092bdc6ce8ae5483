package com.solraro.ys.ran.model;

/**
 * An invitation poster: its picture, where the QR code sits on it (fractions of its size), its page type (0 poster, else pet card) and the link the QR code holds.
 */
public class PosterInfoEntity {
    private String posterBack;
    /**
     * posterTop, posterLeft and posterWidth are fractions of the poster: 0.25 of an 800 px wide
     * poster is 200 px.
     */
    private float posterTop;
    private float posterLeft;
    private float posterWidth;
    /**
     * 0 is the poster page; any other value is the pet card.
     */
    private int pageType;
    private String invitationUrl;

    public String getPosterBack() {
        return posterBack;
    }

    public float getPosterTop() {
        return posterTop;
    }

    public float getPosterLeft() {
        return posterLeft;
    }

    public float getPosterWidth() {
        return posterWidth;
    }

    public int getPageType() {
        return pageType;
    }

    public String getInvitationUrl() {
        return invitationUrl;
    }
}
