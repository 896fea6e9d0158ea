/*
 * Adds the banner format to the shared MaxStrategy flow. loadAd issues the network request,
 * createBanner takes a ready unit and attaches its view to the container, and destroy pauses the
 * banners. Each request carries the request id that SessionTracker holds for that unit.
 */
package adsdk.strategy;

import android.view.ViewGroup;

import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.RequestAd;

import ad.stats.AdItem;
import ad.stats.SessionTracker;
import app.ads.repository.AdapterRepository;

/**
 * Banner placements: the banner view of the first valid unit is put into the container; it
 * refreshes itself until the placement is destroyed.
 */
public class MaxBannerStrategy extends MaxStrategy {

    public MaxBannerStrategy(String placement) {
        super(placement);
    }

    @Override
    protected void loadAd(Adapter adapter, AdItem adItem) {
        // Banners are always requested at the small height, and the strategy itself is passed as
        // the listener for the load result.
        adapter.loadBannerAd(new RequestAd(adItem.getAdUnitId(), adItem.getAdType(),
                SessionTracker.getInstance().getAdRequestId(adItem.getAdUnitId()), adItem.getExtras()),
                BannerSize.HEIGHT_SMALL, this);
    }

    @Override
    public AdItem createBanner(ViewGroup viewGroup) {
        // Passes true here, while the full-screen strategies pass false. A null result means no
        // unit is ready, so nothing is attached and null goes back to the caller.
        AdItem item = getReadyAd(true);
        if (item != null) {
            AdapterRepository.getInstance().getAdapter(item.getPlatform()).showBannerAd(item.getAdUnitId(), viewGroup, this);
        }
        return item;
    }

    @Override
    public void destroy() {
        // Covers every unit in the group, not only the one shown. Each banner is paused through
        // the adapter of its own platform; none is removed from its container.
        for (AdItem item : unitGroup.getAdItems()) {
            AdapterRepository.getInstance().getAdapter(item.getPlatform()).pauseBanner(item.getAdUnitId());
        }
    }
}
