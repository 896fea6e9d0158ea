/*
 * Bridges the PubMatic OpenWrap SDK into the mediation framework for banner and interstitial ads;
 * native, rewarded and splash loads fail immediately with AdTypeNotSupport. initSdk stores the
 * publisher id, a profile id parsed from adsdkConfig and the Application. Both load methods and
 * the banner show read these fields, so initSdk has to run first. Each load creates the SDK
 * object, attaches a listener that turns callbacks into the inherited notify calls, registers the
 * object on the RequestAd and starts the request. Show methods cast ResponseAd.getAd() back to the
 * same type, and parseLoadError converts SDK errors into AdError values for both ad types.
 */
package com.minovex.adsdk.mediation.pubmatic;

import android.app.Application;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.minovex.adsdk.common.AdSize;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.BaseMinovexAd;
import com.minovex.adsdk.common.ExecutorUtils;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.ResponseAd;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.DeviceUtil;
import com.minovex.adsdk.common.util.LogUtil;
import com.pubmatic.sdk.common.a;
import com.pubmatic.sdk.common.f_2;
import com.pubmatic.sdk.common.k.c;
import com.pubmatic.sdk.openwrap.a.b;
import com.pubmatic.sdk.openwrap.banner.POBBannerView;

import java.net.URL;
import java.util.Locale;
import java.util.Map;

public class PubmaticAdapter extends MediationAdapter {

    /**
     * Passed as the first id to both SDK constructors; stays empty until initSdk copies appKey
     * into it.
     */
    private String publisherId = "";
    /**
     * Stays 0 unless adsdkConfig carries a non-empty String under the key appKey.
     */
    private int profileId = 0;
    /**
     * Set by initSdk and used by doShowBannerAd for the dp-to-pixel conversion of the banner
     * height.
     */
    private Application application;

    /**
     * A null responseAd returns early, and a null or unrecognised ad falls through both type
     * checks; for the banner the listener is cleared before H() so the view no longer holds this
     * adapter's listener.
     */
    @Override
    public void destroy(ResponseAd responseAd) {
        if(responseAd == null) {
            return;
        }
        Object existAd = responseAd.getAd();
        if (existAd instanceof POBBannerView) {
            POBBannerView adView = (POBBannerView) existAd;
            adView.setListener(null);
            adView.H();
        } else if (existAd instanceof b) {
            ((b) existAd).D();
        }
    }

    /**
     * The same teardown as destroy, applied to the object a load stored with withLoadingAd while
     * its request is pending.
     */
    @Override
    public void destroyLoadingAd(RequestAd requestAd) {
        if(requestAd == null) {
            return;
        }
        Object loadingAd = requestAd.getLoadingAd();
        if (loadingAd instanceof POBBannerView) {
            POBBannerView adView = (POBBannerView) loadingAd;
            adView.setListener(null);
            adView.H();
        } else if (loadingAd instanceof b) {
            ((b) loadingAd).D();
        }
    }

    @Override
    public void doLoadBannerAd(final String adUnitId, RequestAd requestAd, BannerSize bannerSize) {
        POBBannerView bannerView = new POBBannerView(getApplicationCtx());
        bannerView.S(publisherId, profileId, adUnitId, com.pubmatic.sdk.common.b.c);
        // Every override calls super first and then logs or notifies; a and e only log.
        bannerView.setListener(new POBBannerView.a() {

            @Override
            public void a(POBBannerView pobBannerView) {
                super.a(pobBannerView);
                LogUtil.i("ADSDK_PubmaticAdapter", "showBannerAd() onAdClosed:" + adUnitId);
            }

            @Override
            public void b(POBBannerView pobBannerView, f_2 error) {
                super.b(pobBannerView, error);
                // On failure the error goes through parseLoadError, and the view is torn down at
                // once with the same listener clearing and H() call that destroy uses.
                notifyLoadError(adUnitId, PubmaticAdapter.parseLoadError(adUnitId, error));
                bannerView.setListener(null);
                bannerView.H();
            }

            @Override
            public void c(POBBannerView pobBannerView) {
                super.c(pobBannerView);
                LogUtil.i("ADSDK_PubmaticAdapter", "showBannerAd() onAdOpened() " + adUnitId);
                // Clicks for banners are reported from c.
                notifyAdClick(adUnitId);
            }

            @Override
            public void d(POBBannerView pobBannerView) {
                super.d(pobBannerView);
                LogUtil.i("ADSDK_PubmaticAdapter", "loadBannerAd()  onAdReceived()" + adUnitId);
                // Passes the outer bannerView rather than the callback argument; doShowBannerAd
                // casts it back to POBBannerView.
                notifyLoadSuccess(adUnitId, bannerView);
            }

            @Override
            public void e(POBBannerView pobBannerView) {
                super.e(pobBannerView);
                LogUtil.i("ADSDK_PubmaticAdapter", "showBannerAd() onAppLeaving:" + adUnitId);
            }
        });
        // Registered after the listener is set but before Y() is scheduled, so destroyLoadingAd
        // can reach the view while the request runs.
        requestAd.withLoadingAd(bannerView);
        // Y() is submitted through ExecutorUtils.runExecutorService instead of being called
        // directly.
        ExecutorUtils.runExecutorService(new Runnable() {
            @Override
            public void run() {
                bannerView.Y();
            }
        });

    }

