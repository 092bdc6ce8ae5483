/*
 * Static entry point for an ad mediation layer. init fetches a server config that switches SDK
 * channels on by app id and starts their SDKs, reads the OAID, and restores stored quota strings
 * into the per-SDK config classes. Each load method (splash, feed, draw, banner, interaction,
 * native, reward video) builds a device id, asks the server for the position's source list, and
 * passes the decoded response to loadPositionSets. loadPositionSets writes each source's position
 * id, switch and quota into those same static config classes and returns the sources in try order.
 * A matching tryLoad method then walks that list by index, passing a NextAdStep so a loader can
 * move on to the next source. Every dispatch branch reads the enabled flags and quotas that init
 * fills in, so loads depend on init having run and its response having arrived.
 */
package com.mirinor.ad_lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTADManager;
import com.mirinor.ad_lib.config.AdSourceItem;
import com.mirinor.ad_lib.config.AdSwitchConfig;
import com.mirinor.ad_lib.config.BytedanceAdConfig;
import com.mirinor.ad_lib.config.ChannelFourAdConfig;
import com.mirinor.ad_lib.config.ChannelSevenAdConfig;
import com.mirinor.ad_lib.config.ChannelSixAdConfig;
import com.mirinor.ad_lib.config.ChannelThreeAdConfig;
import com.mirinor.ad_lib.config.GdtAdConfig;
import com.mirinor.ad_lib.config.KsAdConfig;
import com.mirinor.ad_lib.report.AdFailReporter;
import com.mirinor.ad_lib.net.ConfigCallback;
import com.mirinor.ad_lib.net.ConfigLoader;
import com.mirinor.ad_lib.util.ConfigStore;
import com.mirinor.ad_lib.util.ResponseDecoder;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.Ad;
import com.mirinor.mob.bean.NativeShowRequest;
import com.mirinor.mob.utils.AppUtils;
import com.mirinor.mob.utils.TToast;
import com.mirinor.mob.utils.ValueUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds only static state and nothing is synchronised. The per-SDK config classes are global too:
 * a position response for one load rewrites the position ids and quotas that a chain still running
 * for an earlier load of the same ad type reads at each step.
 */
public class AdManagerHolder {
    /**
     * Set asynchronously by the identifier listener in init and empty until then. While it is
     * empty, every load falls back to the stored unique_id preference, or to a newly generated
     * one.
     */
    public static String oaid = "";
    /**
     * In this class it is read only by initBytedance, where it decides whether direct-download
     * network types are set. To affect that setup it has to be set before the init config response
     * arrives.
     */
    private static boolean adEnabled = true;

