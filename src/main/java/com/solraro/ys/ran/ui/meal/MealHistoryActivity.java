/*
 * Shows a paged list of the user's purchased packages of one kind, chosen by the MEAL_TYPE extra,
 * and its title bar links to MealRecordActivity for the same kind. initView sets the title, wires
 * the adapter's load and retry listeners, and starts the first load. Each load asks the presenter
 * for the list at the current page, and resultList takes each reply. The page field is shared by
 * the load listener and resultList: it advances only after a successful reply, so page 0 replaces
 * the list and later pages are appended to it.
 */
package com.solraro.ys.ran.ui.meal;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.ActivityCode;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.adapter.MyAdapterDecoration;
import com.solraro.ys.ran.custom.baseadapter.base.BaseFooter;
import com.solraro.ys.ran.custom.baseadapter.intefraces.OnLoadListener;
import com.solraro.ys.ran.custom.im.MyLayoutManager;
import com.solraro.ys.ran.model.PackageRecordEntity;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.meal.adapter.MealHistoryAdapter;
import com.solraro.ys.ran.ui.meal.presenter.MealHistoryPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.SizeUtil;
import com.solraro.ys.ran.widget.PageBarView;

import java.util.List;

//我的套餐
public class MealHistoryActivity extends BaseActivity<MealHistoryPresenter> {

    @BindView(R.id.iv_bar)
    PageBarView ivBar;
    @BindView(R.id.iv_recycler)
    RecyclerView ivRecycler;

    MealHistoryAdapter adapter;
    private int page = 0;
    private int type;//1推荐包 2头条包 3刷新包 11猫友圈刷新包

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        if (intent != null) {
            // Without the extra, the type falls back to the recommend package. If the intent
            // itself is null, type keeps its default of 0 and none of the title branches below
            // match.
            type = intent.getIntExtra(ActivityCode.MEAL_TYPE, ActivityCode.MEAL_TYPE_RECOMMEND);
        }
        if(type == ActivityCode.MEAL_TYPE_RECOMMEND){
            ivBar.setIvTitle("我的推荐包");
        }
        if(type == ActivityCode.MEAL_TYPE_TOP){
            ivBar.setIvTitle("我的头条包");
        }
        if(type == ActivityCode.MEAL_TYPE_REFRESH){
            ivBar.setIvTitle("我的刷新包");
        }
        if (type == ActivityCode.MEAL_TYPE_WEAL){
            ivBar.setIvTitle("我的猫友圈刷新包");
        }
        // The bar's action opens MealRecordActivity and passes on the same type, so both screens
        // show the same kind of package.
        ivBar.setMtClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(MealHistoryActivity.this, MealRecordActivity.class);
                intent.putExtra(ActivityCode.MEAL_TYPE, type);
                startActivity(intent);
            }
        });

        adapter = new MealHistoryAdapter();
        adapter.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoad(BaseFooter footer) {
                // page is read when the load fires, not when the listener is created, so each load
                // asks for whatever page resultList has reached.
                presenter.getListHistory(type, page);
            }
        });
        adapter.setLoadFailListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Tapping the failure footer restarts loading the same way initView does.
                adapter.autoLoading();
            }
        });
        // Adds 10dp of spacing above and below each item, converted to pixels for the decoration's
        // Rect.
        int dp10 = SizeUtil.dp2px(10);
        ivRecycler.addItemDecoration(new MyAdapterDecoration(new Rect(0, dp10, 0, dp10)));
        ivRecycler.setLayoutManager( new MyLayoutManager(this));
        ivRecycler.setAdapter(adapter);
        adapter.setType(type);
        // The first request starts only after the type has been handed to the adapter.
        adapter.autoLoading();

    }

    /**
     * isSuccess false marks a failed request: the footer shows failure and page is kept, so a retry
     * asks for the same page.
     */
    public void resultList(List<PackageRecordEntity> dataList, boolean isSuccess) {
        if (!isSuccess) {
            adapter.finishLoad(false);
            return;
        }
        // A null or short reply marks the end of the list. With a page size of 10, a reply of 7
        // items stops further loading, while a reply of 10 leaves loading enabled.
        if (dataList == null || dataList.size() < AppConfig.getPageNum()) {
            adapter.finishLoadMoreWithNoMoreData();
        } else {
            adapter.finishLoad(true);
        }
        // Page 0 replaces whatever the adapter holds, and later pages are appended.
        if (page == 0) {
            adapter.onRefresh(dataList);
        } else {
            adapter.onLoad(dataList);
        }
        // page only advances here, after success, so the next load requests the following page.
        page++;
    }

    @Override
    public MealHistoryPresenter newPresenter() {
        return new MealHistoryPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_meal_history;
    }

    @Override
    public void setEventListener() {
    }

}
