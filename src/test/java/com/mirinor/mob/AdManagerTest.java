/*
 * Exercises the ad library's public entry points under Robolectric. FakeServer answers the config
 * requests. The vendor SDK classes TTAdSdk, GDTADManager and KsAdSDK record calls in their calls
 * lists and take their known slot ids from their slots lists. Each test places an ad position on
 * the server, starts a load, waits with await while advancing the main looper, and compares, in
 * order, the callbacks that Heard listeners wrote into the shared heard list. Setup initialises
 * AdManager for app1 and waits for the vendor inits, so every test starts with all three vendors
 * ready.
 */
package com.mirinor.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.mirinor.ad_lib.AdManagerHolder;
import com.mirinor.ad_lib.net.ConfigLoader;
import com.mirinor.mob.bean.Ad;
import com.mirinor.mob.bean.NativeShowRequest;
import com.mirinor.mob.h5.BaseWebActivity;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.managers.GDTADManager;
import com.solraro.server.FakeServer;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.ui.other.OtherGamePlayActivity;
import com.solraro.ys.ran.widget.BannerWrapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import mobi.oneway.export.timer.SdkManager;
import mobi.oneway.export.timer.TimeoutThread;

import static com.solraro.server.AdConfigEndpoints.source;

/**
 * The ad library as the app calls it, against the ad-config stand-in and the vendor
 * stand-ins (ByteDance "tt_*", GDT "gdt_*", Kuaishou 5001/5002 are the slots the app owns). A
 * plain Application hosts them, so the app's own start-up stays out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {
    private final FakeServer server = FakeServer.shared();
    /**
     * JUnit makes a new test instance per test method, so this list starts empty in each test and
     * exact-order checks are not disturbed by other tests.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void initAgainstStandIns() throws Exception {
        ConfigLoader.setBaseUrl(server.baseUrl());
        // Vendor keys 1, 2 and 5 map to each vendor's app id; the tests pass the same numbers as
        // the first argument of source.
        Map<String, String> ids = new HashMap<>();
        ids.put("1", "tt-app");
        ids.put("2", "gdt-app");
        ids.put("5", "ks-app");
        server.ads.apps.put("app1", ids);
        TTAdSdk.slots.addAll(Arrays.asList("tt_splash", "tt_reward", "tt_feed"));
        GDTADManager.slots.addAll(Arrays.asList("gdt_reward", "gdt_inter", "gdt_banner", "gdt_native"));
        KsAdSDK.slots.addAll(Arrays.asList(5001L, 5002L));
        // The calls lists are cleared, but the slots lists are only added to; adding the same ids
        // again in each test leaves their membership unchanged.
        TTAdSdk.calls.clear();
        GDTADManager.calls.clear();
        KsAdSDK.calls.clear();
        AdManager.init(RuntimeEnvironment.getApplication(), "app1");
        // Only the KsAdSDK init is awaited; the assert then checks that the other two had also
        // initialised by that point.
        await(() -> KsAdSDK.calls.contains("init ks-app"));
        assertTrue(TTAdSdk.calls.contains("init tt-app") && GDTADManager.calls.contains("initWith gdt-app"));
        // A real, fully set-up Activity hosts the ads, and container becomes its content, so
        // splash and feed views attach to a live window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, sleeping 20 ms of real time and advancing the paused main looper
        // by 50 ms each round. It gives up after about 4 s of real time and 10 s of looper time
        // without failing, and the asserts that follow then report the miss.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Sets the sources the server returns for position id; put replaces any earlier entry for that
     * id.
     */
    private void position(String id, Map<String, Object>... sources) {
        server.ads.positions.put(id, Arrays.asList(sources));
    }

    /** Hears every kind of ad callback and writes it down, after its tag. */
    private class Heard implements AdManager.ISplashAdLoadListener, AdManager.IRewardVideoAdLoadListener, AdManager.IInteractionAdLoadListener,
            AdManager.IFeedAdLoadListener, AdManager.IDrawFeedAdLoadListener, AdManager.INativeAdLoadListener, AdManager.INativeAdShowListener {
        final String tag;
        /**
         * Keeps the ad objects handed to the cached and loaded callbacks, so a test can show them
         * later.
         */
        final List<Object> ads = new ArrayList<>();

        Heard(String tag) {
            this.tag = tag;
        }

        private void add(String what) {
            heard.add(tag + what);
        }

        public void onAdFail(String msg) {
            add("fail " + msg);
        }

        public void onAdExposure() {
            add("exposure");
        }

        /**
         * Both exposure overloads and both click spellings record the same word, so the expected
         * lists don't depend on which interface method the library calls.
         */
        public void onAdExposure(String requestId) {
            add("exposure");
        }

        public void onAdClicked() {
            add("click");
        }

        public void onAdClick() {
            add("click");
        }

        public void onAdDismiss() {
            add("dismiss");
        }

        public void onAdClose() {
            add("close");
        }

        public void onRewardVerify() {
            add("verify");
        }

        public void onRewardVideoCached(Ad ad) {
            ads.add(ad);
            add("cached");
        }

        public void onAdLoaded(List<NativeUnifiedADData> list) {
            ads.addAll(list);
            add("loaded");
        }

        /**
         * Tick and video-progress callbacks record nothing, so they never appear in the lists that
         * tests compare exactly.
         */
        public void onADTick(long millisUntilFinished) {
        }

        public void onVideoReady() {
        }

        public void onVideoComplete() {
        }
    }

    @Test
    public void splashIsShownThenDismissedAndTheWatchdogStaysQuiet() throws Exception {
        position("splash1", source(1, "tt_splash", 1, 0, 0));
        AdManager.loadSplashAd("splash1", "", "", activity, container, new Heard(""));
        await(() -> heard.contains("exposure"));
        assertEquals(1, container.getChildCount());
        // Advances the looper 13 s past the exposure so that any pending splash timer would fire.
        // The list must still end with one dismiss and no failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(Arrays.asList("exposure", "dismiss"), heard);
    }

    @Test
    public void splashFailsOnceAndALaterLoadLeavesAShownOneAlone() throws Exception {
        position("splash1", source(1, "tt_splash", 1, 0, 0));
        AdManager.loadSplashAd("splash1", "", "", activity, container, new Heard("1 "));
        await(() -> heard.contains("1 exposure"));
        // An unknown position fails with 广告位不存在 while the first splash is still showing. The
        // expected list shows that the first splash is dismissed later on its own, unaffected by
        // the failure.
        AdManager.loadSplashAd("nowhere", "", "", activity, container, new Heard("2 "));
        await(() -> heard.contains("2 fail 广告位不存在"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(Arrays.asList("1 exposure", "2 fail 广告位不存在", "1 dismiss"), heard);
    }

    @Test
    public void rewardVideoPlaysVerifiesClosesAndReportsTheUser() throws Exception {
        position("video1", source(1, "tt_reward", 1, 0, 0));
        AdManager.loadPlayRewardVideoAd("video1", "", "", "u7", "x7", AdManager.Orientation.VIDEO_VERTICAL, activity, new Heard(""));
        await(() -> heard.contains("close"));
        assertEquals(Arrays.asList("exposure", "verify", "close"), heard);
        assertTrue(TTAdSdk.calls.contains("showRewardVideoAd tt_reward"));
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, set for VIDEO_VERTICAL; the cached test
        // expects 0, landscape, for VIDEO_HORIZONTAL.
        assertEquals(1, activity.getRequestedOrientation());
        // The report reaches the server after the callbacks, so the test waits for a reward report
        // before checking that the u7 and x7 passed in arrive as userId and extra.
        await(() -> server.ads.reports.stream().anyMatch(r -> "reward".equals(r.get("type"))));
        assertTrue(server.ads.reports.stream().anyMatch(r -> "u7".equals(r.get("userId")) && "x7".equals(r.get("extra"))));
    }

    @Test
    public void cachedRewardVideoIsShownLater() throws Exception {
        position("video2", source(2, "gdt_reward", 1, 0, 0));
        Heard listener = new Heard("");
        // With false as the first argument, this load only caches. The ad comes back through
        // onRewardVideoCached and plays later through showAd.
        AdManagerHolder.loadRewardVideoAd(false, "video2", "", "", "u7", "x7", AdManager.Orientation.VIDEO_HORIZONTAL, activity, listener);
        await(() -> heard.contains("cached"));
        assertEquals(Arrays.asList("cached"), heard);
        Ad ad = (Ad) listener.ads.get(0);
        assertTrue(ad.ad instanceof RewardVideoAD);
        AdManagerHolder.showAd(activity, ad);
        await(() -> heard.contains("close"));
        assertEquals(Arrays.asList("cached", "exposure", "verify", "close"), heard);
        assertEquals(0, activity.getRequestedOrientation());
    }

    @Test
    public void failingVendorHandsOnToTheNextSource() throws Exception {
        // The first source names a slot that GDTADManager does not list, so its load fails. The
        // expected callbacks contain no failure, because the library moves on to the 5001 source
        // and the app hears only that success.
        position("video3", source(2, "gdt_gone", 3, 0, 0), source(5, "5001", 1, 0, 0));
        AdManager.loadPlayRewardVideoAd("video3", "", "", "u7", "x7", AdManager.Orientation.VIDEO_VERTICAL, activity, new Heard(""));
        await(() -> heard.contains("close"));
        assertTrue(GDTADManager.calls.contains("loadAD gdt_gone"));
        assertTrue(KsAdSDK.calls.contains("show 5001"));
        assertEquals(Arrays.asList("exposure", "verify", "close"), heard);
    }

    @Test
    public void exhaustedQuotaOrUnknownPositionFailsWithItsMessage() throws Exception {
        // With this source, a first request plays through to close and a second is refused with
        // 超过请求次数, while the other positions in this class use 0 in the last two places.
        position("video4", source(1, "tt_reward", 1, 1, 3600));
        AdManager.loadPlayRewardVideoAd("video4", "", "", "u7", "x7", AdManager.Orientation.VIDEO_VERTICAL, activity, new Heard("1 "));
        await(() -> heard.contains("1 close"));
        AdManager.loadPlayRewardVideoAd("video4", "", "", "u7", "x7", AdManager.Orientation.VIDEO_VERTICAL, activity, new Heard("2 "));
        // The first play adds three lines (exposure, verify, close) and each later load adds one,
        // so subList(3, 5) holds just the two failures.
        await(() -> heard.size() > 3);
        AdManager.loadPlayRewardVideoAd("nowhere", "", "", "u7", "x7", AdManager.Orientation.VIDEO_VERTICAL, activity, new Heard("3 "));
        await(() -> heard.size() > 4);
        assertEquals(Arrays.asList("2 fail 超过请求次数，请一段时间后再试", "3 fail 广告位不存在"), heard.subList(3, 5));
    }

    @Test
    public void interstitialShowsAndALaterFailureStillReachesTheApp() throws Exception {
        position("inter1", source(2, "gdt_inter", 1, 0, 0));
        position("inter2", source(2, "gdt_gone", 1, 0, 0));
        AdManagerHolder.loadInteractionAd("inter1", "", "", 0, activity, new Heard(""));
        await(() -> heard.contains("dismiss"));
        AdManagerHolder.loadInteractionAd("inter2", "", "", 0, activity, new Heard(""));
        await(() -> heard.size() > 2);
        // The second position's failure reaches the new listener with the vendor's code, message
        // and slot. The earlier interstitial adds nothing after its dismiss.
        assertEquals(Arrays.asList("exposure", "dismiss", "fail 5004:没有广告:gdt_gone"), heard);
    }

    @Test
    public void feedDrawAndNativeAdsCallBack() throws Exception {
        position("feed1", source(1, "tt_feed", 1, 0, 0));
        position("draw1", source(5, "5002", 1, 0, 0));
        position("native1", source(2, "gdt_native", 1, 0, 0));
        FrameLayout feedBox = new FrameLayout(activity);
        FrameLayout drawBox = new FrameLayout(activity);
        container.addView(feedBox);
        container.addView(drawBox);
        AdManagerHolder.loadFeedAd("feed1", "", "", 0, activity, feedBox, new Heard("feed "));
        AdManagerHolder.loadDrawFeedAd("draw1", "", "", 300, activity, drawBox, new Heard("draw "));
        Heard nativeAd = new Heard("native ");
        AdManagerHolder.loadNativeAd("native1", "", "", 0, activity, nativeAd);
        // The three loads run at the same time, so only membership is awaited and their order in
        // heard is not asserted.
        await(() -> heard.containsAll(Arrays.asList("feed exposure", "draw exposure", "native loaded")));
        NativeAdContainer adView = new NativeAdContainer(activity);
        ImageView image = new ImageView(activity);
        adView.addView(image);
        container.addView(adView);
        // The native ad shows only once showNativeAd binds it into a NativeAdContainer; the
        // performClick on image that follows then counts as an ad click.
        AdManagerHolder.showNativeAd(activity, (NativeUnifiedADData) nativeAd.ads.get(0), new NativeShowRequest(), adView, image, new MediaView(activity), false, nativeAd);
        await(() -> heard.contains("native exposure"));
        image.performClick();
        // subList starts at 3 to skip the three load-phase lines, whatever order they arrived in.
        assertEquals(Arrays.asList("native exposure", "native click"), heard.subList(3, heard.size()));
    }

    @Test
    public void bannerWrapViewShowsTheBanner() throws Exception {
        // BannerWrapView loads this position by itself once it is placed in the content, so the
        // test only attaches it.
        position("YOUR_QUWEI_BANNER_ID", source(2, "gdt_banner", 1, 0, 0));
        BannerWrapView banner = new BannerWrapView(activity);
        activity.setContentView(banner);
        await(() -> GDTADManager.calls.contains("show gdt_banner"));
        assertTrue(banner.getChildAt(0) instanceof UnifiedBannerView);

        // Detaching the banner and attaching it again must show a new banner; clearing calls first
        // makes the second await see only the new show.
        activity.setContentView(new FrameLayout(activity));
        GDTADManager.calls.clear();
        activity.setContentView(banner);
        await(() -> GDTADManager.calls.contains("show gdt_banner"));
        assertTrue(banner.getChildAt(0) instanceof UnifiedBannerView);
    }

    @Test
    public void gameBridgeRewardVideoCallsThePageBack() throws Exception {
        position("YOUR_QUWEI_VIDEO_ID", source(1, "tt_reward", 1, 0, 0));
        // The user is logged in only while the activity is created, and the asserted url shows uid
        // 77 was taken into the page address at that time.
        AppUser.login("s", new Gson().fromJson("{\"uid\":77}", UserEntity.class));
        ActivityController<OtherGamePlayActivity> screen = Robolectric.buildActivity(OtherGamePlayActivity.class).setup();
        AppUser.logout();
        OtherGamePlayActivity game = screen.get();
        WebView webView = game.webView;
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url.contains("&appUserId=77&") && url.endsWith("&gameAppId=9"));
        ((BaseWebActivity.IadBridge) shadowOf(webView).getJavascriptInterface("jriad")).showRewardVideoAd("{\"placeId\":3}");
        await(() -> TTAdSdk.calls.contains("showRewardVideoAd tt_reward"));
        shadowOf(Looper.getMainLooper()).idle();
        // The page is answered by evaluating showRewardVideoAdCallBack, with placeId echoed and
        // both status and errorCode 0.
        assertEquals("javascript:showRewardVideoAdCallBack({\"placeId\":3,\"status\":0,\"errorCode\":0})", shadowOf(webView).getLastEvaluatedJavascript());

        // After the activity is destroyed, a callback from a background thread must not throw; the
        // test passes if join and the final idle return normally.
        screen.pause().stop().destroy();
        Thread late = new Thread(() -> game.showRewardVideoAdCallBack(3, 0, 0));
        late.start();
        late.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void timeoutThreadFiresUnlessTheSdkIsReady() throws Exception {
        List<String> fired = new ArrayList<>();
        // With the SDK ready, the first thread's action never runs; with it not ready, the second
        // fires after its 30 wait, so only "timeout" is recorded. Each join is capped at 1000 ms.
        SdkManager.getInstance().setReady(true);
        TimeoutThread ready = new TimeoutThread(() -> fired.add("ready"), 30);
        ready.start();
        ready.join(1000);
        SdkManager.getInstance().setReady(false);
        TimeoutThread waiting = new TimeoutThread(() -> fired.add("timeout"), 30);
        waiting.start();
        waiting.join(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("timeout"), fired);
    }
}
