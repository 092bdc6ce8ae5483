package com.mirinor.ad_lib;

import android.app.Activity;

import com.mirinor.ad_lib.report.AdFailReporter;
import com.mirinor.mob.AdManager;

/**
 * The failure, exposure and click handling that the splash, banner, feed and draw loaders share:
 * each reports to the ad server once per load (flags[0] failure or exposure, flags[2] click) and
 * tells the app when the position's callback switch is on; a failure hands on to the next source.
 */
class AdEvents {

    /**
     * A failure is always reported. With a next step the waterfall moves on and the app hears
     * nothing. Otherwise the app gets onAdFail at most once, and never after an exposure, since
     * both share flags[0].
     */
    static void fail(boolean[] flags, Activity activity, String positionId, int sdkId, String msg, String requestId, String timeCost, AdManager.IAdEventListener listener, AdManagerHolder.NextAdStep nextAdStep) {
        AdFailReporter.report(activity, positionId, sdkId, "fail", msg, requestId, timeCost);
        if (nextAdStep != null) {
            nextAdStep.loadNext();
        } else if (!flags[0]) {
            flags[0] = true;
            listener.onAdFail(msg);
        }
    }

    /**
     * Every exposure reaches the app while the switch is on, but only the first one is reported.
     */
    static void shown(boolean[] flags, Activity activity, String positionId, int sdkId, String requestId, String timeCost, boolean callbackSwitch, AdManager.IAdEventListener listener) {
        if (callbackSwitch) {
            listener.onAdExposure();
        }
        if (!flags[0]) {
            flags[0] = true;
            AdFailReporter.report(activity, positionId, sdkId, "show", "", requestId, timeCost);
        }
    }

    /**
     * Every click reaches the app while the switch is on, but only the first one is reported,
     * guarded by flags[2].
     */
    static void clicked(boolean[] flags, Activity activity, String positionId, int sdkId, String requestId, String timeCost, boolean callbackSwitch, AdManager.IAdEventListener listener) {
        if (callbackSwitch) {
            listener.onAdClicked();
        }
        if (!flags[2]) {
            flags[2] = true;
            AdFailReporter.report(activity, positionId, sdkId, "click", "", requestId, timeCost);
        }
    }
}
