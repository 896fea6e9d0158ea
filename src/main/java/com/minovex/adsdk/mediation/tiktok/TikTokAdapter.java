/*
 * Connects the mediation layer to the TikTok ad SDK for interstitial (full-screen video) and
 * rewarded video ads, while the banner, native and splash paths report AdTypeNotSupport. initSdk
 * stores the listener, and initTikTok then builds ttAdManager and ttAdNative on a TikTokWorker
 * task. Each load method needs ttAdNative to be non-null, so a load issued before that task
 * finishes fails at once. A load builds an AdSlot from the screen size and passes the SDK ad
 * object to notifyLoadSuccess. The matching show method casts response.getAd() back to that SDK
 * type, attaches a listener that forwards show, click, close and reward events, and then shows the
 * ad on the current activity.
 */
package com.minovex.adsdk.mediation.tiktok;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.minovex.adsdk.common.AdSize;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.BaseMinovexAd;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.ResponseAd;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.DeviceUtil;
import com.minovex.adsdk.common.util.LogUtil;

import java.util.Map;

public class TikTokAdapter extends MediationAdapter {

    /**
     * Written on the TikTokWorker thread and read by the load methods on the caller's thread. It
     * is volatile so that the worker's write becomes visible to those readers.
     */
    private volatile TTAdNative ttAdNative;
    /**
     * Also set only by the worker task. It stays null until TikTokSdkHelper.init has run.
     */
    private volatile TTAdManager ttAdManager;
    /**
     * Set by initSdk and told of success once the TikTokWorker task has created ttAdNative.
     */
    private volatile IInitListener pendingInitListener;
    /**
     * Compared in toAdError to pick AdError.NoFill.
     */
    private static int noFillCode = -3;

    /**
     * Copies pendingInitListener into a local before queuing the task. The task therefore reports
     * to the listener that was current at this call, even if a later initSdk replaces the field.
     */
    private void initTikTok(Application application, String id) {
        final IInitListener listener = pendingInitListener;
        TikTokWorker.execute(new Runnable() {
            @Override
            public void run() {
                // Start time for the duration that is logged once setup ends.
                long l = System.currentTimeMillis();
                TikTokSdkHelper.init(application, id);
                ttAdManager = TikTokSdkHelper.getAdManager();
                // Debug mode is turned on only when BaseMinovexAd reports a non-release build.
                if (!BaseMinovexAd.isRelease()) {
                    ttAdManager.openDebugMode();
                }
                // ttAdNative is assigned after ttAdManager, so a non-null ttAdNative seen by a
                // load method implies the manager already exists.
                ttAdNative = ttAdManager.createAdNative(application);
                LogUtil.i("ADSDK_TikTokAdapter", "init after ---  cast time = " + (System.currentTimeMillis() - l));
                // With a null listener, setup still completes, but no success is reported.
                if (listener != null) {
                    listener.onSuccess();
                }

            }
        });

    }

