package analytics;

import android.util.Log;

/**
 * Hands the user's ids and properties to analytics. The analytics service is not part of the
 * app: each value is written to the log under the tag "Analytics".
 */
public class UserIdReporter {

    private static final String TAG = "Analytics";

    public static void setLuid(String luid) {
        Log.i(TAG, "luid=" + luid);
    }

    public static void setUserProperty(String key, String value) {
        Log.i(TAG, "user property " + key + "=" + value);
    }

    public static void setEventProperty(String key, String value) {
        Log.i(TAG, "event property " + key + "=" + value);
    }
}
