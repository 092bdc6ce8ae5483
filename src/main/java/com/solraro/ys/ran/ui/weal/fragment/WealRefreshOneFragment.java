/*
 * Shows the refresh-now view for one post and sends the purchase through WealRefreshOnePresenter.
 * initView asks the presenter for the post detail. resultDetail then fills in the description and
 * asks for the package balance, which resultBalance shows. A tap on ivSubmit asks the presenter to
 * buy the refresh, and resultSuccess shows a success dialog whose dismissal closes the host
 * activity.
 */
package com.solraro.ys.ran.ui.weal.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.model.BalanceEntity;
import com.solraro.ys.ran.model.weal.WealRefreshModel;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.ui.weal.fragment.presenter.WealRefreshOnePresenter;
import com.solraro.ys.ran.utils.ActivityUtil;

/**
 * One-shot refresh of a post: the post, the refresh package balance, and a refresh that spends
 * one of it.
 */
public class WealRefreshOneFragment extends BaseFragment<WealRefreshOnePresenter> implements View.OnClickListener {
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_desc)
    TextView ivDesc;
    @BindView(R.id.iv_surplus)
    TextView ivSurplus;
    @BindView(R.id.iv_submit)
    TextView ivSubmit;
    private String id;
    private int type;

    /**
     * id and type are passed unchanged to every presenter call; the activity supplies its ID extra
     * and ActivityCode.MEAL_TYPE_WEAL.
     */
    public static WealRefreshOneFragment newInstance(String id, int type) {
        WealRefreshOneFragment fragment = new WealRefreshOneFragment();
        fragment.type = type;
        fragment.id = id;
        return fragment;
    }

    @Override
    public WealRefreshOnePresenter newPresenter() {
        return new WealRefreshOnePresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_weal_refresh_one;
    }

    @Override
    public void setEventListener() {
        ActivityUtil.setViewClicks(this, ivSubmit);
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        // The retry is an OnMultiClickListener, so a tap within 800 ms of the last one is dropped;
        // the layout returns to its loading state before the detail is asked for again.
        ivLoading.addReLoadingListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ivLoading.onLoading();
                presenter.getDetail(id, type);
            }
        });
        presenter.getDetail(id, type);
    }

    @Override
    public void onClick(View v) {
        if (v == ivSubmit) presenter.purchaseRefresh(id, type);
    }

    public void resultDetail(WealRefreshModel data) {
        // A null detail puts the loading layout into its failed state, which offers the retry set
        // up in initView, and the balance is not requested.
        if (data == null) {
            ivLoading.finishAll(false);
            return;
        }
        ivLoading.finishAll(true);
        ivDesc.setText(data.getDynamicDesc());
        // The balance is requested only after a detail arrives, so the two requests always run in
        // this order.
        presenter.getSetMealBalance();
    }

    public void resultBalance(BalanceEntity entity) {
        // entity must be non-null; a count of 3 reads 3次.
        ivSurplus.setText(entity.getRefreshNum() + "次");
    }

    public void resultSuccess() {
        // The listener is set before the dialog is shown, so closing the dialog finishes the host
        // activity.
        getBaseActivity().setDialogDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getActivity().finish();
            }
        });
        getBaseActivity().successDialog("刷新成功");
    }
}
