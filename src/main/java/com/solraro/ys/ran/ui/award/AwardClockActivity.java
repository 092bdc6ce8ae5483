/*
 * Shows the check-in screen: initView finds the views and asks the presenter for the page.
 * resultPage then rebuilds the podium from the AwardClockModel, and the bar's button opens the
 * CLOCK rules through ActivityUtil.toDeal.
 */
package com.solraro.ys.ran.ui.award;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.em.DealType;
import com.solraro.ys.ran.model.AwardClockModel;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.award.presenter.AwardClockPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.widget.AwardPaiView;
import com.solraro.ys.ran.widget.PageBarView;

import java.util.List;

/**
 * The early-rise check-in (早起打卡), opened from the home shortcut: the podium of the check-in
 * ranking's first three, and its rules (打卡规则).
 */
public class AwardClockActivity extends BaseActivity<AwardClockPresenter> {
    private PageBarView ivBar;
    private LinearLayout ivPai;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_award_clock;
    }

    @Override
    public void setEventListener() {
        // The rules button uses ivBar, which initView assigns, so this listener assumes initView
        // has already run.
        ivBar.setMtClickListener(v -> ActivityUtil.toDeal(this, DealType.CLOCK));
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ivBar = findViewById(R.id.iv_bar);
        ivPai = findViewById(R.id.iv_pai);
        presenter.getPage();
    }

    public void resultPage(AwardClockModel data) {
        // Old podium views are cleared first so that repeated results don't stack up; with null
        // data or a null rank list, the podium stays empty.
        ivPai.removeAllViews();
        if (data == null || data.getSignInRanks() == null) {
            return;
        }
        List<AwardClockModel.SignInRank> ranks = data.getSignInRanks();
        // At most three ranks are shown. Five ranks give places 1 to 3, and two ranks give only
        // places 1 and 2.
        for (int i = 0; i < ranks.size() && i < 3; i++) {
            AwardPaiView paiView = new AwardPaiView(this);
            paiView.setPai(i + 1, ranks.get(i));
            // A width of 0 with weight 1 splits the row evenly: three views take a third each, two
            // take half each.
            ivPai.addView(paiView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public AwardClockPresenter newPresenter() {
        return new AwardClockPresenter();
    }
}
