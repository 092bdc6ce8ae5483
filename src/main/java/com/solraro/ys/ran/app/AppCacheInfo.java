/*
 * Keeps a few app settings in the "app_cache" SharedPreferences file, with each getter returning a
 * fixed default when nothing has been stored. Writes use apply, so they return before the disk
 * write. The log file path is derived from the app's private files directory on every call.
 */
package com.solraro.ys.ran.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solraro.ys.ran.utils.MyUtil;

import java.io.File;
import java.util.List;

/**
 * Small app settings kept across starts: the agreement mark, the home tab variants, the reward
 * categories, the build variant; and the on-device log file.
 */
public class AppCacheInfo {
    private static final String PREFS = "app_cache";

    private static SharedPreferences prefs() {
        // Opens the file through MyUtil's application, so it can be called from any screen.
        return MyUtil.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static File getLoggerFile() {
        // Only the path is built; the file and its folder are not created here.
        return new File(MyUtil.getContext().getFilesDir(), "mylogger/logger.txt");
    }

    public static void clearLogger() {
        // delete's result is ignored, so a missing file is no error.
        getLoggerFile().delete();
    }

    public static boolean getAppMark() {
        return prefs().getBoolean("app_mark", false);
    }

    public static void setAppMark() {
        // Only ever sets true; this class has no way to clear the mark.
        prefs().edit().putBoolean("app_mark", true).apply();
    }

    public static void setTaskCategory(List list) {
        // The list is stored as Gson JSON text; being a raw List, each element is written
        // according to its own runtime type.
        prefs().edit().putString("task_category", new Gson().toJson(list)).apply();
    }

    public static int getNavigationPet() {
        return prefs().getInt("navigation_pet", 0);
    }

    public static void setNavigationPet(int value) {
        prefs().edit().putInt("navigation_pet", value).apply();
    }

    public static int getNavigationMy() {
        return prefs().getInt("navigation_my", 0);
    }

    public static void setNavigationMy(int value) {
        prefs().edit().putInt("navigation_my", value).apply();
    }

    /**
     * The build chosen in the version switch: 1 release, 0 test.
     */
    public static void saveVariant(int variant) {
        prefs().edit().putInt("variant", variant).apply();
    }

    public static int getVariant() {
        // Gives 1, the release build, when no variant has ever been saved.
        return prefs().getInt("variant", 1);
    }

    public static boolean getNoRewardTip() {
        // False until setNoRewardTip stores true.
        return prefs().getBoolean("no_reward_tip", false);
    }

    public static void setNoRewardTip(boolean noTip) {
        prefs().edit().putBoolean("no_reward_tip", noTip).apply();
    }
}
