/*
 * Drives a paged list: when the adapter's load listener fires, the presenter requests the current
 * page, and the answer comes back through resultPage, which sets the footer state, appends the
 * rows and advances the page counter. A page of at least AppConfig.getPageNum() rows leaves
 * loading open, a shorter or null page ends it, and a failure leaves page where it was.
 */
package com.solraro.ys.ran.ui.relation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.baseadapter.base.BaseFooter;
import com.solraro.ys.ran.custom.baseadapter.intefraces.OnLoadListener;
import com.solraro.ys.ran.custom.im.MyLayoutManager;
import com.solraro.ys.ran.model.game.GameSubModel;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.ui.relation.fragment.adapter.RelationJuniorOneAdapter;
import com.solraro.ys.ran.ui.relation.fragment.presenter.RelationJuniorOnePresenter;
import com.solraro.ys.ran.utils.ActivityUtil;

import java.util.List;

/**
 * 我的下级: the subordinates, a page at a time as the list footer comes into view.
 */
public class RelationJuniorOneFragment extends BaseFragment<RelationJuniorOnePresenter> {
    private RelationJuniorOneAdapter adapter;
    /**
     * Index of the next page to ask for; it starts at 0 and rises only after a successful result.
     */
    private int page;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_relation_list;
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        RecyclerView ivRecycler = getView().findViewById(R.id.iv_recycler);
        adapter = new RelationJuniorOneAdapter();
        adapter.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoad(BaseFooter footer) {
                // With no presenter attached the load request is dropped.
                if (presenter == null) return;
                presenter.getPage(page);
            }
        });
        adapter.setLoadFailListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A tap on the failed footer calls autoLoading; since page was not advanced by the
                // failure, the retry asks for the same page.
                adapter.autoLoading();
            }
        });
        ivRecycler.setLayoutManager(new MyLayoutManager(getContext()));
        ivRecycler.setAdapter(adapter);
    }

    public void resultPage(List<GameSubModel> data, boolean isSuccess) {
        if (!isSuccess) {
            adapter.finishLoad(false);
            return;
        }
        // With a page size of 20, a page of 20 rows keeps loading open, while 19, 0 or a null list
        // ends the list.
        if (data != null && data.size() >= AppConfig.getPageNum()) {
            adapter.finishLoad(true);
        } else {
            adapter.finishLoadMoreWithNoMoreData();
        }
        // RelationJuniorOneAdapter.onLoad ignores a null list, so a successful but empty answer
        // only changes the footer.
        adapter.onLoad(data);
        page++;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public RelationJuniorOnePresenter newPresenter() {
        return new RelationJuniorOnePresenter();
    }
}
