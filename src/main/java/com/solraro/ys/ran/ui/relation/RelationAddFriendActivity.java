/*
 * Searches for users by name and lists the results page by page, so the user can send friend
 * requests. onSearch saves the typed text and resets paging. The adapter's load listener then
 * calls getPage, which asks the presenter for the next page, and the presenter replies through
 * resultPage. addFriend passes a request to the presenter, and its reply in resultFriend updates
 * the matching row and shows a success dialog. name and page are the state that search, fetch and
 * result share.
 */
package com.solraro.ys.ran.ui.relation;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.baseadapter.base.BaseFooter;
import com.solraro.ys.ran.custom.baseadapter.intefraces.OnLoadListener;
import com.solraro.ys.ran.custom.im.MyLayoutManager;
import com.solraro.ys.ran.custom.view.ExEditText;
import com.solraro.ys.ran.model.relation.RelationFriendsModel;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.relation.adapter.RelationAddFriendAdapter;
import com.solraro.ys.ran.ui.relation.presenter.RelationAddFriendPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;

import java.util.List;

/**
 * 添加好友
 */
public class RelationAddFriendActivity extends BaseActivity<RelationAddFriendPresenter> {
    @BindView(R.id.iv_recycler)
    RecyclerView ivRecycler;
    @BindView(R.id.iv_edit)
    ExEditText ivEdit;
    @BindView(R.id.iv_search)
    TextView ivSearch;

    /**
     * Search text saved by onSearch and sent with every page request; it does not change while
     * paging.
     */
    private String name;
    private RelationAddFriendAdapter adapter;
    /**
     * Zero-based index of the next page to request; resultPage moves it on only after a successful
     * response.
     */
    private int page;

    @Override
    public void setEventListener() {
        ivSearch.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                onSearch();
            }
        });
    }

    public void resultPage(List<RelationFriendsModel> data, boolean isSuccess) {
        if (!isSuccess) {
            adapter.finishLoad(false);
            return;
        }
        // A full page suggests more rows. With a page size of 20, getting 20 rows keeps loading
        // open, while 12 rows or null marks the end.
        if (data != null && data.size() >= AppConfig.getPageNum()) {
            adapter.finishLoad(true);
        } else {
            adapter.finishLoadMoreWithNoMoreData();
        }
        // Page 0 replaces the list so a new search drops the old results; later pages are added to
        // the end.
        if (page == 0) {
            adapter.onRefresh(data);
        } else {
            adapter.onLoad(data);
        }
        page++;
    }

    /**
     * Sends no request itself. It only resets state so the next adapter load starts again from
     * page 0 with the new name.
     */
    public boolean onSearch() {
        name = ivEdit.getText().toString();
        page = 0;
        adapter.reSetNoMoreDate();
        return true;
    }

    public void getPage() {
        presenter.getPage(name, page);
    }

    public void addFriend(long id, String msg) {
        presenter.addFriend(id, msg);
    }

    public void resultFriend(long id) {
        adapter.resultAdd(id);
        successDialog("申请成功");
    }

    //软键盘回车事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key action is not checked, so both the key down and the key up reach onSearch.
        // Returning true keeps the key from reaching the edit text.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
            if (onSearch())
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        adapter = new RelationAddFriendAdapter(this);
        adapter.setLoadFailListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                adapter.autoLoading();
            }
        });
        adapter.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoad(BaseFooter footer) {
                // A load can fire when no presenter is attached; in that case it is skipped.
                if (presenter == null)
                    return;
                getPage();
            }
        });
        ivRecycler.setLayoutManager(new MyLayoutManager(this));
        ivRecycler.setAdapter(adapter);
    }

    @Override
    public RelationAddFriendPresenter newPresenter() {
        return new RelationAddFriendPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_relation_add_friend;
    }

}
