/*
 * Opens HomeActivity on the pet tab for a user whose server-side cat is cleared before each test.
 * It then drives HomeManorFragment's receive and feed buttons. Results are read both from the
 * iv_cat and iv_msg texts and from the server's ManorEndpoints.Cat record. The steps check that
 * the first kitten received is female (sex 2), that a second receive is refused, that one feed
 * turns 50 grams of food into 50 grams of weight, and that a second feed fails for lack of food.
 */
package com.solraro.ys.ran.ui.home;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.solraro.server.FakeServer;
import com.solraro.server.ManorEndpoints;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.ui.home.fragment.HomeManorFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The 猫宠 tab shows the server's cat (with the nests the pet screens keep), receives a kitten
 * once and feeds it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeManorFragmentTest {
    private static final long UID = 20301;
    private final FakeServer server = FakeServer.shared();

    @Before
    public void setUp() {
        AppConfig.setApiDomain(server.baseUrl());
        // Removes any cat left by an earlier run, so the page starts with no kitten.
        server.manor.cats.remove(UID);
        AppUser.login(server.newSession(UID), new Gson().fromJson("{\"uid\":" + UID + "}", UserEntity.class));
    }

    @Test
    public void receiveOnceThenFeedingMovesFoodIntoWeight() throws Exception {
        // Sets the nest count on the pet record; the manor page must show it as 猫窝 3个.
        server.pets.pet(UID).catNestNum = 3;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("PAGE_JUMP", "pet")).setup().get();
        View page = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeManorFragment) {
                page = f.getView();
            }
        }
        TextView cat = page.findViewById(R.id.iv_cat);
        TextView msg = page.findViewById(R.id.iv_msg);
        // Before receiving, the cat text shows no kitten, 50 grams of food and 3 nests, and the
        // message line shows the welcome.
        await(() -> cat.getText().toString().contains("还没有幼猫"));
        assertTrue(cat.getText().toString().contains("猫粮 50克  猫窝 3个"));
        await(() -> msg.getText().toString().contains("欢迎来到猫宠庄园"));

        page.findViewById(R.id.iv_receive_girl).performClick();
        await(() -> cat.getText().toString().startsWith("母猫"));
        // Keeps the server's record; the later assertions read this same object as it changes.
        ManorEndpoints.Cat state = server.manor.cats.get(UID);
        assertEquals(2, state.sex);
        await(() -> msg.getText().toString().contains("用户" + UID + "领取了一只母猫"));

        // A second receive, even of the other sex, is refused with a toast, and sex stays 2.
        page.findViewById(R.id.iv_receive_boy).performClick();
        await(() -> "已经领取过幼猫了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, state.sex);

        // Feeding spends all 50 grams, leaving food at 0 and weight at 50.
        page.findViewById(R.id.iv_feed).performClick();
        await(() -> cat.getText().toString().contains("体重50克"));
        assertEquals(0, state.catFood);
        assertEquals(50, state.weight);
        assertTrue(cat.getText().toString().contains("猫粮 0克"));

        // With no food left, feeding shows 猫粮不足 and weight stays 50.
        page.findViewById(R.id.iv_feed).performClick();
        await(() -> "猫粮不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, state.weight);
    }
}
