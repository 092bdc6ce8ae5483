/*
 * Starts screens from a plain caller activity and reads the intent recorded on that caller's
 * shadow. The test then builds the target activity from that intent and checks its title and the
 * URL its WebView last loaded. The second test swaps the API domain only while the H5 game is
 * opened. It restores the domain in finally, so the web-profit step and later tests see the
 * earlier value.
 */
package com.solraro.ys.ran.em;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.ui.applet.AppletWebActivity;
import com.solraro.ys.ran.ui.other.OtherWebActivity;
import com.solraro.ys.ran.widget.PageBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An AppH5 page opens the H5 screen, which shows its title and loads its page from the API
 * host; a web profit opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppH5Test {

    @Test
    public void anAppH5PageLoadsItsUrl() {
        // A bare Activity serves as the caller, so the only intents on its shadow are those
        // started by AppH5.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppH5.MEITUAN.toApp(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        AppletWebActivity page = Robolectric.buildActivity(AppletWebActivity.class, intent).setup().get();
        PageBarView bar = page.findViewById(R.id.iv_bar);
        // Child 1 of the page bar is the TextView holding the title.
        assertEquals("美团外卖", ((TextView) bar.getChildAt(1)).getText().toString());
        // The loaded URL is the API domain plus "appH5/meituan".
        assertEquals(AppConfig.getApiDomain() + "appH5/meituan",
                shadowOf((WebView) page.findViewById(R.id.iv_web)).getLastLoadedUrl());
    }

    @Test
    public void anH5GameKeepsTheApisSchemeAndAWebProfitOpensItsUrl() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String api = AppConfig.getApiDomain();
        AppConfig.setApiDomain("https://h.test:8443/");
        try {
            AppH5.AMUSE.toH5App(caller);
        } finally {
            AppConfig.setApiDomain(api);
        }
        assertEquals("https://h.test:19999/amuse/index.html", shadowOf(caller).getNextStartedActivity().getStringExtra("WEB_URL"));

        // A WEB profit carries its URL through to OtherWebActivity, which loads it unchanged.
        ProfitType.toProfitActivity(ProfitType.WEB, "7", api + "page.html", caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        OtherWebActivity page = Robolectric.buildActivity(OtherWebActivity.class, intent).setup().get();
        assertEquals(api + "page.html", shadowOf((WebView) page.findViewById(R.id.iv_web)).getLastLoadedUrl());
    }
}
