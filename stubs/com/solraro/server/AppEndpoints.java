// Part of the stand-in for the app's backend server (see FakeServer and the README).
package com.solraro.server;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the backend stand-in: what the app asks at launch.
 */
public class AppEndpoints {
    /** The launch image the server hands out and when it last changed. */
    public String launchImage = "img/launch.png";
    public long launchTime = 1;
    public int versionCode = 1;
    public String versionName = "1.0";

    AppEndpoints(FakeServer server) {
        server.on("common/getAppInitialInfo", call -> {
            Map<String, Object> app = new HashMap<>();
            app.put("versionCode", versionCode);
            app.put("versionName", versionName);
            app.put("downloadUrl", server.baseUrl() + "apk/ran-" + versionCode + ".apk");
            app.put("content", "版本 " + versionName);
            Map<String, Object> screen = new HashMap<>();
            screen.put("imageUrl", launchImage);
            screen.put("updateTime", launchTime);
            Map<String, Object> data = new HashMap<>();
            data.put("appInfo", app);
            data.put("screenInfo", screen);
            return data;
        });
    }
}
