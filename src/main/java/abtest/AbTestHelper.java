/*
 * Starts the A/B test manager once, in local result mode with a default config file and dyeing on.
 * It routes the manager's events to AnalyticsTracker and its event and user properties to
 * UserIdReporter, logging each property. The result callback only logs what was fetched.
 */
package abtest;

import analytics.UserIdReporter;

import android.app.Application;
import android.os.Bundle;

import com.minovex.abtest.AbTestManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbResultMode;

import app.util.StatsLogger;

import analytics.AnalyticsTracker;

public class AbTestHelper {

    /**
     * Set only after init returns, so an init that throws leaves it false and a later init2 call
     * runs the whole setup again.
     */
    private static boolean initialized;

    public static void init2(Application application) {
        if (initialized) {
            return;
        }
        AbInitParams param = new AbInitParams()
                .setContext(application)
                .setDebug(false)
                .setShowLog(false)
                .setProductionId("YOUR_PRODUCTION_ID")
                .setDefaultConfigFileName("abtest/abtest_config.json")
                .setDyeing(true)
                .setAbResultMode(AbResultMode.createLocalMode())
                .setAbResultCallback(AbTestHelper::onAbResult)
                .setEventCallback(new AbTestManager.EventCallback() {
                    @Override
                    public void sendEvent(String id, Bundle bundle) {
                        AnalyticsTracker.sendEvent(id, bundle);
                    }

                    @Override
                    public void setEventProperty(String key, String value) {
                        // Each property goes to the reporter first and is then logged under the
                        // same tag, so a failure in the reporter skips the log line.
                        UserIdReporter.setEventProperty(key, value);
                        StatsLogger.logEvent("TestManager", "setEventProperty--->" + key + "：" + value);
                    }

                    @Override
                    public void setUserProperty(String key, String value) {
                        UserIdReporter.setUserProperty(key, value);
                        StatsLogger.logEvent("TestManager", "setUserProperty--->" + key + "：" + value);
                    }
                });
        AbTestManager.getInstance().init(param);
        initialized = true;
    }

    /**
     * Logs the first-fetch flag and the manager's full experiment list, and changes no state here.
     */
    private static void onAbResult(boolean isFirstFetched) {
        StatsLogger.logEvent("TestManager", "onResult: " + isFirstFetched);
        StatsLogger.logEvent("TestManager", "AbTestResult: " + AbTestManager.getInstance().getAllExperiments());
    }
}
