/*
 * Shows a pageable friend list with a search box and links to adding friends and pending requests.
 * initView sets up the adapter and wires pull-to-refresh, load-more and reload to getPage, which
 * asks the presenter for the current name and page. resultPage receives each answer, settles the
 * refresh and loading widgets and feeds the adapter. page starts at 0, is reset by refresh and
 * search, and advances only after a success, so a failed load-more asks for the same page again.
 */
package com.solraro.ys.ran.ui.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.view.ExEditText;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.custom.view.RounTextView;
import com.solraro.ys.ran.model.relation.RelationFriendsModel;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.im.adapter.ImFriendAdapter;
import com.solraro.ys.ran.ui.im.presenter.ImFriendPresenter;
import com.solraro.ys.ran.ui.relation.RelationAddFriendActivity;
import com.solraro.ys.ran.ui.relation.RelationWaitFriendActivity;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.widget.MyListTabView;
import com.solraro.ys.ran.widget.PageBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ImFriendActivity extends BaseActivity<ImFriendPresenter> {


    @BindView(R.id.iv_recycler)
    RecyclerView ivRecycler;
    ImFriendAdapter adapter;

    @BindView(R.id.iv_bar)
    PageBarView ivBar;
    @BindView(R.id.iv_new_friend)
    MyListTabView ivNewFriend;
    @BindView(R.id.iv_edit)
    ExEditText ivEdit;
    @BindView(R.id.iv_search)
    RounTextView ivSearch;



    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;

    /**
     * Next page to request, counting from 0; name stays null until the first search, so the
     * initial request passes null.
     */
    private int page;
    private String name;

    @Override
    public void setEventListener() {
        ivBar.setRightImgClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                launchActivity(RelationAddFriendActivity.class);
            }
        });


        ivNewFriend.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                launchActivity(RelationWaitFriendActivity.class);
            }
        });

        ivSearch.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
              onSearch();
            }
        });
    }


    public void resultPage(List<RelationFriendsModel> data, boolean isOk){
        // Page 0 with no pull-to-refresh running means the first load or a reload failed, so the
        // full-screen layout shows the failure; otherwise only the running spinner is stopped as
        // failed.
        if(!isOk){
            //加载失败
            if(page == 0 && !ivRefresh.isRefreshing()){
                //首次
                ivLoading.finishFail();
                return;
            }

            //下拉
            if(ivRefresh.isRefreshing()){
                ivRefresh.finishRefresh(false);
            }

            //加载
            if(ivRefresh.isLoading()){
                ivRefresh.finishLoadMore(false);
            }

            return;
        }else {

            if (page == 0) {
                ivLoading.finishOk();
            }

            //是否可以分页
            if (data == null || data.size() < AppConfig.getPageNum()) {

                if (page == 0) {
                    //首次加载 没有更多数据
                    ivRefresh.finishRefreshWithNoMoreData();
                } else {
                    //没有更多数据
                    ivRefresh.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (ivRefresh.isRefreshing()) {
                    ivRefresh.finishRefresh(true);
                }

                if (ivRefresh.isLoading()) {
                    ivRefresh.finishLoadMore(true);
                }
            }


            //是否是第一页
            if(page == 0){
                adapter.onRefresh(data);
            }else {
                adapter.onLoad(data);
            }

            page++;
        }
    }


    /**
     * This resets paging, stores the query and refreshes the list with it. It always returns
     * true, so Enter and Search key events are consumed.
     */
    public boolean onSearch() {
        name = ivEdit.getText().toString();
        page = 0;
        // autoRefresh fires the refresh listener, which resets page again and calls getPage with
        // the new name.
        ivRefresh.autoRefresh();
        return true;
    }

    public void getPage(){
        presenter.getPage(name, page);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // No action check is made, so both the down and up events of one press run onSearch, and
        // each is consumed.
        if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH){
            if(onSearch()){
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void initView(Intent intent, Bundle intentBundle) {
        // The adapter must exist before the first getPage, since resultPage hands each successful
        // page to it.
        initRecycler();

        ivRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(presenter == null) return;
                page = 0;
                getPage();
            }
        });

        ivRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if(presenter == null) return;
                getPage();
            }
        });

        ivLoading.addReLoadingListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if(presenter == null) return;
                // Puts the layout back into its loading state before retrying the same page.
                ivLoading.onLoading();

                getPage();
            }
        });

        // The first load runs with page 0 and the refresh layout idle, so a failure lands in the
        // finishFail branch.
        getPage();
    }


    private void initRecycler(){
        adapter = new ImFriendAdapter();
        ivRecycler.setAdapter(adapter);
        ivRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public ImFriendPresenter newPresenter() {
        return new ImFriendPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_im_friend;
    }
}
