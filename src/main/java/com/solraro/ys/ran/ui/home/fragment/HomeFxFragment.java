/*
 * Shows a set of ten labelled entries and sends the user to a different destination for each one.
 * HomeFxFragment_ViewBinding fills the fields, and setEventListener then passes this fragment and
 * all ten views to ActivityUtil.setViewClicks. onClick matches the clicked view by reference to
 * choose a target: seven branches start app activities, two open fixed web addresses through
 * PageUtils, and one opens an AppH5 entry. initView puts hint text on five of the entries.
 */
package com.solraro.ys.ran.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.em.AppH5;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.ui.applet.AppletRoomsActivity;
import com.solraro.ys.ran.ui.home.fragment.presenter.HomeFxPresenter;
import com.solraro.ys.ran.ui.pet.PetHomeActivity;
import com.solraro.ys.ran.ui.pet.PetTokenActivity;
import com.solraro.ys.ran.ui.relation.RelationNearActivity;
import com.solraro.ys.ran.ui.spread.SpreadActivity;
import com.solraro.ys.ran.ui.wall.WallListActivity;
import com.solraro.ys.ran.ui.weal.WealListActivity;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.PageUtils;
import com.solraro.ys.ran.widget.MyListTabView;

public class HomeFxFragment extends BaseFragment<HomeFxPresenter> implements View.OnClickListener {


    @Override
    public HomeFxPresenter newPresenter() {
        return new HomeFxPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_fx;
    }

    /**
     * Uses independent if statements rather than else-if, so every branch is tested on each click.
     * Each field holds the view for its own id, so at most one branch matches, and a view not in
     * the list is ignored. Identity comparison works only while the fields hold the bound views.
     */
    @Override
    public void onClick(View view) {
        if (view == ivYonhu) {
            launchActivity(WallListActivity.class);
        }
        if (view == ivQun) {
            launchActivity(WealListActivity.class);
        }
        if (view == ivMaoz) {
            launchActivity(PetHomeActivity.class);
        }
        if (view == ivYao) {
            launchActivity(SpreadActivity.class);
        }
        if (view == ivNear) {
            launchActivity(RelationNearActivity.class);
        }
        if (view == ivHuodong) {
            launchActivity(AppletRoomsActivity.class);
        }
        if (view == ivLing) {
            launchActivity(PetTokenActivity.class);
        }
        // This branch and the next open a fixed web address with the host activity instead of
        // starting an app screen.
        if (view == ivxQuan) {
            PageUtils.toPage("http://board.example", getActivity());
        }
        if (view == ivGuan) {
            PageUtils.toPage("http://news.example", getActivity());
        }
        if (view == ivAmuse) {
            AppH5.AMUSE.toH5App(getActivity());
        }

    }

    /**
     * Bound by HomeFxFragment_ViewBinding; these fields are null before binding and after unbind.
     */
    @BindView(R.id.iv_yonhu)
    MyListTabView ivYonhu;
    @BindView(R.id.iv_quan)
    MyListTabView ivQun;
    @BindView(R.id.iv_maoz)
    MyListTabView ivMaoz;
    @BindView(R.id.iv_yao)
    MyListTabView ivYao;
    @BindView(R.id.iv_near)
    MyListTabView ivNear;
    @BindView(R.id.iv_huodong)
    MyListTabView ivHuodong;
    @BindView(R.id.iv_ling)
    MyListTabView ivLing;
    @BindView(R.id.iv_x_quan)
    MyListTabView ivxQuan;
    @BindView(R.id.iv_guan)
    MyListTabView ivGuan;
    @BindView(R.id.iv_amuse)
    MyListTabView ivAmuse;

    @Override
    public void setEventListener() {
        // The array must list the same views that onClick checks. A new entry needs adding here,
        // in onClick and in the binding class.
        ActivityUtil.setViewClicks(this, new View[]{ivYonhu, ivQun, ivMaoz, ivYao, ivNear, ivHuodong, ivLing, ivxQuan, ivGuan, ivAmuse});
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        // Only five of the ten entries get hint text here, and the other five are left unchanged.
        // These calls dereference the bound fields, so binding must have run first.
        ivxQuan.setHintText("免费发布项目");

        ivYonhu.setHintText("送猫粮");
        ivMaoz.setHintText("年化收益20%");
        ivYao.setHintText("99999元大奖");
        ivGuan.setHintText("看资讯，找项目");
    }
}
