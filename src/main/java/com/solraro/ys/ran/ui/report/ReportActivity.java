package com.solraro.ys.ran.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.model.ReportActivityModel;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The report form ("REPORT", a ReportActivityModel), opened by ActivityUtil.toReport
 * from a reward page's menu; it shows its title bar and what is reported.
 */
public class ReportActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    /**
     * Requires the "REPORT" extra. Without it the cast yields null and the getMessage call throws
     * a NullPointerException.
     */
    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("举报");
        ((TextView) findViewById(R.id.iv_content)).setText(((ReportActivityModel) intent.getSerializableExtra("REPORT")).getMessage());
    }

    /**
     * This page makes no requests, so it has no presenter.
     */
    @Override
    public BasePresenter newPresenter() {
        return null;
    }
}
