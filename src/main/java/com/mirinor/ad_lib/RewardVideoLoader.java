package com.mirinor.ad_lib;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.Ad;
import com.mirinor.mob.utils.ValueUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RewardVideoLoader {
    public static boolean[] rewardFlags = {false, false, false};

    public static void showRewardVideo(Activity activity, Ad ad) {
        try {
            try {
                if (ad.ad instanceof TTRewardVideoAd) {
                    TTRewardVideoAd ttRewardVideoAd = (TTRewardVideoAd) ad.ad;
                    ttRewardVideoAd.showRewardVideoAd(activity);
                }
            } catch (Exception e0) {
                Log.e("RewardVideoAd", e0.getMessage());
            }
            try {
                if (ad.ad instanceof RewardVideoAD) {
                    RewardVideoAD rewardVideoAD = (RewardVideoAD) ad.ad;
                    if (!rewardVideoAD.hasShown() && SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - 1000) {
                        rewardVideoAD.showAD(activity);
                    }
                }
            } catch (Exception e1) {
                Log.e("RewardVideoAd", e1.getMessage());
            }
            try {
                if (ad.ad instanceof ExpressRewardVideoAD) {
                    ExpressRewardVideoAD rewardVideoAD = (ExpressRewardVideoAD) ad.ad;
                    if (!rewardVideoAD.hasShown() && SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - 1000) {
                        rewardVideoAD.showAD(activity);
                    }
                }
            } catch (Exception e2) {
                Log.e("RewardVideoAd", e2.getMessage());
            }
            try {
                if (ad.ad instanceof KsRewardVideoAd) {
                    KsRewardVideoAd ksRewardVideoAd = (KsRewardVideoAd) ad.ad;
                    ksRewardVideoAd.showRewardVideoAd(activity, ksPlayConfig);
                }
            } catch (Exception e5) {
                Log.e("RewardVideoAd", e5.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!activity.isFinishing()) {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //激励广告缓存
    final static Map<String, Ad> adCache = new HashMap<>();

    static boolean touTiaoFallbackDone = false;

    public static void loadTouTiaoRewardVideo(boolean autoShow, String prefix, String rewardParam, String adKey, String adSpace, String touTiaoAppId, AdManager.Orientation orientation, Activity activity, String rewardName, int rewardAmount, String userId, String extraJsonInfo, AdManager.IRewardVideoAdLoadListener listener, AdManagerHolder.NextAdStep nextAdStep) {

        if (touTiaoAppId.isEmpty()) {
            Log.d("RewardVideoAd", "");
            if (nextAdStep != null) {
                nextAdStep.loadNext();
            }
            return;
        }

        //周期开始时间
        Date time = new Date();

        touTiaoFallbackDone = false;

        int aOrientation = 1;
        if (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) {
            activity.setRequestedOrientation(0);//横向
            aOrientation = 2;
        } else {
            activity.setRequestedOrientation(1);//纵向
            aOrientation = 1;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(touTiaoAppId) //广告位id
                .setSupportDeepLink(true)
                .setRewardName(rewardName) //奖励名称
                .setRewardAmount(rewardAmount) //奖励数量
                .setExpressViewAcceptedSize(500, 500)
                .setUserID(TextUtils.isEmpty(userId) ? "user123" : userId) //用户id
                .setMediaExtra(extraJsonInfo) //附加参数
                .setOrientation(aOrientation) //视频的播放方向
                .build();

        com.bytedance.sdk.openadsdk.TTAdManager ttAdManager = TTAdSdk.getAdManager();
        com.bytedance.sdk.openadsdk.TTAdNative mTTAdNative = ttAdManager.createAdNative(activity.getApplicationContext());
        mTTAdNative.loadRewardVideoAd(adSlot, new TouTiaoLoadListener(nextAdStep, listener, activity, adSpace, adKey, prefix, time, autoShow, userId, rewardParam));
    }

    static boolean qqFallbackDone = false;

    public static void loadQqRewardVideo(int gdtType, boolean autoShow, int adType, String prefix, String rewardParam, String adKey, String adSpace, String placementID, AdManager.Orientation orientation, Activity activity, String rewardName, AdManager.IRewardVideoAdLoadListener listener, AdManagerHolder.NextAdStep nextAdStep) {

        if (placementID.isEmpty()) {
            Log.d("RewardVideoAd", "");
            if (nextAdStep != null) {
                nextAdStep.loadNext();
            }
            return;
        }

        //周期开始时间
        Date time = new Date();

        qqFallbackDone = false;
        if (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) {
            activity.setRequestedOrientation(0);//横向
        } else {
            activity.setRequestedOrientation(1);//纵向
        }

        //gdt模板激励视频
        if (gdtType == 2) {
            QqExpressLoadListener rewardVideoADListener = new QqExpressLoadListener(autoShow, adKey, nextAdStep, listener, activity, adSpace, adType, prefix, time, rewardName, rewardParam);
            ExpressRewardVideoAD rewardVideoAD = new ExpressRewardVideoAD(activity, placementID, rewardVideoADListener);
            rewardVideoAD.setVolumeOn(true);
            rewardVideoAD.loadAD();
            Ad ad = new Ad();
            ad.ad = rewardVideoAD;
            adCache.put(adKey, ad);
            return;
        }

        //gdt激励视频
        QqRewardLoadListener rewardVideoADListener = new QqRewardLoadListener(adType, listener, activity, adSpace, adKey, prefix, time, autoShow, nextAdStep, rewardName, rewardParam);
        RewardVideoAD rewardVideoAD = new RewardVideoAD(activity, placementID, rewardVideoADListener, true);
        rewardVideoAD.loadAD();
        Ad ad = new Ad();
        ad.ad = rewardVideoAD;
        adCache.put(adKey, ad);

    }

    static boolean ksFallbackDone = false;

    public static void loadKsRewardVideo(boolean retried, boolean autoShow, String prefix, String rewardParam, String adKey, String adSpace, String ksAppId, AdManager.Orientation orientation, Activity activity, String rewardName, AdManager.IRewardVideoAdLoadListener listener, AdManagerHolder.NextAdStep nextAdStep) {
        
        if (ksAppId.isEmpty()) {
            Log.d("RewardVideoAd", "");
            if (nextAdStep != null) {
                nextAdStep.loadNext();
            }
            return;
        }

        //周期开始时间
        Date time = new Date();

        ksFallbackDone = false;

        if (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) {
            activity.setRequestedOrientation(0);//横向
            ksPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(true)
                    .build();
        } else {
            activity.setRequestedOrientation(1);//纵向
            ksPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
        }

        KsScene scene = new KsScene.Builder(ValueUtils.getLong(ksAppId))
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadListener(retried, activity, autoShow, prefix, rewardParam, adKey, adSpace, ksAppId, orientation, rewardName, listener, nextAdStep, time));
    }

    public static void clearCache() {
        adCache.clear();
    }

    static KsVideoPlayConfig ksPlayConfig = null;
}
