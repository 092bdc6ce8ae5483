/*
 * Tests the referral screen that 邀请好友 on the 发现 tab opens, backed by the server's spread data.
 * setUp logs out, clears inviters and earnings on the shared server, and registers three named
 * users. fromDiscover walks from HomeActivity to SpreadActivity, and every test starts there. The
 * tests then check the login gate, the invite code, counts and earnings, the copy, link and entry
 * actions, and the two ranking tabs with the retry after a failed load.
 */
package com.solraro.ys.ran.ui.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.solraro.server.FakeServer;
import com.solraro.server.SpreadEndpoints;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.navigation.BottomNavigationView;
import com.solraro.ys.ran.model.HomeBannerEntity;
import com.solraro.ys.ran.ui.home.HomeActivity;
import com.solraro.ys.ran.ui.login.LoginActivity;
import com.solraro.ys.ran.ui.relation.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The referral screen from 发现: login gate, the server's invite data, copy, link dialog and
 * entries, the two ranking tabs and their retry.
 */
@RunWith(RobolectricTestRunner.class)
public class SpreadActivityTest {
    /**
     * Package-visible so SpreadMoreQrActivityTest can reuse the signed-in uid.
     */
    static final long UID = 30001, FRIEND = 30002, OTHER = 30003;
    private final FakeServer server = FakeServer.shared();

    @Before
    public void setUp() {
        AppConfig.setApiDomain(server.baseUrl());
        // Logging out here gives each test the logged-out state, and a test signs in only when it
        // needs to.
        AppUser.logout();
        server.spread.inviters.clear();
        server.spread.earnings.clear();
        Session.user(UID, "小橘");
        Session.user(FRIEND, "阿花");
        Session.user(OTHER, "煤球");
    }

