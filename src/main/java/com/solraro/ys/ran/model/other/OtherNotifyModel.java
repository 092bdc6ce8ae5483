package com.solraro.ys.ran.model.other;

/**
 * A server payload; it holds the fields that the screens read.
 */
public class OtherNotifyModel {
    /**
     * No setters; both fields come only from the deserialized payload.
     */
    private String imageUrl;
    private String jumpPath;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpPath() {
        return jumpPath;
    }
}
