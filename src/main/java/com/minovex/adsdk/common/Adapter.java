/*
 * Declares what each ad network must provide: an init with an app id and params, one load method
 * and one show method per format, and checks on a unit id. Load results come back through
 * IAdLoadListener and show events through IAdShowListener. Both listeners pass an id and a request
 * id, so a caller can tie each event to its request.
 */
package com.minovex.adsdk.common;

import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.minovex.adsdk.common.util.AdError;

import java.util.Map;

/**
 * One ad network as the strategies see it.
 */
public interface Adapter {

    /**
     * Each load reports through this listener, keyed by id and request id.
     */
    interface IAdLoadListener {
        void onLoadSuccess(String id, String reqId, Bundle extra);

        void onLoadError(String id, String reqId, AdError error);

        void onNetworkRequest(String id, String reqId);
    }

    interface IAdShowListener {
        void onShowError(String id, String reqId, AdError error, Bundle extra);

        void onADAction(int action, String id, String reqId, Bundle extra);

        void onADShowReceived(String id, String reqId, boolean isBackEvent, Bundle extra);

        void onADShow(String id, String reqId, boolean isBackEvent);

        void onADClick(String id, String reqId, Bundle extra);

        void onADClose(String id, String reqId, Bundle extra);

        void onRewardedVideoCompleted(String id, String reqId, Bundle extra);
    }

    String getPlatform();

    void init(Application application, String appId, Map<String, Object> params, IInitListener initListener);

    boolean canLoad(String unitId);

    boolean isValid(String unitId);

    void loadAppOpenAd(RequestAd requestAd, IAdLoadListener loadListener);

    void loadBannerAd(RequestAd requestAd, BannerSize size, IAdLoadListener loadListener);

    void loadInterstitialAd(RequestAd requestAd, IAdLoadListener loadListener);

    void loadNativeAd(RequestAd requestAd, IAdLoadListener loadListener);

    void loadRewardedVideoAd(RequestAd requestAd, IAdLoadListener loadListener);

    /**
     * Show calls name the ad only by unitId, which ties each show to an earlier load of the same
     * unit.
     */
    void showAppOpenAd(String unitId, IAdShowListener showListener);

    void showBannerAd(String unitId, ViewGroup viewGroup, IAdShowListener showListener);

    void showInterstitialAd(String unitId, IAdShowListener showListener);

    void showNativeAd(String unitId, ViewGroup viewGroup, int layoutId, IAdShowListener showListener);

    void showRewardedVideoAd(String unitId, IAdShowListener showListener);

    void pauseBanner(String unitId);
}
