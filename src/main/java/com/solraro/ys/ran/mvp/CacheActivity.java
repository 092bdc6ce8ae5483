package com.solraro.ys.ran.mvp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities, kept by the application's life-cycle callbacks.
 */
public class CacheActivity {
    /**
     * Holds strong references, so removeActivity must run for every destroyed screen.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static Activity getLastActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Keeps at most maxCount open screens of the given class, finishing the oldest ones.
     */
    public static void finishMore(Class<?> cls, int maxCount) {
        // Activities are appended as they open, so same runs from oldest to newest. With 5 open
        // and maxCount 2, the first 3 are finished; if maxCount is at least the count, the loop
        // does nothing.
        List<Activity> same = new ArrayList<>();
        for (Activity activity : activities) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                same.add(activity);
            }
        }
        for (int i = 0; i < same.size() - maxCount; i++) {
            same.get(i).finish();
        }
    }
}
