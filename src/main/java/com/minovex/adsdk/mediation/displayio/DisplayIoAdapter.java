/*
 * Connects the mediation layer to the com.calsavex.ads classes. initSdk sets them up. Each
 * supported load resolves the ad unit through d.E().H, registers a request listener for its format
 * with j, then calls i; the listener chain that follows ends in the notify methods inherited from
 * MediationAdapter. The show methods take the stored object from ResponseAd. Banners are added as
 * a View to the given parent, while interstitial and rewarded ads get an inline event listener and
 * are shown with P on the current activity. buildAdError is the one place where load error codes
 * turn into AdError values.
 */
package com.minovex.adsdk.mediation.displayio;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calsavex.ads.b;
import com.calsavex.ads.d;
import com.calsavex.ads.g_2;
import com.calsavex.ads.q.a;
import com.calsavex.ads.s.c;
import com.minovex.adsdk.common.AdSize;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.ResponseAd;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;

import java.util.Map;

/**
 * Adapter that runs banner, interstitial and rewarded loads and shows through the com.calsavex.ads
 * classes and reports results through the MediationAdapter notify methods. Native and splash
 * requests are refused.
 */
public class DisplayIoAdapter extends MediationAdapter {
    /**
     * Log tag used by this adapter and by every listener class in this package.
     */
    static final String TAG = "ADSDK_DisplayIo";

    @Override
    public String getPlatform() {
        String name = Platform.DISPLAYIO.getName();
        return name;
    }

    @Override
    public String getPlatformVersion() {
        return "4.5.2.1.39302-SNAPSHOT";
    }

    @Override
    public void initSdk(Application application, String appId, Map<String, Object> params, final IInitListener listener) {
        d instance = d.E();
        // When N() returns true, success is reported at once and neither U nor L is called.
        if (instance.N()) {
            listener.onSuccess();
        } else {
            // The callback is registered with U before L is invoked. Callback b reports success,
            // and callback a wraps the error message in AdsdkInitFail.
            instance.U(new com.calsavex.ads.listeners.d() {
                @Override
                public void b() {
                    LogUtil.i(TAG, "onInitSuccess");
                    listener.onSuccess();
                }

                @Override
                public void a(com.calsavex.ads.s.b error) {
                    LogUtil.i(TAG, "onInitError：" + error.getMessage());
                    AdError platformAdError = AdError.AdsdkInitFail.extra(error.getMessage());
                    listener.onError(platformAdError);
                }

            });
            instance.L(application, new g_2(), appId);
        }

    }

    /**
     * Only com.calsavex.ads.s.d is caught here. It is reported as ErrorMisc, so buildAdError turns
     * it into AdLoadFail, never NoFill. The placement and loader go into the request listener
     * because the banner object later handed to notifyLoadSuccess is built from them.
     */
    @Override

    public void doLoadBannerAd(final String adUnit, final RequestAd requestAd, BannerSize bannerSize) {
        LogUtil.i(TAG, "doLoadBannerAd start");
        try {
            // Precondition: adUnit must resolve to a com.calsavex.ads.c for this cast to succeed.
            // The catch below handles only com.calsavex.ads.s.d.
            com.calsavex.ads.c placement = (com.calsavex.ads.c) d.E().H(adUnit);
            b loader = placement.e();
            // j receives the request listener before i is called, the same order the interstitial
            // and rewarded loads use.
            loader.j(new BannerRequestListener(this, adUnit, placement, loader));
            loader.i();
        } catch (com.calsavex.ads.s.d e) {
            e.printStackTrace();
            c errorCode = c.ErrorMisc;
            LogUtil.i(TAG, "doLoadBannerAd adRequest onFailure:"
                    + adUnit + ":" + errorCode + ":" + e.getMessage());
            notifyLoadError(adUnit, buildAdError(adUnit, errorCode, e.getMessage()));
        }
    }

