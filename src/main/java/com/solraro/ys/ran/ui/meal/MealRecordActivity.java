/*
 * Shows a paged record list for one package kind, chosen by the MEAL_TYPE extra and titled to
 * match. initView wires the adapter's load and retry listeners and starts loading. Each load asks
 * the presenter for the current page, and resultPage takes each reply. The page counter is shared
 * by the load listener and resultPage: it starts at 0, the first successful reply replaces the
 * list and later replies are appended.
 */
package com.solraro.ys.ran.ui.meal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.ActivityCode;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.baseadapter.base.BaseFooter;
import com.solraro.ys.ran.custom.baseadapter.intefraces.OnLoadListener;
import com.solraro.ys.ran.custom.im.MyLayoutManager;
import com.solraro.ys.ran.model.reward.WealRecordModel;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.meal.adapter.MealRecordAdapter;
import com.solraro.ys.ran.ui.meal.presenter.MealRecordPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.widget.PageBarView;

import java.util.List;

//套餐记录
public class MealRecordActivity extends BaseActivity<MealRecordPresenter> {

    @BindView(R.id.iv_bar)
    PageBarView ivBar;
    @BindView(R.id.iv_recycler)
    RecyclerView ivRecycler;

    private MealRecordAdapter adapter;
    private int type;
    private int page = 0;

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        if (intent != null) {
            // A missing extra falls back to the recommend package. A null intent leaves type at 0,
            // which matches none of the title branches.
            type = intent.getIntExtra(ActivityCode.MEAL_TYPE, ActivityCode.MEAL_TYPE_RECOMMEND);
        }
        if(type == ActivityCode.MEAL_TYPE_RECOMMEND){
            ivBar.setIvTitle("推荐包");
        }
        if(type == ActivityCode.MEAL_TYPE_TOP){
            ivBar.setIvTitle("头条包");
        }
        if(type == ActivityCode.MEAL_TYPE_REFRESH){
            ivBar.setIvTitle("刷新包");
        }
        if(type == ActivityCode.MEAL_TYPE_WEAL){
            ivBar.setIvTitle("猫友圈刷新包");
        }
        adapter = new MealRecordAdapter();
        ivRecycler.setLayoutManager(new MyLayoutManager(this));
        adapter.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoad(BaseFooter footer) {
                // Skips the request when no presenter is attached. page is not advanced in that
                // case, so a later load asks for the same page.
                if(presenter == null)return;
                presenter.getPage(type, page);
            }
        });
        adapter.setLoadFailListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Tapping the failure footer restarts loading exactly as initView does.
                adapter.autoLoading();
            }
        });
        ivRecycler.setAdapter(adapter);
        // The first load starts only after the adapter is attached to the list.
        adapter.autoLoading();

    }


    /**
     * isSuccess false means the request failed: the footer shows failure and page is not advanced,
     * so retry refetches it.
     */
    public void resultPage(List<WealRecordModel> list, boolean isSuccess) {
        if (!isSuccess) {
            adapter.finishLoad(false);
            return;
        }
        // Fewer items than a full page means there is no more data. With a page size of 20, a
        // reply of 20 items keeps loading enabled, while a reply of 5 stops it.
        if (list == null || list.size() < AppConfig.getPageNum()) {
            adapter.finishLoadMoreWithNoMoreData();
        } else {
            adapter.finishLoad(true);
        }
        // The first page replaces the adapter's contents, and each later page is appended.
        if (page == 0) {
            adapter.onRefresh(list);
        } else {
            adapter.onLoad(list);
        }
        // Reached only on success, so the next load requests the following page.
        page++;
    }


    @Override
    public MealRecordPresenter newPresenter() {
        return new MealRecordPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_meal_record;
    }

    @Override
    public void setEventListener() {
    }


}
