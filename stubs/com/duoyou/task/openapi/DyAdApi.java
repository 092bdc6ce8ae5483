// Stand-in for the Duoyou game-wall SDK's DyAdApi (com.duoyou.task.openapi): records the set-up
// and each wall the app opens (as "userId").
package com.duoyou.task.openapi;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DyAdApi {
    private static final DyAdApi api = new DyAdApi();
    public static String appId;
    public static final List<String> opened = new ArrayList<>();

    public static DyAdApi getDyAdApi() {
        return api;
    }

    public void init(Context context, String id, String secret) {
        appId = id;
    }

    public void setTitleBarColor(int color) {
    }

    public void setTitle(String title) {
    }

    public void jumpAdList(Activity activity, String userId, int type) {
        opened.add(userId);
    }
}
