/*
 * Each startList call initialises TJSDK again with the app id, key and current uid, then shows its
 * list over the given activity.
 */
package com.solraro.ys.ran.communication;

import android.app.Activity;

import com.fc.tjcpl.sdk.TJSDK;
import com.solraro.ys.ran.app.AppUser;

public class TaoGameManger {


    public void startList(Activity activity) {
        TJSDK.init("YOUR_TAOGAME_APP_ID", "YOUR_TAOGAME_APP_KEY", String.valueOf(AppUser.getUserEntity().getUid()));
        TJSDK.show(activity);
    }
}
