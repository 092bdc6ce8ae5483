/*
 * Exercises RewardDetailActivity against the shared FakeServer. It covers opening the screen from
 * HomeChildRewardFragment, the recommendation list and its paging footer, taking a task, the watch
 * countdown that credits the wallet, follow and admire on the head row, and the share menu. setUp
 * trims the server's rewards to a known set, adds twelve recommendations and signs in WORKER;
 * OWNER owns the rewards added here and signs in where the owner's view is needed. open builds the
 * screen and waits for its adapter, row scrolls and lays out the list before reading a row, and
 * tap lets one second pass before clicking. Results are read from the server's tasks, wallet and
 * follows as well as from the views.
 */
package com.solraro.ys.ran.ui.reward;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static com.solraro.ys.ran.ui.relation.Session.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solraro.server.FakeServer;
import com.solraro.server.RewardEndpoints;
import com.solraro.server.Wallet;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppCacheInfo;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.ui.home.fragment.HomeChildRewardFragment;
import com.solraro.ys.ran.ui.task.TaskDetailActivity;
import com.solraro.ys.ran.ui.task.TaskMyListActivity;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The reward detail opened from the 首页 recommended list, its recommendations with load
 * more, taking the task, the watch-to-earn coin, and the share menu.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardDetailActivityTest {
    private static final long WORKER = 40001, OWNER = 90001, REWARD = 1001;
    /**
     * One server instance is shared with every test class, so setUp resets the parts these tests
     * change.
     */
    private final FakeServer server = FakeServer.shared();

    @Before
    public void setUp() {
        AppConfig.setApiDomain(server.baseUrl());
        AppCacheInfo.setNoRewardTip(true);
        server.reward.tasks.clear();
        server.reward.browses.clear();
        // Keeps only rewards REWARD and 1002 and drops any others, so the recommendation counts
        // below stay fixed.
        server.reward.rewards.keySet().removeIf(id -> id != REWARD && id != 1002);
        // admireNum goes back to 0, so one admire reads 打赏 1.
        server.reward.rewards.get(REWARD).put("admireNum", 0);
        // Adds rewards 2001 to 2012 owned by OWNER, twelve beyond those kept.
        for (long id = 2001; id <= 2012; id++) {
            server.reward.addReward(id, "推荐悬赏" + id, 100, OWNER, 5);
        }
        signIn(WORKER);
    }

    /**
     * Unlike Session.signIn, the server record holds only the uid and a nickname of 用户 plus the
     * uid, and the app's UserEntity is built from the uid alone.
     */
    private void signIn(long uid) {
        Map<String, Object> user = new HashMap<>();
        user.put("uid", uid);
        user.put("nickName", "用户" + uid);
        server.user.users.put(uid, user);
        AppUser.login(server.newSession(uid), new Gson().fromJson("{\"uid\":" + uid + "}", UserEntity.class));
    }

    private static RecyclerView list(RewardDetailActivity activity) {
        return activity.findViewById(R.id.iv_recycler);
    }

    /**
     * The list is laid out at 480 × 800, so far rows such as 14 and 17 are bound only after
     * scrollToPosition brings them on screen.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RewardDetailActivity open(long rewardId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardDetailActivity.class).putExtra("REWARD_DETAIL_ID", rewardId);
        RewardDetailActivity activity = Robolectric.buildActivity(RewardDetailActivity.class, intent).setup().get();
        // Returns only once the list has an adapter, and the tests read rows only after that.
        await(() -> list(activity).getAdapter() != null);
        return activity;
    }

    /** Taps a view again once the click guard's interval has passed. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    @Test
    public void opensFromTheHomeListWithTheServersRewardAndLoadsMore() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its iv_recycler can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeChildRewardFragment()).commitNow();
        RecyclerView home = host.findViewById(R.id.iv_recycler);
        await(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        home.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 480, 800);
        // Row 0 of the home list is REWARD, so its tap must start the detail screen with that id.
        home.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(RewardDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(REWARD, started.getLongExtra("REWARD_DETAIL_ID", 0));

        // The detail screen is built from the exact intent the home list started.
        RewardDetailActivity activity = Robolectric.buildActivity(RewardDetailActivity.class, started).setup().get();
        await(() -> list(activity).getAdapter() != null);
        RecyclerView list = list(activity);
        // top, two steps, the heading, ten recommendations, the footer
        assertEquals(15, list.getAdapter().getItemCount());
        View top = row(list, 0);
        assertEquals("下载注册领红包", ((TextView) top.findViewById(R.id.iv_title)).getText().toString());
        assertEquals("赏1.5元", ((TextView) top.findViewById(R.id.iv_price)).getText().toString());
        assertEquals("剩余20份", ((TextView) top.findViewById(R.id.iv_surplus)).getText().toString());
        assertEquals("领取任务", ((TextView) activity.findViewById(R.id.iv_get)).getText().toString());

        // Row 14 is the footer: the top row, two steps and the heading take rows 0 to 3, and ten
        // recommendations take rows 4 to 13.
        View footer = row(list, 14);
        assertEquals("点击加载更多", ((TextView) footer).getText().toString());
        footer.performClick();
        // The second page brings the total to 18 rows. Taking away the 4 rows above the
        // recommendations and the footer leaves 13 recommendations, the last of them 推荐悬赏2012 in
        // row 16.
        await(() -> list.getAdapter().getItemCount() == 18);
        assertEquals("没有更多了", ((TextView) row(list, 17)).getText().toString());
        assertEquals("推荐悬赏2012", ((TextView) row(list, 16).findViewById(R.id.iv_title)).getText().toString());
    }

    @Test
    public void takingTheTaskRecordsItOnceAndTheOwnerCannotTakeHisOwn() throws Exception {
        RewardDetailActivity activity = open(REWARD);
        View get = activity.findViewById(R.id.iv_get);
        get.performClick();
        // Taking the task waits on the server, so the test polls for the started
        // TaskDetailActivity.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent task = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(1, server.reward.tasks.size());
        // The task record is looked up by the TASK_ID extra that the screen passed on.
        Map<String, Object> taken = server.reward.tasks.get(task.getLongExtra("TASK_ID", 0));
        assertEquals(WORKER, taken.get("uid"));
        assertEquals(REWARD, taken.get("rewardId"));

        // A second take on the same screen is refused with a toast and adds no task.
        tap(get);
        await(() -> "您已领取过该任务".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.reward.tasks.size());

        RewardDetailActivity reopened = open(REWARD);
        // A fresh screen already shows 已领取 for the task taken earlier.
        assertEquals("已领取", ((TextView) reopened.findViewById(R.id.iv_get)).getText().toString());
        tap(reopened.findViewById(R.id.iv_to_my_task));
        assertEquals(TaskMyListActivity.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());

        signIn(OWNER);
        RewardDetailActivity own = open(REWARD);
        tap(own.findViewById(R.id.iv_get));
        // Read straight after the tap with no await, so the owner check happens on the tap itself.
        assertEquals("不能领取自己的悬赏", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second later nothing has been started and the task count is unchanged.
        assertNull(shadowOf(own).getNextStartedActivity());
        assertEquals(1, server.reward.tasks.size());
    }

    @Test
    public void watchToEarnCoinCreditsOnceWhenTheCountdownEnds() throws Exception {
        long before = server.wallet.balance(WORKER, Wallet.USER);
        RewardDetailActivity activity = open(REWARD);
        TextView look = activity.findViewById(R.id.iv_look);
        assertEquals(View.VISIBLE, look.getVisibility());
        // The countdown starts at 15s, and a tap one second in credits nothing.
        assertEquals("15s", look.getText().toString());
        look.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, server.wallet.balance(WORKER, Wallet.USER));

        // After 15 more seconds of main-looper time the label reads 领取. A tap then credits
        // BROWSE_AMOUNT and hides the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("领取", look.getText().toString());
        look.performClick();
        await(() -> look.getVisibility() == View.GONE);
        assertEquals(before + RewardEndpoints.BROWSE_AMOUNT, server.wallet.balance(WORKER, Wallet.USER));
        Dialog coin = ShadowDialog.getLatestDialog();
        assertTrue(coin.isShowing());
        // A coin dialog confirms the credit with the text 0.1元.
        assertNotNull(find(coin.getWindow().getDecorView(), "0.1元"));

        RewardDetailActivity again = open(REWARD);
        // On reopening, the button stays hidden and the balance is not credited again.
        assertEquals(View.GONE, again.findViewById(R.id.iv_look).getVisibility());
        assertEquals(before + RewardEndpoints.BROWSE_AMOUNT, server.wallet.balance(WORKER, Wallet.USER));
    }

    @Test
    public void followAndAdmireReachTheServerAndTheHead() throws Exception {
        server.relation.follows.clear();
        // Credits the difference so the COIN balance equals ADMIRE_COIN exactly. With a balance of
        // 0, for example, it gets all of it, and one admire then leaves 0.
        server.wallet.credit(WORKER, Wallet.COIN, RewardEndpoints.ADMIRE_COIN - server.wallet.balance(WORKER, Wallet.COIN));
        RewardDetailActivity activity = open(REWARD);
        RecyclerView list = list(activity);
        TextView follow = row(list, 0).findViewById(R.id.iv_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // The follow goes to the server, and the head row's label is polled until it reads 已关注.
        await(() -> "已关注".equals(((TextView) row(list, 0).findViewById(R.id.iv_follow)).getText().toString()));
        assertTrue(server.relation.followsOf(WORKER).contains(OWNER));

        row(list, 0).findViewById(R.id.iv_admire).performClick();
        await(() -> "打赏 1".equals(((TextView) row(list, 0).findViewById(R.id.iv_admire)).getText().toString()));
        assertEquals(0, server.wallet.balance(WORKER, Wallet.COIN));
        // A second admire at zero coins is refused with 余额不足, and the count stays at 1.
        tap(row(list, 0).findViewById(R.id.iv_admire));
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("打赏 1", ((TextView) row(list, 0).findViewById(R.id.iv_admire)).getText().toString());
    }

    @Test
    public void shareMenuHandsTheRewardsLinkToWeChatQqAndTheClipboard() throws Exception {
        RewardDetailActivity activity = open(REWARD);
        String link = "https://solraro.example/share/reward/" + REWARD;
        // Child 3 of iv_bar opens the share menu.
        View share = ((ViewGroup) activity.findViewById(R.id.iv_bar)).getChildAt(3);
        share.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertNotNull(find(menu.getWindow().getDecorView(), "举报"));
        // Signed in as WORKER, not OWNER, the menu offers 举报 and no 编辑.
        assertNull(find(menu.getWindow().getDecorView(), "编辑"));

        find(menu.getWindow().getDecorView(), "微信").performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // Picking 微信 closes the menu, and the app reports by toast that WeChat is not installed.
        assertTrue(!menu.isShowing());

        // Tencent.shares records each share call, so clearing it makes index 0 this test's share.
        Tencent.shares.clear();
        // menu is not fetched again after this tap, so the share button must show the same Dialog
        // again.
        tap(share);
        find(menu.getWindow().getDecorView(), "QQ").performClick();
        assertEquals("shareToQQ", Tencent.shares.get(0).kind);
        assertEquals(link, Tencent.shares.get(0).params.getString(QQShare.SHARE_TO_QQ_TARGET_URL));

        tap(share);
        find(menu.getWindow().getDecorView(), "复制链接").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the same link on the system clipboard as its first item.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

}
