package com.minovex.adsdk.common;

/**
 * The ad networks the mediation layer knows, with the name used in the ad config.
 */
public enum Platform {
    APPLOVINMAX("applovinmax"),
    PANGLE("pangle"),
    APS("aps"),
    UNKNOWN("unknown");

    public final String name;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * UNKNOWN for a name no platform has.
     */
    public static Platform of(String name) {
        for (Platform platform : values()) {
            if (platform.name.equalsIgnoreCase(name)) {
                return platform;
            }
        }
        return UNKNOWN;
    }
}
