package com.solraro.ys.ran.custom.permiss;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Opens the system page where the user grants this app's permissions by hand.
 */
public class PermissionPageUtils {
    private final AppCompatActivity activity;

    public PermissionPageUtils(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The result comes back to the fragment that is attached to the activity under requestCode.
     */
    public void jumpPermissionPage(int requestCode) {
        // Opens this app's own details page in system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // Starting from the FakeFragment sends the result to that fragment's onActivityResult.
        // Only the first one found is used; with none attached, the activity gets it.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FakeFragment) {
                fragment.startActivityForResult(intent, requestCode);
                return;
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
