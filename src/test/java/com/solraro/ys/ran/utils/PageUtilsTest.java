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
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.communication.TaobaoManger;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.ui.applet.AppletWebActivity;
import com.solraro.ys.ran.ui.deal.DealActivity;
import com.solraro.ys.ran.ui.other.OtherWebActivity;
import com.solraro.ys.ran.widget.PageBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * J2: PageUtils sends http links to the web screen, other schemes to outside apps, Taobao links to
 * TaobaoManger, and each solraro route to its declared screen with its typed extras.
 */
@RunWith(RobolectricTestRunner.class)
public class PageUtilsTest {
    private static final String PAGE = "solraro://page?what=";

    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Map<String, Object> extras(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static Intent open(Activity activity, String link) {
        assertTrue(link, PageUtils.toPage(link, activity));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachKindOfLinkReachesItsTargetWithItsExtras() throws Exception {
        Activity activity = caller();
        Intent web = open(activity, "https://news.example/a?id=1");
        assertEquals(OtherWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://news.example/a?id=1", web.getStringExtra("WEB_URL"));
        Intent app = open(activity, "weixin://dl/scan");
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals(Uri.parse("weixin://dl/scan"), app.getData());

        String h5 = URLEncoder.encode("https://h5.example/guess", "UTF-8");
        Map<String, Map<String, Object>> routes = new LinkedHashMap<>();
        routes.put("home.HomeActivity&arg1=pet", extras("PAGE_JUMP", "pet"));
        routes.put("other.OtherWebActivity&arg1=" + h5, extras("WEB_URL", "https://h5.example/guess"));
        routes.put("pet.PetPayActivity&arg1=2", extras("TYPE", 2));
        routes.put("applet.AppletActivity&arg1=签到", extras("APPLET_NAME", "签到"));
        routes.put("money.MoneyOutActivity&arg1=1", extras("WITHDRAW_ACCOUNT_TYPE", 1));
        routes.put("deal.DealActivity&arg1=打卡规则&arg2=clock", extras("TITLE", "打卡规则", "TYPE", "clock"));
        routes.put("money.MoneyCashRecordActivity&arg1=2", extras("WITHDRAW_ACCOUNT_TYPE", 2));
        routes.put("profit.ProfitBrowseActivity&arg1=1", extras("TYPE", 1));
        routes.put("im.ImQuestionDetailActivity&arg1=q7", extras("ID", "q7"));
        routes.put("applet.AppletWebActivity&arg1=" + h5 + "&arg2=猜数字", extras("WEB_URL", "https://h5.example/guess", "NAME", "猜数字"));
        routes.put("coin.CoinTradingUserActivity&arg1=31", extras("ID", 31L));
        routes.put("coin.CoinTradingShopActivity&arg1=32", extras("ID", 32L));
        for (Map.Entry<String, Map<String, Object>> route : routes.entrySet()) {
            Intent intent = open(activity, PAGE + route.getKey());
            String what = route.getKey().substring(0, route.getKey().indexOf('&'));
            assertEquals("com.solraro.ys.ran.ui." + what, intent.getComponent().getClassName());
            activity.getPackageManager().getActivityInfo(intent.getComponent(), PackageManager.GET_META_DATA);
            assertEquals(what, route.getValue().keySet(), intent.getExtras().keySet());
            for (Map.Entry<String, Object> extra : route.getValue().entrySet()) {
                assertEquals(what, extra.getValue(), intent.getExtras().get(extra.getKey()));
            }
        }

        Intent rule = open(activity, PAGE + "deal.DealActivity&arg1=打卡规则&arg2=clock");
        DealActivity deal = Robolectric.buildActivity(DealActivity.class, rule).setup().get();
        assertEquals("打卡规则", ((TextView) deal.findViewById(R.id.iv_title)).getText().toString());
        assertEquals(AppConfig.getApiDomain() + "common/getRuleHtml?ruleName=clock",
                shadowOf((WebView) deal.findViewById(R.id.iv_web)).getLastLoadedUrl());
        Intent h5Page = open(activity, PAGE + "applet.AppletWebActivity&arg1=" + h5 + "&arg2=猜数字");
        AppletWebActivity applet = Robolectric.buildActivity(AppletWebActivity.class, h5Page).setup().get();
        assertEquals("猜数字", title(applet));
        assertEquals("https://h5.example/guess", shadowOf((WebView) applet.findViewById(R.id.iv_web)).getLastLoadedUrl());

        assertFalse(PageUtils.toPage(PAGE + "nothing.NoSuchActivity&arg1=1", activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    static String title(Activity activity) {
        PageBarView bar = activity.findViewById(R.id.iv_bar);
        return ((TextView) bar.getChildAt(1)).getText().toString();
    }

    @Test
    public void aTaobaoLinkOnlyStartsInitUntilInitHasSucceededThenOpens() throws Exception {
        Field isInit = TaobaoManger.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.set(null, false);
        AlibcTrade.opened.clear();
        AlibcTrade.failWith = null;
        int inits = AlibcTradeSDK.inits;
        Activity activity = caller();
        String url = "https://s.click.taobao.com/t?e=m2&pid=1";
        String link = "solraro://taobao?what=" + URLEncoder.encode(url, "UTF-8");

        AlibcTradeSDK.failWith = "网络错误";
        assertTrue(PageUtils.toPage(link, activity));
        AlibcTradeSDK.failWith = null;
        assertTrue(PageUtils.toPage(link, activity));
        assertEquals(inits + 2, AlibcTradeSDK.inits);
        assertTrue(AlibcTrade.opened.isEmpty());

        assertTrue(PageUtils.toPage(link, activity));
        TaobaoManger.toGood(activity, "6152");
        assertEquals(Arrays.asList(url, "detail:6152"), AlibcTrade.opened);
        assertEquals(inits + 2, AlibcTradeSDK.inits);
        assertNull(shadowOf(activity).getNextStartedActivity());

        boolean[] failed = {false};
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
