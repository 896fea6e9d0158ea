/*
 * Builds analytics events for the ad lifecycle (request, fill, show, click, close, reward,
 * readiness) and for SDK initialization and configuration errors, and hands them to one registered
 * listener. Each public track method looks up the ad unit through AdManager where it has one, then
 * fills a fresh Bundle with shared fields: config id, SDK version, network, mediation platform and
 * ids from the SessionTracker singleton. The Bundle then goes to sendStatsEvent, which logs it and
 * queues delivery on ExecutorUtils. The request, fill and fill-error events are dropped, or only
 * logged, when the placement is disabled. Each track method catches every Throwable, so stats
 * failures never reach the caller.
 */
package ad.stats;

import android.os.Bundle;
import android.util.Log;

import com.minovex.adsdk.common.AppStatus;
import com.minovex.adsdk.common.BaseMinovexAd;
import com.minovex.adsdk.common.ExecutorUtils;
import com.minovex.adsdk.common.IEventListener;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.LogUtil;

import ads.mediation2.AdPlatformManager;
import ads2.AdConfigManager;
import velmetro.VelmeTroManager;
import velmetro.AdUserTagData;
import app.ads.AdRequestConfig;
import util.DeviceInfo;
import util.SampleBucket;
import util.ServiceVersions;

public class AdStats {
    /**
     * The single sink for all events. Until setListener is called with a non-null value,
     * sendStatsEvent returns early and every event is lost, not buffered.
     */
    private static IEventListener listener;

    /**
     * Runs on the executor thread queued by sendStatsEvent. The static listener is read when the
     * task runs, not when it is queued.
     */
    private static void dispatchEvent(String eventName, Bundle data) {
        listener.sendEvent(eventName, data);
    }

    /**
     * Only writes a readable dump to the log. The dispatched flag picks the log tag and sends nothing
     * itself. Each value's runtime class is printed, so a long stored with putDouble shows as
     * Double; a null value shows as null.
     */
    private static void logEvent(String eventName, Bundle data, boolean dispatched) {
        StringBuilder log = new StringBuilder();
        log.append(eventName).append(":\n");
        for (String key : data.keySet()) {
            // Each key's value is fetched up to three times: once to print it, once for the null
            // check and once for its class name.
            log.append("[ ").append(key).append(" = ").append(data.get(key)).append(" ]")
                    .append(" --> ").append(data.get(key) == null ? null : data.get(key).getClass().getSimpleName())
                    .append("\n");
        }

        if (dispatched) {
            LogUtil.i("ADEVENT_REAL_SEND", log.toString());
        } else {
            LogUtil.i("ADEVENT_NOT_SEND", log.toString());
        }
    }

    /**
     * Replaces any earlier listener; only one is held at a time. Events queued before the swap are
     * delivered to whichever listener is set when their task runs.
     */
    public static void setListener(IEventListener listener) {
        AdStats.listener = listener;
    }

    /**
     * 广告请求事件
     */
    public static void trackAdRequest(String adUnitId, String adRequestId) {
        // The catch below covers every step, including a null returned from a manager or a config
        // lookup, so a failure prints a stack trace and sends nothing.
        try {
            Bundle bundle = new Bundle();
            // An unknown ad unit ends the method here before any Bundle field is used, so nothing
            // is logged as an event or sent.
            AdItem adItem = AdManager.getInstance().getAdItem(adUnitId);
            if (adItem == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }

            // A disabled placement still builds the full Bundle when BaseMinovexAd.isShowLog is
            // true, but only so logEvent can print it under the not-sent tag; the method then
            // returns without dispatching.
            if (!AdManager.getInstance().getPlacementConfig(adItem.getPlacement()).isEnabled()) {
                if (BaseMinovexAd.isShowLog()) {
                    bundle.putString("config_id", AdManager.getInstance().getConfigId());
                    bundle.putString("sdk_version", "4.5.6.0");
                    bundle.putString("primary_network", adItem.getPrimaryNetwork().getName());
                    bundle.putString("mediation", AdPlatformManager.getInstance().getPlatformName());
                    bundle.putString("ad_unit_id", adUnitId);
                    bundle.putString("placement", adItem.getPlacement());
                    bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());
                    bundle.putString("ad_request_id", adRequestId);
                    // Prices are stored as doubles under fixed keys, with the same key set as the
                    // dispatched path below.
                    bundle.putDouble("floor_price", adItem.getFloorPrice());
                    bundle.putDouble("current_high_price", adItem.getCurrentHighPrice());

                    logEvent("adsdk_ad_request", bundle, false);
                }

                return;
            }

            bundle.putString("config_id", AdManager.getInstance().getConfigId());
            bundle.putString("sdk_version", "4.5.6.0");
            bundle.putString("primary_network", adItem.getPrimaryNetwork().getName());
            bundle.putString("mediation", AdPlatformManager.getInstance().getPlatformName());
            bundle.putString("ad_unit_id", adUnitId);
            bundle.putString("placement", adItem.getPlacement());
            bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());
            bundle.putString("ad_request_id", adRequestId);
            bundle.putDouble("floor_price", adItem.getFloorPrice());
            bundle.putDouble("current_high_price", adItem.getCurrentHighPrice());

