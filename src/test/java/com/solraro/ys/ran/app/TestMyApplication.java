package com.solraro.ys.ran.app;

import android.os.HandlerThread;
import android.os.Looper;

import com.mirinor.ad_lib.net.ConfigLoader;
import com.solraro.server.FakeServer;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.mvp.CacheActivity;

/**
 * The application every Robolectric test runs (robolectric.properties): MyApplication's whole
 * bootstrap, pointed at the server stand-ins (API, images, ad config), with an empty screen stack
 * (a static that would otherwise keep the screens of earlier tests). While it starts,
 * getMainLooper() answers a looper on a thread of its own, because CrashManger.init re-enters
 * Looper.loop() in a message on that looper, and on Robolectric's main thread that nested loop
 * would hold the test thread forever.
 */
public class TestMyApplication extends MyApplication {
    private static HandlerThread crashLoop;
    private boolean starting;

    @Override
    public void onCreate() {
        // Removes from the top until none is left, because the stack is static and outlives each
        // test's application.
        while (CacheActivity.getLastActivity() != null) {
            CacheActivity.removeActivity(CacheActivity.getLastActivity());
        }
        AppConfig.setApiDomain(FakeServer.shared().baseUrl());
        AppConfig.setImageDomain(FakeServer.shared().baseUrl());
        ConfigLoader.setBaseUrl(FakeServer.shared().baseUrl());
        // The flag limits the separate looper to the bootstrap; afterwards callers get the real
        // main looper.
        starting = true;
        super.onCreate();
        starting = false;
    }

    @Override
    public Looper getMainLooper() {
        if (!starting) {
            return super.getMainLooper();
        }
        // One thread for the whole process, shared by every test's application, created under a
        // lock so only one is ever started.
        synchronized (TestMyApplication.class) {
            if (crashLoop == null) {
                crashLoop = new HandlerThread("crash-loop");
                crashLoop.start();
            }
        }
        // getLooper() waits until the thread has prepared its looper.
        return crashLoop.getLooper();
    }
}
