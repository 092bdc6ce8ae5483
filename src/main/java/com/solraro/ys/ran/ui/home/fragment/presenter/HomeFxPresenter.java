package com.solraro.ys.ran.ui.home.fragment.presenter;

import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.ui.home.fragment.HomeFxFragment;

/**
 * The 发现 tab's presenter; the tab only opens other screens, so it asks for nothing.
 */
public class HomeFxPresenter extends BasePresenter<HomeFxFragment> {
}
