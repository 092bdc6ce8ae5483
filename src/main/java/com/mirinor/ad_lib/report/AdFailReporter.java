/*
 * Both methods build a GET path under /sets/report and send it through ConfigLoader.request.
 * IGNORED drops success and failure alike, so a lost report is neither retried nor shown to the
 * caller.
 */
package com.mirinor.ad_lib.report;

import android.content.Context;
import android.net.Uri;

import com.mirinor.ad_lib.net.ConfigCallback;
import com.mirinor.ad_lib.net.ConfigLoader;

import java.util.Map;

/**
 * Tells the ad-config server what became of a load (failure, exposure, click, reward) and which
 * user earned a verified reward. Nothing waits for the answer.
 */
public class AdFailReporter {
    private static final ConfigCallback IGNORED = new ConfigCallback() {
        @Override
        public void onFailure(String error) {
        }

        @Override
        public void onResponse(Map<String, Object> response) {
        }
    };

    /**
     * Each string is run through Uri.encode so a value holding "&" or "=" cannot break the query:
     * a msg of "a&b" goes out as "a%26b". sdkId is an int and is appended as it is.
     */
    public static void report(Context context, String positionId, int sdkId, String event, String msg, String requestId, String extra) {
        ConfigLoader.request(context, IGNORED, "/sets/report?type=event&positionId=" + Uri.encode(positionId) + "&sdkId=" + sdkId
                + "&event=" + Uri.encode(event) + "&msg=" + Uri.encode(msg) + "&requestId=" + Uri.encode(requestId) + "&extra=" + Uri.encode(extra));
    }

    /**
     * type=reward marks this overload; it carries userId in place of sdkId, event and msg.
     */
    public static void report(Context context, String positionId, String userId, String requestId, String extra) {
        ConfigLoader.request(context, IGNORED, "/sets/report?type=reward&positionId=" + Uri.encode(positionId) + "&userId=" + Uri.encode(userId)
                + "&requestId=" + Uri.encode(requestId) + "&extra=" + Uri.encode(extra));
    }
}
