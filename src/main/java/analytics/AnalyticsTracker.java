/*
 * Every public method ends in logEvent(String, Bundle), which writes one line: the event name
 * followed by space-separated key=value pairs. The aliases differ only in the bundle they build:
 * none, a single "value" entry, an entry under a key the caller names, an "action" and "label"
 * pair, or an added "target". sendEvent and sendAction with three strings go through track.
 */
package analytics;

import android.os.Bundle;
import android.util.Log;

import tracking.EventTarget;

/**
 * The app's analytics facade. The analytics service is not part of the app: every event is
 * written to the log under the tag "Analytics", with its parameters.
 */
public class AnalyticsTracker {

    private static final String TAG = "Analytics";

    /**
     * Builds a bundle with one entry; callers may add more, as track does with "label".
     */
    private static Bundle params(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static void logEvent(String event) {
        logEvent(event, (Bundle) null);
    }

    public static void logEvent(String event, Bundle bundle) {
        // String.valueOf turns a null event into the text "null" instead of throwing.
        StringBuilder builder = new StringBuilder(String.valueOf(event));
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // bundle.get returns Object, so a value of any type prints through its string
                // form. Pairs follow the order keySet returns. Example: logEvent("open", "x")
                // writes "open value=x".
                builder.append(' ').append(key).append('=').append(bundle.get(key));
            }
        }
        Log.i(TAG, builder.toString());
    }

    public static void logEvent(String event, String value) {
        logEvent(event, params("value", value));
    }

    public static void logEventBundle(String event, Bundle bundle) {
        logEvent(event, bundle);
    }

    public static void logEventWithValue(String event, String value) {
        logEvent(event, value);
    }

    public static void logEventWithParam(String event, String key, String value) {
        logEvent(event, params(key, value));
    }

    public static void logEventDetailed(String event, String key, String value) {
        logEvent(event, params(key, value));
    }

    public static void logEventWithListener(String event, Bundle bundle, EventTarget target) {
        // The caller's bundle is copied so that adding "target" leaves it unchanged; a null bundle
        // becomes an empty one.
        Bundle all = bundle == null ? new Bundle() : new Bundle(bundle);
        all.putString("target", String.valueOf(target));
        logEvent(event, all);
    }

    public static void sendEvent(String event) {
        logEvent(event);
    }

    public static void sendEvent(String event, Bundle bundle) {
        logEvent(event, bundle);
    }

    public static void sendEvent(String category, String action, String label) {
        track(category, action, label);
    }

    public static void send(String event) {
        logEvent(event);
    }

    public static void send(String event, Bundle bundle) {
        logEvent(event, bundle);
    }

    public static void sendAction(String category, String action, String label) {
        track(category, action, label);
    }

    public static void track(String event) {
        logEvent(event);
    }

    /**
     * The category becomes the event name. For example, track("menu", "tap", "share") logs "menu"
     * with action=tap and label=share.
     */
    public static void track(String category, String action, String label) {
        Bundle bundle = params("action", action);
        bundle.putString("label", label);
        logEvent(category, bundle);
    }

    public static void trackEvent(String event) {
        logEvent(event);
    }

    public static void trackEvent(String event, String value) {
        logEvent(event, value);
    }
}
