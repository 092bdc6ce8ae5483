/*
 * Robolectric tests drive the pet home screen against the shared `FakeServer`, then check the
 * server's pet and wallet records after each tap. `signIn` seeds a fresh pet for the fixed uid and
 * `fromDiscover` reaches the screen through the home's discover page. Each step taps a view and
 * polls with `await` until the screen shows the server's answer. A second, stale screen opened
 * before a claim shows that repeating the claim from an outdated page leaves the server counts as
 * they were. The static `TopFlowSDK` switches are shared by every test, so they are reset around
 * each one.
 */
package com.solraro.ys.ran.ui.pet;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static com.solraro.ys.ran.ui.pet.PetTests.crashesAfterClosing;
import static com.solraro.ys.ran.ui.pet.PetTests.dialogText;
import static com.solraro.ys.ran.ui.pet.PetTests.server;
import static com.solraro.ys.ran.ui.pet.PetTests.signIn;
import static com.solraro.ys.ran.ui.pet.PetTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.liuguilin.topflowengine.openapi.TopFlowSDK;
import com.solraro.server.PetEndpoints;
import com.solraro.server.Wallet;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.ui.home.HomeActivity;
import com.solraro.ys.ran.ui.login.LoginActivity;
import com.solraro.ys.ran.ui.profit.ProfitBrowseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The pet home from 发现: its page, claiming nests and kittens once, the login gate, and the
 * daily bonus that pays once a day after a verified reward video.
 */
@RunWith(RobolectricTestRunner.class)
public class PetHomeActivityTest {
    /**
     * Each pet test class signs in its own uid, so the users, pets and wallets they touch on the
     * shared server do not collide.
     */
    private static final long UID = 90001;

    /**
     * Runs both before and after each test, so the static video switches start at their defaults
     * and are left at them for whatever runs next.
     */
    @Before
    @After
    public void resetVideo() {
        // With `verifyReward` true and `failWith` null, a watched video reports a verified reward;
        // the bonus tests flip these to make a video unverified or failing.
        TopFlowSDK.verifyReward = true;
        TopFlowSDK.failWith = null;
    }

    /** Opens 发现 on the home screen and taps 猫宠. */
    static PetHomeActivity fromDiscover() {
        // The `PAGE_JUMP` extra set to "discover" makes the home open on 发现, where the 猫宠 entry
        // lives.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("PAGE_JUMP", "discover")).setup().get();
        home.findViewById(R.id.iv_maoz).performClick();
        // Robolectric only records the started intent, so the test builds the pet home from it
        // itself, which also keeps its extras.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PetHomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PetHomeActivity.class, next).setup().get();
    }