    @Override
    protected void doShowBannerAd(String adUnit, ResponseAd responseAd, ViewGroup parentView) {
        Object ad = responseAd.getAd();
        // A null ad is reported as a show error, and the parent is left untouched.
        if (ad == null) {
            LogUtil.i(TAG, "Banner show fail: responseAd.getAd() is null");
            notifyShowError(adUnit, AdError.AdShowFail.extra("displayio：responseAd.getAd() is null"));
            return;
        }

        if (ad instanceof View) {
            View view = (View) ad;
            // The parent is made visible if it was hidden, then cleared so that only this banner
            // remains in it.
            if (parentView.getVisibility() != View.VISIBLE) {
                parentView.setVisibility(View.VISIBLE);
            }
            parentView.removeAllViews();
            // The banner keeps its own size and is centred in the parent.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // An Android View can have only one parent, so if the banner is still attached
            // somewhere, for example after an earlier show, that old parent is emptied first.
            // Without this, addView would throw IllegalStateException. Note that this removes
            // every child of the old parent, not just the banner.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeAllViews();
            }
            parentView.addView(view, layoutParams);
            LogUtil.w(TAG, "showBannerAd " + adUnit);
        } else {
            // Any stored object that is not a View is reported as a show error.
            notifyShowError(adUnit, AdError.AdShowFail.extra("msg : ad not instanceof View"));
            return;
        }
    }

    @Override

    public void doLoadInterstitialAd(final String adUnit, RequestAd requestAd) {
        LogUtil.i(TAG, "doLoadInterstitialAd start");
        // Unlike the banner load, no placement or loader is kept, because the object that finishes
        // loading is reported as the ad itself. A com.calsavex.ads.s.d thrown while resolving or
        // starting the load is reported as ErrorMisc, so it surfaces as AdLoadFail.
        try {
            b loader = d.E().H(adUnit).e();
            loader.j(new InterstitialRequestListener(this, adUnit));
            loader.i();
        } catch (com.calsavex.ads.s.d e) {
            e.printStackTrace();
            c errorCode = c.ErrorMisc;
            LogUtil.i(TAG, "doLoadInterstitialAd adRequest onFailure:"
                    + adUnit + ":" + errorCode + ":" + e.getMessage());
            notifyLoadError(adUnit, buildAdError(adUnit, errorCode, e.getMessage()));
        }


    }
    @Override
    public boolean isValid(String adUnit) {
        // An ad unit is valid only when a response is cached for it and that response is not
        // expired. A missing entry returns false at once.
        if (!mCacheMaps.containsKey(adUnit)) {
            return false;
        }
        ResponseAd responseAd = mCacheMaps.get(adUnit);
        boolean expired = responseAd.isExpired();
        return !expired;
    }


    @Override
    protected void doShowInterstitialAd(final String adUnit, ResponseAd responseAd) {
        // P needs the current activity, so without one the show fails before the stored ad is even
        // read.
        Activity activity = getCurActiviy();
        if (activity == null) {
            notifyShowError(adUnit, AdError.AdShowFail.extra("activity is null"));
            return;
        }

        Object ad = responseAd.getAd();
        if (ad == null) {
            LogUtil.i(TAG, "Interstitial show fail: responseAd.getAd() is null");
            notifyShowError(adUnit, AdError.AdShowFail.extra("displayio：responseAd.getAd() is null"));
            return;
        }
        // The event listener is attached with M before P shows the ad, so show, failure, click and
        // close events reach the notify methods. Callback b is left empty here, while the rewarded
        // show uses it for completion.
        if (ad instanceof a) {
            a interstitialAd = (a) ad;
            interstitialAd.M(new com.calsavex.ads.listeners.a() {
                @Override
                public void b(a adProvider) {

                }

                @Override
                public void e(a adProvider) {
                    LogUtil.i(TAG, "Interstitial onFailedToShow: " + adUnit);
                    // Unlike the banner path, this failure reports plain AdShowFail with no extra
                    // note.
                    notifyShowError(adUnit, AdError.AdShowFail);
                }

                @Override
                public void c(a adProvider) {
                    LogUtil.i(TAG, "Interstitial onShown: " + adUnit);
                    notifyAdShow(adUnit);
                }

                @Override
                public void a(a adProvider) {
                    LogUtil.i(TAG, "Interstitial onClicked: " + adUnit);
                    notifyAdClick(adUnit);

                }

                @Override
                public void d(a adProvider) {
                    LogUtil.i(TAG, "Interstitial onClosed: " + adUnit);
                    notifyAdClose(adUnit);
                }
            });
            interstitialAd.P(activity);
        }
    }

    @Override

    public void doLoadRewardedVideoAd(final String adUnit, RequestAd requestAd) {
        LogUtil.i(TAG, "doLoadRewardedVideoAd start");
        try {
            // Follows the same flow as the interstitial load, but with
            // RewardedVideoRequestListener, so the loaded object is stored as the rewarded ad.
            b loader = d.E().H(adUnit).e();
            loader.j(new RewardedVideoRequestListener(this, adUnit));
            loader.i();
        } catch (com.calsavex.ads.s.d e) {
            e.printStackTrace();
            c errorCode = c.ErrorMisc;
            LogUtil.i(TAG, "doLoadRewardedVideoAd adRequest onFailure:"
                    + adUnit + ":" + errorCode + ":" + e.getMessage());
            notifyLoadError(adUnit, buildAdError(adUnit, errorCode, e.getMessage()));
        }
    }


    @Override
    protected void doShowRewardedVideoAd(final String adUnit, ResponseAd responseAd) {
        Activity activity = getCurActiviy();
        if (activity == null) {
            notifyShowError(adUnit, AdError.AdShowFail.extra("activity is null"));
            return;
        }

        Object ad = responseAd.getAd();
        if (ad == null) {
            LogUtil.i(TAG, "Rewarded show fail: responseAd.getAd() is null");
            notifyShowError(adUnit, AdError.AdShowFail.extra("displayio：responseAd.getAd() is null"));
            return;
        }
        if (ad instanceof a) {
            a rewardedVideoAd = (a) ad;
            // Callback b is mapped to notifyRewardedVideoCompleted. The other four callbacks
            // forward the same events as the interstitial show.
            rewardedVideoAd.M(new com.calsavex.ads.listeners.a() {
                @Override
                public void b(a adProvider) {
                    LogUtil.i(TAG, "Rewarded onAdCompleted: " + adUnit);
                    notifyRewardedVideoCompleted(adUnit);
                }

                @Override
                public void e(a adProvider) {
                    LogUtil.i(TAG, "Rewarded onFailedToShow: " + adUnit);
                    notifyShowError(adUnit, AdError.AdShowFail);
                }

                @Override
                public void c(a adProvider) {
                    LogUtil.i(TAG, "Rewarded onShown: " + adUnit);
                    notifyAdShow(adUnit);
                }

                @Override
                public void a(a adProvider) {
                    LogUtil.i(TAG, "Rewarded onClicked: " + adUnit);
                    notifyAdClick(adUnit);
                }

                @Override
                public void d(a adProvider) {
                    LogUtil.i(TAG, "Rewarded onClosed: " + adUnit);
                    notifyAdClose(adUnit);
                }
            });
            rewardedVideoAd.P(activity);
        }

    }

    @Override
    public void doLoadNativeAd(String adUnit, RequestAd requestAd) {
        // Native and splash requests fail at once with AdTypeNotSupport, for both load and show,
        // without calling any com.calsavex.ads code.
        LogUtil.i(TAG, "not support native now");
        notifyLoadError(adUnit, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowNativeAd(String adUnit, ResponseAd ad, ViewGroup view, int extraPosition) {
        LogUtil.i(TAG, "not support native now");
        notifyShowError(adUnit, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadSplashAd(String adUnit, RequestAd requestAd, AdSize adSize) {
        LogUtil.i(TAG, "not support splash now");
        notifyLoadError(adUnit, AdError.AdTypeNotSupport);
    }

    @Override
    protected void doShowSplashAd(String adUnit, ResponseAd ad, ViewGroup parentView) {
        LogUtil.i(TAG, "not support splash now");
        notifyShowError(adUnit, AdError.AdTypeNotSupport);
    }

    /**
     * Left empty, so destroy has no effect for any format.
     */
    @Override
    public void destroy(ResponseAd data) {

    }

    /**
     * Only ErrorNoFill becomes AdError.NoFill. Every other code becomes AdLoadFail with the code
     * and message appended, including the ErrorMisc that the load paths use for caught exceptions.
     */
    public static AdError buildAdError(String adUnit, c errorCode, String msg) {
        LogUtil.i(TAG, "displayio onLoadFail: " + adUnit + ": " + errorCode);
        return errorCode == c.ErrorNoFill ? AdError.NoFill :
                AdError.AdLoadFail.extra("displayio: errorCode=" + errorCode + " msg=" + msg);
    }


}
