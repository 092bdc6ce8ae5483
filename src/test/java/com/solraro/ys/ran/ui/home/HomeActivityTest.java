/*
 * Drives HomeActivity under Robolectric against the shared FakeServer. It checks that the bottom
 * bar gates tabs on sign-in and that the PAGE_JUMP extra picks the starting tab. It also covers
 * the startup preload of categories and profile with its retry timing, the IM tab's unread badge,
 * HomeModel-driven fragment swaps, a clipboard reward command and back handling. setUp points the
 * API domain at the fake server and logs out before each test, so every case starts as a guest
 * until signIn runs. Assertions read the bar's selected position and the one unhidden fragment in
 * the container to tell which tab is shown.
 */
package com.solraro.ys.ran.ui.home;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.solraro.server.FakeServer;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppCacheInfo;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.navigation.BottomNavigationView;
import com.solraro.ys.ran.database.PushUserTable;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.ui.home.fragment.HomeCatFragment;
import com.solraro.ys.ran.ui.home.fragment.HomeFirstFragment;
import com.solraro.ys.ran.ui.home.fragment.HomeImFragment;
import com.solraro.ys.ran.ui.home.fragment.HomeManorFragment;
import com.solraro.ys.ran.ui.home.fragment.HomePetFragment;
import com.solraro.ys.ran.ui.home.fragment.HomeShopFragment;
import com.solraro.ys.ran.ui.home.model.HomeModel;
import com.solraro.ys.ran.ui.login.LoginActivity;
import com.solraro.ys.ran.ui.reward.RewardDetailActivity;
import com.solraro.ys.ran.utils.MyUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The home shell's tab gate, PAGE_JUMP, config preload with retry, IM badge, tab swap, back.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * User id used for the fake server's user entry, the login session and the PushUserTable rows;
     * the badge test uses UID + 1 as a second user whose rows must not count.
     */
    private static final long UID = 20001;
    /**
     * One FakeServer for the whole process, so users and call counters changed by one test are
     * still there in later ones.
     */
    private final FakeServer server = FakeServer.shared();

    @Before
    public void setUp() {
        // Set before each test because other tests in the package change the API domain.
        AppConfig.setApiDomain(server.baseUrl());
        // Each test starts logged out, so tabs that need a session open the login screen.
        AppUser.logout();
    }

    @After
    public void tearDown() {
        // Removes the computation-scheduler override installed by the preload test so later tests
        // run with the normal Rx schedulers.
        RxJavaPlugins.reset();
    }

    /**
     * Adds the user to the fake server first, so profile requests made with the new session find a
     * record, then logs in locally with an entity holding only the uid.
     */
    private void signIn() {
        Map<String, Object> user = new HashMap<>();
        user.put("uid", UID);
        user.put("nickName", "小橘");
        server.user.users.put(UID, user);
        AppUser.login(server.newSession(UID), new Gson().fromJson("{\"uid\":" + UID + "}", UserEntity.class));
    }


    /**
     * Runs HomeActivity through create, start and resume; open returns the activity, while
     * controller keeps the ActivityController so a test can deliver onNewIntent later.
     */
    private static HomeActivity open(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static ActivityController<HomeActivity> controller(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    private static BottomNavigationView bar(HomeActivity home) {
        return home.findViewById(R.id.iv_navigation);
    }

    /**
     * Returns the first fragment attached to the main container that is not hidden, or null if
     * there is none; hidden fragments that are still attached are skipped.
     */
    private static Fragment visible(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getId() == R.id.iv_container) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void loggedOutTabGoesToLoginAndOpensAfterResultOk() {
        HomeActivity home = open(new Intent());
        assertTrue(visible(home) instanceof HomeFirstFragment);
        // Lets posted startup work on the main looper run for one second before the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Child 3 is the tab that later shows HomeImFragment; as a guest the tap starts
        // LoginActivity for result with request code 103 and leaves the selection at 0.
        bar(home).getChildAt(3).performClick();
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(103, login.requestCode);
        assertEquals(0, bar(home).getSelectPos());

        // Tab 1 opens for a guest, so the gate applies per tab rather than to the whole bar.
        bar(home).getChildAt(1).performClick();
        assertEquals(1, bar(home).getSelectPos());

        // The user logs in before RESULT_OK for request 103 arrives; the activity then selects tab
        // 3, which asked for login, not tab 1, which was selected last.
        signIn();
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(3, bar(home).getSelectPos());
        assertTrue(visible(home) instanceof HomeImFragment);
    }

    @Test
    public void pageJumpOpensItsTabOrAsksForLogin() {
        // For a guest, PAGE_JUMP pet asks for login with request code 102 rather than 103, and tab
        // 0 stays selected.
        HomeActivity guest = open(new Intent().putExtra("PAGE_JUMP", "pet"));
        assertEquals(102, shadowOf(guest).getNextStartedActivityForResult().requestCode);
        assertEquals(0, bar(guest).getSelectPos());

        signIn();
        // Signed in, the same extra selects tab 2 showing HomeManorFragment; newIntent with
        // discover then moves the running activity to tab 1.
        ActivityController<HomeActivity> controller = controller(new Intent().putExtra("PAGE_JUMP", "pet"));
        assertEquals(2, bar(controller.get()).getSelectPos());
        assertTrue(visible(controller.get()) instanceof HomeManorFragment);
        controller.newIntent(new Intent().putExtra("PAGE_JUMP", "discover"));
        assertEquals(1, bar(controller.get()).getSelectPos());
    }

    @Test
    public void preloadRetriesUntilBothCallsSucceed() throws Exception {
        // Hands Rx computation work, such as retry delays, to a TestScheduler, so retries only
        // fire when the test advances virtual time.
        TestScheduler timer = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
        signIn();
        // Renames the user on the server, so a profile load that succeeds shows up locally as 大橘.
        server.user.users.get(UID).put("nickName", "大橘");
        UserEntity local = AppUser.getUserEntity();
        // Keeps the local entity but swaps in a token that newSession never issued, so the profile
        // request fails.
        AppUser.login("expired", local);
        int calls = server.home.categoryCalls;
        HomeActivity home = open(new Intent());
        // The category list is still cached in app_cache under task_category, and categoryCalls
        // rises by exactly one.
        await(() -> home.getSharedPreferences("app_cache", 0).getString("task_category", "").contains("下载APP"));
        assertEquals(calls + 1, server.home.categoryCalls);
        // The failed profile load leaves the local nickname null.
        assertNull(AppUser.getUserEntity().getNickName());

        AppUser.login(server.newSession(UID), local);
        // With a valid session in place, each poll advances virtual time by 10 seconds so a
        // pending retry can fire, until the nickname 大橘 arrives.
        await(() -> {
            timer.advanceTimeBy(10, TimeUnit.SECONDS);
            return "大橘".equals(AppUser.getUserEntity().getNickName());
        });
        // The category counter is still only one above its start, so the retries repeat just the
        // profile call that failed.
        assertEquals(calls + 1, server.home.categoryCalls);
    }

    @Test
    public void imBadgeCountsUnreadPushesOfTheUser() {
        signIn();
        // The test expects badge 5, the sum of the last values 2 and 3 of UID's two rows; the 9
        // stored for UID + 1 is left out.
        new PushUserTable(UID, 1, 2).save();
        new PushUserTable(UID, 2, 3).save();
        new PushUserTable(UID + 1, 3, 9).save();
        HomeActivity home = open(new Intent());
        assertEquals("5", badge(bar(home).getChildAt(3)));
        // Tab 2 carries no numeric badge.
        assertNull(badge(bar(home).getChildAt(2)));
    }

    /**
     * Searches an item's views depth-first for the first visible TextView whose text is digits,
     * optionally followed by '+' (such as 5 or 99+), and returns null otherwise, so tab labels are
     * ignored.
     */
    private static String badge(View item) {
        if (item instanceof TextView) {
            CharSequence text = ((TextView) item).getText();
            return item.getVisibility() == View.VISIBLE && text.toString().matches("\\d+\\+?") ? text.toString() : null;
        }
        if (item instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) item).getChildCount(); i++) {
                String found = badge(((ViewGroup) item).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void homeModelSwapsTabs() {
        signIn();
        HomeActivity home = open(new Intent().putExtra("PAGE_JUMP", "pet"));
        // Uses the activity as the ViewModelStoreOwner, so this is the same HomeModel instance
        // whose observers HomeActivity registered.
        HomeModel model = new ViewModelProvider(home).get(HomeModel.class);
        // Value 2 puts HomeCatFragment on the pet tab and stores navigation pet 1; value 1 brings
        // back HomePetFragment and stores 0.
        model.getCatPetData().setValue(2);
        assertTrue(visible(home) instanceof HomeCatFragment);
        assertEquals(1, AppCacheInfo.getNavigationPet());
        model.getCatPetData().setValue(1);
        assertTrue(visible(home) instanceof HomePetFragment);
        assertEquals(0, AppCacheInfo.getNavigationPet());
        // A new activity opened with PAGE_JUMP pet reads the stored 0 and starts on
        // HomePetFragment.
        assertTrue(visible(open(new Intent().putExtra("PAGE_JUMP", "pet"))) instanceof HomePetFragment);
        // keShop value 1 makes tab 4 show HomeShopFragment and stores navigation my as 1.
        model.getKeShopLiveData().setValue(1);
        bar(home).getChildAt(4).performClick();
        assertTrue(visible(home) instanceof HomeShopFragment);
        assertEquals(1, AppCacheInfo.getNavigationMy());
    }

    @Test
    public void aCopiedRewardCommandOpensItsReward() {
        // Puts the command of reward 1001 on the clipboard before launch, so the home screen finds
        // it when it starts.
        MyUtil.copy((String) server.reward.rewards.get(1001L).get("command"));
        HomeActivity home = open(new Intent());
        Intent next;
        // Skips any other activities started at launch until RewardDetailActivity shows up; if
        // none is started, the null intent makes the test fail.
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (!RewardDetailActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(1001L, next.getLongExtra("REWARD_DETAIL_ID", 0));
    }

    @Test
    public void backMovesTaskBack() {
        HomeActivity home = open(new Intent());
        // Back on the home screen sends the task to the background.
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }
}
