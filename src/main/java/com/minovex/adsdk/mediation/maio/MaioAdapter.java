/*
 * Connects the maio SDK to the mediation layer, which supports only interstitial and rewarded
 * video here; every other format fails at once with AdTypeNotSupport. initSdk needs a current
 * Activity and reports success only from the SDK's onInitialized callback. Loading makes no
 * request of its own: it asks MaioAds.canShow whether the SDK already holds an ad for the id and
 * reports success with a placeholder object. Each show installs a fresh listener from
 * createListener before calling MaioAds.show, and that listener turns SDK events into notify calls
 * keyed by the zone id the SDK reports.
 */
package com.minovex.adsdk.mediation.maio;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.minovex.adsdk.common.AdSize;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.BaseMinovexAd;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.ResponseAd;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;

import java.util.Map;

import jp.maio.sdk.android.FailNotificationReason;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListener;

/**
 * Maio adapter.
 */
public class MaioAdapter extends MediationAdapter {

    private static final String TAG = "ADSDK_Adapter_MaioAdapter";

    @Override
    public String getPlatform() {
        return Platform.MAIO.getName();
    }

    @Override
    public String getPlatformVersion() {
        return "1.1.14.39302-SNAPSHOT";
    }

    @Override
    public void initSdk(Application application, String appid, Map<String, Object> para,
                        final IInitListener listener) {

        // Test mode is switched on before init whenever isOnline() reports false; when it is true
        // nothing is set, so the SDK keeps its own default.
        if (!BaseMinovexAd.isOnline()) {
            MaioAds.setAdTestMode(true);
        }

        // Without an Activity the SDK is never initialised and the listener gets AdsdkInitFail at
        // once. With one, onSuccess waits for the SDK callback, and nothing here bounds how long
        // that takes.
        Activity activity = getCurActiviy();
        if (activity != null) {
            // This listener only reports initialisation. The show methods later install a
            // different one through setMaioAdsListener.
            MaioAds.init(activity, appid, new MaioAdsListener() {
                @Override
                public void onInitialized() {
                    super.onInitialized();
                    listener.onSuccess();
                }
            });
        } else {
            listener.onError((AdError.AdsdkInitFail.extra("Maio init fail: Activity is null")));
        }

    }

    /**
     * All three checks must pass: a cached entry exists for the id, it is not expired, and the SDK
     * still says it can show that id. For example, a fresh cache entry still returns false once
     * canShow turns false.
     */
    @Override
    public boolean isValid(String adUnitId) {
        if (!mCacheMaps.containsKey(adUnitId)) {
            return false;
        }

        if (mCacheMaps.get(adUnitId).isExpired()) {
            return false;
        }

        return MaioAds.canShow(adUnitId);
    }

    /**
     * Banner, splash and native loads fail immediately without touching the SDK.
     */
    @Override
    public void doLoadBannerAd(String adunitId, RequestAd requestAd, BannerSize size) {
        notifyLoadError(adunitId, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadSplashAd(String adunitId, RequestAd requestAd, AdSize size) {
        notifyLoadError(adunitId, AdError.AdTypeNotSupport);
    }


    @Override
    public void doLoadInterstitialAd(String adunitId, RequestAd requestAd) {
        // The plain Object is only a placeholder for the cache, since show needs nothing but the
        // unit id. If canShow is false the load ends as NoFill, with no retry.
        if (MaioAds.canShow(adunitId)) {
            notifyLoadSuccess(adunitId, new Object());
        } else {
            notifyLoadError(adunitId, AdError.NoFill);
        }
    }

    @Override
    public void doLoadRewardedVideoAd(String adunitId, RequestAd requestAd) {
        if (MaioAds.canShow(adunitId)) {
            notifyLoadSuccess(adunitId, new Object());
        } else {
            notifyLoadError(adunitId, AdError.NoFill);
        }
    }

    @Override
    public void doLoadNativeAd(String adunitId, RequestAd requestAd) {
        notifyLoadError(adunitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowInterstitialAd(String unitId, ResponseAd responseAd) {
        // Each show installs a new listener before show, so the events of this show reach the
        // notify methods.
        MaioAds.setMaioAdsListener(createListener());
        MaioAds.show(unitId);
    }

    @Override
    protected void doShowSplashAd(String unitId, ResponseAd responseAd, ViewGroup viewGroup) {
        // Splash is rejected at show time as well as at load time.
        notifyShowError(unitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowRewardedVideoAd(String unitId, ResponseAd responseAd) {
        // Follows the same order as the interstitial path: set the listener, then show by unit id.
        MaioAds.setMaioAdsListener(createListener());
        MaioAds.show(unitId);
    }

    @Override
    protected void doShowBannerAd(String unitId, ResponseAd responseAd, ViewGroup viewGroup) {

    }

    @Override
    protected void doShowNativeAd(String s, ResponseAd responseAd, ViewGroup viewGroup, int cornerRadius) {

    }

    @Override
    public void destroy(ResponseAd responseAd) {

    }

    /**
     * Each callback forwards the id string the SDK passes in, so results are reported under the
     * zone id the SDK gives rather than under a captured unit id.
     */
    private MaioAdsListener createListener() {
        return new MaioAdsListener() {
            @Override
            public void onFinishedAd(int playtime, boolean skipped, int duration, String zoneEID) {
                LogUtil.i(TAG, "onFinishedAd " + playtime + "  skipped = " + skipped + "  duration = " + duration
                        + " zoneEID = " + zoneEID);
                // Reward only when the video was watched to the end
                if (!skipped && playtime == duration) {
                    // For example, playtime 30, duration 30 and not skipped gives the reward.
                    // Playtime 29 of 30, or skipped set to true, sends no reward and no other
                    // notification.
                    notifyRewardedVideoCompleted(zoneEID);
                }
            }

            @Override
            public void onStartedAd(String s) {
                LogUtil.i(TAG, "onStartedAd " + s);
            }

            @Override
            public void onClickedAd(String s) {
                LogUtil.i(TAG, "onClickedAd " + s);
                // Click and close pass straight through to the base notifications.
                notifyAdClick(s);
            }

            @Override
            public void onClosedAd(String s) {
                LogUtil.i(TAG, "onClosedAd " + s);
                notifyAdClose(s);
            }

            @Override
            public void onFailed(FailNotificationReason maioError, String s) {
                super.onFailed(maioError, s);
                LogUtil.i(TAG, "onFailed " + s + "   "
                        + maioError.toString());
                // Every failure the SDK reports, including one during a show, goes out as a load
                // error after maioError is converted by MaioErrorUtils.
                notifyLoadError(s, MaioErrorUtils.toAdError(maioError));

            }

            @Override
            public void onOpenAd(String s) {
                LogUtil.i(TAG, "onOpenAd " + s);
                // Opening the ad counts as the show notification; onStartedAd only logs.
                notifyAdShow(s);
            }

            @Override
            public void onChangedCanShow(String s, boolean canShow) {
                super.onChangedCanShow(s, canShow);
                LogUtil.i(TAG, "onChangedCanShow " + s + "   " + canShow);
                // A change to ready reports a load success with a new placeholder, while a change
                // to not ready is only logged. This fires only once a createListener listener is
                // installed, that is, after a show.
                if (canShow) {
                    notifyLoadSuccess(s, new Object());
                }

            }

            @Override
            public void onInitialized() {
                super.onInitialized();
                // Initialisation events from this listener are only logged; initSdk's own listener
                // reports init success.
                LogUtil.i(TAG, "onInitialized");
            }
        };
    }


}
