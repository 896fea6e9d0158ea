/*
 * Keeps one shared manager that picks a PlatformAdapter from a platform name and sends parameter
 * filling, config creation and SDK start-up through it. setPlatform must run first. Until an
 * adapter is chosen, fillParams returns the request's extra map unchanged, getConfig returns null,
 * init does nothing and the name reads as unknown.
 */
package ads.mediation2;

import com.minovex.adsdk.common.Platform;

import java.util.Map;

import adconfig.AdConfig;
import adrequest.AdRequest;

public class AdPlatformManager {
    private PlatformAdapter adapter;
    private String platformName;

    public static AdPlatformManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Map<String, Object> fillParams(AdRequest.PlatformConfig platform) {
        if (adapter == null) {
            return platform.getExtra();
        }
        return adapter.addParams(platform);
    }

    public AdConfig getConfig() {
        if (adapter == null) {
            return null;
        }
        return adapter.createConfig();
    }

    public String getPlatformName() {
        if (adapter == null) {
            return Platform.UNKNOWN.getName();
        }
        return platformName;
    }


    /**
     * A name other than "max" or "inhouse" keeps the earlier adapter but still stores the new
     * name. A null name throws NullPointerException at the switch.
     */
    public void setPlatform(String platform) {
        this.platformName = platform;
        switch (platform) {
            case "max":
                adapter = new MaxAdapter2();
                break;

            case "inhouse":
                adapter = new InhouseAdapter();
                break;
        }
    }

    public void init() {
        if (adapter == null) {
            return;
        }
        adapter.initSdk();
    }

    private AdPlatformManager() {

    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and only once.
     */
    private static class SingletonHolder {
        private static final AdPlatformManager INSTANCE = new AdPlatformManager();
    }

}
