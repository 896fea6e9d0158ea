/*
 * Holds shared static state for Pangle units: adRequests keeps the request registered for each
 * unit, and loadedAds keeps the ad waiting to be shown. A load calls the subclass's fetch method
 * directly if the unit is already registered, registers and fetches at once if the SDK is
 * initialised, or else waits through cacheLoad until init reports. Fetched ads enter loadedAds
 * only through storeLoadedAd. Showing removes the ad before handing it to the subclass's display
 * method. Because both maps are static, every instance of every subclass shares them.
 */
package com.minovex.adsdk.mediation.pangle;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.minovex.adsdk.common.AdLoadCacheTask;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.util.AdError;

import java.util.HashMap;
import java.util.Map;

public abstract class PangleMediationAdapter extends MediationAdapter {


    /**
     * Keyed by unit id; nothing in this class removes an entry, so once a unit is registered
     * canLoad returns false for it from then on.
     */
    public static Map<String, RequestAd> adRequests = new HashMap<>();
    /**
     * Holds at most one ad per unit id, and a newer load overwrites it; values are cast back to
     * PAGAppOpenAd or PAGInterstitialAd when shown, and to TTClientBidding by the subclass.
     */
    public static Map<String, Object> loadedAds = new HashMap<>();

    public abstract void fetchAppOpenAd(String adUnitId);

    public abstract void fetchInterstitialAd(String adUnitId);

    public abstract void displayAppOpenAd(String adUnitId, PAGAppOpenAd openAd);

    public abstract void displayInterstitialAd(String adUnitId, PAGInterstitialAd ad);

    @Override
    public boolean canLoad(String adUnitId) {
        return !adRequests.containsKey(adUnitId);
    }


    @Override
    public boolean isValid(String adUnitId) {
        // True from storeLoadedAd until a show removes the ad.
        return loadedAds.containsKey(adUnitId);
    }


    // Keeps the loaded ad only when a request for this unit was registered.
    public void storeLoadedAd(Object ad, String adUnitId, String adRequestId, Bundle placementBundle) {
        if (!adRequests.containsKey(adUnitId)) {
            return;
        }
        loadedAds.put(adUnitId, ad);
        // Success is reported only after the ad is stored, so isValid already returns true when
        // listeners hear of it.
        super.notifyLoadSuccess(adUnitId, adRequestId, placementBundle);
    }

    @Override
    public void loadAppOpenAd(RequestAd data, Adapter.IAdLoadListener adLoadListener) {
        super.loadAppOpenAd(data, adLoadListener);
        final String unitId = data.getUnitId();

        // The request id and listener are recorded before choosing a branch, so every path below,
        // including a failed init, can report against them.
        updateAdRequestId(unitId, getAdRequestId(data));
        mAdLoadListenerMap.put(unitId, adLoadListener);

        // For example, a first load before init goes to cacheLoad; when init succeeds the unit is
        // registered and fetched; a second load for the same unit then fetches directly.
        if (adRequests.containsKey(unitId)) {
            fetchAppOpenAd(unitId);
        } else if (isInit) {
            registerAppOpenRequest(unitId, data);
        } else {
            cacheLoad(unitId, new AdLoadCacheTask() {
                @Override
                public void run(boolean success, AdError adError) {
                    if (success) {
                        registerAppOpenRequest(unitId, data);
                    } else {
                        // An init failure is reported as a load error for this unit, carrying the
                        // AdError from init.
                        notifyLoadError(unitId, getAdRequestId(unitId), adError);
                    }
                }
            });
        }
    }


    @Override
    public void loadInterstitialAd(RequestAd data, Adapter.IAdLoadListener adLoadListener) {
        // Mirrors loadAppOpenAd step for step, with the interstitial fetch.
        super.loadInterstitialAd(data, adLoadListener);
        final String unitId = data.getUnitId();

        updateAdRequestId(unitId, getAdRequestId(data));
        mAdLoadListenerMap.put(unitId, adLoadListener);

        if (adRequests.containsKey(unitId)) {
            fetchInterstitialAd(unitId); //already registered
        } else if (isInit) {
            registerInterstitialRequest(unitId, data); //init success
        } else {

            cacheLoad(unitId, new AdLoadCacheTask() {
                @Override
                public void run(boolean success, AdError adError) { //wait init
                    if (success) {
                        registerInterstitialRequest(unitId, data);
                    } else {
                        notifyLoadError(unitId, getAdRequestId(unitId), adError);
                    }
                }
            });
        }
    }


    private void registerAppOpenRequest(String unitId, RequestAd requestAd) {
        // The unit is registered before fetching because storeLoadedAd discards ads for units with
        // no entry in adRequests.
        adRequests.put(unitId, requestAd);
        fetchAppOpenAd(unitId);
    }

    private void registerInterstitialRequest(String unitId, RequestAd requestAd) {
        adRequests.put(unitId, requestAd);
        fetchInterstitialAd(unitId);
    }


    @Override
    public void showAppOpenAd(String unitId, Adapter.IAdShowListener adShowListener) {
        super.showAppOpenAd(unitId, adShowListener);
        // The show listener is stored before either branch, so the error path and the display path
        // both run with it in place.
        mAdShowListenerMap.put(unitId, adShowListener);
        if (!loadedAds.containsKey(unitId)) {
            notifyShowError(unitId, AdError.AdShowFail.extra("ad is null"));
        } else {
            // remove hands the ad over exactly once; a second show without a new load takes the
            // "ad is null" branch.
            displayAppOpenAd(unitId, (PAGAppOpenAd) loadedAds.remove(unitId));
        }
    }


    @Override
    public void showInterstitialAd(String unitId, Adapter.IAdShowListener adShowListener) {
        super.showInterstitialAd(unitId, adShowListener);
        mAdShowListenerMap.put(unitId, adShowListener);
        if (!loadedAds.containsKey(unitId)) {
            notifyShowError(unitId, AdError.AdShowFail.extra("ad is null"));
        } else {
            // Same take-once rule as showAppOpenAd; the cast assumes the stored ad for this unit
            // is an interstitial.
            displayInterstitialAd(unitId, (PAGInterstitialAd) loadedAds.remove(unitId));
        }
    }


}
