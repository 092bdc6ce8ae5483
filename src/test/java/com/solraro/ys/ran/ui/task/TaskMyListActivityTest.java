/*
 * Tests the worker's task list against the shared FakeServer. setUp seeds three tasks by WORKER on
 * three rewards, keeps their ids and logs WORKER in. The rows come out in that order: a task in
 * progress, a finished one and one not passed. The first test gives up the first task, deletes the
 * finished one and opens a complaint on the third. The second changes the first task on the server
 * after loading, so its give-up is refused.
 */
package com.solraro.ys.ran.ui.task;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solraro.ys.ran.ui.relation.Session;
import com.solraro.server.FakeServer;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.ui.dispute.DisputeTaskUserEditActivity;
import com.solraro.ys.ran.ui.reward.RewardDetailActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The worker's task list (我的任务, opened from the reward detail): give up a task, delete a
 * finished one, a complaint for one not passed.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskMyListActivityTest {
    private static final long WORKER = 40003, OWNER = 90003;
    private final FakeServer server = FakeServer.shared();
    /**
     * Task ids the server assigned in setUp, used to check which tasks were removed.
     */
    private long working, finished, notPassed;

    @Before
    public void setUp() {
        AppConfig.setApiDomain(server.baseUrl());
        // Tasks are cleared so the list holds only the three added below.
        server.reward.tasks.clear();
        server.reward.addReward(4001, "下载APP", 100, OWNER, 5);
        server.reward.addReward(4002, "注册账号", 200, OWNER, 5);
        server.reward.addReward(4003, "关注公众号", 300, OWNER, 5);
        // The three tasks differ in the third addTask argument: row 0 shows 进行中, row 2 shows 未通过,
        // and row 1 can be deleted.
        working = (Long) server.reward.addTask(WORKER, 4001, 1, 0).get("taskId");
        finished = (Long) server.reward.addTask(WORKER, 4002, 4, 0).get("taskId");
        notPassed = (Long) server.reward.addTask(WORKER, 4003, 3, 0).get("taskId");
        Map<String, Object> user = new HashMap<>();
        user.put("uid", WORKER);
        server.user.users.put(WORKER, user);
        AppUser.login(server.newSession(WORKER), new Gson().fromJson("{\"uid\":" + WORKER + "}", UserEntity.class));
    }

    /**
     * The list is measured and laid out on every call because rows come and go. Without a layout,
     * no view holder exists for the position.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Confirms the QuestionDialog a row opened. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((View) Session.find(dialog.getWindow().getDecorView(), "确定")).performClick();
    }

    @Test
    public void givesUpATaskDeletesAFinishedOneAndOffersAComplaint() throws Exception {
        TaskMyListActivity activity = Robolectric.buildActivity(TaskMyListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskMyListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.iv_recycler);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("进行中", ((TextView) row(list, 0).findViewById(R.id.lv_state)).getText().toString());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_delete).getVisibility());

        // A task not passed offers 投诉, which opens the user's dispute edit screen with TYPE 1 and
        // that task's id.
        TextView complaint = row(list, 2).findViewById(R.id.iv_toushu);
        assertEquals("投诉", complaint.getText().toString());
        complaint.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisputeTaskUserEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("TYPE", 0));
        assertEquals(notPassed, edit.getLongExtra("TASK_ID", 0));

        // Giving up asks for confirmation, then removes the task on the server and drops its row,
        // leaving 2.
        row(list, 0).findViewById(R.id.iv_give_up).performClick();
        confirm();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(server.reward.tasks.containsKey(working));
        assertEquals("已放弃任务", ShadowToast.getTextOfLatestToast());

        // After the removal the finished task moves to row 0, where delete is visible.
        TextView delete = row(list, 0).findViewById(R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        confirm();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(server.reward.tasks.containsKey(finished));
        // Only the task not passed remains.
        assertEquals("未通过", ((TextView) row(list, 0).findViewById(R.id.lv_state)).getText().toString());
    }

    @Test
    public void aRefusedGiveUpShowsTheTaskEnded() throws Exception {
        TaskMyListActivity activity = Robolectric.buildActivity(TaskMyListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskMyListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.iv_recycler);
        await(() -> list.getAdapter().getItemCount() == 3);
        // The server's task is changed after the list loaded, so the screen still shows it in
        // progress when give-up is tapped.
        server.reward.tasks.get(working).put("taskStatus", 4);
        row(list, 0).findViewById(R.id.iv_give_up).performClick();
        confirm();
        await(() -> "该任务不能放弃".equals(ShadowToast.getTextOfLatestToast()));
        // Idles the main looper so the UI work that follows the refusal runs before the rows are
        // read.
        ShadowLooper.idleMainLooper();
        // A refused give-up keeps all 3 rows, but row 0 now shows 已放弃 and offers delete.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("已放弃", ((TextView) row(list, 0).findViewById(R.id.lv_state)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_delete).getVisibility());
    }
}
