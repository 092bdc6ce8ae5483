/*
 * Checks the follow list of ME, who follows B and C on the server, against the server's follow
 * set. Each tap on a row's iv_gz_text sends a follow or an unfollow. The test waits for the label
 * to change, then reads server.relation.followsOf(ME) to see that the request arrived. The second
 * test removes C's user record before tapping, so the server refuses and the row keeps its old
 * state.
 */
package com.solraro.ys.ran.ui.relation;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static com.solraro.ys.ran.ui.relation.Session.route;
import static com.solraro.ys.ran.ui.relation.Session.row;
import static com.solraro.ys.ran.ui.relation.Session.rows;
import static com.solraro.ys.ran.ui.relation.Session.server;
import static com.solraro.ys.ran.ui.relation.Session.signIn;
import static com.solraro.ys.ran.ui.relation.Session.started;
import static com.solraro.ys.ran.ui.relation.Session.text;
import static com.solraro.ys.ran.ui.relation.Session.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.ui.personal.PersonalHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The follow list unfollows and follows again on the server; a refused follow turns back.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationAttentionActivityTest {
    private static final long ME = 34000, B = 34001, C = 34002;

    @Before
    public void setUp() {
        Session.reset();
        user(ME, "阿橘");
        user(B, "小白");
        user(C, "小灰");
        server.relation.followsOf(ME).add(B);
        server.relation.followsOf(ME).add(C);
        signIn(ME);
    }

    @Test
    public void unfollowsAndFollowsAgain() throws Exception {
        RelationAttentionActivity follows = route("relation.RelationAttentionActivity");
        RecyclerView list = follows.findViewById(R.id.iv_recycler);
        await(() -> rows(list) == 2);
        // The row shows the userId that Session.user builds (RM plus the uid) after the 然猫号
        // prefix, and row 0 holds B.
        assertEquals("然猫号：RM" + B, text(row(list, 0), R.id.dp_solraro));
        assertEquals("已关注", text(row(list, 0), R.id.iv_gz_text));

        row(list, 0).findViewById(R.id.iv_gz_text).performClick();
        // Checked straight after the tap, before await lets any answer in: iv_gz_img becomes
        // visible as soon as the tap happens.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_gz_img).getVisibility());
        await(() -> "关注".equals(text(row(list, 0), R.id.iv_gz_text)));
        assertFalse(server.relation.followsOf(ME).contains(B));

        row(list, 0).findViewById(R.id.iv_gz_text).performClick();
        await(() -> "已关注".equals(text(row(list, 0), R.id.iv_gz_text)));
        assertTrue(server.relation.followsOf(ME).contains(B));

        // A tap on the row itself, not on its button, opens PersonalHomeActivity.
        row(list, 0).performClick();
        assertEquals(PersonalHomeActivity.class.getName(), started(follows));
    }

    @Test
    public void refusedUnfollowTurnsBack() throws Exception {
        RelationAttentionActivity follows = route("relation.RelationAttentionActivity");
        RecyclerView list = follows.findViewById(R.id.iv_recycler);
        await(() -> rows(list) == 2);
        // With C's user record gone, the server refuses the unfollow of C in row 1.
        server.user.users.remove(C);
        row(list, 1).findViewById(R.id.iv_gz_text).performClick();
        // The test waits for iv_gz_text to be VISIBLE again and takes that as the sign that the
        // refusal was handled.
        await(() -> row(list, 1).findViewById(R.id.iv_gz_text).getVisibility() == View.VISIBLE);
        assertEquals("已关注", text(row(list, 1), R.id.iv_gz_text));
        assertTrue(server.relation.followsOf(ME).contains(C));
    }
}
