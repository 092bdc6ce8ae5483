package com.solraro.ys.ran.ui.pet;

import static com.solraro.ys.ran.ui.home.HomeFirstFragmentTest.find;
import static com.solraro.ys.ran.ui.relation.Session.await;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solraro.server.FakeServer;
import com.solraro.server.PetEndpoints;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.model.UserEntity;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the pet screens' tests share: a signed-in user with a fresh pet on the server stand-in,
 * and reading and tapping dialogs.
 */
final class PetTests {
    /**
     * One server for all pet tests; each test class signs in its own uid.
     */
    static final FakeServer server = FakeServer.shared();

    static PetEndpoints.Pet signIn(long uid) {
        // Points the app at the fake server before the session is made.
        AppConfig.setApiDomain(server.baseUrl());
        Map<String, Object> user = new HashMap<>();
        user.put("uid", uid);
        user.put("nickName", "小橘" + uid);
        server.user.users.put(uid, user);
        // Dropping the pet makes pet(uid) hand out a fresh one, whatever an earlier test left.
        server.pets.pets.remove(uid);
        AppUser.login(server.newSession(uid), new Gson().fromJson("{\"uid\":" + uid + "}", UserEntity.class));
        return server.pets.pet(uid);
    }

    /** All the text the latest dialog shows, when it is showing. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty when no dialog is showing, so awaits on contains keep polling instead of failing.
        return dialog == null || !dialog.isShowing() ? "" : text(dialog.getWindow().getDecorView());
    }

    static String text(View view) {
        // Only the TextView's own visibility is checked; a visible TextView inside a hidden group
        // still counts.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            // The newline keeps contains from matching across two views.
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Taps the latest dialog's view that shows this text. */
    static void tap(String label) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        assertTrue(label, view != null);
        view.performClick();
        // Runs what the click posted before the caller's next check.
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the pay dialog, taps the way with this row id (0: keep the selected one) and pays. */
    static Dialog pay(int way) throws InterruptedException {
        // Requires iv_submit so an earlier dialog still showing is not taken for the pay dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.solraro.ys.ran.R.id.iv_submit) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (way != 0) {
            dialog.findViewById(way).performClick();
        }
        dialog.findViewById(com.solraro.ys.ran.R.id.iv_submit).performClick();
        return dialog;
    }

    /**
     * Closes the screen while its countdown runs, lets the countdown tick on, and answers what
     * reached the crash handler meanwhile.
     */
    static List<Throwable> crashesAfterClosing(ActivityController<?> screen) throws InterruptedException {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // After destroy, 15 rounds of 200 ms (about 3 s) give a running countdown time to tick
            // on the gone views.
            screen.pause().stop().destroy();
            for (int i = 0; i < 15; i++) {
                Thread.sleep(200);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            // Restores the saved handler even when closing throws, so later tests keep the usual
            // crash handling.
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
        return crashes;
    }

    private PetTests() {
    }
}
