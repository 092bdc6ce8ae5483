/*
 * Registered with the application, these callbacks add each created activity to CacheActivity and
 * remove each destroyed one. Once CacheActivity reports no last activity, the static home mark is
 * cleared. The other lifecycle callbacks do nothing.
 */
package com.solraro.ys.ran.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.solraro.ys.ran.mvp.CacheActivity;

/**
 * Keeps CacheActivity's stack of open screens, and whether the home screen is up; that mark
 * drops when the last screen closes.
 */
public class MyActivityLifeCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Set to true elsewhere through setHomeIsCreate and reset here only when the stack empties.
     */
    private static boolean homeIsCreate;

    public static void setHomeIsCreate(boolean isCreate) {
        homeIsCreate = isCreate;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        CacheActivity.addActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        CacheActivity.removeActivity(activity);
        // Checked after the removal, so the mark clears when the destroyed activity was the last
        // one.
        if (CacheActivity.getLastActivity() == null) {
            homeIsCreate = false;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