    @Override
    public void doLoadInterstitialAd(final String adUnitId, RequestAd requestAd) {
        // Built from the same publisherId and profileId as the banner, so it only carries real ids
        // after initSdk.
        final b interstitialAd = new b(getApplicationCtx(), publisherId, profileId, adUnitId);

        interstitialAd.c0(new b.a() {
            @Override
            public void a(b interstitialAd) {
                super.a(interstitialAd);
                LogUtil.i("ADSDK_PubmaticAdapter", "loadInterstitialAd() onAdClicked " + adUnitId);
                notifyAdClick(adUnitId);
            }

            @Override
            public void b(b interstitialAd) {
                super.b(interstitialAd);
                LogUtil.i("ADSDK_PubmaticAdapter", "loadInterstitialAd() onAdClosed " + adUnitId);
                notifyAdClose(adUnitId);
            }

            @Override
            public void c(b interstitialAd) {
                super.c(interstitialAd);
                LogUtil.i("ADSDK_PubmaticAdapter", "loadInterstitialAd() onAdExpired " + adUnitId);
                // Calls the String overload of destroy inherited from MediationAdapter, not the
                // ResponseAd override in this class.
                PubmaticAdapter.this.destroy(adUnitId);
            }

            @Override
            public void d(b interstitialAd, f_2 error) {
                super.d(interstitialAd, error);
                // Unlike the banner failure path, the object is not torn down here; only the error
                // is mapped and reported.
                LogUtil.i("ADSDK_PubmaticAdapter", "loadInterstitialAd() onAdFailed " + adUnitId + "  error = " + error.c());
                notifyLoadError(adUnitId, PubmaticAdapter.parseLoadError(adUnitId, error));
            }

            @Override
            public void e(b interstitialAd) {
                super.e(interstitialAd);
                LogUtil.i("ADSDK_PubmaticAdapter", "loadInterstitialAd()  onAdOpened " + adUnitId);
                notifyAdShow(adUnitId);
            }

            @Override
            public void f(b interstitialAd) {
                super.f(interstitialAd);
                LogUtil.i("ADSDK_PubmaticAdapter", "loadInterstitialAd() onAdReceived " + adUnitId);
                // The SDK object itself becomes the loaded ad, which doShowInterstitialAd later
                // casts back.
                notifyLoadSuccess(adUnitId, interstitialAd);
            }

            @Override
            public void g(b interstitialAd) {
                super.g(interstitialAd);
                LogUtil.i("ADSDK_PubmaticAdapter", "loadInterstitialAd() onAppLeaving " + adUnitId);
            }
        });

        // Registered before U() starts the request, so a pending load can be destroyed through
        // destroyLoadingAd.
        requestAd.withLoadingAd(interstitialAd);
        interstitialAd.U();

    }

