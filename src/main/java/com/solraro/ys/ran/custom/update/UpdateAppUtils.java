/*
 * Runs a one-shot update flow from update(): compare versions, ask in a dialog that touch cannot
 * dismiss, check the download provider and the install permission, then queue the download and
 * wait for its completion broadcast. The listener hears onSuccess as soon as the download is
 * queued, not when it finishes; the installer opens later, from the receiver.
 */
package com.solraro.ys.ran.custom.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.pm.PackageInfoCompat;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.app.LaunchModel;
import com.solraro.ys.ran.widget.dialog.QuestionDialog;

/**
 * Offers the newer version the server announced, downloads it through the system's download
 * manager and opens the installer when it has arrived. When the download manager is switched off
 * the go-setting interceptor is asked before its settings page opens; when the app may not
 * install packages the denied interceptor is asked before that settings page opens.
 */
public class UpdateAppUtils {
    /**
     * Package name of the system download provider, whose enabled state is checked before queuing.
     */
    private static final String DOWNLOADS = "com.android.providers.downloads";
    private final Activity activity;
    private final LaunchModel.AppInfo appInfo;
    private RequestInterceptor goSettingInterceptor;
    private RequestInterceptor deniedInterceptor;

    public UpdateAppUtils(Activity activity, LaunchModel.AppInfo appInfo) {
        this.activity = activity;
        this.appInfo = appInfo;
    }

    public UpdateAppUtils setGoSettingInterceptor(RequestInterceptor interceptor) {
        goSettingInterceptor = interceptor;
        return this;
    }

    public UpdateAppUtils setOnDeniedInterceptor(RequestInterceptor interceptor) {
        deniedInterceptor = interceptor;
        return this;
    }

    public void update(RequestListener listener) {
        // No update info, or a server version no higher than the installed one, means nothing to
        // do. For example, installed 12 and offered 12 ends here, while offered 13 shows the
        // dialog.
        if (appInfo == null || appInfo.getVersionCode() <= installedVersion()) {
            listener.onSuccess();
            return;
        }
        new QuestionDialog(activity).setTitle("发现新版本 " + appInfo.getVersionName())
                .setContent(appInfo.getContent()).setOkTitle("立即更新").setCancelTitle("以后再说")
                .setCanTouch(false)
                .setCancelListener(v -> listener.onSuccess())
                .setOkListener(v -> download(listener)).show();
    }

    private long installedVersion() {
        try {
            return PackageInfoCompat.getLongVersionCode(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // Version 0 when the app's own package cannot be found, so any positive server version
            // is offered.
            return 0;
        }
    }

    private void download(RequestListener listener) {
        PackageManager pm = activity.getPackageManager();
        int state;
        try {
            state = pm.getApplicationEnabledSetting(DOWNLOADS);
        } catch (IllegalArgumentException e) {
            state = PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
        }
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
            // Any disabled state means the download could not run, so the download provider's own
            // details page is offered through the go-setting interceptor.
            ask(goSettingInterceptor, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", DOWNLOADS, null)), listener);
            return;
        }
        // From API 26, installing downloaded packages needs the per-app unknown-sources grant; its
        // settings page is offered through the denied interceptor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !pm.canRequestPackageInstalls()) {
            ask(deniedInterceptor, new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.fromParts("package", activity.getPackageName(), null)), listener);
            return;
        }
        Context app = activity.getApplicationContext();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Saved in the app's external files Downloads folder as ran-<versionCode>.apk, for example
        // ran-13.apk, and the system notification stays after completion.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(appInfo.getDownloadUrl()))
                .setTitle("然猫 " + appInfo.getVersionName())
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, "ran-" + appInfo.getVersionCode() + ".apk");
        long id = manager.enqueue(request);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The completion broadcast comes for every download, so any other id is ignored.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                // Unregisters on its own download, so the installer opens at most once.
                context.unregisterReceiver(this);
                Uri apk = manager.getUriForDownloadedFile(id);
                // A null URI means the download did not succeed, and no installer opens.
                if (apk != null) {
                    // The new-task flag is needed because this context is not an activity; the
                    // read grant lets the installer open the content URI.
                    context.startActivity(new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(apk, "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33 the receiver is registered with an explicit export flag; earlier versions
        // use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
        ToastUtil.show(activity, "正在下载新版本");
        listener.onSuccess();
    }

    /**
     * Without an interceptor the update gives up; with one, next() opens the settings page.
     * Either way the update has not started, so the listener hears onFailed.
     */
    private void ask(RequestInterceptor interceptor, Intent settings, RequestListener listener) {
        if (interceptor == null) {
            listener.onFailed();
            return;
        }
        interceptor.interceptor(new Executor() {
            @Override
            public void next() {
                // The settings page opens and the flow ends here; nothing resumes when the user
                // comes back.
                activity.startActivity(settings);
                listener.onFailed();
            }

            @Override
            public void cancel() {
                listener.onFailed();
            }
        });
    }
}
