/*
 * Shows a titled page and adds the task list fragment to its container. The activity has no
 * presenter of its own, so newPresenter returns null and all loading happens in the fragment.
 */
package com.solraro.ys.ran.ui.task;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.ui.task.fragment.TaskMyListFragment;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * 我的任务: hosts the list of the tasks the user took.
 */
public class TaskMyListActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_fragment_page;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("我的任务");
        // After a recreate the fragment manager restores the fragment by itself, so adding it only
        // on a fresh start keeps a second list from stacking on the first.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.iv_container, new TaskMyListFragment()).commitNow();
        }
    }

    @Override
    public BasePresenter newPresenter() {
        return null;
    }
}
