// Stand-in for the Oneway SDK's SdkManager (mobi.oneway.export.timer), which is not served:
// whether the SDK is ready (a test sets it) and the main thread it posts its listener's call to.
package mobi.oneway.export.timer;

import android.os.Handler;
import android.os.Looper;

public class SdkManager {
    private static final SdkManager instance = new SdkManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    public static SdkManager getInstance() {
        return instance;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
