package com.minovex.adsdk.common;

/**
 * Whether ads play muted; the app has no such setting, so they play with sound.
 */
public class AdMute {

    public static boolean isMuteAd() {
        return false;
    }
}
