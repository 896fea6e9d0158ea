package ad.stats;

import com.minovex.adsdk.common.AdType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ad units of one placement, in the order they are tried.
 */
public class AdUnitGroup {

    private final String placement;
    private final AdType adType;
    private final boolean enabled;
    private final List<AdItem> adItems;

    AdUnitGroup(String placement, AdType adType, boolean enabled, List<AdItem> adItems) {
        this.placement = placement;
        this.adType = adType;
        this.enabled = enabled;
        this.adItems = new ArrayList<>(adItems);
    }

    public String getPlacementId() {
        return placement;
    }

    public AdType getAdType() {
        return adType;
    }

    /**
     * Whether the placement's statistics events are sent.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public synchronized List<AdItem> getAdItems() {
        return new ArrayList<>(adItems);
    }

    /**
     * Highest fill value first; equal values keep their order.
     */
    public synchronized void sortByPrice() {
        Collections.sort(adItems, (a, b) -> Double.compare(b.getPrice(), a.getPrice()));
    }
}
