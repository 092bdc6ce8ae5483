package mobi.oneway.export.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * The Oneway SDK's state as TimeoutThread sees it: whether the SDK is ready, and the main thread
 * it hands its listener's call to.
 */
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
