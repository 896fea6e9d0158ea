/*
 * Connects the Chartboost SDK to the mediation framework's BidderMediationAdapter through two load
 * paths: direct Chartboost caching by location string, and header bidding through Helium ad
 * objects. initSdk stores the app id and signature, sets data-use consent, and starts Chartboost
 * with a delegate that forwards cache, display, click, close and reward events to the base class
 * notify methods, keyed by location. It starts Helium only when the init config asks for it. Each
 * bidder load pairs a new Helium ad with its own listener, whose callbacks are posted to the main
 * thread and then run from an idle handler that reports to the unit's IBidderLoadListener and to
 * the base class. The adapter-wide request timestamps link each load to the cost_seconds that
 * buildBidJson reports later.
 */
package com.minovex.adsdk.mediation.chartboost;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.ViewGroup;

import com.chartboost.heliumsdk.HeliumSdk;
import com.chartboost.heliumsdk.ad.HeliumAdError;
import com.chartboost.heliumsdk.ad.HeliumInterstitialAd;
import com.chartboost.heliumsdk.ad.HeliumInterstitialAdListener;
import com.chartboost.heliumsdk.ad.HeliumRewardedAd;
import com.chartboost.heliumsdk.ad.HeliumRewardedAdListener;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.chartboost.sdk.Privacy.model.CCPA;
import com.chartboost.sdk.Privacy.model.GDPR;
import com.minovex.adsdk.common.AdSize;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.BaseMinovexAd;
import com.minovex.adsdk.common.BidderMediationAdapter;
import com.minovex.adsdk.common.IBidderLoadListener;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.LifecycleManager;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.ResponseAd;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChartboostAdapter extends BidderMediationAdapter {
    /**
     * Shared by every adapter instance and bound to the main looper, so each Helium callback
     * posted through it runs on the main thread, and Looper.myQueue() in the tasks returns the
     * main queue.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String appId;
    private String appSign = "";
    /**
     * Set only inside the Helium init callback. Until it turns true, both bidder load methods fail
     * at once, so a bidder load that runs before Helium finishes, or without the bidder flag in
     * the config, reports "Bidding SDK not initialized".
     */
    private boolean sdkReady = false;
    /**
     * Keyed by unit id, which Helium passes back as the placement. A second registration for the
     * same unit replaces the first, and a unit that never registered maps to nothing.
     */
    HashMap<String, IBidderLoadListener> bidderLoadListeners = new HashMap();

    /**
     * Wall-clock start of the latest rewarded or interstitial bid load, read by buildBidJson.
     * There is one value per ad type for the whole adapter, so a second load of the same type
     * overwrites it before the first load reports.
     */
    long rewardedRequestTime;
    long interstitialRequestTime;
    static DecimalFormat secondsFormat;

    /**
     * Creates the "#.##" format lazily on first use. It shows at most two decimals and drops
     * trailing zeros: 1500 ms gives 1.5f and prints "1.5", and 2000 ms prints "2".
     */
    private static DecimalFormat getSecondsFormat() {
        if (secondsFormat == null) {
            secondsFormat = new DecimalFormat("#.##");
        }
        return secondsFormat;
    }


    /**
     * Starts Helium asynchronously. sdkReady changes only when didInitialize fires, so a bidder
     * load that arrives earlier fails even if initialization later succeeds.
     */
    private void initHelium(Application context, String appId, String appSign) {

        HeliumSdk.start(context, appId, appSign, new HeliumSdk.HeliumSdkListener() {
            @Override
            public void didInitialize(Error error) {
                // Test mode is switched on whenever BaseMinovexAd.isOnline() returns false, before
                // the error is checked.
                if (!BaseMinovexAd.isOnline()) {
                    LogUtil.i("ADSDK_ChartboostAdapter", "Chartboost Bidding setTestMode(true) ");
                    HeliumSdk.setTestMode(true);
                }
                // These three consent settings run before the error check, so they are applied on
                // the failure path too.
                HeliumSdk.setSubjectToGDPR(true);
                HeliumSdk.setCCPAConsent(true);
                HeliumSdk.setUserHasGivenConsent(true);
                if (error != null) {
                    sdkReady = false;
                    LogUtil.i("ADSDK_ChartboostAdapter", "Chartboost Bidding Helium  "
                            + "SDK failed to initialize. Reason: " + error.getMessage());

                } else {
                    sdkReady = true;
                    LogUtil.i("ADSDK_ChartboostAdapter", "Chartboost Bidding Helium Bidding SDK initialized successfully");
                }
            }
        });
    }

    /**
     * The delegate reports each event under the location string. That string equals the unitId
     * passed to cacheInterstitial, cacheRewardedVideo and the show calls, so base-class events
     * line up with the unit that requested them.
     */
    private void startChartboost(Context context) {
        Chartboost.startWithAppId(context, appId, appSign);
        Chartboost.setShouldPrefetchVideoContent(true);
        Chartboost.setShouldRequestInterstitialsInFirstSession(true);
        Chartboost.setAutoCacheAds(true);
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        final String TAG = "ADSDK_ChartboostAdapter";
        Chartboost.setDelegate(new ChartboostDelegate() {
            @Override
            public void didCacheInterstitial(String location) {
                super.didCacheInterstitial(location);
                LogUtil.i(TAG, "didCacheInterstitial:" + location);
                // The ad stays cached inside Chartboost, and doShowInterstitialAd shows by unit id
                // alone, so the new Object passed here is never read back by the show path in this
                // file.
                notifyLoadSuccess(location, new Object());
            }

            @Override
            public void didCacheRewardedVideo(String location) {
                super.didCacheRewardedVideo(location);
                LogUtil.i(TAG, "didCacheRewardedVideo:" + location);
                notifyLoadSuccess(location, new Object());
            }

            @Override
            public void didClickInterstitial(String location) {
                super.didClickInterstitial(location);
                LogUtil.i(TAG, "didClickInterstitial:" + location);
                notifyAdClick(location);
            }

            @Override
            public void didClickRewardedVideo(String location) {
                super.didClickRewardedVideo(location);
                LogUtil.i(TAG, "didClickRewardedVideo:" + location);
                notifyAdClick(location);
            }

            @Override
            public void didCloseInterstitial(String location) {
                super.didCloseInterstitial(location);
                LogUtil.i(TAG, "didCloseInterstitial:" + location);
                notifyAdClose(location);
            }

            @Override
            public void didCloseRewardedVideo(String location) {
                super.didCloseRewardedVideo(location);
                LogUtil.i(TAG, "didCloseRewardedVideo:" + location);
                notifyAdClose(location);
            }

            @Override
            public void didCompleteRewardedVideo(String location, int reward) {
                super.didCompleteRewardedVideo(location, reward);
                LogUtil.i(TAG, "didCompleteRewardedVideo:" + location);
                // The reward amount from Chartboost is not passed on; only completion is reported
                // for the location.
                notifyRewardedVideoCompleted(location);
            }

            @Override
            public void didDismissInterstitial(String location) {
                // Dismiss is reported through the same notifyAdClose as didCloseInterstitial.
                super.didDismissInterstitial(location);
                LogUtil.i(TAG, "didDismissInterstitial:" + location);
                notifyAdClose(location);
            }

            @Override
            public void didDismissRewardedVideo(String location) {
                super.didDismissRewardedVideo(location);
                LogUtil.i(TAG, "didDismissRewardedVideo:" + location);
                notifyAdClose(location);
            }

            @Override
            public void didDisplayInterstitial(String location) {
                super.didDisplayInterstitial(location);
                LogUtil.i(TAG, "didDisplayInterstitial:" + location);
                notifyAdShow(location);
            }

            @Override
            public void didDisplayRewardedVideo(String location) {
                super.didDisplayRewardedVideo(location);
                LogUtil.i(TAG, "didDisplayRewardedVideo:" + location);
                notifyAdShow(location);
            }

            @Override
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                super.didFailToLoadInterstitial(location, error);
                LogUtil.i(TAG, "didFailToLoadInterstitial:" + location);
                // ErrorMapper turns the Chartboost impression error into the framework's AdError
                // before the base class is told.
                notifyLoadError(location, ErrorMapper.fromImpressionError(error));
            }

            @Override
            public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
                super.didFailToLoadRewardedVideo(location, error);
                LogUtil.i(TAG, "didFailToLoadRewardedVideo:" + location);
                notifyLoadError(location, ErrorMapper.fromImpressionError(error));
            }

        });
    }

    /**
     * Returns null for a unit that setBidderLoadListener never registered, and every Helium idle
     * handler calls the result directly.
     */
    public IBidderLoadListener getBidderLoadListener(String unitId) {
        return bidderLoadListeners.get(unitId);
    }

    @Override
    public void doLoadBannerAd(String unitId, RequestAd requestAd, BannerSize bannerSize) {
        // Banner, native and splash are not offered through Chartboost here, so each of these
        // loads reports AdTypeNotSupport at once without touching either SDK.
        notifyLoadError(unitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doLoadBidderInterstitialAd(String unitId, RequestAd requestAd, Adapter.IAdLoadListener iAdLoadListener, JSONObject extras) {
        if (!sdkReady) {
            notifyLoadError(unitId, AdError.AdLoadFail.extra("Bidding SDK not initialized"));
            return;
        }
        interstitialRequestTime=System.currentTimeMillis();
        InterstitialBidListener interstitialBidListener = new InterstitialBidListener();
        HeliumInterstitialAd interstitialAd = new HeliumInterstitialAd(unitId, interstitialBidListener);
        interstitialBidListener.setAd(interstitialAd);
        interstitialAd.load();
    }

    @Override
    protected void doLoadBidderNativeAd(String unitId, RequestAd requestAd, Adapter.IAdLoadListener iAdLoadListener, JSONObject extras) {

        notifyLoadError(unitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doLoadBidderRewardedAd(String unitId, RequestAd requestAd, Adapter.IAdLoadListener iAdLoadListener, JSONObject extras) {
        if (!sdkReady) {
            notifyLoadError(unitId, AdError.AdLoadFail.extra("Bidding SDK not initialized"));
            return;
        }
        rewardedRequestTime=System.currentTimeMillis();
        RewardedBidListener rewardedBidListener = new RewardedBidListener();
        HeliumRewardedAd heliumRewardedAd = new HeliumRewardedAd(unitId, rewardedBidListener);
        rewardedBidListener.setAd(heliumRewardedAd);
        heliumRewardedAd.load();
    }

    @Override
    public void doLoadInterstitialAd(String unitId, RequestAd requestAd) {
        Chartboost.cacheInterstitial(unitId);
    }

    @Override
    public void doLoadNativeAd(String unitId, RequestAd requestAd) {
        notifyLoadError(unitId, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadRewardedVideoAd(String unitId, RequestAd requestAd) {
        Chartboost.cacheRewardedVideo(unitId);
    }
    @Override
    public void doLoadSplashAd(String unitId, RequestAd requestAd, AdSize screen) {
        notifyLoadError(unitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowBannerAd(String unitId, ResponseAd responseAd, ViewGroup parent) {
        notifyShowError(unitId, AdError.AdTypeNotSupport);
    }

    /**
     * The cast relies on the bidder cache handler having stored a HeliumInterstitialAd as the
     * response's ad. When the ad is not ready, a show error is notified instead.
     */
    @Override
    protected void doShowBidInterstitialAd(String unitId, ResponseAd responseAd) {
        HeliumInterstitialAd tmp = (HeliumInterstitialAd) responseAd.getAd();
        if (tmp.readyToShow()) {
            tmp.show();
        } else {
            notifyShowError(unitId, AdError.AdShowFail.extra("Ad not ready to show"));
        }
    }

    @Override
    protected void doShowBidNativeAd(String unitId, ViewGroup parent, int index, ResponseAd responseAd) {
        notifyShowError(unitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowBidRewardedVideoAd(String unitId, ResponseAd responseAd) {
        HeliumRewardedAd tmp = (HeliumRewardedAd) responseAd.getAd();
        if (tmp.readyToShow()) {
            tmp.show();
        } else {
            notifyShowError(unitId, AdError.AdShowFail.extra("Ad not ready to show"));
        }

    }

    @Override
    protected void doShowInterstitialAd(String unitId, ResponseAd responseAd) {
        Chartboost.showInterstitial(unitId);
    }

    @Override
    protected void doShowNativeAd(String unitId, ResponseAd responseAd, ViewGroup parent, int index) {
        notifyShowError(unitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowRewardedVideoAd(String unitId, ResponseAd responseAd) {
        Chartboost.showRewardedVideo(unitId);
    }
    @Override
    protected void doShowSplashAd(String unitId, ResponseAd responseAd, ViewGroup parent) {
        notifyShowError(unitId, AdError.AdTypeNotSupport);
    }

    @Override
    public String getPlatform() {
        return Platform.CHARTBOOST.getName();
    }

    @Override
    public void initSdk(Application application, String appId, Map<String, Object> initConfig, IInitListener iInitListener) {
        this.appId = appId;
        try {
            // A null initConfig throws here, gets caught, and leaves appSign as "". A missing key
            // sets appSign to null. A value that is not a String throws a ClassCastException that
            // is caught, which keeps the previous value.
            appSign = (String) initConfig.get("appSign");
        } catch (Throwable throwable) {
            LogUtil.e("ADSDK_ChartboostAdapter", "fail to get appSign:", throwable);
        }
        Chartboost.addDataUseConsent(application, new GDPR(GDPR.GDPR_CONSENT.BEHAVIORAL));
        Chartboost.addDataUseConsent(application, new CCPA(CCPA.CCPA_CONSENT.OPT_IN_SALE));
        // Chartboost starts with the Application held by LifecycleManager, not with the
        // application argument, and it always uses the appSign from the step above.
        startChartboost(LifecycleManager.getInstance().getApplication());

        iInitListener.onSuccess();

        // Helium starts only when the key is present and true. The value is cast to boolean, so it
        // must be a Boolean, and this check runs after the listener has already been told of
        // success.
        if (initConfig != null && initConfig.containsKey("haveChartboostBidder") && (boolean) initConfig.get("haveChartboostBidder")) {
            initHelium(application, appId, appSign);
        }

    }

    @Override
    public boolean isValid(String unitId) {
        if (!mCacheMaps.containsKey(unitId)) {
            return false;
        }
        if (mCacheMaps.get(unitId).isExpired()) {
            return false;
        }
        if (Chartboost.hasRewardedVideo(unitId)) {
        } else if (Chartboost.hasInterstitial(unitId)) {
        }
        return true;
    }

    @Override
    public void setBidderLoadListener(String unitId, IBidderLoadListener iBidderLoadListener) {
        bidderLoadListeners.put(unitId, iBidderLoadListener);
    }

    @Override
    public void destroy(ResponseAd responseAd) {

    }

    @Override
    public String getPlatformVersion() {
        return "8.2.1.39302-SNAPSHOT";
    }


    public JSONObject buildBidJson(HashMap<String, String> winningBid, String unitId, String interstitial) {
        // Builds the bid report. ecpm is the winning bid's price divided by 100, so a price of
        // "250" gives 2.5. cost_seconds is added only when the type is "interstitial" or "reward".
        // If the map has no "price", Float.valueOf throws, the exception is caught and logged, and
        // the returned object holds only adunitid.
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("adunitid", unitId);
            jsonObject.put("ecpm", Float.valueOf(winningBid.get("price")) /100);
            jsonObject.put("winbidder", winningBid.get("seat"));

            // The third parameter selects the request timestamp: "interstitial" uses
            // interstitialRequestTime, "reward" uses rewardedRequestTime, and any other value
            // leaves cost_seconds out.
            if ("interstitial".equals(interstitial)) {
                jsonObject.put("cost_seconds", getSecondsFormat().format((System.currentTimeMillis() - interstitialRequestTime) / 1000f));
            }else if ("reward".equals(interstitial)) {
                jsonObject.put("cost_seconds", getSecondsFormat().format((System.currentTimeMillis() - rewardedRequestTime) / 1000f));
            }
        } catch (Exception e) {
            LogUtil.w("ADSDK_ChartboostAdapter", "getJsonObject() exception = " + e.toString());
            e.printStackTrace();
        }
        return jsonObject;
    }



    /**
     * One listener is created per rewarded bidder load and holds that load's ad and winning bid.
     * Every Helium callback posts a task to the main handler, and the task then queues a one-shot
     * idle handler, so the real work runs only when the main queue next goes idle, after any
     * messages already waiting.
     */
    class RewardedBidListener implements HeliumRewardedAdListener {
        public void setAd(HeliumRewardedAd ad) {
            this.ad = ad;
        }

        HeliumRewardedAd ad;
        /**
         * Starts empty and is replaced in WinningBidIdleHandler. A cache or show report built
         * before the winning bid arrives has no price, so buildBidJson returns only adunitid.
         */
        HashMap<String, String> winningBid = new HashMap<>();

        @Override
        public void didReceiveWinningBid(String placement, HashMap<String, String> winningBid) {
            LogUtil.i("ADSDK_ChartboostAdapter", "reward bidding didReceiveWinningBid()  placement = " + placement);
            // The map reference from Helium is handed to the task as is, and the idle handler
            // later stores that same map on the listener.
            mainHandler.post(new WinningBidTask(this, winningBid, placement));
        }

        @Override
        public void didCache(String placement, HeliumAdError heliumAdError) {
            mainHandler.post(new CacheTask(this, heliumAdError, placement));
        }

        @Override
        public void didShow(String placement, HeliumAdError heliumAdError) {
            LogUtil.i("ADSDK_ChartboostAdapter", "reward bidding didShow()  placement = " + placement);
            mainHandler.post(new ShowTask(this, heliumAdError, placement));
        }

        @Override
        public void didClose(String placement, HeliumAdError heliumAdError) {
            LogUtil.i("ADSDK_ChartboostAdapter", "reward bidding didClose()  placement = " + placement);
            mainHandler.post(new CloseTask(this, heliumAdError, placement));
        }

        @Override
        public void didReceiveReward(final String placement, String reward) {
            // The reward string is only logged; RewardIdleHandler reports completion without it.
            LogUtil.i("ADSDK_ChartboostAdapter", "reward bidding didReceiveReward()  placement = " + placement + "    s1 = " + reward);
            mainHandler.post(new RewardTask(this, placement));

        }


        class WinningBidTask implements Runnable {
            final HashMap winningBid;
            final RewardedBidListener bidListener;
            final String placement;

            WinningBidTask(final RewardedBidListener bidListener, final HashMap winningBid, final String placement) {
                this.bidListener = bidListener;
                this.winningBid = winningBid;
                this.placement = placement;
            }

            @Override
            public void run() {
                // This runs on the main thread because it was posted through mainHandler, so the
                // idle handler is added to the main queue.
                Looper.myQueue().addIdleHandler(new WinningBidIdleHandler(this));
            }

            class WinningBidIdleHandler implements MessageQueue.IdleHandler {
                final WinningBidTask task;

                WinningBidIdleHandler(final WinningBidTask task) {
                    this.task = task;
                }

                @Override
                public boolean queueIdle() {
                    // Each bid key and value is logged only when BaseMinovexAd.isRelease() is
                    // false.
                    if (task.winningBid != null && !BaseMinovexAd.isRelease()) {
                        for (Object key : task.winningBid.keySet()) {
                            LogUtil.i("ADSDK_ChartboostAdapter", "reward bidding didReceiveWinningBid()  Key =  " + key + " Value = " + task.winningBid.get(key));
                        }
                    }
                    // The bid is stored on the listener before anything is reported, so the later
                    // cache and show tasks build their JSON from the same winning bid.
                    task.bidListener.winningBid = task.winningBid;
                    getBidderLoadListener(task.placement).bidderTokenLoadSuccess(buildBidJson(task.bidListener.winningBid, task.placement, "reward"));
                    // Returning false removes this idle handler after one run, so each callback is
                    // reported exactly once.
                    return false;
                }
            }
        }

        class CacheTask implements Runnable {
            final HeliumAdError error;
            final RewardedBidListener bidListener;
            final String placement;

            CacheTask(final RewardedBidListener bidListener, final HeliumAdError error, final String placement) {
                this.bidListener = bidListener;
                this.error = error;
                this.placement = placement;
            }

            @Override
            public void run() {
                Looper.myQueue().addIdleHandler(new CacheIdleHandler(this));
            }

            class CacheIdleHandler implements MessageQueue.IdleHandler {
                final CacheTask task;

                CacheIdleHandler(final CacheTask task) {
                    this.task = task;
                }

                @Override
                public boolean queueIdle() {
                    if (task.error == null) {
                        LogUtil.i("ADSDK_ChartboostAdapter", "reward bidding didCache()  placement = " + task.placement + "   success ");
                        // The bidder listener is told first, then the base class receives the
                        // HeliumRewardedAd as the response's ad, which doShowBidRewardedVideoAd
                        // later casts and shows.
                        getBidderLoadListener(task.placement).bidderLoadSuccess(buildBidJson(task.bidListener.winningBid, task.placement, "reward"));
                        notifyLoadSuccess(task.placement, task.bidListener.ad);
                    } else {
                        LogUtil.i("ADSDK_ChartboostAdapter", "reward bidding didCache()  placement = " + task.placement
                                + "  heliumAdError code = " + task.error.getCode() + "  msg =  " + task.error.getMessage());
                        // On failure only the base class is told; the unit's IBidderLoadListener
                        // receives no cache-failure call.
                        notifyLoadError(task.placement, ErrorMapper.fromHeliumError(task.error));
                    }
                    return false;
                }
            }
        }

        class ShowTask implements Runnable {
            final RewardedBidListener bidListener;
            final String placement;
            final HeliumAdError error;

            ShowTask(final RewardedBidListener bidListener, final HeliumAdError error, final String placement) {
                this.bidListener = bidListener;
                this.error = error;
                this.placement = placement;
            }

            @Override
            public void run() {
                Looper.myQueue().addIdleHandler(new ShowIdleHandler(this));
            }

            class ShowIdleHandler implements MessageQueue.IdleHandler {
                final ShowTask task;

                ShowIdleHandler(final ShowTask task) {
                    this.task = task;
                }

                @Override
                public boolean queueIdle() {
                    // A show error goes only to notifyShowError, and the early return skips
                    // biddershow.
                    if (task.error != null) {
                        LogUtil.i("ADSDK_ChartboostAdapter", "reward bidding didShow()  placement = " + task.placement
                                + "  heliumAdError code = " + task.error.getCode() + "  msg =  " + task.error.toString());
                        notifyShowError(task.placement, ErrorMapper.fromHeliumError(task.error));
                        return false;
                    }
                    // Show is reported to both the bidder listener and the base class only when
                    // error is null.
                    getBidderLoadListener(task.placement).biddershow(buildBidJson(task.bidListener.winningBid, task.placement, "reward"));
                    notifyAdShow(task.placement);

                    return false;
                }
            }
        }

        class CloseTask implements Runnable {
            final RewardedBidListener bidListener;
            final HeliumAdError error;
            final String placement;

            CloseTask(final RewardedBidListener bidListener, final HeliumAdError error, final String placement) {
                this.bidListener = bidListener;
                this.error = error;
                this.placement = placement;
            }

            @Override
            public void run() {
                Looper.myQueue().addIdleHandler(new CloseIdleHandler(this));
            }

            class CloseIdleHandler implements MessageQueue.IdleHandler {
                final CloseTask task;

                CloseIdleHandler(final CloseTask task) {
                    this.task = task;
                }

                @Override
                public boolean queueIdle() {
                    // The error is only logged; notifyAdClose runs whether or not Helium reported
                    // an error.
                    if (task.error != null) {
                        LogUtil.i("ADSDK_ChartboostAdapter", "reward bidding didClose()  placement = " + task.placement
                                + "  heliumAdError code = " + task.error.getCode() + "  msg =  " + task.error.toString());
                    }
                    notifyAdClose(task.placement);
                    return false;
                }
            }
        }

        class RewardTask implements Runnable {
            final String placement;
            final RewardedBidListener bidListener;

            RewardTask(final RewardedBidListener bidListener, final String placement) {
                this.bidListener = bidListener;
                this.placement = placement;
            }

            @Override
            public void run() {
                Looper.myQueue().addIdleHandler(new RewardIdleHandler(this));
            }

            class RewardIdleHandler implements MessageQueue.IdleHandler {
                final RewardTask task;

                RewardIdleHandler(final RewardTask task) {
                    this.task = task;
                }

                @Override
                public boolean queueIdle() {
                    // Runs once per didReceiveReward. It reports completion for the placement and
                    // does not touch the bid JSON.
                    notifyRewardedVideoCompleted(task.placement);
                    return false;
                }
            }
        }
    }

    /**
     * Mirrors RewardedBidListener for interstitials, without a reward callback. Its tasks pass
     * "interstitial" to buildBidJson, so cost_seconds is measured from interstitialRequestTime.
     */
    class InterstitialBidListener implements HeliumInterstitialAdListener {
        public void setAd(HeliumInterstitialAd ad) {
            this.ad = ad;
        }

        HeliumInterstitialAd ad;
        HashMap<String, String> winningBid = new HashMap<>();

        @Override
        public void didReceiveWinningBid(String placement, HashMap<String, String> winningBid) {
            LogUtil.i("ADSDK_ChartboostAdapter", "interstitial bidding didReceiveWinningBid()  placement = " + placement);
            // As on the rewarded side, the map is passed by reference and handled on the main
            // thread once the queue is idle.
            mainHandler.post(new WinningBidTask(this, winningBid, placement));
        }

        @Override
        public void didCache(String placement, HeliumAdError heliumAdError) {
            mainHandler.post(new CacheTask(this, heliumAdError, placement));
        }

        @Override
        public void didShow(String placement, HeliumAdError heliumAdError) {
            LogUtil.i("ADSDK_ChartboostAdapter", "interstitial bidding didShow()  placement = " + placement);
            mainHandler.post(new ShowTask(this, heliumAdError, placement));
        }

        @Override
        public void didClose(String placement, HeliumAdError heliumAdError) {
            LogUtil.i("ADSDK_ChartboostAdapter", "interstitial bidding didShow()  placement = " + placement);
            // Posted like every other callback, so the close is reported only after any messages
            // already waiting on the main queue.
            mainHandler.post(new CloseTask(this, heliumAdError, placement));

        }

        class WinningBidTask implements Runnable {
            final HashMap winningBid;
            final InterstitialBidListener bidListener;
            final String placement;

            WinningBidTask(final InterstitialBidListener bidListener, final HashMap winningBid, final String placement) {
                this.bidListener = bidListener;
                this.winningBid = winningBid;
                this.placement = placement;
            }

            @Override
            public void run() {
                Looper.myQueue().addIdleHandler(new WinningBidIdleHandler(this));
            }

            class WinningBidIdleHandler implements MessageQueue.IdleHandler {
                final WinningBidTask task;

                WinningBidIdleHandler(final WinningBidTask task) {
                    this.task = task;
                }

                @Override
                public boolean queueIdle() {
                    if (task.winningBid != null && !BaseMinovexAd.isRelease()) {
                        for (Object key : task.winningBid.keySet()) {
                            LogUtil.i("ADSDK_ChartboostAdapter", "interstitial bidding didReceiveWinningBid()  Key =  " + key + " Value = " + task.winningBid.get(key));
                        }
                    }
                    // Stored before the token report so that CacheIdleHandler and ShowIdleHandler
                    // later use this bid for ecpm and winbidder.
                    task.bidListener.winningBid = task.winningBid;
                    getBidderLoadListener(task.placement).bidderTokenLoadSuccess(buildBidJson(task.bidListener.winningBid, task.placement, "interstitial"));

                    return false;
                }
            }
        }

        class CacheTask implements Runnable {
            final HeliumAdError error;
            final InterstitialBidListener bidListener;
            final String placement;

            CacheTask(final InterstitialBidListener bidListener, final HeliumAdError error, final String placement) {
                this.bidListener = bidListener;
                this.error = error;
                this.placement = placement;
            }

            @Override
            public void run() {
                Looper.myQueue().addIdleHandler(new CacheIdleHandler(this));
            }

            class CacheIdleHandler implements MessageQueue.IdleHandler {
                final CacheTask task;

                CacheIdleHandler(final CacheTask task) {
                    this.task = task;
                }

                @Override
                public boolean queueIdle() {
                    if (task.error == null) {
                        LogUtil.i("ADSDK_ChartboostAdapter", "interstitial bidding didCache()  placement = " + task.placement + "   success ");
                        // The HeliumInterstitialAd handed to notifyLoadSuccess here is the object
                        // that doShowBidInterstitialAd casts back from the response.
                        getBidderLoadListener(task.placement).bidderLoadSuccess(buildBidJson(task.bidListener.winningBid, task.placement, "interstitial"));
                        notifyLoadSuccess(task.placement, task.bidListener.ad);
                    } else {
                        LogUtil.i("ADSDK_ChartboostAdapter", "interstitial bidding didCache()  placement = " + task.placement
                                + "  heliumAdError code = " + task.error.getCode() + "  msg =  " + task.error.getMessage());
                        // Only the base class hears about the cache failure, through the mapped
                        // Helium error.
                        notifyLoadError(task.placement, ErrorMapper.fromHeliumError(task.error));
                    }
                    return false;
                }
            }
        }

        class ShowTask implements Runnable {
            final InterstitialBidListener bidListener;
            final HeliumAdError error;
            final String placement;

            ShowTask(final InterstitialBidListener bidListener, final HeliumAdError error, final String placement) {
                this.bidListener = bidListener;
                this.error = error;
                this.placement = placement;
            }

            @Override
            public void run() {
                Looper.myQueue().addIdleHandler(new ShowIdleHandler(this));
            }

            class ShowIdleHandler implements MessageQueue.IdleHandler {
                final ShowTask task;

                ShowIdleHandler(final ShowTask task) {
                    this.task = task;
                }

                @Override
                public boolean queueIdle() {
                    if (task.error != null) {
                        LogUtil.i("ADSDK_ChartboostAdapter", "interstitial bidding didShow()  placement = " + task.placement
                                + "  heliumAdError code = " + task.error.getCode() + "  msg =  " + task.error.toString());
                        // The show error skips biddershow, so the bidder listener sees shows only
                        // when they succeed.
                        notifyShowError(task.placement, ErrorMapper.fromHeliumError(task.error));
                        return false;
                    }
                    // Show is reported only when error is null.
                    getBidderLoadListener(task.placement).biddershow(buildBidJson(task.bidListener.winningBid, task.placement, "interstitial"));
                    notifyAdShow(task.placement);

                    return false;
                }
            }
        }

        class CloseTask implements Runnable {
            final InterstitialBidListener bidListener;
            final HeliumAdError error;
            final String placement;

            CloseTask(final InterstitialBidListener bidListener, final HeliumAdError error, final String placement) {
                this.bidListener = bidListener;
                this.error = error;
                this.placement = placement;
            }

            @Override
            public void run() {
                Looper.myQueue().addIdleHandler(new CloseIdleHandler(this));
            }

            class CloseIdleHandler implements MessageQueue.IdleHandler {
                final CloseTask task;

                CloseIdleHandler(final CloseTask task) {
                    this.task = task;
                }

                @Override
                public boolean queueIdle() {
                    if (task.error != null) {
                        LogUtil.i("ADSDK_ChartboostAdapter", "interstitial bidding didShow()  placement = " + task.placement
                                + "  heliumAdError code = " + task.error.getCode() + "  msg =  " + task.error.toString());
                    }
                    // The close is reported even when Helium passed an error, which is only logged
                    // above.
                    notifyAdClose(task.placement);

                    return false;
                }
            }
        }

    }
}