            // Reached only for an enabled placement. sendStatsEvent may still drop the event if no
            // listener is set.
            sendStatsEvent("adsdk_ad_request", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告填充成功回调
     * @param requestToFillDuration : 请求到填充的时长
     */
    public static void trackAdFill(String adUnitId, String adRequestId, long requestToFillDuration, Bundle userData) {
        // This method looks up the ad item and checks that it was found. A missing
        // unit is logged as an error, and no event is sent.
        try {
            AdItem adItem = AdManager.getInstance().getAdItem(adUnitId);
            if (adItem == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }

            // Here the gate for the debug dump is LogUtil.isShowLog, while trackAdRequest checks
            // BaseMinovexAd.isShowLog.
            if (!AdManager.getInstance().getPlacementConfig(adItem.getPlacement()).isEnabled()) {
                if (LogUtil.isShowLog()) {
                    Bundle bundle = new Bundle();
                    // The caller's extras are copied first, so any SDK key below with the same
                    // name overwrites them. For example, a userData "placement" of "x" ends up as
                    // the item's own placement.
                    bundle.putAll(userData);
                    bundle.putString("config_id", AdManager.getInstance().getConfigId());
                    bundle.putString("sdk_version", "4.5.6.0");
                    bundle.putString("primary_network", adItem.getPrimaryNetwork().getName());
                    bundle.putString("mediation", AdPlatformManager.getInstance().getPlatformName());
                    bundle.putString("ad_unit_id", adUnitId);
                    bundle.putString("placement", adItem.getPlacement());
                    bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());
                    bundle.putString("ad_request_id", adRequestId);
                    // The long duration is widened to a double, so 1250 ms is stored as 1250.0.
                    bundle.putDouble("duration", requestToFillDuration);

                    logEvent("adsdk_ad_fill", bundle, false);
                }

                return;
            }

            Bundle bundle = new Bundle();
            bundle.putAll(userData);
            bundle.putString("config_id", AdManager.getInstance().getConfigId());
            bundle.putString("sdk_version", "4.5.6.0");
            bundle.putString("primary_network", adItem.getPrimaryNetwork().getName());
            bundle.putString("mediation", AdPlatformManager.getInstance().getPlatformName());
            bundle.putString("ad_unit_id", adUnitId);
            bundle.putString("placement", adItem.getPlacement());
            bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());
            bundle.putString("ad_request_id", adRequestId);
            bundle.putDouble("duration", requestToFillDuration);

            sendStatsEvent("adsdk_ad_fill", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告填充结束错误回调
     * @param requestToFillDuration : 请求到填充的时长
     */
    public static void trackAdFillError(String adUnitId, String adRequestId, AdError error, long requestToFillDuration) {
        try {
            AdItem adItem = AdManager.getInstance().getAdItem(adUnitId);
            if (adItem == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            // A NoFill error is handled like a disabled placement: it is at most logged locally
            // and never dispatched. Other error codes on an enabled placement fall through to be
            // sent.
            if (!AdManager.getInstance().getPlacementConfig(adItem.getPlacement()).isEnabled() || error == AdError.NoFill) {
                if (BaseMinovexAd.isShowLog()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("config_id", AdManager.getInstance().getConfigId());
                    bundle.putString("sdk_version", "4.5.6.0");
                    bundle.putString("primary_network", adItem.getPrimaryNetwork().getName());
                    bundle.putString("mediation", AdPlatformManager.getInstance().getPlatformName());
                    bundle.putString("ad_unit_id", adUnitId);
                    bundle.putString("placement", adItem.getPlacement());
                    bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());
                    bundle.putString("ad_request_id", adRequestId);
                    bundle.putDouble("duration", requestToFillDuration);
                    // String concatenation turns the numeric code into text, so a code of 3
                    // becomes "3". A null error throws here, or at the matching line below, and
                    // the catch ends the method.
                    bundle.putString("error_code", "" + error.getCode());
                    bundle.putString("error_message", error.getErrorMessageForFirebase());

                    logEvent("adsdk_ad_fill_error", bundle, false);
                }
                return;
            }

            // The Bundle is built again for the sending path, with the same keys as the
            // logged-only branch above.
            Bundle bundle = new Bundle();
            bundle.putString("config_id", AdManager.getInstance().getConfigId());
            bundle.putString("sdk_version", "4.5.6.0");
            bundle.putString("primary_network", adItem.getPrimaryNetwork().getName());
            bundle.putString("mediation", AdPlatformManager.getInstance().getPlatformName());
            bundle.putString("ad_unit_id", adUnitId);
            bundle.putString("placement", adItem.getPlacement());
            bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());
            bundle.putString("ad_request_id", adRequestId);
            bundle.putDouble("duration", requestToFillDuration);
            bundle.putString("error_code", "" + error.getCode());
            bundle.putString("error_message", error.getErrorMessageForFirebase());

            sendStatsEvent("adsdk_ad_fill_error", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * sdk 广告show 调用回调
     * @param userData : 附加到事件的参数
     */
    public static void trackShowCallback(String adUnitId, String adRequestId, Bundle userData) {
        try {
            AdItem adItem = AdManager.getInstance().getAdItem(adUnitId);
            if (adItem == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }

            // Unlike request and fill, show-phase events have no placement-enabled check. They are
            // sent whenever the ad unit is known and a listener is set.
            Bundle bundle = new Bundle();
            bundle.putAll(userData);
            bundle.putString("config_id", AdManager.getInstance().getConfigId());
            bundle.putString("sdk_version", "4.5.6.0");
            bundle.putString("primary_network", adItem.getPrimaryNetwork().getName());
            bundle.putString("mediation", AdPlatformManager.getInstance().getPlatformName());
            bundle.putString("ad_unit_id", adUnitId);
            bundle.putString("placement", adItem.getPlacement());
            bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());
            bundle.putString("ad_request_id", adRequestId);

            // The position comes from SessionTracker's last value for this placement, or "void" if
            // none was set. The show id is then looked up with the placement and that position
            // joined, so both must be set by setPositionAndShowId for a real id to appear.
            String position = SessionTracker.getInstance().getPosition(adItem.getPlacement());
            bundle.putString("position", position);
            bundle.putString("ad_show_id", SessionTracker.getInstance().getShowId(adItem.getPlacement(), position));

            sendStatsEvent("adsdk_show_callback_received", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告展示错误
     * @param userData : 附加到事件的参数
     */
    public static void trackAdShowError(String adUnitId, String adRequestId, Bundle userData) {
        try {
            // Same key set as the show callback. Only the event name differs, so consumers tell
            // them apart by name.
            AdItem adItem = AdManager.getInstance().getAdItem(adUnitId);
            if (adItem == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putAll(userData);
            bundle.putString("config_id", AdManager.getInstance().getConfigId());
            bundle.putString("sdk_version", "4.5.6.0");
            bundle.putString("primary_network", adItem.getPrimaryNetwork().getName());
            bundle.putString("mediation", AdPlatformManager.getInstance().getPlatformName());
            bundle.putString("ad_unit_id", adUnitId);
            bundle.putString("placement", adItem.getPlacement());
            bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());
            bundle.putString("ad_request_id", adRequestId);

            String position = SessionTracker.getInstance().getPosition(adItem.getPlacement());
            bundle.putString("position", position);
            bundle.putString("ad_show_id", SessionTracker.getInstance().getShowId(adItem.getPlacement(), position));

            sendStatsEvent("adsdk_ad_show_error", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告真正展示
     */
    public static void trackAdShow(String adUnitId, String adRequestId) {
        try {
            // This event takes no userData, so only the SDK's own keys are sent.
            AdItem adItem = AdManager.getInstance().getAdItem(adUnitId);
            if (adItem == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("config_id", AdManager.getInstance().getConfigId());
            bundle.putString("sdk_version", "4.5.6.0");
            bundle.putString("primary_network", adItem.getPrimaryNetwork().getName());
            bundle.putString("mediation", AdPlatformManager.getInstance().getPlatformName());
            bundle.putString("ad_unit_id", adUnitId);
            bundle.putString("placement", adItem.getPlacement());
            bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());
            bundle.putString("ad_request_id", adRequestId);

            String position = SessionTracker.getInstance().getPosition(adItem.getPlacement());
            bundle.putString("position", position);
            bundle.putString("ad_show_id", SessionTracker.getInstance().getShowId(adItem.getPlacement(), position));

            sendStatsEvent("adsdk_ad_show", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * mediation 广告点击回调
     * @param userData : 附加到事件的参数
     */
    public static void trackAdClick(String adUnitId, String adRequestId, Bundle userData) {
        try {
            // The caller's extras go in first, so the SDK keys below win on any name clash.
            AdItem adItem = AdManager.getInstance().getAdItem(adUnitId);
            if (adItem == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putAll(userData);
            bundle.putString("config_id", AdManager.getInstance().getConfigId());
            bundle.putString("sdk_version", "4.5.6.0");
            bundle.putString("primary_network", adItem.getPrimaryNetwork().getName());
            bundle.putString("mediation", AdPlatformManager.getInstance().getPlatformName());
            bundle.putString("ad_unit_id", adUnitId);
            bundle.putString("placement", adItem.getPlacement());
            bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());
            bundle.putString("ad_request_id", adRequestId);

            String position = SessionTracker.getInstance().getPosition(adItem.getPlacement());
            bundle.putString("position", position);
            bundle.putString("ad_show_id", SessionTracker.getInstance().getShowId(adItem.getPlacement(), position));

            sendStatsEvent("adsdk_ad_click", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * mediation 广告关闭回调
     * @param userData : 附加到事件的参数
     */
    public static void trackAdClose(String adUnitId, String adRequestId, Bundle userData) {
        try {
            AdItem adItem = AdManager.getInstance().getAdItem(adUnitId);
            if (adItem == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putAll(userData);
            bundle.putString("config_id", AdManager.getInstance().getConfigId());
            bundle.putString("sdk_version", "4.5.6.0");
            bundle.putString("primary_network", adItem.getPrimaryNetwork().getName());
            bundle.putString("mediation", AdPlatformManager.getInstance().getPlatformName());
            bundle.putString("ad_unit_id", adUnitId);
            bundle.putString("placement", adItem.getPlacement());
            bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());
            bundle.putString("ad_request_id", adRequestId);

            String position = SessionTracker.getInstance().getPosition(adItem.getPlacement());
            bundle.putString("position", position);
            bundle.putString("ad_show_id", SessionTracker.getInstance().getShowId(adItem.getPlacement(), position));

            // getStartTime returns -1 when markStart was never called for this ad unit, which
            // gives the sentinel duration below.
            long startTime = SessionTracker.getInstance().getStartTime(adUnitId);
            // Elapsed milliseconds as a double. Start 1000 and now 4500 give 3500.0; a missing
            // start gives -1.0. The start is keyed by ad unit, so a later markStart for the same
            // unit replaces it.
            bundle.putDouble("duration", startTime != -1L ? System.currentTimeMillis() - startTime : -1.0);

            sendStatsEvent("adsdk_ad_close", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * mediation 广告激励回调
     * @param userData : 附加到事件的参数
     */
    public static void trackRewardedCallback(String adUnitId, String adRequestId, Bundle userData) {
        try {
            AdItem adItem = AdManager.getInstance().getAdItem(adUnitId);
            if (adItem == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putAll(userData);
            bundle.putString("config_id", AdManager.getInstance().getConfigId());
            bundle.putString("sdk_version", "4.5.6.0");
            bundle.putString("primary_network", adItem.getPrimaryNetwork().getName());
            bundle.putString("mediation", AdPlatformManager.getInstance().getPlatformName());
            bundle.putString("ad_unit_id", adUnitId);
            bundle.putString("placement", adItem.getPlacement());
            bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());
            bundle.putString("ad_request_id", adRequestId);

            String position = SessionTracker.getInstance().getPosition(adItem.getPlacement());
            bundle.putString("position", position);
            bundle.putString("ad_show_id", SessionTracker.getInstance().getShowId(adItem.getPlacement(), position));

            sendStatsEvent("adsdk_rewarded_callback_received", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * mediation广告回调
     * @param userData : 附加到事件的参数
     */
    public static void trackMediationCallback(String adUnitId, String adRequestId, Bundle userData) {
        try {
            AdItem adItem = AdManager.getInstance().getAdItem(adUnitId);
            if (adItem == null) {
                Log.e("ADSDK.Stats", "stats ad show error ad unit not find  :" + adUnitId);
                return;
            }
            Bundle bundle = new Bundle();
            // Caller extras may carry secondary_ad_unit_id. The check below fills it only when the
            // caller left it out.
            bundle.putAll(userData);
            bundle.putString("config_id", AdManager.getInstance().getConfigId());
            bundle.putString("sdk_version", "4.5.6.0");
            bundle.putString("primary_network", adItem.getPrimaryNetwork().getName());
            bundle.putString("mediation", AdPlatformManager.getInstance().getPlatformName());
            bundle.putString("ad_unit_id", adUnitId);
            bundle.putString("placement", adItem.getPlacement());
            bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());
            bundle.putString("ad_request_id", adRequestId);

            String position = SessionTracker.getInstance().getPosition(adItem.getPlacement());
            bundle.putString("position", position);
            bundle.putString("ad_show_id", SessionTracker.getInstance().getShowId(adItem.getPlacement(), position));

            // Makes the key always present, using "void" for the missing value as the other
            // defaults in this class do.
            if (!bundle.containsKey("secondary_ad_unit_id")) {
                bundle.putString("secondary_ad_unit_id", "void");
            }

            sendStatsEvent("adsdk_mediation_callback_received", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * banner广告展示时长
     * @param duration : 展示时长
     */
    public static void trackBannerDuration(String placement, double duration) {
        // No ad item lookup: the placement is taken as given, so this event has no
        // primary_network, mediation, ad_unit_id or ad_request_id.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("config_id", AdManager.getInstance().getConfigId());
            bundle.putString("sdk_version", "4.5.6.0");
            bundle.putString("placement", placement);
            bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());

            String position = SessionTracker.getInstance().getPosition(placement);
            bundle.putString("position", position);
            bundle.putString("ad_show_id", SessionTracker.getInstance().getShowId(placement, position));

            // The duration is stored as received. Its unit is whatever the caller measured.
            bundle.putDouble("duration", duration);

            sendStatsEvent("adsdk_banner_duration", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录 banner 广告的展示时机
     */
    public static void trackBannerShowTiming(String placement) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("config_id", AdManager.getInstance().getConfigId());
            bundle.putString("sdk_version", "4.5.6.0");
            bundle.putString("placement", placement);
            bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());


            String position = SessionTracker.getInstance().getPosition(placement);
            bundle.putString("position", position);
            bundle.putString("ad_show_id", SessionTracker.getInstance().getShowId(placement, position));

            // The placement type is fixed to "banner", because this method is only for banner
            // placements.
            bundle.putString("placement_type", "banner");

            sendStatsEvent("adsdk_ad_show_timing", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 当某一家平台sdk初始化错误时，调用
     */
    public static void trackAdapterInitError(String primaryNetwork, String errorCode, String errorMessage) {
        try {
            // This event has no ad unit or placement. The network name is passed in by the caller
            // rather than read from an AdItem.
            Bundle bundle = new Bundle();
            bundle.putString("config_id", AdManager.getInstance().getConfigId());
            bundle.putString("sdk_version", "4.5.6.0");

            bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());

            bundle.putString("primary_network", primaryNetwork);
            bundle.putString("mediation", AdPlatformManager.getInstance().getPlatformName());

            bundle.putString("error_code", errorCode);
            bundle.putString("error_message", errorMessage);

            sendStatsEvent("adsdk_adapter_init_error", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 核心sdk初始化
     */
    public static void trackCoreInit()  {
        try {
            // This event reports device and service details at core start-up. It has no ad unit
            // context.
            Bundle bundle = new Bundle();
            bundle.putString("config_id", AdManager.getInstance().getConfigId());
            bundle.putString("sdk_version", "4.5.6.0");

            bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());

            // Country, RAM, WebView and Play Services versions are all read using the Application
            // object held by AppStatus.
            String country = DeviceInfo.getCountry(AppStatus.getInstance().getApplication());
            bundle.putString("country", country);
            // The same SampleBucket value is added to the core init error event.
            int sampleNumber = SampleBucket.getSampleNumber();
            bundle.putInt("sample_number", sampleNumber);
            bundle.putDouble("RAM", DeviceInfo.getRam(AppStatus.getInstance().getApplication()));
            bundle.putString("mediation", AdPlatformManager.getInstance().getPlatformName());
            bundle.putString("webview_version", ServiceVersions.getWebviewVersion(AppStatus.getInstance().getApplication()));
            bundle.putString("play_service_version", ServiceVersions.getPlayServiceVersion(AppStatus.getInstance().getApplication()));

            sendStatsEvent("adsdk_core_init", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 核心sdkc初始化错误
     * @param errorCode : 错误码
     * @param errorMessage : 错误原因
     */
    public static void trackCoreInitError(int errorCode, String errorMessage) {
        // This event carries no config_id. Its environment fields come from AdConfigManager and
        // VelmeTroManager instead of DeviceInfo.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("sdk_version", "4.5.6.0");

            bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());

            AdRequestConfig env = AdConfigManager.getInstance().getEnvironment();

            bundle.putString("country", env.getCountry());
            bundle.putString("advertising_id", env.getAdvertisingId());
            bundle.putDouble("ram", env.getRam());
            bundle.putDouble("os_version", env.getOsVersion());
            bundle.putString("version_name", env.getVersionName());

            AdUserTagData adUserTagData = VelmeTroManager.getInstance().getTagData();

            bundle.putString("campaign_id", adUserTagData.getCampaignId());
            bundle.putString("media_source", adUserTagData.getMediaSource());
            bundle.putString("device", env.getDevice());

            bundle.putDouble("living_day", AdManager.getInstance().getLivingDay());

            int sampleNumber = SampleBucket.getSampleNumber();
            bundle.putInt("sample_number", sampleNumber);

            // The int error code is sent as a string, to match the error_code type used by the
            // other events.
            bundle.putString("error_code", String.valueOf(errorCode));
            bundle.putString("error_message", errorMessage);

            sendStatsEvent("adsdk_core_init_error", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置更新错误
     * @param errorCode : 错误码
     * @param errorMessage : 错误原因
     */
    public static void trackConfigUpdateError(String errorCode, String errorMessage) {
        try {
            // Like the adapter init error, this event has only the shared config, version and
            // session fields plus the error pair.
            Bundle bundle = new Bundle();
            bundle.putString("config_id", AdManager.getInstance().getConfigId());
            bundle.putString("sdk_version", "4.5.6.0");

            bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());

            bundle.putString("error_code", errorCode);
            bundle.putString("error_message", errorMessage);

            sendStatsEvent("adsdk_config_update_error", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The one path to the listener for every track method. The listener check comes first, so with
     * no listener an event is neither logged as sent nor queued.
     */
    private static void sendStatsEvent(String eventName, Bundle data) {
        if (listener == null) {
            return;
        }

        // Logging happens on the caller's thread before the event is queued. The "sent" tag
        // therefore means queued, not delivered.
        if (LogUtil.isShowLog()) {
            logEvent(eventName, data, true);
        }

        // The Bundle is handed to the task without a copy. Each caller builds a fresh one and does
        // not touch it after this call.
        ExecutorUtils.runExecutorService(() -> dispatchEvent(eventName, data));
    }

    /**
     * 广告是否就绪事件
     */
    public static void trackAdReady(String placement, String uniseId, boolean isReady) {
        try {
            // The ad unit is looked up only for a ready result. A not-ready call always goes
            // ahead, using "void" for the unit-derived fields.
            AdItem adItem = isReady ?
                    AdManager.getInstance().getAdItem(uniseId) : null;

            // A ready result for an unknown ad unit is treated as an error, and no event is sent.
            if (isReady && adItem == null) {
                Log.e("ADSDK.Stats", "stats ad ready error ad unit not find  :" + uniseId);
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("config_id", AdManager.getInstance().getConfigId());
            bundle.putString("sdk_version", "4.5.6.0");
            bundle.putString("primary_network", adItem != null ? adItem.getPrimaryNetwork().getName() : "void");
            bundle.putString("mediation", AdPlatformManager.getInstance().getPlatformName());
            bundle.putString("ad_unit_id", adItem != null ? adItem.getAdUnitId() : "void");
            bundle.putString("placement", placement);
            bundle.putString("ad_session_id", SessionTracker.getInstance().getSessionId());
            // getAdRequestId creates and stores a new UUID if this ad unit has none yet, so this
            // call can set the id that later lookups return.
            bundle.putString("ad_request_id", adItem != null ?
                    SessionTracker.getInstance().getAdRequestId(adItem.getAdUnitId()) : "void");

            String position = SessionTracker.getInstance().getPosition(placement);
            bundle.putString("position", position);
            bundle.putString("ad_show_id", SessionTracker.getInstance().getShowId(placement, position));

            // The boolean is sent as the text "ready" or "not_ready".
            bundle.putString("ready_status", isReady ? "ready" : "not_ready");

            sendStatsEvent("adsdk_ad_is_ready", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
