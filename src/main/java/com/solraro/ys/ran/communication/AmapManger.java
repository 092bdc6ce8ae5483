package com.solraro.ys.ran.communication;

import android.os.Message;

import com.amap.api.location.AMapLocationClient;
import com.solraro.ys.ran.utils.MyUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's AMap location client: each fix is posted on EventBus as Message what 4, arg1 0 with
 * the AMapLocation in obj, or arg1 1 when the fix failed.
 */
public class AmapManger {
    private static AMapLocationClient client;

    public static void init() {
        client = new AMapLocationClient(MyUtil.getContext());
        client.setLocationListener(location -> {
            Message message = Message.obtain();
            message.what = 4;
            // A null fix and a non-zero error code both count as failure (arg1 1). In that case
            // obj may be null.
            message.arg1 = location != null && location.getErrorCode() == 0 ? 0 : 1;
            message.obj = location;
            EventBus.getDefault().post(message);
        });
    }

    /**
     * The client is made on first start and reused afterwards.
     */
    public static void startLocation() {
        if (client == null) {
            init();
        }
        client.startLocation();
    }

    /**
     * Does nothing if location was never started.
     */
    public static void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }
}