    /**
     * Saves a non-empty appId for later runs and sends the init config request, whose callback
     * enables channels and starts SDKs. Then it starts the device identifier lookup and restores
     * the quotas. The quota reads at the end run right after the request is issued, not in its
     * callback, so they are in place whatever the server answers.
     */
    public static void init(final Context context, String appId) {
        if (!TextUtils.isEmpty(appId)) {
            ConfigStore.saveAppId(context, appId);
        } else {
            // An empty appId falls back to the value saved by an earlier call, so callers can pass
            // an empty string after the first successful run.
            appId = ConfigStore.getAppId(context);
        }
        // ConfigLoader is initialised before the first request made through it.
        ConfigLoader.init(context);
        ConfigLoader.request(context, new ConfigCallback() {

            @Override
            public void onFailure(String error) {
                Log.e("AdManagerHolder", "init_onFailure_" + error);
                TToast.show(error);
            }


            @Override
            public void onResponse(Map<String, Object> response) {
                // Only code 1 counts as success. The data field holds an encoded payload that
                // ResponseDecoder turns back into JSON text before it is parsed into a map.
                int code = ValueUtils.getInt(response.get("code"));
                if (1 == code) {
                    String data = ValueUtils.getString(response.get("data"));
                    String res = ResponseDecoder.decode(data);
                    Map<String, Object> map = JSON.parseObject(res, Map.class);
                    //是否进行初始化 true-初始化 false-不初始化
                    boolean init = ValueUtils.getBoolean(map.get("init"));
                    if(init) {
                        // The keys of thirdIdMap are sdkId values written as strings. Keys 1, 2, 5
                        // and 6 map to the Bytedance, Gdt, Ks and ChannelSix configs, the same ids
                        // the tryLoad methods switch on.
                        Map<String, Object> idMap = ValueUtils.getValue(map.get("thirdIdMap"), new HashMap<String, Object>());
                        BytedanceAdConfig.appId = ValueUtils.getString(idMap.get("1"));
                        GdtAdConfig.appId = ValueUtils.getString(idMap.get("2"));
                        KsAdConfig.appId = ValueUtils.getString(idMap.get("5"));
                        ChannelSixAdConfig.appId = ValueUtils.getString(idMap.get("6"));

                        // A channel counts as enabled exactly when the server sent it a non-empty
                        // app id. A response without one disables that channel for every later
                        // load.
                        BytedanceAdConfig.enabled = !BytedanceAdConfig.appId.isEmpty();
                        GdtAdConfig.enabled = !GdtAdConfig.appId.isEmpty();
                        KsAdConfig.enabled = !KsAdConfig.appId.isEmpty();
                        ChannelSixAdConfig.enabled = !ChannelSixAdConfig.appId.isEmpty();

                        // Starts only the SDKs whose flags were just set, and only on this
                        // successful response.
                        initChannelSdks(context);
                    }
                } else {
                    // With any code other than 1, the server's msg is logged and shown as a toast.
                    // No SDK is started, and the enabled flags keep the values they already had.
                    String msg = ValueUtils.getString(response.get("msg"));
                    Log.e("AdManagerHolder", "init_onResponse_" + msg);
                    TToast.show(msg);
                }
            }
        }, "/sets/init?appId=" + appId);

        try {
            // The identifiers arrive through the listener, possibly after init has returned. Ads
            // loaded before then send the stored or generated unique_id instead of the OAID.
            MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier supplier) {
                    // isSupport is never consulted; only a null supplier stops the update, so any
                    // OAID the supplier returns replaces the static field.
                    if(supplier == null){
                        return;
                    }
                    String oaid = supplier.getOAID();
                    String vaid = supplier.getVAID();
                    String aaid = supplier.getAAID();
                    Log.d("AdManagerHolder", "init_oaid=" + oaid);
                    Log.d("AdManagerHolder", "init_vaid=" + vaid);
                    Log.d("AdManagerHolder", "init_aaid=" + aaid);
                    AdManagerHolder.oaid = oaid;
                }
            });
        } catch (Exception e) {
            // Any exception from the identifier SDK is logged and swallowed, so the quota restores
            // below still run.
            Log.d("AdManagerHolder", "init_MdidSdkHelper.InitSdk" + e.getMessage());
        }



        //初始化获得相关开关的配置，配额
        BytedanceAdConfig.splashQuota = ConfigStore.getBytedanceSplashQuota(context);
        // These restores fill the quota strings that every tryLoad branch splits on underscores,
        // reading the second field as the remaining limit. Not every channel has every ad type;
        // banner, for example, has no Ks quota.
        GdtAdConfig.splashQuota = ConfigStore.getGdtSplashQuota(context);
        ChannelThreeAdConfig.splashQuota = ConfigStore.getChannelThreeSplashQuota(context);
        ChannelFourAdConfig.splashQuota = ConfigStore.getChannelFourSplashQuota(context);
        KsAdConfig.splashQuota = ConfigStore.getKsSplashQuota(context);
        ChannelSixAdConfig.splashQuota = ConfigStore.getChannelSixSplashQuota(context);
        AdSwitchConfig.splashQuota = ConfigStore.getSwitchSplashQuota(context);

        // Interaction quotas are restored for every channel except ChannelFour, matching the ad
        // types loadPositionSets writes for each sdkId.
        BytedanceAdConfig.interactionQuota = ConfigStore.getBytedanceInteractionQuota(context);
        GdtAdConfig.interactionQuota = ConfigStore.getGdtInteractionQuota(context);
        ChannelThreeAdConfig.interactionQuota = ConfigStore.getChannelThreeInteractionQuota(context);
        KsAdConfig.interactionQuota = ConfigStore.getKsInteractionQuota(context);
        ChannelSixAdConfig.interactionQuota = ConfigStore.getChannelSixInteractionQuota(context);
        AdSwitchConfig.interactionQuota = ConfigStore.getSwitchInteractionQuota(context);

        BytedanceAdConfig.bannerQuota = ConfigStore.getBytedanceBannerQuota(context);
        GdtAdConfig.bannerQuota = ConfigStore.getGdtBannerQuota(context);
        ChannelThreeAdConfig.bannerQuota = ConfigStore.getChannelThreeBannerQuota(context);
        ChannelSixAdConfig.bannerQuota = ConfigStore.getChannelSixBannerQuota(context);

        BytedanceAdConfig.feedQuota = ConfigStore.getBytedanceFeedQuota(context);
        GdtAdConfig.feedQuota = ConfigStore.getGdtFeedQuota(context);
        ChannelThreeAdConfig.feedQuota = ConfigStore.getChannelThreeFeedQuota(context);
        KsAdConfig.feedQuota = ConfigStore.getKsFeedQuota(context);
        ChannelSixAdConfig.feedQuota = ConfigStore.getChannelSixFeedQuota(context);

        // Reward video has the widest set of quotas, including ChannelFour and ChannelSeven. Their
        // sdkIds 4 and 98 are configured by loadPositionSets, but no tryLoad branch dispatches
        // them.
        BytedanceAdConfig.rewardVideoQuota = ConfigStore.getBytedanceRewardVideoQuota(context);
        GdtAdConfig.rewardVideoQuota = ConfigStore.getGdtRewardVideoQuota(context);
        ChannelThreeAdConfig.rewardVideoQuota = ConfigStore.getChannelThreeRewardVideoQuota(context);
        ChannelFourAdConfig.rewardVideoQuota = ConfigStore.getChannelFourRewardVideoQuota(context);
        KsAdConfig.rewardVideoQuota = ConfigStore.getKsRewardVideoQuota(context);
        ChannelSixAdConfig.rewardVideoQuota = ConfigStore.getChannelSixRewardVideoQuota(context);
        ChannelSevenAdConfig.rewardVideoQuota = ConfigStore.getChannelSevenRewardVideoQuota(context);
        AdSwitchConfig.rewardVideoQuota = ConfigStore.getSwitchRewardVideoQuota(context);

        BytedanceAdConfig.drawQuota = ConfigStore.getBytedanceDrawQuota(context);
        GdtAdConfig.drawQuota = ConfigStore.getGdtDrawQuota(context);
        KsAdConfig.drawQuota = ConfigStore.getKsDrawQuota(context);
        ChannelSixAdConfig.drawQuota = ConfigStore.getChannelSixDrawQuota(context);

        // Native quotas exist only for Gdt and ChannelSix, the only two sources tryLoadNativeAd
        // can start.
        GdtAdConfig.nativeQuota = ConfigStore.getGdtNativeQuota(context);
        ChannelSixAdConfig.nativeQuota = ConfigStore.getChannelSixNativeQuota(context);
    }

    /**
     * Reports the flag set through setAdEnabled; it starts out true.
     */
    public static boolean isAdEnabled() {
        return adEnabled;
    }

    /**
     * Changes only the static flag. An SDK that is already initialised is not set up again.
     */
    public static void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
    }

    /**
     * Starts each SDK whose channel is enabled. ChannelSix ads are loaded through the same
     * Gdt-based loaders with channel number 6, so either flag starts the Gdt SDK, and initGdt
     * always uses GdtAdConfig.appId.
     */
    private static void initChannelSdks(Context context) {
        if (BytedanceAdConfig.enabled) {
            initBytedance(context);
        }
        if (GdtAdConfig.enabled || ChannelSixAdConfig.enabled) {
            initGdt(context);
        }
        if (KsAdConfig.enabled) {
            initKs(context);
        }
    }

    /**
     * Created at class initialisation with the no-argument constructor, so it posts to the Looper
     * of whichever thread first touches this class. That thread must have a Looper or the
     * constructor throws. The 12-second splash timeout runs on it.
     */
    public static Handler handler = new Handler();

    /**
     * Always bound to the main Looper; it runs the delayed second SDK initialisations in initGdt
     * and initKs.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds the Bytedance SDK config from the server app id and the app label from AppUtils, then
     * initialises the SDK once with it.
     */
    private static void initBytedance(Context context) {
        Log.d("AdManagerHolder", "");
        String appName = AppUtils.getAppName(context);
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(BytedanceAdConfig.appId)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(appName)
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .supportMultiProcess(false); //是否支持多进程，true支持

        // The three network-type codes are added only while isAdEnabled is true at the moment this
        // runs.
        if (AdManagerHolder.isAdEnabled()) {
            builder.directDownloadNetworkType(4, 5, 3);//允许直接下载的网络状态集合
        }
        TTAdSdk.init(context, builder.build());
    }

    /**
     * Initialises the Gdt SDK right away, and a second time later when the app id carries a delay
     * suffix.
     */
    private static void initGdt(final Context context) {
        String appId = GdtAdConfig.appId;
        // "appId&seconds"：除立即初始化外，还在给定秒数后再初始化一次
        if (appId.contains("&")) {
            // For an app id of "abc&5", the immediate call uses "abc", and another initWith with
            // "abc" runs on the main thread 5 × 1000 = 5000 ms later. An id without "&" gets only
            // the immediate call.
            appId = GdtAdConfig.appId.split("&")[0];
            String time = GdtAdConfig.appId.split("&")[1];
            final String finalAppId = appId;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("AdManagerHolder", "");
                    GDTADManager.getInstance().initWith(context, finalAppId);
                }
            }, ValueUtils.getInt(time) * 1000);
        }
        Log.d("AdManagerHolder", "");
        GDTADManager.getInstance().initWith(context, appId);
    }

    /**
     * Public, unlike the other SDK initialisers. It reads KsAdConfig.appId, which init sets from
     * key 5 of thirdIdMap, so a direct call before that response uses whatever the field holds at
     * the time.
     */
    public static void initKs(final Context context) {
        final String appName = AppUtils.getAppName(context);
        String appId = KsAdConfig.appId;
        // Same delay format as initGdt. For "abc&3", KsAdSDK.init runs now with "abc" and again
        // 3000 ms later on the main thread, with the same app name and builder settings.
        if (appId.contains("&")) {
            appId = KsAdConfig.appId.split("&")[0];
            String time = KsAdConfig.appId.split("&")[1];
            final String finalAppId = appId;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("AdManagerHolder", "initKS_2");
                    KsAdSDK.init(context, new SdkConfig.Builder()
                            .appId(finalAppId)
                            .appName(appName)
                            .showNotification(true) // 是否展示下载通知栏，true为展示，false为不展示
                            .debug(false) // 是否开启debug模式，true为开启，false为关闭
                            .build());
                }
            }, ValueUtils.getInt(time) * 1000);
        }

        Log.d("AdManagerHolder", "initKS");
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .appName(appName)
                .showNotification(true) // 是否展示下载通知栏，true为展示，false为不展示
                .debug(false) // 是否开启debug模式，true为开启，false为关闭
                .build());
    }


    /**
     * Shows a reward video that loadRewardVideoAd has already loaded; all display logic lives in
     * RewardVideoLoader.
     */
    public static void showAd(Activity activity, Ad ad) {
        RewardVideoLoader.showRewardVideo(activity, ad);
    }

    /**
     * Passes every argument straight to NativeLoader, which does the rendering and calls the show
     * listener.
     */
    public static void showNativeAd(Activity activity, NativeUnifiedADData nativeUnifiedADData, NativeShowRequest nativeShowRequest, final NativeAdContainer adView,
                                    final View imageView, final MediaView mediaView, boolean renderVideo, AdManager.INativeAdShowListener response) {
        NativeLoader.showNativeAd(activity, nativeUnifiedADData, nativeShowRequest, adView, imageView, mediaView, renderVideo, response);
    }

    public static void releaseBanner() {
        BannerLoader.release();
    }

    public static void releaseFeed() {
        FeedLoader.release();
    }

    public static void releaseInteraction() {
        InteractionLoader.releaseAds();
    }

    public static void releaseNative() {
        NativeLoader.release();
    }

    /**
     * Reward video has no separate release step; releasing means clearing RewardVideoLoader's
     * cache.
     */
    public static void releaseRewardVideo() {
        RewardVideoLoader.clearCache();
    }


    /**
     * Public handle to the result list of the most recent splash load, because each loadSplashAd
     * replaces it with a fresh list. This class only adds false to it, so a true entry, which is
     * what stops the 12-second failure report, has to come in from outside through this field.
     */
    public static List<Boolean> splashResults = new ArrayList();

    //开屏广告
    public static void loadSplashAdOptional(String positionId, String channelNum, String channelId, Activity activity, ViewGroup adContainer, AdManager.ISplashAdLoadListener response) {
        loadSplashAd(positionId, channelNum, channelId, activity, adContainer, null, 0, true, response);
    }

    /**
     * Same as loadSplashAdOptional except that allowOverrideTimeout is false.
     */
    public static void loadSplashAd(String positionId, String channelNum, String channelId, Activity activity, ViewGroup adContainer, final AdManager.ISplashAdLoadListener response) {
        loadSplashAd(positionId, channelNum, channelId, activity, adContainer, null, 0, false, response);
    }

    /**
     * Runs one splash load. It wraps the listener so failures are reported once, fetches the
     * position config, starts the source chain, and arms a 12-second check that fails the load
     * unless a success was recorded.
     */
    public static void loadSplashAd(String positionId, String channelNum, String channelId, final Activity activity, final ViewGroup adContainer, final View bottomContainer, final int overrideTimeout, final boolean allowOverrideTimeout, final AdManager.ISplashAdLoadListener listener) {
        // Each load keeps its own results, where a failure told to the app is a false: it is told
        // once, and a later load leaves this one's results alone.
        final List<Boolean> results = splashResults = new ArrayList<>();
        // onAdFail can be reached from the config failure, the no-source case, the end of the
        // chain and the timer. The wrapper lets only the first of these through to the caller. The
        // other four callbacks pass through unchanged.
        final AdManager.ISplashAdLoadListener response = new AdManager.ISplashAdLoadListener() {
            @Override
            public void onAdFail(String msg) {
                if (!results.contains(false)) {
                    results.add(false);
                    listener.onAdFail(msg);
                }
            }

            @Override
            public void onAdExposure() {
                listener.onAdExposure();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdDismiss() {
                listener.onAdDismiss();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                listener.onADTick(millisUntilFinished);
            }
        };
        // The random UUID without dashes, 32 hex characters, identifies this load in every failure
        // report and in each loader call.
        final String requestId = UUID.randomUUID().toString().replace("-", "");
        final Date requestTime = new Date();
        // Device id order: the OAID if known, else the stored unique_id preference, else a new
        // random UUID. A new UUID is saved at once, so later loads and later runs send the same
        // value. The result goes out as the imei query parameter.
        String oaid_c = AdManagerHolder.oaid;
        if (TextUtils.isEmpty(oaid_c)) {
            oaid_c = PreferenceManager.getDefaultSharedPreferences(activity).getString("unique_id", "");
        }
        if (TextUtils.isEmpty(oaid_c)) {
            oaid_c = UUID.randomUUID().toString();
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("unique_id", oaid_c).apply();
        }
        final String oaid = oaid_c;
        ConfigLoader.request(activity, new ConfigCallback() {

            @Override
            public void onFailure(String error) {
                // A failed config request ends the load with an empty message and, unlike a server
                // error code, sends no failure report.
                response.onAdFail("");
            }


            @Override
            public void onResponse(Map<String, Object> map) {
                // Milliseconds from just before the request to the response, as a decimal string
                // (250 ms gives "250"). Every loader in the chain gets this same config latency.
                String timeCost = Long.toString(new Date().getTime() - requestTime.getTime());
                int code = ValueUtils.getInt(map.get("code"));
                if (1 == code) {
                    String data = ValueUtils.getString(map.get("data"));
                    String res = ResponseDecoder.decode(data);
                    Map<String, Object> dataMap = JSON.parseObject(res, Map.class);
                    // If channelStatus is false, no source is tried and the caller gets the
                    // no-ad-source message below.
                    boolean channelStatus = ValueUtils.getBoolean(dataMap.get("channelStatus"));
                    if (channelStatus) {
                        List<AdSourceItem> positionSets = new ArrayList<>();
                        positionSets.clear();
                        // Besides filling positionSets, this overwrites the splash position ids,
                        // switches and quotas in the per-SDK config classes that tryLoadSplashAd
                        // reads next.
                        loadPositionSets("splash", activity, dataMap, positionSets);
                        if (positionSets.size() != 0) {
                            // Reset before the chain starts, so the three flags are false for this
                            // load whatever an earlier splash load left in them.
                            SplashLoader.splashFlags = new boolean[]{false, false, false};
                            // The chain gets the wrapped listener, so every failure along it goes
                            // through the once-only check.
                            tryLoadSplashAd(0, positionSets, timeCost, requestId, positionId, activity, adContainer, bottomContainer, overrideTimeout, allowOverrideTimeout, response);
                            return;
                        }
                    }
                    // Reached both when channelStatus is false and when the response listed no
                    // usable source.
                    response.onAdFail("无法请求到广告源");
                } else {
                    String msg = ValueUtils.getString(map.get("msg"));
                    TToast.show(msg);
                    response.onAdFail(msg);
                    // Server-side errors are reported with sdk id 0, because no source was
                    // reached.
                    AdFailReporter.report(activity, positionId, 0, "", msg, requestId, "");
                }
            }
        }, "/sets/v3/position?positionId=" + positionId + "&os=" + "1" + "&channelNum=" + channelNum + "&channelVersion=" + channelId + "&imei=" + oaid);


        try {
            // 12 秒内没有任何广告源成功时回调失败
            handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The timer is never cancelled, so it also fires after a success.
                                // It stays silent only if a true entry is present. A second
                                // failure is blocked anyway by the wrapper once a false entry is
                                // there.
                                boolean ok = false;
                                for (Boolean aBoolean : results) {
                                    if (aBoolean) {
                                        ok = true;
                                        break;
                                    }
                                }
                                if (!ok) {
                                    response.onAdFail("");
                                }
                            }
                        }, 12 * 1000);
        } catch (Exception e) {
            Log.e("AdManagerHolder", "loadSplashAd_12000毫秒超时_" + e.getMessage());
        }
    }

    /**
     * Tries the source at index and, through nextAdStep, every later one. A source starts only
     * when its sdkId is 1, 2, 5 or 6, that channel is enabled and it has a splash position id. Any
     * other item, including sdkIds 3, 4 and 98 that loadPositionSets does configure, is skipped to
     * the next one.
     */
    private static void tryLoadSplashAd(final int index, final List<AdSourceItem> positionSets, final String timeCost, final String requestId, final String positionId, final Activity activity, final ViewGroup adContainer, final View bottomContainer, final int overrideTimeout, final boolean allowOverrideTimeout, final AdManager.ISplashAdLoadListener response) {
        // Guards an index past the end. The chain itself never goes past the last item, because
        // nextAdStep is null there.
        if (positionSets.size() < index + 1) {
            response.onAdFail("");
            return;
        }

        AdSourceItem adSourceItem = positionSets.get(index);

        // nextAdStep is null for the last item. Each branch uses that to choose between moving on
        // and failing the load itself.
        final NextAdStep nextAdStep = positionSets.size() > (index + 1) ? new NextAdStep() {
            @Override
            public void loadNext() {
                tryLoadSplashAd(index + 1, positionSets, timeCost, requestId, positionId, activity, adContainer, bottomContainer, overrideTimeout, allowOverrideTimeout, response);
            }
        } : null;


        if (BytedanceAdConfig.enabled && !TextUtils.isEmpty(BytedanceAdConfig.splashPositionId) && adSourceItem.sdkId == 1) {
            // The quota string is split on underscores and its second field parsed as the
            // remaining limit, with -1 when the field doesn't parse. Only exactly 0 blocks the
            // source: "x_0" moves the chain on, while "x_5" or an unparsable field loads the ad.
            int limit = ValueUtils.getInt(BytedanceAdConfig.splashQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    // With no source left, a used-up quota fails the load with the
                    // too-many-requests message and reports it under this source's sdk id, here 1.
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 1, "", "", requestId, "");
                }
            } else {
                // The loader is started before the use is recorded. Here the quota updater gets 1,
                // 0 and true, while loadPositionSets calls it with the server limit, the period in
                // milliseconds and false.
                SplashLoader.loadTouTiaoSplash(timeCost, requestId, positionId, BytedanceAdConfig.splashPositionId, activity, adContainer, response, nextAdStep);
                BytedanceAdConfig.updateSplashQuota(activity, 1, 0L, true);
            }
        } else if (GdtAdConfig.enabled && !TextUtils.isEmpty(GdtAdConfig.splashPositionId) && adSourceItem.sdkId == 2) {
            // Same quota check as above, reading the Gdt splash quota.
            int limit = ValueUtils.getInt(GdtAdConfig.splashQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 2, "", "", requestId, "");
                }
            } else {
                // Gdt and ChannelSix share loadQqSplash and are told apart by the channel number 2
                // or 6. Only this loader receives bottomContainer and the timeout override values.
                SplashLoader.loadQqSplash(2, timeCost, requestId, positionId, GdtAdConfig.splashPositionId, activity, adContainer, bottomContainer, overrideTimeout, allowOverrideTimeout, response, nextAdStep);
                GdtAdConfig.updateSplashQuota(activity, 1, 0L, true);
            }
        } else if (KsAdConfig.enabled && !TextUtils.isEmpty(KsAdConfig.splashPositionId) && adSourceItem.sdkId == 5) {
            int limit = ValueUtils.getInt(KsAdConfig.splashQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 5, "", "", requestId, "");
                }
            } else {
                // The Ks splash loader is always given false as its first argument here.
                SplashLoader.loadKsSplash(false, timeCost, requestId, positionId, KsAdConfig.splashPositionId, activity, adContainer, response, nextAdStep);
                KsAdConfig.updateSplashQuota(activity, 1, 0L, true);
            }
        } else if (ChannelSixAdConfig.enabled && !TextUtils.isEmpty(ChannelSixAdConfig.splashPositionId) && adSourceItem.sdkId == 6) {
            int limit = ValueUtils.getInt(ChannelSixAdConfig.splashQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 6, "", "", requestId, "");
                }
            } else {
                // ChannelSix goes through the same Gdt-based splash loader with channel 6 and
                // records usage against its own quota.
                SplashLoader.loadQqSplash(6, timeCost, requestId, positionId, ChannelSixAdConfig.splashPositionId, activity, adContainer, bottomContainer, overrideTimeout, allowOverrideTimeout, response, nextAdStep);
                ChannelSixAdConfig.updateSplashQuota(activity, 1, 0L, true);
            }
        } else if (nextAdStep != null) {
            nextAdStep.loadNext();
        } else {
            response.onAdFail("");
            AdFailReporter.report(activity, positionId, 0, "", "", requestId, "");
        }
    }


    //feed广告
    public static void loadFeedAd(String positionId, String channelNum, String channelId, int width, final Activity activity, final ViewGroup adContainer, final AdManager.IFeedAdLoadListener response) {
        loadFeedAd(positionId, channelNum, channelId, width, 0, activity, adContainer, response);
    }

    /**
     * Same request and response flow as loadSplashAd, but without the once-only failure wrapper or
     * a timeout, so the caller's listener gets every failure the chain reports.
     */
    public static void loadFeedAd(String positionId, String channelNum, String channelId, int width, int height, final Activity activity, final ViewGroup adContainer, final AdManager.IFeedAdLoadListener response) {
        final String requestId = UUID.randomUUID().toString().replace("-", "");

        final Date requestTime = new Date();
        // A width of 0 or less becomes 350, and a height of 0 or less becomes 0, so only positive
        // heights pass through unchanged. For example (-1, -5) becomes (350, 0).
        if (width <= 0) {
            width = 350;
        }
        if (height <= 0) {
            height = 0;
        }
        // Same device-id fallback as loadSplashAd: OAID, then the stored unique_id, then a new
        // UUID that is then saved.
        String oaid_c = AdManagerHolder.oaid;
        if (TextUtils.isEmpty(oaid_c)) {
            oaid_c = PreferenceManager.getDefaultSharedPreferences(activity).getString("unique_id", "");
        }
        if (TextUtils.isEmpty(oaid_c)) {
            oaid_c = UUID.randomUUID().toString();
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("unique_id", oaid_c).apply();
        }
        final String oaid = oaid_c;
        final int finalWidth = width;
         final int finalHeight = height;
        ConfigLoader.request(activity, new ConfigCallback() {

            @Override
            public void onFailure(String error) {
                response.onAdFail("");
            }


            @Override
            public void onResponse(Map<String, Object> map) {
                String timeCost = Long.toString(new Date().getTime() - requestTime.getTime());
                int code = ValueUtils.getInt(map.get("code"));
                if (1 == code) {
                    String data = ValueUtils.getString(map.get("data"));
                    String res = ResponseDecoder.decode(data);
                    Map<String, Object> dataMap = JSON.parseObject(res, Map.class);
                    boolean channelStatus = ValueUtils.getBoolean(dataMap.get("channelStatus"));
                    if (channelStatus) {
                        List<AdSourceItem> positionSets = new ArrayList<>();
                        positionSets.clear();
                        loadPositionSets("feed", activity, dataMap, positionSets);
                        if (positionSets.size() != 0) {
                            // Feed flags are reset for this load, as the splash flags are in
                            // loadSplashAd.
                            FeedLoader.feedFlags = new boolean[]{false, false, false};
                            tryLoadFeedAd(0, positionSets, timeCost, requestId, positionId, finalWidth, finalHeight, activity, adContainer, response);
                            return;
                        }
                    }
                    response.onAdFail("无法请求到广告源");
                } else {
                    String msg = ValueUtils.getString(map.get("msg"));
                    TToast.show(msg);
                    response.onAdFail(msg);
                    AdFailReporter.report(activity, positionId, 0, "", msg, requestId, "");
                }
            }
        }, "/sets/v3/position?positionId=" + positionId + "&os=" + "1" + "&channelNum=" + channelNum + "&channelVersion=" + channelId + "&imei=" + oaid);
    }

    /**
     * Feed version of the source chain, with the same quota check, fall-through and sdk-id failure
     * reports as tryLoadSplashAd. Width and height go to all three feed loaders.
     */
    private static void tryLoadFeedAd(final int index, final List<AdSourceItem> positionSets, final String timeCost, final String requestId, final String positionId, final int width, final int height, final Activity activity, final ViewGroup adContainer, final AdManager.IFeedAdLoadListener response) {
        if (positionSets.size() < index + 1) {
            response.onAdFail("");
            return;
        }

        AdSourceItem adSourceItem = positionSets.get(index);

        final NextAdStep nextAdStep = positionSets.size() > (index + 1) ? new NextAdStep() {
            @Override
            public void loadNext() {
                tryLoadFeedAd(index + 1, positionSets, timeCost, requestId, positionId, width, height, activity, adContainer, response);
            }
        } : null;


        if (BytedanceAdConfig.enabled && !TextUtils.isEmpty(BytedanceAdConfig.feedPositionId) && adSourceItem.sdkId == 1) {
            // The feed quota is read the same way: only a second underscore field of exactly 0
            // skips Bytedance.
            int limit = ValueUtils.getInt(BytedanceAdConfig.feedQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 1, "", "", requestId, "");
                }
            } else {
                FeedLoader.loadTouTiaoFeed(timeCost, requestId, positionId, BytedanceAdConfig.feedPositionId, width, height, activity, adContainer, response, nextAdStep);
                BytedanceAdConfig.updateFeedQuota(activity, 1, 0L, true);
            }
        } else if (GdtAdConfig.enabled && !TextUtils.isEmpty(GdtAdConfig.feedPositionId) && adSourceItem.sdkId == 2) {
            int limit = ValueUtils.getInt(GdtAdConfig.feedQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 2, "", "", requestId, "");
                }
            } else {
                // Gdt and ChannelSix share loadQqFeed and are distinguished by the channel number
                // argument, 2 here and 6 below.
                FeedLoader.loadQqFeed(2, timeCost, requestId, positionId, GdtAdConfig.feedPositionId, width, height, activity, adContainer, response, nextAdStep);
                GdtAdConfig.updateFeedQuota(activity, 1, 0L, true);
            }
        } else if (KsAdConfig.enabled && !TextUtils.isEmpty(KsAdConfig.feedPositionId) && adSourceItem.sdkId == 5) {
            int limit = ValueUtils.getInt(KsAdConfig.feedQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 5, "", "", requestId, "");
                }
            } else {
                // Ks feeds get the same normalised width and height as the other feed loaders.
                FeedLoader.loadKsFeed(timeCost, requestId, positionId, KsAdConfig.feedPositionId, width, height, activity, adContainer, response, nextAdStep);
                KsAdConfig.updateFeedQuota(activity, 1, 0L, true);
            }
        } else if (ChannelSixAdConfig.enabled && !TextUtils.isEmpty(ChannelSixAdConfig.feedPositionId) && adSourceItem.sdkId == 6) {
            int limit = ValueUtils.getInt(ChannelSixAdConfig.feedQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 6, "", "", requestId, "");
                }
            } else {
                FeedLoader.loadQqFeed(6, timeCost, requestId, positionId, ChannelSixAdConfig.feedPositionId, width, height, activity, adContainer, response, nextAdStep);
                ChannelSixAdConfig.updateFeedQuota(activity, 1, 0L, true);
            }
        } else if (nextAdStep != null) {
            nextAdStep.loadNext();
        } else {
            response.onAdFail("");
            AdFailReporter.report(activity, positionId, 0, "", "", requestId, "");
        }
    }

    //draw广告
    public static void loadDrawFeedAd(String positionId, String channelNum, String channelId, int width, final Activity activity, final ViewGroup adContainer, final AdManager.IDrawFeedAdLoadListener response) {
        final String requestId = UUID.randomUUID().toString().replace("-", "");
        final Date requestTime = new Date();
        String oaid_c = AdManagerHolder.oaid;
        if (TextUtils.isEmpty(oaid_c)) {
            oaid_c = PreferenceManager.getDefaultSharedPreferences(activity).getString("unique_id", "");
        }
        if (TextUtils.isEmpty(oaid_c)) {
            oaid_c = UUID.randomUUID().toString();
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("unique_id", oaid_c).apply();
        }
        final String oaid = oaid_c;
        final int finalWidth = width;
        ConfigLoader.request(activity, new ConfigCallback() {

            @Override
            public void onFailure(String error) {
                response.onAdFail("");
            }


            @Override
            public void onResponse(Map<String, Object> map) {
                String timeCost = Long.toString(new Date().getTime() - requestTime.getTime());
                int code = ValueUtils.getInt(map.get("code"));
                if (1 == code) {
                    String data = ValueUtils.getString(map.get("data"));
                    String res = ResponseDecoder.decode(data);
                    Map<String, Object> dataMap = JSON.parseObject(res, Map.class);
                    boolean channelStatus = ValueUtils.getBoolean(dataMap.get("channelStatus"));
                    if (channelStatus) {
                        List<AdSourceItem> positionSets = new ArrayList<>();
                        positionSets.clear();
                        // Writes the draw position ids and quotas into the config classes before
                        // tryLoadDrawFeedAd reads them.
                        loadPositionSets("draw", activity, dataMap, positionSets);
                        if (positionSets.size() != 0) {
                            DrawLoader.drawFlags = new boolean[]{false, false, false};
                            tryLoadDrawFeedAd(0, positionSets, timeCost, finalWidth, requestId, positionId, activity, adContainer, response);
                            return;
                        }
                    }
                    response.onAdFail("无法请求到广告源");
                } else {
                    String msg = ValueUtils.getString(map.get("msg"));
                    TToast.show(msg);
                    response.onAdFail(msg);
                    AdFailReporter.report(activity, positionId, 0, "", msg, requestId, "");
                }
            }
        }, "/sets/v3/position?positionId=" + positionId + "&os=" + "1" + "&channelNum=" + channelNum + "&channelVersion=" + channelId + "&imei=" + oaid);
    }

    /**
     * Draw version of the chain over sdkIds 1, 2, 5 and 6. The width goes to every draw loader,
     * and Gdt and ChannelSix share loadQqDraw by channel number.
     */
    private static void tryLoadDrawFeedAd(final int index, final List<AdSourceItem> positionSets, final String timeCost, final int width, final String requestId, final String positionId, final Activity activity, final ViewGroup adContainer, final AdManager.IDrawFeedAdLoadListener response) {
        if (positionSets.size() < index + 1) {
            response.onAdFail("");
            return;
        }

        AdSourceItem adSourceItem = positionSets.get(index);

        final NextAdStep nextAdStep = positionSets.size() > (index + 1) ? new NextAdStep() {
            @Override
            public void loadNext() {
                tryLoadDrawFeedAd(index + 1, positionSets, timeCost, width, requestId, positionId, activity, adContainer, response);
            }
        } : null;


        if (BytedanceAdConfig.enabled && !TextUtils.isEmpty(BytedanceAdConfig.drawPositionId) && adSourceItem.sdkId == 1) {
            int limit = ValueUtils.getInt(BytedanceAdConfig.drawQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 1, "", "", requestId, "");
                }
            } else {
                // The use is recorded after the loader call, as in the other chains.
                DrawLoader.loadTouTiaoDraw(timeCost, width, requestId, positionId, BytedanceAdConfig.drawPositionId, activity, adContainer, response, nextAdStep);
                BytedanceAdConfig.updateDrawQuota(activity, 1, 0L, true);
            }
        } else if (GdtAdConfig.enabled && !TextUtils.isEmpty(GdtAdConfig.drawPositionId) && adSourceItem.sdkId == 2) {
            int limit = ValueUtils.getInt(GdtAdConfig.drawQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 2, "", "", requestId, "");
                }
            } else {
                DrawLoader.loadQqDraw(2, timeCost, width, requestId, positionId, GdtAdConfig.drawPositionId, activity, adContainer, response, nextAdStep);
                GdtAdConfig.updateDrawQuota(activity, 1, 0L, true);
            }
        } else if (KsAdConfig.enabled && !TextUtils.isEmpty(KsAdConfig.drawPositionId) && adSourceItem.sdkId == 5) {
            int limit = ValueUtils.getInt(KsAdConfig.drawQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 5, "", "", requestId, "");
                }
            } else {
                DrawLoader.loadKsDraw(timeCost, width, requestId, positionId, KsAdConfig.drawPositionId, activity, adContainer, response, nextAdStep);
                KsAdConfig.updateDrawQuota(activity, 1, 0L, true);
            }
        } else if (ChannelSixAdConfig.enabled && !TextUtils.isEmpty(ChannelSixAdConfig.drawPositionId) && adSourceItem.sdkId == 6) {
            int limit = ValueUtils.getInt(ChannelSixAdConfig.drawQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 6, "", "", requestId, "");
                }
            } else {
                DrawLoader.loadQqDraw(6, timeCost, width, requestId, positionId, ChannelSixAdConfig.drawPositionId, activity, adContainer, response, nextAdStep);
                ChannelSixAdConfig.updateDrawQuota(activity, 1, 0L, true);
            }
        } else if (nextAdStep != null) {
            nextAdStep.loadNext();
        } else {
            response.onAdFail("");
            AdFailReporter.report(activity, positionId, 0, "", "", requestId, "");
        }
    }

    //banner广告
    public static void loadBannerAd(String positionId, String channelNum, String channelId, int width, final Activity activity, final ViewGroup adContainer, final AdManager.IBannerAdLoadListener response) {
        final String requestId = UUID.randomUUID().toString().replace("-", "");
        final Date requestTime = new Date();
        if (width <= 0) {
            width = 350;
        }
        String oaid_c = AdManagerHolder.oaid;
        if (TextUtils.isEmpty(oaid_c)) {
            oaid_c = PreferenceManager.getDefaultSharedPreferences(activity).getString("unique_id", "");
        }
        if (TextUtils.isEmpty(oaid_c)) {
            oaid_c = UUID.randomUUID().toString();
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("unique_id", oaid_c).apply();
        }
        final String oaid = oaid_c;
        final int finalWidth = width;
        ConfigLoader.request(activity, new ConfigCallback() {

            @Override
            public void onFailure(String error) {
                response.onAdFail("");
            }


            @Override
            public void onResponse(Map<String, Object> map) {
                String timeCost = Long.toString(new Date().getTime() - requestTime.getTime());
                int code = ValueUtils.getInt(map.get("code"));
                if (1 == code) {
                    String data = ValueUtils.getString(map.get("data"));
                    String res = ResponseDecoder.decode(data);
                    Map<String, Object> dataMap = JSON.parseObject(res, Map.class);
                    boolean channelStatus = ValueUtils.getBoolean(dataMap.get("channelStatus"));
                    if (channelStatus) {
                        List<AdSourceItem> positionSets = new ArrayList<>();
                        positionSets.clear();
                        loadPositionSets("banner", activity, dataMap, positionSets);
                        if (positionSets.size() != 0) {
                            BannerLoader.bannerFlags = new boolean[]{false, false, false};
                            tryLoadBannerAd(0, positionSets, timeCost, requestId, positionId, finalWidth, activity, adContainer, response);
                            return;
                        }
                    }
                    response.onAdFail("无法请求到广告源");
                } else {
                    String msg = ValueUtils.getString(map.get("msg"));
                    TToast.show(msg);
                    response.onAdFail(msg);
                    AdFailReporter.report(activity, positionId, 0, "", msg, requestId, "");
                }
            }
        }, "/sets/v3/position?positionId=" + positionId + "&os=" + "1" + "&channelNum=" + channelNum + "&channelVersion=" + channelId + "&imei=" + oaid);
    }

    /**
     * Banner chain: only sdkIds 1, 2 and 6 have branches, so a Ks item falls through to the next
     * source even when Ks is enabled. Only the Bytedance banner loader receives the width.
     */
    private static void tryLoadBannerAd(final int index, final List<AdSourceItem> positionSets, final String timeCost, final String requestId, final String positionId, final int width, final Activity activity, final ViewGroup adContainer, final AdManager.IBannerAdLoadListener response) {
        if (positionSets.size() < index + 1) {
            response.onAdFail("");
            return;
        }

        AdSourceItem adSourceItem = positionSets.get(index);

        final NextAdStep nextAdStep = positionSets.size() > (index + 1) ? new NextAdStep() {
            @Override
            public void loadNext() {
                tryLoadBannerAd(index + 1, positionSets, timeCost, requestId, positionId, width, activity, adContainer, response);
            }
        } : null;


        if (BytedanceAdConfig.enabled && !TextUtils.isEmpty(BytedanceAdConfig.bannerPositionId) && adSourceItem.sdkId == 1) {
            int limit = ValueUtils.getInt(BytedanceAdConfig.bannerQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 1, "", "", requestId, "");
                }
            } else {
                BannerLoader.loadTouTiaoBanner(timeCost, requestId, positionId, BytedanceAdConfig.bannerPositionId, width, activity, adContainer, response, nextAdStep);
                BytedanceAdConfig.updateBannerQuota(activity, 1, 0L, true);
            }
        } else if (GdtAdConfig.enabled && !TextUtils.isEmpty(GdtAdConfig.bannerPositionId) && adSourceItem.sdkId == 2) {
            int limit = ValueUtils.getInt(GdtAdConfig.bannerQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 2, "", "", requestId, "");
                }
            } else {
                // Gdt and ChannelSix banners share loadQqBanner, which takes no width.
                BannerLoader.loadQqBanner(2, timeCost, requestId, positionId, GdtAdConfig.bannerPositionId, activity, adContainer, response, nextAdStep);
                GdtAdConfig.updateBannerQuota(activity, 1, 0L, true);
            }
        } else if (ChannelSixAdConfig.enabled && !TextUtils.isEmpty(ChannelSixAdConfig.bannerPositionId) && adSourceItem.sdkId == 6) {
            int limit = ValueUtils.getInt(ChannelSixAdConfig.bannerQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 6, "", "", requestId, "");
                }
            } else {
                BannerLoader.loadQqBanner(6, timeCost, requestId, positionId, ChannelSixAdConfig.bannerPositionId, activity, adContainer, response, nextAdStep);
                ChannelSixAdConfig.updateBannerQuota(activity, 1, 0L, true);
            }
        } else if (nextAdStep != null) {
            nextAdStep.loadNext();
        } else {
            response.onAdFail("");
            AdFailReporter.report(activity, positionId, 0, "", "", requestId, "");
        }
    }

    //插屏广告
    public static void loadInteractionAd(String positionId, String channelNum, String channelId, int width, final Activity activity, final AdManager.IInteractionAdLoadListener response) {
        final String requestId = UUID.randomUUID().toString().replace("-", "");
        final Date requestTime = new Date();
        if (width <= 0) {
            width = 450;
        }
        String oaid_c = AdManagerHolder.oaid;
        if (TextUtils.isEmpty(oaid_c)) {
            oaid_c = PreferenceManager.getDefaultSharedPreferences(activity).getString("unique_id", "");
        }
        if (TextUtils.isEmpty(oaid_c)) {
            oaid_c = UUID.randomUUID().toString();
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("unique_id", oaid_c).apply();
        }
        final String oaid = oaid_c;
        final int finalWidth = width;
        ConfigLoader.request(activity, new ConfigCallback() {

            @Override
            public void onFailure(String error) {
                response.onAdFail("");
            }


            @Override
            public void onResponse(Map<String, Object> map) {
                String timeCost = Long.toString(new Date().getTime() - requestTime.getTime());
                int code = ValueUtils.getInt(map.get("code"));
                if (1 == code) {
                    String data = ValueUtils.getString(map.get("data"));
                    String res = ResponseDecoder.decode(data);
                    Map<String, Object> dataMap = JSON.parseObject(res, Map.class);
                    boolean channelStatus = ValueUtils.getBoolean(dataMap.get("channelStatus"));
                    if (channelStatus) {
                        List<AdSourceItem> positionSets = new ArrayList<>();
                        positionSets.clear();
                        loadPositionSets("interaction", activity, dataMap, positionSets);
                        if (positionSets.size() != 0) {
                            // Reset per load, like the other loaders' flag arrays.
                            InteractionLoader.reportedFlags = new boolean[]{false, false, false};
                            tryLoadInteractionAd(0, positionSets, timeCost, requestId, positionId, finalWidth, activity, response);
                            return;
                        }
                    }
                    response.onAdFail("无法请求到广告源");
                } else {
                    String msg = ValueUtils.getString(map.get("msg"));
                    TToast.show(msg);
                    response.onAdFail(msg);
                    AdFailReporter.report(activity, positionId, 0, "", msg, requestId, "");
                }
            }
        }, "/sets/v3/position?positionId=" + positionId + "&os=" + "1" + "&channelNum=" + channelNum + "&channelVersion=" + channelId + "&imei=" + oaid);
    }

    /**
     * Interstitial chain over sdkIds 1, 2, 5 and 6, with the same quota check and fall-through as
     * the other chains.
     */
    private static void tryLoadInteractionAd(final int index, final List<AdSourceItem> positionSets, final String timeCost, final String requestId, final String positionId, final int width, final Activity activity, final AdManager.IInteractionAdLoadListener response) {
        if (positionSets.size() < index + 1) {
            response.onAdFail("");
            return;
        }

        AdSourceItem adSourceItem = positionSets.get(index);

        final NextAdStep nextAdStep = positionSets.size() > (index + 1) ? new NextAdStep() {
            @Override
            public void loadNext() {
                tryLoadInteractionAd(index + 1, positionSets, timeCost, requestId, positionId, width, activity, response);
            }
        } : null;


        if (BytedanceAdConfig.enabled && !TextUtils.isEmpty(BytedanceAdConfig.interactionPositionId) && adSourceItem.sdkId == 1) {
            int limit = ValueUtils.getInt(BytedanceAdConfig.interactionQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 1, "", "", requestId, "");
                }
            } else {
                InteractionLoader.loadTtInteraction(timeCost, requestId, positionId, BytedanceAdConfig.interactionPositionId, width, activity, response, nextAdStep);
                BytedanceAdConfig.updateInteractionQuota(activity, 1, 0L, true);
            }
        } else if (GdtAdConfig.enabled && !TextUtils.isEmpty(GdtAdConfig.interactionPositionId) && adSourceItem.sdkId == 2) {
            int limit = ValueUtils.getInt(GdtAdConfig.interactionQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 2, "", "", requestId, "");
                }
            } else {
                // renderMethod, read in loadPositionSets with a default of 1, becomes a boolean
                // here: 2 gives true and every other value gives false, so a source without the
                // field gets false.
                InteractionLoader.loadUnifiedInterstitial(adSourceItem.renderMethod == 2, 2, timeCost, requestId, positionId, GdtAdConfig.interactionPositionId, activity, response, nextAdStep);
                GdtAdConfig.updateInteractionQuota(activity, 1, 0L, true);
            }

        } else if (KsAdConfig.enabled && !TextUtils.isEmpty(KsAdConfig.interactionPositionId) && adSourceItem.sdkId == 5) {
            int limit = ValueUtils.getInt(KsAdConfig.interactionQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 5, "", "", requestId, "");
                }
            } else {
                // The Ks interstitial loader is always given false as its first argument.
                InteractionLoader.loadKsInterstitial(false, timeCost, requestId, positionId, KsAdConfig.interactionPositionId, activity, response, nextAdStep);
                KsAdConfig.updateInteractionQuota(activity, 1, 0L, true);
            }

        } else if (ChannelSixAdConfig.enabled && !TextUtils.isEmpty(ChannelSixAdConfig.interactionPositionId) && adSourceItem.sdkId == 6) {
            int limit = ValueUtils.getInt(ChannelSixAdConfig.interactionQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 6, "", "", requestId, "");
                }
            } else {
                // ChannelSix uses the same unified interstitial loader with channel 6 and the same
                // renderMethod test.
                InteractionLoader.loadUnifiedInterstitial(adSourceItem.renderMethod == 2, 6, timeCost, requestId, positionId, ChannelSixAdConfig.interactionPositionId, activity, response, nextAdStep);
                ChannelSixAdConfig.updateInteractionQuota(activity, 1, 0L, true);
            }

        } else if (nextAdStep != null) {
            nextAdStep.loadNext();
        } else {
            response.onAdFail("");
            AdFailReporter.report(activity, positionId, 0, "", "", requestId, "");
        }
    }

    //信息流原生
    public static void loadNativeAd(String positionId, String channelNum, String channelId, int width, final Activity activity, final AdManager.INativeAdLoadListener response) {
        final String requestId = UUID.randomUUID().toString().replace("-", "");
        final Date requestTime = new Date();
        String oaid_c = AdManagerHolder.oaid;
        if (TextUtils.isEmpty(oaid_c)) {
            oaid_c = PreferenceManager.getDefaultSharedPreferences(activity).getString("unique_id", "");
        }
        if (TextUtils.isEmpty(oaid_c)) {
            oaid_c = UUID.randomUUID().toString();
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("unique_id", oaid_c).apply();
        }
        final String oaid = oaid_c;
        ConfigLoader.request(activity, new ConfigCallback() {

            @Override
            public void onFailure(String error) {
                response.onAdFail("");
            }


            @Override
            public void onResponse(Map<String, Object> map) {
                String timeCost = Long.toString(new Date().getTime() - requestTime.getTime());
                int code = ValueUtils.getInt(map.get("code"));
                if (1 == code) {
                    String data = ValueUtils.getString(map.get("data"));
                    String res = ResponseDecoder.decode(data);
                    Map<String, Object> dataMap = JSON.parseObject(res, Map.class);
                    boolean channelStatus = ValueUtils.getBoolean(dataMap.get("channelStatus"));
                    if (channelStatus) {
                        List<AdSourceItem> positionSets = new ArrayList<>();
                        positionSets.clear();
                        loadPositionSets("native", activity, dataMap, positionSets);
                        if (positionSets.size() != 0) {
                            NativeLoader.nativeFlags = new boolean[]{false, false, false};
                            tryLoadNativeAd(0, positionSets, timeCost, requestId, positionId, width, activity, response);
                            return;
                        }
                    }
                    response.onAdFail("无法请求到广告源");
                } else {
                    String msg = ValueUtils.getString(map.get("msg"));
                    TToast.show(msg);
                    response.onAdFail(msg);
                    AdFailReporter.report(activity, positionId, 0, "", msg, requestId, "");
                }
            }
        }, "/sets/v3/position?positionId=" + positionId + "&os=" + "1" + "&channelNum=" + channelNum + "&channelVersion=" + channelId + "&imei=" + oaid);
    }

    /**
     * Native chain: only sdkIds 2 and 6 have branches, so Bytedance and Ks items are always
     * skipped here.
     */
    private static void tryLoadNativeAd(final int index, final List<AdSourceItem> positionSets, final String timeCost, final String requestId, final String positionId, final int width, final Activity activity, final AdManager.INativeAdLoadListener response) {
        if (positionSets.size() < index + 1) {
            response.onAdFail("");
            return;
        }

        AdSourceItem adSourceItem = positionSets.get(index);

        final NextAdStep nextAdStep = positionSets.size() > (index + 1) ? new NextAdStep() {
            @Override
            public void loadNext() {
                tryLoadNativeAd(index + 1, positionSets, timeCost, requestId, positionId, width, activity, response);
            }
        } : null;


        if (GdtAdConfig.enabled && !TextUtils.isEmpty(GdtAdConfig.nativePositionId) && adSourceItem.sdkId == 2) {
            int limit = ValueUtils.getInt(GdtAdConfig.nativeQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 2, "", "", requestId, "");
                }
            } else {
                // Gdt and ChannelSix share loadQqNative and are told apart by the channel number.
                NativeLoader.loadQqNative(2, timeCost, requestId, positionId, GdtAdConfig.nativePositionId, width, activity, response, nextAdStep);
                GdtAdConfig.updateNativeQuota(activity, 1, 0L, true);
            }
        } else if (ChannelSixAdConfig.enabled && !TextUtils.isEmpty(ChannelSixAdConfig.nativePositionId) && adSourceItem.sdkId == 6) {
            int limit = ValueUtils.getInt(ChannelSixAdConfig.nativeQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 6, "", "", requestId, "");
                }
            } else {
                NativeLoader.loadQqNative(6, timeCost, requestId, positionId, ChannelSixAdConfig.nativePositionId, width, activity, response, nextAdStep);
                ChannelSixAdConfig.updateNativeQuota(activity, 1, 0L, true);
            }

        } else if (nextAdStep != null) {
            nextAdStep.loadNext();
        } else {
            response.onAdFail("");
            AdFailReporter.report(activity, positionId, 0, "", "", requestId, "");
        }
    }

    //激励
    public static void loadRewardVideoAd(final boolean skipVideoCache, String positionId, String channelNum, String channelId, final String userId, final String extra, final AdManager.Orientation orientation, final Activity activity, final AdManager.IRewardVideoAdLoadListener response) {
        final String requestId = UUID.randomUUID().toString().replace("-", "");
        final Date requestTime = new Date();
        String oaid_c = AdManagerHolder.oaid;
        if (TextUtils.isEmpty(oaid_c)) {
            oaid_c = PreferenceManager.getDefaultSharedPreferences(activity).getString("unique_id", "");
        }
        if (TextUtils.isEmpty(oaid_c)) {
            oaid_c = UUID.randomUUID().toString();
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("unique_id", oaid_c).apply();
        }
        final String oaid = oaid_c;
        ConfigLoader.request(activity, new ConfigCallback() {

            @Override
            public void onFailure(String error) {
                response.onAdFail("");
            }


            @Override
            public void onResponse(Map<String, Object> map) {
                String timeCost = Long.toString(new Date().getTime() - requestTime.getTime());
                int code = ValueUtils.getInt(map.get("code"));
                if (1 == code) {
                    String data = ValueUtils.getString(map.get("data"));
                    String res = ResponseDecoder.decode(data);
                    Map<String, Object> dataMap = JSON.parseObject(res, Map.class);
                    boolean channelStatus = ValueUtils.getBoolean(dataMap.get("channelStatus"));
                    if (channelStatus) {
                        List<AdSourceItem> positionSets = new ArrayList<>();
                        positionSets.clear();
                        loadPositionSets("rewardVideo", activity, dataMap, positionSets);
                        if (positionSets.size() != 0) {
                            RewardVideoLoader.rewardFlags = new boolean[]{false, false, false};
                            // The chain starts with an empty reward name, a reward amount of 3 and
                            // the media-extra key "media_extra". Of all the loaders, only the
                            // Bytedance one receives these three values.
                            tryLoadRewardVideoAd(skipVideoCache, 0, positionSets, timeCost, extra, requestId, positionId, orientation, activity, "", 3, userId, "media_extra", response);
                            return;
                        }
                    }
                    response.onAdFail("无法请求到广告源");
                } else {
                    String msg = ValueUtils.getString(map.get("msg"));
                    TToast.show(msg);
                    response.onAdFail(msg);
                    AdFailReporter.report(activity, positionId, 0, "", msg, requestId, "");
                }
            }
        }, "/sets/v3/position?positionId=" + positionId + "&os=" + "1" + "&channelNum=" + channelNum + "&channelVersion=" + channelId + "&imei=" + oaid);
    }

    /**
     * Reward chain over sdkIds 1, 2, 5 and 6. The ChannelFour and ChannelSeven reward configs
     * written by loadPositionSets are never dispatched here, so those items fall through.
     */
    private static void tryLoadRewardVideoAd(final boolean skipVideoCache, final int index, final List<AdSourceItem> positionSets, final String timeCost, final String extra, final String requestId, final String positionId, final AdManager.Orientation orientation, final Activity activity, final String rewardName, final int rewardAmount, final String userId, final String mediaExtra, final AdManager.IRewardVideoAdLoadListener response) {
        if (positionSets.size() < index + 1) {
            response.onAdFail("");
            return;
        }

        AdSourceItem adSourceItem = positionSets.get(index);

        final NextAdStep nextAdStep = positionSets.size() > (index + 1) ? new NextAdStep() {
            @Override
            public void loadNext() {
                tryLoadRewardVideoAd(skipVideoCache, index + 1, positionSets, timeCost, extra, requestId, positionId, orientation, activity, rewardName, rewardAmount, userId, mediaExtra, response);
            }
        } : null;


        if (BytedanceAdConfig.enabled && !TextUtils.isEmpty(BytedanceAdConfig.rewardVideoPositionId) && adSourceItem.sdkId == 1) {
            int limit = ValueUtils.getInt(BytedanceAdConfig.rewardVideoQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 1, "", "", requestId, "");
                }
            } else {
                RewardVideoLoader.loadTouTiaoRewardVideo(skipVideoCache, timeCost, extra, requestId, positionId, BytedanceAdConfig.rewardVideoPositionId, orientation, activity, rewardName, rewardAmount, userId, mediaExtra, response, nextAdStep);
                BytedanceAdConfig.updateRewardVideoQuota(activity, 1, 0L, true);
            }
        } else if (GdtAdConfig.enabled && !TextUtils.isEmpty(GdtAdConfig.rewardVideoPositionId) && adSourceItem.sdkId == 2) {
            int limit = ValueUtils.getInt(GdtAdConfig.rewardVideoQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 2, "", "", requestId, "");
                }
            } else {
                // Unlike the interstitial path, the raw renderMethod number is passed on here, not
                // a boolean derived from it.
                RewardVideoLoader.loadQqRewardVideo(adSourceItem.renderMethod, skipVideoCache, 2, timeCost, extra, requestId, positionId, GdtAdConfig.rewardVideoPositionId, orientation, activity, userId, response, nextAdStep);
                GdtAdConfig.updateRewardVideoQuota(activity, 1, 0L, true);
            }
        } else if (KsAdConfig.enabled && !TextUtils.isEmpty(KsAdConfig.rewardVideoPositionId) && adSourceItem.sdkId == 5) {
            int limit = ValueUtils.getInt(KsAdConfig.rewardVideoQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 5, "", "", requestId, "");
                }
            } else {
                // The Ks reward loader is always given false as its first argument.
                RewardVideoLoader.loadKsRewardVideo(false, skipVideoCache, timeCost, extra, requestId, positionId, KsAdConfig.rewardVideoPositionId, orientation, activity, userId, response, nextAdStep);
                KsAdConfig.updateRewardVideoQuota(activity, 1, 0L, true);
            }
        } else if (ChannelSixAdConfig.enabled && !TextUtils.isEmpty(ChannelSixAdConfig.rewardVideoPositionId) && adSourceItem.sdkId == 6) {
            int limit = ValueUtils.getInt(ChannelSixAdConfig.rewardVideoQuota.split("_")[1], -1);
            if (0 == limit) {
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else {
                    response.onAdFail("超过请求次数，请一段时间后再试");
                    AdFailReporter.report(activity, positionId, 6, "", "", requestId, "");
                }
            } else {
                RewardVideoLoader.loadQqRewardVideo(adSourceItem.renderMethod, skipVideoCache, 6, timeCost, extra, requestId, positionId, ChannelSixAdConfig.rewardVideoPositionId, orientation, activity, userId, response, nextAdStep);
                ChannelSixAdConfig.updateRewardVideoQuota(activity, 1, 0L, true);
            }

        } else if (nextAdStep != null) {
            nextAdStep.loadNext();
        } else {
            response.onAdFail("");
            AdFailReporter.report(activity, positionId, 0, "", "", requestId, "");
        }
    }

    /**
     * Continuation handed to a loader. loadNext tries the following source of the same chain with
     * the same request id, timing and listener. Each tryLoad method creates one only when another
     * source remains after the current one.
     */
    public interface NextAdStep {
        void loadNext();
    }

    /**
     * Reads positionSetList from the decoded position response into positionSets in try order.
     * Along the way it writes each source's callback switch, position id and quota for this ad
     * type into the global config class of its sdkId. positionSets must arrive empty, because it
     * is appended to, not replaced.
     */
    private static void loadPositionSets(String positionType, final Activity activity, Map<String, Object> dataMap, List<AdSourceItem> positionSets) {
        List<AdSourceItem> orderSets = new ArrayList<>();
        List<Map<String, Object>> positionsetList = ValueUtils.getValue(dataMap.get("positionSetList"), new ArrayList<Map<String, Object>>());
        for (Map<String, Object> ps : positionsetList) {
            int sdkId = ValueUtils.getInt(ps.get("sdkId"));
            // An empty entry map is not added as a source but still goes through the switch below.
            // renderMethod defaults to 1 when absent.
            if (ps.size() > 0) {
                orderSets.add(new AdSourceItem(sdkId, ValueUtils.getInt(ps.get("callbackPriority")), ValueUtils.getInt(ps.get("renderMethod"), 1)));
            }
            // Only the sdkId and ad-type pairs listed below write any configuration. Any other
            // pair, such as sdkId 5 with banner, is only added as a source.
            switch (sdkId) {
                case 1:
                    switch (positionType) {
                        case "splash":
                            BytedanceAdConfig.splashCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            BytedanceAdConfig.splashPositionId = ValueUtils.getString(ps.get("positionId"));
                            // The period arrives in seconds and is stored in milliseconds, so 3600
                            // becomes 3600000. A missing period gives 0. This call passes false as
                            // the last argument, unlike the per-use calls in the chains.
                            BytedanceAdConfig.updateSplashQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "rewardVideo":
                            BytedanceAdConfig.rewardVideoCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            BytedanceAdConfig.rewardVideoPositionId = ValueUtils.getString(ps.get("positionId"));
                            BytedanceAdConfig.updateRewardVideoQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "interaction":
                            BytedanceAdConfig.interactionCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            BytedanceAdConfig.interactionPositionId = ValueUtils.getString(ps.get("positionId"));
                            BytedanceAdConfig.updateInteractionQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "draw":
                            BytedanceAdConfig.drawCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            BytedanceAdConfig.drawPositionId = ValueUtils.getString(ps.get("positionId"));
                            BytedanceAdConfig.updateDrawQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "feed":
                            BytedanceAdConfig.feedCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            BytedanceAdConfig.feedPositionId = ValueUtils.getString(ps.get("positionId"));
                            BytedanceAdConfig.updateFeedQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "banner":
                            BytedanceAdConfig.bannerCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            BytedanceAdConfig.bannerPositionId = ValueUtils.getString(ps.get("positionId"));
                            BytedanceAdConfig.updateBannerQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                    }
                    break;
                // Like ChannelSix below, Gdt has config for all seven ad types, native included.
                case 2:
                    switch (positionType) {
                        case "native":
                            GdtAdConfig.nativeCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            GdtAdConfig.nativePositionId = ValueUtils.getString(ps.get("positionId"));
                            GdtAdConfig.updateNativeQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "splash":
                            GdtAdConfig.splashCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            GdtAdConfig.splashPositionId = ValueUtils.getString(ps.get("positionId"));
                            GdtAdConfig.updateSplashQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "rewardVideo":
                            GdtAdConfig.rewardVideoCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            GdtAdConfig.rewardVideoPositionId = ValueUtils.getString(ps.get("positionId"));
                            GdtAdConfig.updateRewardVideoQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "interaction":
                            GdtAdConfig.interactionCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            GdtAdConfig.interactionPositionId = ValueUtils.getString(ps.get("positionId"));
                            GdtAdConfig.updateInteractionQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "draw":
                            GdtAdConfig.drawCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            GdtAdConfig.drawPositionId = ValueUtils.getString(ps.get("positionId"));
                            GdtAdConfig.updateDrawQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "feed":
                            GdtAdConfig.feedCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            GdtAdConfig.feedPositionId = ValueUtils.getString(ps.get("positionId"));
                            GdtAdConfig.updateFeedQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "banner":
                            GdtAdConfig.bannerCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            GdtAdConfig.bannerPositionId = ValueUtils.getString(ps.get("positionId"));
                            GdtAdConfig.updateBannerQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                    }
                    break;

                case 5:
                    switch (positionType) {
                        case "splash":
                            KsAdConfig.splashCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            KsAdConfig.splashPositionId = ValueUtils.getString(ps.get("positionId"));
                            KsAdConfig.updateSplashQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "rewardVideo":
                            KsAdConfig.rewardVideoCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            KsAdConfig.rewardVideoPositionId = ValueUtils.getString(ps.get("positionId"));
                            KsAdConfig.updateRewardVideoQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "feed":
                            KsAdConfig.feedCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            KsAdConfig.feedPositionId = ValueUtils.getString(ps.get("positionId"));
                            KsAdConfig.updateFeedQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "interaction":
                            KsAdConfig.interactionCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            KsAdConfig.interactionPositionId = ValueUtils.getString(ps.get("positionId"));
                            KsAdConfig.updateInteractionQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "draw":
                            KsAdConfig.drawCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            KsAdConfig.drawPositionId = ValueUtils.getString(ps.get("positionId"));
                            KsAdConfig.updateDrawQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                    }
                    break;
                // sdkId 3 is configured for five ad types, but no tryLoad method dispatches it.
                case 3:
                    switch (positionType) {
                        case "interaction":
                            ChannelThreeAdConfig.interactionCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            ChannelThreeAdConfig.interactionPositionId = ValueUtils.getString(ps.get("positionId"));
                            ChannelThreeAdConfig.updateInteractionQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "splash":
                            ChannelThreeAdConfig.splashCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            ChannelThreeAdConfig.splashPositionId = ValueUtils.getString(ps.get("positionId"));
                            ChannelThreeAdConfig.updateSplashQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "feed":
                            ChannelThreeAdConfig.feedCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            ChannelThreeAdConfig.feedPositionId = ValueUtils.getString(ps.get("positionId"));
                            ChannelThreeAdConfig.updateFeedQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "rewardVideo":
                            ChannelThreeAdConfig.rewardVideoCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            ChannelThreeAdConfig.rewardVideoPositionId = ValueUtils.getString(ps.get("positionId"));
                            ChannelThreeAdConfig.updateRewardVideoQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "banner":
                            ChannelThreeAdConfig.bannerCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            ChannelThreeAdConfig.bannerPositionId = ValueUtils.getString(ps.get("positionId"));
                            ChannelThreeAdConfig.updateBannerQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                    }
                    break;
                case 4:
                    switch (positionType) {
                        case "rewardVideo":
                            ChannelFourAdConfig.rewardVideoCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            ChannelFourAdConfig.rewardVideoPositionId = ValueUtils.getString(ps.get("positionId"));
                            ChannelFourAdConfig.updateRewardVideoQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "splash":
                            ChannelFourAdConfig.splashCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            ChannelFourAdConfig.splashPositionId = ValueUtils.getString(ps.get("positionId"));
                            ChannelFourAdConfig.updateSplashQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                    }
                    break;
                // sdkId 98 feeds ChannelSevenAdConfig, and only for reward video.
                case 98:
                    switch (positionType) {
                        case "rewardVideo":
                            ChannelSevenAdConfig.rewardVideoCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            ChannelSevenAdConfig.rewardVideoPositionId = ValueUtils.getString(ps.get("positionId"));
                            ChannelSevenAdConfig.updateRewardVideoQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                    }
                    break;
                case 6:
                    switch (positionType) {
                        case "interaction":
                            ChannelSixAdConfig.interactionCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            ChannelSixAdConfig.interactionPositionId = ValueUtils.getString(ps.get("positionId"));
                            ChannelSixAdConfig.updateInteractionQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "splash":
                            ChannelSixAdConfig.splashCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            ChannelSixAdConfig.splashPositionId = ValueUtils.getString(ps.get("positionId"));
                            ChannelSixAdConfig.updateSplashQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "rewardVideo":
                            ChannelSixAdConfig.rewardVideoCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            ChannelSixAdConfig.rewardVideoPositionId = ValueUtils.getString(ps.get("positionId"));
                            ChannelSixAdConfig.updateRewardVideoQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "banner":
                            ChannelSixAdConfig.bannerCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            ChannelSixAdConfig.bannerPositionId = ValueUtils.getString(ps.get("positionId"));
                            ChannelSixAdConfig.updateBannerQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "feed":
                            ChannelSixAdConfig.feedCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            ChannelSixAdConfig.feedPositionId = ValueUtils.getString(ps.get("positionId"));
                            ChannelSixAdConfig.updateFeedQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "draw":
                            ChannelSixAdConfig.drawCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            ChannelSixAdConfig.drawPositionId = ValueUtils.getString(ps.get("positionId"));
                            ChannelSixAdConfig.updateDrawQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;
                        case "native":
                            ChannelSixAdConfig.nativeCallbackSwitch = ValueUtils.getBoolean(ps.get("callbackSwitch"));
                            ChannelSixAdConfig.nativePositionId = ValueUtils.getString(ps.get("positionId"));
                            ChannelSixAdConfig.updateNativeQuota(activity, ValueUtils.getInt(ps.get("limit")), ValueUtils.getLong(ps.get("period"), 0) * 1000, false);
                            break;

                    }
                    break;
            }
        }

        // Nothing is added when no entry produced a source; the caller then fails the load with
        // the no-ad-source message.
        if (orderSets.size() > 0) {
            // An sdkCallType of 2 turns on round-robin. Any other value, including a missing one
            // (default 1), uses plain priority order.
            int sdkCallType = ValueUtils.getInt(dataMap.get("sdkCallType"), 1);
            //先排序
            Collections.sort(orderSets, new Comparator<AdSourceItem>() {
                @Override
                public int compare(AdSourceItem o1, AdSourceItem o2) {
                    // Higher callbackPriority comes first, so priorities 10, 30, 20 sort to 30,
                    // 20, 10. Collections.sort is stable, so equal priorities keep the server's
                    // order.
                    return o2.callbackPriority - o1.callbackPriority;
                }
            });
            if (sdkCallType == 2) {
                // The stored key is type_sdkId_priority of the source chosen last time for this ad
                // type. It is stored per type, so splash and banner rotate independently.
                String lastPositionItem = ConfigStore.getLastPositionItem(activity, positionType);
                boolean matchedLastPositionItem = false;
                if (!TextUtils.isEmpty(lastPositionItem)) {
                    //有轮询记录，需要进行新的轮询
                    for (int k = 0; k < orderSets.size(); k++) {
                        AdSourceItem ps = orderSets.get(k);
                        String item = positionType + "_" + ps.sdkId + "_" + ps.callbackPriority;
                        // Trace with sorted sources 2/30, 1/20, 5/10 and stored key "splash_2_30":
                        // k=0 matches, so 1/20 is saved as "splash_1_20" and becomes the chosen
                        // source.
                        if (lastPositionItem.equals(item)) {
                            int n = k + 1;
                            // A match on the last item has no successor, so nothing is chosen here
                            // and the block below takes over.
                            if ((n) < orderSets.size()) {
                                AdSourceItem last = orderSets.get(n);
                                ConfigStore.saveLastPositionItem(activity, positionType + "_" + last.sdkId + "_" + last.callbackPriority, positionType);
                                positionSets.add(last);
                                matchedLastPositionItem = true;
                            }
                        }
                    }
                }
                // In this case positionSets stays empty, so this load uses the plain sorted order.
                // With stored "splash_5_10" from the trace above, the order is 2/30, 1/20, 5/10
                // and "splash_2_30" is saved for next time.
                if (!matchedLastPositionItem) {
                    //没有上次数据或者已经循环到最后一条，直接从头开始
                    AdSourceItem first = orderSets.get(0);
                    ConfigStore.saveLastPositionItem(activity, positionType + "_" + first.sdkId + "_" + first.callbackPriority, positionType);
                }
            }

            // Non-empty only when round-robin picked a source above.
            if (positionSets.size() > 0) {
                //轮询：本次选中的广告源在前，其余广告源追加在后
                List<AdSourceItem> tmpList = new ArrayList<>();
                for (AdSourceItem ps : positionSets) {
                    //判断，满足条件的不添加
                    for (AdSourceItem order : orderSets) {
                        // Each sorted source whose sdkId or priority differs from the chosen one
                        // is appended in sorted order, so the trace above gives 1/20, 2/30, 5/10.
                        if (ps.sdkId != order.sdkId || ps.callbackPriority != order.callbackPriority) {
                            tmpList.add(order);
                        }
                    }
                }
                positionSets.addAll(tmpList);
            } else {
                //非轮询
                positionSets.addAll(orderSets);
            }
        }
    }
}
