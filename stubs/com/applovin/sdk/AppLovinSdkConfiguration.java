/* Stand-in for the AppLovin MAX SDK (a service SDK no registry serves): only the members the app calls. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {

    private final String countryCode;

    AppLovinSdkConfiguration(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String toString() {
        return "AppLovinSdkConfiguration{countryCode=" + countryCode + "}";
    }
}
