package com.solraro.ys.ran.model;

/**
 * A server payload; it holds the fields that the screens read.
 */
public class CatActModel {
    private String title;
    /**
     * Both fields are text as the server sends it; nothing here formats them.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
