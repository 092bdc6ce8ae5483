package com.solraro.ys.ran.model.weal;

import java.util.List;

/**
 * A post as it was published: its pictures, text and time.
 */
public class WealFbResultModel {
    /**
     * Setters only, no getters: this object is filled in here, not read.
     */
    private List<Illustration> images;
    private String context;
    private long time;

    public void setImages(List<Illustration> images) {
        this.images = images;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
