/*
 * Starts three ad SDKs from one entry point in a fixed order: Amazon APS, then PubMatic OpenWrap,
 * then AppLovin MAX, each through a nested helper that reads the shared params map. The APS and
 * PubMatic helpers log and swallow their failures, so only the AppLovin step reports back. It
 * calls the listener's onError when any step of its chain throws, and onSuccess from the SDK's
 * init callback. The AppLovin helper fills one settings object and only then creates the SDK
 * instance from it, so its chain order matters.
 */
package ads.mediation;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.facebook.ads.AdSettings;
import com.minovex.adsdk.common.AdMute;
import com.minovex.adsdk.common.AdUuid;
import com.minovex.adsdk.common.BaseMinovexAd;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.SharedProxy;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.POBApplicationInfo;
import com.pubmatic.sdk.common.models.POBExternalUserId;

import java.net.URL;
import java.util.List;
import java.util.Map;

public class AdSdkInitializer {


    /**
     * Params may carry apsAppKey, allAdUnitIds and disable_b2b_ad_unit_ids, and a missing key
     * skips its step instead of failing. Only the AppLovin step uses initListener, and onSuccess
     * arrives asynchronously once that SDK finishes, so returning from this method does not mean
     * the SDKs are ready.
     */
    public static void init(Application application, Map<String, Object> params, IInitListener initListener) {
        ApsInitHelper.initAps(application, params);
        PubMaticInitHelper.init(application);
        AppLovinInitHelper.initAppLovin(application, params, initListener);
    }

    /**
     * settings stays null until configureSettings runs, and sdk stays null until createSdk runs,
     * so any step that touches them must come later in the chain; otherwise it throws and
     * initAppLovin reports the failure.
     */
    private static class AppLovinInitHelper {

        private final Application application;
        private final Map<String, Object> params;
        private AppLovinSdkSettings settings;
        private AppLovinSdk sdk;


        private AppLovinInitHelper(Application application, Map<String, Object> params) {
            this.application = application;
            this.params = params;
        }

        private AppLovinInitHelper createSdk() {
            sdk = AppLovinSdk.getInstance(settings, application);
            return this;
        }


        private AppLovinInitHelper configureSettings() {
            settings = new AppLovinSdkSettings(application);
            settings.setExtraParameter("initialization_delay_ms", "0");
            return this;
        }


        private AppLovinInitHelper disableB2bAdUnits() {
            if (!params.containsKey("disable_b2b_ad_unit_ids")) {
                return this;
            }
            // The cast only checks that the value is a List; any other type throws
            // ClassCastException, which initAppLovin catches and turns into onError.
            List<String> disableB2bAdUnitIds = (List<String>) params.get("disable_b2b_ad_unit_ids");
            if (disableB2bAdUnitIds != null && !disableB2bAdUnitIds.isEmpty()) {
                StringBuilder disableList = new StringBuilder();
                // Joins the ids with commas and no trailing separator, e.g. ["a1", "b2", "c3"]
                // becomes "a1,b2,c3"; a null or empty list sets nothing.
                for (int i = 0; i < disableB2bAdUnitIds.size(); i++) {
                    disableList.append(disableB2bAdUnitIds.get(i));
                    if (i != disableB2bAdUnitIds.size() - 1) {
                        disableList.append(",");
                    }
                }
                settings.setExtraParameter("disable_b2b_ad_unit_ids", disableList.toString());
                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_ApplovinMax_MaxInitHelper", "disable_b2b_ad_unit_ids:" + disableList);
                }
            }
            return this;
        }


        private static void initAppLovin(Application application, Map<String, Object> params, IInitListener initListener) {
            try {
                // Order is required: consent comes first, configureSettings creates the object the
                // next three steps modify, and createSdk builds the instance that
                // setUserIdentifier and initializeSdk use. Reordering leaves settings or sdk null,
                // and the resulting exception lands in the catch below.
                new AppLovinInitHelper(application, params).applyConsent().configureSettings().applyGlobalSettings().setInitAdUnitIds().disableB2bAdUnits().createSdk().setUserIdentifier().initializeSdk(initListener);
            } catch (Throwable ee) {
                ee.printStackTrace();
                LogUtil.e("ADSDK_ApplovinMax_MaxInitHelper", "init Max exception = " + ee.getMessage());
                // Any throw from the chain, including a badly typed disable_b2b_ad_unit_ids value,
                // becomes AdapterInitFail carrying the exception message.
                initListener.onError(AdError.AdapterInitFail.extra(ee.getMessage()));
            }
        }


