/*
 * Second load stage for a rewarded video. On success it reports the received adProvider as the
 * loaded ad, for doShowRewardedVideoAd to cast back. On failure it reports the mapped error under
 * the same ad unit id.
 */
package com.minovex.adsdk.mediation.displayio;

import com.calsavex.ads.listeners.b;
import com.calsavex.ads.q.a;
import com.minovex.adsdk.common.util.LogUtil;

class RewardedVideoProviderListener implements b {
    final RewardedVideoRequestListener requestListener;

    RewardedVideoProviderListener(RewardedVideoRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public void a(a adProvider) {
        LogUtil.w(DisplayIoAdapter.TAG, "doLoadRewardedVideoAd adProvider onLoaded: " + requestListener.adId);

        // Show and completion events are wired later, in doShowRewardedVideoAd, not here.
        requestListener.adapter.notifyLoadSuccess(requestListener.adId, adProvider);
    }

    @Override
    public void b(com.calsavex.ads.s.b error) {
        LogUtil.w(DisplayIoAdapter.TAG, "doLoadRewardedVideoAd adProvider onFailedToLoad: " + requestListener.adId);

        requestListener.adapter.notifyLoadError(requestListener.adId,
                DisplayIoAdapter.buildAdError(requestListener.adId, error.a(), error.getMessage()));
    }
}