    /** Taps 邀请好友 on the 发现 tab and opens the screen it starts. */
    static SpreadActivity fromDiscover() {
        // The main looper is idled after setup and after the tab tap so the home screen finishes
        // its queued work before the next view lookup.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((BottomNavigationView) home.findViewById(R.id.iv_navigation)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.iv_yao).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SpreadActivity.class.getName(), started.getComponent().getClassName());
        // Builds the screen from the recorded intent and asserts first that it really targets
        // SpreadActivity.
        return Robolectric.buildActivity(SpreadActivity.class, started).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Measures with an unspecified height, so the laid-out list keeps a child for every row and
     * getChildCount equals the number of rows shown.
     */
    private static RecyclerView ranks(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.iv_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Taps the item of the share sheet now showing that reads name. */
    private static void tapShareItem(String name) {
        // Walks from the dialog's content view into the first child twice to reach the row of
        // share items, then taps the TextView whose text matches.
        ViewGroup items = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        items = (ViewGroup) items.getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (name.contentEquals(((TextView) items.getChildAt(i)).getText())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        // Fails the test when no item in the sheet carries the name.
        throw new AssertionError("no share item " + name);
    }

    @Test
    public void loggedOutUserIsSentToLoginAndTheScreenClosesWhenCancelled() throws Exception {
        SpreadActivity cancelled = fromDiscover();
        // Logged out, the screen asks for login by starting LoginActivity for a result, and a
        // cancelled result makes it finish.
        ShadowActivity.IntentForResult login = shadowOf(cancelled).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        shadowOf(cancelled).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());

        // The earnings entry gives the ranking one row after login, which the await below expects.
        server.spread.earnings.add(new long[]{FRIEND, 500, System.currentTimeMillis()});
        SpreadActivity signedIn = fromDiscover();
        login = shadowOf(signedIn).getNextStartedActivityForResult();
        // The server session exists before the OK result arrives, so the screen's reload after
        // login runs as UID.
        Session.signIn(UID);
        shadowOf(signedIn).receiveResult(login.intent, Activity.RESULT_OK, null);
        Session.await(() -> SpreadEndpoints.code(UID).equals(text(signedIn, R.id.iv_invitation_code))
                && ranks(signedIn).getChildCount() == 1);
        // A successful load hides the retry text iv_pull.
        assertEquals(View.GONE, signedIn.findViewById(R.id.iv_pull).getVisibility());
        assertFalse(signedIn.isFinishing());
    }

    @Test
    public void showsTheServersInviteDataCopiesTheCodeAndOpensItsEntries() throws Exception {
        // Two users invited by UID make the invite count "2".
        server.spread.inviters.put(FRIEND, UID);
        server.spread.inviters.put(OTHER, UID);
        server.spread.earnings.add(new long[]{UID, 150, System.currentTimeMillis()});
        // 150 today counts toward both figures, and 200 from 40 days ago counts only in the total:
        // the 30-day figure is 1.5 and the total is 3.5.
        server.spread.earnings.add(new long[]{UID, 200, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(40)});
        Session.signIn(UID);
        SpreadActivity spread = fromDiscover();
        String code = SpreadEndpoints.code(UID);
        Session.await(() -> code.equals(text(spread, R.id.iv_invitation_code)));
        assertEquals("2", text(spread, R.id.iv_invitation_num));
        assertEquals("1.5", text(spread, R.id.iv_earn_30));
        assertEquals("3.5", text(spread, R.id.iv_earn_all));
        // BGABanner.lastData holds what the banner was last given, and the first entry's image URL
        // is the server base plus the banner path.
        HomeBannerEntity banner = (HomeBannerEntity) BGABanner.lastData.get(0);
        assertEquals(server.baseUrl() + "img/spread_banner.png", banner.getBackPageUrl());

        spread.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) spread.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // The link entry opens a share sheet. Choosing 复制链接 opens another dialog whose two texts
        // are a "链接" title and the invite URL.
        spread.findViewById(R.id.iv_link).performClick();
        tapShareItem("复制链接");
        Dialog link = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) link.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("链接", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals(server.spread.url(UID), ((TextView) root.getChildAt(1)).getText().toString());

        spread.findViewById(R.id.iv_qr).performClick();
        assertEquals(SpreadMoreQrActivity.class.getName(), shadowOf(spread).getNextStartedActivity().getComponent().getClassName());
        spread.findViewById(R.id.iv_record).performClick();
        assertEquals(SpreadRecordActivity.class.getName(), shadowOf(spread).getNextStartedActivity().getComponent().getClassName());
        // Switching to the 推广 tab first makes the "more" entry pass TYPE 1 to SpreadRankActivity.
        spread.findViewById(R.id.iv_tui).performClick();
        spread.findViewById(R.id.iv_more_pai).performClick();
        Intent more = shadowOf(spread).getNextStartedActivity();
        assertEquals(SpreadRankActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("TYPE", 0));
    }

    @Test
    public void rankingTabsShowTheirListsAndAFailedLoadRetries() throws Exception {
        // FRIEND invited two users, so FRIEND leads the 推广 tab with "2人".
        server.spread.inviters.put(UID, FRIEND);
        server.spread.inviters.put(OTHER, FRIEND);
        // OTHER's 1200 ranks above UID's 800 on the default earnings tab, shown as "12元" for the
        // first row.
        server.spread.earnings.add(new long[]{UID, 800, System.currentTimeMillis()});
        server.spread.earnings.add(new long[]{OTHER, 1200, System.currentTimeMillis()});
        Session.signIn(UID);
        SpreadActivity spread;
        // The server is stopped before the screen opens, so both loads fail. restart runs in
        // finally so later tests still reach a live server if the await fails.
        server.stop();
        try {
            spread = fromDiscover();
            View state = ((ViewGroup) spread.findViewById(R.id.iv_loading)).getChildAt(1);
            Session.await(() -> "加载失败，点击重新加载".equals(text(spread, R.id.iv_pull))
                    && "加载失败，点击重新加载".equals(((TextView) state).getText().toString()));
        } finally {
            server.restart();
        }
        ((ViewGroup) spread.findViewById(R.id.iv_loading)).getChildAt(1).performClick();
        Session.await(() -> spread.findViewById(R.id.iv_pull).getVisibility() == View.VISIBLE
                && spread.findViewById(R.id.iv_pull).isShown());
        // The ranking needs its own tap on iv_pull to reload.
        spread.findViewById(R.id.iv_pull).performClick();
        Session.await(() -> ranks(spread).getChildCount() == 2);
        RecyclerView list = ranks(spread);
        assertEquals("煤球", row(list, 0, R.id.iv_nickname));
        assertEquals("12元", row(list, 0, R.id.iv_money));
        assertEquals("然猫号:RM" + OTHER, row(list, 0, R.id.iv_person_num));
        assertEquals("小橘", row(list, 1, R.id.iv_nickname));

        spread.findViewById(R.id.iv_tui).performClick();
        // 累计推广 is the label of the invite-count ranking, and 累计赚取 that of the earnings ranking.
        assertEquals("累计推广", text(spread, R.id.iv_label));
        list = ranks(spread);
        assertEquals(1, list.getChildCount());
        assertEquals("阿花", row(list, 0, R.id.iv_nickname));
        assertEquals("2人", row(list, 0, R.id.iv_money));
        spread.findViewById(R.id.iv_zhuan).performClick();
        assertEquals("累计赚取", text(spread, R.id.iv_label));
        assertEquals(2, ranks(spread).getChildCount());
    }
}
