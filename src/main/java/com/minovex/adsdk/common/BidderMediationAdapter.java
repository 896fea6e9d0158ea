/*
 * Turns the generic bidder load and show calls of MediationAdapter into per-format hooks for
 * subclasses. Each load records the listener under the key, creates a RequestAd of the matching
 * AdType, stores it in mRunningMaps and calls the matching doLoad hook. Each show records the show
 * listener, takes the cached ResponseAd for the key and passes it to the doShow hook. When nothing
 * is cached it reports AdShowFail with NoCacheAdToShow instead. The maps and notifyShowError come
 * from the superclass.
 */
package com.minovex.adsdk.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.adsdk.common.util.AdError;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class BidderMediationAdapter extends MediationAdapter {

    protected abstract void doLoadBidderInterstitialAd(String key, RequestAd requestAd, IAdLoadListener completion, JSONObject request);

    protected abstract void doLoadBidderRewardedAd(String key, RequestAd requestAd, IAdLoadListener completion, JSONObject request);

    protected abstract void doLoadBidderNativeAd(String key, RequestAd requestAd, IAdLoadListener completion, JSONObject request);

    /**
     * Unlike the other load hooks, this one has an empty default, so a subclass without feed
     * natives need not override it; doShowFeedBidNativeAd works the same way.
     */
    protected void doLoadBidderFeedNativeAd(String key, RequestAd requestAd, IAdLoadListener completion, JSONObject request) {
    }

    protected abstract void doShowBidInterstitialAd(String key, ResponseAd responseAd);

    protected abstract void doShowBidRewardedVideoAd(String key, ResponseAd responseAd);

    protected abstract void doShowBidNativeAd(String key, ViewGroup adContainer, int layoutId, ResponseAd responseAd);

    protected void doShowFeedBidNativeAd(String key, View adView, ResponseAd responseAd, String adOption) {
    }

    @Override
    public void loadBidderInterstitialAd(String key, Activity activity, IAdLoadListener completion, JSONObject request) {
        super.loadBidderInterstitialAd(key, activity, completion, request);
        // A repeat load with the same key replaces the earlier listener and running request in the
        // maps.
        checkAndInitWeakRefActivity(activity);
        mAdLoadListenerMap.put(key, completion);
        RequestAd requestAd = new RequestAd(key, AdType.INTERSTITIAL);
        mRunningMaps.put(key, requestAd);
        doLoadBidderInterstitialAd(key, requestAd, completion, request);
    }

    @Override
    public void loadBidderRewardedAd(String key, Activity activity, IAdLoadListener completion, JSONObject request) {
        super.loadBidderRewardedAd(key, activity, completion, request);
        checkAndInitWeakRefActivity(activity);
        mAdLoadListenerMap.put(key, completion);
        RequestAd requestAd = new RequestAd(key, AdType.REWARDED);
        mRunningMaps.put(key, requestAd);
        doLoadBidderRewardedAd(key, requestAd, completion, request);
    }

    @Override
    public void loadBidderNativeAd(String key, Activity activity, IAdLoadListener completion, JSONObject request) {
        super.loadBidderInterstitialAd(key, activity, completion, request);
        checkAndInitWeakRefActivity(activity);
        mAdLoadListenerMap.put(key, completion);
        RequestAd requestAd = new RequestAd(key, AdType.NATIVE);
        mRunningMaps.put(key, requestAd);
        doLoadBidderNativeAd(key, requestAd, completion, request);
    }

    @Override
    public void loadBidderFeedNativeAd(String key, Activity activity, IAdLoadListener completion, JSONObject request) {
        super.loadBidderFeedNativeAd(key, activity, completion, request);
        checkAndInitWeakRefActivity(activity);
        mAdLoadListenerMap.put(key, completion);
        // Feed natives share AdType.NATIVE with plain natives; only the hook that is called
        // differs.
        RequestAd requestAd = new RequestAd(key, AdType.NATIVE);
        mRunningMaps.put(key, requestAd);
        doLoadBidderFeedNativeAd(key, requestAd, completion, request);
    }

    @Override
    public void showBidderInterstitialAd(String key, IAdShowListener showListener) {
        super.showBidderInterstitialAd(key, showListener);
        // A null show listener leaves any listener already stored for the key in place.
        if (showListener != null) {
            mAdShowListenerMap.put(key, showListener);
        }
        // remove takes the cached ad out of the map, so each cached response can be shown only
        // once. A second show with the same key fails with NoCacheAdToShow.
        ResponseAd responseAd = mCacheMaps.remove(key);
        if (responseAd == null) {
            notifyShowError(key, AdError.AdShowFail.extra("NoCacheAdToShow"));
            return;
        }
        doShowBidInterstitialAd(key, responseAd);
    }

    @Override
    public void showBidderRewardedAd(String key, IAdShowListener showListener) {
        super.showBidderRewardedAd(key, showListener);
        if (showListener != null) {
            mAdShowListenerMap.put(key, showListener);
        }
        ResponseAd responseAd = mCacheMaps.remove(key);
        if (responseAd == null) {
            notifyShowError(key, AdError.AdShowFail.extra("NoCacheAdToShow"));
            return;
        }
        doShowBidRewardedVideoAd(key, responseAd);
    }

    @Override
    public void showBidderNativeAd(String key, ViewGroup adContainer, int layoutId, IAdShowListener showListener) {
        super.showBidderNativeAd(key, adContainer, layoutId, showListener);
        if (showListener != null) {
            mAdShowListenerMap.put(key, showListener);
        }
        ResponseAd responseAd = mCacheMaps.remove(key);
        if (responseAd == null) {
            notifyShowError(key, AdError.AdShowFail.extra("NoCacheAdToShow"));
            return;
        }
        doShowBidNativeAd(key, adContainer, layoutId, responseAd);
    }

    @Override
    @SuppressWarnings("all")
    public void showFeedBidderNativeAd(String key, View adView, IAdShowListener showListener, String adOption) {
        super.showFeedBidderNativeAd(key, adView, showListener, adOption);
        if (showListener != null) {
            mAdShowListenerMap.put(key, showListener);
        }
        // Feed natives are cached in a nested map, first by key and then by ad option.
        HashMap<String, ResponseAd> caches = mFeedNativeCacheMaps.get(key);
        if (caches == null) {
            notifyShowError(key, AdError.AdShowFail.extra("NoCacheAdToShow"));
            return;
        }
        ResponseAd responseAd = null;
        // With no entry for this option, the first key starting with DEFAULT_ in the map's
        // iteration order is re-stored under the option, which binds that ad to the option for
        // later shows. Example: {DEFAULT_1: A} with option big becomes {big: A}, and A is shown.
        if (!caches.containsKey(adOption)) {
            // The break right after the map is changed ends the loop before the iterator is used
            // again.
            for (String defKey : caches.keySet()) {
                if (defKey.startsWith("DEFAULT_")) {
                    responseAd = caches.get(defKey);
                    caches.remove(defKey);
                    caches.put(adOption, responseAd);
                    break;
                }
            }
        } else {
            // Unlike the other show paths, this entry is read but not removed, so the same ad can
            // be shown again for this option.
            responseAd = caches.get(adOption);
        }
        if (responseAd == null) {
            notifyShowError(key, AdError.AdShowFail.extra("NoCacheAdToShow"));
            return;
        }
        doShowFeedBidNativeAd(key, adView, responseAd, adOption);
    }

}
