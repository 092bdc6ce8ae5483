package com.solraro.ys.ran.ui.home.fragment.presenter;

import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.ui.home.fragment.HomeDiscoverFragment;

/**
 * The 任务动态/猫友圈 pager's presenter; its pages load their own content, so it asks for nothing.
 */
public class HomeDiscoverPresenter extends BasePresenter<HomeDiscoverFragment> {
}
