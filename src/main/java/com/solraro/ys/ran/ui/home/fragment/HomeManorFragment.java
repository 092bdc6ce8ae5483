/*
 * initView finds the views and loads the page with getPage(true), and showing the fragment again
 * reloads it with getPage(false). HomeManorPresenter answers through resultPage, resultMessage,
 * resultTouWei and resultReceive. The latest model is kept so the feed button can send the food
 * amount it holds. After feeding, or after a successful receive, the page loads again so the text
 * matches the server.
 */
package com.solraro.ys.ran.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.model.game.GameManorModel;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.ui.home.fragment.presenter.HomeManorPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;

import java.util.List;

/**
 * The 猫宠 tab's manor: loads the cat's details and the message feed through HomeManorPresenter
 * when it opens or shows again; feeds the cat all the food held or receives a kitten of the sex
 * tapped (the server refuses what the state does not allow), and reloads after either.
 */
public class HomeManorFragment extends BaseFragment<HomeManorPresenter> implements View.OnClickListener {
    private LoadingLayout ivLoading;
    private TextView ivMsg;
    private TextView ivCat;
    private View ivFeed;
    private View ivReceiveBoy;
    private View ivReceiveGirl;
    /**
     * The last model passed to resultPage. It stays null until the first page arrives, and onClick
     * then sends zero food.
     */
    private GameManorModel model;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_manor;
    }

    @Override
    public void setEventListener() {
        // One listener serves all three buttons. onClick tells them apart by comparing view
        // identity.
        ActivityUtil.setViewClicks(this, ivFeed, ivReceiveBoy, ivReceiveGirl);
    }

    @Override
    public void onClick(View v) {
        if (v == ivFeed) {
            presenter.feedCatPey(model == null ? 0 : model.getCatFood());
        } else {
            // Any click that is not the feed button comes from a receive button: boy sends 1, girl
            // sends 2.
            presenter.receiveCat(v == ivReceiveBoy ? 1 : 2);
        }
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ivLoading = getView().findViewById(R.id.iv_loading);
        ivMsg = getView().findViewById(R.id.iv_msg);
        ivCat = getView().findViewById(R.id.iv_cat);
        ivFeed = getView().findViewById(R.id.iv_feed);
        ivReceiveBoy = getView().findViewById(R.id.iv_receive_boy);
        ivReceiveGirl = getView().findViewById(R.id.iv_receive_girl);
        presenter.getPage(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible triggers a reload, and only when a presenter exists.
        if (!hidden && presenter != null) {
            presenter.getPage(false);
        }
    }

    @Override
    public HomeManorPresenter newPresenter() {
        return new HomeManorPresenter();
    }

    public void resultMessage(List<String> messages) {
        // A null list empties the text. Otherwise the messages are joined one per line, so
        // ["a","b"] becomes "a\nb".
        ivMsg.setText(messages == null ? "" : TextUtils.join("\n", messages));
    }

    public void resultPage(GameManorModel model, int from) {
        this.model = model;
        ivLoading.finishOk();
        // Sex 0 means there is no cat, 1 shows 公猫, and any other value shows 母猫. For example, sex
        // 1, weight 300, food 50 and nest 2 produce "公猫 体重300克\n猫粮 50克  猫窝 2个".
        boolean hasCat = model.getSex() != 0;
        ivCat.setText((hasCat ? (model.getSex() == 1 ? "公猫" : "母猫") + " 体重" + model.getWeight() + "克" : "还没有幼猫")
                + "\n猫粮 " + model.getCatFood() + "克  猫窝 " + model.getNestNum() + "个");
    }

    /**
     * After feeding, the whole page reloads so food and weight come from the server.
     */
    public void resultTouWei(int food) {
        presenter.getPage(true);
    }

    public void resultReceive(boolean isSuccess) {
        // A failed receive leaves the page as it is.
        if (isSuccess) {
            presenter.getPage(true);
        }
    }
}
