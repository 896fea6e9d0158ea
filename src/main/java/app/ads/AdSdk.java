/*
 * Static entry point of the SDK; every ad call after init is passed to the AdMixer singleton. init
 * is guarded by the config-loaded flag, then sets the environment, context, front listener, log
 * and test flags, event listener and user-tag refresh before requesting the local config. On
 * success the returned play id becomes the mixer's app id and starts its init; on failure the init
 * listener gets an error on the ServiceVersions thread. The show methods drop the AdUnitInfo the
 * mixer returns.
 */
package app.ads;

import android.view.ViewGroup;

import com.minovex.adsdk.common.BaseMinovexAd;
import com.minovex.adsdk.common.IADListener;
import com.minovex.adsdk.common.IInitListener;
import com.minovex.adsdk.common.util.AdError;

import ad.stats.AdStats;

import velmetro.VelmeTroManager;
import velmetro.Uid2Manager;

import ads2.AdConfigManager;

import helper.AdContextHelper;
import helper.ServiceVersions;

import java.util.UUID;

/**
 * SDK 入口
 * 支持Banner,Inter, Native, Rewarded, Splash
 */
public class AdSdk extends BaseMinovexAd {

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public static void destroy(String unitId) {
        AdMixer.getInstance().destroyPlacement(unitId);
    }

    public static void init(AdRequestConfig config, IInitListener initListener) {

        // The flag is set before the config request, so a repeat call returns silently even if the
        // first attempt failed, and neither listener callback is called for it.
        if (AdConfigManager.getInstance().isConfigLoaded()) {
            return;
        }

        AdConfigManager.getInstance().setConfigLoaded(true);

        AdConfigManager.getInstance().setEnvironment(config);

        // The SDK follows the activities from here on; the first one created lets the mixer
        // finish its init.
        AdContextHelper.initContext(config.getContext());
        AdConfigManager.getInstance().registerFrontListener();

        BaseMinovexAd.setIsShowLog(config.isShowLog());
        BaseMinovexAd.setIsTestMode(config.isTestMode());

        // 设置事件等
        AdStats.setListener(config.getEventListener());

        VelmeTroManager.getInstance().refresh();

        AdConfigManager.getInstance().requestLocalConfig(new AdConfigManager.ConfigCallback() {
            @Override
            public void onSuccess(final String playId) {
                AdContextHelper.initContext(config.getContext());
                // The play id from the local config becomes the app id passed to AdMixer.init.
                AdMixer.getInstance().init(playId, initListener, config.getEventListener());
                Uid2Manager.init(config.getContext());
            }

            @Override
            public void onFailure(final String errMsg) {
                if (null != initListener) {
                    ServiceVersions.getInstance().post(() -> reportInitError(errMsg, initListener));
                }
            }
        });
    }

    /**
     * Error code 0 marks a failed local config; AdMixer reports code 1 for exceptions thrown
     * during its own init.
     */
    private static void reportInitError(String errMsg, IInitListener initListener) {
        AdStats.trackCoreInitError(0, errMsg);
        AdError error = AdError.AdsdkInitFail.extra(errMsg);
        initListener.onError(error);
    }

    public static boolean isReady(String unitId, String triggerActionPoint, String sessionId) {
        return AdMixer.getInstance().isReady(unitId, triggerActionPoint, sessionId);
    }

    public static void load(String unitId) {
        AdMixer.getInstance().load(unitId);
    }

    public static void registerAdListener(String unitId, IADListener listener) {
        AdMixer.getInstance().registerAdListener(unitId, listener);
    }

    /**
     * The AdUnitInfo from the mixer is discarded, so callers cannot tell whether anything was
     * shown.
     */
    public static void show(String unitId, String triggerActionPoint, String sessionId) {
        AdMixer.getInstance().show(unitId, triggerActionPoint, sessionId);
    }

    public static void showBanner(String unitId, ViewGroup container, String triggerActionPoint) {
        AdMixer.getInstance().showBanner(unitId, container, triggerActionPoint);
    }

    public static void showNative(String unitId, ViewGroup container, String triggerActionPoint, String sessionId) {
        AdMixer.getInstance().showNative(unitId, container, triggerActionPoint, sessionId);
    }
}
