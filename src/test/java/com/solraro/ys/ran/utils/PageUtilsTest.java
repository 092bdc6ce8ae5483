/*
 * Drives PageUtils.toPage with links of each kind inside a Robolectric activity, then inspects the
 * Intent it started or the records the Baichuan trade stubs keep. The first test walks every entry
 * of PageUtils.getRouters and builds a link with one sample value for each declared argument. It
 * then compares the started component and its extras with that route, and checks that an unknown
 * route is refused. The second test resets TaobaoManger's private isInit flag and the static stub
 * counters to a known state. It then checks that init is retried until it succeeds, and that
 * Taobao pages open only after that.
 */
package com.solraro.ys.ran.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.solraro.ys.ran.communication.TaobaoManger;
import com.solraro.ys.ran.ui.other.OtherWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * PageUtils sends http links to the web screen, other schemes to outside apps, Taobao links to
 * TaobaoManger, and every solraro route to its declared screen, in the manifest, with its typed
 * extras.
 */
@RunWith(RobolectricTestRunner.class)
public class PageUtilsTest {
    /**
     * Prefix of an in-app route link: the route key follows what=, then each argument follows as
     * &name=value.
     */
    private static final String PAGE = "solraro://page?what=";

    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Arguments alternate key and value, so extras("a", 1, "b", 2) gives {a=1, b=2}; an odd count
     * throws on the last key.
     */
    private static Map<String, Object> extras(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Copies the extras into an ordered map so that assertEquals can compare them with the
     * expected map by key and value.
     */
    private static Map<String, Object> bundle(Intent intent) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : intent.getExtras().keySet()) {
            map.put(key, intent.getExtras().get(key));
        }
        return map;
    }

    /**
     * The link is the failure message if toPage refuses it; getNextStartedActivity removes the
     * Intent it returns, so each call sees only the newest start.
     */
    private static Intent open(Activity activity, String link) {
        assertTrue(link, PageUtils.toPage(link, activity));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachKindOfLinkReachesItsTargetWithItsExtras() throws Exception {
        Activity activity = caller();
        // An https link opens the in-app web screen with the whole URL as its WEB_URL extra.
        Intent web = open(activity, "https://news.example/a?id=1");
        assertEquals(OtherWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://news.example/a?id=1", web.getStringExtra("WEB_URL"));
        // A non-http scheme is handed to the system as ACTION_VIEW on the unchanged URI.
        Intent app = open(activity, "weixin://dl/scan");
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals(Uri.parse("weixin://dl/scan"), app.getData());

        // Sample values keyed by the type names that PageArg.type uses; for a route with an int
        // and a string argument, the link gets =2 and =猜数字, and the expected extras hold Integer 2
        // and that String.
        Map<String, Object> values = extras("string", "猜数字", "int", 2, "long", 31L);
        for (Map.Entry<String, List<PageUtils.PageArg>> route : PageUtils.getRouters().entrySet()) {
            StringBuilder link = new StringBuilder(PAGE + route.getKey());
            Map<String, Object> expected = new LinkedHashMap<>();
            for (PageUtils.PageArg arg : route.getValue()) {
                // arg.arg is the name in the link and arg.param the extra key it must arrive
                // under, so &arg1=2 must come out as an Integer under param.
                link.append('&').append(arg.arg).append('=').append(values.get(arg.type));
                expected.put(arg.param, values.get(arg.type));
            }
            Intent intent = open(activity, link.toString());
            // Route keys are class names relative to the ui package.
            assertEquals("com.solraro.ys.ran.ui." + route.getKey(), intent.getComponent().getClassName());
            // Throws NameNotFoundException, failing the test, if the manifest does not declare the
            // component; the result itself is unused.
            activity.getPackageManager().getActivityInfo(intent.getComponent(), PackageManager.GET_META_DATA);
            assertEquals(route.getKey(), expected, bundle(intent));
        }

        // Because open consumed every earlier Intent, an empty queue here proves the refused route
        // started nothing.
        assertFalse(PageUtils.toPage(PAGE + "nothing.NoSuchActivity&arg1=1", activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTaobaoLinkOnlyStartsInitUntilInitHasSucceededThenOpens() throws Exception {
        // isInit is private static state, so reflection sets it false and init runs again whatever
        // earlier tests left.
        Field isInit = TaobaoManger.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.set(null, false);
        // The stub fields are static as well: clear the opened log, let trades succeed, and keep
        // the init count so only deltas are compared.
        AlibcTrade.opened.clear();
        AlibcTrade.failWith = null;
        int inits = AlibcTradeSDK.inits;
        Activity activity = caller();
        String url = "https://s.click.taobao.com/t?e=m2&pid=1";
        // Encoding keeps the Taobao URL's own ? and & from being read as route arguments.
        String link = "solraro://taobao?what=" + URLEncoder.encode(url, "UTF-8");

        // The first call fails init and the second succeeds; both return true, yet nothing opens,
        // so even the link that triggered the good init is not opened.
        AlibcTradeSDK.failWith = "网络错误";
        assertTrue(PageUtils.toPage(link, activity));
        AlibcTradeSDK.failWith = null;
        assertTrue(PageUtils.toPage(link, activity));
        assertEquals(inits + 2, AlibcTradeSDK.inits);
        assertTrue(AlibcTrade.opened.isEmpty());

        // After a good init the link opens its URL and toGood opens the item's detail page, with
        // no further init and no Android activity started.
        assertTrue(PageUtils.toPage(link, activity));
        TaobaoManger.toGood(activity, "6152");
        assertEquals(Arrays.asList(url, "detail:6152"), AlibcTrade.opened);
        assertEquals(inits + 2, AlibcTradeSDK.inits);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A one-element array lets the anonymous listener set a flag that the test then reads.
        boolean[] failed = {false};
        // The stub trade calls onFailure before startLogin returns, so failed is set by the
        // assert; failWith is cleared right after so later trades succeed.
        AlibcTrade.failWith = "交易失败";
        TaobaoManger.startLogin(activity, url, new TaobaoManger.OnAuthorListener() {
            @Override
            public void success() {
            }

            @Override
            public void error() {
                failed[0] = true;
            }
        });
        AlibcTrade.failWith = null;
        assertTrue(failed[0]);
    }
}
