/*
 * Checks the discover tab's pager and the version-switch dialog. The pager's first page lists the
 * fake server's recommended rewards and opens the reward detail screen when a row is tapped. The
 * dialog is reached by long-press and stores the chosen build variant. The AppConfig build flags
 * are captured when the test instance is created and restored after each test, with the API domain
 * reset to the fake server, because the version switch changes them for the whole process.
 */
package com.solraro.ys.ran.ui.home;

import static com.solraro.ys.ran.ui.home.HomeFirstFragmentTest.find;
import static com.solraro.ys.ran.ui.relation.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.solraro.server.FakeServer;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppCacheInfo;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.network.ServiceApi;
import com.solraro.ys.ran.network.http.RetrofiHelper;
import com.solraro.ys.ran.ui.reward.RewardDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The 发现 tab's 任务动态/猫友圈 pager (任务动态 lists the recommended rewards in
 * HomeRewardBannerAdapter's rows), and the version switch on the 首页 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDiscoverVersionTest {
    private final FakeServer server = FakeServer.shared();
    /**
     * JUnit creates a new instance for each test, so these fields hold the flags as they were just
     * before that test.
     */
    private final boolean release = AppConfig.isIsRelease();
    private final boolean debug = AppConfig.isIsDebug();
    private final boolean crash = AppConfig.isIsCrash();

    @After
    public void restoreBuild() {
        AppConfig.setIsRelease(release);
        AppConfig.setIsDebug(debug);
        AppConfig.setIsCrash(crash);
        AppConfig.setApiDomain(server.baseUrl());
    }

    /**
     * Long-presses a view, taps the button with the given text in the newest dialog, and checks
     * the toast that choice leaves.
     */
    private static void choose(View pressed, String button, String toast) {
        pressed.performLongClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void discoverPagerShowsItsTwoPages() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ((ViewGroup) home.findViewById(R.id.iv_navigation)).getChildAt(1).performClick();
        // Runs 100 ms of main-looper work so the tab switch and pager layout can settle.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ViewPager pager = home.findViewById(R.id.iv_discover).findViewById(R.id.iv_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertNotNull(find(pager, "任务动态"));
        // Waits for the reward rows to load from the server before checking the 赏1.5元 text.
        await(() -> find(pager, "下载注册领红包") != null);
        assertNotNull(find(pager, "赏1.5元"));
        ((View) find(pager, "下载注册领红包").getParent()).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(RewardDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1001L, opened.getLongExtra("REWARD_DETAIL_ID", 0));
        // The second page is expected to show 猫友圈 once the looper has run.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNotNull(find(pager, "猫友圈"));
    }

    @Test
    public void versionSwitchStoresTheChoiceForTheNextStart() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        // Long-pressing the search icon and choosing 测试版本 stores variant 0; later, long-pressing
        // the parent of the 拼多多 icon and choosing 正式版 stores 1.
        choose(home.findViewById(R.id.iv_top_search), "测试版本", "切换为测试版成功请重启");
        assertEquals(0, AppCacheInfo.getVariant());
        View tabs = home.findViewById(R.id.iv_tabs);
        await(() -> find(tabs, "拼多多") != null);
        choose((View) find(tabs, "拼多多").getParent(), "正式版", "切换为正式版成功请重启");
        assertEquals(1, AppCacheInfo.getVariant());

        choose((View) find(tabs, "拼多多").getParent(), "测试版本", "切换为测试版成功请重启");
        // Re-running Application.onCreate applies the stored test variant: release turns off, and
        // the API domain stays at the fake server, which still answers the category call.
        RuntimeEnvironment.getApplication().onCreate();
        assertFalse(AppConfig.isIsRelease());
        assertEquals(server.baseUrl(), AppConfig.getApiDomain());
        assertTrue(RetrofiHelper.getRetrofit(AppConfig.getApiDomain()).create(ServiceApi.class)
                .getRewardCategory().blockingFirst().isTrue());

        // Setting a domain while release is on and then switching release off leaves the test
        // domain on port 19912, so the release flag decides the domain rather than the last value
        // set.
        AppConfig.setIsRelease(true);
        AppConfig.setApiDomain("https://h.test:8443/");
        AppConfig.setIsRelease(false);
        assertEquals("http://h.test:19912/", AppConfig.getApiDomain());
    }
}
