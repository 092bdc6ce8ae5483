/*
 * Runs a rewarded-video earning page that offers two video sources, shows a "done/max" progress
 * counter for each, and offers a shortcut to the welfare list. resultPage fills the page, and
 * gamePage writes the counters. A tap on a video entry sets the shared type field to 3 or 4,
 * covers the page with ivZhe, and starts either the TopFlow or the AdManager rewarded video. Both
 * ad listeners feed the same onShowVideo, onCloseVideo, onErrorVideo and onRewardVideo handlers,
 * and a reward asks the presenter for getMediaReward(type). resultVideo then bumps the local
 * counter for that type and builds a dialog, which is shown when the video closes. type must stay
 * unchanged from the tap until resultVideo, because the ad source, the reward request and the
 * counter increment all read it.
 */
package com.solraro.ys.ran.ui.profit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.liuguilin.topflowengine.entity.ErrorMessage;
import com.liuguilin.topflowengine.impl.ad.IRewardVideoListener;
import com.liuguilin.topflowengine.openapi.TopFlowSDK;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.Ad;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.communication.QuWeiManger;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.model.MediaBrowseEntity;
import com.solraro.ys.ran.model.game.GameBrowseNum;
import com.solraro.ys.ran.model.game.GameMediaRewardNum;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.ui.profit.fragment.presenter.ProfitVideoPresenter;
import com.solraro.ys.ran.ui.weal.WealListActivity;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.widget.dialog.VideoAccountDialog;

import java.util.List;

/**
 * 赚钱界面
 *
 */
public class ProfitVideoFragment extends BaseFragment<ProfitVideoPresenter> implements View.OnClickListener {

    @BindView(R.id.iv_progress)
    ProgressWheel ivPro;
    @BindView(R.id.iv_video2)
    LinearLayout ivVo2;
    @BindView(R.id.iv_video3)
    LinearLayout ivVo3;
    /**
     * Overlay that boVideo makes visible and that is hidden again when the video shows, closes or
     * fails.
     */
    @BindView(R.id.iv_zhe)
    FrameLayout ivZhe;
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    /**
     * Progress text for type 3 entries, such as "2/5".
     */
    @BindView(R.id.iv_pro2)
    TextView ivPro2;
    @BindView(R.id.iv_pro3)
    TextView ivPro3;
    @BindView(R.id.iv_to_weal)
    RelativeLayout ivToWeal;
    @BindView(R.id.iv_weal_num)
    TextView ivWealNum;

    private BaseActivity activity;
    /**
     * Latest page data, null until resultPage receives a non-null value; resultVideo changes its
     * counters in place.
     */
    private GameMediaRewardNum mediaData;

    /**
     * Reward dialog built in resultVideo and shown in onCloseVideo; it is cleared before a new
     * video starts or when one appears.
     */
    private VideoAccountDialog dialog;

    // 视频类型：3 对应 ivVo2（TopFlow 激励视频），4 对应 ivVo3（AdManager 激励视频）
    private int type = 3;


    @Override
    public void setEventListener() {
        ActivityUtil.setViewClicks(this, ivVo2, ivVo3, ivToWeal);
    }

    @Override
    public void onClick(View v) {
        // type is set before boVideo because boVideo picks the ad source from it and onRewardVideo
        // later sends it to the presenter.
        if (v == ivVo2) {
            type = 3;
            boVideo();
        }
        if (v == ivVo3) {
            type = 4;
            boVideo();
        }
        if (v == ivToWeal) {
            launchActivity(WealListActivity.class);
        }
    }

    /**
     * 默认数据
     */
    public void resultPage(GameMediaRewardNum mediaData) {
        // Null data marks loading as failed and keeps any earlier mediaData and counters.
        if (mediaData == null) {
            ivLoading.finishFail();
            return;
        }
        ivLoading.finishOk();
        this.mediaData = mediaData;
        ivWealNum.setText(mediaData.getRewardKittenState());
        gamePage();
    }

    /**
     * 刷新视频观看进度
     */
    public void gamePage() {
        // Expects mediaData to be set. For example, an entry of type 4 with num 2 and maxReward 5
        // writes "2/5" into ivPro3; entries of any other type are ignored.
        List<GameBrowseNum> nums = mediaData.getNums();
        int maxReward = mediaData.getMaxReward();
        if (nums == null || nums.size() == 0) {
            return;
        }
        for (int i = 0; i < nums.size(); i++) {
            GameBrowseNum gameBrowseNum = nums.get(i);
            int num = gameBrowseNum.getNum();
            // This local shadows the field, so the checks below use each entry's own type and not
            // the selected video.
            int type = gameBrowseNum.getType();
            String progress = num + "/" + maxReward;
            if (type == 3) {
                ivPro2.setText(progress);
            }
            if (type == 4) {
                ivPro3.setText(progress);
            }
        }
    }

