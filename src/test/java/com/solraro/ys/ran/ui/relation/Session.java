/*
 * Static helpers shared by the screen tests, all working on one FakeServer instance and the app's
 * signed-in user. A test calls reset first, registers users with user, signs one in with signIn,
 * and opens screens with route or open. It then polls with await and reads views through rows,
 * row, text and find. Server state outlives each test, so reset keeps one test's friends, follows,
 * requests, invitations and earnings out of the next. Users are overwritten by uid rather than
 * cleared.
 */
package com.solraro.ys.ran.ui.relation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solraro.server.FakeServer;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.utils.PageUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the screen tests share: users on the backend stand-in, signing one in, opening a screen by
 * its route or by the intent a screen started, waiting for answers (await, used by every area's
 * tests), and reading rows and dialogs.
 */
public class Session {
    public static final FakeServer server = FakeServer.shared();

    /**
     * Points the app's API and image domains at the server's base URL and signs the current user
     * out. Entries in server.user.users are not removed here.
     */
    public static void reset() {
        AppConfig.setApiDomain(server.baseUrl());
        AppConfig.setImageDomain(server.baseUrl());
        AppUser.logout();
        server.relation.friends.clear();
        server.relation.follows.clear();
        server.relation.applies.clear();
        server.spread.inviters.clear();
        server.relation.earns.clear();
    }

    public static Map<String, Object> user(long uid, String nick) {
        Map<String, Object> user = new HashMap<>();
        user.put("uid", uid);
        // userId is RM followed by the uid, e.g. RM31002 for uid 31002. Screens show this id and
        // users are searched by it.
        user.put("userId", "RM" + uid);
        user.put("nickName", nick);
        user.put("portraitUrl", "img/avatar" + uid + ".png");
        server.user.users.put(uid, user);
        return user;
    }

    public static void signIn(long uid) {
        // The server's user map is turned into a UserEntity through a Gson round trip at this
        // moment, so later edits to the map reach the app only through another signIn.
        AppUser.login(server.newSession(uid), new Gson().fromJson(new Gson().toJson(server.user.users.get(uid)), UserEntity.class));
    }

    /**
     * Polls done up to 500 times, sleeping 20 ms and running the main looper's due work each time,
     * about 10 s of sleep in all. If done is still false after that, assertTrue fails the test.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens a screen the way a link does (solraro://page?what=...). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T route(String query) {
        // A bare Activity serves as the host whose started intents are read back. toPage must
        // return true for the route to count as handled.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(PageUtils.toPage("solraro://page?what=" + query, host));
        return (T) open(shadowOf(host).getNextStartedActivity());
    }

    /** Opens the screen of an intent another screen started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The class is taken from the intent's component name. An unknown class fails the test
            // with an AssertionError.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String started(Activity activity) {
        // Consumes the next started intent, so each call sees a later one. Null means nothing more
        // was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The row views a list shows now, laid out. */
    public static int rows(RecyclerView recycler) {
        // With no item animator, changes are laid out at once. The exact 1080 × 20000 size gives
        // long lists room to bind their rows in a single layout pass.
        recycler.setItemAnimator(null);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        // The count comes from the adapter and is read after the layout.
        return recycler.getAdapter().getItemCount();
    }

    public static View row(RecyclerView recycler, int position) {
        rows(recycler);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // makes this line throw a NullPointerException.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view in a tree that shows exactly this text, or null. */
    public static TextView find(View root, String text) {
        // Checks the view itself first, then its children depth-first in order. It returns the
        // first view whose whole text matches exactly.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
