package com.minovex.adsdk.common;

/**
 * Callbacks of one placement. Every method is empty, so a caller overrides only what it needs.
 * The String is the platform name of the ad.
 */
public abstract class IADListener {

    public void onADLoaded(String platform) {
    }

    public void onADShow(String platform) {
    }

    public void onADClose(String platform) {
    }

    public void onADClick(String platform) {
    }

    public void onError(String platform, com.minovex.adsdk.common.util.AdError error) {
    }

    public void onRewardedVideoCompleted(String platform) {
    }
}
