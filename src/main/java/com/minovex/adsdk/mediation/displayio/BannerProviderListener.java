/*
 * Handles the second load stage for a banner. On success it attaches a BannerAdListener for show
 * events and reports a banner object built from the placement and the loader. On failure it
 * reports the error through buildAdError.
 */
package com.minovex.adsdk.mediation.displayio;

import com.calsavex.ads.listeners.b;
import com.calsavex.ads.q.a;
import com.minovex.adsdk.common.util.LogUtil;

class BannerProviderListener implements b {


    final BannerRequestListener requestListener;

    BannerProviderListener(BannerRequestListener requestListener) {
        this.requestListener = requestListener;
    }



    @Override
    public void a(a adProvider) {
        LogUtil.w(DisplayIoAdapter.TAG, "doLoadBannerAd adProvider onLoaded: " + requestListener.adId);
        adProvider.M(new BannerAdListener(this));

        DisplayIoAdapter adapter = requestListener.adapter;
        // The object reported as loaded is not adProvider itself but what placement.f returns for
        // the application context and loader.h(). doShowBannerAd later expects that object to be a
        // View.
        adapter.notifyLoadSuccess(requestListener.adId,
                requestListener.placement.f(adapter.getApplicationCtx(), requestListener.loader.h()));
    }

    @Override
    public void b(com.calsavex.ads.s.b error) {
        LogUtil.w(DisplayIoAdapter.TAG, "doLoadBannerAd adProvider onFailedToLoad: " + requestListener.adId);

        requestListener.adapter.notifyLoadError(requestListener.adId,
                DisplayIoAdapter.buildAdError(requestListener.adId, error.a(), error.getMessage()));
    }
}
