/*
 * Connects the Learnings ad library to the mediation layer for banners and interstitials; native,
 * splash and rewarded requests fail at once with AdTypeNotSupport. Each load builds a new library
 * ad object and attaches a listener that turns library events into notify calls. The object itself
 * is stored as the response's ad, which the show and destroy methods later cast back. When a
 * bidder listener is set for a unit through setBidderLoadListener before loading, it receives JSON
 * price info on load and again on show. isValid adds the interstitial's own validity to the
 * inherited cache and expiry check.
 */
package com.minovex.adsdk.mediation.learnings;

import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.minovex.adsdk.common.AdGaid;
import com.minovex.adsdk.common.AdLuid;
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
import com.minovex.learnings.AdListener;
import com.minovex.learnings.Learnings;
import com.minovex.learnings.banner.AdView;
import com.minovex.learnings.core.AdSize;
import com.minovex.learnings.interstitial.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Learnings 适配器
 * 当前只支持 banner、interstitial 的加载展示
 */
public class LearningsAdapter extends MediationAdapter {

    private static final String TAG = "ADSDK_Adapter.Learnings";

    /**
     * Kept alongside the base class's own store so the load listeners here can look one up per
     * unit; a unit with none skips price reports, and a later set for the same unit replaces the
     * earlier entry.
     */
    private HashMap<String, IBidderLoadListener> bidderLoadListeners = new HashMap<>();

    public IBidderLoadListener getBidderLoadListener(String adUnitId) {
        return bidderLoadListeners.get(adUnitId);
    }

