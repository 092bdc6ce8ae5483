/*
 * Checks that the task-wall screen opens each of its seven walls only for a signed-in user. Each
 * wall manager records its opens in a static opened list, which the test clears first because
 * static state outlives a single test. Logged out, every row is tapped: no manager records an
 * open, and exactly three login screens are started for result. Logged in as uid 30001, every row
 * is tapped again: each manager records one open carrying that id, and no login starts. The test
 * then checks the app ids and the file-provider authority the managers hold.
 */
package com.solraro.ys.ran.ui.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.duoyou.task.openapi.DyAdApi;
import com.fc.tjcpl.sdk.TJSDK;
import com.google.gson.Gson;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.ui.login.LoginActivity;
import com.toomee.mengplus.manager.TooMeeManager;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xyxcpl.sdk.XYXSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jfq.wowan.com.myapplication.PlayMeUtil;

/**
 * Each row of the task wall opens its wall through its manager with the signed-in user's id;
 * a logged-out tap is stopped by the manager, or sent to login where the manager reads the user
 * without asking.
 */
@RunWith(RobolectricTestRunner.class)
public class WallListActivityTest {
    /**
     * The seven rows tapped in order; opened() lists the seven managers' records, used only to
     * clear them and check that they are empty.
     */
    private static final int[] ROWS = {R.id.iv_duoyou, R.id.iv_juxiang, R.id.iv_taogame, R.id.iv_wowan,
            R.id.iv_xgame, R.id.iv_xianwan, R.id.iv_pceggs};

    private static List<List<?>> opened() {
        return Arrays.asList(DyAdApi.opened, TooMeeManager.opened, TJSDK.opened, PlayMeUtil.opened,
                XYXSDK.opened, XWADPage.opened, PceggsWallUtils.opened);
    }

    private static void tapAll(WallListActivity wall) {
        for (int row : ROWS) {
            wall.findViewById(row).performClick();
        }
    }

    @Test
    public void eachWallGetsTheSignedInUserAndALoggedOutTapStopsWhereItsManagerSays() {
        AppUser.logout();
        // Clears every manager's record so only this test's taps are counted.
        for (List<?> list : opened()) {
            list.clear();
        }
        WallListActivity wall = Robolectric.buildActivity(WallListActivity.class).setup().get();
        tapAll(wall);
        for (List<?> list : opened()) {
            assertTrue(list.isEmpty());
        }
        // Three of the seven logged-out taps start LoginActivity for result; the other four start
        // nothing, and the null check after the loop proves no fourth login was started.
        for (int i = 0; i < 3; i++) {
            ShadowActivity.IntentForResult login = shadowOf(wall).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        }
        assertNull(shadowOf(wall).getNextStartedActivityForResult());

        // Signs in with a user whose uid Gson parses as 30001; the walls must receive it as the
        // string "30001".
        AppUser.login("token", new Gson().fromJson("{\"uid\":30001}", UserEntity.class));
        tapAll(wall);
        List<String> user = Collections.singletonList("30001");
        assertEquals(user, DyAdApi.opened);
        assertEquals(user, TooMeeManager.opened);
        assertEquals(user, TJSDK.opened);
        assertEquals(user, PlayMeUtil.opened);
        assertEquals(user, XYXSDK.opened);
        // XWADPage records objects rather than strings, so its single open is checked through its
        // userId field.
        assertEquals(1, XWADPage.opened.size());
        assertEquals("30001", XWADPage.opened.get(0).userId);
        assertEquals(user, PceggsWallUtils.opened);
        // With a user signed in, no row falls back to the login screen.
        assertNull(shadowOf(wall).getNextStartedActivityForResult());

        assertEquals("YOUR_JUXIANG_APP_ID", TooMeeManager.appId);
        assertEquals("YOUR_TAOGAME_APP_ID", TJSDK.appId);
        assertEquals("YOUR_XGAME_APP_ID", XYXSDK.appId);
        assertEquals("com.solraro.ys.ran.fileProvider", PceggsWallUtils.provider);
    }
}
