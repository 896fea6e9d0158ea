/*
 * Connects the Pangle SDK to the mediation layer. It initialises PAGSdk with a fixed privacy
 * config, then loads app-open and interstitial ads when the base class asks, and shows them on the
 * home activity. Load callbacks pass the ad to storeLoadedAd or report notifyLoadError. Show
 * callbacks forward clicks, dismissals and impressions with one revenue bundle built per show, and
 * setBiddingResult reports a win or loss back to the stored ad. Each callback looks up the request
 * id by unit id when it fires rather than capturing it, so it reports whatever id is registered
 * for the unit at that moment.
 */
package com.minovex.adsdk.mediation.pangle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;

import ads.PangleAdHelper;

import java.util.HashSet;
import java.util.Map;

public class PangleAdapter extends PangleMediationAdapter {

    /**
     * Used as the value for both the child-directed and the do-not-sell flags in buildConfig.
     */
    public static final int DEFAULT_CODE = 0;


    @Override
    public void initSdk(Application app, String appId, Map<String, Object> configMap, IInitListener listener) {

        if (LogUtil.isShowLog()) {
            LogUtil.i("ADSDK_PangleAdapter", "init pangle : " + appId);
        }

        // Initialisation is asynchronous, and the listener is answered only from success or fail
        // below, not when init returns; configMap is not read.
        PAGSdk.init(app,
                buildConfig(appId, app),
                new PAGSdk.PAGInitCallback() {
                    @Override
                    public void success() {
                        LogUtil.i("ADSDK_PangleAdapter", "init pangle success: ");
                        // Unlike the other log calls in this class, this one is not guarded by
                        // isShowLog.
                        listener.onSuccess();
                    }

                    @Override
                    public void fail(int code, String msg) {

                        if (LogUtil.isShowLog()) {
                            LogUtil.i("ADSDK_PangleAdapter", "init pangle fail: " + code);
                        }
                        // Turns Pangle's numeric code and message into the SDK's AdError through
                        // the helper, so callers see one error type across networks.
                        listener.onError(PangleAdHelper.toAdError(code, msg));
                    }
                });
    }


    /**
     * Debug logging follows the SDK's own log switch, while child-directed and do-not-sell are
     * both set to DEFAULT_CODE (0) and GDPR consent to 1; these values are fixed here, not taken
     * from the caller.
     */
    private static PAGConfig buildConfig(String appId, Context context) {

        return new PAGConfig.Builder()
                .appId(appId)
                .appIcon(PangleAdHelper.getAppIconResId(context))
                .debugLog(LogUtil.isShowLog())
                .setChildDirected(DEFAULT_CODE)
                .setDoNotSell(DEFAULT_CODE)
                .setGDPRConsent(1)
                .build();
    }

