/*
 * Tests open 浏览赚钱 with a signed-in user on the shared `FakeServer` and watch its two video tasks.
 * The `iv_video2` task plays a TopFlow video, and the server credits it only when the reward is
 * verified. The `iv_video3` task plays a rewarded ad through `AdManager` and `TTAdSdk`, set up per
 * test. Each credit moves that task's progress text and is counted on the server under "uid:task".
 */
package com.solraro.ys.ran.ui.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.liuguilin.topflowengine.openapi.TopFlowSDK;
import com.mirinor.mob.AdManager;
import com.solraro.server.AdConfigEndpoints;
import com.solraro.server.FakeServer;
import com.solraro.server.RewardEndpoints;
import com.solraro.server.Wallet;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.ui.relation.Session;
import com.solraro.ys.ran.utils.PageUtils;
import com.solraro.ys.ran.widget.dialog.VideoAccountDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * 浏览赚钱 opened by its route shows the watch-to-earn progress; a verified TopFlow video is
 * credited once, an unverified or failed one is not.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfitBrowseActivityTest {
    /**
     * Own uid, so these credits and balances stay apart from other tests on the shared server.
     */
    private static final long UID = 40005;
    private final FakeServer server = FakeServer.shared();

    @Before
    public void setUp() {
        // Clears the record of played videos and the server's credit counts, so both tests start
        // counting from zero.
        AppConfig.setApiDomain(server.baseUrl());
        TopFlowSDK.rewardVideos.clear();
        server.reward.videoCredits.clear();
        Map<String, Object> user = new HashMap<>();
        user.put("uid", UID);
        server.user.users.put(UID, user);
        AppUser.login(server.newSession(UID), new Gson().fromJson("{\"uid\":" + UID + "}", UserEntity.class));
    }

    @After
    public void tearDown() {
        // Restores the static video switches, which the first test changes.
        TopFlowSDK.verifyReward = true;
        TopFlowSDK.failWith = null;
    }

    /**
     * Polls up to 250 times, sleeping 20 ms and advancing the main looper 50 ms each round: about
     * 5 s of real time and 12.5 s of looper time. The final assert fails the test if the condition
     * never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Runs a fixed 25 rounds, about half a second, for steps where the test checks that nothing
     * changed and has no condition to wait on.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aVerifiedVideoIsCreditedOnceAndAnUnverifiedOneNot() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The route link passes `arg1=2` along to the started screen.
        assertTrue(PageUtils.toPage("solraro://page?what=profit.ProfitBrowseActivity&arg1=2", host));
        Intent route = shadowOf(host).getNextStartedActivity();
        ProfitBrowseActivity activity = Robolectric.buildActivity(ProfitBrowseActivity.class, route).setup().get();
        TextView progress = activity.findViewById(R.id.iv_pro2);
        await(() -> "0/5".equals(progress.getText().toString()));
        assertEquals("0/5", ((TextView) activity.findViewById(R.id.iv_pro3)).getText().toString());
        assertEquals("去逛逛", ((TextView) activity.findViewById(R.id.iv_weal_num)).getText().toString());
        long before = server.wallet.balance(UID, Wallet.USER);

        activity.findViewById(R.id.iv_video2).performClick();
        // Uses `Session.await` here rather than the class's own poller.
        Session.await(() -> "1/5".equals(progress.getText().toString()));
        // Advances the looper one second, so the delayed credit dialog appears.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog credit = ShadowDialog.getLatestDialog();
        assertTrue(credit instanceof VideoAccountDialog && credit.isShowing());
        assertNotNull(Session.find(credit.getWindow().getDecorView(), "观看成功，获得0.05元"));
        // Each played video is recorded with the user's uid as its first element.
        assertEquals(String.valueOf(UID), TopFlowSDK.rewardVideos.get(0)[0]);
        // The key "40005:3" counts credits for this task; the other task counts under ":4".
        assertEquals(1, (int) server.reward.videoCredits.get(UID + ":3"));
        // The balance grows by exactly one `VIDEO_AMOUNT`.
        assertEquals(before + RewardEndpoints.VIDEO_AMOUNT, server.wallet.balance(UID, Wallet.USER));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_zhe).getVisibility());

        // Two more attempts follow: first an unverified video, then a failing one with
        // verification switched back on.
        TopFlowSDK.verifyReward = false;
        activity.findViewById(R.id.iv_video2).performClick();
        TopFlowSDK.verifyReward = true;
        TopFlowSDK.failWith = "无广告填充";
        activity.findViewById(R.id.iv_video2).performClick();
        settle();
        // All three attempts reach the SDK record, including the failing one.
        assertEquals(3, TopFlowSDK.rewardVideos.size());
        // Neither later attempt moves the progress, the credit count or the balance.
        assertEquals("1/5", progress.getText().toString());
        assertEquals(1, (int) server.reward.videoCredits.get(UID + ":3"));
        assertEquals(before + RewardEndpoints.VIDEO_AMOUNT, server.wallet.balance(UID, Wallet.USER));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_zhe).getVisibility());
    }

    @Test
    public void theQuWeiVideoIsCreditedOnItsVerify() throws Exception {
        // Maps app "app11" to the TT app id and registers its reward slot, so `AdManager.init` can
        // start the SDK; the `await` waits for that init call.
        server.ads.apps.put("app11", Collections.singletonMap("1", "tt-app11"));
        TTAdSdk.slots.add("tt_reward11");
        AdManager.init(RuntimeEnvironment.getApplication(), "app11");
        await(() -> TTAdSdk.calls.contains("init tt-app11"));
        // Points the QuWei video position at a single source on the `tt_reward11` slot.
        server.ads.positions.put("YOUR_QUWEI_VIDEO_ID", Collections.singletonList(AdConfigEndpoints.source(1, "tt_reward11", 1, 0, 0)));
        ProfitBrowseActivity activity = Robolectric.buildActivity(ProfitBrowseActivity.class).setup().get();
        TextView progress = activity.findViewById(R.id.iv_pro3);
        await(() -> "0/5".equals(progress.getText().toString()));
        activity.findViewById(R.id.iv_video3).performClick();
        await(() -> "1/5".equals(progress.getText().toString()));
        assertTrue(TTAdSdk.calls.contains("showRewardVideoAd tt_reward11"));
        // The credit is counted under ":4" for this task.
        assertEquals(1, (int) server.reward.videoCredits.get(UID + ":4"));
        // The TopFlow task's progress is left at 0/5.
        assertEquals("0/5", ((TextView) activity.findViewById(R.id.iv_pro2)).getText().toString());
    }
}
