/*
 * Each instance is built by newInstance with a RebateShopType in its arguments, and every goods
 * request reads the type back from there. initView finds the list container and asks
 * HomeChildRebatePresenter for the goods. The presenter answers through resultGoods, which
 * rebuilds one inflated row per item. A host can call onRefresh to fetch again, and can register
 * OnNoLoginListener to learn when such a refresh runs while the user is logged out.
 */
package com.solraro.ys.ran.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.em.RebateShopType;
import com.solraro.ys.ran.model.rebate.RebateShopModel;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.ui.home.fragment.presenter.HomeChildRebatePresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.NumberUtil;
import com.solraro.ys.ran.utils.PageUtils;

import java.util.List;

/**
 * A home child page of one shop's recommended rebate goods (淘宝精选, 拼多多, 京东精选): a row per
 * item that opens its link; it tells its host when a refresh finds the user logged out.
 */
public class HomeChildRebateFragment extends BaseFragment<HomeChildRebatePresenter> {
    /**
     * Set by the host. onRefresh checks it for null, so registering a listener is optional.
     */
    private OnNoLoginListener onNoLoginListener;
    private LinearLayout ivList;

    public interface OnNoLoginListener {
        void noLogin();
    }

    /**
     * Fragments need to be created this way, because onRefresh and initView both read the shop
     * type from the "TYPE" argument.
     */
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

    /**
     * The login check does not stop the request: the listener is told, and the goods are still
     * fetched whenever a presenter exists. The null check on presenter skips the fetch when none
     * has been created.
     */
    public void onRefresh() {
        if (!AppUser.isIsLogin() && onNoLoginListener != null) {
            onNoLoginListener.noLogin();
        }
        if (presenter != null) {
            presenter.getGoods((RebateShopType) getArguments().getSerializable("TYPE"));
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
        ivList = getView().findViewById(R.id.iv_list);
        presenter.getGoods((RebateShopType) getArguments().getSerializable("TYPE"));
    }

    public void resultGoods(List<RebateShopModel> goods) {
        // Old rows are removed first, so a null list clears the page instead of leaving earlier
        // goods on it.
        ivList.removeAllViews();
        if (goods == null) {
            return;
        }
        for (RebateShopModel good : goods) {
            // Inflating with ivList as parent but without attaching gives the row the container's
            // layout params. addView below then attaches it.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.adapter_text_item, ivList, false);
            ((TextView) row.findViewById(R.id.iv_title)).setText(good.getGoodsName());
            ((TextView) row.findViewById(R.id.iv_desc)).setText("¥" + NumberUtil.formatMoney(good.getPrice()));
            // Each listener captures its own good, so a tap opens that item's URL through
            // PageUtils.toPage.
            row.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    PageUtils.toPage(good.getUrl(), getActivity());
                }
            });
            ivList.addView(row);
        }
    }

    @Override
    public HomeChildRebatePresenter newPresenter() {
        return new HomeChildRebatePresenter();
    }
}
