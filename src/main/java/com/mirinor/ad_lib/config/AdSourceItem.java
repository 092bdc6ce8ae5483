package com.mirinor.ad_lib.config;

/**
 * One source of a position's waterfall: the vendor, its priority and how it renders.
 */
public class AdSourceItem {
    public int sdkId;
    public int callbackPriority;
    public int renderMethod;

    /**
     * The values are stored as given, with no range check.
     */
    public AdSourceItem(int sdkId, int callbackPriority, int renderMethod) {
        this.sdkId = sdkId;
        this.callbackPriority = callbackPriority;
        this.renderMethod = renderMethod;
    }
}
