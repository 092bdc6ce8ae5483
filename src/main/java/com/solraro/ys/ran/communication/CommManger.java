/*
 * Starts the app-wide SDKs in two stages: init, given the Application, sets up the LitePal
 * database, the identifier helper and several managers, and initGame later starts the game-wall
 * managers with the same stored context.
 */
package com.solraro.ys.ran.communication;

import android.app.Application;

import com.iBookStar.views.YmConfig;
import com.solraro.ys.ran.utils.oaid.OaidUtils;

import org.litepal.LitePal;

public class CommManger {
    /**
     * Set only by init, so initGame must run after init or every game manager receives null.
     */
    private static Application context;

    public static void init(Application context) {
        CommManger.context = context;
        LitePal.initialize(context);
        OaidUtils.init(context);
        AmapManger.init();
        PushManger.init(context);
        YmConfig.initNovel(context, "YOUR_YM_APP_ID");
        QuWeiManger.init(CommManger.context);
        FeiLiaoManger.init(CommManger.context);
    }

    public static void initGame() {
        DuoGameManger.init(CommManger.context);
        XiangManger.init(context);
        XianManger.init(context);
        WoWanManger.init(context);
    }

}