    @Override
    public HashSet<String> getAdShowActivitySet() {
        // A new set is built on each call from plain class-name strings, so it needs no
        // compile-time reference to those activity classes.
        HashSet<String> activitySet = new HashSet<>();
        activitySet.add("com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity");
        activitySet.add("com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity");
        activitySet.add("com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageLink2Activity");
        activitySet.add("com.bytedance.sdk.openadsdk.activity.TTDelegateActivity");
        activitySet.add("com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity");
        activitySet.add("com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity");
        activitySet.add("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity");
        activitySet.add("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
        activitySet.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity");
        activitySet.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity");
        activitySet.add("com.bytedance.sdk.openadsdk.activity.TTInterstitialActivity");
        activitySet.add("com.bytedance.sdk.openadsdk.activity.TTInterstitialExpressActivity");
        activitySet.add("com.bytedance.sdk.openadsdk.activity.AdActivity");
        return activitySet;
    }

    @Override
    public String getPlatform() {
        return Platform.PANGLE.getName();
    }

    @Override
    public String getPlatformVersion() {
        // Reported as a fixed string; it is not read from the Pangle SDK at runtime.
        return "6.1.0.6.45600";
    }

    @Override
    public void fetchAppOpenAd(final String adUnitId) {
        if (LogUtil.isShowLog()) {
            LogUtil.i("ADSDK_PangleAdapter", "loadAppOpenAd：" + adUnitId);
        }
        PAGAppOpenRequest request = new PAGAppOpenRequest();
        // App-open loads get a 5000 ms (five-second) time-out; the interstitial request in
        // fetchInterstitialAd keeps the SDK default.
        request.setTimeout(5000);
        PAGAppOpenAd.loadAd(adUnitId, request, new PAGAppOpenAdLoadListener() {
            @Override
            public void onAdLoaded(PAGAppOpenAd pagAppOpenAd) {

                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_PangleAdapter", "AppOpenAd onAdLoaded: " + adUnitId);
                }
                // storeLoadedAd silently drops the ad if no request is registered for this unit,
                // so a loaded ad is not always kept.
                storeLoadedAd(pagAppOpenAd, adUnitId, getAdRequestId(adUnitId), PangleAdHelper.buildRevenueBundle(pagAppOpenAd));
            }

            @Override
            public void onError(int code, String message) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_PangleAdapter", "AppOpenAd onError: " + code);
                }
                notifyLoadError(adUnitId, getAdRequestId(adUnitId), PangleAdHelper.toAdError(code, message));

            }
        });
        // Fired right after loadAd returns, regardless of whether the load later succeeds or
        // fails.
        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));

    }

    @Override
    public void displayAppOpenAd(final String adUnitId, final PAGAppOpenAd ad) {

        if (LogUtil.isShowLog()) {
            LogUtil.i("ADSDK_PangleAdapter", "showAppOpenAd: " + adUnitId);
        }
        // Built once before showing and shared by the click, dismiss and show callbacks, so all
        // three report the same revenue data.
        final Bundle bundle = PangleAdHelper.buildRevenueBundle(ad);
        // The listener is attached before show() is called, so events raised during showing reach
        // it.
        ad.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {
            @Override
            public void onAdClicked() {

                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_PangleAdapter", "AppOpenAd onAdClicked " + adUnitId);
                }
                notifyAdClick(adUnitId, getAdRequestId(adUnitId), bundle);

            }

            @Override
            public void onAdDismissed() {

                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_PangleAdapter", "AppOpenAd onAdDismissed " + adUnitId);
                }
                notifyAdClose(adUnitId, getAdRequestId(adUnitId), bundle);
            }

            @Override
            public void onAdShowed() {

                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_PangleAdapter", "AppOpenAd onAdShowed " + adUnitId);
                }
                notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), true, bundle);
            }
        });

        // showAppOpenAd has already removed this ad from loadedAds, so if there is no home
        // activity the ad is not kept for another try.
        Activity homeActivity = getHomeActivity();
        if (homeActivity != null) {
            ad.show(homeActivity);
            // Reported only after show() returns on a non-null activity; the impression itself is
            // reported separately by onAdShowed.
            notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        } else {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("home activity is null"));
        }

    }


    @Override
    public void displayInterstitialAd(final String adUnitId, final PAGInterstitialAd ad) {

        if (LogUtil.isShowLog()) {
            LogUtil.i("ADSDK_PangleAdapter", "showInterstitialAd: " + adUnitId);
        }
        // Follows the same steps as displayAppOpenAd: one shared revenue bundle, listener set
        // first, then show on the home activity or report a show error.
        final Bundle bundle = PangleAdHelper.buildRevenueBundle(ad);
        ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
            @Override
            public void onAdClicked() {

                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_PangleAdapter", "InterstitialAd onAdClicked " + adUnitId);
                }
                notifyAdClick(adUnitId, getAdRequestId(adUnitId), bundle);

            }

            @Override
            public void onAdDismissed() {

                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_PangleAdapter", "InterstitialAd onAdDismissed " + adUnitId);
                }
                notifyAdClose(adUnitId, getAdRequestId(adUnitId), bundle);
            }

            @Override
            public void onAdShowed() {

                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_PangleAdapter", "InterstitialAd onAdShowed " + adUnitId);
                }
                notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), true, bundle);
            }
        });

        Activity homeActivity = getHomeActivity();
        if (homeActivity != null) {
            ad.show(homeActivity);
            notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        } else {
            notifyShowError(adUnitId, AdError.AdShowFail.extra("home activity is null"));
        }

    }

    @Override
    public void fetchInterstitialAd(final String adUnitId) {
        if (LogUtil.isShowLog()) {
            LogUtil.i("ADSDK_PangleAdapter", "loadInterstitialAd：" + adUnitId);
        }
        // A plain PAGInterstitialRequest is passed, with no time-out set.
        PAGInterstitialAd.loadAd(adUnitId, new PAGInterstitialRequest(), new PAGInterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {

                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_PangleAdapter", "InterstitialAd onAdLoaded: " + adUnitId);
                }

                // As with app-open ads, the ad is kept only if this unit still has a registered
                // request.
                storeLoadedAd(pagInterstitialAd, adUnitId, getAdRequestId(adUnitId), PangleAdHelper.buildRevenueBundle(pagInterstitialAd));
            }

            @Override
            public void onError(int code, String message) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_PangleAdapter", "InterstitialAd onError: " + code);
                }

                notifyLoadError(adUnitId, getAdRequestId(adUnitId), PangleAdHelper.toAdError(code, message));

            }
        });

        // As in fetchAppOpenAd, this runs right after loadAd returns, not in a callback.
        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
    }


    @Override
    public void setBiddingResult(String adUnitId, boolean success, Platform losePlatform, double winnerECPM) {
        // The base class is told first; Pangle is then told only while an ad is still stored, so
        // after a show has removed the ad the result goes no further than the base class.
        super.setBiddingResult(adUnitId, success, losePlatform, winnerECPM);
        if (!isValid(adUnitId)) {
            return;
        }
        try {
            // Stored Pangle ads are cast to TTClientBidding; if the cast or the win/loss call
            // throws, the catch below absorbs it and nothing is logged.
            TTClientBidding ttClientBidding = (TTClientBidding) loadedAds.get(adUnitId);

            if (success) {
                ttClientBidding.win(winnerECPM);
            } else {
                // On a loss Pangle gets the winning eCPM, the fixed reason "102" and the losing
                // platform's name; a null losePlatform throws here and is absorbed by the catch.
                ttClientBidding.loss(winnerECPM, "102", losePlatform.getName());
            }

            if (LogUtil.isShowLog()) {
                LogUtil.i("ADSDK_PangleAdapter", "setBiddingResult：" + "adUnitId：" + adUnitId + " success：" + success + " Platform：" + (losePlatform == null ? "null" : losePlatform.getName()) + " ecpm：" + winnerECPM);
            }

        } catch (Throwable ignore) {

        }

    }


}
