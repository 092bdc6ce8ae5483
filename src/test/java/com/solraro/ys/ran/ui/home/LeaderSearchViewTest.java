/*
 * Checks HomeActivity's top bar. Its city and weather text follow the location in the static
 * AMapLocationClient.fix, and its search box opens RebateSearchActivity. Its scan icon leads
 * through ToolQrActivity to a screen picked from the entered code. The fix is saved when each test
 * instance is created and restored afterwards, because it is shared by the whole process.
 */
package com.solraro.ys.ran.ui.home;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.solraro.server.FakeServer;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.communication.AmapManger;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.ui.mark.MarkTipActivity;
import com.solraro.ys.ran.ui.rebate.RebateJdActivity;
import com.solraro.ys.ran.ui.rebate.RebateSearchActivity;
import com.solraro.ys.ran.ui.tool.ToolQrActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The 首页 top bar's weather follows the location, its search box opens the search screen and
 * a scanned code goes to its route or to the message screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderSearchViewTest {
    private final FakeServer server = FakeServer.shared();
    private final AMapLocation fix = AMapLocationClient.fix;

    @After
    public void restoreFix() {
        AMapLocationClient.fix = fix;
    }

    /**
     * Opens the scanner from the home screen, types the code into ToolQrActivity and submits it,
     * then returns the intent that the submission starts; both intents are taken from the
     * application's queue of started activities.
     */
    private static Intent scan(HomeActivity home, String code) {
        // Lets posted startup work run before the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(R.id.search_right_img).performClick();
        Intent qr = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ToolQrActivity.class.getName(), qr.getComponent().getClassName());
        ToolQrActivity screen = Robolectric.buildActivity(ToolQrActivity.class, qr).setup().get();
        ((EditText) screen.findViewById(R.id.iv_edit)).setText(code);
        screen.findViewById(R.id.iv_submit).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void weatherSearchAndScan() throws Exception {
        AppConfig.setApiDomain(server.baseUrl());
        // With a fix for area 110105, the bar is expected to show 北京市 and 晴26°C.
        AMapLocationClient.fix = new AMapLocation("110105", 39.92, 116.44, 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        TextView city = home.findViewById(R.id.leader_city);
        await(() -> "北京市".equals(city.getText().toString()));
        assertEquals("晴26°C", ((TextView) home.findViewById(R.id.leader_zhi)).getText().toString());
        // Changing the fix and restarting location updates the city to 上海市 without rebuilding the
        // activity.
        AMapLocationClient.fix = new AMapLocation("310115", 31.22, 121.54, 0);
        AmapManger.startLocation();
        await(() -> "上海市".equals(city.getText().toString()));

        home.findViewById(R.id.leader_search).performClick();
        assertEquals(RebateSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A page code naming rebate.RebateJdActivity opens that activity; plain text such as
        // 付款码123 opens MarkTipActivity with the text passed as MESSAGE.
        assertEquals(RebateJdActivity.class.getName(), scan(home, "solraro://page?what=rebate.RebateJdActivity").getComponent().getClassName());
        Intent message = scan(home, "付款码123");
        assertEquals(MarkTipActivity.class.getName(), message.getComponent().getClassName());
        assertEquals("付款码123", message.getStringExtra("MESSAGE"));
    }
}
