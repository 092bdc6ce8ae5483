package com.solraro.ys.ran.model;

/**
 * A server payload; it holds the fields that the screens read.
 */
public class HomeBannerEntity {
    private String title;
    private String backPageUrl;
    /**
     * jumpPath, flag and recordUrl stay raw strings; nothing here parses them.
     */
    private String jumpPath;
    private String flag;
    private String recordUrl;

    public String getTitle() {
        return title;
    }

    public String getBackPageUrl() {
        return backPageUrl;
    }

    public String getJumpPath() {
        return jumpPath;
    }

    public String getFlag() {
        return flag;
    }

    public String getRecordUrl() {
        return recordUrl;
    }
}
