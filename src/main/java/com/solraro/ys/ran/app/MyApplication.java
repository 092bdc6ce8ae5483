package com.solraro.ys.ran.app;

import android.app.Application;

/**
 * The application: keeps itself reachable for the static helpers.
 */
public class MyApplication extends Application {
    private static MyApplication myApplication;

    public static MyApplication getMyApplication() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
    }
}
