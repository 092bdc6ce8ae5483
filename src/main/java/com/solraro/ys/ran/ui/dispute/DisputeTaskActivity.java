package com.solraro.ys.ran.ui.dispute;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The worker's view of a task complaint ("TASK_ID"), opened from the
 * worker's task list and its route; it shows its title bar and the task number.
 */
public class DisputeTaskActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        // Shares the plain layout, which must hold both iv_bar and iv_content.
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    /**
     * The task number shows as 任务号 followed by TASK_ID; an absent extra shows 任务号0.
     */
    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("投诉详情");
        ((TextView) findViewById(R.id.iv_content)).setText("任务号" + intent.getLongExtra("TASK_ID", 0));
    }

    @Override
    public BasePresenter newPresenter() {
        // No presenter, so this page makes no requests of its own.
        return null;
    }
}
