/*
 * Runs the first load stage for a banner, keeping the adapter, ad unit id, placement and loader
 * passed in by doLoadBannerAd. Callback b hands the received object to loadProvider, which
 * registers a BannerProviderListener through h and then calls g. Every failure goes through
 * buildAdError, whether it arrives through callback a or as a thrown com.calsavex.ads.s.d.
 */
package com.minovex.adsdk.mediation.displayio;

import com.calsavex.ads.a;
import com.calsavex.ads.b;
import com.calsavex.ads.listeners.c;
import com.calsavex.ads.s.d;
import com.minovex.adsdk.common.util.LogUtil;

class BannerRequestListener implements c {

    final DisplayIoAdapter adapter;
    final String adId;
    /**
     * The placement and loader are kept so that BannerProviderListener can build the banner object
     * it reports on success.
     */
    final com.calsavex.ads.c placement;
    final b loader;

    BannerRequestListener(DisplayIoAdapter adapter, String adId, com.calsavex.ads.c placement, b loader) {
        this.adapter = adapter;
        this.adId = adId;
        this.placement = placement;
        this.loader = loader;
    }

    @Override
    public void b(a adProvider) {
        LogUtil.w(DisplayIoAdapter.TAG, "doLoadBannerAd adRequest onAdReceived: " + adId);

        loadProvider(adProvider);
    }

    @Override
    public void a(com.calsavex.ads.s.b error) {
        LogUtil.i(DisplayIoAdapter.TAG, "doLoadBannerAd adRequest onFailure:"
                + adId + ":" + error.a() + ":" + error.getMessage());
        // The error's own code decides the result. For example, a code of ErrorNoFill is reported
        // as plain NoFill, while any other code becomes AdLoadFail carrying the code and the
        // message.
        adapter.notifyLoadError(adId, DisplayIoAdapter.buildAdError(adId, error.a(), error.getMessage()));
    }



    /**
     * A com.calsavex.ads.s.d thrown here is reported as ErrorMisc, which buildAdError maps to
     * AdLoadFail rather than NoFill.
     */
    private void loadProvider(a adProvider) {
        try {
            adProvider.h(new BannerProviderListener(this));
            adProvider.g();
        } catch (d e) {
            e.printStackTrace();
            com.calsavex.ads.s.c errorCode = com.calsavex.ads.s.c.ErrorMisc;
            LogUtil.i(DisplayIoAdapter.TAG, "doLoadBannerAd adProvider onFailure:"
                    + adId + ":" + errorCode + ":" + e.getMessage());
            adapter.notifyLoadError(adId, DisplayIoAdapter.buildAdError(adId, errorCode, e.getMessage()));
        }
    }
}
