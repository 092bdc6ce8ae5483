package com.solraro.ys.ran.ui.other;

import com.mirinor.mob.h5.BaseWebActivity;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.communication.QuWeiManger;
import com.solraro.ys.ran.model.UserEntity;

/**
 * 游戏试玩, opened from the home shortcut: the H5 game screen. The game's reward videos play on the
 * app's video slot and are credited to the signed-in user.
 */
public class OtherGamePlayActivity extends BaseWebActivity {

    @Override
    public String getAdId() {
        return QuWeiManger.getVideoKey();
    }

    @Override
    public String getChannelId() {
        return "";
    }

    @Override
    public String getAppUserId() {
        // With nobody signed in there is no user, so the check gives an empty id rather than
        // throwing.
        UserEntity user = AppUser.getUserEntity();
        // The uid is passed as decimal text.
        return user == null ? "" : String.valueOf(user.getUid());
    }
}
