package com.solraro.ys.ran.communication;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.push.sdk.PushClient;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.ActivityCode;
import com.solraro.ys.ran.database.PushUserTable;
import com.solraro.ys.ran.model.NotifyExtraModel;
import com.solraro.ys.ran.ui.main.SplashActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's push integration. A message from a chat partner (extra userId) counts as unread for
 * the signed-in user in PushUserTable and is posted on EventBus as Message what 9, arg1 1, which
 * the 消息 tab's badge counts. A tapped notification starts the app at SplashActivity, with its
 * link (extra link) as NOTIFY_EXTRA for home to open.
 */
public class PushManger {

    public static void init(Application application) {
        PushClient.init(application, "YOUR_PUSH_APP_KEY", new PushClient.Listener() {
            @Override
            public void onMessage(Context context, PushClient.PushMessage message) {
                // A message arriving while signed out is neither stored nor announced.
                if (!AppUser.getIsLogin()) {
                    return;
                }
                String userId = message.extras.get("userId");
                // The unread row belongs to the signed-in uid. A message without a userId is
                // stored under partner 0.
                new PushUserTable(AppUser.getUserEntity().getUid(),
                        TextUtils.isEmpty(userId) ? 0 : Long.parseLong(userId), 1).save();
                Message m = Message.obtain();
                m.what = 9;
                m.arg1 = 1;
                EventBus.getDefault().post(m);
            }

            @Override
            public void onNotificationClicked(Context context, PushClient.PushMessage message) {
                Intent intent = new Intent(context, SplashActivity.class);
                // NEW_TASK is needed because this context need not be an Activity, and the
                // platform refuses a plain start from other contexts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String link = message.extras.get("link");
                // Without a link the app only opens at the splash, with no NOTIFY_EXTRA.
                if (!TextUtils.isEmpty(link)) {
                    intent.putExtra(ActivityCode.NOTIFY_EXTRA, new NotifyExtraModel(1, link));
                }
                context.startActivity(intent);
            }
        });
    }
}
