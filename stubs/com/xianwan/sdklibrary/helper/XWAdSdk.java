// Stand-in for the XianWan game-wall SDK's XWAdSdk (com.xianwan.sdklibrary.helper): records the
// app id it was set up with.
package com.xianwan.sdklibrary.helper;

import android.app.Application;

public class XWAdSdk {
    public static String appId;

    public static void init(Application application, String id, String secret) {
        appId = id;
    }
}
