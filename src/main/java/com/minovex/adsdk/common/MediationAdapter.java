/*
 * Gives each ad network adapter its shared plumbing. init hands the network's initSdk a wrapping
 * listener, and the loads queued through cacheLoad run from that listener when init ends. The load
 * and show defaults only record the caller's listener under the unit id. The notify methods later
 * look that listener up by unit id to pass the network's events on. A subclass overrides the
 * formats it supports and calls the notify methods from its network callbacks.
 */
package com.minovex.adsdk.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.minovex.adsdk.common.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Base of the network adapters: SDK init with the loads that wait for it, the listeners and request
 * id of each unit, and the notify calls that pass the network's events on to them. A format a
 * network does not override only records its listener.
 */
public abstract class MediationAdapter implements Adapter {

    /**
     * Set only by the success path of init.
     */
    protected volatile boolean isInit;
    /**
     * Keyed by unit id with one listener per unit, so a second load or show of the same unit
     * replaces the earlier listener and later events go only to the newer one.
     */
    protected final Map<String, IAdLoadListener> mAdLoadListenerMap = new HashMap<>();
    protected final Map<String, IAdShowListener> mAdShowListenerMap = new HashMap<>();

    /**
     * Last request id stored per unit, read back by getAdRequestId(String) and by the short
     * notifyShowError.
     */
    private final Map<String, String> adRequestIds = new HashMap<>();
    /**
     * Guarded by locking on the list itself; holds the loads that wait for the SDK init to end.
     */
    private final List<AdLoadCacheTask> cachedLoads = new ArrayList<>();
    /**
     * Non-null only after a failed init; cacheLoad checks it to skip queuing.
     */
    private AdError initError;
    private Application application;

    public abstract void initSdk(Application application, String appId, Map<String, Object> params, IInitListener initListener);

    public abstract String getPlatformVersion();

    @Override
    public void init(Application application, String appId, Map<String, Object> params, final IInitListener initListener) {
        // Stored before initSdk runs, so getApplicationCtx already has it while the network
        // initialises.
        this.application = application;
        initSdk(application, appId, params, new IInitListener() {
            @Override
            public void onSuccess() {
                // Set before the queued loads run, so a task that checks isInit sees the SDK as
                // ready.
                isInit = true;
                // Queued loads run before the caller's listener hears of the success.
                runCachedLoads(true, null);
                initListener.onSuccess();
            }

            @Override
            public void onError(AdError error) {
                // Stored before the queued loads fail, so a cacheLoad from here on runs at once
                // with this error instead of waiting.
                initError = error;
                runCachedLoads(false, error);
                initListener.onError(error);
            }
        });
    }

    /**
     * Copies and clears the queue under the lock, then runs the copy outside it, so a task that
     * calls cacheLoad adds to a fresh queue rather than the list being looped over.
     */
    private void runCachedLoads(boolean success, AdError error) {
        List<AdLoadCacheTask> tasks;
        synchronized (cachedLoads) {
            tasks = new ArrayList<>(cachedLoads);
            cachedLoads.clear();
        }
        for (AdLoadCacheTask task : tasks) {
            task.run(success, error);
        }
    }

    /**
     * Runs the load once the SDK init ends; at once with the error when init already failed.
     */
    public void cacheLoad(String unitId, AdLoadCacheTask task) {
        // After a failed init the task gets the stored error at once, e.g. AdapterInitFail, and
        // never enters the queue.
        if (initError != null) {
            task.run(false, initError);
            return;
        }
        synchronized (cachedLoads) {
            cachedLoads.add(task);
        }
    }

    public Application getApplicationCtx() {
        return application;
    }

    /**
     * The newest live activity that is not one of the network's own ad screens; null when there
     * is none.
     */
    public Activity getHomeActivity() {
        // Compares each activity's full class name with the adapter's ad screen set; with the
        // default empty set, the last activity in the list that is not finishing is returned.
        HashSet<String> adActivities = getAdShowActivitySet();
        List<Activity> activities = AppStatus.getInstance().getActivities();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing() && !adActivities.contains(activity.getClass().getName())) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Empty here, and built new on each call; a subclass returns its network's ad activity class
     * names.
     */
    public HashSet<String> getAdShowActivitySet() {
        return new HashSet<>();
    }

    /**
     * Reads the id carried by the request itself, not the per-unit map.
     */
    public String getAdRequestId(RequestAd requestAd) {
        return requestAd.getRequestId();
    }

    /**
     * Null when no id was stored for the unit.
     */
    public String getAdRequestId(String unitId) {
        return adRequestIds.get(unitId);
    }

    /**
     * Replaces any earlier id of the same unit.
     */
    public void updateAdRequestId(String unitId, String requestId) {
        adRequestIds.put(unitId, requestId);
    }

    /**
     * Each default load only records the listener and requests nothing, so a format the network
     * does not override never reports a load result.
     */
    @Override
    public void loadAppOpenAd(RequestAd requestAd, IAdLoadListener loadListener) {
        mAdLoadListenerMap.put(requestAd.getUnitId(), loadListener);
    }

