/*
 * Pages through the user's tasks. initView loads page 0, and each time the list can no longer
 * scroll down another page is asked for through the presenter, which answers in resultPage. The
 * loading and noMore flags gate load, so only one request is pending at a time and none follow an
 * empty page. Delete and give-up requests go out through onDelete and onGiveUp, and their outcomes
 * are passed to the adapter's deleteResult and giveUpResult.
 */
package com.solraro.ys.ran.ui.task.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.model.TaskListModel;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.ui.task.fragment.adapter.TaskMyListAdapter;
import com.solraro.ys.ran.ui.task.fragment.presenter.TaskMyListPresenter;

import java.util.List;

/**
 * The tasks the user took, page by page as the list is scrolled to its end; deletes and give-ups
 * confirmed in the rows go to the server and back to the rows.
 */
public class TaskMyListFragment extends BaseFragment<TaskMyListPresenter> {
    private RecyclerView ivRecycler;
    private TaskMyListAdapter adapter;
    /** The next page to ask for; it advances only on success. */
    private int page;
    private boolean loading;
    private boolean noMore;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_task_list;
    }

    @Override
    public TaskMyListPresenter newPresenter() {
        return new TaskMyListPresenter();
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ivRecycler = getView().findViewById(R.id.iv_recycler);
        ivRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TaskMyListAdapter(this);
        ivRecycler.setAdapter(adapter);
        load();
    }

    @Override
    public void setEventListener() {
        ivRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the last row is fully on screen. This fires
                // on every scroll event there, so load's flags drop the repeats.
                if (!recyclerView.canScrollVertically(1)) {
                    load();
                }
            }
        });
    }

    private void load() {
        // Stops a second request while one is pending, and stops requests past the last page.
        if (loading || noMore) return;
        loading = true;
        presenter.getPage(page);
    }

    public void resultPage(List<TaskListModel> list, boolean success) {
        loading = false;
        // A failure leaves page unchanged, so the next scroll to the end retries the same page.
        if (!success) return;
        if (list == null || list.isEmpty()) {
            noMore = true;
        }
        // Page 0 replaces the rows, even with an empty or null list; later pages append only when
        // they brought rows. For example, if pages 0 and 1 are full and page 2 is empty, noMore
        // turns true and nothing is added.
        if (page == 0) {
            adapter.onRefresh(list);
        } else if (!noMore) {
            adapter.onLoad(list);
        }
        // page still advances after an empty page, but noMore already blocks any further load.
        page++;
    }

    public void onDelete(long taskId) {
        presenter.deleteTask(taskId);
    }

    public void deleteResult(boolean success) {
        adapter.deleteResult(success);
    }

    public void onGiveUp(long taskId) {
        presenter.giveUpTask(taskId);
    }

    public void giveUpResult(boolean success, boolean complete) {
        adapter.giveUpResult(success, complete);
    }
}
