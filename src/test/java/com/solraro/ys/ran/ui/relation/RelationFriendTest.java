/*
 * Walks the friend-request flow between two users on one shared server. A finds B in
 * RelationAddFriendActivity and sends a request, then B opens RelationWaitFriendActivity and
 * answers it in RelationApplyActivity. sendRequest and pending each sign in the user they act as,
 * so they must run in that order, and a test that needs A again signs A back in. Outcomes are read
 * from server.relation.applies and friendsOf as well as from the screens. setUp leaves nobody
 * signed in.
 */
package com.solraro.ys.ran.ui.relation;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static com.solraro.ys.ran.ui.relation.Session.open;
import static com.solraro.ys.ran.ui.relation.Session.row;
import static com.solraro.ys.ran.ui.relation.Session.rows;
import static com.solraro.ys.ran.ui.relation.Session.server;
import static com.solraro.ys.ran.ui.relation.Session.signIn;
import static com.solraro.ys.ran.ui.relation.Session.text;
import static com.solraro.ys.ran.ui.relation.Session.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.ui.personal.PersonalHomeActivity;
import com.solraro.ys.ran.widget.dialog.NormalDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A found user gets a request, it shows in their pending list and the list follows event 26,
 * agree makes both friends and refuse marks it; and the rules' refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationFriendTest {
    private static final long A = 31001, B = 31002;

    @Before
    public void setUp() {
        Session.reset();
        user(A, "阿橘");
        user(B, "雪球");
    }

    /**
     * Waits for the first page to finish loading, seen as rows plus the 没有更多了 text, before
     * searching. This way the two rows awaited afterwards come from the search, with the match at
     * position 0.
     */
    private static void search(RelationAddFriendActivity add, String key) throws InterruptedException {
        RecyclerView list = add.findViewById(R.id.iv_recycler);
        await(() -> rows(list) > 0 && Session.find(list, "没有更多了") != null);
        ((EditText) add.findViewById(R.id.iv_edit)).setText(key);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        add.findViewById(R.id.iv_search).performClick();
        await(() -> rows(list) == 2);
    }

    private static String sendRequest(String msg) throws InterruptedException {
        // Signs in as A. B is searched for by the userId (RM plus the uid) that Session.user
        // stores.
        signIn(A);
        RelationAddFriendActivity add = Robolectric.buildActivity(RelationAddFriendActivity.class).setup().get();
        search(add, "RM" + B);
        View found = row(add.findViewById(R.id.iv_recycler), 0);
        assertEquals("雪球", text(found, R.id.dp_nickname));
        found.findViewById(R.id.dp_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message box is prefilled from the signed-in user's nickname, so for A (阿橘) it reads
        // 我是阿橘.
        assertEquals("我是阿橘", text(dialog.getWindow().getDecorView(), R.id.dg_edit));
        ((EditText) dialog.findViewById(R.id.dg_edit)).setText(msg);
        dialog.findViewById(R.id.dg_sure).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog);
        assertNotNull(Session.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "申请成功"));
        // After a successful request the found user's row is gone, so the two rows from the search
        // become one.
        assertEquals(1, rows(add.findViewById(R.id.iv_recycler)));
        // Session.reset emptied applies, so the only key is the request just sent.
        return server.relation.applies.keySet().iterator().next();
    }

    private static RelationWaitFriendActivity pending() throws InterruptedException {
        // Switches the signed-in user to B, the receiver, before opening the pending list.
        signIn(B);
        RelationWaitFriendActivity wait = Robolectric.buildActivity(RelationWaitFriendActivity.class).setup().get();
        RecyclerView list = wait.findViewById(R.id.iv_recycler);
        await(() -> rows(list) == 2);
        return wait;
    }

    @Test
    public void foundUserGetsTheRequestInTheirPendingList() throws Exception {
        String id = sendRequest("一起养猫吧");
        Map<String, Object> apply = server.relation.applies.get(id);
        assertEquals(A, apply.get("from"));
        assertEquals(B, apply.get("to"));
        assertEquals("一起养猫吧", apply.get("msg"));

        RelationWaitFriendActivity wait = pending();
        View request = row(wait.findViewById(R.id.iv_recycler), 0);
        assertEquals("阿橘", text(request, R.id.dp_nickname));
        // dp_look, which opens the request's detail, shows while the request is unanswered; once
        // it is refused it is GONE.
        assertEquals(View.VISIBLE, request.findViewById(R.id.dp_look).getVisibility());
        request.performClick();
        Intent home = shadowOf(wait).getNextStartedActivity();
        assertEquals(PersonalHomeActivity.class.getName(), home.getComponent().getClassName());
        // The row tap passes A's uid as USER_ID, so the home page opened is the sender's.
        assertEquals(A, home.getLongExtra("USER_ID", 0));
    }

    @Test
    public void agreeMakesBothFriendsAndLeavesThePendingList() throws Exception {
        String id = sendRequest("你好");
        RelationWaitFriendActivity wait = pending();
        // dp_look starts RelationApplyActivity with the request id in the ID extra, and open
        // builds that screen from the same intent.
        row(wait.findViewById(R.id.iv_recycler), 0).findViewById(R.id.dp_look).performClick();
        Intent detail = shadowOf(wait).getNextStartedActivity();
        assertEquals(id, detail.getStringExtra("ID"));
        RelationApplyActivity apply = open(detail);
        // The detail fills in from the server after the screen starts, so the test waits for the
        // message text before reading the other fields.
        await(() -> "你好".equals(text(apply.findViewById(android.R.id.content), R.id.iv_desc)));
        assertEquals("阿橘", text(apply.findViewById(android.R.id.content), R.id.iv_nickname));
        // iv_operator holds the agree and refuse controls and is shown to the receiver.
        assertEquals(View.VISIBLE, apply.findViewById(R.id.iv_operator).getVisibility());

        apply.findViewById(R.id.iv_agree).performClick();
        // Agreeing finishes the screen after the server answers, and each user's friend list then
        // contains the other.
        await(apply::isFinishing);
        assertTrue(server.relation.friendsOf(A).contains(B));
        assertTrue(server.relation.friendsOf(B).contains(A));
        Dialog done = ShadowDialog.getLatestDialog();
        Session.find(done.getWindow().getDecorView(), "确定").performClick();
        // Idling after 确定 lets the pending list refresh: the answered request drops out, leaving
        // one of the two rows.
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows(wait.findViewById(R.id.iv_recycler)));
    }

    @Test
    public void refuseMarksTheRequestRefused() throws Exception {
        String id = sendRequest("你好");
        RelationWaitFriendActivity wait = pending();
        // Opened with a hand-built intent that carries only the ID extra, the same extra dp_look
        // passes.
        RelationApplyActivity apply = open(new Intent().setClassName(wait, RelationApplyActivity.class.getName()).putExtra("ID", id));
        await(() -> apply.findViewById(R.id.iv_operator).getVisibility() == View.VISIBLE);
        ((EditText) apply.findViewById(R.id.iv_edit)).setText("不认识");
        apply.findViewById(R.id.iv_refuse).performClick();
        await(apply::isFinishing);
        // Refusing stores status 1 and the typed text as refuseMsg on the request, and adds no
        // friendship.
        assertEquals(1, server.relation.applies.get(id).get("status"));
        assertEquals("不认识", server.relation.applies.get(id).get("refuseMsg"));
        assertFalse(server.relation.friendsOf(B).contains(A));
        Session.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ShadowLooper.idleMainLooper();
        View request = row(wait.findViewById(R.id.iv_recycler), 0);
        // A refused request stays in B's pending list, with dp_refuse shown instead of dp_look.
        assertEquals(View.VISIBLE, request.findViewById(R.id.dp_refuse).getVisibility());
        assertEquals(View.GONE, request.findViewById(R.id.dp_look).getVisibility());

        // Signed in as A, the sender sees the refusal message but no iv_operator, so only the
        // receiver can answer.
        signIn(A);
        RelationApplyActivity mine = open(new Intent().setClassName(wait, RelationApplyActivity.class.getName()).putExtra("ID", id));
        await(() -> "不认识".equals(text(mine.findViewById(android.R.id.content), R.id.iv_refuse_msg)));
        assertEquals(View.GONE, mine.findViewById(R.id.iv_operator).getVisibility());
    }

    @Test
    public void secondRequestAndSecondAnswerAreRefused() throws Exception {
        String id = sendRequest("你好");
        // A is still signed in from sendRequest, and this time B is found by nickname.
        RelationAddFriendActivity add = Robolectric.buildActivity(RelationAddFriendActivity.class).setup().get();
        search(add, "雪球");
        row(add.findViewById(R.id.iv_recycler), 0).findViewById(R.id.dp_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dg_sure).performClick();
        await(() -> "已申请，请等待对方通过".equals(ShadowToast.getTextOfLatestToast()));
        // The duplicate request is turned down with a toast, and the server still holds a single
        // apply.
        assertEquals(1, server.relation.applies.size());

        signIn(B);
        RelationApplyActivity apply = open(new Intent().setClassName(add, RelationApplyActivity.class.getName()).putExtra("ID", id));
        await(() -> apply.findViewById(R.id.iv_operator).getVisibility() == View.VISIBLE);
        // The request is marked answered on the server after the screen has loaded. The screen
        // therefore still offers agree, but the server refuses it.
        server.relation.applies.get(id).put("status", 1);
        apply.findViewById(R.id.iv_agree).performClick();
        await(() -> "该申请已处理".equals(ShadowToast.getTextOfLatestToast()));
        // After this refusal the screen stays open and no friendship is added.
        assertFalse(apply.isFinishing());
        assertFalse(server.relation.friendsOf(B).contains(A));
    }
}
