/*
 * Shows a summary of the user's subordinates and two tabbed lists of subordinate data. initView
 * sets up a retry handler, builds the tabs and requests the summary. The presenter replies through
 * resultPage, which fills three counters or switches the loading layout to its failure state.
 * setEventListener connects the spread image, the page bar and the spread-more button to other
 * screens.
 */
package com.solraro.ys.ran.ui.relation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.adapter.MyViewPagerAdapter;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.custom.view.RounTextView;
import com.solraro.ys.ran.em.DealType;
import com.solraro.ys.ran.model.game.GameMyPeyModel;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.relation.fragment.RelationJuniorOneFragment;
import com.solraro.ys.ran.ui.relation.fragment.RelationJuniorTwoFragment;
import com.solraro.ys.ran.ui.relation.presenter.RelationJuniorPresenter;
import com.solraro.ys.ran.ui.spread.SpreadActivity;
import com.solraro.ys.ran.ui.spread.SpreadMoreQrActivity;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.NumberUtil;
import com.solraro.ys.ran.widget.PageBarView;
import com.solraro.ys.ran.widget.TabItemView;

/**
 * 我的下级
 */
public class RelationJuniorActivity extends BaseActivity<RelationJuniorPresenter> {

    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_xia)
    TextView ivXia;
    @BindView(R.id.iv_xing)
    TextView ivXing;
    @BindView(R.id.iv_all)
    TextView ivAll;
    @BindView(R.id.iv_spread)
    ImageView ivSpread;
    @BindView(R.id.iv_tab)
    TabLayout ivTab;
    @BindView(R.id.iv_pager)
    ViewPager ivPager;
    @BindView(R.id.iv_bar)
    PageBarView ivBar;
    @BindView(R.id.iv_spread_more)
    RounTextView ivSpreadMore;

    @Override
    public void setEventListener() {
        ivSpread.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                launchActivity(SpreadMoreQrActivity.class);
            }
        });
        ivBar.setMtClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ActivityUtil.toDeal(RelationJuniorActivity.this, DealType.GAME_PROMOTE);
            }
        });
        ivSpreadMore.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                launchActivity(SpreadActivity.class);
            }
        });
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ivLoading.addReLoadingListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A retry is ignored when no presenter is attached, so ivLoading stays in its
                // current state.
                if (presenter == null)
                    return;
                ivLoading.onLoading();
                presenter.getPage();
            }
        });
        // The tabs are built before the request, so the pager exists whatever the summary returns.
        initTab();
        presenter.getPage();
    }

    // 返回数据
    public void resultPage(GameMyPeyModel data) {
        if (data == null) {
            ivLoading.finishFail();
            return;
        }
        ivLoading.finishOk();
        // Counts get a 人 suffix; the earnings amount goes through NumberUtil.formatMoney and gets
        // 元.
        ivXia.setText(data.getSubordinates() + "人");
        ivXing.setText(data.getRegisterToday() + "人");
        ivAll.setText(NumberUtil.formatMoney(data.getCatPetEarn()) + "元");
    }

    /**
     * TAB
     */
    private void initTab() {
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment("我的下级", new RelationJuniorOneFragment());
        adapter.addFragment("猫宠收益", new RelationJuniorTwoFragment());
        ivPager.setAdapter(adapter);
        // The limit equals the page count, here 2, so both fragments stay alive and keep their
        // state when the user switches tabs.
        ivPager.setOffscreenPageLimit(adapter.getCount());
        // setupWithViewPager creates one tab per page, so the custom views below can only be
        // attached after this call.
        ivTab.setupWithViewPager(ivPager);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            TabItemView tabItemView = new TabItemView(this);
            tabItemView.setSelectSize(16);
            tabItemView.setNormalSize(14);
            // Each custom view takes its text from the page title and uses 16 as the selected size
            // and 14 as the normal size.
            tabItemView.setText(adapter.getPageTitle(i).toString());
            tabItemView.setTextColor(R.color.tab_hong_hei);
            ivTab.getTabAt(i).setCustomView(tabItemView);
            // The first tab is marked by hand because the selection listener is added only after
            // the loop and never sees the first selection.
            if (i == 0) {
                tabItemView.setTabSelected(true);
            }
        }
        ivTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast holds because the loop gave every tab a TabItemView; a tab added
                // elsewhere without one would fail here.
                TabItemView tabItemView = (TabItemView) tab.getCustomView();
                tabItemView.setTabSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabItemView tabItemView = (TabItemView) tab.getCustomView();
                tabItemView.setTabSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public RelationJuniorPresenter newPresenter() {
        return new RelationJuniorPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_relation_junior;
    }

}
