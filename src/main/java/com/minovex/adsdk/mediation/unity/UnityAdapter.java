/*
 * Connects the mediation layer to Unity Ads for banner, interstitial and rewarded ads, while the
 * native and splash paths report AdTypeNotSupport. initSdk skips setup if UnityAds is already
 * initialized. Otherwise it starts a thread for UnitySdkHelper and calls UnityAds.initialize,
 * which relays the outcome to the listener. A banner load creates a BannerView, attaches it to the
 * RequestAd while it loads, and reports that view as the loaded ad. Full-screen loads go through
 * UnityAds.load, and their shows refer to the ad only by adUnitId. Show callbacks forward start,
 * click, close and reward to the notify methods. isValid additionally requires UnityAds.isReady.
 */
package com.minovex.adsdk.mediation.unity;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.minovex.adsdk.common.AdSize;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.BaseMinovexAd;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.LifecycleManager;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.ResponseAd;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.Map;

public class UnityAdapter extends MediationAdapter {
    /**
     * Only a BannerView is destroyed. For any other ad object, and for a null response, nothing
     * happens.
     */
    @Override
    public void destroy(ResponseAd responseAd) {
        if (responseAd == null) {
            return;
        }
        Object ad = responseAd.getAd();

        if (ad instanceof BannerView) {
            ((BannerView) ad).destroy();
        }

    }

    /**
     * Releases the BannerView that doLoadBannerAd attached with withLoadingAd. Other loading
     * objects and a null request are ignored.
     */
    @Override
    public void destroyLoadingAd(RequestAd requestAd) {
        if (requestAd == null) {
            return;
        }
        Object ad = requestAd.getLoadingAd();
        if (ad instanceof BannerView) {
            ((BannerView) ad).destroy();
        }
    }

