/*
 * Drives the app screen by screen under Robolectric and prints what each one shows. It points the
 * API and image hosts at FakeServer and builds the manifest's launcher activity. It pumps that
 * activity's main looper until the activity finishes or the wait runs out, prints its visible
 * texts and images, and then builds whichever activity it started next. The one-element array
 * current holds the screen being run, so a JVM shutdown hook can still print it if the app's code
 * ends the process mid-screen. The loop clears that slot after each print, so the hook stays
 * silent on a normal end.
 */
package com.solraro.ys.ran;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solraro.server.FakeServer;
import com.solraro.ys.ran.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start (README): runs the manifest's launcher activity under Robolectric against the backend
 * stand-in, follows each activity it starts and prints what each screen shows, until the app's
 * own code ends the process or stops starting screens. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        FakeServer server = FakeServer.shared();
        // Both hosts are set before any activity is built, so the first requests of the launcher
        // screen already reach the server.
        AppConfig.setApiDomain(server.baseUrl());
        AppConfig.setImageDomain(server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // A lambda can only capture effectively final locals, so the slot is an array whose
        // element the loop can change while the hook reads it.
        Activity[] current = new Activity[1];
        // The hook runs only when the JVM shuts down, for example when app code exits mid-screen.
        // It prints the screen still in the slot and then clears the slot, so that screen is
        // printed once.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            synchronized (StartApp.class) {
                if (current[0] != null) {
                    print(current[0]);
                    current[0] = null;
                    System.out.println("== the app ended the process");
                }
            }
        }));
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop stops when no activity was started or after 10 screens, whichever comes first.
        for (int screens = 0; next != null && screens < 10; screens++) {
            String name = next.getComponent().getClassName();
            System.out.println("== start " + name);
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next);
            // The slot is filled before setup(), so a screen whose onCreate ends the process is
            // still printed by the hook.
            current[0] = controller.get();
            Activity activity = controller.setup().get();
            // The loop runs at most 60 rounds. Each round sleeps 50 ms so background threads such
            // as network calls can answer, then runs 100 ms of posted main-looper work. That is
            // about 3 s of real waiting, and it stops early once the activity is finishing.
            for (int i = 0; i < 60 && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            print(activity);
            current[0] = null;
            // This takes the next intent recorded on the application's shadow. A null result ends
            // the loop.
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("== no further screen was started");
    }

    /**
     * Collects the activity's visible views, plus those of the latest dialog while it is still
     * showing, and prints them on one line marked "(finished)" when the activity is finishing.
     */
    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // The latest dialog may belong to an earlier screen. isShowing() keeps a dismissed one out
        // of the list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("   " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : "")
                + " shows: " + texts);
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE is skipped together
     * with its whole subtree. A TextView with empty text adds nothing. An ImageView with a
     * drawable adds "[image]".
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            texts.add("[image]");
        }
        // Children are visited even when the group itself added an entry, so nested labels keep
        // their on-screen order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
