package com.solraro.ys.ran.ui.tel.presenter;

import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.ui.tel.TelShowActivity;

/**
 * Presenter of the bound phone screen, which asks the server nothing itself.
 */
public class TelShowPresenter extends BasePresenter<TelShowActivity> {
}