        private void initializeSdk(IInitListener initListener) {
            if (LogUtil.isShowLog()) {
                LogUtil.i("ADSDK_ApplovinMax_MaxInitHelper", "init Max");
                LogUtil.i("ADSDK_ApplovinMax_MaxInitHelper", "init Max AppLovinSdkSetting: " + sdk.getSettings().toString());
                LogUtil.i("ADSDK_ApplovinMax_MaxInitHelper", "init Max UserIdentifier: " + sdk.getUserIdentifier());
            }
            // The start time is taken before the async call so the callback can log the elapsed
            // milliseconds, e.g. start 1000 and a callback at 1350 logs 350.
            long start = System.currentTimeMillis();
            sdk.setMediationProvider("max");
            sdk.initializeSdk((AppLovinSdkConfiguration configuration) -> {
                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_ApplovinMax_MaxInitHelper", "init Max success，cost time：" + (System.currentTimeMillis() - start));
                    LogUtil.i("ADSDK_ApplovinMax_MaxInitHelper", "init Max success：" + configuration.toString());
                }
                // Runs from the SDK's completion callback, not when initializeSdk returns.
                initListener.onSuccess();
            });
        }


        private AppLovinInitHelper setInitAdUnitIds() {
            List<String> adUnitIds = null;
            // A value that is not a List is caught and printed here, leaving adUnitIds null, so
            // this step is skipped without failing the whole init, unlike disableB2bAdUnits.
            try {
                adUnitIds = (List<String>) params.get("allAdUnitIds");
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }
            if (adUnitIds != null && !adUnitIds.isEmpty()) {
                settings.setInitializationAdUnitIds(adUnitIds);
            }
            return this;
        }


        private AppLovinInitHelper applyGlobalSettings() {
            // Verbose logging follows the global log flag and muting follows the global mute
            // switch, each read once here; location collection is always turned off.
            settings.setVerboseLogging(BaseMinovexAd.isShowLog());
            settings.setLocationCollectionEnabled(false);
            settings.setMuted(AdMute.isMuteAd());
            return this;
        }

        /**
         * Runs before settings and sdk exist, since the Meta call and the AppLovin consent, age
         * and do-not-sell flags use only the application, not the settings object.
         */
        private AppLovinInitHelper applyConsent() {
            {
                //Meta
                AdSettings.setDataProcessingOptions(new String[]{});
                //AppLovin
                AppLovinPrivacySettings.setHasUserConsent(true, application);
                AppLovinPrivacySettings.setIsAgeRestrictedUser(false, application);
                AppLovinPrivacySettings.setDoNotSell(false, application);
            }
            return this;
        }


        private AppLovinInitHelper setUserIdentifier() {
            // The id comes from the shared per-application id store; a null or empty id leaves the
            // SDK user identifier unset.
            String appLovinUserId = AdUuid.get().getUuid(application);
            if (!TextUtils.isEmpty(appLovinUserId)) {
                sdk.setUserIdentifier(appLovinUserId);
            }
            return this;
        }
    }


    private static class ApsInitHelper {
        /**
         * Runs only when params holds a non-empty String under apsAppKey. A missing key, null,
         * empty string or non-String value (whose ClassCastException is caught below) logs and
         * returns before any APS call.
         */
        private static void initAps(Application application, Map<String, Object> params) {
            LogUtil.i("ADSDK_ApplovinMax_MaxInitHelper", "init Aps");
            try {
                String apsAppKey = null;
                try {
                    if (params.containsKey("apsAppKey")) {
                        apsAppKey = (String) params.get("apsAppKey");
                    }
                } catch (Throwable ee) {
                    if (LogUtil.isShowLog()) {
                        LogUtil.i("ADSDK_ApplovinMax_MaxInitHelper", "init Aps get attachNetWorkInfo failed：" + ee);
                    }
                }
                if (TextUtils.isEmpty(apsAppKey)) {
                    LogUtil.i("ADSDK_ApplovinMax_MaxInitHelper", "init Aps fail apsAppKey is null");
                    return;
                }
                if (LogUtil.isShowLog()) {
                    LogUtil.i("ADSDK_ApplovinMax_MaxInitHelper", "init Aps：" + apsAppKey);
                }
                // Test mode and logging follow the global flags and are set before getInstance
                // registers the key. The network info then tags APS as running under MAX, and
                // MRAID 1.0 to 3.0 are declared under a custom policy.
                AdRegistration.enableTesting(BaseMinovexAd.isTestMode());
                AdRegistration.enableLogging(BaseMinovexAd.isShowLog());
                AdRegistration.getInstance(apsAppKey, application);
                AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
                AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
                AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
            } catch (Throwable ee) {
                ee.printStackTrace();
                LogUtil.e("ADSDK_ApplovinMax_MaxInitHelper", "init Aps exception = " + ee.getMessage());
            }
        }
    }


    private static class PubMaticInitHelper {
        private final Application application;


        private PubMaticInitHelper(Application application) {
            this.application = application;
        }

        static void init(Application application) {
            initPubMatic(application);
        }


        private void addExternalUserId() {
            try {
                // Reads the same uid2_token entry that MaxAdHelper.getUid2Token exposes; an empty
                // token adds nothing, and any exception is dropped silently.
                final String uuid = MaxAdHelper.getUid2Token(application);
                if (TextUtils.isEmpty(uuid)) {
                    return;
                } else {
                    final POBExternalUserId userId = new POBExternalUserId(
                            "uidapi.com",
                            uuid);
                    userId.setAtype(2);
                    OpenWrapSDK.addExternalUserId(userId);
                }
            } catch (Exception ee) {
            }
        }


        private static void initPubMatic(Application application) {
            LogUtil.i("ADSDK_ApplovinMax_MaxInitHelper", "init PubMatic");
            try {
                // The chain runs application info, privacy string, user id, then logging;
                // configureLogging returns void, so it must end the chain. A throw stops the
                // remaining steps and is only logged.
                new PubMaticInitHelper(application).setApplicationInfo().setIabPrivacyString().setupUserId().configureLogging();
            } catch (Throwable ex) {
                ex.printStackTrace();
                LogUtil.e("ADSDK_ApplovinMax_MaxInitHelper", "init PubMatic exception = " + ex.getMessage());
            }
        }

        private void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the uid2_token key matters; each change re-adds the current token as an
            // external user id.
            if ("uid2_token".equals(key)) {
                addExternalUserId();
            }

        }

        private void configureLogging() {
            OpenWrapSDK.setLogLevel(BaseMinovexAd.isShowLog() ? OpenWrapSDK.LogLevel.All : OpenWrapSDK.LogLevel.Off);
            OpenWrapSDK.allowLocationAccess(false);
        }


        private PubMaticInitHelper setIabPrivacyString() {
            // Goes through the default preference proxy, not the ad-SDK proxy that holds the UID2
            // token, and stores a fixed value.
            SharedProxy.getDefaultSharedProxy(application).setString("IABUSPrivacy_String", "1YNN");
            return this;
        }

        private void registerPreferenceListener() {
            try {
                // Watches the ad-SDK preference store that getUid2Token reads, so a token saved
                // after init still reaches OpenWrap; registration errors are swallowed.
                SharedProxy.getAdSdkSharedProxy(application).getSp().registerOnSharedPreferenceChangeListener((sharedPreferences, key) -> {
                    onPreferenceChanged(sharedPreferences, key);
                });
            } catch (Exception ee) {
            }
        }


        private PubMaticInitHelper setApplicationInfo() {
            POBApplicationInfo conf = new POBApplicationInfo();
            try {
                String storeURL = null;
                String pkg = application.getPackageName();
                // Package names ending in .amz get an Amazon app-store link. All others, including
                // an empty name, get a Google Play link; e.g. com.sample.game.amz takes the Amazon
                // form.
                if (!TextUtils.isEmpty(pkg) && pkg.endsWith(".amz")) {
                    storeURL = "http://www.amazon.com/gp/mas/dl/android?p=" + pkg;
                } else {
                    storeURL = "https://play.google.com/store/apps/details?id=" + pkg;
                }
                conf.setStoreURL(new URL(storeURL));
                LogUtil.i("ADSDK_ApplovinMax_MaxInitHelper", "init PubMatic，add storeURL：" + storeURL);
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }

            OpenWrapSDK.setApplicationInfo(conf);
            return this;
        }


        private PubMaticInitHelper setupUserId() {
            try {
                // The listener is registered before the current token is added, so a token written
                // in between is still picked up by the listener.
                registerPreferenceListener();
                addExternalUserId();
            } catch (Exception ee) {
            }
            return this;
        }


    }
}