    @Override
    public void doLoadNativeAd(String adUnitId, RequestAd requestAd) {
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadRewardedVideoAd(String adUnitId, RequestAd requestAd) {
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadSplashAd(String adUnitId, RequestAd requestAd, AdSize adSize) {
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);

    }

    @Override
    protected void doShowBannerAd(final String adUnitId, ResponseAd responseAd, ViewGroup adContainer) {
        // Expects the POBBannerView stored by doLoadBannerAd; the container is forced visible and
        // emptied before the view is placed.
        POBBannerView pobBannerView = (POBBannerView) responseAd.getAd();
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        // Wrap-content width and a height of 50dp converted to pixels through application,
        // centred.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                DeviceUtil.getPxFromDP(application, 50f),
                Gravity.CENTER);
        // addView throws IllegalStateException for a child that already has a parent, so any
        // previous parent is emptied first, taking its other children with it.
        if (pobBannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) pobBannerView.getParent()).removeAllViews();
        }
        adContainer.addView(pobBannerView, params);
        // Banner shows are reported here as soon as the view is attached, not from an SDK
        // callback.
        notifyAdShow(adUnitId);

    }

    @Override
    protected void doShowInterstitialAd(final String adUnitId, ResponseAd responseAd) {
        b interstitialAd = (b) responseAd.getAd();
        // A null ad returns without any show error; otherwise d0() is called, and the show, click
        // and close events come from the listener set in doLoadInterstitialAd.
        if (interstitialAd != null) {
            interstitialAd.d0();
        }
    }

    @Override
    protected void doShowNativeAd(String adUnitId, ResponseAd responseAd, ViewGroup adContainer, int templateId) {
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowRewardedVideoAd(final String adUnitId, ResponseAd responseAd) {
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowSplashAd(String adUnitId, ResponseAd responseAd, ViewGroup adContainer) {
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    public String getPlatform() {
        return Platform.PUBMATIC.getName();
    }

    @Override
    public String getSDKVersion() {

        // Reports BaseMinovexAd's version, not the PubMatic SDK's.
        return BaseMinovexAd.getVersion();
    }

    @Override
    public void initSdk(Application application, String appKey, Map<String, Object> adsdkConfig, IInitListener listener) {
        LogUtil.i("ADSDK_PubmaticAdapter", "enter pubmatic init method ");
        // Assigned before the try, so it keeps its value even when initialisation later fails.
        this.application = application;
        try {
            this.publisherId = appKey;
            if (adsdkConfig != null) {
                Object id = adsdkConfig.get("appKey");
                if (id instanceof String && !TextUtils.isEmpty((String) id)) {
                    // Integer.valueOf throws NumberFormatException for a non-numeric string such
                    // as "abc"; the catch below turns that into AdsdkInitFail.
                    profileId = Integer.valueOf((String) id);
                }
            }
            c configuration = new c();
            String packageName = application.getPackageName();
            // Builds a Google Play store-page URL from the package name and sets it on the
            // configuration; an empty package name skips this step.
            if (!TextUtils.isEmpty(packageName)) {
                configuration.f(new URL("https://play.google.com/store/apps/details?id=" + packageName + "&hl=en"));
            }
            // The configuration is passed to a.b before success is reported.
            a.b(configuration);
            listener.onSuccess();
        } catch (Exception e) {
            // Any exception, such as a malformed URL or an unparsable profile id, reports
            // AdsdkInitFail with the exception message instead of onSuccess.
            e.printStackTrace();
            listener.onError(AdError.AdsdkInitFail.extra(e.getMessage()));
        }
    }

    /**
     * Static, so the anonymous listeners call it through the class name. It logs first, then maps
     * b() of 1002 to NoFill and 1003 to NetwrokError; any other value, e.g. 500, becomes
     * AdLoadFail with extra text starting "pubmatic: errorCode=500" followed by c().
     */
    public static AdError parseLoadError(String adUnitId, f_2 pobError) {
        LogUtil.w("ADSDK_PubmaticAdapter", String.format(Locale.US, "load fail: %s: errorcode=%d, msg =%s", adUnitId, pobError.b(), pobError.c()));
        if (pobError.b() == 1002) {
            LogUtil.w("ADSDK_PubmaticAdapter", "no fill: " + adUnitId);
            return AdError.NoFill;
        } else if (pobError.b() == 1003) {
            LogUtil.w("ADSDK_PubmaticAdapter", "network error: " + adUnitId);
            return AdError.NetwrokError;
        } else {
            return AdError.AdLoadFail.extra("pubmatic: errorCode=" + pobError.b() + "   msg =  " + pobError.c());
        }
    }

    @Override
    public boolean isValid(String adUnitId) {
        // A unit is valid only if mCacheMaps holds an entry for it and that entry's isExpired()
        // returns false.
        if(!mCacheMaps.containsKey(adUnitId)){
            return false;
        }
        return !mCacheMaps.get(adUnitId).isExpired();
    }

    @Override
    public String getPlatformVersion() {
        return "1.8.2.39303-SNAPSHOT";
    }
}
