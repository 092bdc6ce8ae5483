/*
 * Drives the friend list screen, opened through Session.route, against the fake server. setUp
 * resets Session, signs in user ME and seeds 25 friends. The first test walks paging from 20 to 25
 * rows, a refresh after the server drops a friend, a search, a row tap into chat and the
 * pending-requests row. The second test shows a rejected session token failing the first load and
 * later a refresh, with a different result each time.
 */
package com.solraro.ys.ran.ui.im;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.ui.relation.RelationAddFriendActivity;
import com.solraro.ys.ran.ui.relation.RelationWaitFriendActivity;
import com.solraro.ys.ran.ui.relation.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The friend list by its route loads a page, loads more, refreshes and searches; a failed
 * refresh keeps the list; a friend opens the chat, the bar the add-friend screen, the row the
 * pending requests.
 */
@RunWith(RobolectricTestRunner.class)
public class ImFriendActivityTest {
    /**
     * ME is the signed-in user. Friend ids run from ME+1 to ME+25, so the last friend is 32025.
     */
    private static final long ME = 32000;

    @Before
    public void setUp() {
        Session.reset();
        user(ME, "阿橘");
        // 25 friends make one full page of 20 plus a second page of 5, which the paging assertions
        // below count on.
        for (int i = 1; i <= 25; i++) {
            user(ME + i, "好友" + i);
            server.relation.friendsOf(ME).add(ME + i);
        }
        signIn(ME);
    }

    @Test
    public void friendsLoadByPagesRefreshAndSearch() throws Exception {
        ImFriendActivity im = route("im.ImFriendActivity");
        RecyclerView list = im.findViewById(R.id.iv_recycler);
        SmartRefreshLayout refresh = im.findViewById(R.id.iv_refresh);
        // The first page holds 20 rows, and friend 1 comes first, in the order the friends were
        // added on the server.
        await(() -> rows(list) == 20);
        assertEquals("好友1", text(row(list, 0), R.id.dp_nickname));

        assertTrue(refresh.autoLoadMore());
        await(() -> rows(list) == 25);
        // After the second page the list stops at 25 and is marked as having no more data. Each
        // description is the id behind the prefix, so the last row reads RM32025.
        assertTrue(refresh.noMoreData);
        assertEquals("然猫号：RM" + (ME + 25), text(row(list, 24), R.id.dp_desc));

        // Friend 1 is removed before the refresh, so the list must be replaced rather than
        // appended to: it falls back to 20 rows starting at friend 2.
        server.relation.friendsOf(ME).remove(ME + 1);
        assertTrue(refresh.autoRefresh());
        await(() -> !refresh.refreshing);
        assertEquals(20, rows(list));
        assertEquals("好友2", text(row(list, 0), R.id.dp_nickname));

        ((EditText) im.findViewById(R.id.iv_edit)).setText("好友7");
        im.findViewById(R.id.iv_search).performClick();
        await(() -> rows(list) == 1);
        assertEquals("好友7", text(row(list, 0), R.id.dp_nickname));

        // Tapping a row starts the chat with that friend's id as USER_ID, 32007 for 好友7.
        row(list, 0).performClick();
        Intent chat = shadowOf(im).getNextStartedActivity();
        assertEquals(ImChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ME + 7, chat.getLongExtra("USER_ID", 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        im.findViewById(R.id.iv_new_friend).performClick();
        assertEquals(RelationWaitFriendActivity.class.getName(), started(im));
    }

    @Test
    public void expiredSessionFailsThenRetryLoadsAndBarOpensAddFriend() throws Exception {
        // The "expired" token keeps the stored user entity but gives the server a session it
        // rejects. The first load then fails with a sign-in toast, and the loading view shows its
        // retry text.
        AppUser.login("expired", AppUser.getUserEntity());
        ImFriendActivity im = route("im.ImFriendActivity");
        await(() -> Session.find(im.findViewById(R.id.iv_loading), "加载失败，点击重新加载") != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        signIn(ME);
        // Once a valid session is in place, tapping the retry text loads the first page of 20.
        Session.find(im.findViewById(R.id.iv_loading), "加载失败，点击重新加载").performClick();
        RecyclerView list = im.findViewById(R.id.iv_recycler);
        await(() -> rows(list) == 20);

        // This time the rejected token hits a refresh instead of the first load. The refresh
        // finishes with lastFinish false, the 20 rows already shown stay, and no retry text
        // appears.
        AppUser.login("expired", AppUser.getUserEntity());
        SmartRefreshLayout refresh = im.findViewById(R.id.iv_refresh);
        assertTrue(refresh.autoRefresh());
        await(() -> !refresh.refreshing);
        assertEquals(Boolean.FALSE, refresh.lastFinish);
        assertEquals(20, rows(list));
        assertNull(Session.find(im.findViewById(R.id.iv_loading), "加载失败，点击重新加载"));
        ((ViewGroup) im.findViewById(R.id.iv_bar)).getChildAt(3).performClick();
        assertEquals(RelationAddFriendActivity.class.getName(), started(im));
    }
}
