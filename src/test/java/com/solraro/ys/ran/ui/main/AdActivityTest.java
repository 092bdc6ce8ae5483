/*
 * Tests AdActivity's three ways to reach HomeActivity: the skip button, a 5 second fallback when
 * the ad config never answers, and the isCanJump flag that holds the jump until the screen
 * resumes. Each test builds the activity with the same NotifyExtraModel. assertOpensHome then
 * checks that the model's URI reaches HomeActivity unchanged and that the ad screen finishes. The
 * ad config loader points at the shared FakeServer unless a test redirects it.
 */
package com.solraro.ys.ran.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.mirinor.ad_lib.net.ConfigLoader;
import com.solraro.server.FakeServer;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.model.NotifyExtraModel;
import com.solraro.ys.ran.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

/**
 * The splash ad screen opens home (with the notification extra) by the skip button, by the
 * 5 s fallback when no ad shows, and through its pause/resume gate; it starts the Taobao SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    /**
     * This extra's URI must arrive intact in the HomeActivity intent.
     */
    private final NotifyExtraModel extra = new NotifyExtraModel(1, "solraro://x?what=home.HomeActivity");

    @Before
    public void setUp() {
        ConfigLoader.setBaseUrl(FakeServer.shared().baseUrl());
    }

    private ActivityController<AdActivity> build() {
        // The controller is returned unstarted, so each test chooses how far to drive the
        // lifecycle.
        return Robolectric.buildActivity(AdActivity.class, new Intent().putExtra("NOTIFY_EXTRA", extra));
    }

    private static void assertOpensHome(AdActivity activity) {
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("solraro://x?what=home.HomeActivity",
                home.<NotifyExtraModel>getParcelableExtra("NOTIFY_EXTRA").getUri());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOpensHome() {
        // AlibcTradeSDK.inits counts initialisations, so comparing it before and after setup shows
        // that creating AdActivity initialises the SDK once.
        int inits = AlibcTradeSDK.inits;
        AdActivity activity = build().setup().get();
        assertEquals(inits + 1, AlibcTradeSDK.inits);
        activity.findViewById(R.id.iv_jump).performClick();
        assertOpensHome(activity);
    }

    @Test
    public void fallbackOpensHomeAfterFiveSecondsWithoutAnAd() throws Exception {
        // A server socket that accepts connections but never replies leaves the ad config request
        // hanging. No ad can show, so only the timed fallback opens home. Port 0 picks a free
        // port.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            ConfigLoader.setBaseUrl("http://127.0.0.1:" + silent.getLocalPort());
            AdActivity activity = build().setup().get();
            // 4.9 s of looper time falls short of the fallback, while the extra 0.2 s takes it to
            // 5.1 s, past the 5 s mark.
            ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
            assertNull(shadowOf(activity).getNextStartedActivity());
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            assertOpensHome(activity);
        }
    }

    @Test
    public void adEndingWhileAwayWaitsForResume() throws Exception {
        // Only create and start run, so the activity is not resumed while the ad comes to an end.
        ActivityController<AdActivity> controller = build().create().start();
        AdActivity activity = controller.get();
        // Polls up to 250 times at 20 ms, about 5 s of wall time, because the ad result comes
        // through real network I/O. The main looper is idled on each round so the result can be
        // delivered.
        for (int i = 0; i < 250 && !ReflectionHelpers.<Boolean>getField(activity, "isCanJump"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(ReflectionHelpers.<Boolean>getField(activity, "isCanJump"));
        // isCanJump is set, yet nothing has started: the jump is held until resume.
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.resume();
        assertOpensHome(activity);
    }
}
