// Stand-in for the WoWan game-wall SDK's PlayMeUtil (jfq.wowan.com.myapplication): records the
// provider it was set up with and the user id of each wall the app opens.
package jfq.wowan.com.myapplication;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class PlayMeUtil {
    public static String provider;
    public static final List<String> opened = new ArrayList<>();

    public static void init(Application application, String authority) {
        provider = authority;
    }

    public static void openIndex(Activity activity, String appId, String userId, String imei, String oaid, String appKey) {
        opened.add(userId);
    }
}
