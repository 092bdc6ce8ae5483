/*
 * Opens PersonalHomeActivity through Session.route with user T as arg1. It checks how fields
 * seeded on the fake server show on the page, how the follow button changes the server's follow
 * set, and what chat and tip start. setUp seeds three users, a manor cat and one reward owned by
 * T. tearDown removes the cat and reward again so later tests do not see them.
 */
package com.solraro.ys.ran.ui.personal;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static com.solraro.ys.ran.ui.relation.Session.route;
import static com.solraro.ys.ran.ui.relation.Session.server;
import static com.solraro.ys.ran.ui.relation.Session.signIn;
import static com.solraro.ys.ran.ui.relation.Session.started;
import static com.solraro.ys.ran.ui.relation.Session.text;
import static com.solraro.ys.ran.ui.relation.Session.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solraro.server.ManorEndpoints;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.ui.coin.CoinAdmireActivity;
import com.solraro.ys.ran.ui.im.ImChatActivity;
import com.solraro.ys.ran.ui.login.LoginActivity;
import com.solraro.ys.ran.ui.personal.fragment.PersonalHomeRewardFragment;
import com.solraro.ys.ran.ui.relation.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The personal page by its route loads the user, follow flips on the server, chat and tip
 * open their screens; a guest signs in first.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomeActivityTest {
    /**
     * T owns the page, FAN follows T, and REWARD is the id of T's only reward.
     */
    private static final long ME = 35000, T = 35001, FAN = 35002, REWARD = 35100;

    @Before
    public void setUp() {
        Session.reset();
        user(ME, "阿橘");
        user(FAN, "粉丝");
        Map<String, Object> t = user(T, "猫老板");
        // Each field below maps to a label checked in the first test. merchantsType 3 shows as
        // 月卡商户, and earnNum 150 shows as 1.5元, counted in hundredths.
        t.put("personalSignature", "爱猫人士");
        t.put("userLevel", "LV3");
        t.put("userVipLevel", 2);
        t.put("merchantsType", 3);
        t.put("earnNum", 150L);
        t.put("taskNum", 4);
        ManorEndpoints.Cat cat = new ManorEndpoints.Cat();
        // 6250 shows as 12.5斤, that is 6250 / 500.
        cat.weight = 6250;
        server.manor.cats.put(T, cat);
        server.reward.addReward(REWARD, "关注公众号", 80L, T, 10);
        // FAN's follow gives T one fan, shown as 粉丝:1人.
        server.relation.followsOf(FAN).add(T);
    }

    @After
    public void tearDown() {
        server.manor.cats.remove(T);
        server.reward.rewards.remove(REWARD);
    }

    @Test
    public void loadsTheUserAndFollowFlipsOnTheServer() throws Exception {
        signIn(ME);
        PersonalHomeActivity home = route("personal.PersonalHomeActivity&arg1=" + T);
        View page = home.findViewById(android.R.id.content);
        await(() -> "猫老板".equals(text(page, R.id.iv_nickname)));
        assertEquals("爱猫人士", text(page, R.id.iv_signature));
        assertEquals("然猫号:RM" + T, text(page, R.id.iv_rmh));
        assertEquals("月卡商户", text(page, R.id.iv_shop_vip));
        assertEquals("12.5斤", text(page, R.id.iv_mao_zhong));
        assertEquals("1.5元", text(page, R.id.iv_earn));
        assertEquals("粉丝:1人", text(page, R.id.iv_fen));
        assertTrue(page.findViewById(R.id.iv_nickname).isSelected());
        assertEquals("关注", text(page, R.id.iv_follow));
        RecyclerView rewards = null;
        // The reward list lives in a fragment, found by type among the activity's fragments, and
        // holds T's single reward.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalHomeRewardFragment) {
                rewards = f.getView().findViewById(R.id.iv_recycler);
            }
        }
        assertEquals(1, rewards.getAdapter().getItemCount());

        // The follow label changes only after the server answers. The second tap, made a second
        // later on the looper clock, removes the follow again.
        home.findViewById(R.id.iv_follow).performClick();
        await(() -> "已关注".equals(text(page, R.id.iv_follow)));
        assertTrue(server.relation.followsOf(ME).contains(T));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(R.id.iv_follow).performClick();
        await(() -> "关注".equals(text(page, R.id.iv_follow)));
        assertFalse(server.relation.followsOf(ME).contains(T));

        // Chat passes T as USER_ID. The tip button starts CoinAdmireActivity for a result with
        // request code 10, the id as the string ID and the nickname as TITLE.
        home.findViewById(R.id.iv_chat).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ImChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(T, chat.getLongExtra("USER_ID", 0));
        home.findViewById(R.id.iv_shang).performClick();
        ShadowActivity.IntentForResult tip = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CoinAdmireActivity.class.getName(), tip.intent.getComponent().getClassName());
        assertEquals(10, tip.requestCode);
        assertEquals(String.valueOf(T), tip.intent.getStringExtra("ID"));
        assertEquals("猫老板", tip.intent.getStringExtra("TITLE"));
    }

    @Test
    public void guestSignsInFirstAndAMissingUserFails() throws Exception {
        // With no one signed in, the route starts LoginActivity for a result with request code 1
        // before loading anything.
        PersonalHomeActivity home = route("personal.PersonalHomeActivity&arg1=" + T);
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);

        signIn(ME);
        // Returning RESULT_OK after signing in makes the page load T.
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, null);
        View page = home.findViewById(android.R.id.content);
        await(() -> "猫老板".equals(text(page, R.id.iv_nickname)));

        // FAN is removed from the server and routed to again. Opening the new page finishes the
        // previous one, and the new page fails to load and shows its retry text.
        server.user.users.remove(FAN);
        PersonalHomeActivity again = route("personal.PersonalHomeActivity&arg1=" + FAN);
        assertTrue(home.isFinishing());
        await(() -> Session.find(again.findViewById(R.id.iv_loading), "加载失败，点击重新加载") != null);
    }
}
