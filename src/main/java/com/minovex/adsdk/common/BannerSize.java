/*
 * Two banner heights that loadBannerAd can be asked for.
 */
package com.minovex.adsdk.common;

public enum BannerSize {
    HEIGHT_SMALL, HEIGHT_LARGE
}
