/*
 * Relays show-time events of a loaded banner to the adapter's notify methods. It reaches the
 * adapter and the ad unit id through the BannerProviderListener that attached it after the load
 * succeeded.
 */
package com.minovex.adsdk.mediation.displayio;

import com.calsavex.ads.listeners.a;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;

class BannerAdListener implements a {
    final BannerProviderListener providerListener;

    BannerAdListener(BannerProviderListener providerListener) {
        this.providerListener = providerListener;
    }

    @Override
    public void b(com.calsavex.ads.q.a adProvider) {

    }

    /**
     * A failed show is reported as AdShowFail with a displayio note, under the ad unit id held by
     * the request listener.
     */
    @Override
    public void e(com.calsavex.ads.q.a adProvider) {
        LogUtil.w(DisplayIoAdapter.TAG, "doShowBannerAd onFailedToShow : " + providerListener.requestListener.adId);

        BannerRequestListener listener = providerListener.requestListener;
        listener.adapter.notifyShowError(listener.adId, AdError.AdShowFail.extra("displayio：onFailedToShow"));

    }

    @Override
    public void c(com.calsavex.ads.q.a adProvider) {
        LogUtil.w(DisplayIoAdapter.TAG, "doShowBannerAd showBannerAd : " + providerListener.requestListener.adId);

        // This is the banner's show notification, because doShowBannerAd itself only places the
        // view.
        providerListener.requestListener.adapter.notifyAdShow(providerListener.requestListener.adId);
    }

    @Override
    public void a(com.calsavex.ads.q.a adProvider) {
        LogUtil.w(DisplayIoAdapter.TAG, "doShowBannerAd clickBannerAd : " + providerListener.requestListener.adId);
        providerListener.requestListener.adapter.notifyAdClick(providerListener.requestListener.adId);
    }

    /**
     * Like b above, d is left empty for banners, so no close is reported to the adapter.
     */
    @Override
    public void d(com.calsavex.ads.q.a adProvider) {

    }
}
