/*
 * Adapter for the "inhouse" platform. It supplies an InhouseConfig and fills request extras with
 * the APS app key, every known ad unit id and the ids of all splash ad units. At start-up it
 * initializes both the AppLovin MAX and Pangle adapters from AdapterRepository.
 */
package ads.mediation2;

import android.text.TextUtils;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Platform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.stats.AdItem;
import ad.stats.AdManager;
import ad.stats.AdUnitGroup;
import app.ads.repository.AdapterRepository;
import adconfig.AdConfig;
import platformconfig.InhouseConfig;
import adrequest.AdRequest;

class InhouseAdapter implements PlatformAdapter {
    @Override
    public AdConfig createConfig() {
        return new InhouseConfig();
    }

    @Override
    public Map<String, Object> addParams(AdRequest.PlatformConfig platform) {
        // Writes into the request's own extra map and returns that same map, so the caller's
        // PlatformConfig is changed in place.
        Map<String, Object> extra = platform.getExtra();
        String apsAppKey = AdManager.getInstance().getAppKey(Platform.APS);
        // The key is left out entirely when the APS app key is null or empty.
        if (!TextUtils.isEmpty(apsAppKey)) {
            extra.put("apsAppKey", apsAppKey);
        }
        extra.put("allAdUnitIds", AdManager.getInstance().getAllAdUnitIds());

        // Flattens every splash group into one list of ad unit ids. With groups holding [a, b] and
        // [c], the list is [a, b, c]. With no splash groups the list is empty but is still added.
        List<AdUnitGroup> splashAdUnits = AdManager.getInstance().getAdUnitGroups(AdType.SPLASH);
        List<String> disableB2bAdUnitIds = new ArrayList<>();
        for (AdUnitGroup adUnitGroup : splashAdUnits) {
            for (final AdItem adUnit : adUnitGroup.getAdItems()) {
                disableB2bAdUnitIds.add(adUnit.getAdUnitId());
            }
        }
        extra.put("disable_b2b_ad_unit_ids", disableB2bAdUnitIds);
        return extra;
    }

    @Override
    public void initSdk() {
        // Order matters only as call order: MAX is initialized first, then Pangle, each through
        // the shared repository.
        AdapterRepository.getInstance().initAdapter(AdapterRepository.getInstance().getAdapter(Platform.APPLOVINMAX));
        AdapterRepository.getInstance().initAdapter(AdapterRepository.getInstance().getAdapter(Platform.PANGLE));
    }
}
