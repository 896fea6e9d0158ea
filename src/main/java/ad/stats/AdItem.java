package ad.stats;

import android.os.Bundle;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Platform;

import java.util.Map;

/**
 * One ad unit of a placement: its network, format, floor price and config extras, and what its
 * last fill reported.
 */
public class AdItem {

    private final String adUnitId;
    private final String placement;
    private final Platform platform;
    private final AdType adType;
    private final double floorPrice;
    private final Map<String, Object> extras;
    private Bundle loadExtra;
    private double currentHighPrice;

    AdItem(String adUnitId, String placement, Platform platform, AdType adType, double floorPrice,
           Map<String, Object> extras) {
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.platform = platform;
        this.adType = adType;
        this.floorPrice = floorPrice;
        this.extras = extras;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getPlacement() {
        return placement;
    }

    public String getPlacementId() {
        return placement;
    }

    public Platform getPlatform() {
        return platform;
    }

    /**
     * The network that serves the unit: the unit's own platform.
     */
    public Platform getPrimaryNetwork() {
        return platform;
    }

    public AdType getAdType() {
        return adType;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * The value the last fill reported, 0 before any fill.
     */
    public double getPrice() {
        return loadExtra == null ? 0 : loadExtra.getDouble("ad_value", 0);
    }

    public double getFloorPrice() {
        return floorPrice;
    }

    /**
     * The highest value a fill of this unit has reported, at least the floor price.
     */
    public double getCurrentHighPrice() {
        return Math.max(floorPrice, currentHighPrice);
    }

    public void setLoadExtra(Bundle loadExtra) {
        this.loadExtra = loadExtra;
        currentHighPrice = Math.max(currentHighPrice, getPrice());
    }

    public Object getData() {
        return loadExtra;
    }

    @Override
    public String toString() {
        return adUnitId + "(" + platform.getName() + ")";
    }
}
