// Stand-in for the TaoGame (淘金) game-wall SDK's TJSDK (com.fc.tjcpl.sdk): records the app id and
// user id it was set up with and the user id of each wall the app opens.
package com.fc.tjcpl.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class TJSDK {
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