    /**
     * 开始框
     */
    private void boVideo() {
        if (presenter == null) {
            return;
        }
        // Drops the dialog left from the previous reward, so closing this video cannot show a
        // stale result.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        // The overlay stays until one of the ad callbacks hides it.
        ivZhe.setVisibility(View.VISIBLE);

        if (type == 3) {
            loadFei();
        } else if (type == 4) {
            loadPlayRewardVideoAd();
        }
    }


    private void loadFei() {
        // Passes the user's uid as a string. Only a verified reward, where isReward is true,
        // reaches onRewardVideo.
        TopFlowSDK.getInstance().rewardVideo(activity, String.valueOf(AppUser.getUserEntity().getUid()), true, new IRewardVideoListener() {
            @Override
            public void onShow() {
                onShowVideo();
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
                onCloseVideo();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                Log.e("wzpdd", errorMessage.errorMessage + errorMessage.errorCode);
                onErrorVideo();
            }

            @Override
            public void onRewardVerify(boolean isReward, String transId) {
                if (isReward) {
                    onRewardVideo();
                }
            }
        });
    }


    private void loadPlayRewardVideoAd() {
        // Requests a vertical rewarded video with the video key from QuWeiManger and four empty
        // string arguments.
        AdManager.loadPlayRewardVideoAd(QuWeiManger.getVideoKey(), "", "", "", "",
                AdManager.Orientation.VIDEO_VERTICAL, activity, new AdManager.RewardVideoAdLoadListener() {
                    @Override
                    public void onRewardVerify() {
                        onRewardVideo();
                    }

                    @Override
                    public void onAdFail(String msg) {
                        onErrorVideo();
                    }

                    @Override
                    public void onAdExposure(String code) {
                        onShowVideo();
                    }

                    @Override
                    public void onRewardVideoCached(Ad ad) {

                    }

                    @Override
                    public void onAdClose() {
                        // Runs the shared close handling first, then releases all rewarded-video
                        // ads through AdManager.
                        onCloseVideo();
                        // 释放资源
                        AdManager.destroyRewardVideoAdAll();
                    }
                });
    }


    /**
     * 视频结果
     */
    public void resultVideo(MediaBrowseEntity profitEntity) {
        // A null result changes no counter and creates no dialog.
        if (profitEntity == null) {
            return;
        }
        if (mediaData != null) {
            List<GameBrowseNum> nums = mediaData.getNums();
            // Returning here also skips building the dialog, so no dialog appears when the video
            // closes.
            if (nums == null || nums.size() == 0) {
                return;
            }
            for (int i = 0; i < nums.size(); i++) {
                GameBrowseNum gameBrowseNum = nums.get(i);
                // Uses the type field of the video that was just watched; for example, with type 3
                // and num 1 the count becomes 2, and gamePage shows "2/max" in ivPro2.
                if (gameBrowseNum.getType() == type) {
                    gameBrowseNum.setNum(gameBrowseNum.getNum() + 1);
                }
            }
            gamePage();
        }

        // The dialog is only prepared here; onCloseVideo shows it when it still exists.
        dialog = new VideoAccountDialog(getActivity());
        dialog.setDialogTitle(profitEntity.getDesc())
                .setDialogDesc("")
                .setButtonListener(new ActivityUtil.OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // type is unchanged, so the button starts another video from the same
                        // source.
                        dialog.dismiss();
                        boVideo();
                    }
                });
    }

    @Override
    public void initView(Intent bundleIntent, Bundle savedInstanceState) {
        // The activity is kept because both ad SDK calls need it; the page data is requested right
        // away.
        activity = (BaseActivity) getActivity();
        presenter.getPage();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_profit_video;
    }

    @Override
    public ProfitVideoPresenter newPresenter() {
        return new ProfitVideoPresenter();
    }

    @Override
    public void destory() {
        super.destory();
    }

    public void onPreVideo() {
    }

    public void onShowVideo() {
        if (presenter == null) {
            return;
        }
        // A video is now on screen, so any pending dialog and the overlay are removed.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        ivZhe.setVisibility(View.GONE);
    }

    public void onCloseVideo() {
        if (presenter == null) {
            return;
        }
        ivZhe.setVisibility(View.GONE);
        // Shows the dialog only if resultVideo has already built one for this video.
        if (dialog != null) {
            dialog.show();
        }
    }

    public void onErrorVideo() {
        if (presenter == null) {
            return;
        }
        ivZhe.setVisibility(View.GONE);
    }

    public void onRewardVideo() {
        if (presenter == null) {
            return;
        }
        // The reward request carries the current type, which is 3 or 4.
        presenter.getMediaReward(type);
    }


}