    @Override
    public void doLoadBannerAd(String adUnitId, RequestAd requestAd, BannerSize bannerSize) {
        // now not support
        LogUtil.w("ADSDK_TikTokAdapter", "not support banner now");
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);

    }

    @Override
    public void doLoadInterstitialAd(String codeId, RequestAd requestAd) {
        // Covers both "init not yet finished" and "init never ran". The load fails at once instead
        // of waiting.
        if (ttAdNative == null) {
            LogUtil.i("ADSDK_TikTokAdapter", "loadInterstitialAd()   init failed ");
            notifyLoadError(codeId, AdError.AdLoadFail.extra(" loadInterstitialAd() tiktok :mTTAdNative == null"));
            return;
        }

        //step3:创建广告请求参数AdSlot,具体参数含义参考文档
        int px = (int) DeviceUtil.getScreenWidthDp(getApplicationCtx());
        // Width and height come in dp and are cast to int, which truncates. For example, 392.7 dp
        // becomes 392.
        int py = (int) DeviceUtil.getScreenHeightDp(getApplicationCtx());
        // The slot asks for deep-link support and an image size matching the screen.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(px, py)
                .setOrientation(1)
                .build();

        //step4:请求广告，对请求回调的广告作渲染处理
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // The SDK code and message go through toAdError, so codes -2 and -3 become network and
            // no-fill errors.
            @Override
            public void onError(int i, String s) {
                LogUtil.i("ADSDK_TikTokAdapter", "onError() " + s);
                notifyLoadError(codeId, toAdError(i, s));
            }

            // Only logs. Success is reported earlier, at onFullScreenVideoAdLoad, so a show can
            // start before the video is cached.
            @Override
            public void onFullScreenVideoCached() {
                LogUtil.i("ADSDK_TikTokAdapter", "onFullScreenVideoCached() ");
            }

            // The TTFullScreenVideoAd is stored as the loaded ad. doShowInterstitialAd later casts
            // it back.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtil.i("ADSDK_TikTokAdapter", "loadFullScreenVideoAd() " + codeId);
                notifyLoadSuccess(codeId, ttFullScreenVideoAd);
            }
        });
    }

    @Override
    public void doLoadNativeAd(String adUnitId, RequestAd requestAd) {
        // now not support
        LogUtil.w("ADSDK_TikTokAdapter", "not support natvie now");
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);

    }

    @Override
    public void doLoadRewardedVideoAd(String codeId, RequestAd requestAd) {
        // Same guard as the interstitial load: while worker init is pending, the load fails
        // immediately.
        if (ttAdNative == null) {
            LogUtil.i("ADSDK_TikTokAdapter", "loadRewardedVideoAd()   init failed ");
            notifyLoadError(codeId, AdError.AdLoadFail.extra("loadRewardedVideoAd()  tiktok :mTTAdNative == null"));
            return;
        }

        //step3:创建广告请求参数AdSlot,具体参数含义参考文档
        int px = (int) DeviceUtil.getScreenWidthDp(getApplicationCtx());
        int py = (int) DeviceUtil.getScreenHeightDp(getApplicationCtx());
        // The reward fields are fixed here and not taken from requestAd: amount 1, a constant user
        // id, and the same orientation value as the interstitial slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(px, py)
                .setRewardName("") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("minovex_adsdk")//用户id
                .setOrientation(1)
                .build();
        //step4:请求广告，对请求回调的广告作渲染处理
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // Errors follow the same toAdError mapping as the interstitial path.
            @Override
            public void onError(int i, String s) {
                LogUtil.i("ADSDK_TikTokAdapter", "onError()  = " + s);
                notifyLoadError(codeId, toAdError(i, s));

            }

            @Override
            public void onRewardVideoCached() {
                LogUtil.i("ADSDK_TikTokAdapter", "onRewardVideoCached()  rewardVideoAd video cached");
            }

            // The TTRewardVideoAd becomes the loaded ad that doShowRewardedVideoAd casts back.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                LogUtil.i("ADSDK_TikTokAdapter", "onRewardVideoAdLoad() ");
                notifyLoadSuccess(codeId, ttRewardVideoAd);

            }
        });

    }

    @Override
    public void doLoadSplashAd(String adUnitId, RequestAd requestAd, AdSize adSize) {
        // now not support
        LogUtil.w("ADSDK_TikTokAdapter", "not support splash now");
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowBannerAd(String adUnitId, ResponseAd responseAd, ViewGroup viewGroup) {
        // now not support
        LogUtil.w("ADSDK_TikTokAdapter", "not support banner now");
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowInterstitialAd(String adUnitId, ResponseAd response) {
        //step6:在获取到广告后展示,强烈建议在onFullScreenVideoCached回调后，展示广告，提升播放体验
        //该方法直接展示广告
        Activity activity = getCurActiviy();
        // The SDK needs an Activity to show. Without one, a show error is reported and nothing is
        // shown.
        if (activity == null) {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("activity is null"));
            return;
        }
        // The cast only holds for a response produced by doLoadInterstitialAd. Any other object
        // raises ClassCastException.
        TTFullScreenVideoAd ad = (TTFullScreenVideoAd) response.getAd();
        // The listener is set before showFullScreenVideoAd so that the onAdShow event is delivered
        // to it.
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                LogUtil.i("ADSDK_TikTokAdapter", "onAdShow: " + adUnitId);
                notifyAdShow(adUnitId);
            }

            @Override
            public void onAdVideoBarClick() {
                LogUtil.i("ADSDK_TikTokAdapter", "onAdVideoBarClick() " + adUnitId);
                notifyAdClick(adUnitId);
            }

            @Override
            public void onAdClose() {
                LogUtil.i("ADSDK_TikTokAdapter", "onAdClose() " + adUnitId);
                notifyAdClose(adUnitId);
            }

            // Video completion and skipping are only logged. Close is the single end event passed
            // on.
            @Override
            public void onVideoComplete() {
                LogUtil.i("ADSDK_TikTokAdapter", "onVideoComplete() " + adUnitId);
            }

            @Override
            public void onSkippedVideo() {
                LogUtil.i("ADSDK_TikTokAdapter", "onSkippedVideo() " + adUnitId);
            }

        });
        ad.showFullScreenVideoAd(activity);
    }

    @Override
    protected void doShowNativeAd(String adUnitId, ResponseAd responseAd, ViewGroup viewGroup, int i) {
        // now not support
        LogUtil.w("ADSDK_TikTokAdapter", "not support natvie now");
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);

    }

    @Override
    protected void doShowRewardedVideoAd(String adUnitId, ResponseAd response) {
        //step6:在获取到广告后展示,强烈建议在onRewardVideoCached回调后，展示广告，提升播放体验
        //该方法直接展示广告
        Activity activity = getCurActiviy();
        // Same activity requirement as the interstitial show.
        if (activity == null) {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("activity is null"));
            return;

        }

        // The response must hold the TTRewardVideoAd stored by doLoadRewardedVideoAd.
        TTRewardVideoAd ad = (TTRewardVideoAd) response.getAd();
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                LogUtil.i("ADSDK_TikTokAdapter", "onAdShow() rewardVideoAd  adUnitId =" + adUnitId);
                notifyAdShow(adUnitId);
            }

            @Override
            public void onAdVideoBarClick() {
                LogUtil.i("ADSDK_TikTokAdapter", "onAdVideoBarClick()   adUnitId =" + adUnitId);
                notifyAdClick(adUnitId);
            }

            @Override
            public void onAdClose() {
                LogUtil.i("ADSDK_TikTokAdapter", "onAdClose()   adUnitId =" + adUnitId);
                notifyAdClose(adUnitId);

            }

            // Completion is only logged. The reward decision comes from onRewardVerify.
            @Override
            public void onVideoComplete() {//视频播放完成回调
                LogUtil.i("ADSDK_TikTokAdapter", "onVideoComplete()   adUnitId =" + adUnitId);
            }

            @Override
            public void onVideoError() {
                LogUtil.i("ADSDK_TikTokAdapter", "onVideoError()   adUnitId =" + adUnitId);
                //视频播放失败回调

            }

            // A reward is reported only when rewardVerify is true. When it is false, the user
            // still gets the close event but no reward.
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                LogUtil.i("ADSDK_TikTokAdapter", "onRewardVerify() rewardVerify = " + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                if (rewardVerify) {
                    notifyRewardedVideoCompleted(adUnitId);
                }
            }

            @Override
            public void onSkippedVideo() {

            }
        });
        // Called after the listener is attached, so the show, click, close and reward callbacks
        // reach it.
        ad.showRewardVideoAd(activity);


    }

    @Override
    protected void doShowSplashAd(String adUnitId, ResponseAd responseAd, ViewGroup viewGroup) {
        // now not support
        LogUtil.w("ADSDK_TikTokAdapter", "not support splash now");
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);
    }

    /**
     * Nothing is released for either ad type.
     */
    @Override
    public void destroy(ResponseAd responseAd) {

    }

    @Override
    public String getPlatform() {
        return Platform.TIKTOK.getName();
    }

    /**
     * Reads the version from TTAdSdk's static manager rather than the ttAdManager field, which
     * stays null until worker init finishes.
     */
    @Override
    public String getPlatformVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }

    @Override
    public String getSDKVersion() {
        return BaseMinovexAd.getVersion();
    }

    /**
     * The listener must be stored before initTikTok, because that method reads
     * pendingInitListener. This method returns before setup is done.
     */
    @Override
    public void initSdk(Application application, String id, Map<String, Object> localExtras, IInitListener initListener) {
        pendingInitListener = initListener;
        initTikTok(application, id);

        // Success is reported by the TikTokWorker task once ttAdNative has been created.

    }

    /**
     * Valid means a cache entry exists and has not expired. The TikTok SDK itself is not
     * consulted.
     */
    @Override
    public boolean isValid(String adUnitId) {
        if (!mCacheMaps.containsKey(adUnitId)) {
            return false;
        }
        if (mCacheMaps.get(adUnitId).isExpired()) {
            return false;
        }
        return true;
    }

    @Override
    public void setConsent(boolean canserve) {
        super.setConsent(canserve);
    }

    /**
     * Maps SDK error codes to AdError. For example, (-2, m) gives NetwrokError and (-3, m) gives
     * NoFill, while (5, "timeout") gives AdLoadFail with the extra "tiktok
     * :errorCode=5:msg=timeout".
     */
    public static AdError toAdError(int errorCode, String message) {
        return errorCode == -2 ? AdError.NetwrokError :
                errorCode == noFillCode ? AdError.NoFill:
                        AdError.AdLoadFail.extra(
                                "tiktok :errorCode=" + errorCode + ":msg=" + message);
    }
}