    /** A second pet home, left open while the first one claims (its page goes stale). */
    private static PetHomeActivity stale(String loaded, int id) throws InterruptedException {
        // Built without the home's intent, it loads the page on its own; the `await` makes sure it
        // shows the pre-claim state before the first screen changes the server.
        PetHomeActivity stale = Robolectric.buildActivity(PetHomeActivity.class).setup().get();
        await(() -> loaded.equals(text(stale, id)));
        return stale;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsThePageAndClaimsNestsAndKittensOnce() throws Exception {
        // `signIn` removes any earlier pet, so these counts apply to a fresh one: two nests and
        // three kittens waiting to be claimed.
        PetEndpoints.Pet pet = signIn(UID);
        pet.receiveCat = 2;
        pet.availableKitten = 3;
        PetHomeActivity home = fromDiscover();
        // While nests can be claimed, the nest count view shows "可领取" instead of a number.
        await(() -> "可领取".equals(text(home, R.id.iv_wo_num)));
        PetHomeActivity stale = stale("可领取", R.id.iv_wo_num);
        assertEquals("0", text(home, R.id.iv_mao_z_num));
        assertTrue(text(home, R.id.iv_pet_desc).contains("明日我有0只猫崽开始产生收益"));

        home.findViewById(R.id.iv_lignqu_wo).performClick();
        await(() -> dialogText().contains("恭喜你成功领取2个猫窝"));
        // The fresh pet already has one nest (the pay test sees "当前我有1个猫窝"), so claiming two gives
        // 1 + 2 = 3.
        assertEquals(3, pet.catNestNum);
        // `tap` also idles the main looper, so the dialog's click handler runs before the page is
        // checked again.
        tap("确定");
        await(() -> "3".equals(text(home, R.id.iv_wo_num)));

        home.findViewById(R.id.iv_wo_mao_z).performClick();
        await(() -> dialogText().contains("成功领取3猫崽"));
        tap("确定");
        await(() -> "3".equals(text(home, R.id.iv_mao_z_num)));
        assertEquals(3, pet.catNun);

        // The stale page still offers its kittens, but the server has none left: a toast appears
        // and the kitten count stays at 3.
        stale.findViewById(R.id.iv_wo_mao_z).performClick();
        await(() -> "暂无可领取的猫崽".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, pet.catNun);
    }

    @Test
    public void loggedOutUserIsSentToLoginAndTheScreenClosesWhenItIsCancelled() {
        // With no signed-in user, opening the screen starts the login screen for a result instead
        // of loading the page.
        AppUser.logout();
        ActivityController<PetHomeActivity> controller = Robolectric.buildActivity(PetHomeActivity.class).setup();
        ShadowActivity.IntentForResult login = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(65501, login.requestCode);
        // Robolectric does not deliver results by itself, so the test hands the cancelled login
        // back and expects the screen to finish.
        shadowOf(controller.get()).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void leavingDuringTheBonusCountdownCrashesNothing() throws Exception {
        signIn(UID);
        // A nonzero `collectionTime` puts the bonus into its countdown; the `finally` restores 0
        // because the server is shared with later tests.
        server.pets.collectionTime = 24;
        try {
            ActivityController<PetHomeActivity> home = Robolectric.buildActivity(PetHomeActivity.class).setup();
            await(() -> text(home.get(), R.id.iv_honbao_desc).startsWith("收益倒计时"));
            // Comparing the string form makes a failure print the crashes caught after the screen
            // was destroyed.
            assertEquals("[]", crashesAfterClosing(home).toString());
        } finally {
            server.pets.collectionTime = 0;
        }
    }

    @Test
    public void bonusPaysOnceADayAfterAVerifiedVideoOnly() throws Exception {
        PetEndpoints.Pet pet = signIn(UID);
        // With these counts the page shows a 0.60 bonus, which later adds 60 to the user wallet,
        // the same amount in hundredths.
        pet.catNun = 10;
        pet.catOrderNum = 20;
        long balance = server.wallet.balance(UID, Wallet.USER);
        PetHomeActivity home = fromDiscover();
        await(() -> "0.60".equals(text(home, R.id.iv_zuo_num)));
        // This stale page is loaded while the bonus is still unpaid, to try it again after the
        // first screen is paid.
        PetHomeActivity stale = stale("0.60", R.id.iv_zuo_num);

        // The first attempt uses an unverified video: the screen only shows a toast and the
        // balance must not change.
        TopFlowSDK.verifyReward = false;
        home.findViewById(R.id.iv_hongbao).performClick();
        await(() -> dialogText().contains("请先看完视频后自动领取"));
        tap("观看");
        // Advances the main looper's clock one second, so tasks the video flow posted with a delay
        // run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> "请看完视频后领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(balance, server.wallet.balance(UID, Wallet.USER));

        TopFlowSDK.verifyReward = true;
        home.findViewById(R.id.iv_hongbao).performClick();
        await(() -> dialogText().contains("请先看完视频后自动领取"));
        tap("观看");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> dialogText().contains("成功领取分红"));
        assertTrue(dialogText().contains("猫崽收益加成后收益为：0.6"));
        // The verified video pays exactly the shown 0.60, as 60 hundredths.
        assertEquals(balance + 60, server.wallet.balance(UID, Wallet.USER));

        // The stale page still offers the bonus, but today's has been paid, so the server refuses
        // and the balance stays at +60.
        stale.findViewById(R.id.iv_hongbao).performClick();
        await(() -> "今日暂无可领取的分红".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(balance + 60, server.wallet.balance(UID, Wallet.USER));
    }

    @Test
    public void aVideoCreditedForBrowsingDoesNotPayTheBonus() throws Exception {
        // First earns a browse credit with a verified video; the progress moving from 0/5 to 1/5
        // shows that credit was recorded.
        signIn(UID).catNun = 10;
        ProfitBrowseActivity browse = Robolectric.buildActivity(ProfitBrowseActivity.class).setup().get();
        await(() -> "0/5".equals(text(browse, R.id.iv_pro2)));
        browse.findViewById(R.id.iv_video2).performClick();
        await(() -> "1/5".equals(text(browse, R.id.iv_pro2)));
        long balance = server.wallet.balance(UID, Wallet.USER);

        PetHomeActivity home = fromDiscover();
        await(() -> "0.50".equals(text(home, R.id.iv_zuo_num)));
        // The bonus's own video then fails to load; that earlier browse credit must not stand in
        // for it, so no bonus is paid.
        TopFlowSDK.failWith = "无广告填充";
        home.findViewById(R.id.iv_hongbao).performClick();
        await(() -> dialogText().contains("请先看完视频后自动领取"));
        tap("观看");
        await(() -> "请看完视频后领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(balance, server.wallet.balance(UID, Wallet.USER));
    }
}
