package adsdk.strategy;

import android.view.ViewGroup;

import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.learn.to.draw.R;

import ad.stats.AdItem;
import ad.stats.SessionTracker;
import app.ads.repository.AdapterRepository;

/**
 * Native placements: the loaded ad of the first valid unit is rendered into the container, then
 * the next one is loaded; a failed load is retried with backoff.
 */
public class MaxNativeStrategy extends MaxStrategy {

    public MaxNativeStrategy(String placement) {
        super(placement);
    }

    @Override
    protected void loadAd(Adapter adapter, AdItem adItem) {
        adapter.loadNativeAd(new RequestAd(adItem.getAdUnitId(), adItem.getAdType(),
                SessionTracker.getInstance().getAdRequestId(adItem.getAdUnitId()), adItem.getExtras()), this);
    }

    @Override
    public AdItem createBanner(ViewGroup viewGroup) {
        AdItem item = getReadyAd(true);
        if (item != null) {
            AdapterRepository.getInstance().getAdapter(item.getPlatform())
                    .showNativeAd(item.getAdUnitId(), viewGroup, R.layout.ad_max_native, this);
            retryWithBackoff(item.getAdUnitId(), false);
        }
        return item;
    }

    @Override
    public void onLoadError(String adUnitId, String requestId, AdError error) {
        super.onLoadError(adUnitId, requestId, error);
        retryWithBackoff(adUnitId, true);
    }
}
