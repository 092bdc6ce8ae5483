/*
 * Opens the PceggsWallUtils ad wall for a logged-in user after querying device identifiers by
 * Android version; init is empty, so this SDK gets no startup registration.
 */
package com.solraro.ys.ran.communication;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.pceggs.workwall.util.PceggsWallUtils;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.utils.oaid.OaidUtils;

public class XiangManger {

    public void loadAd(Activity activity) {
        if (!AppUser.isIsLogin()) {
            return;
        }
        // Up to Android 9 (P) the IMEI of slots 0 and 1 and the MEID are read; newer versions use
        // OaidUtils.getDeviceId instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            OaidUtils.getIMEI(activity, 0);
            OaidUtils.getIMEI(activity, 1);
            OaidUtils.getMEID(activity);
        } else {
            OaidUtils.getDeviceId(activity);
        }
        String provider = "com.solraro.ys.ran" + ".fileProvider";
        PceggsWallUtils.loadAd(activity, "YOUR_PCEGGS_APP_ID", "YOUR_PCEGGS_APP_KEY", String.valueOf(AppUser.getUserEntity().getUid()), provider);
    }

    public static void init(Application application) {

    }
}
