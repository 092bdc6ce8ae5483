package com.solraro.ys.ran.app;

import android.app.Application;

import com.solraro.ys.ran.communication.CommManger;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.crash.CrashManger;

/**
 * The application: keeps itself reachable for the static helpers, keeps the stack of open
 * screens, and starts crash reporting and the partner SDKs.
 */
public class MyApplication extends Application {
    private static MyApplication myApplication;

    public static MyApplication getMyApplication() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so getMyApplication already returns this while the inits below
        // run.
        myApplication = this;
        // The build chosen in the version switch takes effect here, at the next start.
        if (AppCacheInfo.getVariant() == 0) {
            AppConfig.setIsRelease(false);
        }
        // Registered before the SDKs start, so any screen opened from here on is tracked.
        registerActivityLifecycleCallbacks(new MyActivityLifeCallbacks());
        CrashManger.init(this);
        CommManger.init(this);
        CommManger.initGame();
    }
}
