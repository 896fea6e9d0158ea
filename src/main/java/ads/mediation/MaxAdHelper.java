/*
 * Static helpers for AppLovin MAX ads map MAX load errors to the SDK's AdError values and build
 * Bundles describing an ad, its error or its revenue. They also list activity class names from ad,
 * billing and debug SDKs, and pass the stored UID2 token to each MAX ad type as an extra
 * parameter. A process-wide map keeps one random UUID per ad unit and key until refreshUuid
 * replaces it. Absent strings become "void" in the bundles, so every bundle key is filled.
 */
package ads.mediation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.minovex.adsdk.common.SharedProxy;
import com.minovex.adsdk.common.util.AdError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

public class MaxAdHelper {
    /**
     * Keyed by the ad unit followed directly by the uuid key. Entries last for the whole process
     * and are only replaced by refreshUuid, never removed.
     */
    private static final Map<String, String> uuidCache = new HashMap<>();

    /**
     * A few known codes get fixed AdError values; every other code keeps its number and message in
     * the extra text.
     */
    public static AdError toAdError(MaxError maxError) {
        if (maxError != null) {
            int code = maxError.getCode();
            // 204 is reported as no fill rather than as a generic load failure.
            if (code == 204) {
                return AdError.NoFill;
            } else if (code == -1009 || code == -1000) {
                return AdError.NetwrokError;
            } else if (code == -1001) {
                return AdError.Timeout;
            } else {
                // Any other code keeps its details, e.g. code -5001 with message "x" gives the
                // extra "errorCode=-5001 msg :x".
                return AdError.AdLoadFail.extra("errorCode=" + code + " msg :" + maxError.getMessage());
            }
        } else {
            // A null error is still reported as a load failure, with the extra "unknown".
            return AdError.AdLoadFail.extra("unknown");
        }
    }

