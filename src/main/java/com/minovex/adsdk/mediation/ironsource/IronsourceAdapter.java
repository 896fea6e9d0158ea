/*
 * Connects the IronSource library to the mediation layer for interstitial and rewarded video only;
 * banner, native and splash loads and shows report AdTypeNotSupport. Each supported load needs the
 * home Activity, registers a listener through g0.f or g0.g, then starts the load with g0.c or
 * g0.d. That listener turns every later event (load success or failure, show, show failure, click,
 * close) into the matching notify call. Shows pass just the unit id to g0.h or g0.i, so their
 * outcome comes back through the same listener. isValid adds a g0.a or g0.b check to the inherited
 * cache and expiry check.
 */
package com.minovex.adsdk.mediation.ironsource;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.minovex.adsdk.common.AdSize;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.ResponseAd;
import com.minovex.adsdk.common.util.AdError;

import f.e.d.g0;
import f.e.d.i0;
import f.e.d.o1.c;
import f.e.d.r1.g_2;
import f.e.d.r1.h_2;
import f.e.d.r1.i_2;

import java.util.Map;

public class IronsourceAdapter extends MediationAdapter {

    @Override
    public String getPlatform() {
        return Platform.IRONSOURCE.getName();
    }

    @Override
    public String getPlatformVersion() {
        return "7.1.5.1.39302-SNAPSHOT";
    }

    @Override
    public void setConsent(boolean consent) {
        // The base class state is updated first, then the same flag is handed to g0.e, so both the
        // mediation layer and the IronSource library receive each consent change.
        super.setConsent(consent);
        g0.e(consent);
    }

    @Override
    public void initSdk(Application application, String appId, Map<String, Object> extras, IInitListener listener) {
        // Initialization is requested for two ad types, interstitial and rewarded video, matching
        // the two load paths below; listener.onSuccess runs only from the completion callback, so
        // the caller waits until that fires.
        i0.o().z(application, appId, new i_2() {
            @Override
            public void onInitializationCompleted() {
                // The SDK initialization is done
                listener.onSuccess();
            }
        }, g0.a.INTERSTITIAL, g0.a.REWARDED_VIDEO);
    }

    @Override
    public void doLoadBannerAd(String adUnitId, RequestAd requestAd, BannerSize size) {
        // Banners are rejected at once with AdTypeNotSupport, as are native and splash below, so
        // requests for those formats end in an error callback without touching the library.
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }


    @Override
    public void doLoadInterstitialAd(final String adUnitId, RequestAd requestAd) {
        // An Activity is needed for the g0.c call below; without one the load fails immediately
        // with AdLoadFail and no listener is registered.
        Activity activity = getHomeActiviy();
        if (activity == null) {
            notifyLoadError(adUnitId, AdError.AdLoadFail.extra("homeActivity is null"));
            return;
        }

        // The listener is registered before g0.c starts the load, so no callback for this request
        // can arrive before it is in place. Each callback uses the unitId it is handed, not the
        // captured adUnitId, so events go to whichever unit the library names.
        g0.f(new g_2() {
            @Override
            public void a(String unitId) {
                // The object stored with the success carries no ad data; doShowInterstitialAd uses
                // only adUnitId and never reads it.
                notifyLoadSuccess(unitId, new Object());

            }

            @Override
            public void b(String unitId, c ironSourceError) {
                // Callback b reports a load failure and c a show failure; both go through
                // IronsourceErrorMapper to turn the library's error into an AdError.
                notifyLoadError(unitId, IronsourceErrorMapper.toAdError(ironSourceError));
            }

            @Override
            public void c(String unitId, c ironSourceError) {
                notifyShowError(unitId, IronsourceErrorMapper.toAdError(ironSourceError));

            }

            @Override
            public void d(String unitId) {
                notifyAdShow(unitId);
            }

            @Override
            public void e(String unitId) {
                notifyAdClose(unitId);

            }

            @Override
            public void f(String unitId) {
                notifyAdClick(unitId);
            }
        });
        g0.c(activity, adUnitId);

    }

    @Override
    public void doLoadNativeAd(String adUnitId, RequestAd requestAd) {
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadSplashAd(String adUnitId, RequestAd requestAd, AdSize adSize) {
        notifyLoadError(adUnitId, AdError.AdTypeNotSupport);
    }

    @Override
    public void doLoadRewardedVideoAd(final String adUnitId, RequestAd requestAd) {
        Activity activity = getHomeActiviy();
        if (activity == null) {
            notifyLoadError(adUnitId, AdError.AdLoadFail.extra("homeActivity is null"));
            return;
        }
        // Mirrors the interstitial flow with its own listener type: e reports load success, a the
        // load error, g the show error, and d the reward, which is reported apart from the close
        // in c.
        g0.g(new h_2() {
            @Override
            public void a(String unitId, c ironSourceError) {
                notifyLoadError(unitId, IronsourceErrorMapper.toAdError(ironSourceError));
            }

            @Override
            public void b(String unitId) {
                notifyAdShow(unitId);
            }

            @Override
            public void c(String unitId) {
                notifyAdClose(unitId);

            }

            @Override
            public void d(String unitId) {
                notifyRewardedVideoCompleted(unitId);
            }

            @Override
            public void e(String unitId) {
                notifyLoadSuccess(unitId, new Object());
            }

            @Override
            public void f(String unitId) {
                notifyAdClick(unitId);
            }

            @Override
            public void g(String unitId, c ironSourceError) {
                notifyShowError(unitId, IronsourceErrorMapper.toAdError(ironSourceError));
            }
        });
        g0.d(activity, adUnitId);
    }

    @Override
    protected void doShowBannerAd(String adUnitId, ResponseAd responseAd, ViewGroup viewGroup) {
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);

    }

    @Override
    protected void doShowInterstitialAd(String adUnitId, ResponseAd responseAd) {
        // Showing needs only the unit id; the outcome (shown, closed, failed, clicked) arrives
        // later through the listener set in doLoadInterstitialAd.
        g0.h(adUnitId);
    }

    @Override
    protected void doShowNativeAd(String adUnitId, ResponseAd responseAd, ViewGroup viewGroup, int adRes) {
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);

    }

    @Override
    protected void doShowRewardedVideoAd(String adUnitId, ResponseAd responseAd) {
        g0.i(adUnitId);
    }

    @Override
    protected void doShowSplashAd(String adUnitId, ResponseAd responseAd, ViewGroup containerView) {
        notifyShowError(adUnitId, AdError.AdTypeNotSupport);
    }


    /**
     * No library ad object is kept per response, so there is nothing to release here.
     */
    @Override
    public void destroy(ResponseAd responseAd) {
    }


    @Override
    public boolean isValid(String adUnitId) {
        // Validity needs three things: a cached ResponseAd for the unit, that entry not expired,
        // and g0.a or g0.b returning true for the unit. For example, a cached, unexpired entry
        // with both calls false gives false.
        if (!mCacheMaps.containsKey(adUnitId)) {
            return false;
        }
        ResponseAd responseAd = mCacheMaps.get(adUnitId);
        if (responseAd.isExpired()) {
            return false;
        }

        return g0.a(adUnitId) || g0.b(adUnitId);
    }

}
