package monitor;

import android.os.SystemClock;
import android.util.Log;

/**
 * Measures the start-up: from App start to the first activity created, and whether that
 * activity was the splash screen (a cold start) or another one.
 */
public class PerformanceMonitor {

    private static final String TAG = "PerformanceMonitor";

    private static long sStartTime;
    private static boolean sFirstActivityReported;

    public static void start() {
        sStartTime = SystemClock.elapsedRealtime();
        sFirstActivityReported = false;
    }

    public static void onActivityCreated(boolean isSplash) {
        if (sFirstActivityReported || sStartTime == 0) {
            return;
        }
        sFirstActivityReported = true;
        Log.i(TAG, (isSplash ? "cold start" : "start") + " to first activity: "
                + (SystemClock.elapsedRealtime() - sStartTime) + " ms");
    }
}