    /**
     * Builds a new HashSet on every call, so each caller gets its own mutable copy. Entries are
     * fully qualified activity class names grouped by SDK, and a match needs the exact full name,
     * since the set compares plain strings.
     */
    @NonNull
    public static HashSet<String> createActivityWhitelist() {
        // HashSet ignores duplicate names and gives constant-time contains checks.
        HashSet<String> whitelist = new HashSet<>();
        //moloco
        whitelist.add("com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity");
        whitelist.add("com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity");
        whitelist.add("com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity");
        //five
        whitelist.add("com.five_corp.ad.AdActivity");
        //yandex
        whitelist.add("com.yandex.mobile.ads.common.AdActivity");
        whitelist.add("com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity");
        //bidMachine
        whitelist.add("io.bidmachine.nativead.view.VideoPlayerActivity");
        whitelist.add("io.bidmachine.rendering.ad.fullscreen.FullScreenActivity");
        //myTarget
        whitelist.add("com.my.target.common.MyTargetActivity");
        //inmobi
        whitelist.add("com.inmobi.ads.rendering.InMobiAdActivity");
        //ironSource
        whitelist.add("com.ironsource.sdk.controller.ControllerActivity");
        whitelist.add("com.ironsource.sdk.controller.InterstitialActivity");
        whitelist.add("com.ironsource.sdk.controller.OpenUrlActivity");
        //vungle
        whitelist.add("com.vungle.ads.internal.ui.VungleActivity");
        //unityAds
        whitelist.add("com.unity3d.services.ads.adunit.AdUnitActivity");
        whitelist.add("com.unity3d.services.ads.adunit.AdUnitTransparentActivity");
        whitelist.add("com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity");
        whitelist.add("com.unity3d.services.ads.adunit.AdUnitSoftwareActivity");
        whitelist.add("com.unity3d.ads.adplayer.FullScreenWebViewDisplay");
        //charboost
        whitelist.add("com.chartboost.sdk.view.CBImpressionActivity");
        whitelist.add("com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity");
        whitelist.add("com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
        //applovin
        whitelist.add("com.applovin.adview.AppLovinFullscreenActivity");
        whitelist.add("com.applovin.sdk.AppLovinWebViewActivity");
        whitelist.add("com.applovin.mediation.hybridAds.MaxHybridMRecAdActivity");
        whitelist.add("com.applovin.mediation.hybridAds.MaxHybridNativeAdActivity");
        whitelist.add("com.applovin.mediation.MaxDebuggerActivity");
        whitelist.add("com.applovin.mediation.MaxDebuggerDetailActivity");
        whitelist.add("com.applovin.mediation.MaxDebuggerMultiAdActivity");
        whitelist.add("com.applovin.mediation.MaxDebuggerAdUnitsListActivity");
        whitelist.add("com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity");
        whitelist.add("com.applovin.mediation.MaxDebuggerAdUnitDetailActivity");
        whitelist.add("com.applovin.mediation.MaxDebuggerCmpNetworksListActivity");
        whitelist.add("com.applovin.mediation.MaxDebuggerTcfConsentStatusesListActivity");
        whitelist.add("com.applovin.mediation.MaxDebuggerTcfInfoListActivity");
        whitelist.add("com.applovin.mediation.MaxDebuggerTcfStringActivity");
        whitelist.add("com.applovin.mediation.MaxDebuggerTestLiveNetworkActivity");
        whitelist.add("com.applovin.mediation.MaxDebuggerTestModeNetworkActivity");
        whitelist.add("com.applovin.mediation.MaxDebuggerUnifiedFlowActivity");
        whitelist.add("com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity");
        whitelist.add("com.applovin.creative.MaxCreativeDebuggerActivity");
        whitelist.add("com.applovin.creative.MaxCreativeDebuggerDisplayedAdActivity");
        //mobileFuse
        whitelist.add("com.mobilefuse.sdk.MobileFuseFullscreenActivity");
        whitelist.add("com.mobilefuse.sdk.MobileFuseFullscreenTransparentActivity");
        whitelist.add("com.mobilefuse.sdk.experimental.NativeInterstitialActivity");
        whitelist.add("com.mobilefuse.sdk.ad.rendering.splashad.MobileFuseSplashAdActivity");
        //meta
        whitelist.add("com.facebook.ads.AudienceNetworkActivity");
        //admob
        whitelist.add("com.google.android.gms.ads.AdActivity");
        whitelist.add("com.google.android.gms.ads.OutOfContextTestingActivity");
        whitelist.add("com.google.android.gms.ads.NotificationHandlerActivity");
        //billing
        whitelist.add("com.android.billingclient.api.ProxyBillingActivity");
        whitelist.add("com.android.billingclient.api.ProxyBillingActivityV2");
        whitelist.add("com.google.android.gms.common.api.GoogleApiActivity");
        //bytedance
        whitelist.add("com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity");
        whitelist.add("com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity");
        whitelist.add("com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageLink2Activity");
        whitelist.add("com.bytedance.sdk.openadsdk.activity.TTDelegateActivity");
        whitelist.add("com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity");
        whitelist.add("com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity");
        whitelist.add("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity");
        whitelist.add("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
        whitelist.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity");
        whitelist.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity");
        whitelist.add("com.bytedance.sdk.openadsdk.activity.TTInterstitialActivity");
        whitelist.add("com.bytedance.sdk.openadsdk.activity.TTInterstitialExpressActivity");
        whitelist.add("com.bytedance.sdk.openadsdk.activity.AdActivity");
        //smaato
        whitelist.add("com.smaato.sdk.rewarded.view.RewardedInterstitialAdActivity");
        whitelist.add("com.smaato.sdk.interstitial.view.InterstitialAdActivity");
        whitelist.add("com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity");

        //pubmatic
        whitelist.add("com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity");
        whitelist.add("com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity");
        whitelist.add("com.pubmatic.sdk.common.browser.POBInternalBrowserActivity");
        //pubnative
        whitelist.add("net.pubnative.lite.sdk.consent.UserConsentActivity");
        whitelist.add("net.pubnative.lite.sdk.interstitial.activity.MraidInterstitialActivity");
        whitelist.add("net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity");
        whitelist.add("net.pubnative.lite.sdk.rewarded.activity.MraidRewardedActivity");
        whitelist.add("net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity");
        whitelist.add("net.pubnative.lite.sdk.contentinfo.AdFeedbackActivity");

        //iron
        whitelist.add("com.ironsource.mediationsdk.testSuite.TestSuiteActivity");

        //APS
        whitelist.add("com.amazon.device.ads.DTBInterstitialActivity");
        whitelist.add("com.amazon.device.ads.DTBAdActivity");
        whitelist.add("com.amazon.aps.ads.activity.ApsInterstitialActivity");
        //inneractive
        whitelist.add("com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity");
        whitelist.add("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity");
        whitelist.add("com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore");
        whitelist.add("com.fyber.inneractive.sdk.activities.InternalStoreWebpageActivity");
        whitelist.add("com.fyber.inneractive.sdk.activities.FyberReportAdActivity");
        //mintegral
        whitelist.add("com.mbridge.msdk.interstitial.view.MBInterstitialActivity");
        whitelist.add("com.mbridge.msdk.reward.player.MBRewardVideoActivity");
        whitelist.add("com.mbridge.msdk.activity.MBCommonActivity");
        whitelist.add("com.mbridge.msdk.out.LoadingActivity");

        //vast
        whitelist.add("com.explorestack.iab.mraid.MraidActivity");
        whitelist.add("com.explorestack.iab.mraid.MraidDialogActivity");
        whitelist.add("com.explorestack.iab.vast.activity.VastActivity");
        return whitelist;
    }

    /**
     * Returns a fresh random UUID on each call, in the standard 36-character hyphenated form,
     * without reading or touching uuidCache.
     */
    public static String randomUuid() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * 产生一个相同Key生成相同uuid的方法
     */
    public static String getOrCreateUuid(String adUnit, String uuidKey) {
        // The first call for a pair stores a new random UUID. Later calls with the same adUnit and
        // uuidKey return that same string until refreshUuid overwrites it. The key is the plain
        // concatenation, e.g. ("unit1", "show") uses "unit1show".
        if (!uuidCache.containsKey(adUnit + uuidKey)) {
            uuidCache.put(adUnit + uuidKey, UUID.randomUUID().toString());
        }
        // Reads back through the map after the put, so the first call and later calls return the
        // same stored string.
        return uuidCache.get(adUnit + uuidKey);
    }

    private static String orVoid(String str) {
        // Null and empty both become "void", so the bundle fields it feeds are never null or
        // empty.
        return TextUtils.isEmpty(str) ? "void" : str;
    }

    /**
     * Starts from adBundle, so ad must be non-null, then adds four error fields; numeric codes are
     * stored as strings and empty messages become "void".
     */
    public static Bundle errorBundle(MaxAd ad, String mappingAdUnitId, MaxError error) {
        Bundle bundle = MaxAdHelper.adBundle(ad, mappingAdUnitId);
        if (error == null) {
            // With no error object, all four error keys still get "void", so the bundle has the
            // same keys either way.
            bundle.putString("error_code", "void");
            bundle.putString("error_message", "void");
            bundle.putString("secondary_error_code", "void");
            bundle.putString("secondary_error_message", "void");
        } else {
            // String.valueOf on the int code gives e.g. "-1001", never "void".
            bundle.putString("error_code", String.valueOf(error.getCode()));
            bundle.putString("error_message", orVoid(error.getMessage()));
            // The mediated network's own code and message are kept apart from the MAX code.
            bundle.putString("secondary_error_code", String.valueOf(error.getMediatedNetworkErrorCode()));
            bundle.putString("secondary_error_message", orVoid(error.getMediatedNetworkErrorMessage()));
        }
        return bundle;
    }


    /**
     * ad must be non-null, since every field reads from it.
     */
    public static Bundle adBundle(MaxAd ad, String mappingAdUnitId) {
        Bundle bundle = new Bundle();
        bundle.putString("creative_id", orVoid(ad.getCreativeId()));
        bundle.putString("secondary_network", orVoid(ad.getNetworkName()));
        //Amazon ads report the mapped ad unit id when one is given
        bundle.putString("secondary_ad_unit_id", !TextUtils.isEmpty(mappingAdUnitId) && isAmazonNetwork(ad) ? mappingAdUnitId : orVoid(ad.getNetworkPlacement()));
        return bundle;
    }

    /**
     * Uses the same ad-unit rule as adBundle, plus revenue as a raw double, a fixed currency and
     * an integer precision code; ad must be non-null.
     */
    public static Bundle revenueBundle(MaxAd ad, String mappingAdUnitId) {
        Bundle bundle = new Bundle();
        // Revenue is copied as MAX reports it, with no rounding or conversion; the currency label
        // is fixed to USD for every ad.
        bundle.putDouble("ad_value", ad.getRevenue());
        bundle.putString("currency", "USD");
        bundle.putInt("precision", revenuePrecision(ad.getRevenuePrecision()));
        bundle.putString("secondary_network", orVoid(ad.getNetworkName()));
        bundle.putString("creative_id", orVoid(ad.getCreativeId()));
        //Amazon ads report the mapped ad unit id when one is given
        bundle.putString("secondary_ad_unit_id", !TextUtils.isEmpty(mappingAdUnitId) && isAmazonNetwork(ad) ? mappingAdUnitId : orVoid(ad.getNetworkPlacement()));
        return bundle;
    }

    /**
     * Maps MAX precision strings to integers: exact is 3, publisher_defined 2, estimated 1, and
     * undisclosed 0. Any other string also gives 0, and since TextUtils.equals accepts null, a
     * null precision falls through to 0.
     */
    private static int revenuePrecision(String precision) {
        if (TextUtils.equals("publisher_defined", precision)) {
            return 2;
        } else if (TextUtils.equals("exact", precision)) {
            return 3;
        } else if (TextUtils.equals("estimated", precision)) {
            return 1;
        } else if (TextUtils.equals("undisclosed", precision)) {
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Reads uid2_token from the ad-SDK preference proxy; a null context gives an empty string
     * without touching preferences.
     */
    public static String getUid2Token(Context context) {

        if (context == null) {
            return "";
        } else {
            // The empty-string default makes a missing token read as empty, which every setter
            // below treats as no token.
            return SharedProxy.getAdSdkSharedProxy(context).getString("uid2_token", "");
        }
    }

    /**
     * Case-insensitive substring test on the network name. A null or empty name first becomes
     * "void", so it returns false instead of throwing.
     */
    public static boolean isAmazonNetwork(MaxAd ad) {
        return orVoid(ad.getNetworkName()).toLowerCase().contains("amazon");
    }

    /**
     * Only an Integer 0 under retryType counts as retryable. A missing key or null gives false,
     * any other number gives false, and a non-Integer value throws ClassCastException to the
     * caller.
     */
    public static boolean isRetryable(Map<String, Object> params) {
        Integer retryType = (Integer) params.get("retryType");
        if (retryType == null) {
            return false;
        }
        // Unboxed comparison: 0 gives true, while e.g. 1 or -1 give false.
        return retryType == 0;
    }

    /**
     * The five setters share one pattern: a null ad object returns at once, and the token is set
     * as the uid2_token extra parameter only when non-empty. An empty token means the call sets
     * nothing, leaving any earlier extra parameter as it was.
     */
    public static void setUid2TokenAppOpen(Context context, MaxAppOpenAd maxAppOpenAd) {
        if (maxAppOpenAd == null) {
            return;
        }
        String uuid = getUid2Token(context);
        if (!TextUtils.isEmpty(uuid)) {
            maxAppOpenAd.setExtraParameter("uid2_token", uuid);
        }

    }

    /**
     * Interstitial variant; a null ad or an empty token changes nothing.
     */
    public static void setUid2TokenInterstitial(Context context, MaxInterstitialAd maxInterstitialAd) {
        if (maxInterstitialAd == null) {
            return;
        }
        String uuid = getUid2Token(context);
        if (!TextUtils.isEmpty(uuid)) {
            maxInterstitialAd.setExtraParameter("uid2_token", uuid);
        }
    }

    /**
     * Banner variant, applied to the MaxAdView itself, with the same null and empty-token rules.
     */
    public static void setUid2TokenBanner(Context context, MaxAdView maxAdView) {
        if (maxAdView == null) {
            return;
        }
        String uuid = getUid2Token(context);
        if (!TextUtils.isEmpty(uuid)) {
            maxAdView.setExtraParameter("uid2_token", uuid);
        }
    }

    /**
     * Native variant, applied to the loader rather than to a loaded ad, with the same rules.
     */
    public static void setUid2TokenNative(Context context, MaxNativeAdLoader maxNativeAdLoader) {
        if (maxNativeAdLoader == null) {
            return;
        }
        String uuid = getUid2Token(context);
        if (!TextUtils.isEmpty(uuid)) {
            maxNativeAdLoader.setExtraParameter("uid2_token", uuid);
        }
    }

    /**
     * Rewarded variant, with the same null and empty-token rules.
     */
    public static void setUid2TokenRewarded(Context context, MaxRewardedAd maxRewardedAd) {
        if (maxRewardedAd == null) {
            return;
        }
        String uuid = getUid2Token(context);
        if (!TextUtils.isEmpty(uuid)) {
            maxRewardedAd.setExtraParameter("uid2_token", uuid);
        }
    }

    /**
     * Overwrites without checking, so the next getOrCreateUuid for this pair returns the new
     * value; it also creates the entry if none existed.
     */
    public static void refreshUuid(String adUnit, String uuidKey) {
        uuidCache.put(adUnit + uuidKey, UUID.randomUUID().toString());
    }

}
