/*
 * Opens HomeActivity on the discover tab as a signed-in user and clicks each entry view in turn.
 * For each one it checks the activity class started, its WEB_URL extra, and that the target
 * activity, built from that intent, does not finish itself. Each row of entries holds a view id,
 * the expected class and the expected URL, with null where no URL is passed.
 */
package com.solraro.ys.ran.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.solraro.server.FakeServer;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.ui.applet.AppletRoomsActivity;
import com.solraro.ys.ran.ui.applet.AppletWebActivity;
import com.solraro.ys.ran.ui.other.OtherWebActivity;
import com.solraro.ys.ran.ui.pet.PetHomeActivity;
import com.solraro.ys.ran.ui.pet.PetTokenActivity;
import com.solraro.ys.ran.ui.relation.RelationNearActivity;
import com.solraro.ys.ran.ui.spread.SpreadActivity;
import com.solraro.ys.ran.ui.wall.WallListActivity;
import com.solraro.ys.ran.ui.weal.WealListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each of the 发现 tab's ten entries opens its screen or page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFxFragmentTest {
    private final FakeServer server = FakeServer.shared();

    @Test
    public void eachEntryOpensItsTarget() {
        AppConfig.setApiDomain(server.baseUrl());
        AppUser.login(server.newSession(20303), new Gson().fromJson("{\"uid\":20303}", UserEntity.class));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("PAGE_JUMP", "discover")).setup().get();
        // The last URL is the fake server's base with its port replaced by 19999 and
        // amuse/index.html appended, so the applet page is expected on another port of the same
        // host.
        Object[][] entries = {
                {R.id.iv_yonhu, WallListActivity.class, null},
                {R.id.iv_quan, WealListActivity.class, null},
                {R.id.iv_maoz, PetHomeActivity.class, null},
                {R.id.iv_yao, SpreadActivity.class, null},
                {R.id.iv_near, RelationNearActivity.class, null},
                {R.id.iv_huodong, AppletRoomsActivity.class, null},
                {R.id.iv_ling, PetTokenActivity.class, null},
                {R.id.iv_x_quan, OtherWebActivity.class, "http://board.example"},
                {R.id.iv_guan, OtherWebActivity.class, "http://news.example"},
                {R.id.iv_amuse, AppletWebActivity.class, server.baseUrl().replaceFirst(":\\d+/", ":19999/") + "amuse/index.html"},
        };
        for (Object[] entry : entries) {
            // Reads the started intent right after each click, so each entry is checked only
            // against its own launch.
            home.findViewById((int) entry[0]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            // A null expectation means the intent carries no WEB_URL extra.
            assertEquals(entry[2], intent.getStringExtra("WEB_URL"));
            // Builds the target screen with the received intent to check that it accepts these
            // extras and stays open.
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) entry[1], intent).setup().get();
            assertFalse(screen.isFinishing());
        }
    }
}
