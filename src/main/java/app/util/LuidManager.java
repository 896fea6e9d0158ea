/*
 * Requests one asynchronous generation of an identifier seeded with the device id, then spreads
 * the result when it arrives. init sets a static flag so later calls return at once. The generator
 * calls back onLuidGenerated, which keeps the value in a static field and writes it to preferences
 * when it differs from the stored copy. It then forwards the value to the analytics and user-id
 * reporters.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import analytics.AnalyticsHelper;

import app.ids.DeviceIdProvider;
import analytics.UserIdReporter;
import logging.Logger2;

import app.util2.PrefsUtils;

import com.learnings.luid.LUIDGenerator;

public class LuidManager {
    static final String TAG = "d0";

    /**
     * Set right after generation is requested, so a second init returns at once even while the
     * first result is still pending.
     */
    private static boolean initialized = false;

    /**
     * Holds the device id used as the seed, not the generated value, which goes to cachedLuid.
     */
    private static String luid = "";

    private static String cachedLuid = "";

    @SuppressLint("MissingPermission")
    public static void init(Application application) {
        if (initialized) {
            return;
        }
        luid = DeviceIdProvider.getInstance().getDeviceId(application.getApplicationContext());
        LUIDGenerator build = new LUIDGenerator.Builder()
                .setContext(application)
                .setDebug(false)
                .setUuid(luid)
                .setPackageName("drawing.lessons.sketch.how.to.draw.portrait")
                .setVersionCode(337)
                .setVersionName("3.18.0")
                .build();
        // The result comes back later through onLuidGenerated; init returns before it does.
        build.asynGenerator(LuidManager::onLuidGenerated);
        initialized = true;
    }

    private static void onLuidGenerated(String currentLuid) {
        // An empty or null result is logged and dropped, leaving any previously stored value in
        // place.
        if (TextUtils.isEmpty(currentLuid)) {
            Logger2.i(TAG,"luid is null");
            return;
        }

        // Any exception from storing or forwarding is printed and swallowed inside the callback.
        // An exception thrown before the reporter calls means they are skipped.
        try {
            Logger2.i(TAG,"currendLuid:" + currentLuid);
            cachedLuid = currentLuid;
            saveLuidToPrefs();
            //update luid配置
            AnalyticsHelper.setLuid(currentLuid);
            UserIdReporter.setLuid(currentLuid);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void saveLuidToPrefs() {
        // An empty value is never written over the stored one.
        if (TextUtils.isEmpty(cachedLuid)) {
            return;
        }
        String localLuid = PrefsUtils.getString("key_luid", "");
        // The write is skipped when preferences already hold the same value.
        if (TextUtils.equals(localLuid, cachedLuid)) {
            return;
        }
        PrefsUtils.putString("key_luid", cachedLuid);
    }
}
