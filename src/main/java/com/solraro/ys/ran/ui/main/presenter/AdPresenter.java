package com.solraro.ys.ran.ui.main.presenter;

import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.ui.main.AdActivity;

/**
 * The splash ad screen's presenter; the ad itself goes through the ad library.
 */
public class AdPresenter extends BasePresenter<AdActivity> {
}
