/*
 * Wires the views of HomeFirstFragment's inflated layout into the fragment's fields and later
 * detaches them again. The constructor looks up each view by resource id in the given root view
 * and assigns it to the matching field on the target, so the fragment can use those fields only
 * after this object has been created. unbind reverses that by nulling the same fields and dropping
 * its reference to the fragment. It may be called once, and a second call fails.
 */
package com.solraro.ys.ran.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.tabs.TabLayout;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.GridView;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.widget.LeaderSearchView;
import com.solraro.ys.ran.widget.UpDownItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.to.aboomy.pager2banner.Banner;

public class HomeFirstFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while the bindings are live; unbind sets it to null, which also marks the
   * binding as cleared.
   */
  private HomeFirstFragment target;

  /**
   * source must be the root of the fragment's inflated layout. Every lookup is required, so if any
   * id is missing, or its view has a different class, ButterKnife throws IllegalStateException
   * naming the field in the quoted description. Fields assigned before that point stay set.
   */
  public HomeFirstFragment_ViewBinding(HomeFirstFragment target, View source) {
    this.target = target;

    target.ivTopLinear = Utils.findRequiredViewAsType(source, R.id.iv_top_linear, "field 'ivTopLinear'", LinearLayout.class);
    // Looked up without a class, so no type check is made here and the view is assigned as a plain
    // View.
    target.ivTopZw = Utils.findRequiredView(source, R.id.iv_top_zw, "field 'ivTopZw'");
    target.ivTopSearch = Utils.findRequiredViewAsType(source, R.id.iv_top_search, "field 'ivTopSearch'", LeaderSearchView.class);
    target.ivSpread = Utils.findRequiredViewAsType(source, R.id.iv_spread, "field 'ivSpread'", UpDownItemView.class);
    target.ivGame = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'ivGame'", UpDownItemView.class);
    target.ivGrid = Utils.findRequiredViewAsType(source, R.id.iv_grid, "field 'ivGrid'", UpDownItemView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", BGABanner.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.ic_clock, "field 'ivClock'", UpDownItemView.class);
    target.ivToReward = Utils.findRequiredViewAsType(source, R.id.iv_to_reward, "field 'ivToReward'", UpDownItemView.class);
    target.ivBannerLoading = Utils.findRequiredViewAsType(source, R.id.iv_banner_loading, "field 'ivBannerLoading'", LoadingLayout.class);
    target.ivTaobao = Utils.findRequiredViewAsType(source, R.id.iv_taobao, "field 'ivTaobao'", UpDownItemView.class);
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", UpDownItemView.class);
    target.ivWelfare = Utils.findRequiredViewAsType(source, R.id.iv_welfare, "field 'ivWelfare'", UpDownItemView.class);
    target.ivAct = Utils.findRequiredViewAsType(source, R.id.iv_act, "field 'ivAct'", UpDownItemView.class);
    target.ivGeng = Utils.findRequiredViewAsType(source, R.id.iv_geng, "field 'ivGeng'", UpDownItemView.class);
    target.ivJd = Utils.findRequiredViewAsType(source, R.id.iv_jd, "field 'ivJd'", UpDownItemView.class);
    target.ivElm = Utils.findRequiredViewAsType(source, R.id.iv_elm, "field 'ivElm'", UpDownItemView.class);
    target.ivMt = Utils.findRequiredViewAsType(source, R.id.iv_mt, "field 'ivMt'", UpDownItemView.class);
    // The class checked here is the project's own GridView from the custom view package, not the
    // Android widget of that name, so the layout must use that class for the check to pass.
    target.ivXban = Utils.findRequiredViewAsType(source, R.id.iv_x_ban, "field 'ivXban'", GridView.class);
    target.ivTab = Utils.findRequiredViewAsType(source, R.id.iv_tab, "field 'ivTab'", TabLayout.class);
    target.ivPager = Utils.findRequiredViewAsType(source, R.id.iv_pager, "field 'ivPager'", ViewPager.class);
    target.ivTabs = Utils.findRequiredViewAsType(source, R.id.iv_tabs, "field 'ivTabs'", Banner.class);
  }

  @Override
  public void unbind() {
    HomeFirstFragment target = this.target;
    // Guards against a double unbind. The fragment is read into a local before the field is
    // cleared, so the fields below can still be nulled through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to these views, so any later use of
    // them in the fragment sees null.
    target.ivTopLinear = null;
    target.ivTopZw = null;
    target.ivTopSearch = null;
    target.ivSpread = null;
    target.ivGame = null;
    target.ivGrid = null;
    target.ivBanner = null;
    target.ivRefresh = null;
    target.ivClock = null;
    target.ivToReward = null;
    target.ivBannerLoading = null;
    target.ivTaobao = null;
    target.ivGood = null;
    target.ivWelfare = null;
    target.ivAct = null;
    target.ivGeng = null;
    target.ivJd = null;
    target.ivElm = null;
    target.ivMt = null;
    target.ivXban = null;
    target.ivTab = null;
    target.ivPager = null;
    target.ivTabs = null;
  }
}
