/*
 * Covers both directions of push handling. The first test logs in user UID, opens HomeActivity and
 * looks for a badge in the fourth bottom-navigation item. It then delivers two push messages
 * through PushClient and expects that badge to read "2". The second test calls PushClient.click
 * with a link and reads the intent recorded on the application's shadow. It checks that the intent
 * targets SplashActivity and carries a NotifyExtraModel of type 1 with that link.
 */
package com.solraro.ys.ran.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.push.sdk.PushClient;
import com.solraro.server.FakeServer;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.navigation.BottomNavigationView;
import com.solraro.ys.ran.model.NotifyExtraModel;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.ui.home.HomeActivity;
import com.solraro.ys.ran.ui.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;

/**
 * Push: a message the push service delivers raises the home 消息 badge; a tapped
 * notification opens the app at SplashActivity with its link.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMangerTest {
    /**
     * The same uid is used for the server's user record, the session and the parsed UserEntity.
     */
    private static final long UID = 20702;

    @Test
    public void pushedMessageRaisesTheHomeBadge() {
        FakeServer server = FakeServer.shared();
        AppConfig.setApiDomain(server.baseUrl());
        // The user record is put on the server before login, under the same uid the session uses.
        server.user.users.put(UID, new HashMap<>(Collections.singletonMap("uid", UID)));
        AppUser.login(server.newSession(UID), new Gson().fromJson("{\"uid\":" + UID + "}", UserEntity.class));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        // Index 3 is the fourth item of the bottom navigation, the one whose badge is checked.
        View im = ((BottomNavigationView) home.findViewById(R.id.iv_navigation)).getChildAt(3);
        assertNull(badge(im));

        // Two identical messages are delivered. The badge is expected to count both, so a repeated
        // message is not dropped.
        PushClient.deliver(new PushClient.PushMessage(Collections.singletonMap("userId", "31")));
        PushClient.deliver(new PushClient.PushMessage(Collections.singletonMap("userId", "31")));
        assertEquals("2", badge(im));
    }

    /**
     * Searches depth-first and returns the text of the first visible TextView that reads as a
     * count, such as "2" or "99+". Any TextView ends the search of its branch. A label, empty text
     * or a hidden badge makes that branch return null.
     */
    private static String badge(View item) {
        if (item instanceof TextView) {
            CharSequence text = ((TextView) item).getText();
            return item.getVisibility() == View.VISIBLE && text.toString().matches("\\d+\\+?") ? text.toString() : null;
        }
        // The instanceof test in the loop condition makes a view that is neither a TextView nor a
        // group return null.
        for (int i = 0; item instanceof ViewGroup && i < ((ViewGroup) item).getChildCount(); i++) {
            String found = badge(((ViewGroup) item).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tappedNotificationOpensSplashWithItsLink() {
        String link = "solraro://page?what=spread.SpreadActivity";
        PushClient.click(new PushClient.PushMessage(Collections.singletonMap("link", link)));
        // The intent is read from the application's shadow, so it is recorded there and not on any
        // activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        NotifyExtraModel extra = started.getParcelableExtra("NOTIFY_EXTRA");
        assertEquals(1, extra.getType());
        assertEquals(link, extra.getUri());
    }
}
