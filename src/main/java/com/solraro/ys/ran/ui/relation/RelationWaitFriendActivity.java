/*
 * Lists incoming friend requests page by page and keeps the rows in step with decisions made on
 * the detail screen. initView fetches page 0, and the presenter replies through resultPage, which
 * fills or extends the adapter. When RelationApplyActivity posts a what 26 message on EventBus,
 * onReceiveEvent passes its status and request id to the adapter.
 */
package com.solraro.ys.ran.ui.relation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.baseadapter.base.BaseFooter;
import com.solraro.ys.ran.custom.baseadapter.intefraces.OnLoadListener;
import com.solraro.ys.ran.custom.im.MyLayoutManager;
import com.solraro.ys.ran.model.relation.RelationApplyModel;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.relation.adapter.RelationWaitFriendAdapter;
import com.solraro.ys.ran.ui.relation.presenter.RelationWaitFriendPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待处理好友请求
 */
public class RelationWaitFriendActivity extends BaseActivity<RelationWaitFriendPresenter> {
    @BindView(R.id.iv_recycler)
    RecyclerView ivRecycler;

    private RelationWaitFriendAdapter adapter;
    /**
     * Index of the next page; it goes up only after a successful response.
     */
    private int page;

    public void getPage() {
        presenter.getPage(page);
    }

    public void resultPage(List<RelationApplyModel> data, boolean isSuccess) {
        if (!isSuccess) {
            adapter.finishLoad(false);
            return;
        }
        // Fewer rows than AppConfig.getPageNum marks the end. With 20 per page, getting 20 rows
        // keeps loading open, while 7 rows closes it.
        if (data != null && data.size() >= AppConfig.getPageNum()) {
            adapter.finishLoad(true);
        } else {
            adapter.finishLoadMoreWithNoMoreData();
        }
        if (page == 0) {
            adapter.onRefresh(data);
        } else {
            adapter.onLoad(data);
        }
        page++;
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ivRecycler.setLayoutManager(new MyLayoutManager(this));
        adapter = new RelationWaitFriendAdapter(this);
        ivRecycler.setAdapter(adapter);
        adapter.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoad(BaseFooter footer) {
                if (presenter == null) return;
            }
        });
        adapter.setLoadFailListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A retry after a failure asks for the same page again, because page was not moved
                // on.
                adapter.autoLoading();
                getPage();
            }
        });
        getPage();
    }

    @Override
    public RelationWaitFriendPresenter newPresenter() {
        return new RelationWaitFriendPresenter();
    }

    @Override
    public void setEventListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Message msg) {
        // arg1 holds the status given to RelationApplyActivity.resultPost, and obj holds the
        // request id as a String, as that screen sets them.
        if (msg.what == 26) {
            adapter.resultSync(msg.arg1, (String) msg.obj);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_relation_wait_friend;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

}
