package com.solraro.ys.ran.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.em.DealType;
import com.solraro.ys.ran.model.ReportActivityModel;
import com.solraro.ys.ran.mvp.CacheActivity;
import com.solraro.ys.ran.ui.deal.DealActivity;
import com.solraro.ys.ran.ui.im.ImChatActivity;
import com.solraro.ys.ran.ui.login.LoginActivity;
import com.solraro.ys.ran.ui.personal.PersonalHomeActivity;
import com.solraro.ys.ran.ui.report.ReportActivity;

/**
 * Screen openers shared by the app and the click guards its views use.
 */
public class ActivityUtil {
    /**
     * Minimum gap between accepted clicks, in milliseconds.
     */
    private static final long CLICK_SPACE = 800;
    /**
     * One time shared by all callers, so a tap on one view can block a tap on another within the
     * gap.
     */
    private static long lastClickTime;

    /**
     * True when this click comes at least CLICK_SPACE after the previous one, so a repeated tap
     * does not open the same screen twice.
     */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        // The first call always passes, and abs keeps a clock below the stored time from blocking.
        // The time is stored even for a refused click, so taps every 500 ms keep being refused.
        boolean pass = lastClickTime == 0 || Math.abs(now - lastClickTime) >= CLICK_SPACE;
        lastClickTime = now;
        return pass;
    }

    public static boolean isLogin() {
        return AppUser.isIsLogin();
    }

    /**
     * Null views are skipped.
     */
    public static void setViewClicks(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /**
     * Opens the login screen for a result under requestCode; a null activity means the screen
     * on top.
     */
    public static void toLogin(Activity activity, int requestCode) {
        if (activity == null) {
            activity = CacheActivity.getLastActivity();
        }
        // With no screen at all, nothing opens.
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    /**
     * Opens a user's personal page.
     */
    public static void toUserHome(Context context, long uid) {
        Intent intent = new Intent(context, PersonalHomeActivity.class);
        intent.putExtra("USER_ID", uid);
        // Starting an activity from a context that is not an activity requires NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the chat with a user.
     */
    public static void toChat(Context context, long uid) {
        Intent intent = new Intent(context, ImChatActivity.class);
        intent.putExtra("USER_ID", uid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void toDeal(Activity activity, DealType type) {
        Intent intent = new Intent(activity, DealActivity.class);
        intent.putExtra("TITLE", type.getTitle());
        intent.putExtra("TYPE", type.getType());
        activity.startActivity(intent);
    }

    public static void toReport(Context context, ReportActivityModel model) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("REPORT", model);
        context.startActivity(intent);
    }

    /**
     * Drops a click that follows the previous one on the same view too closely.
     */
    public abstract static class OnMultiClickListener implements View.OnClickListener {
        private long lastTime;

        public abstract void onMultiClick(View v);

        @Override
        public void onClick(View v) {
            long now = SystemClock.uptimeMillis();
            // Unlike isFastClick, only an accepted click moves lastTime, and each listener keeps
            // its own time.
            if (lastTime != 0 && now - lastTime < CLICK_SPACE) {
                return;
            }
            lastTime = now;
            onMultiClick(v);
        }
    }

    /**
     * A guarded click that goes one way for a signed-in user and another for a guest.
     */
    public abstract static class OnLoginClickListener extends OnMultiClickListener {

        public abstract void onLogin(View v);

        public abstract void onNoLogin(View v);

        @Override
        public void onMultiClick(View v) {
            // Login is checked at the moment of the click, not when the listener is made.
            if (isLogin()) {
                onLogin(v);
            } else {
                onNoLogin(v);
            }
        }
    }
}
