/*
 * Shows the invitation page: the user's invitation code, earnings, invitation count, banners and
 * two ranking lists, plus share and copy actions for the invitation link. If the user is not
 * logged in, initView starts login with request code loginCode and builds nothing;
 * onActivityResult then either finishes the page or builds it. The page makes two independent
 * presenter requests, getDetail from pageInit and getPai afterwards. Their replies arrive in
 * resultDetail and resultEarn, in either order. Both replies and both tab listeners end in
 * changeType, which uses the type field to pick which ranking list the adapter shows once the
 * ranking has arrived.
 */
package com.solraro.ys.ran.ui.spread;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.communication.TencentManger;
import com.solraro.ys.ran.communication.WechatManger;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.custom.view.RounTextView;
import com.solraro.ys.ran.em.DealType;
import com.solraro.ys.ran.model.ExtensionInfoEntity;
import com.solraro.ys.ran.model.HomeBannerEntity;
import com.solraro.ys.ran.model.SpreadEranModel;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.spread.adapter.SpreadAdapter;
import com.solraro.ys.ran.ui.spread.presenter.SpreadPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.BitmapUtil;
import com.solraro.ys.ran.utils.MyUtil;
import com.solraro.ys.ran.utils.NumberUtil;
import com.solraro.ys.ran.utils.PageUtils;
import com.solraro.ys.ran.widget.PageBarView;
import com.solraro.ys.ran.widget.UpDownItemView;
import com.solraro.ys.ran.widget.dialog.LinkDialog;
import com.solraro.ys.ran.widget.dialog.ShareDialog;

import java.util.List;

public class SpreadActivity extends BaseActivity<SpreadPresenter> implements View.OnClickListener {
    private SpreadAdapter adapter;
    /**
     * Ranking reply. It stays null until resultEarn succeeds, and while it is null changeType
     * leaves the list untouched.
     */
    private SpreadEranModel eranModel;
    /**
     * Invitation detail. It stays null until resultDetail receives an entity, and until then
     * onClick ignores share and copy taps.
     */
    private ExtensionInfoEntity data;
    /**
     * Selected ranking tab: 0 shows earned ranks and 1 shows recommend ranks. Only the tab
     * listeners change it, and it is also passed to the rank screen as TYPE.
     */
    private int type;
    /**
     * Request code for the login screen, matched in onActivityResult.
     */
    private int loginCode = 1;

