/*
 * Wraps the DyAdApi singleton: init registers the app credentials and styles the SDK title bar,
 * and jumpAdList then opens its ad list for the current user, so init has to run first.
 */
package com.solraro.ys.ran.communication;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.duoyou.task.openapi.DyAdApi;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;

public class DuoGameManger {

    public static void init(Context context) {
        DyAdApi.getDyAdApi().init(context, "YOUR_DUOYOU_APP_ID", "YOUR_DUOYOU_APP_SECRET");
        try {
            switch (Build.VERSION.SDK_INT) {
                case Build.VERSION_CODES.LOLLIPOP:
                case Build.VERSION_CODES.LOLLIPOP_MR1:
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DyAdApi.getDyAdApi().setTitleBarColor(R.color.colorDefaultTheme);
        DyAdApi.getDyAdApi().setTitle("多游");
    }

    public static void jumpAdList(Activity activity) {
        // The uid, as a string, tells the SDK whose tasks these are; getUserEntity is dereferenced
        // without a check, so a user entity must exist here.
        DyAdApi.getDyAdApi().jumpAdList(activity, String.valueOf(AppUser.getUserEntity().getUid()), 0);
    }
}
