/*
 * Covers HomeActivity's 首页 tab against FakeServer, signed in as a fixed user. It checks the
 * to-reward badge showing the server's reward count, the PDD child rebate list and its web link,
 * and the recommended-reward list. It also checks that the activity icons open their rebate
 * screens and that the 淘宝返利 icon asks for authorisation first. setUp logs in with a fresh session,
 * and each test then adds or removes the user in taobaoAuthorized before starting the activity.
 * The helpers find a shown TextView by exact text, wait for an icon and tap it, and pop the next
 * started activity's class name; find is also used by other tests in the package.
 */
package com.solraro.ys.ran.ui.home;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solraro.server.FakeServer;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.em.RebateShopType;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.ui.home.fragment.HomeChildRebateFragment;
import com.solraro.ys.ran.ui.home.fragment.HomeChildRewardFragment;
import com.solraro.ys.ran.ui.home.fragment.HomeFirstFragment;
import com.solraro.ys.ran.ui.other.OtherWebActivity;
import com.solraro.ys.ran.ui.rebate.RebateDuoDuoActivity;
import com.solraro.ys.ran.ui.rebate.RebateJdActivity;
import com.solraro.ys.ran.ui.rebate.RebateTbActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The 首页 tab's shortcut badge, its child rebate and recommended-reward pages, its activity
 * icons and the Taobao authorisation they ask for first.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFirstFragmentTest {
    /**
     * User id for the session and for the server's taobaoAuthorized set.
     */
    private static final long UID = 20302;
    private final FakeServer server = FakeServer.shared();

    @Before
    public void setUp() {
        AppConfig.setApiDomain(server.baseUrl());
        AppUser.login(server.newSession(UID), new Gson().fromJson("{\"uid\":" + UID + "}", UserEntity.class));
    }

    /** The view under root showing exactly text, or null. */
    public static View find(View root, String text) {
        // Matches only views for which isShown is true, so text in hidden tabs or pages is
        // skipped; the search is depth-first and returns the first match.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the parent of the icon's label view, after the icon row has loaded the named icon.
     */
    private static void tapIcon(HomeActivity home, String name) throws InterruptedException {
        View tabs = home.findViewById(R.id.iv_tabs);
        // Lets pending main-looper work run before waiting for the icon.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        await(() -> find(tabs, name) != null);
        ((View) find(tabs, name).getParent()).performClick();
    }

    /**
     * Pops the next started activity from the shadow queue and returns its class name, or null
     * once the queue is empty.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void badgeChildRebatePageAndIconShowWhatTheServerHolds() throws Exception {
        // With the user authorised, the 淘宝返利 icon opens its screen directly.
        server.home.taobaoAuthorized.add(UID);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        View toReward = home.findViewById(R.id.iv_to_reward);
        // The badge under iv_to_reward must show the number of rewards on the server.
        await(() -> find(toReward, String.valueOf(server.reward.rewards.size())) != null);

        HomeChildRebateFragment pdd = null;
        RecyclerView rewards = null;
        // Looks through HomeFirstFragment's child fragments for the rebate page whose TYPE
        // argument is RebateShopType.PDD and for the reward page; == is enough because enum
        // constants are single instances.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFirstFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child.getArguments() != null && child.getArguments().get("TYPE") == RebateShopType.PDD) {
                        pdd = (HomeChildRebateFragment) child;
                    }
                    if (child instanceof HomeChildRewardFragment) {
                        rewards = child.getView().findViewById(R.id.iv_recycler);
                    }
                }
            }
        }
        // Effectively final copy so the lambda below can use it.
        RecyclerView recommended = rewards;
        await(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == server.reward.rewards.size());
        LinearLayout list = pdd.getView().findViewById(R.id.iv_list);
        // The PDD list holds two goods; the second shows its title and ¥19.8, and tapping the
        // first opens OtherWebActivity at the server's goods/PDD1 URL.
        await(() -> list.getChildCount() == 2);
        assertEquals("拼多多精选好物2", ((TextView) list.getChildAt(1).findViewById(R.id.iv_title)).getText().toString());
        assertEquals("¥19.8", ((TextView) list.getChildAt(1).findViewById(R.id.iv_desc)).getText().toString());
        list.getChildAt(0).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(OtherWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "goods/PDD1", web.getStringExtra("WEB_URL"));

        // Once authorised, the 淘宝返利 icon opens RebateTbActivity like the other icons.
        tapIcon(home, "拼多多");
        assertEquals(RebateDuoDuoActivity.class.getName(), next(home));
        tapIcon(home, "淘宝返利");
        assertEquals(RebateTbActivity.class.getName(), next(home));
    }

    @Test
    public void onlyTheTaobaoIconAsksForAuthorisation() throws Exception {
        // Moves the activities entry at index 2 to the front for this test; the finally block puts
        // it back because the server list is shared by every test.
        server.home.taobaoAuthorized.remove(UID);
        Map<String, Object> jd = server.home.activities.remove(2);
        server.home.activities.add(0, jd);
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
            tapIcon(home, "京东");
            assertEquals(RebateJdActivity.class.getName(), next(home));
            // The user is not authorised, yet the latest dialog holds no authorisation prompt, so
            // the 京东 icon skips that check.
            assertNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "淘宝授权后下单或分享商品可以获得收益哦"));
        } finally {
            server.home.activities.add(2, server.home.activities.remove(0));
        }
    }

    @Test
    public void taobaoIconAsksForAuthorisationAndRefreshesWhenItIsDone() throws Exception {
        server.home.taobaoAuthorized.remove(UID);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        // Unauthorised, the icon shows the prompt dialog; 去授权 then starts OtherWebActivity for
        // result with TYPE 1 and the server's taobao/auth URL.
        tapIcon(home, "淘宝返利");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), "淘宝授权后下单或分享商品可以获得收益哦"));
        find(dialog.getWindow().getDecorView(), "去授权").performClick();
        ShadowActivity.IntentForResult auth = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1, auth.intent.getIntExtra("TYPE", 0));
        assertEquals(server.baseUrl() + "taobao/auth", auth.intent.getStringExtra("WEB_URL"));

        // Runs the web screen with the very intent HomeActivity started.
        OtherWebActivity page = Robolectric.buildActivity(OtherWebActivity.class, auth.intent).setup().get();
        WebView web = page.findViewById(R.id.iv_web);
        // An ordinary page inside the flow is not overridden, and the page stays open.
        assertTrue(!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "taobao/step"));
        assertTrue(!page.isFinishing());
        // After the server marks the user authorised, loading the app's done URL finishes the
        // page.
        server.home.taobaoAuthorized.add(UID);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "solraro://taobao/done");
        assertTrue(page.isFinishing());

        // Handing the page's result code back to HomeActivity triggers exactly one refresh of
        // iv_refresh.
        SmartRefreshLayout refresh = home.findViewById(R.id.iv_refresh);
        int refreshes = refresh.refreshCount;
        shadowOf(home).receiveResult(auth.intent, shadowOf(page).getResultCode(), null);
        assertEquals(refreshes + 1, refresh.refreshCount);
        // Drains the started-activity queue, so next only reports what the later taps start.
        while (next(home) != null) {
            continue;
        }
        String opened = null;
        // Taps up to 50 times because the refreshed authorisation state may arrive after the first
        // taps; one of them must open RebateTbActivity.
        for (int i = 0; i < 50 && opened == null; i++) {
            tapIcon(home, "淘宝返利");
            opened = next(home);
        }
        assertEquals(RebateTbActivity.class.getName(), opened);
    }
}