    @Override
    public void doLoadBannerAd(String adUnitId, RequestAd requestAd, BannerSize bannerSize) {
        // BannerView is built on an Activity, so the load fails when none is current.
        Activity activity = getCurActiviy();
        if (activity == null) {
            notifyLoadError(adUnitId, AdError.AdLoadFail.extra("activity is null"));
            return;
        }

        // The banner size is fixed at 320 by 50.
        BannerView bv = new BannerView(activity, adUnitId, new UnityBannerSize(320, 50));

        // Calling super in each callback keeps the default Listener behaviour alongside the
        // notifications.
        bv.setListener(new BannerView.Listener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                super.onBannerLoaded(bannerView);
                LogUtil.w("ADSDK_Adapter.Unity", "onBannerLoaded");
                // The BannerView itself is the loaded ad, and doShowBannerAd later casts it back.
                notifyLoadSuccess(adUnitId, bannerView);

            }

            @Override
            public void onBannerClick(BannerView bannerView) {
                super.onBannerClick(bannerView);
                LogUtil.w("ADSDK_Adapter.Unity", "onBannerClick");
                notifyAdClick(adUnitId);
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                super.onBannerFailedToLoad(bannerView, errorInfo);
                LogUtil.w("ADSDK_Adapter.Unity", "onBannerFailedToLoad error :" + errorInfo.errorMessage);
                // The message goes only to the log. The reported AdLoadFail carries the numeric
                // errorCode.
                notifyLoadError(adUnitId, AdError.AdLoadFail.extra("unity_error:" + errorInfo.errorCode));
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                super.onBannerLeftApplication(bannerView);
                LogUtil.w("ADSDK_Adapter.Unity", "onBannerLeftApplication");
            }
        });
        // Attached before load() so that destroyLoadingAd can reach the view while the load is
        // still pending.
        requestAd.withLoadingAd(bv);
        bv.load();
    }

    @Override
    public void doLoadInterstitialAd(String adUnitId, RequestAd requestAd) {
        // Unity keeps the loaded content inside its SDK. The object passed to notifyLoadSuccess is
        // never read by doShowInterstitialAd, which shows by adUnitId alone.
        UnityAds.load(adUnitId, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                notifyLoadSuccess(placementId, new Object());


            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                notifyLoadError(placementId, AdError.AdLoadFail.extra(message));


            }
        });
    }

    @Override
    public void doLoadNativeAd(String adUnitId, RequestAd requestAd) {
        // unity doesn't have native ad
        LogUtil.e("ADSDK_Adapter.Unity", "not support native ad");
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);

    }

    @Override
    public void doLoadRewardedVideoAd(String adUnitId, RequestAd requestAd) {
        // Same load flow as the interstitial: the SDK holds the content, and the reported object
        // is not read at show time.
        UnityAds.load(adUnitId, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                notifyLoadSuccess(placementId, new Object());


            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                notifyLoadError(placementId, AdError.AdLoadFail.extra(message));


            }
        });
    }

    @Override
    public void doLoadSplashAd(String adUnitId, RequestAd requestAd, AdSize adSize) {
        // unity doesn't have splash ad
        LogUtil.e("ADSDK_Adapter.Unity", "not support splash ad");
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowBannerAd(String adUnitId, ResponseAd responseAd, ViewGroup viewGroup) {
        // The response must hold the BannerView from doLoadBannerAd, or the cast fails.
        BannerView loaded = (BannerView) responseAd.getAd();
        if (viewGroup.getVisibility() != View.VISIBLE) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        // Clears whatever the container held, so only one banner is present.
        viewGroup.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        // An Android View may have only one parent, and addView throws IllegalStateException
        // otherwise. So the banner's previous container is emptied first.
        if (loaded.getParent() instanceof ViewGroup) {
            ((ViewGroup) loaded.getParent()).removeAllViews();
        }
        viewGroup.addView(loaded, params);
        LogUtil.w("ADSDK_Adapter.Unity", "showBannerAd " + adUnitId);
        notifyAdShow(adUnitId);
    }

    @Override
    protected void doShowInterstitialAd(String adUnitId, ResponseAd adbean) {
        Activity activity = getCurActiviy();
        if (activity == null) {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("activity is null"));
            return;
        }
        // Unity shows by placement id, so the adbean argument is not consulted.
        UnityAds.show(activity, adUnitId, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                notifyShowError(adUnitId, AdError.AdShowFail.extra(message));

            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                notifyAdShow(adUnitId);

            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                notifyAdClick(adUnitId);

            }

            // Close is reported for every completion state, whether the ad was skipped or
            // completed.
            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                notifyAdClose(adUnitId);

            }
        });
    }

    @Override
    protected void doShowNativeAd(String adUnitId, ResponseAd responseAd, ViewGroup viewGroup, int i) {
        // unity doesn't have native ad
        LogUtil.e("ADSDK_Adapter.Unity", "not support native ad");
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowRewardedVideoAd(String adUnitId, ResponseAd adbean) {
        Activity activity = getCurActiviy();
        if (activity == null) {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("activity is null"));
            return;
        }
        UnityAds.show(activity, adUnitId, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {

                notifyShowError(adUnitId, AdError.AdShowFail.extra(message));

            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                notifyAdShow(adUnitId);
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                notifyAdClick(adUnitId);
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                // A reward is reported only for COMPLETED, and before the close event. For
                // example, SKIPPED yields only notifyAdClose.
                if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    notifyRewardedVideoCompleted(placementId);
                }
                notifyAdClose(adUnitId);
            }
        });
    }

    @Override
    protected void doShowSplashAd(String adUnitId, ResponseAd responseAd, ViewGroup viewGroup) {
        LogUtil.e("ADSDK_Adapter.Unity", "not support splash ad");
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);
    }


    @Override
    public String getPlatform() {
        return Platform.UNITY.getName();
    }

    @Override
    public String getPlatformVersion() {
        return "3.7.5.39302-SNAPSHOT";
    }

    @Override
    public String getSDKVersion() {
        return BaseMinovexAd.getVersion();
    }

    @Override
    public void initSdk(Application application, String id, Map<String, Object> localExtras, IInitListener initListener) {
        // If Unity is already initialized, success is reported synchronously, with no helper
        // thread and no second initialize.
        if (UnityAds.isInitialized()) {
            initListener.onSuccess();
            return;
        }
        LogUtil.i("ADSDK_Adapter.Unity", "unity start init");
        // Test mode is enabled whenever BaseMinovexAd reports it is not online.
        boolean testMode = !BaseMinovexAd.isOnline();
        // The helper thread runs concurrently with initialize below. Nothing orders the two.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UnitySdkHelper.prepareApplication(LifecycleManager.getInstance().getApplication());
                UnitySdkHelper.attachApplication(LifecycleManager.getInstance().getApplication());
            }
        }).start();
        // Both outcomes reach initListener: success directly, and failure as AdsdkInitFail with
        // Unity's message.
        UnityAds.initialize(application, id, testMode, true, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                LogUtil.i("ADSDK_Adapter.Unity", "unity init success");
                initListener.onSuccess();
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                LogUtil.i("ADSDK_Adapter.Unity", "unity init fail：" + message);
                initListener.onError(AdError.AdsdkInitFail.extra(message));

            }
        });
    }

    /**
     * All three checks must pass: a cache entry exists, it is not expired, and UnityAds reports
     * the placement as ready.
     */
    @Override
    public boolean isValid(String adUnitId) {
        if (!mCacheMaps.containsKey(adUnitId)) {
            return false;
        }
        if (mCacheMaps.get(adUnitId).isExpired()) {
            return false;
        }

        return UnityAds.isReady(adUnitId);
    }


}
