/*
 * Lets the user buy a package of one kind, chosen by the MEAL_TYPE extra, and shows the current
 * balance passed in as MEAL_BALANCE. initView maps the type to a title, a balance unit and a
 * numeric payType code, then asks the presenter for the package list. resultList fills the adapter
 * and the price label, and onSelect keeps the price in step with the chosen row. Submitting opens
 * PayWayDialog, and the chosen pay way decides whether toPay or purchasePackage is called on the
 * presenter. A Message event whose what is 21 closes the screen with RESULT_OK.
 */
package com.solraro.ys.ran.ui.meal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.ActivityCode;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.custom.view.RounTextView;
import com.solraro.ys.ran.em.DealType;
import com.solraro.ys.ran.model.MealPackageEntity;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.meal.adapter.MealPayAdapter;
import com.solraro.ys.ran.ui.meal.presenter.MealPayPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.NumberUtil;
import com.solraro.ys.ran.widget.PageBarView;
import com.solraro.ys.ran.widget.dialog.PayWayDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//套餐购买
public class MealPayActivity extends BaseActivity<MealPayPresenter> implements View.OnClickListener {

    @BindView(R.id.iv_bar)
    PageBarView ivBar;
    @BindView(R.id.iv_recycler)
    RecyclerView ivRecycler;
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_balance)
    TextView ivBalacnce;
    @BindView(R.id.iv_price)
    TextView ivPrice;
    @BindView(R.id.iv_submit)
    TextView ivSubmit;
    @BindView(R.id.iv_history)
    RounTextView ivHistory;
    /**
     * Package kind from the intent. It is also passed to the adapter, to the history screen and to
     * purchasePackage.
     */
    private int type;

    /**
     * Read once from the intent and only displayed, never updated here.
     */
    private int balance;
    private int payType;//6推荐包 7头条包 8刷新包 5猫友圈刷新包
    private String title;
    /**
     * Set by resultList and null until a list arrives. onClick checks it before reading a
     * selection.
     */
    private List<MealPackageEntity> dataList;
    MealPayAdapter adapter;

    public void resultList(List<MealPackageEntity> dataList) {
        // A null list counts as a load failure and leaves the loading layout in its failed state,
        // where its reload listener can retry.
        if (dataList == null) {
            ivLoading.finishAll(false);
            return;
        }
        this.dataList = dataList;
        ivLoading.finishAll(true);
        // The price label starts at the first package's price. An empty list leaves the label
        // unchanged.
        if (!dataList.isEmpty()) {
            ivPrice.setText(NumberUtil.formatMoney(dataList.get(0).getPackagePrice()));
        }

        // A new adapter is built on every successful load, so a reload discards the previous
        // adapter and its selection.
        adapter = new MealPayAdapter(dataList, type, this);
        ivRecycler.setAdapter(adapter);
        ivRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        if (intent != null) {
            type = intent.getIntExtra(ActivityCode.MEAL_TYPE, ActivityCode.MEAL_TYPE_RECOMMEND);
            balance = intent.getIntExtra(ActivityCode.MEAL_BALANCE, 0);
        }
        ivBar.setMtClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The bar's action opens the deal page for the MEAL deal type.
                ActivityUtil.toDeal(MealPayActivity.this, DealType.MEAL);
            }
        });
        // Each known type sets the dialog title, the balance unit, and the payType sent with cash
        // payments. The unit is hours for recommend and top, and times for refresh and weal.
        if (type == ActivityCode.MEAL_TYPE_RECOMMEND) {
            title = "推荐包购买";
            ivBalacnce.setText(balance + "小时");
            payType = 6;
        }
        if (type == ActivityCode.MEAL_TYPE_TOP) {
            title = "头条包购买";
            ivBalacnce.setText(balance + "小时");
            payType = 7;
        }
        if (type == ActivityCode.MEAL_TYPE_REFRESH) {
            title = "刷新包购买";
            ivBalacnce.setText(balance + "次");
            payType = 8;
        }
        if (type == ActivityCode.MEAL_TYPE_WEAL) {
            title = "套餐购买";
            ivBalacnce.setText(balance + "次");
            payType = 5;
        }
        ivBar.setIvTitle(title);

        ivLoading.addReLoadingListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Shows the loading state again before re-requesting the list for the same type.
                ivLoading.onLoading();
                presenter.getMealList(type);
            }
        });

        // Issues the first request; later ones come only from the reload listener.
        presenter.getMealList(type);

    }

    @Override
    public MealPayPresenter newPresenter() {
        return new MealPayPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_meal_pay;
    }

    /**
     * Indexes dataList directly, so position must lie within the list most recently passed to
     * resultList.
     */
    public void onSelect(int position) {
        ivPrice.setText(NumberUtil.formatMoney(dataList.get(position).getPackagePrice()));
    }

    @Override
    public void onClick(View v) {
        if (v == ivHistory) {
            Intent intent = new Intent(this, MealHistoryActivity.class);
            intent.putExtra(ActivityCode.MEAL_TYPE, type);
            startActivity(intent);
        } else if (v == ivSubmit) {
            // There is nothing to buy until a list has loaded and the adapter's selection points
            // inside it. For example, a selection of 3 with a 3-item list is ignored.
            if (dataList == null || adapter.getSelectPos() >= dataList.size()) {
                return;
            }
            final MealPackageEntity mealPackageEntity = dataList.get(adapter.getSelectPos());
            PayWayDialog payDialog = new PayWayDialog(this);
            payDialog.setTitle(title);
            payDialog.setEnableCoin(true);
            payDialog.setEnableCash(true);
            payDialog.setPrice(mealPackageEntity.getPackagePrice());
            payDialog.setChoosePayListener(new PayWayDialog.ChoosePayListener() {
                @Override
                public void onChoose(int payType) {
                    // The lambda's payType is the pay way picked in the dialog, and it hides the
                    // field. The cash branch therefore reaches the package code (6, 7, 8 or 5)
                    // through MealPayActivity.this.
                    if (payType == PayWayDialog.PAY_CASH) {
                        presenter.toPay(mealPackageEntity.getPackageId(), MealPayActivity.this.payType);
                    } else {
                        // Every other pay way goes through purchasePackage, which receives the
                        // package type and the chosen pay way instead of the code.
                        presenter.purchasePackage(type, mealPackageEntity.getPackageId(), payType);
                    }
                }
            });
            payDialog.payShow(presenter);
        }
    }

    @Override
    public void setEventListener() {
        // Routes clicks on the history and submit views to onClick, which tells them apart by
        // object identity.
        ActivityUtil.setViewClicks(this, ivHistory, ivSubmit);
    }

    @Override
    protected boolean isBindEventBus() {
        // onReceiveEvent relies on EventBus delivery, and returning true opts this activity into
        // the base class's EventBus binding.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Message msg) {
        // Only a message whose what is 21 is acted on; any other Message is ignored.
        if (msg.what == 21) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