    @BindView(R.id.iv_wechat)
    UpDownItemView ivWechat;
    @BindView(R.id.iv_qq)
    UpDownItemView ivQQ;
    @BindView(R.id.iv_link)
    UpDownItemView ivLink;
    @BindView(R.id.iv_qr)
    UpDownItemView ivQr;
    @BindView(R.id.iv_recycler)
    RecyclerView ivRecycler;
    @BindView(R.id.iv_more_pai)
    TextView ivMorePai;
    @BindView(R.id.iv_record)
    RounTextView ivRecord;
    @BindView(R.id.iv_zhuan)
    TextView ivZhuan;
    @BindView(R.id.iv_tui)
    TextView ivTui;
    @BindView(R.id.iv_label)
    TextView ivLabel;
    @BindView(R.id.iv_back_img)
    ImageView ivBackImg;
    @BindView(R.id.iv_banner)
    BGABanner ivBanner;
    @BindView(R.id.iv_pull)
    TextView ivPull;
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_invitation_code)
    TextView ivInvitationCode;
    @BindView(R.id.iv_earn_30)
    TextView ivEarn30;
    @BindView(R.id.iv_earn_all)
    TextView ivEarnAll;
    @BindView(R.id.iv_invitation_num)
    TextView ivInvitationNum;
    @BindView(R.id.iv_bar)
    PageBarView ivBar;
    @BindView(R.id.iv_copy)
    TextView ivCopy;

    @Override
    public void onClick(View view) {
        // The share branches return early. The remaining checks fall through, but each view
        // matches at most one branch. Sharing and copying use data, so they wait for the detail.
        if (data == null && (view == ivWechat || view == ivQQ || view == ivLink || view == ivCopy)) {
            return;
        }
        if (view == ivWechat) {
            shareWechat();
            return;
        }
        if (view == ivQQ) {
            shareQQ();
            return;
        }
        if(view==ivLink){
            shareText();
            return;
        }
        // The QR and rank entries do not need the detail, so they open their screens even before
        // it loads; the rank screen receives the current tab.
        if(view==ivQr){
            startActivity(new Intent(this,SpreadMoreQrActivity.class));
        }
        if (view == ivMorePai) {
            Intent intent = new Intent(this, SpreadRankActivity.class);
            intent.putExtra("TYPE",type);
            startActivity(intent);
        }
        if (view == ivRecord) {
            launchActivity(SpreadRecordActivity.class);
        }
        if (view==ivCopy){
            MyUtil.copy(data.getInvitationCode());
            ToastUtil.show(this,"复制成功");
        }
    }

    @Override
    public void setEventListener() {
        ActivityUtil.setViewClicks(this, ivWechat, ivQQ,ivLink, ivQr, ivMorePai, ivRecord, ivCopy);
        ivZhuan.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The earn tab is already selected, so there is nothing to change.
                if (type == 0) {
                    return;
                }
                if(ivLabel==null){
                    return;
                }
                ivLabel.setText("累计赚取");
                type = 0;
                changeType();
            }
        });
        ivTui.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Unlike the earn tab, the label is written before the same-tab check. Tapping the
                // selected tab still rewrites it but does not reload the list.
                if(ivLabel==null){
                    return;
                }
                ivLabel.setText("累计推广");
                if (type == 1) {
                    return;
                }
                type = 1;
                changeType();
            }
        });
    }

    @Override
    public void initView(Intent intent, Bundle bundle) {
        // The bar opens the SPREAD deal screen. Its listener is attached before the login check,
        // so it works even while the page waits for login.
        ivBar.setMtClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ActivityUtil.toDeal(SpreadActivity.this, DealType.SPREAD);
            }
        });
        // Without a login nothing is built or requested here; onActivityResult resumes the setup
        // after a successful login.
        if(!ActivityUtil.isLogin()){
            ActivityUtil.toLogin(this,loginCode);
            return;
        }
        pageInit();
        // The ranking is requested once the page is built, here and after login in
        // onActivityResult.
        presenter.getPai();
    }

    /**
     * Builds the list and requests the detail. initRecycler must run first because changeType
     * calls the adapter it creates. Each call makes a new, empty adapter, which fills at the next
     * changeType that finds a loaded ranking.
     */
    private void pageInit(){
        initRecycler();
        ivLoading.addReLoadingListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A retry shows the loading state again before re-requesting; resultDetail ends
                // that state through finishAll.
                ivLoading.onLoading();
                presenter.getDetail();
            }
        });
        changeType();
        presenter.getDetail();
    }
    /**
     * isSuccess reports whether the ranking request succeeded. On failure the pull text becomes a
     * one-shot retry button that removes its own listener before requesting again, so repeated
     * taps do not send parallel requests.
     */
    public void resultEarn(SpreadEranModel model, boolean isSuccess) {
        if (!isSuccess) {
            ivPull.setText("加载失败，点击重新加载");
            ivPull.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (presenter == null) {
                        return;
                    }
                    ivPull.setText("加载中");
                    ivPull.setOnClickListener(null);
                    presenter.getPai();
                }
            });
            return;
        }
        // A successful reply without a model keeps the pull text visible with an empty-ranking
        // message.
        if (model == null) {
            ivPull.setText("无排行数据");
            return;
        }
        // Hiding the status text and storing the model lets changeType fill the list for the
        // current tab.
        ivPull.setVisibility(View.GONE);
        eranModel = model;
        changeType();
    }

    public void resultDetail(ExtensionInfoEntity entity) {
        // A null entity puts the loading layout into its failed state, whose reload listener from
        // pageInit requests the detail again.
        if (entity == null) {
            ivLoading.finishAll(false);
            return;
        }
        ivLoading.finishAll(true);
        data = entity;
        ivInvitationCode.setText(data.getInvitationCode());
        ImageLoader.getInstance().loadImage(this, GlideOptions.Builder.newInstance().setUrl(AppConfig.getImagePath(data.getBackUrl())).setImageView(ivBackImg).builder());
        ivInvitationNum.setText(String.valueOf(data.getInvitationNum()));
        ivEarn30.setText(NumberUtil.formatMoney(data.getRecentlyEarned()));
        ivEarnAll.setText(NumberUtil.formatMoney(data.getAccumulatedEarned()));
        onBanner(data.getBanners());
        // Re-applies the tab state; the list itself changes only if the ranking has already
        // arrived.
        changeType();
    }

    /**
     * The parameter data hides the field of the same name, and only the banner list is used here.
     * With no entries the banner is left untouched. Each image loads from its back page URL, and a
     * tap parses the jump path into a Uri for PageUtils to route.
     */
    public void onBanner(List<HomeBannerEntity> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        ivBanner.setAdapter(new BGABanner.Adapter<ImageView, HomeBannerEntity>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, HomeBannerEntity model, int position) {
                ImageLoader.getInstance().loadImage(SpreadActivity.this, GlideOptions.Builder.newInstance().setUrl(model.getBackPageUrl()).setImageView(itemView).builder());
            }
        });
        ivBanner.setDelegate(new BGABanner.Delegate<ImageView, HomeBannerEntity>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, HomeBannerEntity model, int position) {
                PageUtils.toPage(Uri.parse(model.getJumpPath()), SpreadActivity.this);
            }
        });
        ivBanner.setData(data, null);
    }

    /**
     * Keeps the adapter's type and the two tab selections in step with type. Once eranModel is
     * set, it hands the adapter the matching list: type 0 gets the earned ranks and type 1 the
     * recommend ranks. Any other value only reaches setType.
     */
    private void changeType() {
        adapter.setType(type);
        if (type == 0) {
            ivZhuan.setSelected(true);
            ivTui.setSelected(false);
            if (eranModel == null) {
                return;
            }
            adapter.onRefresh(eranModel.getEarnedRanks());
        }
        if (type == 1) {
            ivZhuan.setSelected(false);
            ivTui.setSelected(true);
            if (eranModel == null) {
                return;
            }
            adapter.onRefresh(eranModel.getRecommendRanks());
        }
    }

    /**
     * Both items send the same invitation link, title, description and vector-based thumbnail
     * through WechatManger.sendWeb and differ only in the first argument, 0 or 1. data is non-null
     * here because onClick returns early without it.
     */
    private void shareWechat() {
        ShareDialog dialog = new ShareDialog(this);
        dialog.addItem(R.drawable.ic_money_wechat, "微信", new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Bitmap bitmap = BitmapUtil.getBitmapFromVector(R.drawable.ic_vactor_money_share);
                WechatManger.sendWeb(
                        0,  data.getInvitationUrl(),
                        getString(R.string.share_title),
                        getString(R.string.share_desc),
                        bitmap, WechatManger.WECHAT_CODE_REWARD_DETAIL);
                dialog.setCancel();
            }
        });
        dialog.addItem(R.drawable.ic_pengyouquan, "朋友圈", new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Bitmap bitmap = BitmapUtil.getBitmapFromVector(R.drawable.ic_vactor_money_share);
                WechatManger.sendWeb(
                        1, data.getInvitationUrl(),
                        getString(R.string.share_title),
                        getString(R.string.share_desc),
                        bitmap, WechatManger.WECHAT_CODE_REWARD_DETAIL);
                dialog.setCancel();
            }
        });
        dialog.show();
    }

    /**
     * Uses the same link, title and description as the WeChat share, but here the dialog closes
     * before the share call and no image is passed.
     */
    private void shareQQ() {
        ShareDialog dialog = new ShareDialog(this);
        dialog.addItem(R.drawable.ic_qq, "QQ", new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dialog.setCancel();
                TencentManger.shareQQ(
                        data.getInvitationUrl(),
                        getString(R.string.share_title),
                        getString(R.string.share_desc),
                        null, SpreadActivity.this,null);
            }
        });
        dialog.addItem(R.drawable.ic_kongjian, "QQ空间", new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dialog.setCancel();
                TencentManger.shareToQzone(
                        data.getInvitationUrl(),
                        getString(R.string.share_title),
                        getString(R.string.share_desc),
                        null, SpreadActivity.this,null);
            }
        });
        dialog.show();
    }

    /**
     * The single item shows the invitation URL in a LinkDialog rather than sending it anywhere.
     */
    private void shareText() {
        ShareDialog dialog = new ShareDialog(this);
        dialog.addItem(R.drawable.ic_lianjie, "复制链接", new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dialog.setCancel();
                new LinkDialog(SpreadActivity.this)
                        .setDvTitle("链接")
                        .setContext(data.getInvitationUrl())
                        .show();
            }
        });
        dialog.show();
    }
    /**
     * Each call creates a fresh adapter, which replaces the one changeType used before.
     */
    private void initRecycler() {
        adapter = new SpreadAdapter();
        ivRecycler.setAdapter(adapter);
        ivRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public SpreadPresenter newPresenter() {
        return new SpreadPresenter();
    }

    /**
     * The Intent parameter data hides the field of the same name, which this method never reads. A
     * login that does not return RESULT_OK closes the page, since nothing loads without one. A
     * successful login runs the same setup that initView skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==loginCode){
            if(resultCode!=RESULT_OK){
                finish();
                return;
            }
            pageInit();
            presenter.getPai();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_spread;
    }
}
