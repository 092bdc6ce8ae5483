/*
 * Opens the TooMee task page for the current user, initialising the SDK again with the app id, uid
 * and key on every start call.
 */
package com.solraro.ys.ran.communication;

import android.app.Activity;

import com.solraro.ys.ran.app.AppUser;
import com.toomee.mengplus.manager.TooMeeManager;

public class JuXiangManger {
    public static void start(Activity activity) {
        TooMeeManager.init(activity, "YOUR_JUXIANG_APP_ID", String.valueOf(AppUser.getUserEntity().getUid()), "YOUR_JUXIANG_APP_KEY",
                null);
        TooMeeManager.start(activity);
    }
}
