// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location): a started
// client hands its listener the fix in `fix` on the main thread, and records starts and stops.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** The fix every start delivers; a test may set it (an errorCode other than 0 is a failure). */
    public static AMapLocation fix = new AMapLocation("110105", 39.92, 116.44, 0);
    public static int starts;
    public static int stops;
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * This stub delivers one fix per start, whereas AMap by default keeps delivering fixes until
     * stopped.
     */
    public void startLocation() {
        starts++;
        started = true;
        AMapLocation location = fix;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void stopLocation() {
        stops++;
        started = false;
    }
}
