package adevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.minovex.adsdk.common.IADListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The ad layer as the app starts it (App.initAdSdk / SplashActivity: AdsManager.init, then an
 * activity comes up), down to the MAX adapter over the SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsManagerTest {

    private final List<String> events = new ArrayList<>();

    @Before
    public void startApp() {
        AdsManager.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
    }

    /** Runs the main thread until the condition holds; the config is read on a worker thread. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private final IADListener listener = new IADListener() {
        @Override
        public void onADShow(String platform) {
            events.add("show");
        }

        @Override
        public void onADClose(String platform) {
            events.add("close");
        }

        @Override
        public void onRewardedVideoCompleted(String platform) {
            events.add("reward");
        }
    };

    @Test
    public void splashInterstitialLoadsShowsAndCloses() throws Exception {
        String session = AdEventLogger.currentSessionId();
        waitFor(() -> AdsManager.isAdReady("splash", "AppOpen", session));

        AdsManager.showInterstitial("splash", "AppOpen", session, listener);
        assertTrue(AdsManager.isShowing());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("show", "close"), events);
        assertFalse(AdsManager.isShowing());
        // the next one is loaded after the close
        waitFor(() -> AdsManager.isAdReady("splash", "AppOpen", session));
    }

    @Test
    public void rewardedShowReportsTheReward() throws Exception {
        String showId = AdEventLogger.newShowId();
        waitFor(() -> AdsManager.isReady("rewardFreeVideo", "Tint", showId));

        AdsManager.show("rewardFreeVideo", "Tint", showId, listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("show", "reward", "close"), events);
    }

    @Test
    public void statisticsReachTheAppsAnalyticsWithTheAssetConfig() throws Exception {
        String showId = AdEventLogger.getShowId();
        waitFor(() -> AdsManager.canShow("resultBackInter", "BackDrawing", showId));
        // the ready check is sent on the SDK's event thread
        waitFor(() -> ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log ->
                log.msg.startsWith("adsdk_ad_is_ready") && log.msg.contains("ready_status=ready")
                        && log.msg.contains("placement=resultBackInter")
                        && log.msg.contains("config_id=local_ad_config_1")));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