    /**
     * Builds the payload for bidder listeners, e.g. unit "u1" with price 1.5 becomes
     * {"adunitid":"u1","ecpm":1.5}. A NaN or infinite price makes put throw, which is printed, and
     * the object is returned without ecpm.
     */
    private JSONObject buildPriceInfo(String adUnitId, double ecpm) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("adunitid", adUnitId);
            obj.put("ecpm", ecpm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public String getPlatform() {
        return Platform.LEARNINGS.getName();
    }

    @Override
    public String getPlatformVersion() {
        return "2.0.2.39302-SNAPSHOT";
    }

    @Override
    public String getSDKVersion() {
        return BaseMinovexAd.getVersion();
    }

    @Override
    public void initSdk(Application application, String appId, Map<String, Object> extras, IInitListener listener) {
        // Library debug mode is on whenever BaseMinovexAd reports not online; luid and gaid are
        // set before initializeSdk so they are in place when the library starts.
        Learnings.setDebug(!BaseMinovexAd.isOnline());
        Learnings.setLuid(AdLuid.getInstance().getLuid(application));
        Learnings.setGaid(AdGaid.getInstance().getGaid(application));
        Learnings.initializeSdk(application, appId);
        // Success is reported as soon as initializeSdk returns; no completion callback is awaited.
        listener.onSuccess();
    }

    @Override
    public void doLoadBannerAd(final String adUnitId, RequestAd requestAd, BannerSize size) {

        // A new AdView is made for each load on the application context, and its size is always
        // the library's BANNER size.
        AdView adView = new AdView(getApplicationCtx());
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The AdView itself becomes the response's ad, which doShowBannerAd casts back;
                // the price goes to the bidder listener only after the mediation layer has the
                // success.
                notifyLoadSuccess(adUnitId, adView);
                if (getBidderLoadListener(adUnitId) != null) {
                    getBidderLoadListener(adUnitId).bidderLoadSuccess(buildPriceInfo(adUnitId, adView.getPrice()));
                }
            }

            @Override
            public void onAdFailedToLoad(com.minovex.learnings.AdError adError) {
                // Failures go through toAdError so library codes 3 and 4 become the shared network
                // and no-fill errors.
                notifyLoadError(adUnitId, toAdError(adUnitId, adError));
            }

            @Override
            public void onAdShow() {
                notifyAdShow(adUnitId);
                if (getBidderLoadListener(adUnitId) != null) {
                    // The show event sends the price again through biddershow, read from the view
                    // at display time.
                    getBidderLoadListener(adUnitId).biddershow(buildPriceInfo(adUnitId, adView.getPrice()));
                }
            }

            @Override
            public void onAdClick() {
                notifyAdClick(adUnitId);
            }

            @Override
            public void onAdClosed() {

            }
        });
        adView.loadAd();
    }

    @Override
    public void doLoadInterstitialAd(final String adUnitId, RequestAd requestAd) {
        // Same pattern as the banner, except closes are forwarded and the InterstitialAd object is
        // what gets cached.
        InterstitialAd interstitialAd = new InterstitialAd(getApplicationCtx());
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                notifyLoadSuccess(adUnitId, interstitialAd);
                if (getBidderLoadListener(adUnitId) != null) {
                    getBidderLoadListener(adUnitId).bidderLoadSuccess(buildPriceInfo(adUnitId, interstitialAd.getPrice()));
                }
            }

            @Override
            public void onAdFailedToLoad(com.minovex.learnings.AdError adError) {
                notifyLoadError(adUnitId, toAdError(adUnitId, adError));
            }

            @Override
            public void onAdShow() {
                notifyAdShow(adUnitId);
                if (getBidderLoadListener(adUnitId) != null) {
                    getBidderLoadListener(adUnitId).biddershow(buildPriceInfo(adUnitId, interstitialAd.getPrice()));
                }
            }

            @Override
            public void onAdClick() {
                notifyAdClick(adUnitId);
            }

            @Override
            public void onAdClosed() {
                notifyAdClose(adUnitId);
            }
        });
        interstitialAd.loadAd();

    }

    @Override
    public void doLoadNativeAd(String adUnitId, RequestAd requestAd) {
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadSplashAd(String adUnitId, RequestAd requestAd, com.minovex.adsdk.common.AdSize adSize) {
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadRewardedVideoAd(String adUnitId, RequestAd requestAd) {
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowBannerAd(String adUnitId, ResponseAd responseAd, ViewGroup containerView) {
        Object ad = responseAd.getAd();
        AdView adView = (AdView) ad;

        // The container is made visible and cleared before the banner is added. Any earlier parent
        // of the AdView is emptied first, since a view can have only one parent and addView would
        // otherwise throw; note that this removes all of that parent's children, not only the
        // banner.
        containerView.setVisibility(View.VISIBLE);
        containerView.removeAllViews();

        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeAllViews();
        }
        // WRAP_CONTENT with Gravity.CENTER keeps the banner at its own size, centred in the
        // container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        containerView.addView(adView, layoutParams);
    }

    @Override
    protected void doShowInterstitialAd(String adUnitId, ResponseAd responseAd) {
        Object ad = responseAd.getAd();
        // The cast assumes the cached ad came from doLoadInterstitialAd; any other type would
        // throw ClassCastException.
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        interstitialAd.show();
    }

    @Override
    protected void doShowNativeAd(String adUnitId, ResponseAd responseAd, ViewGroup containerView, int layoutRes) {
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowRewardedVideoAd(String adUnitId, ResponseAd responseAd) {
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowSplashAd(String adUnitId, ResponseAd responseAd, ViewGroup containerView) {
        LogUtil.i(TAG, "enter showSplashAd()  adUnitId = " + adUnitId);
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    public void destroy(ResponseAd responseAd) {
        // A null response is ignored; otherwise only the two ad types this adapter creates are
        // destroyed and anything else is left alone.
        if (responseAd == null) {
            return;
        }
        if (responseAd.getAd() instanceof AdView) {
            ((AdView) responseAd.getAd()).destroy();
        } else if (responseAd.getAd() instanceof InterstitialAd) {
            ((InterstitialAd) responseAd.getAd()).destroy();
        }
    }



    @Override
    public boolean isValid(String adUnitId) {
        if (!mCacheMaps.containsKey(adUnitId)) {
            return false;
        }
        ResponseAd responseAd = mCacheMaps.get(adUnitId);
        if (responseAd.isExpired()) {
            return false;
        }
        // After the cache and expiry checks, interstitials also ask the library whether they are
        // still valid; banners count as valid once cached and unexpired.
        if (responseAd.getAd() instanceof InterstitialAd) {
            return ((InterstitialAd) responseAd.getAd()).isValid();
        }
        return true;
    }

    /**
     * Maps library errors to shared values: null gives AdLoadFail with "unKown", code 4 gives
     * NoFill, code 3 gives NetwrokError, and anything else gives AdLoadFail with code and message,
     * e.g. code 2 with message "x" gives "learnings: errorCode=2   msg =  x".
     */
    public static AdError toAdError(String adUnitId, com.minovex.learnings.AdError adError) {
        if (adError == null) {
            return AdError.AdLoadFail.extra("unKown");
        }
        // error code 4: no fill
        if (adError.getErrorCode() == 4) {
            LogUtil.w(TAG, "no fill: " + adUnitId);
            return AdError.NoFill;
        }
        // error code 3: network error
        if (adError.getErrorCode() == 3) {
            LogUtil.w(TAG, "network error: " + adUnitId);
            return AdError.NetwrokError;
        }
        return AdError.AdLoadFail.extra("learnings: errorCode=" + adError.getErrorCode() + "   msg =  " + adError.getErrorMsg());
    }

    @Override
    public void setBidderLoadListener(String adUnitId, IBidderLoadListener iBidderLoadListener) {
        // The base class keeps its copy through super, while the local map feeds the price reports
        // in the load listeners, so this must be called before the load for those reports to
        // happen.
        super.setBidderLoadListener(adUnitId, iBidderLoadListener);
        bidderLoadListeners.put(adUnitId, iBidderLoadListener);
    }

}
