/*
 * Builds a two-page discover screen: a ViewPager holds a reward fragment and an article fragment,
 * and a TabLayout with custom TabItemView tabs sits above it. Page fragments are created by
 * matching each title string, so the fragments list follows the titles order and its indices match
 * the pager and tab positions. Tab selection changes are forwarded to the page fragments as
 * onHiddenChanged calls. The parent's own hidden state is passed to the page that is currently
 * shown.
 */
package com.solraro.ys.ran.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.adapter.MyViewPagerAdapter;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.ui.home.fragment.presenter.HomeDiscoverPresenter;
import com.solraro.ys.ran.widget.TabItemView;

import java.util.ArrayList;
import java.util.List;

public class HomeDiscoverFragment extends BaseFragment<HomeDiscoverPresenter> {
    @BindView(R.id.iv_tab)
    TabLayout ivTab;
    @BindView(R.id.iv_pager)
    ViewPager ivPager;
    private List<Fragment> fragments;
    String[] titles;

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        titles = new String[]{"任务动态", "猫友圈"};
        initTab();
    }

    private void initTab() {
        // Each title adds one fragment to the adapter and to fragments at the same index. A title
        // that matches neither string adds no page.
        fragments = new ArrayList<>();
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getChildFragmentManager());
        if (titles == null || titles.length == 0)
            return;
        for (int j = 0; j < titles.length; j++) {
            String title = titles[j];
            if (title.equals("猫友圈")) {
                DiscoverArticleFragment articleFragment = new DiscoverArticleFragment();
                adapter.addFragment(articleFragment);
                fragments.add(articleFragment);
            }
            if (title.equals("任务动态")) {
                DiscoverRewardFragment rewardFragment = new DiscoverRewardFragment();
                adapter.addFragment(rewardFragment);
                fragments.add(rewardFragment);
            }
        }
        ivPager.setAdapter(adapter);


        // setupWithViewPager creates one tab per adapter page. The loop below then gives each tab
        // a TabItemView, with text size 16 when selected and 14 otherwise.
        ivTab.setupWithViewPager(ivPager);
        for (int i = 0; i < titles.length; i++) {
            TabItemView tabItemView = new TabItemView(getContext());
            tabItemView.setSelectSize(16);
            tabItemView.setNormalSize(14);
            tabItemView.setText(titles[i]);
            ivTab.getTabAt(i).setCustomView(tabItemView);
            // The first tab is marked selected by hand, because the selection listener is only
            // added after this loop.
            if (i == 0) {
                tabItemView.setTabSelected(true);
            }
        }
        ivTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabItemView tabItemView = (TabItemView) tab.getCustomView();
                tabItemView.setTabSelected(true);
                int pos = tab.getPosition();
                // Pages stay attached inside the pager, so visibility reaches them only through
                // these forwarded onHiddenChanged calls: false for the selected page and true for
                // the unselected one.
                fragments.get(pos).onHiddenChanged(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabItemView tabItemView = (TabItemView) tab.getCustomView();
                tabItemView.setTabSelected(false);
                int pos = tab.getPosition();
                fragments.get(pos).onHiddenChanged(true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        int pos = ivPager.getCurrentItem();
        fragments.get(pos).onHiddenChanged(hidden);
    }

    @Override
    public void setEventListener() {

    }

    @Override
    public HomeDiscoverPresenter newPresenter() {
        return new HomeDiscoverPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_discover;
    }


}