    @Override
    public void loadBannerAd(RequestAd requestAd, BannerSize size, IAdLoadListener loadListener) {
        mAdLoadListenerMap.put(requestAd.getUnitId(), loadListener);
    }

    @Override
    public void loadInterstitialAd(RequestAd requestAd, IAdLoadListener loadListener) {
        mAdLoadListenerMap.put(requestAd.getUnitId(), loadListener);
    }

    @Override
    public void loadNativeAd(RequestAd requestAd, IAdLoadListener loadListener) {
        mAdLoadListenerMap.put(requestAd.getUnitId(), loadListener);
    }

    @Override
    public void loadRewardedVideoAd(RequestAd requestAd, IAdLoadListener loadListener) {
        mAdLoadListenerMap.put(requestAd.getUnitId(), loadListener);
    }

    /**
     * Each default show only records the listener, so show events for the unit reach it once a
     * subclass calls the notify methods.
     */
    @Override
    public void showAppOpenAd(String unitId, IAdShowListener showListener) {
        mAdShowListenerMap.put(unitId, showListener);
    }

    @Override
    public void showBannerAd(String unitId, ViewGroup viewGroup, IAdShowListener showListener) {
        mAdShowListenerMap.put(unitId, showListener);
    }

    @Override
    public void showInterstitialAd(String unitId, IAdShowListener showListener) {
        mAdShowListenerMap.put(unitId, showListener);
    }

    @Override
    public void showNativeAd(String unitId, ViewGroup viewGroup, int layoutId, IAdShowListener showListener) {
        mAdShowListenerMap.put(unitId, showListener);
    }

    @Override
    public void showRewardedVideoAd(String unitId, IAdShowListener showListener) {
        mAdShowListenerMap.put(unitId, showListener);
    }

    /**
     * pauseBanner, resumeBanner and setBiddingResult do nothing unless a subclass overrides them.
     */
    @Override
    public void pauseBanner(String unitId) {
    }

    public void resumeBanner(String unitId) {
    }

    public void setBiddingResult(String unitId, boolean success, Platform losePlatform, double winnerECPM) {
    }

    /**
     * Each notify method looks up the listener recorded for the unit and drops the event silently
     * when no load or show registered one.
     */
    public void notifyLoadSuccess(String unitId, String reqId, Bundle extra) {
        IAdLoadListener listener = mAdLoadListenerMap.get(unitId);
        if (listener != null) {
            listener.onLoadSuccess(unitId, reqId, extra);
        }
    }

    public void notifyLoadError(String unitId, String reqId, AdError error) {
        IAdLoadListener listener = mAdLoadListenerMap.get(unitId);
        if (listener != null) {
            listener.onLoadError(unitId, reqId, error);
        }
    }

    public void notifyNetworkRequest(String unitId, String reqId) {
        IAdLoadListener listener = mAdLoadListenerMap.get(unitId);
        if (listener != null) {
            listener.onNetworkRequest(unitId, reqId);
        }
    }

    public void notifyAdClick(String unitId, String reqId, Bundle extra) {
        IAdShowListener listener = mAdShowListenerMap.get(unitId);
        if (listener != null) {
            listener.onADClick(unitId, reqId, extra);
        }
    }

    public void notifyAdClose(String unitId, String reqId, Bundle extra) {
        IAdShowListener listener = mAdShowListenerMap.get(unitId);
        if (listener != null) {
            listener.onADClose(unitId, reqId, extra);
        }
    }

    public void notifyAdShowReceived(String unitId, String reqId, boolean isBackEvent, Bundle extra) {
        IAdShowListener listener = mAdShowListenerMap.get(unitId);
        if (listener != null) {
            listener.onADShowReceived(unitId, reqId, isBackEvent, extra);
        }
    }

    public void notifyADAction(int action, String unitId, String reqId, Bundle extra) {
        IAdShowListener listener = mAdShowListenerMap.get(unitId);
        if (listener != null) {
            listener.onADAction(action, unitId, reqId, extra);
        }
    }

    public void notifyCallAdShow(String unitId, String reqId, boolean isBackEvent) {
        IAdShowListener listener = mAdShowListenerMap.get(unitId);
        if (listener != null) {
            listener.onADShow(unitId, reqId, isBackEvent);
        }
    }

    public void notifyShowError(String unitId, String reqId, AdError error, Bundle extra) {
        IAdShowListener listener = mAdShowListenerMap.get(unitId);
        if (listener != null) {
            listener.onShowError(unitId, reqId, error, extra);
        }
    }

    /**
     * Uses the request id last stored by updateAdRequestId for the unit and passes no extra
     * bundle.
     */
    public void notifyShowError(String unitId, AdError error) {
        notifyShowError(unitId, getAdRequestId(unitId), error, null);
    }

    public void notifyRewardedVideoCompleted(String unitId, String reqId, Bundle extra) {
        IAdShowListener listener = mAdShowListenerMap.get(unitId);
        if (listener != null) {
            listener.onRewardedVideoCompleted(unitId, reqId, extra);
        }
    }
}
