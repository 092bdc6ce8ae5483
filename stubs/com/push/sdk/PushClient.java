// Stand-in for the push service's client SDK behind PushManger (the app's code does not name its
// vendor): init records the context and app key it was started with (`context`, `appKey`) and
// keeps the listener; deliver(message) hands it a message as the service would, and
// click(message) hands it a tapped notification.
package com.push.sdk;

import android.content.Context;

import java.util.Map;

public class PushClient {
    public static Context context;
    public static String appKey;
    private static Listener listener;

    public interface Listener {
        void onMessage(Context context, PushMessage message);

        void onNotificationClicked(Context context, PushMessage message);
    }

    /** A pushed message: the extras the app's server sent with it. */
    public static class PushMessage {
        public final Map<String, String> extras;

        public PushMessage(Map<String, String> extras) {
            this.extras = extras;
        }
    }

    public static void init(Context context, String appKey, Listener listener) {
        PushClient.context = context;
        PushClient.appKey = appKey;
        PushClient.listener = listener;
    }

    public static void deliver(PushMessage message) {
        listener.onMessage(context, message);
    }

    public static void click(PushMessage message) {
        listener.onNotificationClicked(context, message);
    }
}
