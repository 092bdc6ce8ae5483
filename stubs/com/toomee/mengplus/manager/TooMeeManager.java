// Stand-in for the JuXiang (聚享游) game-wall SDK's TooMeeManager (com.toomee.mengplus.manager):
// records the app id and user id it was set up with and the user id of each wall the app opens.
package com.toomee.mengplus.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TooMeeManager {
    public static String appId;
    public static String userId;
    public static final List<String> opened = new ArrayList<>();

    public static void init(Context context, String id, String user, String appKey, Object listener) {
        appId = id;
        userId = user;
    }

    public static void start(Activity activity) {
        opened.add(userId);
    }
}
