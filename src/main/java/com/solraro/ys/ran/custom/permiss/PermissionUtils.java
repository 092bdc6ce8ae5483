package com.solraro.ys.ran.custom.permiss;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds one permission request and runs it through a FakeFragment:
 * withs(activity).onBeenDenied(..).onGoSetting(..).permission(..).request(listener).
 */
public class PermissionUtils {
    private final AppCompatActivity activity;
    private RequestInterceptor deniedInterceptor;
    private RequestInterceptor goSettingInterceptor;
    private final ArrayList<String> permissions = new ArrayList<>();

    private PermissionUtils(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call starts a fresh builder with no permissions and no interceptors.
     */
    public static PermissionUtils withs(AppCompatActivity activity) {
        return new PermissionUtils(activity);
    }

    /**
     * Asked when the user refused but may be asked again; null gives up at once.
     */
    public PermissionUtils onBeenDenied(RequestInterceptor interceptor) {
        deniedInterceptor = interceptor;
        return this;
    }

    /**
     * Asked when only the settings page can grant the permission; null gives up at once.
     */
    public PermissionUtils onGoSetting(RequestInterceptor interceptor) {
        goSettingInterceptor = interceptor;
        return this;
    }

    /**
     * Each call adds to the list; names given twice are kept twice.
     */
    public PermissionUtils permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /**
     * The interceptors are handed over before startPermission, so the fragment has them when the
     * request begins.
     */
    public void request(RequestListener listener) {
        FakeFragment fragment = FakeFragment.newInstance(activity, permissions, listener);
        fragment.setOnDeniedInterceptor(deniedInterceptor);
        fragment.setGoSettingInterceptor(goSettingInterceptor);
        fragment.startPermission();
    }
}
