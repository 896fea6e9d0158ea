package adevents;

import android.os.Bundle;

import com.minovex.adsdk.common.AdType;

import java.util.UUID;

import analytics.AnalyticsTracker;

/**
 * The app's ad funnel events: a screen that can show an ad, a trigger, a button show and click,
 * and the moment an ad is asked for. One session id holds until the screen goes off; each trigger
 * gets its own show id.
 */
public class AdEventLogger {

    private static String sessionId;

    public static synchronized String currentSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    /**
     * Called when the screen goes off: the next ad belongs to a new session.
     */
    static synchronized void renewSession() {
        sessionId = null;
    }

    public static String newShowId() {
        return UUID.randomUUID().toString();
    }

    public static String getShowId() {
        return newShowId();
    }

    public static void logTrigger(String placement, String point, String showId, AdType adType) {
        Bundle bundle = params(placement, point, adType);
        bundle.putString("ad_show_id", showId);
        AnalyticsTracker.logEvent("ad_trigger", bundle);
    }

    public static void logScreen(String placement, String point, String screenName, AdType adType) {
        Bundle bundle = params(placement, point, adType);
        bundle.putString("screen", screenName);
        AnalyticsTracker.logEvent("ad_screen", bundle);
    }

    public static void logShow(String placement, String point, String action, String showId, AdType adType) {
        Bundle bundle = params(placement, point, adType);
        bundle.putString("action", action);
        bundle.putString("ad_show_id", showId);
        AnalyticsTracker.logEvent("ad_button_show", bundle);
    }

    public static void logClick(String placement, String point, String action, String showId, AdType adType) {
        Bundle bundle = params(placement, point, adType);
        bundle.putString("action", action);
        bundle.putString("ad_show_id", showId);
        AnalyticsTracker.logEvent("ad_button_click", bundle);
    }

    public static void logAdShowTiming(String placement, String point, String sessionId, AdType adType) {
        Bundle bundle = params(placement, point, adType);
        bundle.putString("ad_session_id", sessionId);
        AnalyticsTracker.logEvent("ad_show_timing", bundle);
    }

    private static Bundle params(String placement, String point, AdType adType) {
        Bundle bundle = new Bundle();
        bundle.putString("placement", placement);
        bundle.putString("position", point);
        bundle.putString("ad_type", adType.name().toLowerCase());
        return bundle;
    }
}
