/*
 * Registers XWAdSdk with the app credentials at startup; jumpToAD then opens the ad page for a
 * logged-in user and silently returns for anyone else.
 */
package com.solraro.ys.ran.communication;

import android.app.Activity;
import android.app.Application;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.utils.oaid.OaidUtils;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;
import com.xianwan.sdklibrary.helper.XWAdSdk;

public class XianManger {

    public  static  void init(Application application){
        XWAdSdk.init(application, "YOUR_XIANWAN_APP_ID", "YOUR_XIANWAN_APP_SECRET");
    }

    public void jumpToAD(Activity activity) {
        if (!AppUser.isIsLogin()) {
            return;
        }
        // The config carries the uid, page type 0, the app colour and back icon for the action
        // bar, a white title and the OAID from OaidUtils as device identifier.
        XWADPage.jumpToAD(new XWADPageConfig
                .Builder(String.valueOf(AppUser.getUserEntity().getUid()))
                .pageType(0)
                .actionBarBgColor(activity.getString(R.string.app_color))
                .actionBarBackImageRes(R.mipmap.ic_back)
                .actionBarTitle("闲玩").actionBarTitleColor("#FFFFFF")
                .msaOAID(OaidUtils.getDeviceId(activity))
                .build());
    }
}
