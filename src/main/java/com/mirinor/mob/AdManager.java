package com.mirinor.mob;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.mirinor.ad_lib.AdManagerHolder;
import com.mirinor.mob.bean.Ad;
import com.mirinor.mob.utils.TToast;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * The ad library's facade: the app starts it and loads splash, banner and reward video ads
 * through it; AdManagerHolder runs each position's waterfall over the vendors.
 */
public class AdManager {

    public static void init(Application application, String appId) {
        // TToast is set up before AdManagerHolder, because show drops every message while its
        // context is null.
        TToast.init(application);
        AdManagerHolder.init(application, appId);
    }

    public static void loadSplashAd(String positionId, String channelNum, String channelId, Activity activity, ViewGroup adContainer, ISplashAdLoadListener listener) {
        AdManagerHolder.loadSplashAd(positionId, channelNum, channelId, activity, adContainer, listener);
    }

    public static void loadBannerAd(String positionId, String channelNum, String channelId, int width, Activity activity, ViewGroup adContainer, IBannerAdLoadListener listener) {
        AdManagerHolder.loadBannerAd(positionId, channelNum, channelId, width, activity, adContainer, listener);
    }

    /**
     * Loads a reward video and plays it as soon as it is loaded. userId and extra are what the
     * vendor hands back to the server's reward callback (and what the reward report carries).
     */
    public static void loadPlayRewardVideoAd(String positionId, String channelNum, String channelId, String userId, String extra, Orientation orientation, Activity activity, IRewardVideoAdLoadListener listener) {
        // The leading true is the play-on-load flag that makes this load-and-play rather than
        // load-only.
        AdManagerHolder.loadRewardVideoAd(true, positionId, channelNum, channelId, userId, extra, orientation, activity, listener);
    }

    public static void destroyRewardVideoAdAll() {
        // No position is passed, so this acts on whatever reward videos AdManagerHolder holds.
        AdManagerHolder.releaseRewardVideo();
    }

    public enum Orientation {
        VIDEO_HORIZONTAL, VIDEO_VERTICAL
    }

    /** What every ad that shows in the app's container tells it. */
    public interface IAdEventListener {
        void onAdFail(String msg);

        void onAdExposure();

        void onAdClicked();
    }

    public interface ISplashAdLoadListener extends IAdEventListener {
        void onAdDismiss();

        /**
         * Called with the milliseconds left on the splash countdown.
         */
        void onADTick(long millisUntilFinished);
    }

    public interface IBannerAdLoadListener extends IAdEventListener {
        void onAdDismiss();
    }

    public interface IFeedAdLoadListener extends IAdEventListener {
    }

    public interface IDrawFeedAdLoadListener extends IAdEventListener {
    }

    /**
     * Native loading does not extend IAdEventListener. Exposure and click arrive through the
     * separate INativeAdShowListener.
     */
    public interface INativeAdLoadListener {
        void onAdFail(String msg);

        void onAdLoaded(List<NativeUnifiedADData> ads);
    }

    public interface INativeAdShowListener {
        void onAdExposure();

        void onAdClicked();
    }

    /**
     * Interstitials report video readiness and completion as well, so this does not extend
     * IAdEventListener.
     */
    public interface IInteractionAdLoadListener {
        void onAdFail(String msg);

        void onAdExposure();

        void onVideoReady();

        void onAdClicked();

        void onAdDismiss();

        void onVideoComplete();
    }

    public interface IRewardVideoAdLoadListener {
        void onAdFail(String msg);

        void onAdExposure(String requestId);

        void onAdClick();

        void onAdClose();

        void onRewardVerify();

        /**
         * Hands the loaded ad, wrapped in Ad, to the app for a later show.
         */
        void onRewardVideoCached(Ad ad);
    }

    /** Splash callbacks; exposure, click and tick do nothing unless overridden. */
    public static abstract class SplashAdLoadListener implements ISplashAdLoadListener {
        @Override
        public void onAdExposure() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onADTick(long millisUntilFinished) {
        }
    }

    /** Banner callbacks; exposure and click do nothing unless overridden. */
    public static abstract class BannerAdLoadListener implements IBannerAdLoadListener {
        @Override
        public void onAdExposure() {
        }

        @Override
        public void onAdClicked() {
        }
    }

    /** Reward video callbacks; a click does nothing unless overridden. */
    public static abstract class RewardVideoAdLoadListener implements IRewardVideoAdLoadListener {
        @Override
        public void onAdClick() {
        }
    }
}
