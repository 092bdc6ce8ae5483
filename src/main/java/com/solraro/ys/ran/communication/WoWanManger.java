/*
 * Registers PlayMeUtil with a file provider authority at startup; loadAd opens its index page for
 * a logged-in user, passing the device identifier in both identifier slots.
 */
package com.solraro.ys.ran.communication;

import android.app.Activity;
import android.app.Application;

import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.utils.oaid.OaidUtils;

import jfq.wowan.com.myapplication.PlayMeUtil;

public class WoWanManger {

    public static void init(Application application) {
        // The authority is the package name plus ".fileProvider", for com.solraro.ys.ran giving
        // com.solraro.ys.ran.fileProvider.
        PlayMeUtil.init(application, application.getPackageName() + ".fileProvider");
    }

    public void loadAd(Activity activity) {
        if (!AppUser.isIsLogin()) {
            return;
        }
        // Exceptions from the identifier lookup or the SDK are printed and not passed to the
        // caller.
        try {
            String imei = OaidUtils.getDeviceId(activity);
            PlayMeUtil.openIndex(activity, "YOUR_WOWAN_APP_ID", String.valueOf(AppUser.getUserEntity().getUid()), imei, imei, "YOUR_WOWAN_APP_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
