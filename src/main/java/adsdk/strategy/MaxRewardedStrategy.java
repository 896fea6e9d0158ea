/*
 * Adds the rewarded-video format to MaxStrategy. loadAd requests a rewarded video, and show starts
 * the ready unit through its platform adapter. Load errors, show errors and closes each call
 * retryWithBackoff after the super handling. The completion callback also tells the strategy's
 * listener which platform delivered the reward.
 */
package adsdk.strategy;

import android.os.Bundle;

import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.util.AdError;

import ad.stats.AdItem;
import ad.stats.AdManager;
import ad.stats.SessionTracker;
import app.ads.repository.AdapterRepository;

/**
 * Rewarded placements: shows the first ready unit and passes its reward on to the listener, loads
 * the next one after a close or a failed show, and retries a failed load with backoff.
 */
public class MaxRewardedStrategy extends MaxStrategy {

    public MaxRewardedStrategy(String placement) {
        super(placement);
    }

    @Override
    protected void loadAd(Adapter adapter, AdItem adItem) {
        // Same request shape as the other formats: the unit id, the ad type, SessionTracker's
        // request id for the unit and the item's extras.
        adapter.loadRewardedVideoAd(new RequestAd(adItem.getAdUnitId(), adItem.getAdType(),
                SessionTracker.getInstance().getAdRequestId(adItem.getAdUnitId()), adItem.getExtras()), this);
    }

    @Override
    public AdItem show() {
        // Passes false, as the other full-screen formats do. A null result means no show was
        // started.
        AdItem item = getReadyAd(false);
        if (item != null) {
            AdapterRepository.getInstance().getAdapter(item.getPlatform()).showRewardedVideoAd(item.getAdUnitId(), this);
        }
        return item;
    }

    @Override
    public void onLoadError(String adUnitId, String requestId, AdError error) {
        super.onLoadError(adUnitId, requestId, error);
        // true is passed only for load failures.
        retryWithBackoff(adUnitId, true);
    }

    @Override
    public void onShowError(String id, String reqId, AdError error, Bundle extra) {
        super.onShowError(id, reqId, error, extra);
        // A failed show passes false, the same value a close passes.
        retryWithBackoff(id, false);
    }

    @Override
    public void onADClose(String id, String reqId, Bundle extra) {
        super.onADClose(id, reqId, extra);
        retryWithBackoff(id, false);
    }

    @Override
    public void onRewardedVideoCompleted(String id, String reqId, Bundle extra) {
        super.onRewardedVideoCompleted(id, reqId, extra);
        // Without a listener the reward is still passed to super, but nobody outside is told.
        if (listener != null) {
            // The listener receives only the platform name. It is found by looking up the unit id
            // in AdManager, not from the callback's arguments.
            listener.onRewardedVideoCompleted(AdManager.getInstance().getAdItem(id).getPlatform().getName());
        }
    }
}
