/*
 * Second load stage for an interstitial. On success it reports the received adProvider itself as
 * the loaded ad, which doShowInterstitialAd later casts back. On failure it reports the error's
 * code and message through buildAdError.
 */
package com.minovex.adsdk.mediation.displayio;

import com.calsavex.ads.listeners.b;
import com.calsavex.ads.q.a;
import com.minovex.adsdk.common.util.LogUtil;

class InterstitialProviderListener implements b {
    final InterstitialRequestListener requestListener;

    InterstitialProviderListener(InterstitialRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public void a(a adProvider) {
        LogUtil.w(DisplayIoAdapter.TAG, "doLoadInterstitialAd adProvider onLoaded: " + requestListener.adId);

        // No show listener is attached here, because doShowInterstitialAd attaches one at show
        // time.
        requestListener.adapter.notifyLoadSuccess(requestListener.adId, adProvider);
    }

    @Override
    public void b(com.calsavex.ads.s.b error) {
        LogUtil.w(DisplayIoAdapter.TAG, "doLoadInterstitialAd adProvider onFailedToLoad: " + requestListener.adId);

        requestListener.adapter.notifyLoadError(requestListener.adId,
                DisplayIoAdapter.buildAdError(requestListener.adId, error.a(), error.getMessage()));
    }
}
