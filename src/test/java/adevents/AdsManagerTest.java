package adevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.minovex.learn.to.draw.base.AppForegroundManager;
import com.minovex.learn.to.draw.home.MainActivity;
import com.minovex.learn.to.draw.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util2.PrefsUtils;

import server.ClosesScreens;

/**
 * The full-screen placements from the program's start, through AdsManager, the app's ad SDK and the
 * MAX stand-in; the SDK's statistics reach the app's analytics (tag Analytics) with the asset's config.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    @Rule
    public final ClosesScreens screens = new ClosesScreens();

    /**
     * A launch after the consent: App.onCreate finds it stored and starts the ad SDK (App.initAdSdk), which
     * the test repeats, since Robolectric creates the App before a test can store anything. The SDK starts
     * once per process while each test has a new Application, whose activities App.onCreate has it follow.
     */
    static void laterLaunch() {
        PrefsUtils.putBoolean("key_agreed_privacy_policy", true);
        AdsManager.init(RuntimeEnvironment.getApplication());
        AppForegroundManager.resetBackToForegroundStatus();
    }

    /**
     * The first launch up to the home screen: the consent starts the ad SDK while the splash is on screen,
     * the splash opens MainActivity when its bar is full (the SDK finishes its start with that activity), and
     * finishes behind it.
     */
    static ActivityController<MainActivity> firstLaunchHome() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        splash.pause().stop().destroy();
        return main;
    }

    /** Runs the main thread until the condition holds; the SDK loads and reports on worker threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** How often the SDK sent the event for the placement at the point, with the asset's config id. */
    static long sent(String event, String placement, String position) {
        return ShadowLog.getLogsForTag("Analytics").stream().filter(log -> log.msg.startsWith(event + " ")
                && log.msg.contains("placement=" + placement) && log.msg.contains("position=" + position)
                && log.msg.contains("config_id=local_ad_config_1")).count();
    }

    @Test
    public void splashAdShowsAndItsCloseOpensMain_thenComingBackHomeShowsTheBackInterstitial() throws Exception {
        laterLaunch();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String session = AdEventLogger.currentSessionId();
        waitFor(() -> AdsManager.isAdReady("splash", "AppOpen", session));

        // at 5 s the splash checks the ad: shown, and its close goes on to MainActivity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("key_is_show_link_ad"));
        waitFor(() -> sent("adsdk_ad_show", "splash", "AppOpen") > 0);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        waitFor(() -> AdsManager.isReady("resultBackInter", "BackDrawing", AdEventLogger.getShowId()));
        // another screen covers the home screen, and the user comes back
        main.pause().resume();
        waitFor(() -> sent("adsdk_ad_show", "resultBackInter", "BackDrawing") > 0);
        waitFor(() -> sent("adsdk_ad_close", "resultBackInter", "BackDrawing") > 0);
        assertFalse(AdsManager.isShowing());
    }

    @Test
    public void firstLaunch_eachReturnHomeShowsTheBackInterstitial() throws Exception {
        ActivityController<MainActivity> main = firstLaunchHome();
        for (int back = 1; back <= 2; back++) {
            // the placement loads again after each show, with the app in front
            waitFor(() -> AdsManager.isReady("resultBackInter", "BackDrawing", AdEventLogger.getShowId()));
            main.pause().resume();
            long shown = back;
            waitFor(() -> sent("adsdk_ad_close", "resultBackInter", "BackDrawing") == shown);
            // the SDK shows a placement at most once a second
            Thread.sleep(1000);
        }
        // the next load lands within the test: the SDK outlives the test's main thread
        waitFor(() -> AdsManager.isReady("resultBackInter", "BackDrawing", AdEventLogger.getShowId()));
    }
}
