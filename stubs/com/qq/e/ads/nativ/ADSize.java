// Stand-in for Tencent GDT's ADSize (express ad size in dp).
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    /**
     * Width and height are dropped here; the GDT SDK keeps them to size the ad.
     */
    public ADSize(int width, int height) {
    }
}
