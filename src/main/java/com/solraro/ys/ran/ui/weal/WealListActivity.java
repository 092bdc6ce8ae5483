/*
 * Keeps the selected tab in type and reloads it when the tab changes, when the loading layout's
 * retry is tapped, or when a new post comes back with RESULT_OK. Each successful page triggers
 * getCanLing, whose count decides whether the claim label shows. A claim through receiveBrowse
 * hides the label and shows the server's message. setZan is called with a row's model and sends
 * the flipped like status, and resultZan passes the server's status back to the adapter by post
 * ID.
 */
package com.solraro.ys.ran.ui.weal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.im.MyLayoutManager;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.model.weal.WealNewsModel;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.weal.adapter.WealListAdapter;
import com.solraro.ys.ran.ui.weal.presenter.WealListPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.widget.PageBarView;

import java.util.List;

/**
 * 猫友圈: the posts, every one (type 1) or the user's own (type 2), with likes; the kittens the
 * user may claim for browsing, and the claim. The bar action writes a new post.
 */
public class WealListActivity extends BaseActivity<WealListPresenter> implements View.OnClickListener {
    /**
     * Request code for WealFbActivity, checked in onActivityResult.
     */
    private static final int FB_CODE = 1;
    @BindView(R.id.iv_bar)
    PageBarView ivBar;
    @BindView(R.id.iv_all)
    TextView ivAll;
    @BindView(R.id.iv_mine)
    TextView ivMine;
    @BindView(R.id.iv_ling)
    TextView ivLing;
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_recycler)
    RecyclerView ivRecycler;
    private WealListAdapter adapter;
    /**
     * 1 means all posts and 2 means the user's own. It is kept so that a retry, or a return from
     * posting, reloads the same tab.
     */
    private int type = 1;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_weal_list;
    }

    @Override
    public void setEventListener() {
        ActivityUtil.setViewClicks(this, ivAll, ivMine, ivLing);
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ivBar.setIvTitle("猫友圈");
        // The bar action opens the post editor and waits for its result.
        ivBar.setMtClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                startActivityForResult(new Intent(WealListActivity.this, WealFbActivity.class), FB_CODE);
            }
        });
        adapter = new WealListAdapter(this);
        ivRecycler.setLayoutManager(new MyLayoutManager(this));
        ivRecycler.setAdapter(adapter);
        ivLoading.addReLoadingListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                load(type);
            }
        });
        load(type);
    }

    private void load(int type) {
        // type is stored before the request, so a retry after a failure repeats this tab.
        this.type = type;
        // The tab highlight follows type: exactly one of the two tabs is selected for 1 or 2.
        ivAll.setSelected(type == 1);
        ivMine.setSelected(type == 2);
        ivLoading.onLoading();
        presenter.getPage(type);
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab already shown reloads it.
        if (v == ivAll) load(1);
        if (v == ivMine) load(2);
        if (v == ivLing) presenter.receiveBrowse();
    }

    public void setZan(WealNewsModel model) {
        // A status of 1 counts as liked, so a liked post is sent 0 and any other value is sent 1.
        presenter.setZan(model.getUserNewsId(), model.getAppreciateStatus() == 1 ? 0 : 1);
    }

    public void resultPage(List<WealNewsModel> list, boolean isOk) {
        // A failed page keeps the old rows and shows the loading layout's failure state with its
        // retry.
        if (!isOk) {
            ivLoading.finishAll(false);
            return;
        }
        if (list == null || list.isEmpty()) {
            // An empty page shows the no-data state, but the adapter below is still refreshed with
            // it.
            ivLoading.finishNoMore();
        } else {
            ivLoading.finishAll(true);
        }
        adapter.onRefresh(list);
        // Browsing the list is what earns the kittens, so they are asked for once it is shown.
        presenter.getCanLing();
    }

    public void resultZan(String id, int status) {
        adapter.setZan(id, status);
    }

    /**
     * How many kittens the user may claim now.
     */
    public void resultCan(Integer num) {
        // The label shows only for a positive count; null or 0 hides it.
        ivLing.setVisibility(num != null && num > 0 ? View.VISIBLE : View.GONE);
        ivLing.setText("领取" + num + "只猫崽");
    }

    /**
     * A claim went through; msg says what was claimed.
     */
    public void resultCan(String msg) {
        // The label stays hidden after a claim until a later page load asks again.
        ivLing.setVisibility(View.GONE);
        successDialog(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a published post, signalled by RESULT_OK, reloads the list; backing out of the
        // editor leaves it as it was.
        if (requestCode == FB_CODE && resultCode == RESULT_OK) load(type);
    }

    @Override
    public WealListPresenter newPresenter() {
        return new WealListPresenter();
    }
}
