/*
 * Converts values for AppLovin: mediation banner sizes become AppLovinAdSize values, and AppLovin
 * integer error codes become AdError values.
 */
package com.minovex.adsdk.mediation.applovin;

import com.applovin.sdk.AppLovinAdSize;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.util.AdError;

public class Utils {

    public static AppLovinAdSize getAdSize(BannerSize size) {
        // BANNER is the default, so small, null or unmatched sizes all give BANNER, while medium
        // gives LEADER and large gives MREC.
        AppLovinAdSize appLovinAdSize = AppLovinAdSize.BANNER;
        if (size == BannerSize.HEIGHT_SMALL) {
            appLovinAdSize = AppLovinAdSize.BANNER;
        } else if (size == BannerSize.HEIGHT_MEDIUM) {
            appLovinAdSize =  AppLovinAdSize.LEADER;
        } else if (size == BannerSize.HEIGHT_LARGE) {
            appLovinAdSize = AppLovinAdSize.MREC;
        }
        return appLovinAdSize;
    }

    public static AdError converAdError(int i) {
        if (i == 204) {
            return AdError.NoFill;
        }
        if (i == -22) {
            return AdError.AdNotAvailable;
        }
        // Any other code keeps its number, for example 500 gives AdLoadFail with
        // "applovin:errorCode=500".
        return AdError.AdLoadFail.extra("applovin:errorCode=" + i);
    }
}
