/*
 * Shows another user's profile page: the id comes from the launching intent, the page is fetched
 * through the presenter, and the result fills the header views and the reward tab. initView reads
 * the id, prepares the loading layout, toolbar spacer and two fragment tabs, and then either sends
 * an unlogged user to login (request code 1) or starts the fetch. resultPage and resultFollow are
 * the public entry points for results. The follow state is one bit kept in a field: clicks send
 * its inverse, and resultFollow flips it locally.
 */
package com.solraro.ys.ran.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.adapter.MyViewPagerAdapter;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.custom.view.RounTextView;
import com.solraro.ys.ran.model.PersonalHomepageEntity;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.CacheActivity;
import com.solraro.ys.ran.ui.coin.CoinAdmireActivity;
import com.solraro.ys.ran.ui.personal.fragment.PersonalHomeRewardFragment;
import com.solraro.ys.ran.ui.personal.fragment.PersonalHomeWellFragment;
import com.solraro.ys.ran.ui.personal.presenter.PersonalHomePresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.NumberUtil;
import com.solraro.ys.ran.widget.PageBarView;
import com.solraro.ys.ran.widget.TabItemView;

/**
 * 个人主页
 */

public class PersonalHomeActivity extends BaseActivity<PersonalHomePresenter> implements View.OnClickListener {

    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.iv_pager)
    ViewPager ivPager;
    @BindView(R.id.iv_nickname)
    TextView ivNickname;
    @BindView(R.id.iv_signature)
    TextView ivSignature;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_rmh)
    TextView ivRmh;
    @BindView(R.id.iv_user_dj)
    TextView ivUserDj;
    @BindView(R.id.iv_shop_vip)
    TextView ivShopVip;
    @BindView(R.id.iv_location)
    TextView ivLocation;
    @BindView(R.id.iv_meili)
    TextView ivMeili;
    @BindView(R.id.iv_mao_zhong)
    TextView ivMaoZhong;
    @BindView(R.id.iv_earn)
    TextView ivEarn;
    @BindView(R.id.iv_fen)
    RounTextView ivFen;
    @BindView(R.id.iv_concern)
    RounTextView ivConcern;
    @BindView(R.id.iv_task_num)
    RounTextView ivTaskNum;
    @BindView(R.id.iv_mai)
    RounTextView ivMai;
    @BindView(R.id.iv_chat)
    TextView ivChat;
    @BindView(R.id.iv_follow)
    TextView ivFollow;
    @BindView(R.id.iv_shang)
    TextView ivShang;
    @BindView(R.id.iv_bar)
    PageBarView ivBar;
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_tab)
    TabLayout ivTab;
    @BindView(R.id.iv_constrain)
    ConstraintLayout ivConstrain;
    @BindView(R.id.iv_bar_top)
    View ivBarTop;

    @BindView(R.id.iv_toolbar)
    CollapsingToolbarLayout ivToolBar;

    /**
     * User whose page is shown, read from the "USER_ID" extra; it stays 0 when the intent is null
     * or lacks the extra.
     */
    private long uid;
    /**
     * Last profile loaded; set only when resultPage gets a non-null entity, and read by the reward
     * button for portrait and nickname.
     */
    private PersonalHomepageEntity data;
    /**
     * Kept so resultPage can push the loaded rewards into the first tab.
     */
    private PersonalHomeRewardFragment rewardFragment;
    /**
     * Follow flag from the entity; initFollow treats exactly 1 as following and any other value as
     * not following.
     */
    private int follow;

    @Override
    public void setEventListener() {
        ActivityUtil.setViewClicks(this, ivShang, ivFollow, ivChat);
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        CacheActivity.finishMore(PersonalHomeActivity.class, 1);
        initBar();
        if (intent != null)
            uid = intent.getLongExtra("USER_ID", 0);
        ivLoading.setVisibility(View.VISIBLE);
        // Retry from the loading layout shows the spinner again and repeats the same request for
        // the current uid.
        ivLoading.addReLoadingListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ivLoading.onLoading();
                presenter.getUserPage(uid);
            }
        });
        // Must run after uid is read, because both fragments are created with it.
        initTab();
        // An unlogged user gets no fetch here; onActivityResult with request code 1 either loads
        // the page or closes the activity.
        if (!AppUser.isIsLogin()) {
            ActivityUtil.toLogin(this, 1);
            return;
        }
        presenter.getUserPage(uid);
    }

    private void initTab() {
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        rewardFragment = PersonalHomeRewardFragment.getInstance(uid);
        adapter.addFragment("悬赏", rewardFragment);
        adapter.addFragment("猫圈", PersonalHomeWellFragment.getInstance(uid));
        ivPager.setAdapter(adapter);
        // The limit equals the page count (2), so neither fragment is destroyed when switching
        // tabs.
        ivPager.setOffscreenPageLimit(adapter.getCount());
        ivTab.setupWithViewPager(ivPager);
        int size = adapter.getCount();
        // setupWithViewPager made one tab per adapter page, so getTabAt(i) has a tab for every i
        // in this loop.
        for (int i = 0; i < size; i++) {
            TabItemView tabView = new TabItemView(PersonalHomeActivity.this);
            tabView.setSelectSize(16f);
            tabView.setNormalSize(14f);
            tabView.setText(adapter.getPageTitle(i).toString());
            tabView.setTextColor(R.color.tab_hong_hei);
            TabLayout.Tab tab = ivTab.getTabAt(i);
            tab.setCustomView(tabView);
            // The listener below only fires on changes, so the initially selected first tab is
            // marked by hand.
            if (i == 0)
                tabView.setTabSelected(true);
        }
        ivTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TabItemView) tab.getCustomView()).setTabSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TabItemView) tab.getCustomView()).setTabSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initBar() {
        // Posted so it runs after layout, when ivBar has a measured height; ivBarTop is then
        // resized to match it.
        ivBar.post(new Runnable() {
            @Override
            public void run() {
                // The runnable may run after the view bindings were cleared, so it bails out
                // instead of touching them.
                if (ivBar == null)
                    return;
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                        ivBarTop.getLayoutParams();
                params.height = ivBar.getHeight();
                ivBarTop.setLayoutParams(params);
            }
        });
    }

    /**
     * Used after a successful login to load the page that initView skipped.
     */
    private void getPage() {
        presenter.getUserPage(uid);
    }

    @Override
    public void onClick(View v) {
        if (v == ivChat) {
            ActivityUtil.toChat(this, uid);
        }
        if (v == ivFollow) {
            // Sends the inverse of the low bit: follow 1 gives ~1 & 1 = 0, and follow 0 gives ~0 &
            // 1 = 1.
            presenter.followUser(~follow & 1, uid);
        }
        if (v == ivShang) {
            Intent intent = new Intent(this, CoinAdmireActivity.class);
            // Request code 10 is not handled in onActivityResult here, so the result of this
            // screen is ignored.
            intent.putExtra("TYPE", 2);
            intent.putExtra("ID", String.valueOf(uid));
            intent.putExtra("IMG", data.getPortraitUrl());
            intent.putExtra("TITLE", data.getNickName());
            startActivityForResult(intent, 10);
        }
    }

    public void resultPage(PersonalHomepageEntity entity) {
        // A null entity marks failure; finishAll(false) leaves the layout in its failed state,
        // where the retry listener applies.
        if (entity == null) {
            ivLoading.finishAll(false);
            return;
        }
        data = entity;
        ivLoading.finishAll(true);
        // The VIP level becomes the drawable level. Levels below 2 leave the nickname unselected,
        // and 2 or more select it.
        ivVip.getDrawable().setLevel(entity.getUserVipLevel());
        if (entity.getUserVipLevel() < 2)
            ivNickname.setSelected(false);
        else
            ivNickname.setSelected(true);
        // Covers both null and empty signatures with a placeholder.
        if (TextUtils.isEmpty(entity.getPersonalSignature()))
            ivSignature.setText("TA还没有个性签名");
        else
            ivSignature.setText(entity.getPersonalSignature());
        ivNickname.setText(entity.getNickName());
        ImageLoader.getInstance().loadImage(this, GlideOptions.Builder.newInstance()
                .setImageView(ivAvatar).setUrl(AppConfig.getImagePath(entity.getPortraitUrl()))
                .builder());
        ivRmh.setText("然猫号:" + entity.getUserId());
        ivUserDj.setText(entity.getUserLevel());
        String[] vips = new String[]{
                "周卡商户",
                "月卡商户", "季卡商户",
                "年卡商户"};
        // Merchant type maps by offset 2: type 2 gives 周卡商户, 3 月卡, 4 季卡 and 5 年卡. Type 1 or lower
        // shows nothing.
        if (entity.getMerchantsType() > 1)
            ivShopVip.setText(vips[entity.getMerchantsType() - 2]);
        else
            ivShopVip.setText("");
        ivLocation.setText(entity.getAddress());
        ivMeili.setText("魅力：" + entity.getCharm());
        ivMaoZhong.setText(NumberUtil.formatMoney(entity.getCatPeyWeight(), 4) + "斤");
        ivEarn.setText(NumberUtil.formatMoney(entity.getEarnNum()) + "元");
        ivFen.setText("粉丝:" + entity.getFans() + "人");
        ivConcern.setText("关注:" + entity.getConcerns() + "人");
        ivTaskNum.setText("完成" + entity.getTaskNum() + "个任务");
        ivMai.setText("卖了" + entity.getSellCatNum() + "次猫");
        // Stored before initFollow, which reads the field rather than the entity.
        follow = entity.getFollow();
        initFollow();

        rewardFragment.updateDataList(entity.getRewards());
    }

    private void initFollow() {
        if (follow == 1) {
            ivFollow.setSelected(false);
            ivFollow.setText("已关注");
        } else {
            ivFollow.setSelected(true);
            ivFollow.setText("关注");
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_personal_home;
    }

    @Override
    public PersonalHomePresenter newPresenter() {
        return new PersonalHomePresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the login launched in initView. Success loads the page, while cancel
        // closes it because the page needs a logged-in user.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                getPage();
            } else {
                finish();
            }
        }
    }

    public void resultFollow() {
        // Same low-bit flip as the click, so 1 becomes 0 and 0 becomes 1; the button is then
        // redrawn.
        follow = ~follow & 1;
        initFollow();
    }
}
