// Stand-in for TopFlow's LifeBanner (com.liuguilin.topflowengine), which is not served: the banner
// BannerWrapView releases when it leaves the window.
package com.liuguilin.topflowengine.openapi.life;

public class LifeBanner {
    public void onDestroy() {
    }
}
