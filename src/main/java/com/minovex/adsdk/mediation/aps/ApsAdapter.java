/*
 * Connects the DTB ad SDK to the mediation framework. Banner and interstitial loads first run a
 * bid request, then build a DTBAdView or ApsAdInterstitial that fetches the ad using the returned
 * bid info. The nested listeners then report load, show, click and close to the base class through
 * its notify methods. Price points are mapped to doubles and sent as JSON to the per-unit bidder
 * listener on load success and on show. Splash, native and rewarded requests fail at once.
 * setBidderLoadListener must be called before a load for that load's bid reports to go out.
 */
package com.minovex.adsdk.mediation.aps;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdBannerListener;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.SDKUtilities;
import com.minovex.adsdk.common.AdSize;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.BaseMinovexAd;
import com.minovex.adsdk.common.IBidderLoadListener;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.ResponseAd;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApsAdapter extends MediationAdapter {

    private static final String TAG = "ADSDK_ApsAdapter";

    /**
     * Bidder listeners keyed by ad unit ID, filled only by setBidderLoadListener. A later
     * registration for the same unit replaces the earlier one, and units with no entry get no bid
     * reports.
     */
    private HashMap<String, IBidderLoadListener> mBidderLoadListenerMap = new HashMap<>();

    /**
     * Mapped banner price per ad unit ID. It is written on each successful banner bid that carries
     * a price point and read when that banner is shown. Interstitials keep their price in their
     * listener instead.
     */
    private HashMap<String, Double> mPricePointHashMap = new HashMap<>();

    @Override
    public String getPlatform() {
        return Platform.APS.getName();
    }

    @Override
    public String getPlatformVersion() {
        return "9.2.0.39302-SNAPSHOT";
    }

    /**
     * The listener gets exactly one callback on each path. If the SDK is already registered,
     * success is reported at once and nothing is registered again. Otherwise it registers with
     * appID and application, then turns testing and logging on only when BaseMinovexAd.isOnline()
     * returns false.
     */
    @Override
    public void initSdk(Application application, String appID, Map<String, Object> config,
                        IInitListener listener) {

        LogUtil.i(TAG, "Aps init start");

        if (isNotSupport()) {
            listener.onError(AdError.AdsdkInitFail.extra(
                    "Aps init fail: Build VERSION is lower than 19"));
            LogUtil.i(TAG, "Aps init fail: Build VERSION is lower than 19");
            return;
        }

        if (AdRegistration.isInitialized()) {
            listener.onSuccess();
            return;
        }

        AdRegistration.getInstance(appID, application);

        // 测试
        AdRegistration.enableTesting(!BaseMinovexAd.isOnline());

        // 日志
        AdRegistration.enableLogging(!BaseMinovexAd.isOnline());

        LogUtil.i(TAG, "Aps init success");
        listener.onSuccess();
    }

    /**
     * Loads in two stages: a bid request for a 320x50 slot on adUnitId, then a DTBAdView that
     * fetches the ad with the bid info. The final result arrives later through BannerAdListener.
     * The API level check, a bid failure, a missing activity and a view construction exception
     * each end in notifyLoadError.
     */
    @Override
    public void doLoadBannerAd(String adUnitId, final RequestAd requestAd, BannerSize bannerSize) {
        if (isNotSupport()) {
            LogUtil.i(TAG, "Aps BannerAd load fail: Build VERSION is lower than 19");
            notifyLoadError(adUnitId,
                    AdError.AdTypeNotSupport.extra("Aps：Build VERSION is lower than 19"));
            return;
        }
        DTBAdRequest adLoader = new DTBAdRequest();
        // Banner Sizes that should be passed to adLoader object
        DTBAdSize bannerSizes = new DTBAdSize(320, 50, adUnitId);
        adLoader.setSizes(bannerSizes);
        adLoader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(com.amazon.device.ads.AdError adError) {
                LogUtil.i(TAG,
                        "Banner DTBAdRequest onFailure:" + adUnitId + ":" + adError.getCode() + ":" + adError
                                .getMessage());
                // notify the SDK
                notifyLoadError(adUnitId,
                        convertAdError(adUnitId, adError.getCode(), adError.getMessage()));
            }

            @Override
            public void onSuccess(DTBAdResponse adResponse) {
                LogUtil.i(TAG, "Banner DTBAdRequest success");
                String bidInfo = SDKUtilities.getBidInfo(adResponse);

                // create the LoadListener
                BannerAdListener listener = new BannerAdListener(adUnitId);
                // PricePointMapping turns the price point string into a double. When the response
                // has none, nothing is stored and BannerAdListener skips its bidderLoadSuccess
                // report.
                String pricepoint = SDKUtilities.getPricePoint(adResponse);
                if (pricepoint != null) {
                    double price = PricePointMapping.getInstance().getPrice(pricepoint);
                    mPricePointHashMap.put(adUnitId, price);
                    listener.setmPricePoint(price);
                }

                // The ad view is built on an Activity; if getCurActiviy returns null, the received
                // bid is dropped and the load fails.
                Activity activity = getCurActiviy();
                if (activity == null) {
                    notifyLoadError(adUnitId,
                            AdError.AdLoadFail.extra("activity is null"));
                    return;
                }

                // create the corresponding ad view
                try {
                    DTBAdView addView = new DTBAdView(activity, listener);
                    // Registering the view as the loading ad lets destroyLoadingAd destroy it
                    // while the load is still in progress.
                    requestAd.withLoadingAd(addView);
                    // pass bid info to the Ad View
                    addView.fetchAd(bidInfo);
                } catch (Exception e) {
                    // Any exception from constructing the view or from fetchAd becomes a load
                    // failure instead of leaving the SDK callback.
                    notifyLoadError(adUnitId,
                            AdError.AdLoadFail.extra("Couldn't construct DTBAdView"));
                }
            }
        });
        LogUtil.i(TAG, "Banner DTBAdRequest start");
    }

    /**
     * Same two-stage flow as banners, but with an interstitial-sized bid. The created
     * ApsAdInterstitial is handed to the listener, which passes it to notifyLoadSuccess in
     * onAdLoaded.
     */
    @Override
    public void doLoadInterstitialAd(String adUnitId, final RequestAd requestAd) {
        if (isNotSupport()) {
            LogUtil.i(TAG, "Aps InterstitialAd load fail: Build VERSION is lower than 19");
            notifyLoadError(adUnitId, AdError.AdTypeNotSupport
                    .extra("Aps：Build VERSION is lower than 19"));
            return;
        }
        DTBAdRequest adLoader = new DTBAdRequest();
        DTBAdSize interstitialAdSize = new DTBAdSize.DTBInterstitialAdSize(adUnitId);
        adLoader.setSizes(interstitialAdSize);
        adLoader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(com.amazon.device.ads.AdError adError) {
                LogUtil.i(TAG, "Interstitial DTBAdRequest onFailure:" + adUnitId + ":"
                        + adError.getCode() + ":" + adError.getMessage());
                // notify the SDK
                notifyLoadError(adUnitId,
                        convertAdError(adUnitId, adError.getCode(), adError.getMessage()));
            }

            @Override
            public void onSuccess(DTBAdResponse adResponse) {
                LogUtil.i(TAG, "Interstitial DTBAdRequest success");
                String bidInfo = SDKUtilities.getBidInfo(adResponse);
                InterstitialAdListener listener = new InterstitialAdListener(adUnitId);

                // Here the price goes only into the listener, not into mPricePointHashMap;
                // onAdOpen reads it from there for the show report.
                String pricepoint = SDKUtilities.getPricePoint(adResponse);
                if (pricepoint != null) {
                    Double price = PricePointMapping.getInstance().getPrice(pricepoint);
                    listener.setmPricePoint(price);
                }

                Activity activity = getCurActiviy();
                if (activity == null) {
                    notifyLoadError(adUnitId,
                            AdError.AdLoadFail.extra("activity is null"));
                    return;
                }

                // create the corresponding ad view
                try {
                    ApsAdInterstitial addView = new ApsAdInterstitial(activity, listener);
                    // Must come before fetchAd, because onAdLoaded passes mDtbAdInterstitial to
                    // notifyLoadSuccess and would report null if it were unset.
                    listener.setDtbAdInterstitial(addView);
                    // pass bid info to the Ad View
                    addView.fetchAd(bidInfo);
                } catch (Exception e) {
                    notifyLoadError(adUnitId,
                            AdError.AdLoadFail.extra("Couldn't construct ApsAdInterstitial"));
                }
            }
        });
        LogUtil.i(TAG, "Interstitial DTBAdRequest start");
    }

    /**
     * Splash, native and rewarded loads fail at once with AdTypeNotSupport, and the matching show
     * methods below do the same.
     */
    @Override
    public void doLoadSplashAd(String adUnitId, RequestAd requestAd, AdSize size) {
        LogUtil.i(TAG, "not support splash now");
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadNativeAd(String adUnitId, RequestAd requestAd) {
        LogUtil.i(TAG, "not support native now");
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadRewardedVideoAd(String adUnitId, RequestAd requestAd) {
        LogUtil.i(TAG, "not support reward now");
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }

    /**
     * Only a DTBAdView is placed; for any other non-null object nothing is added and no notify
     * call is made.
     */
    @Override
    protected void doShowBannerAd(String adUnitId, ResponseAd responseAd, ViewGroup container) {
        if (isNotSupport()) {
            LogUtil.i(TAG, "Aps BannerAd show fail: Build VERSION is lower than 19");
            notifyShowError(adUnitId,
                    AdError.AdTypeNotSupport.extra("Aps：Build VERSION is lower than 19"));
            return;
        }
        Object ad = responseAd.getAd();
        if (ad == null) {
            LogUtil.i(TAG, "Aps BannerAd show fail: responseAd.getAd() is null");
            notifyShowError(adUnitId, AdError.AdShowFail.extra("Aps：responseAd.getAd() is null"));
            return;
        }

        if (ad instanceof DTBAdView) {
            DTBAdView adView = (DTBAdView) ad;
            // Clearing the container and detaching the view from its previous parent are both
            // needed, since a View may have only one parent and addView throws if it already has
            // one.
            container.setVisibility(View.VISIBLE);
            container.removeAllViews();
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeAllViews();
            }

            // WRAP_CONTENT with Gravity.CENTER keeps the banner at its own size, centered in the
            // container.
            FrameLayout.LayoutParams lp =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            container.addView(adView, lp);
            // The bidder show report uses the price stored when this unit's banner bid succeeded;
            // it is null if no price was stored, and the report is sent before notifyAdShow.
            IBidderLoadListener listener = mBidderLoadListenerMap.get(adUnitId);
            if (listener != null) {
                listener.biddershow(getJsonObject(adUnitId, mPricePointHashMap.get(adUnitId)));
            }
            notifyAdShow(adUnitId);
            LogUtil.i(TAG, "Aps BannerAd show success");
        }
    }

    /**
     * Starts the interstitial activity through the application context. Unlike banners, the show
     * and bidder show reports come later from InterstitialAdListener.onAdOpen, not from this
     * method.
     */
    @Override
    protected void doShowInterstitialAd(String adUnitId, ResponseAd responseAd) {
        if (isNotSupport()) {
            LogUtil.i(TAG, "Aps InterstitialAd show fail: Build VERSION is lower than 19");
            notifyShowError(adUnitId, AdError.AdTypeNotSupport
                    .extra("Aps：Build VERSION is lower than 19"));
            return;
        }
        Object ad = responseAd.getAd();
        if (ad == null) {
            LogUtil.i(TAG, "Aps InterstitialAd show fail: responseAd.getAd() is null");
            notifyShowError(adUnitId, AdError.AdShowFail.extra("Aps：responseAd.getAd() is null"));
            return;
        }
        if (ad instanceof ApsAdInterstitial) {
            ((ApsAdInterstitial) ad).show(getApplicationCtx());
            LogUtil.i(TAG, "Aps InterstitialAd show success");
        }
    }

    @Override
    protected void doShowSplashAd(String adUnitId, ResponseAd responseAd, ViewGroup container) {
        LogUtil.i(TAG, "not support splash now");
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowNativeAd(String adUnitId, ResponseAd responseAd, ViewGroup container,
                                  int id_container) {
        LogUtil.i(TAG, "not support native now");
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowRewardedVideoAd(String adUnitId, ResponseAd responseAd) {
        LogUtil.i(TAG, "not support reward now");
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);
    }

    /**
     * A unit is valid only when a cached response exists for it and that response has not expired.
     */
    @Override
    public boolean isValid(String adUnitId) {
        if (!mCacheMaps.containsKey(adUnitId)) {
            return false;
        }
        return !mCacheMaps.get(adUnitId).isExpired();
    }

    @Override
    public void setBidderLoadListener(String adUnitId, IBidderLoadListener listener) {
        // The base class keeps the listener, and this class also keeps its own copy so the nested
        // listeners and banner show can look it up by unit ID.
        super.setBidderLoadListener(adUnitId, listener);
        mBidderLoadListenerMap.put(adUnitId, listener);
    }

    /**
     * Only banner views are destroyed here; an interstitial response is left as is.
     */
    @Override
    public void destroy(ResponseAd responseAd) {
        Object ad = responseAd.getAd();
        if (ad == null) {
            return;
        }

        if (ad instanceof DTBAdView) {
            ((DTBAdView) ad).destroy();
        }
    }

    @Override
    public void destroyLoadingAd(RequestAd requestAd) {
        // Base cleanup runs first; then a loading DTBAdView, which only banner loads register, is
        // destroyed.
        super.destroyLoadingAd(requestAd);
        Object ad = requestAd.getLoadingAd();
        if (ad == null) {
            return;
        }

        if (ad instanceof DTBAdView) {
            ((DTBAdView) ad).destroy();
        }
    }

    // Aps专有错误码转换
    public static AdError convertAdError(String adUnitId, com.amazon.device.ads.AdError.ErrorCode code,
                                         String msg) {
        LogUtil.i(TAG, "onLoadFail: " + adUnitId + ": " + code);
        AdError error = null;
        // NO_FILL, NETWORK_ERROR and NETWORK_TIMEOUT map to their own framework errors. Any other
        // code becomes AdLoadFail with the code and message appended, so a code X with message m
        // gives "aps:errorCode=X:msg=m".
        switch (code) {
            case NO_FILL:
                error = AdError.NoFill;
                break;
            case NETWORK_ERROR:
                error = AdError.NetwrokError;
                break;
            case NETWORK_TIMEOUT:
                error = AdError.Timeout;
                break;
            default:
                error = AdError.AdLoadFail.extra("aps:errorCode=" + code + ":msg=" + msg);
        }
        return error;
    }


    /**
     * KITKAT is API level 19, matching the log messages. initSdk and the banner and interstitial
     * load and show paths check this first.
     */
    private boolean isNotSupport() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }


    /**
     * 封装成json对象返回客户端
     */
    JSONObject getJsonObject(String id, Double ecpm) {
        // A null ecpm makes JSONObject.put remove the key, so the result then holds only adunitid.
        // On an exception the stack trace is printed and the object built so far is still
        // returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adunitid", id);
            jsonObject.put("ecpm", ecpm);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Per-load banner callback bound to one ad unit. It reports load results to the base class,
     * and it sends the bidder load report only when a price was set before the view fetched.
     */
    class BannerAdListener implements DTBAdBannerListener {
        final String mAdUnitId;

        /**
         * Null when the bid response had no price point, which suppresses the bidder load report.
         */
        Double mPricePoint;

        public BannerAdListener(String adUnitId) {
            mAdUnitId = adUnitId;
        }

        public void setmPricePoint(Double pricePoint) {
            this.mPricePoint = pricePoint;
        }

        /**
         * The loaded view itself is the ad object passed to notifyLoadSuccess; the bidder report
         * follows it.
         */
        @Override
        public void onAdLoaded(View view) {
            LogUtil.i(TAG, "onAdLoaded:" + mAdUnitId);
            notifyLoadSuccess(mAdUnitId, view);
            IBidderLoadListener listener = mBidderLoadListenerMap.get(mAdUnitId);
            if (listener != null && mPricePoint != null) {
                listener.bidderLoadSuccess(getJsonObject(mAdUnitId, mPricePoint));
            }
        }

        @Override
        public void onAdFailed(View view) {
            LogUtil.i(TAG, "onAdFailed:" + mAdUnitId);
            notifyLoadError(mAdUnitId, AdError.AdLoadFail);
        }

        @Override
        public void onImpressionFired(View view) {
            LogUtil.i(TAG, "onImpressionFired:" + mAdUnitId);
        }

        @Override
        public void onAdClicked(View view) {
        }


        @Override
        public void onAdLeftApplication(View view) {
            LogUtil.i(TAG, "onAdLeftApplication:" + mAdUnitId);
        }

        /**
         * Banner clicks are reported here, because onAdClicked is left empty.
         */
        @Override
        public void onAdOpen(View view) {
            LogUtil.i(TAG, "onAdClicked:" + mAdUnitId);
            notifyAdClick(mAdUnitId);
            LogUtil.i(TAG, "onAdOpen:" + mAdUnitId);
        }

        @Override
        public void onAdClosed(View view) {
            LogUtil.i(TAG, "onAdClosed:" + mAdUnitId);
        }

    }


    /**
     * Per-load interstitial callback bound to one ad unit. Unlike the banner listener, it also
     * holds the interstitial object to hand over on load, and it reports show and close.
     */
    class InterstitialAdListener implements DTBAdInterstitialListener {
        final String mAdUnitId;

        Double mPricePoint;

        /**
         * Set by the adapter before fetchAd; null until then.
         */
        ApsAdInterstitial mDtbAdInterstitial;

        public InterstitialAdListener(String adUnitId) {
            mAdUnitId = adUnitId;
        }

        public void setmPricePoint(Double pricePoint) {
            this.mPricePoint = pricePoint;
        }

        public void setDtbAdInterstitial(ApsAdInterstitial dtbAdInterstitial) {
            this.mDtbAdInterstitial = dtbAdInterstitial;
        }

        @Override
        public void onAdLoaded(View view) {
            LogUtil.i(TAG, "onAdLoaded:" + mAdUnitId);
            notifyLoadSuccess(mAdUnitId, mDtbAdInterstitial);
            IBidderLoadListener listener = mBidderLoadListenerMap.get(mAdUnitId);
            if (listener != null && mPricePoint != null) {
                listener.bidderLoadSuccess(getJsonObject(mAdUnitId, mPricePoint));
            }
        }

        @Override
        public void onAdFailed(View view) {
            LogUtil.i(TAG, "onAdFailed:" + mAdUnitId);
            notifyLoadError(mAdUnitId, AdError.AdLoadFail);
        }

        @Override
        public void onImpressionFired(View view) {
            LogUtil.i(TAG, "onImpressionFired:" + mAdUnitId);
        }

        @Override
        public void onAdClicked(View view) {
        }


        /**
         * Interstitial clicks are reported when the user leaves the app, because onAdClicked is
         * left empty.
         */
        @Override
        public void onAdLeftApplication(View view) {
            LogUtil.i(TAG, "onAdClicked:" + mAdUnitId);
            notifyAdClick(mAdUnitId);
            LogUtil.i(TAG, "onAdLeftApplication:" + mAdUnitId);

        }

        /**
         * Opening the interstitial counts as the show event: the bidder show report is sent first,
         * then notifyAdShow.
         */
        @Override
        public void onAdOpen(View view) {
            LogUtil.i(TAG, "onAdOpen:" + mAdUnitId);
            IBidderLoadListener listener = mBidderLoadListenerMap.get(mAdUnitId);
            if (listener != null && mPricePoint != null) {
                listener.biddershow(getJsonObject(mAdUnitId, mPricePoint));
            }
            notifyAdShow(mAdUnitId);
        }

        @Override
        public void onAdClosed(View view) {
            // Only interstitials report close; the banner listener just logs it.
            LogUtil.i(TAG, "onAdClosed:" + mAdUnitId);
            notifyAdClose(mAdUnitId);
        }

    }


}
