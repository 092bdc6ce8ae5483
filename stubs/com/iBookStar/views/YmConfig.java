// Stand-in for the novel SDK's YmConfig (com.iBookStar.views): records the app id it was set up with.
package com.iBookStar.views;

import android.content.Context;

public class YmConfig {
    public static String appId;

    public static void initNovel(Context context, String id) {
        appId = id;
    }
}
