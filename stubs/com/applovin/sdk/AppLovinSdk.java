/* Stand-in for the AppLovin MAX SDK (a service SDK no registry serves): only the members the app calls. */
package com.applovin.sdk;

import android.content.Context;

import com.applovin.impl.StandInAd;

import java.util.Locale;

/**
 * One SDK instance per process. Init reports done on the main thread; the country is the device
 * locale's.
 */
public class AppLovinSdk {

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static AppLovinSdk instance;

    private AppLovinSdkSettings settings;
    private String mediationProvider;
    private String userIdentifier;
    private final AppLovinSdkConfiguration configuration =
            new AppLovinSdkConfiguration(Locale.getDefault().getCountry());

    public static synchronized AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = getInstance(context);
        sdk.settings = settings;
        return sdk;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
            instance.settings = new AppLovinSdkSettings(context);
        }
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        StandInAd.post(() -> listener.onSdkInitialized(configuration));
    }
}
