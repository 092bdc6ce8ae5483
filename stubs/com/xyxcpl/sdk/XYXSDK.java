// Stand-in for the XGame (小游戏) game-wall SDK's XYXSDK (com.xyxcpl.sdk): records the app id and
// user id it was set up with and the user id of each wall the app opens.
package com.xyxcpl.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class XYXSDK {
    public static String appId;
    public static String userId;
    public static final List<String> opened = new ArrayList<>();

    public static void init(String id, String appKey, String user) {
        appId = id;
        userId = user;
    }

    public static void show(Activity activity) {
        opened.add(userId);
    }
}
