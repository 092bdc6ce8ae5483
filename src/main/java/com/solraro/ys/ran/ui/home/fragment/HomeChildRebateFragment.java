package com.solraro.ys.ran.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.em.RebateShopType;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.mvp.BasePresenter;

/**
 * A child page of the 首页 tab for one shop's rebate goods (淘宝精选, 拼多多, 京东精选): a title
 * naming the shop; it tells its host when a refresh finds the user logged out.
 */
public class HomeChildRebateFragment extends BaseFragment<BasePresenter> {
    private OnNoLoginListener onNoLoginListener;

    public interface OnNoLoginListener {
        void noLogin();
    }

    public static HomeChildRebateFragment newInstance(RebateShopType type) {
        HomeChildRebateFragment fragment = new HomeChildRebateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnNoLoginListener(OnNoLoginListener listener) {
        this.onNoLoginListener = listener;
    }

    public void onRefresh() {
        if (!AppUser.isIsLogin() && onNoLoginListener != null) {
            onNoLoginListener.noLogin();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_child_rebate;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        RebateShopType type = (RebateShopType) getArguments().getSerializable("TYPE");
        ((TextView) getView().findViewById(R.id.iv_title)).setText(type.getTitle() + "返利商品");
    }

    @Override
    public BasePresenter newPresenter() {
        return null;
    }
}
