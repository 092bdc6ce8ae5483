/*
 * For a logged-in user, show initialises XYXSDK again with the app id, key and uid, then opens its
 * page; otherwise it does nothing.
 */
package com.solraro.ys.ran.communication;

import android.app.Activity;

import com.solraro.ys.ran.app.AppUser;
import com.xyxcpl.sdk.XYXSDK;

public class XGameManger {

    public void show(Activity activity) {
        if (!AppUser.isIsLogin()){
            return;
        }
        XYXSDK.init("YOUR_XGAME_APP_ID", "YOUR_XGAME_APP_KEY", String.valueOf(AppUser.getUserEntity().getUid()));
        XYXSDK.show(activity);
    }
}
