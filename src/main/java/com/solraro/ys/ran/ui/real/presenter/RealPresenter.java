package com.solraro.ys.ran.ui.real.presenter;

import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.ui.real.RealActivity;

/**
 * Presenter of 实名认证: its conditions are asked through ConditionDialog.
 */
public class RealPresenter extends BasePresenter<RealActivity> {
}
