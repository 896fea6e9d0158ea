package adevents;

import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.minovex.adsdk.common.IADListener;
import com.minovex.adsdk.common.IEventListener;
import com.minovex.adsdk.common.util.AdError;

import analytics.AnalyticsTracker;
import analytics.UserIdReporter;
import app.ads.AdRequestConfig;
import app.ads.AdSdk;

/**
 * The screens' entry to the ad SDK: init with the local ad config, preload, ready checks, showing
 * full-screen ads, banners and natives, and whether a full-screen ad is on screen. The SDK's
 * statistics go to the app's analytics.
 */
public class AdsManager {

    /**
     * The placements the screens use.
     */
    private static final String[] PLACEMENTS = {"splash", "resultBackInter", "rewardFreeVideo",
            "drawingBannerAd", "drawingBannerAd_native"};

    private static volatile boolean showing;

    private static final IEventListener EVENT_LISTENER = new IEventListener() {
        @Override
        public void sendEvent(String eventName, Bundle bundle) {
            AnalyticsTracker.sendEvent(eventName, bundle);
        }

        @Override
        public void setEventProperty(String key, String value) {
            UserIdReporter.setEventProperty(key, value);
        }
    };

    /**
     * Starts the SDK once and queues the loads of every placement; they run when the SDK is ready.
     */
    public static void init(Application application) {
        AdSdk.init(new AdRequestConfig(application, EVENT_LISTENER, false, false, true), null);
        preload();
    }

    public static void preload() {
        for (String placement : PLACEMENTS) {
            AdSdk.load(placement);
        }
    }

    public static boolean isAdReady(String placement, String point, String sessionId) {
        return AdSdk.isReady(placement, point, sessionId);
    }

    public static boolean isReady(String placement, String point, String sessionId) {
        return isAdReady(placement, point, sessionId);
    }

    public static boolean canShow(String placement, String point, String showId) {
        return !showing && isAdReady(placement, point, showId);
    }

    public static void showInterstitial(String placement, String point, String sessionId, IADListener listener) {
        show(placement, point, sessionId, listener);
    }

    /**
     * Shows the placement's ready full-screen ad; the listener, which may be null, hears its
     * events.
     */
    public static void show(String placement, String point, String showId, IADListener listener) {
        AdSdk.registerAdListener(placement, new ShowingListener(listener));
        AdSdk.show(placement, point, showId);
    }

    public static void showBanner(String placement, ViewGroup container, String point) {
        AdSdk.showBanner(placement, container, point);
    }

    public static void showNativeAd(String placement, ViewGroup container, String point, String sessionId) {
        AdSdk.showNative(placement, container, point, sessionId);
    }

    public static void destroy(String placement) {
        AdSdk.destroy(placement);
    }

    public static void destroyAd(String placement) {
        destroy(placement);
    }

    public static void resetAdListener(String placement) {
        AdSdk.registerAdListener(placement, null);
    }

    /**
     * Whether a full-screen ad is on screen now.
     */
    public static boolean isShowing() {
        return showing;
    }

    /**
     * Keeps the showing flag and passes every event on.
     */
    private static class ShowingListener extends IADListener {
        private final IADListener listener;

        ShowingListener(IADListener listener) {
            this.listener = listener;
        }

        @Override
        public void onADLoaded(String platform) {
            if (listener != null) {
                listener.onADLoaded(platform);
            }
        }

        @Override
        public void onADShow(String platform) {
            showing = true;
            if (listener != null) {
                listener.onADShow(platform);
            }
        }

        @Override
        public void onADClose(String platform) {
            showing = false;
            if (listener != null) {
                listener.onADClose(platform);
            }
        }

        @Override
        public void onADClick(String platform) {
            if (listener != null) {
                listener.onADClick(platform);
            }
        }

        @Override
        public void onError(String platform, AdError error) {
            if (listener != null) {
                listener.onError(platform, error);
            }
        }

        @Override
        public void onRewardedVideoCompleted(String platform) {
            if (listener != null) {
                listener.onRewardedVideoCompleted(platform);
            }
        }
    }
}
