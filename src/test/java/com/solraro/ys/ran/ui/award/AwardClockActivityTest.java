/*
 * Checks the two entry points of the check-in screen. The first test seeds the FakeServer clock
 * with four sign-ins, opens AwardClockActivity and waits until the podium has children. It then
 * expects three entries ranked by amount, highest first, and checks that tapping the first opens
 * that user's PersonalHomeActivity. The second test clicks the page bar's third child and builds
 * DealActivity from the recorded intent. It checks that screen's title and the rule page URL.
 */
package com.solraro.ys.ran.ui.award;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.solraro.server.FakeServer;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.ui.deal.DealActivity;
import com.solraro.ys.ran.ui.relation.Session;
import com.solraro.ys.ran.widget.PageBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The check-in screen shows the server's ranking on the podium (AwardPaiView), and its rules
 * link opens the clock's rule page.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardClockActivityTest {
    private final FakeServer server = FakeServer.shared();

    /**
     * Returns the text of the TextView with the given id inside one podium entry.
     */
    private static String text(View pai, int id) {
        return ((TextView) pai.findViewById(id)).getText().toString();
    }

    @Test
    public void thePodiumShowsRanksOneToThreeFromTheServer() throws Exception {
        // Sign-ins from earlier tests are cleared so that only these four take part in the
        // ranking.
        server.clock.signIns.clear();
        // The ranking uses the third argument. 350, 200 and 120 are expected to show as "3.5元",
        // "2元" and "1.2元", that is, amount divided by 100 with trailing zeros dropped. The lowest
        // amount, 80, falls off the podium.
        server.clock.signIn(41, "早鸟", 120);
        server.clock.signIn(42, "夜猫", 350);
        server.clock.signIn(43, "小橘", 80);
        server.clock.signIn(44, "大橘", 200);
        AwardClockActivity clock = Robolectric.buildActivity(AwardClockActivity.class).setup().get();
        ViewGroup podium = clock.findViewById(R.id.iv_pai);
        Session.await(() -> podium.getChildCount() > 0);
        // Only three entries are shown even though four users signed in.
        assertEquals(3, podium.getChildCount());
        String[][] expected = {{"NO.1", "夜猫", "3.5元"}, {"NO.2", "大橘", "2元"}, {"NO.3", "早鸟", "1.2元"}};
        for (int i = 0; i < 3; i++) {
            View pai = podium.getChildAt(i);
            assertEquals(expected[i][0], text(pai, R.id.iv_num));
            assertEquals(expected[i][1], text(pai, R.id.iv_nickname));
            assertEquals(expected[i][2], text(pai, R.id.iv_money));
        }
        // Child 0 is rank 1, which is user 42 with 350.
        podium.getChildAt(0).performClick();
        Intent home = shadowOf(clock).getNextStartedActivity();
        assertEquals("com.solraro.ys.ran.ui.personal.PersonalHomeActivity", home.getComponent().getClassName());
        // The personal page is told the user by the long extra USER_ID.
        assertEquals(42L, home.getLongExtra("USER_ID", 0));
    }

    @Test
    public void theRulesLinkLoadsTheClockRulePage() {
        AwardClockActivity clock = Robolectric.buildActivity(AwardClockActivity.class).setup().get();
        PageBarView bar = clock.findViewById(R.id.iv_bar);
        // performClick() returns true only when a click listener is set, so this also proves that
        // the rules link is wired up.
        assertTrue(bar.getChildAt(2).performClick());
        Intent rule = shadowOf(clock).getNextStartedActivity();
        DealActivity deal = Robolectric.buildActivity(DealActivity.class, rule).setup().get();
        assertEquals("打卡规则", ((TextView) deal.findViewById(R.id.iv_title)).getText().toString());
        // The rule page URL is the API domain plus "common/getRuleHtml?ruleName=clock".
        assertEquals(AppConfig.getApiDomain() + "common/getRuleHtml?ruleName=clock",
                shadowOf((WebView) deal.findViewById(R.id.iv_web)).getLastLoadedUrl());
    }
}
