/*
 * Maps each of seven rows to a call on its wall manager. initView looks the rows up, and
 * setEventListener registers this activity as the click listener for those fields. onClick tests
 * the rows in order: first the four that need no login, then the login check, then the three that
 * read the user.
 */
package com.solraro.ys.ran.ui.wall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.communication.DuoGameManger;
import com.solraro.ys.ran.communication.JuXiangManger;
import com.solraro.ys.ran.communication.TaoGameManger;
import com.solraro.ys.ran.communication.WoWanManger;
import com.solraro.ys.ran.communication.XGameManger;
import com.solraro.ys.ran.communication.XianManger;
import com.solraro.ys.ran.communication.XiangManger;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The task wall (任务墙), opened from the 发现 tab: one row per game wall, each opened through its
 * manager. WoWan, XGame, XianWan and PCEggs return by themselves for a logged-out user; Duoyou,
 * JuXiang and TaoGame read the user without asking, so a logged-out tap goes to login instead.
 */
public class WallListActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {
    /**
     * Row views, compared by identity in onClick.
     */
    private View ivDuoyou;
    private View ivJuxiang;
    private View ivTaogame;
    private View ivWowan;
    private View ivXgame;
    private View ivXianwan;
    private View ivPceggs;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_wall_list;
    }

    @Override
    public void setEventListener() {
        // Uses the row fields that initView fills.
        ActivityUtil.setViewClicks(this, ivDuoyou, ivJuxiang, ivTaogame, ivWowan, ivXgame, ivXianwan, ivPceggs);
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("任务墙");
        ivDuoyou = findViewById(R.id.iv_duoyou);
        ivJuxiang = findViewById(R.id.iv_juxiang);
        ivTaogame = findViewById(R.id.iv_taogame);
        ivWowan = findViewById(R.id.iv_wowan);
        ivXgame = findViewById(R.id.iv_xgame);
        ivXianwan = findViewById(R.id.iv_xianwan);
        ivPceggs = findViewById(R.id.iv_pceggs);
    }

    @Override
    public void onClick(View v) {
        if (v == ivWowan) {
            // A new manager is created on each tap for these rows, while Duoyou and JuXiang are
            // called statically.
            new WoWanManger().loadAd(this);
        } else if (v == ivXgame) {
            new XGameManger().show(this);
        } else if (v == ivXianwan) {
            new XianManger().jumpToAD(this);
        } else if (v == ivPceggs) {
            new XiangManger().loadAd(this);
        } else if (!AppUser.isIsLogin()) {
            ActivityUtil.toLogin(this, 1);
        } else if (v == ivDuoyou) {
            DuoGameManger.jumpAdList(this);
        } else if (v == ivJuxiang) {
            JuXiangManger.start(this);
        } else if (v == ivTaogame) {
            new TaoGameManger().startList(this);
        }
    }

    @Override
    public BasePresenter newPresenter() {
        return null;
    }
}
