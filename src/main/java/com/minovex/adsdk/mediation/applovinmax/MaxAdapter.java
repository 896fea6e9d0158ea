/*
 * Connects the AppLovin MAX SDK to the mediation base class this adapter extends. Each create
 * method builds the MAX object for one format, usually only when a home activity exists. It
 * attaches a revenue listener and an event listener that turn MAX callbacks into the inherited
 * notify calls, keyed by ad unit and request ID. It then starts loading; for banner, interstitial
 * and rewarded this waits for the ApsLoader bid attempt. The display methods show the object a
 * create method returned, and isAdValid reports readiness from MAX or from the inherited loadedAds
 * map.
 */
package com.minovex.adsdk.mediation.applovinmax;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.mediation.AdSdkInitializer;
import ads.mediation.MaxAdHelper;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdResponse;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdkUtils;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.BaseMinovexAd;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.util.AdaptiveBannerUtil;
import com.minovex.adsdk.common.util.LogUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class MaxAdapter extends MaxMediationAdapter {

    private static final String TAG = "ADSDK_ApplovinMax";

    /**
     * Cache of native ad views keyed by layout resource ID. One view per layout is reused by every
     * displayNative call with that layout, so each call renders over the previous ad. Nothing in
     * this class removes entries.
     */
    private Map<Integer, MaxNativeAdView> nativeAdViews = new HashMap<>();

    /**
     * Builds the view for a layout the first time it is asked for and returns the cached one after
     * that. The binder maps MAX's title, body, advertiser, icon, media, options and call-to-action
     * slots to fixed R.id values, so any layout passed here is expected to use those IDs.
     */
    private MaxNativeAdView getOrCreateNativeAdView(int resId) {
        MaxNativeAdView adView = nativeAdViews.get(resId);
        if (adView == null) {
            long start = System.currentTimeMillis();
            MaxNativeAdViewBinder binder =
                    new MaxNativeAdViewBinder.Builder(resId)
                            .setTitleTextViewId(R.id.native_ad_title)
                            .setBodyTextViewId(R.id.native_ad_body)
                            .setAdvertiserTextViewId(R.id.native_ad_advertiser)
                            .setIconImageViewId(R.id.native_ad_icon)
                            .setMediaContentViewGroupId(R.id.native_ad_media)
                            .setOptionsContentViewGroupId(R.id.native_ad_options)
                            .setCallToActionButtonId(R.id.native_ad_call_to_action)
                            .build();
            if (LogUtil.isShowLog()) {
                LogUtil.i(TAG, "inflate native ad view cost time:" + (System.currentTimeMillis() - start));
            }
            // The application context is used rather than an activity, so the cached view is not
            // built from any one activity.
            adView = new MaxNativeAdView(binder, getApplicationCtx());
            nativeAdViews.put(resId, adView);
        }
        return adView;
    }

    @Override
    public HashSet<String> getAdShowActivitySet() {
        return MaxAdHelper.createActivityWhitelist();
    }

    @Override
    public String getPlatform() {
        return Platform.APPLOVINMAX.getName();
    }

    @Override
    public String getPlatformVersion() {
        return "12.5.0.45600";
    }

    @Override
    public void initSdk(Application application, String appId, Map<String, Object> customConfig, IInitListener initListener) {
        // Initialisation is handed to AdSdkInitializer with the application, the custom config and
        // the listener; appId is not passed on.
        AdSdkInitializer.init(application, customConfig, initListener);
    }

    @Override
    public MaxAppOpenAd createAppOpenAd(String adUnitId, Map<String, Object> configMap) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "loadAppOpenAd：" + adUnitId);
        }
        MaxAppOpenAd appOpenAd = new MaxAppOpenAd(adUnitId, getApplicationCtx());
        MaxAdHelper.setUid2TokenAppOpen(getApplicationCtx(), appOpenAd);
        // When MaxAdHelper.isRetryable says so for this config, the "disable_auto_retries" extra
        // is set to "true" on the MAX object. The same check and flag appear in every create
        // method.
        if (MaxAdHelper.isRetryable(configMap)) {
            appOpenAd.setExtraParameter("disable_auto_retries", "true");
            if (LogUtil.isShowLog()) {
                LogUtil.i(TAG, "disable app open auto retry, adUnitId:" + adUnitId);
            }
        }
        // Impressions for this format are reported from the revenue callback, not from
        // onAdDisplayed. MaxAdRevenueForwarder passes each revenue event's MaxAd to
        // onAppOpenRevenuePaid.
        appOpenAd.setRevenueListener(new MaxAdRevenueForwarder(adValue -> onAppOpenRevenuePaid(adUnitId, adValue)));
        appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "AppOpenAd onAdLoaded " + adUnitId + " adValue：" + ad.getRevenue() + " precision：" + ad.getRevenuePrecision());
                }
                // Load success carries a revenue bundle built with a null APS ID, because app open
                // ads go through no bid step.
                notifyLoadSuccess(adUnitId, getAdRequestId(adUnitId), MaxAdHelper.revenueBundle(ad, null));
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "AppOpenAd onAdLoadFailed " + adUnitId);
                }
                // The MaxError is converted to the SDK's AdError type before it is reported, as in
                // every load and show failure handler here.
                notifyLoadError(adUnitId, getAdRequestId(adUnitId), MaxAdHelper.toAdError(maxError));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "AppOpenAd onAdDisplayed " + adUnitId);
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "AppOpenAd onAdHidden " + adUnitId);
                }
                // Closing is reported on onAdHidden with an ad bundle that has no APS ID.
                notifyAdClose(adUnitId, getAdRequestId(adUnitId), MaxAdHelper.adBundle(ad, null));
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "AppOpenAd onAdClicked " + adUnitId);
                }
                notifyAdClick(adUnitId, getAdRequestId(adUnitId), MaxAdHelper.adBundle(ad, null));
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "AppOpenAd onAdDisplayFailed " + adUnitId);
                }
                notifyShowError(adUnitId, getAdRequestId(adUnitId), MaxAdHelper.toAdError(error), MaxAdHelper.errorBundle(ad, null, error));
            }
        });
        appOpenAd.loadAd();
        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
        return appOpenAd;
    }

    /**
     * Each revenue event produces two reports with the same request ID: a show-received with false
     * as its flag and the ad bundle, then an action with code 1 and the revenue bundle. Every
     * revenue handler in this class uses the same pair.
     */
    private void onAppOpenRevenuePaid(String adUnitId, MaxAd ad) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "AppOpenAd onAdRevenuePaid " + adUnitId + " adValue：" + ad.getRevenue() + " Precision：" + ad.getRevenuePrecision());
        }
        notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), false, MaxAdHelper.adBundle(ad, null));
        notifyADAction(1, adUnitId, getAdRequestId(adUnitId), MaxAdHelper.revenueBundle(ad, null));
    }

    @Override
    public MaxAdView createBannerAd(String adUnitId, BannerSize bannerSize, Map<String, Object> configMap) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "loadBannerAd：" + adUnitId);
        }
        Activity homeActivity = getHomeActivity();
        if (homeActivity == null) {
            return null;
        }
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "loadBannerAd：" + homeActivity.getLocalClassName());
        }

        MaxAdView adView;
        // HEIGHT_LARGE selects the 300×250 dp MREC format, converted to pixels; at a density of 2
        // that is 600×500 px. Every other size uses the standard banner at full parent width.
        if (bannerSize == BannerSize.HEIGHT_LARGE) {
            adView = new MaxAdView(adUnitId, MaxAdFormat.MREC, homeActivity);
            adView.setLayoutParams(new FrameLayout.LayoutParams(
                    AppLovinSdkUtils.dpToPx(homeActivity, 300),
                    AppLovinSdkUtils.dpToPx(homeActivity, 250)));
        } else {
            adView = new MaxAdView(adUnitId, homeActivity);
            int height;
            // When adaptive banners are disabled, the fixed banner height is used. Otherwise the
            // adaptive height for this activity is used, and MAX is told through the
            // "adaptive_banner" extra so it serves that size.
            if (AdaptiveBannerUtil.isDisableAdaptiveBanner()) {
                height = MaxAdFormat.BANNER.getSize().getHeight();
            } else {
                height = MaxAdFormat.BANNER.getAdaptiveSize(homeActivity).getHeight();
                adView.setExtraParameter("adaptive_banner", "true");
            }
            // MAX reports the height in dp, but layout params take pixels. For example, 50 dp at a
            // density of 3 becomes 150 px.
            height = AppLovinSdkUtils.dpToPx(homeActivity, height);
            adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        }

        // The token is set before the first load and set again in onAdLoaded, so each refreshed
        // load after that also has it applied.
        MaxAdHelper.setUid2TokenBanner(getApplicationCtx(), adView);
        adView.setGravity(Gravity.CENTER);


        if (MaxAdHelper.isRetryable(configMap)) {
            adView.setExtraParameter("disable_auto_retries", "true");
            if (LogUtil.isShowLog()) {
                LogUtil.i(TAG, "disable banner auto retry, adUnitId:" + adUnitId);
            }
        }
        // In test mode the "pm_test_mode" local extra is set to true. The interstitial and
        // rewarded formats do the same.
        if (BaseMinovexAd.isTestMode()) {
            adView.setLocalExtraParameter("pm_test_mode", Boolean.TRUE);
        }

        // The APS ID for this format comes from the config. It is used both for the bid request
        // and in every bundle this banner reports.
        String apsId = ApsLoader.getApsId(AdType.BANNER, configMap);

        adView.setRevenueListener(new MaxAdRevenueForwarder(ad -> onBannerRevenuePaid(adUnitId, apsId, ad)));
        adView.setListener(new MaxAdViewAdListener() {

            @Override
            public void onAdLoaded(MaxAd ad) {
                // A banner that loads while not attached to any parent has its auto refresh
                // stopped. displayBanner restarts it once the view is placed in a container.
                if (adView.getParent() == null) {
                    adView.stopAutoRefresh();
                }
                // Every load, including each auto refresh, gets a new request ID for this ad unit
                // and network placement. Click, display-failed and revenue callbacks look up the
                // same key with getOrCreateUuid, so they share the ID of the load that produced
                // their ad.
                MaxAdHelper.refreshUuid(adUnitId, ad.getNetworkPlacement());
                String requestId = MaxAdHelper.getOrCreateUuid(adUnitId, ad.getNetworkPlacement());
                // The network request is reported here, when the load succeeds, rather than after
                // loadAd. Auto refresh starts loads without this code calling loadAd.
                notifyNetworkRequest(adUnitId, requestId);
                notifyLoadSuccess(adUnitId, requestId, MaxAdHelper.revenueBundle(ad, apsId));
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "Banner onLoad " + adUnitId);
                }
                MaxAdHelper.setUid2TokenBanner(getApplicationCtx(), adView);
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "Banner onAdLoadFailed " + maxError);
                }
                // A failed load has no MaxAd and therefore no placement, so a fresh random ID is
                // made. It is used for both the request report and the error report, keyed by the
                // ad unit string MAX passes in.
                String requestId = MaxAdHelper.randomUuid();
                notifyNetworkRequest(s, requestId);
                notifyLoadError(s, requestId, MaxAdHelper.toAdError(maxError));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "Banner onAdClicked " + adUnitId);
                }
                String requestId = MaxAdHelper.getOrCreateUuid(adUnitId, ad.getNetworkPlacement());

                notifyAdClick(adUnitId, requestId, MaxAdHelper.adBundle(ad, apsId));
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "Banner onAdDisplayFailed " + adUnitId);
                }
                String requestId = MaxAdHelper.getOrCreateUuid(adUnitId, ad.getNetworkPlacement());
                notifyShowError(adUnitId, requestId, MaxAdHelper.toAdError(error), MaxAdHelper.errorBundle(ad, apsId, error));
            }
        });

        // All three bid outcomes call loadAd once. A bid response or error is first attached as a
        // local extra so MAX can use it; a skipped bid loads without either.
        ApsLoader.loadBannerBid(apsId, bannerSize, new ApsLoader.ApsLoadCallback() {
            @Override
            public void onSuccess(@NonNull DTBAdResponse response) {
                adView.setLocalExtraParameter("amazon_ad_response", response);
                adView.loadAd();
            }

            @Override
            public void onFailure(@NonNull AdError adError) {
                adView.setLocalExtraParameter("amazon_ad_error", adError);
                adView.loadAd();
            }

            @Override
            public void onApsSkipped() {
                adView.loadAd();
            }
        });

        return adView;
    }

    /**
     * Banners are never shown through a display call that reports a call-show, so the call-show is
     * reported here on each revenue event, followed by the show-received and action reports. This
     * gives each refreshed ad its own set under the request ID from its load.
     */
    private void onBannerRevenuePaid(String adUnitId, String apsId, MaxAd ad) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "Banner onAdRevenuePaid " + adUnitId + "adValue：" + ad.getRevenue() + " Precision：" + ad.getRevenuePrecision());
        }
        String requestId = MaxAdHelper.getOrCreateUuid(adUnitId, ad.getNetworkPlacement());
        notifyCallAdShow(adUnitId, requestId, false);

        notifyAdShowReceived(adUnitId, requestId, false, MaxAdHelper.adBundle(ad, apsId));
        notifyADAction(1, adUnitId, requestId, MaxAdHelper.revenueBundle(ad, apsId));
    }

    @Override
    public MaxInterstitialAd createInterstitialAd(String adUnitId, Map<String, Object> configMap) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "loadInterAd：" + adUnitId);
        }
        Activity homeActivity = getHomeActivity();
        if (homeActivity == null) {
            return null;
        }
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "loadInterAd：" + homeActivity.getLocalClassName());
        }

        String apsId = ApsLoader.getApsId(AdType.INTERSTITIAL, configMap);
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adUnitId, homeActivity);
        MaxAdHelper.setUid2TokenInterstitial(getApplicationCtx(), interstitialAd);

        if (MaxAdHelper.isRetryable(configMap)) {
            interstitialAd.setExtraParameter("disable_auto_retries", "true");
            if (LogUtil.isShowLog()) {
                LogUtil.i(TAG, "disable inter auto retry, adUnitId:" + adUnitId);
            }
        }

        if (BaseMinovexAd.isTestMode()) {
            interstitialAd.setLocalExtraParameter("pm_test_mode", Boolean.TRUE);
        }

        // Revenue events go to onInterstitialRevenuePaid together with the APS ID this
        // interstitial was created with.
        interstitialAd.setRevenueListener(new MaxAdRevenueForwarder(ad -> onInterstitialRevenuePaid(adUnitId, apsId, ad)));
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "InterstitialAd onAdLoaded " + adUnitId + " adValue：" + ad.getRevenue() + " precision：" + ad.getRevenuePrecision());
                }
                notifyLoadSuccess(adUnitId, getAdRequestId(adUnitId), MaxAdHelper.revenueBundle(ad, apsId));
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "InterstitialAd onAdLoadFailed " + s);
                }
                // Failure is reported under the ad unit string MAX supplies and that string's
                // request ID, not under the captured adUnitId.
                notifyLoadError(s, getAdRequestId(s), MaxAdHelper.toAdError(maxError));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "InterstitialAd onAdDisplayed " + adUnitId);
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "InterstitialAd onAdHidden " + adUnitId);
                }
                notifyAdClose(adUnitId, getAdRequestId(adUnitId), MaxAdHelper.adBundle(ad, apsId));
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "InterstitialAd onAdClicked " + adUnitId);
                }
                notifyAdClick(adUnitId, getAdRequestId(adUnitId), MaxAdHelper.adBundle(ad, apsId));
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "InterstitialAd onAdDisplayFailed " + adUnitId);
                }
                notifyShowError(adUnitId, getAdRequestId(adUnitId), MaxAdHelper.toAdError(error), MaxAdHelper.errorBundle(ad, apsId, error));
            }
        });

        // notifyNetworkRequest is only sent after the bid attempt completes and loadAd has been
        // called. The rewarded format follows the same order.
        ApsLoader.loadInterstitialBid(apsId, new ApsLoader.ApsLoadCallback() {
            @Override
            public void onSuccess(@NonNull DTBAdResponse response) {
                interstitialAd.setLocalExtraParameter("amazon_ad_response", response);
                interstitialAd.loadAd();
                notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
            }

            @Override
            public void onFailure(@NonNull AdError adError) {
                interstitialAd.setLocalExtraParameter("amazon_ad_error", adError);
                interstitialAd.loadAd();
                notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
            }

            @Override
            public void onApsSkipped() {
                interstitialAd.loadAd();
                notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
            }
        });

        return interstitialAd;
    }

    /**
     * Reports show-received and the code 1 action with the interstitial's APS ID in both bundles.
     * getAdRequestId is called once for each report.
     */
    private void onInterstitialRevenuePaid(String adUnitId, String apsId, MaxAd ad) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "InterstitialAd onAdRevenuePaid " + adUnitId + " adValue：" + ad.getRevenue() + " Precision：" + ad.getRevenuePrecision());
        }
        notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), false, MaxAdHelper.adBundle(ad, apsId));
        notifyADAction(1, adUnitId, getAdRequestId(adUnitId), MaxAdHelper.revenueBundle(ad, apsId));
    }

    @Override
    public MaxNativeAdLoader createNativeAdLoader(String adUnitId, Map<String, Object> configMap) {
        Activity homeActivity = getHomeActivity();
        if (homeActivity == null) {
            return null;
        }
        MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(adUnitId, homeActivity);
        MaxAdHelper.setUid2TokenNative(getApplicationCtx(), maxNativeAdLoader);
        if (MaxAdHelper.isRetryable(configMap)) {
            maxNativeAdLoader.setExtraParameter("disable_auto_retries", "true");
            if (LogUtil.isShowLog()) {
                LogUtil.i(TAG, "disable native auto retry, adUnitId:" + adUnitId);
            }
        }
        // Native revenue is handled without an APS ID, so both bundles built in
        // onNativeRevenuePaid have a null APS ID.
        maxNativeAdLoader.setRevenueListener(new MaxAdRevenueForwarder(ad -> onNativeRevenuePaid(adUnitId, ad)));
        maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, MaxAd ad) {

                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "native onNativeAdLoaded " + adUnitId);
                }
                onAdReady(adUnitId, getAdRequestId(adUnitId), ad, MaxAdHelper.revenueBundle(ad, null));
            }

            @Override
            public void onNativeAdLoadFailed(String s, MaxError maxError) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "native onNativeAdLoadFailed " + adUnitId);
                }
                notifyLoadError(adUnitId, getAdRequestId(adUnitId), MaxAdHelper.toAdError(maxError));
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "native onAdClicked " + adUnitId);
                }
                notifyAdClick(adUnitId, getAdRequestId(adUnitId), MaxAdHelper.adBundle(ad, null));
            }

            @Override
            public void onNativeAdExpired(MaxAd ad) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "native onNativeAdExpired " + adUnitId);
                }
                maxNativeAdLoader.destroy(ad);
                loadedAds.remove(adUnitId);
                notifyLoadError(adUnitId, getAdRequestId(adUnitId), com.minovex.adsdk.common.util.AdError.Timeout);
            }
        });
        maxNativeAdLoader.loadAd();
        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));

        return maxNativeAdLoader;
    }

    /**
     * The request ID is read once and used for both the show-received and action reports.
     */
    private void onNativeRevenuePaid(String adUnitId, MaxAd ad) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "Native onAdRevenuePaid " + adUnitId + "adValue：" + ad.getRevenue() + " Precision：" + ad.getRevenuePrecision());
        }
        String requestId = getAdRequestId(adUnitId);
        notifyAdShowReceived(adUnitId, requestId, false, MaxAdHelper.adBundle(ad, null));
        notifyADAction(1, adUnitId, requestId, MaxAdHelper.revenueBundle(ad, null));
    }

    @Override
    public MaxRewardedAd createRewardedAd(String adUnitId, Map<String, Object> configMap) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "loadRewardAd：" + adUnitId);
        }
        Activity homeActivity = getHomeActivity();
        if (homeActivity == null) {
            return null;
        }
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "loadRewardAd：" + homeActivity.getLocalClassName());
        }
        String apsId = ApsLoader.getApsId(AdType.REWARDED, configMap);

        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(adUnitId, homeActivity);
        MaxAdHelper.setUid2TokenRewarded(getApplicationCtx(), rewardedAd);
        if (MaxAdHelper.isRetryable(configMap)) {
            rewardedAd.setExtraParameter("disable_auto_retries", "true");
            if (LogUtil.isShowLog()) {
                LogUtil.i(TAG, "disable reward auto retry, adUnitId:" + adUnitId);
            }
        }

        if (BaseMinovexAd.isTestMode()) {
            rewardedAd.setLocalExtraParameter("pm_test_mode", Boolean.TRUE);
        }

        rewardedAd.setRevenueListener(new MaxAdRevenueForwarder(ad -> onRewardedRevenuePaid(adUnitId, apsId, ad)));
        rewardedAd.setListener(new MaxRewardedAdListener() {

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "RewardedAd onAdLoaded " + adUnitId + " adValue：" + ad.getRevenue() + " precision：" + ad.getRevenuePrecision());
                }
                notifyLoadSuccess(adUnitId, getAdRequestId(adUnitId), MaxAdHelper.revenueBundle(ad, apsId));
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "RewardedAd onAdLoadFailed " + s);
                }
                notifyLoadError(s, getAdRequestId(s), MaxAdHelper.toAdError(maxError));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "RewardedAd onAdDisplayed " + adUnitId);
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "RewardedAd onAdHidden " + adUnitId);
                }
                notifyAdClose(adUnitId, getAdRequestId(adUnitId), MaxAdHelper.adBundle(ad, apsId));
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "RewardedAd onAdClicked " + adUnitId);
                }
                notifyAdClick(adUnitId, getAdRequestId(adUnitId), MaxAdHelper.adBundle(ad, apsId));
            }

            // Video start and completion are ignored. The reward is reported only from
            // onUserRewarded.
            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                // no-op
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                // no-op
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "RewardedAd onAdDisplayFailed " + adUnitId);
                }
                notifyShowError(adUnitId, getAdRequestId(adUnitId), MaxAdHelper.toAdError(error), MaxAdHelper.errorBundle(ad, apsId, error));
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "RewardedAd onUserRewarded " + adUnitId);
                }
                // Granting the reward is reported through notifyRewardedVideoCompleted, with an ad
                // bundle carrying this ad's APS ID.
                notifyRewardedVideoCompleted(adUnitId, getAdRequestId(adUnitId), MaxAdHelper.adBundle(ad, apsId));
            }
        });

        // Each bid outcome calls loadAd and then reports the network request, so nothing is
        // reported before the bid attempt ends.
        ApsLoader.loadRewardedBid(apsId, new ApsLoader.ApsLoadCallback() {
            @Override
            public void onSuccess(@NonNull DTBAdResponse response) {
                rewardedAd.setLocalExtraParameter("amazon_ad_response", response);
                rewardedAd.loadAd();
                notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
            }

            @Override
            public void onFailure(@NonNull AdError adError) {
                rewardedAd.setLocalExtraParameter("amazon_ad_error", adError);
                rewardedAd.loadAd();
                notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
            }

            @Override
            public void onApsSkipped() {
                rewardedAd.loadAd();
                notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
            }
        });

        return rewardedAd;
    }

    /**
     * Same two reports as the other revenue handlers, with the rewarded ad's APS ID.
     */
    private void onRewardedRevenuePaid(String adUnitId, String apsId, MaxAd ad) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "RewardedAd onAdRevenuePaid " + adUnitId + " adValue：" + ad.getRevenue() + " Precision：" + ad.getRevenuePrecision());
        }
        notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), false, MaxAdHelper.adBundle(ad, apsId));
        notifyADAction(1, adUnitId, getAdRequestId(adUnitId), MaxAdHelper.revenueBundle(ad, apsId));
    }

    @Override
    public void displayAppOpen(String adUnitId, MaxAppOpenAd adObject) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "showAppOpenAd: " + adUnitId);
        }
        adObject.showAd();
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
    }

    @Override
    public void displayBanner(String adUnitId, MaxAdView maxAdView, ViewGroup viewGroup) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "showBanner: " + adUnitId);
        }
        maxAdView.setVisibility(View.VISIBLE);
        maxAdView.startAutoRefresh();
        if (viewGroup.getVisibility() != View.VISIBLE) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        viewGroup.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // If the banner is still inside another ViewGroup, that whole parent is emptied, not just
        // the banner, before the banner is added here.
        if (maxAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup) maxAdView.getParent()).removeAllViews();
        }
        viewGroup.addView(maxAdView, params);
    }

    @Override
    public void displayInterstitial(String adUnitId, MaxInterstitialAd adObject) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "showInterAd: " + adUnitId);
        }
        Activity homeActivity = getHomeActivity();
        if (homeActivity == null) {
            notifyShowError(adUnitId, com.minovex.adsdk.common.util.AdError.AdShowFail.extra("home activity is null"));
            return;
        }
        adObject.showAd(homeActivity);
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
    }

    @Override
    public void displayNative(String adUnitId, MaxNativeAdLoader adObject, MaxAd ad, ViewGroup viewGroup, int layoutId) {
        MaxNativeAdView nativeAdView = getOrCreateNativeAdView(layoutId);
        long start = System.currentTimeMillis();
        adObject.render(nativeAdView, ad);
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "render native ad cost time:" + (System.currentTimeMillis() - start));
        }
        viewGroup.removeAllViews();
        viewGroup.setVisibility(View.VISIBLE);
        // The view is shared by every container of this layout, so it leaves the one it is in first.
        if (nativeAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
        }
        viewGroup.addView(nativeAdView);
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
    }

    @Override
    public void displayRewarded(String adUnitId, MaxRewardedAd adObject) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "showRewardAd: " + adUnitId);
        }
        Activity homeActivity = getHomeActivity();
        if (homeActivity == null) {
            notifyShowError(adUnitId, com.minovex.adsdk.common.util.AdError.AdShowFail.extra("home activity is null"));
            return;
        }
        adObject.showAd(homeActivity);
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
    }

    @Override
    public void pauseBannerView(MaxAdView adView) {
        if (adView.getParent() == null) {
            return;
        }
        adView.stopAutoRefresh();
        LogUtil.i(TAG, "pauseBanner");
    }

    @Override
    public void resumeBannerView(MaxAdView adView) {
        if (adView.getParent() == null) {
            return;
        }
        adView.startAutoRefresh();
        LogUtil.i(TAG, "resumeBanner");
    }

    @Override
    public boolean isAdValid(Object adObject) {
        if (adObject instanceof MaxInterstitialAd) {
            return ((MaxInterstitialAd) adObject).isReady();
        } else if (adObject instanceof MaxRewardedAd) {
            return ((MaxRewardedAd) adObject).isReady();
        } else if (adObject instanceof MaxNativeAdLoader) {
            return loadedAds.containsKey(((MaxNativeAdLoader) adObject).getAdUnitId());
        } else if (adObject instanceof MaxAppOpenAd) {
            return ((MaxAppOpenAd) adObject).isReady();
        } else if (adObject instanceof MaxAdView) {
            return true;
        }

        return false;
    }
}
