package com.solraro.ys.ran.model;

/**
 * The answer to a credited video: the text of what it earned.
 */
public class MediaBrowseEntity {
    /**
     * Text ready to show; no amount is parsed from it.
     */
    private String desc;

    public String getDesc() {
        return desc;
    }
}
