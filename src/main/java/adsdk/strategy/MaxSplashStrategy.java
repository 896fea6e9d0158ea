/*
 * Adds the app-open format to MaxStrategy. loadAd requests an app-open ad, and show starts the
 * ready unit through its platform adapter. After a load error, a show error or a close, the super
 * handling runs first and retryWithBackoff follows.
 */
package adsdk.strategy;

import android.os.Bundle;

import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.util.AdError;

import ad.stats.AdItem;
import ad.stats.SessionTracker;
import app.ads.repository.AdapterRepository;

/**
 * Splash (app-open) placements: shows the first ready unit, loads the next one after a close or a
 * failed show, and retries a failed load with backoff.
 */
public class MaxSplashStrategy extends MaxStrategy {

    public MaxSplashStrategy(String placement) {
        super(placement);
    }

    @Override
    protected void loadAd(Adapter adapter, AdItem adItem) {
        // Uses the adapter's app-open call; the fields of the request are the same as in the other
        // formats.
        adapter.loadAppOpenAd(new RequestAd(adItem.getAdUnitId(), adItem.getAdType(),
                SessionTracker.getInstance().getAdRequestId(adItem.getAdUnitId()), adItem.getExtras()), this);
    }

    @Override
    public AdItem show() {
        // Passes false. A null result means nothing was shown, and the caller gets null back.
        AdItem item = getReadyAd(false);
        if (item != null) {
            AdapterRepository.getInstance().getAdapter(item.getPlatform()).showAppOpenAd(item.getAdUnitId(), this);
        }
        return item;
    }

    @Override
    public void onLoadError(String adUnitId, String requestId, AdError error) {
        super.onLoadError(adUnitId, requestId, error);
        // true: the unit failed to load.
        retryWithBackoff(adUnitId, true);
    }

    @Override
    public void onShowError(String id, String reqId, AdError error, Bundle extra) {
        super.onShowError(id, reqId, error, extra);
        // false: the unit loaded but could not be shown.
        retryWithBackoff(id, false);
    }

    @Override
    public void onADClose(String id, String reqId, Bundle extra) {
        super.onADClose(id, reqId, extra);
        // false, as for a show error; the close is followed by the next load.
        retryWithBackoff(id, false);
    }
}
