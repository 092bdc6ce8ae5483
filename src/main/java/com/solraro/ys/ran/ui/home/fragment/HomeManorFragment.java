package com.solraro.ys.ran.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.model.game.GameManorModel;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.ui.home.fragment.presenter.HomeManorPresenter;

import java.util.List;

/**
 * The 猫宠 tab's manor: loads the cat's details and the message feed through HomeManorPresenter
 * when it opens or shows again, and reloads after feeding or receiving a cat.
 */
public class HomeManorFragment extends BaseFragment<HomeManorPresenter> {
    private LoadingLayout ivLoading;
    private TextView ivMsg;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_manor;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ivLoading = getView().findViewById(R.id.iv_loading);
        ivMsg = getView().findViewById(R.id.iv_msg);
        presenter.getPage(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && presenter != null) {
            presenter.getPage(false);
        }
    }

    @Override
    public HomeManorPresenter newPresenter() {
        return new HomeManorPresenter();
    }

    public void resultMessage(List<String> messages) {
        ivMsg.setText(messages == null ? "" : TextUtils.join("\n", messages));
    }

    public void resultPage(GameManorModel model, int from) {
        ivLoading.finishOk();
    }

    public void resultTouWei(int food) {
        presenter.getPage(true);
    }

    public void resultReceive(boolean isSuccess) {
        if (isSuccess) {
            presenter.getPage(true);
        }
    }
}
