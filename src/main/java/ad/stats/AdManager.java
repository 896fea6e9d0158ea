package ad.stats;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Platform;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import adrequest.AdRequest;
import ads2.AdConfigManager;
import app.ads.repository.AdapterRepository;

/**
 * The parsed ad config: its id, the mediation platform, the networks' app ids and the placements
 * with their ad units. setAppId takes the config text, and registers the networks the units use.
 */
public class AdManager {

    private static final AdManager instance = new AdManager();

    private String configId;
    private String mediation;
    private String abTestTag;
    private int sdkVersion;
    private final Map<String, JSONObject> platformConfigs = new HashMap<>();
    private final Map<String, AdUnitGroup> groups = new LinkedHashMap<>();
    private final Map<String, AdItem> items = new LinkedHashMap<>();

    public static AdManager getInstance() {
        return instance;
    }

    private AdManager() {
    }

    public synchronized void setAppId(String config) throws JSONException {
        JSONObject json = new JSONObject(config);
        configId = json.getString("config_id");
        mediation = json.getString("mediation");
        abTestTag = json.optString("ab_test_tag");
        sdkVersion = json.optInt("sdk_version");

        platformConfigs.clear();
        JSONObject platforms = json.getJSONObject("platforms");
        Iterator<String> names = platforms.keys();
        while (names.hasNext()) {
            String name = names.next();
            platformConfigs.put(name, platforms.getJSONObject(name));
        }

        groups.clear();
        items.clear();
        JSONArray placements = json.getJSONArray("placements");
        for (int i = 0; i < placements.length(); i++) {
            JSONObject placementJson = placements.getJSONObject(i);
            String placement = placementJson.getString("placement");
            AdType adType = AdType.valueOf(placementJson.getString("ad_type").toUpperCase());
            List<AdItem> units = new ArrayList<>();
            JSONArray unitsJson = placementJson.getJSONArray("ad_units");
            for (int j = 0; j < unitsJson.length(); j++) {
                JSONObject unitJson = unitsJson.getJSONObject(j);
                AdItem item = new AdItem(unitJson.getString("ad_unit_id"), placement,
                        Platform.of(unitJson.getString("platform")), adType,
                        unitJson.optDouble("floor_price", 0), toMap(unitJson));
                units.add(item);
                items.put(item.getAdUnitId(), item);
                AdapterRepository.getInstance().addPlatform(item.getPlatform());
            }
            groups.put(placement, new AdUnitGroup(placement, adType,
                    placementJson.optBoolean("enabled", true), units));
        }
        AdapterRepository.getInstance().loadAdapters();
    }

    private static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONArray) {
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < ((JSONArray) value).length(); i++) {
                    list.add(((JSONArray) value).get(i));
                }
                value = list;
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * The mediation platform of the config: "max" or "inhouse".
     */
    public String getMediation() {
        return mediation;
    }

    /**
     * The network's app key in the config; null when the config has none.
     */
    public String getAppKey(Platform platform) {
        JSONObject config = platformConfigs.get(platform.getName());
        return config == null ? null : config.optString("app_key", null);
    }

    /**
     * The network's app id and a fresh map of its extra init parameters.
     */
    public AdRequest.PlatformConfig getPlatformConfig(String platformName) throws JSONException {
        JSONObject config = platformConfigs.get(platformName);
        if (config == null) {
            return new AdRequest.PlatformConfig(null, new HashMap<>());
        }
        JSONObject extra = config.optJSONObject("extra");
        return new AdRequest.PlatformConfig(config.optString("app_id", null),
                extra == null ? new HashMap<>() : toMap(extra));
    }

    public AdUnitGroup getAdUnitGroup(String placement) {
        return groups.get(placement);
    }

    public AdUnitGroup getUnitGroup(String placement) {
        return getAdUnitGroup(placement);
    }

    public AdUnitGroup getPlacementConfig(String placement) {
        return getAdUnitGroup(placement);
    }

    public List<AdUnitGroup> getAdUnitGroups(AdType adType) {
        List<AdUnitGroup> result = new ArrayList<>();
        for (AdUnitGroup group : groups.values()) {
            if (group.getAdType() == adType) {
                result.add(group);
            }
        }
        return result;
    }

    public List<String> getAllAdUnitIds() {
        return new ArrayList<>(items.keySet());
    }

    public AdItem getAdItem(String adUnitId) {
        return items.get(adUnitId);
    }

    public String getConfigId() {
        return configId;
    }

    public String getAbTestTag() {
        return abTestTag;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Whole days since the app was installed.
     */
    public double getLivingDay() {
        try {
            Application app = AdConfigManager.getInstance().getApplication();
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - info.firstInstallTime);
        } catch (Exception e) {
            return 0;
        }
    }
}
