/*
 * First load stage for an interstitial, created by doLoadInterstitialAd with only the adapter and
 * the ad unit id. Callback b passes the received object to loadProvider, which registers an
 * InterstitialProviderListener through h and then calls g. Callback a and a thrown
 * com.calsavex.ads.s.d both end in notifyLoadError under the same ad unit id.
 */
package com.minovex.adsdk.mediation.displayio;

import com.calsavex.ads.a;
import com.calsavex.ads.listeners.c;
import com.calsavex.ads.s.b;
import com.calsavex.ads.s.d;
import com.minovex.adsdk.common.util.LogUtil;

class InterstitialRequestListener implements c {
    final DisplayIoAdapter adapter;
    final String adId;

    InterstitialRequestListener(DisplayIoAdapter adapter, String adId) {
        this.adapter = adapter;
        this.adId = adId;
    }

    @Override
    public void b(a adProvider) {
        LogUtil.w(DisplayIoAdapter.TAG, "doLoadInterstitialAd adRequest onAdReceived: " + adId);

        loadProvider(adProvider);
    }

    @Override
    public void a(b error) {
        LogUtil.i(DisplayIoAdapter.TAG, "doLoadInterstitialAd adRequest onFailure:"
                + adId + ":" + error.a() + ":" + error.getMessage());
        // The error's own code decides the result, so ErrorNoFill here yields NoFill rather than
        // AdLoadFail.
        adapter.notifyLoadError(adId, DisplayIoAdapter.buildAdError(adId, error.a(), error.getMessage()));
    }

    /**
     * A com.calsavex.ads.s.d thrown here is reported as ErrorMisc, which buildAdError maps to
     * AdLoadFail, not NoFill.
     */
    private void loadProvider(a adProvider) {
        try {
            adProvider.h(new InterstitialProviderListener(this));
            adProvider.g();
        } catch (d e) {
            e.printStackTrace();
            com.calsavex.ads.s.c errorCode = com.calsavex.ads.s.c.ErrorMisc;
            LogUtil.i(DisplayIoAdapter.TAG, "doLoadInterstitialAd adProvider onFailure:"
                    + adId + ":" + errorCode + ":" + e.getMessage());
            adapter.notifyLoadError(adId, DisplayIoAdapter.buildAdError(adId, errorCode, e.getMessage()));
        }
    }
}
