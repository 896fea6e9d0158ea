package com.minovex.adsdk.common;

/**
 * The ad formats a placement can have.
 */
public enum AdType {
    BANNER, INTERSTITIAL, NATIVE, REWARDED, SPLASH
}
