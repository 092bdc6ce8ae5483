package com.solraro.ys.ran.model.weal;

/**
 * One picture of a post: its address and size.
 */
public class Illustration {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * width and height can be set but have no getters in this class.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
