/*
 * Exercises SplashActivity under Robolectric even though its create step calls System.exit. exitOf
 * installs a SecurityManager that turns the exit into a SecurityException, and start then keeps
 * driving the same controller through start, resume and visible. From there the tests call the
 * private startPermission and read private flags by reflection. They cover the launch image cache,
 * the permission request and its answers, and the update prompt. The shared FakeServer's
 * versionCode and launchTime fields choose which branch runs.
 */
package com.solraro.ys.ran.ui.main;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solraro.server.FakeServer;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.permiss.FakeFragment;
import com.solraro.ys.ran.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.security.Permission;

/**
 * The launch screen. The integrity check ends the process (the placeholder raw file does not
 * match); the steps after it are tried behind the check: the test keeps the exit from ending the
 * JVM, then goes on from the step that follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Folder under the app's files directory that holds the saved launch image and its time stamp
     * file.
     */
    private final FakeServer server = FakeServer.shared();
    private final File splash = new File(RuntimeEnvironment.getApplication().getFilesDir(), "splash");

    @Before
    public void setUp() {
        AppConfig.setApiDomain(server.baseUrl());
        AppConfig.setImageDomain(server.baseUrl());
        // Version 1 is the baseline, and the update test raises it to 99 so the server reports a
        // newer version.
        server.app.versionCode = 1;
    }

    /**
     * Depth-first search for the first TextView whose text starts with the given prefix. Prefix
     * matching lets a dialog line be found by its opening words.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        // The loop condition both checks for a ViewGroup and bounds the index, so a leaf view
        // skips the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts, so one already dismissed yields null.
        return dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
    }

    /**
     * Grants both permissions the splash asks for, so a later startPermission goes on without
     * waiting for an answer.
     */
    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The next screen the activity opened, past the system's permission requests. */
    private static String next(SplashActivity activity) {
        // Drains the started-intent queue, skipping intents with no component, and returns null
        // once the queue is empty.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                return intent.getComponent().getClassName();
            }
        }
        return null;
    }

    /** Runs the step with System.exit turned into a SecurityException, which it returns. */
    private static SecurityException exitOf(Runnable step) {
        // The earlier manager is restored in finally, whatever the step throws.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // checkPermission is left empty so installing this manager allows everything else, and
            // only checkExit refuses.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        Throwable ended = null;
        try {
            step.run();
        } catch (Throwable e) {
            ended = e;
        } finally {
            System.setSecurityManager(before);
        }
        // The result is null when the step ended normally or failed with no SecurityException
        // anywhere in its chain.
        while (ended != null && !(ended instanceof SecurityException)) {
            ended = ended.getCause();
        }
        return (SecurityException) ended;
    }

    /** The launch screen as it stands once the check has ended the process. */
    private SplashActivity start() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        // Create must end in exit status 0, or the assertion fails before the rest of the
        // lifecycle runs.
        assertEquals("exit 0", exitOf(controller::create).getMessage());
        return controller.start().resume().visible().get();
    }

    @Test
    public void integrityCheckEndsTheProcess() {
        start();
        // Besides calling exit, the check kills its own process, which ShadowProcess records by
        // pid.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void appInfoSavesTheLaunchImageOncePerTimeStamp() throws Exception {
        // nanoTime gives a time stamp that no earlier run has saved, so the first start must
        // download the image.
        server.app.launchTime = System.nanoTime();
        File image = new File(splash, "launch.jpg");
        File time = new File(splash, "lastTime.txt");
        start();
        // The image is saved along with a text file holding the time stamp, and waiting on that
        // file's content confirms this run wrote it.
        await(() -> String.valueOf(server.app.launchTime).equals(FileUtils.fileToString(time)));
        assertTrue(image.length() > 0);

        // The image is deleted but the time stamp is left unchanged, so the second start must not
        // download again. After isResult turns true and another 300 ms pass, the file is still
        // gone.
        image.delete();
        SplashActivity again = start();
        await(() -> ReflectionHelpers.<Boolean>getField(again, "isResult"));
        Thread.sleep(300);
        assertFalse(image.exists());

        // Raising the time stamp by one makes the saved value stale, so the third start downloads
        // once more.
        server.app.launchTime++;
        start();
        await(() -> String.valueOf(server.app.launchTime).equals(FileUtils.fileToString(time)) && image.exists());
    }

    /** Asks for the splash permissions, past the explanation: the request's fragment. */
    private static FakeFragment request(SplashActivity activity) {
        // startPermission is private and is called by reflection. The looper is then idled so its
        // explanation dialog shows, and 确定 is tapped to reach the actual request.
        ReflectionHelpers.callInstanceMethod(activity, "startPermission");
        ShadowLooper.idleMainLooper();
        inDialog("确定").performClick();
        return (FakeFragment) activity.getSupportFragmentManager().findFragmentByTag(SplashActivity.class.getName());
    }

    /**
     * Two denials, one for each permission that grant lists.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    @Test
    public void deniedPermissionGoesBackThroughTheCheckAndGrantedGoesOn() throws Exception {
        SplashActivity activity = start();
        FakeFragment fragment = request(activity);
        String[] wanted = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Marking each permission as one whose rationale may still be shown sends the denial back
        // through the check, which exits again.
        for (String permission : wanted) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        assertEquals("exit 0", exitOf(() -> fragment.onRequestPermissionsResult(0, wanted, DENIED)).getMessage());
        assertNull(next(activity));
        // That answer went past the activity, which still counts its request as open and answers
        // the next one as interrupted, with empty arrays: no grant.
        assertEquals("exit 0", exitOf(() -> request(activity)).getMessage());
        assertNull(next(activity));

        // Once both are granted, startPermission goes straight on: the activity finishes and opens
        // AdActivity.
        grant();
        ReflectionHelpers.callInstanceMethod(activity, "startPermission");
        await(() -> activity.isFinishing());
        assertEquals(AdActivity.class.getName(), next(activity));
    }

    @Test
    public void aPermissionThatCanNoLongerBeAskedForGoesOn() throws Exception {
        // Without the rationale flag the denied permissions count as ones that can no longer be
        // asked for. The same denial then causes no exit (null), and the flow continues to
        // AdActivity.
        SplashActivity activity = start();
        FakeFragment fragment = request(activity);
        String[] wanted = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertNull(exitOf(() -> fragment.onRequestPermissionsResult(0, wanted, DENIED)));
        await(activity::isFinishing);
        assertEquals(AdActivity.class.getName(), next(activity));
    }

    @Test
    public void aResultForTheFragmentRecreatedWithItsScreenEndsQuietly() {
        // This first exit is ignored, because the test only needs a screen that has passed create
        // so it can make a request.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        exitOf(controller::create);
        controller.start().resume().visible();
        request(controller.get());
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        // Recreating runs create again and so exits again. The new activity then receives the old
        // request's denials and opens nothing.
        assertEquals("exit 0", exitOf(controller::recreate).getMessage());
        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, DENIED);
        assertNull(next(controller.get()));
    }

    @Test
    public void noAppInfoSkipsTheUpdateAndNewerVersionAsks() throws Exception {
        grant();
        // The server reports version 99, above the app's own. Stopping the server first shows that
        // with no app info the update check is skipped.
        server.app.versionCode = 99;
        server.stop();
        SplashActivity offline;
        try {
            offline = start();
            await(() -> ReflectionHelpers.<Boolean>getField(offline, "isResult"));
            ReflectionHelpers.callInstanceMethod(offline, "startPermission");
            await(offline::isFinishing);
        } finally {
            // restart sits in finally so a failure here cannot leave the shared server down for
            // later tests.
            server.restart();
        }
        assertEquals(AdActivity.class.getName(), next(offline));

        // With the server back, version 99 brings up the new-version dialog. The screen waits
        // until 以后再说 is tapped, then finishes into AdActivity.
        SplashActivity online = start();
        ReflectionHelpers.callInstanceMethod(online, "startPermission");
        await(() -> inDialog("发现新版本") != null);
        assertFalse(online.isFinishing());
        inDialog("以后再说").performClick();
        assertTrue(online.isFinishing());
        assertEquals(AdActivity.class.getName(), next(online));
    }
}
