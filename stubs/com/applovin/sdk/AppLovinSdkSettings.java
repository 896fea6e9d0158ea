/* Stand-in for the AppLovin MAX SDK (a service SDK no registry serves): only the members the app calls. */
package com.applovin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppLovinSdkSettings {

    private final Map<String, String> extraParameters = new HashMap<>();
    private List<String> initializationAdUnitIds = new ArrayList<>();
    private boolean verboseLogging;
    private boolean locationCollectionEnabled = true;
    private boolean muted;

    public AppLovinSdkSettings(Context context) {
    }

    /**
     * These settings are only stored and printed by toString in this stub, whereas the AppLovin
     * SDK acts on them, for example muting ads or logging verbosely.
     */
    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setInitializationAdUnitIds(List<String> adUnitIds) {
        initializationAdUnitIds = new ArrayList<>(adUnitIds);
    }

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    public void setLocationCollectionEnabled(boolean enabled) {
        this.locationCollectionEnabled = enabled;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public String toString() {
        return "AppLovinSdkSettings{extraParameters=" + extraParameters + ", initializationAdUnitIds="
                + initializationAdUnitIds + ", verboseLogging=" + verboseLogging
                + ", locationCollectionEnabled=" + locationCollectionEnabled + ", muted=" + muted + "}";
    }
}
