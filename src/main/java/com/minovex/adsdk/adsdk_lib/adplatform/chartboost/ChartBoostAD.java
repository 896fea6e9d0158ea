/*
 * Adapts one Chartboost location to the ad-platform adapter, loading an interstitial or a rewarded
 * video depending on adType. loadAd reads the shared ChartBoostSDKManager init state and branches
 * three ways. While the SDK is initializing, it registers itself once for the init notification.
 * After success, it registers the location with the manager and posts a task that reports a ready
 * ad or asks Chartboost to cache one. After failure, it reports a load failure to the listener.
 * release drops the listener and unregisters the location; setAdType and setListener belong before
 * loadAd, which reads both.
 */
package com.minovex.adsdk.adsdk_lib.adplatform.chartboost;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.minovex.adsdk.adsdk_lib.adplatform.ADPlatformSDKInitState;
import com.minovex.adsdk.adsdk_lib.adplatform.base.ADPlatformAdapter;
import com.minovex.adsdk.adsdk_lib.impl.AdLog;
import com.minovex.adsdk.adsdk_lib.impl.listener.AdListener;
import com.minovex.adsdk.adsdk_lib.impl.util.TaskScheduler;

public class ChartBoostAD implements ADPlatformAdapter, ADPlatformCallback {
    private ChartBoost_ADType adType = ChartBoost_ADType.Interstitial;
    protected AdListener listener;
    protected String location;
    protected boolean started;
    /**
     * Set on the first loadAd made during SDK initialization, so repeated loadAd calls in that
     * phase add this adapter to the manager's notify list at most once.
     */
    private boolean initNotified;
    /**
     * Holds the last readiness seen: isAdReady sets it true when Chartboost has an ad, and the
     * posted task clears it before issuing a cache request.
     */
    private boolean loadReady;

    public ChartBoostAD(String location) {
        this.location = location;
    }

    public void setAdType(ChartBoost_ADType adType) {
        this.adType = adType;
    }

    @Override
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        ADPlatformSDKInitState state = ChartBoostSDKManager.getInstance().getInitState();
        AdLog.log("ChartBoostAD loadAd state: " + state + " " + initNotified);
        if (state == ADPlatformSDKInitState.Initializing) {
            // 初始化还未结束，把加载广告的请求进行排队
            if (!initNotified) {
                initNotified = true;
                AdLog.log("ChartBoostAD addInitEventNotify: " + state + " " + initNotified);
                ChartBoostSDKManager.getInstance().addInitEventNotify(this);
            }
        } else if (state == ADPlatformSDKInitState.Success) {
            requestChartBoostAd();
        } else {
            // 初始化失败，直接回调广告请求失败
            if (listener != null) {
                // Error code 0 is passed for an init failure; with no listener set the failure is
                // dropped.
                listener.onLoadFailed("chartBoost sdk init failed!", 0);
            }
        }
    }

    // 当sdk初始化的时候，才触发这个流程
    private void requestChartBoostAd() {
        // The location is mapped to this adapter before the cache task runs; release removes that
        // mapping again.
        ChartBoostSDKManager.addLocationAd(location, this);
        // The readiness check and cache request run later on a TaskScheduler task, so the listener
        // read inside it is whatever is set at run time.
        TaskScheduler.post(new TaskScheduler.TaskCallback() {
            @Override
            public void run() {
                if (isAdReady()) {
                    notifyAdLoaded();
                } else {
                    // Cleared while the cache request for this location is pending.
                    loadReady = false;
                    // Any type other than Interstitial, that is Reward, goes to the rewarded-video
                    // cache.
                    if (adType == ChartBoost_ADType.Interstitial) {
                        Chartboost.cacheInterstitial(location);
                    } else {
                        Chartboost.cacheRewardedVideo(location);
                    }
                }
            }
        });
    }

    private void notifyAdLoaded() {
        if (listener != null) {
            listener.onLoaded();
        }
    }

    /**
     * True only when Chartboost has an ad for location; loadReady is set at that point.
     */
    protected boolean isAdReady() {
        if (adType == ChartBoost_ADType.Interstitial) {
            if (!Chartboost.hasInterstitial(location)) {
                return false;
            }
        } else {
            if (!Chartboost.hasRewardedVideo(location)) {
                return false;
            }
        }

        loadReady = true;
        return loadReady;

    }

    @Override
    public void release() {
        // Clearing the listener makes a still-pending posted task or failure path report nothing.
        listener = null;
        ChartBoostSDKManager.removeLocationAd(location);
    }

    /**
     * Shows the ad for location with the Chartboost call matching adType; displayAd performs the
     * same calls.
     */
    protected void showAd() {
        if (adType == ChartBoost_ADType.Interstitial) {
            Chartboost.showInterstitial(location);
        } else {
            Chartboost.showRewardedVideo(location);
        }
    }

    protected void displayAd() {
        if (adType == ChartBoost_ADType.Interstitial) {
            Chartboost.showInterstitial(location);
        } else {
            Chartboost.showRewardedVideo(location);
        }
    }

    @Override
    public void onActivityStart(Activity activity) {
        // The started flag is set before the activity's start is forwarded to Chartboost.
        started = true;
        Chartboost.onStart(activity);
    }

    /**
     * Selects the Chartboost format used for caching, readiness checks and showing; Reward maps to
     * rewarded video.
     */
    public enum ChartBoost_ADType {
        Interstitial,
        Reward
    }

}
