// Stand-in for the PCEggs game-wall SDK's PceggsWallUtils (com.pceggs.workwall.util): records the
// user id of each wall the app opens and the file-provider authority it was handed.
package com.pceggs.workwall.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PceggsWallUtils {
    public static final List<String> opened = new ArrayList<>();
    public static String provider;

    public static void loadAd(Activity activity, String appId, String appKey, String userId, String provider) {
        opened.add(userId);
        PceggsWallUtils.provider = provider;
    }
}
