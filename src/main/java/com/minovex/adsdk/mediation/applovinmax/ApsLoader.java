/*
 * Fetches header bids from the DTB ad SDK for banner, interstitial and rewarded slots, and hands
 * the result to the caller's callback. getApsId picks the slot id out of the request extras by ad
 * type. Each load method first checks that the SDK is initialized and that the id is non-empty. If
 * either check fails it reports onApsSkipped, so the caller can go on without a bid. Otherwise it
 * sends one DTBAdRequest with a single size and relays the SDK's success or failure. No state is
 * kept between calls.
 */
package com.minovex.adsdk.mediation.applovinmax;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdkUtils;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.util.LogUtil;

import java.util.Map;

class ApsLoader {

    /**
     * Returns null for any AdType other than the three handled, for an absent key, and for a key
     * mapped to null. extras must be non-null because containsKey is called on it. A stored value
     * that is not a String throws ClassCastException at the cast.
     */
    public static String getApsId(AdType adType, Map<String, Object> extras) {
        String apsAdId = null;
        if (adType == AdType.INTERSTITIAL) {
            apsAdId = extras.containsKey("apsInterId") ? (String) extras.get("apsInterId") : null;
        } else if (adType == AdType.REWARDED) {
            apsAdId = extras.containsKey("apsRewardId") ? (String) extras.get("apsRewardId") : null;
        } else if (adType == AdType.BANNER) {
            apsAdId = extras.containsKey("apsBannerId") ? (String) extras.get("apsBannerId") : null;
        }
        return apsAdId;
    }

    /**
     * True when the SDK reports it is not initialized or the id is null or "". Every load method
     * treats both cases the same way, as a skip.
     */
    private static boolean isApsNotReady(String apsAdId) {
        return !AdRegistration.isInitialized()
                || TextUtils.isEmpty(apsAdId);
    }

    /**
     * Adds a third outcome to the SDK's success and failure pair, so the caller learns that no
     * request was sent at all.
     */
    interface ApsLoadCallback extends DTBAdCallback {
        void onApsSkipped();
    }

    /**
     * On the skip path onApsSkipped is called synchronously, before this method returns. Otherwise
     * the result arrives later through the SDK callback below. A null listener is accepted, and
     * then the outcome is only logged.
     */
    public static void loadBannerBid(final String apsId, BannerSize bannerSize, final ApsLoadCallback loadListener) {
        LogUtil.i("ADSDK_ApplovinMax_Aps", "Banner load start");
        if (isApsNotReady(apsId)) {
            if (LogUtil.isShowLog()) {
                // The empty-id test comes first, so when the id is empty and the SDK is also
                // uninitialized, the log names the id.
                LogUtil.i("ADSDK_ApplovinMax_Aps", "Banner not load, " + (TextUtils.isEmpty(apsId) ? "aps adUnitId is empty" : "aps init fail"));
            }
            if (loadListener != null) {
                loadListener.onApsSkipped();
            }
            return;
        }
        if (LogUtil.isShowLog()) {
            LogUtil.i("ADSDK_ApplovinMax_Aps", "Banner DTBAdRequest start：" + apsId);
        }

        DTBAdSize size;
        // HEIGHT_LARGE asks for a fixed 300x250 size. Every other value, including null, uses the
        // width and height that MaxAdFormat.BANNER reports.
        if (bannerSize == BannerSize.HEIGHT_LARGE) {
            size = new DTBAdSize(300, 250, apsId);
        } else {
            AppLovinSdkUtils.Size matchSize = MaxAdFormat.BANNER.getSize();
            size = new DTBAdSize(matchSize.getWidth(), matchSize.getHeight(), apsId);
        }

        DTBAdRequest adLoader = new DTBAdRequest();
        adLoader.setSizes(size);
        // An anonymous callback is passed rather than loadListener itself, so that logging and the
        // null check happen before results are relayed.
        adLoader.loadAd(new DTBAdCallback() {
            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_ApplovinMax_Aps", "Banner DTBAdCallback onSuccess");
                }
                if (loadListener != null) {
                    loadListener.onSuccess(dtbAdResponse);
                }
            }

            @Override
            public void onFailure(@NonNull AdError adError) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_ApplovinMax_Aps", "Banner DTBAdCallback onFailure：" + adError.getCode() + " " + adError.getMessage());
                }
                if (loadListener != null) {
                    loadListener.onFailure(adError);
                }
            }
        });
    }

    /**
     * Same skip-then-request flow as the banner method, but it asks for a 320x480 DTBVideo size
     * rather than a display size.
     */
    public static void loadInterstitialBid(final String apsId, final ApsLoadCallback loadListener) {
        LogUtil.i("ADSDK_ApplovinMax_Aps", "Inter load start");
        if (isApsNotReady(apsId)) {
            if (LogUtil.isShowLog()) {
                LogUtil.i("ADSDK_ApplovinMax_Aps", "Inter not load, " + (TextUtils.isEmpty(apsId) ? "aps adUnitId is empty" : "aps init fail"));
            }
            if (loadListener != null) {
                loadListener.onApsSkipped();
            }
            return;
        }
        if (LogUtil.isShowLog()) {
            LogUtil.i("ADSDK_ApplovinMax_Aps", "Inter DTBAdRequest start：" + apsId);
        }

        DTBAdRequest adLoader = new DTBAdRequest();
        adLoader.setSizes(new DTBAdSize.DTBVideo(320, 480, apsId));
        adLoader.loadAd(new DTBAdCallback() {
            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_ApplovinMax_Aps", "Inter DTBAdCallback onSuccess");
                }
                if (loadListener != null) {
                    loadListener.onSuccess(dtbAdResponse);
                }
            }

            @Override
            public void onFailure(@NonNull AdError adError) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_ApplovinMax_Aps", "Inter DTBAdCallback onFailure：" + adError.getCode() + " " + adError.getMessage());
                }
                if (loadListener != null) {
                    loadListener.onFailure(adError);
                }
            }
        });
    }

    /**
     * Identical to the interstitial method apart from its log texts; it also requests a 320x480
     * DTBVideo size.
     */
    public static void loadRewardedBid(final String apsId, final ApsLoadCallback loadListener) {
        LogUtil.i("ADSDK_ApplovinMax_Aps", "Reward load start");
        if (isApsNotReady(apsId)) {
            if (LogUtil.isShowLog()) {
                LogUtil.i("ADSDK_ApplovinMax_Aps", "Reward not load, " + (TextUtils.isEmpty(apsId) ? "aps adUnitId is empty" : "aps init fail"));
            }
            if (loadListener != null) {
                loadListener.onApsSkipped();
            }
            return;
        }
        if (LogUtil.isShowLog()) {
            LogUtil.i("ADSDK_ApplovinMax_Aps", "Reward DTBAdRequest start：" + apsId);
        }

        DTBAdRequest adLoader = new DTBAdRequest();
        adLoader.setSizes(new DTBAdSize.DTBVideo(320, 480, apsId));
        adLoader.loadAd(new DTBAdCallback() {
            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_ApplovinMax_Aps", "Reward DTBAdCallback onSuccess");
                }
                if (loadListener != null) {
                    loadListener.onSuccess(dtbAdResponse);
                }
            }

            @Override
            public void onFailure(@NonNull AdError adError) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_ApplovinMax_Aps", "Reward DTBAdCallback onFailure：" + adError.getCode() + " " + adError.getMessage());
                }
                if (loadListener != null) {
                    loadListener.onFailure(adError);
                }
            }
        });
    }
}
