/*
 * Builds an analytics Bundle for an ad load or a paid impression and passes it, named
 * ad_load_success or ad_impression, to the event listener of the ad configuration's environment.
 * When AdManager knows the unit, the unit's placement and lowercased ad type are added.
 */
package event;

import android.os.Bundle;

import com.minovex.adsdk.common.IEventListener;

import ad.stats.AdItem;
import ad.stats.AdManager;
import ads2.AdConfigManager;

/**
 * Revenue-side events of the ads, sent to the app's event listener: a unit filled, and an
 * impression with the value it paid.
 */
public class AdEventManager {

    private static final AdEventManager instance = new AdEventManager();

    public static AdEventManager getInstance() {
        return instance;
    }

    private AdEventManager() {
    }

    public void trackLoadSuccess(String adUnitId) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        send("ad_load_success", adUnitId, bundle);
    }

    public void trackRevenue(String adUnitId, Bundle extra) {
        Bundle bundle = new Bundle();
        if (extra != null) {
            bundle.putAll(extra);
        }
        // Put after the extras, so this value replaces any ad_unit_id the extras carried.
        bundle.putString("ad_unit_id", adUnitId);
        send("ad_impression", adUnitId, bundle);
    }

    private void send(String eventName, String adUnitId, Bundle bundle) {
        IEventListener listener = AdConfigManager.getInstance().getEnvironment().getEventListener();
        // With no listener set, the event is dropped, not queued.
        if (listener == null) {
            return;
        }
        AdItem item = AdManager.getInstance().getAdItem(adUnitId);
        if (item != null) {
            bundle.putString("placement", item.getPlacement());
            bundle.putString("ad_type", item.getAdType().name().toLowerCase());
        }
        listener.sendEvent(eventName, bundle);
    }
}
