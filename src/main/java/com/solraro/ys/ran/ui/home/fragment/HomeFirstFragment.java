/*
 * Home-screen fragment that wires a presenter's data into a weather search bar, an image banner, a
 * grid of shortcut tiles, a swipeable tab banner and a four-page pager of child fragments.
 * initView builds each section and then asks the presenter for a full page refresh. The public
 * result and on- methods take the data to draw. Pull-to-refresh reruns that page refresh and also
 * refreshes only the child page now shown. EventBus messages feed a location into a weather
 * request or start an automatic refresh, and so does a successful return from the authorisation
 * web page.
 */
package com.solraro.ys.ran.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.communication.AmapManger;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.adapter.MyViewPagerAdapter;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.custom.view.GridView;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.em.AppH5;
import com.solraro.ys.ran.em.RebateShopType;
import com.solraro.ys.ran.model.FirstTabModel;
import com.solraro.ys.ran.model.HomeBannerEntity;
import com.solraro.ys.ran.model.WeatherEntity;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.ui.applet.AppletRoomsActivity;
import com.solraro.ys.ran.ui.award.AwardClockActivity;
import com.solraro.ys.ran.ui.home.fragment.adapter.HomeTabsAdapter;
import com.solraro.ys.ran.ui.home.fragment.presenter.HomeFirstPresenter;
import com.solraro.ys.ran.ui.other.OtherFutureActivity;
import com.solraro.ys.ran.ui.other.OtherGamePlayActivity;
import com.solraro.ys.ran.ui.other.OtherWebActivity;
import com.solraro.ys.ran.ui.profit.ProfitBrowseActivity;
import com.solraro.ys.ran.ui.rebate.RebateDuoDuoActivity;
import com.solraro.ys.ran.ui.rebate.RebateJdActivity;
import com.solraro.ys.ran.ui.rebate.RebateTbActivity;
import com.solraro.ys.ran.ui.reward.RewardListActivity;
import com.solraro.ys.ran.ui.spread.SpreadActivity;
import com.solraro.ys.ran.ui.spread.SpreadAwardActivity;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.MyUtil;
import com.solraro.ys.ran.utils.PageUtils;
import com.solraro.ys.ran.widget.LeaderSearchView;
import com.solraro.ys.ran.widget.TabItemView;
import com.solraro.ys.ran.widget.UpDownItemView;
import com.solraro.ys.ran.widget.dialog.NormalDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFirstFragment extends BaseFragment<HomeFirstPresenter> implements View.OnClickListener {
    @BindView(R.id.iv_top_search)
    LeaderSearchView ivTopSearch;
    @BindView(R.id.ic_clock)
    UpDownItemView ivClock;

    @BindView(R.id.iv_grid)
    UpDownItemView ivGrid;
    @BindView(R.id.iv_to_reward)
    UpDownItemView ivToReward;
    @BindView(R.id.iv_spread)
    UpDownItemView ivSpread;
    @BindView(R.id.iv_good)
    UpDownItemView ivGood;
    @BindView(R.id.iv_welfare)
    UpDownItemView ivWelfare;
    @BindView(R.id.iv_act)
    UpDownItemView ivAct;
    @BindView(R.id.iv_geng)
    UpDownItemView ivGeng;
    @BindView(R.id.iv_taobao)
    UpDownItemView ivTaobao;
    @BindView(R.id.iv_game)
    UpDownItemView ivGame;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R.id.iv_top_linear)
    LinearLayout ivTopLinear;
    @BindView(R.id.iv_x_ban)
    GridView ivXban;
    @BindView(R.id.iv_tabs)
    Banner ivTabs;
    @BindView(R.id.iv_top_zw)
    View ivTopZw;
    @BindView(R.id.iv_tab)
    TabLayout ivTab;
    @BindView(R.id.iv_pager)
    ViewPager ivPager;
    @BindView(R.id.iv_jd)
    UpDownItemView ivJd;
    /**
     * The four child pages are created in initTab and kept so onRefreshTab can reach the visible
     * one. Their pager indices follow the order they are added: TB 0, PDD 1, JD 2, reward 3.
     */
    private HomeChildRebateFragment tbRebate;
    private HomeChildRebateFragment ddRebate;
    private HomeChildRebateFragment jdRebate;
    private HomeChildRewardFragment homeChildRewardFragment;
    @BindView(R.id.iv_banner_loading)
    LoadingLayout ivBannerLoading;
    @BindView(R.id.iv_banner)
    BGABanner ivBanner;
    @BindView(R.id.iv_mt)
    UpDownItemView ivMt;
    @BindView(R.id.iv_elm)
    UpDownItemView ivElm;
    /**
     * Created in initBannerTab, so resultTabHome must not run before initView.
     */
    private HomeTabsAdapter tabsAdapter;

    /**
     * Sends clicks on the thirteen shortcut tiles to onClick. A long press on the search bar opens
     * the variant-switch dialog in VersionSwitchListener.
     */
    @Override
    public void setEventListener() {
        ActivityUtil.setViewClicks(this, ivSpread, ivGrid, ivClock, ivToReward, ivTaobao
                , ivGood, ivWelfare, ivAct, ivGeng, ivGame, ivJd, ivMt, ivElm);
        ivTopSearch.setOnLongClickListener(new VersionSwitchListener(this));
    }

    /**
     * Matches the clicked view by identity against the bound tiles. Each tile opens its own
     * activity, and the last two open through AppH5 entries rather than an activity class.
     */
    @Override
    public void onClick(View v) {
        if (v == ivSpread) {
            launchActivity(SpreadActivity.class);
            return;
        }
        if (v == ivGrid) {
            launchActivity(ProfitBrowseActivity.class);
            return;
        }
        if (v == ivClock) {
            // When logging is enabled, the clock tile shares the log file under the app files
            // directory and does not open the clock page.
            if (AppConfig.getIsLog()) {
                MyUtil.shareTextFile(new File(MyUtil.getContext().getFilesDir(), "mylogger/logger.txt"), getActivity());
                return;
            }
            launchActivity(AwardClockActivity.class);
        }
        if (v == ivToReward) {
            launchActivity(RewardListActivity.class);
        }
        if (v == ivTaobao) {
            launchActivity(RebateTbActivity.class);

        }
        if (v == ivGood) {
            launchActivity(RebateDuoDuoActivity.class);

        }
        if (v == ivWelfare) {
            launchActivity(SpreadAwardActivity.class);

        }
        if (v == ivAct) {
            launchActivity(AppletRoomsActivity.class);
        }
        if (v == ivGeng) {
            launchActivity(OtherFutureActivity.class);
        }
        if (v == ivGame) {
            launchActivity(OtherGamePlayActivity.class);
        }
        if (v == ivJd) {
            launchActivity(RebateJdActivity.class);
        }
        if (v == ivMt) {
            AppH5.MEITUAN.toApp(getActivity());
        }
        if (v == ivElm) {
            AppH5.ELM.toApp(getActivity());
        }

    }

    /**
     * Applies a badge message to each shortcut whose server tab name matches exactly. An unknown
     * name is skipped. A null tab name throws.
     */
    public void resultTabModel(List<FirstTabModel> tabs) {
        if (tabs == null || tabs.size() == 0) {
            return;
        }
        for (FirstTabModel tab : tabs) {
            String tabName = tab.getTabName();
            String msg = tab.getMsg();
            UpDownItemView upDownItemView = null;
            if (tabName.equals("悬赏任务")) {
                upDownItemView = ivToReward;
            }
            if (tabName.equals("浏览赚钱")) {
                upDownItemView = ivGrid;
            }
            if (tabName.equals("游戏试玩")) {
                upDownItemView = ivGame;
            }
            if (tabName.equals("早起打卡")) {
                upDownItemView = ivClock;
            }
            if (tabName.equals("邀请好友")) {
                upDownItemView = ivSpread;
            }
            if (tabName.equals("淘宝返利")) {
                upDownItemView = ivTaobao;
            }
            if (tabName.equals("拼多多返利")) {
                upDownItemView = ivGood;
            }
            if (tabName.equals("每日福利")) {
                upDownItemView = ivWelfare;
            }
            if (tabName.equals("活动室")) {
                upDownItemView = ivAct;
            }
            if (tabName.equals("更多+")) {
                upDownItemView = ivGeng;
            }
            // A name not listed above leaves the view null, so it is skipped. ivJd, ivMt and ivElm
            // have no name here and never get a badge from this method.
            if (upDownItemView == null) {
                continue;
            }
            upDownItemView.setMsg(msg);
        }
    }

    /**
     * Opts into the base class's EventBus binding, which onReceiveEvent depends on as the
     * subscriber.
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_first;
    }

    /**
     * The bar spacer, refresh listener and both tab sections are set up before pageRefresh, so
     * every view and adapter the results need already exists when data arrives.
     */
    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        initBar();
        initRefresh();
        ivBannerLoading.addReLoadingListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // A retry tap is ignored while a page refresh is running, so no extra banner
                // request starts during it.
                if (presenter.isRefresh()) {
                    return;
                }
                ivBannerLoading.onLoading();
                presenter.getBanner();
            }
        });
        initTab();
        initBannerTab();
        presenter.pageRefresh();
    }

    /**
     * onReceiveEvent reads the location under message code 4 and turns it into a weather request.
     */
    public void startLocation() {
        AmapManger.startLocation();
    }

    /**
     * The tab banner does not auto-play. Its indicator uses a ratio of 3 for the selected dot and
     * 2 for the others, with white dots and the selected one in the theme colour.
     */
    public void initBannerTab() {

        tabsAdapter = new HomeTabsAdapter(this);

        IndicatorView indicatorView = new IndicatorView(getContext())
                .setIndicatorRatio(2.0f)
                .setIndicatorRadius(2.0f)
                .setIndicatorSelectedRatio(3.0f)
                .setIndicatorSelectedRadius(2.0f)
                .setIndicatorStyle(4)
                .setIndicatorColor(Color.WHITE)
                .setIndicatorSelectorColor(getContext().getColor(R.color.default_hone));
        ivTabs.setAutoPlay(false)
                .setIndicator(indicatorView)
                .setAdapter(tabsAdapter);
    }

    /**
     * Only pull-down refresh is enabled. If no presenter exists yet, the spinner is finished at
     * once so it does not stay open.
     */
    private void initRefresh() {
        ivRefresh.setEnableLoadMore(false);
        ivRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (presenter == null) {
                    ivRefresh.finishRefresh();
                    return;
                }
                presenter.pageRefresh();
                onRefreshTab();
            }
        });
    }

    /**
     * Passes the list straight to the adapter, with no null or empty check here.
     */
    public void resultTabHome(List<HomeBannerEntity> content) {
        tabsAdapter.onRefresh(content);
    }

    /**
     * A null or empty list keeps the images already shown. Otherwise the grid is cleared and
     * rebuilt with one rounded, full-width image per entry.
     */
    public void resultXiao(List<HomeBannerEntity> content) {
        if (content == null || content.size() == 0) {
            return;
        }

        ivXban.removeAllViews();
        for (HomeBannerEntity homeBannerEntity : content) {
            RoundedImageView view = new RoundedImageView(getContext());
            view.setAdjustViewBounds(true);
            view.setCornerRadius(SizeUtils.dp2px(5));
            ivXban.addView(view, ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            // The image address goes through AppConfig.getImagePath here, while onBanner uses
            // getBackPageUrl as it stands.
            ImageLoader.getInstance().loadImage(getContext(), GlideOptions.Builder.newInstance().setUrl(AppConfig.getImagePath(homeBannerEntity.getBackPageUrl()))
                    .setImageView(view).builder());
            // Read into a local so each click listener keeps the jump path of its own entry.
            String url = homeBannerEntity.getJumpPath();
            view.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    PageUtils.toPage(url, getActivity());
                }
            });

        }
    }

    /**
     * Sets the loading layout to one of three states. With isMore false it ends in
     * finishAll(false) and leaves the old banner. An empty or null list shows finishNoMore. Any
     * other list ends in finishAll(true) and rebuilds the banner.
     */
    public void onBanner(List<HomeBannerEntity> result, boolean isMore) {
        if (!isMore) {
            ivBannerLoading.finishAll(false);
            return;
        }
        if (result == null || result.size() == 0) {
            ivBannerLoading.finishNoMore();
            return;
        }
        ivBannerLoading.finishAll(true);
        ivBanner.setAdapter(new BGABanner.Adapter<ImageView, HomeBannerEntity>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView
                    , HomeBannerEntity model, int position) {
                ImageLoader.getInstance().loadImage(getContext(), GlideOptions.Builder.newInstance().setUrl(model.getBackPageUrl())
                        .setImageView(itemView)
                        .builder());
            }
        });
        ivBanner.setDelegate(new BGABanner.Delegate<ImageView, HomeBannerEntity>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, HomeBannerEntity model, int position) {
                // Unlike the small grid, the jump path is parsed into a Uri before PageUtils
                // handles it.
                PageUtils.toPage(Uri.parse(model.getJumpPath()), getActivity());
            }
        });
        // The second argument passes no tip texts for the banner pages.
        ivBanner.setData(result, null);
    }

    /**
     * A null result leaves the weather shown before.
     */
    public void onWeather(WeatherEntity result) {
        if (result == null) {
            return;
        }
        ivTopSearch.setWeather(result);
    }

    /**
     * Refreshes only the page now visible. For example, position 3 is the reward page, which gets
     * onPage, while positions 0 to 2 call onRefresh on their rebate page. Any other index does
     * nothing.
     */
    private void onRefreshTab() {
        int position = ivPager.getCurrentItem();
        if (position == 3) {
            homeChildRewardFragment.onPage();
        }
        if (position == 0) {
            tbRebate.onRefresh();
        }
        if (position == 1) {
            ddRebate.onRefresh();
        }
        if (position == 2) {
            jdRebate.onRefresh();
        }
    }

    /**
     * Adds the four pages in a fixed order, and onRefreshTab depends on that order. It then links
     * the tab bar to the pager and swaps in TabItemView tabs that use size 16 when selected and 15
     * otherwise.
     */
    private void initTab() {

        MyViewPagerAdapter pagerAdapter = new MyViewPagerAdapter(getChildFragmentManager());
        tbRebate = HomeChildRebateFragment.newInstance(RebateShopType.TB);
        tbRebate.setOnNoLoginListener(new HomeChildRebateFragment.OnNoLoginListener() {
            @Override
            public void noLogin() {
            }
        });
        pagerAdapter.addFragment("淘宝精选", tbRebate);
        ddRebate = HomeChildRebateFragment.newInstance(RebateShopType.PDD);
        ddRebate.setOnNoLoginListener(new HomeChildRebateFragment.OnNoLoginListener() {
            @Override
            public void noLogin() {
            }
        });
        pagerAdapter.addFragment("拼多多", ddRebate);
        jdRebate = HomeChildRebateFragment.newInstance(RebateShopType.JD);
        jdRebate.setOnNoLoginListener(new HomeChildRebateFragment.OnNoLoginListener() {
            @Override
            public void noLogin() {
            }
        });
        pagerAdapter.addFragment("京东精选", jdRebate);
        homeChildRewardFragment = new HomeChildRewardFragment();
        homeChildRewardFragment.setOnNoDataListener(new HomeChildRewardFragment.OnNoDataListener() {
            @Override
            public void noData() {
                AppUser.isIsLogin();
            }
        });
        pagerAdapter.addFragment("推荐任务", homeChildRewardFragment);
        ivPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per page title, so the custom views can only be
        // attached after this call.
        ivTab.setupWithViewPager(ivPager);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabItemView tabItemView = new TabItemView(getContext());
            tabItemView.setSelectSize(16);
            tabItemView.setNormalSize(15);
            tabItemView.setText(pagerAdapter.getPageTitle(i).toString());
            ivTab.getTabAt(i).setCustomView(tabItemView);
            // The selection listener below only reacts to later changes, so the first tab's view
            // is marked selected here by hand.
            if (i == 0) {
                tabItemView.setTabSelected(true);
            }
        }
        ivTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabItemView view = (TabItemView) tab.getCustomView();
                if (view == null) {
                    return;
                }
                view.setTabSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabItemView view = (TabItemView) tab.getCustomView();
                if (view == null) {
                    return;
                }
                view.setTabSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A limit of 4 covers the three pages off screen, so no child fragment is torn down while
        // swiping and the kept references stay usable.
        ivPager.setOffscreenPageLimit(4);
    }

    /**
     * Closes the pull-to-refresh spinner and passes on whether the refresh succeeded.
     */
    public void refreshOk(boolean success) {
        ivRefresh.finishRefresh(success);
    }

    /**
     * Posting waits for layout, so the search bar has a measured height. That height is copied
     * onto the placeholder ivTopZw, which offsets the content below by the same amount.
     */
    private void initBar() {
        ivTopSearch.post(new Runnable() {
            @Override
            public void run() {
                if (ivTopSearch == null) {
                    return;
                }
                int measuredHeight = ivTopSearch.getMeasuredHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivTopZw.getLayoutParams();
                layoutParams.height = measuredHeight;
                ivTopZw.setLayoutParams(layoutParams);
            }
        });


    }

    @Override
    public HomeFirstPresenter newPresenter() {
        return new HomeFirstPresenter();
    }

    /**
     * Shows a dialog that cannot be cancelled. Its confirm button opens OtherWebActivity with TYPE
     * 1 and the given URL under request code 1, and onActivityResult looks for that code.
     */
    public void toTaobaoUrl(String url) {
        NormalDialog normalDialog = new NormalDialog(getContext());
        normalDialog.setCancelable(false);
        normalDialog.setDialogTitle("请完成授权")
                .setDialogContent("淘宝授权后下单或分享商品可以获得收益哦")
                .setOkButton("去授权", new ActivityUtil.OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        Intent intent = new Intent(getContext(), OtherWebActivity.class);
                        intent.putExtra("TYPE", 1);
                        intent.putExtra("WEB_URL", url);
                        startActivityForResult(intent, 1);
                        normalDialog.dismiss();
                    }
                }).setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalDialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 returning RESULT_OK goes on. autoRefresh then drives the same refresh
        // listener as a pull.
        if (requestCode != 1) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        ivRefresh.autoRefresh();
    }

    /**
     * Runs on the main thread. Code 4 carries a location result, where arg1 of 0 means obj holds
     * an AMapLocation and any other arg1 asks for weather with all-null arguments. Code 24 logs
     * and starts an automatic refresh unless no presenter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Message msg) {
        if (msg.what == 4) {
            if (msg.arg1 == 0) {
                // The cast only holds if the sender put an AMapLocation in obj for code 4 with
                // arg1 0.
                AMapLocation aMapLocation = (AMapLocation) msg.obj;
                String adCode = aMapLocation.getAdCode();
                // Replace the last two digits to get the city-level area code
                StringBuilder stringBuilder = new StringBuilder(adCode);
                // A six-digit code such as "110105" becomes "110100". A code shorter than two
                // characters throws.
                stringBuilder.replace(adCode.length() - 2, adCode.length(), "00");
                presenter.getWeather(String.valueOf(aMapLocation.getLatitude())
                        , String.valueOf(aMapLocation.getLongitude()), stringBuilder.toString());
            } else {
                presenter.getWeather(null, null, null);
            }
            return;
        }
        if (msg.what == 24) {
            if (presenter == null) {
                return;
            }
            MyUtil.log("wzpdd", "授权了");
            ivRefresh.autoRefresh();
        }
    }
}
