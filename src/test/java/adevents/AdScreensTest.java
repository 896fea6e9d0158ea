package adevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.home.MainActivity;
import com.minovex.learn.to.draw.home.view.DrawingActivity;
import com.minovex.learn.to.draw.home.view.GuessGameActivity;
import com.minovex.learn.to.draw.home.view.fragment.BaseDrawingFragment;
import com.minovex.learn.to.draw.home.view.fragment.DrawingLessonTest;
import com.minovex.learn.to.draw.widget.WaveProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.Consumer;

import app.jalverix.GuessGameManager;
import app.theme.DisplayFlags;
import server.UsesContentServer;

/** The placements inside the screens: the guess game's rewarded video and the drawing screen's banner and native. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdScreensTest extends UsesContentServer {

    /** The screen the route opens from the home screen (the activity below it). */
    private static <T extends Activity> ActivityController<T> openFrom(Activity home, Class<T> screen, Consumer<Activity> route) {
        route.accept(home);
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** The next video is loaded, and the SDK shows a placement at most once a second. */
    private static void nextVideo(String point) throws InterruptedException {
        AdsManagerTest.waitFor(() -> AdsManager.isReady("rewardFreeVideo", point, null));
        Thread.sleep(1000);
    }

    @Test
    public void rewardedVideosGiveTheGameMoreTimeTheHintAndARevival() throws Exception {
        AdsManagerTest.laterLaunch();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        GuessGameManager.getInstance().refreshConfig();
        AdsManagerTest.waitFor(() -> GuessGameManager.getInstance().getGuessGames().size() == 12);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<GuessGameActivity> game = openFrom(home, GuessGameActivity.class, GuessGameActivity::openGuessGameActivity);
        GuessGameActivity screen = game.get();
        View addTime = screen.findViewById(R.id.add_time_iv);
        View watch = screen.findViewById(R.id.iv_container);
        WaveProgressView wave = screen.findViewById(R.id.wave_view);

        // Tint: the two free +5 s used, the third offers the video; its reward gives 3 more (one used now)
        addTime.performClick();
        addTime.performClick();
        AdsManagerTest.waitFor(() -> AdsManager.isReady("rewardFreeVideo", "Tint", null));
        addTime.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.reward_dialog).getVisibility());
        wave.setProgress(300);
        watch.performClick();
        // the video covers the game, and the game resumes when it closes
        shadowOf(Looper.getMainLooper()).idle();
        game.pause().resume();
        assertEquals("2", ((TextView) screen.findViewById(R.id.add_time_times_tv)).getText().toString());
        assertTrue(wave.getProgress() < 300);

        // Hint: the free view used, the next goes straight to the video; its reward plays the example
        LottieAnimationView example = screen.findViewById(R.id.lottie_animation_view);
        AdsManagerTest.waitFor(() -> example.getComposition() != null);
        View hint = screen.findViewById(R.id.auto_paint_play);
        hint.performClick();
        example.cancelAnimation();
        nextVideo("Hint");
        hint.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        game.pause().resume();
        assertEquals("2", ((TextView) screen.findViewById(R.id.see_lottie_times_tv)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lottie_container).getVisibility());
        example.cancelAnimation();

        // Revival: the round runs out, the video is offered; its reward goes on to the next round
        nextVideo("Revival");
        wave.setProgress(wave.getMax() - 3);
        AdsManagerTest.waitFor(() -> screen.findViewById(R.id.reward_dialog).getVisibility() == View.VISIBLE);
        watch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        game.pause().resume();
        assertEquals("No.2", ((TextView) screen.findViewById(R.id.tv_number_guess)).getText().toString());
        assertEquals(0, wave.getProgress());
    }

    /** From the first launch's home screen, once the native is ready: the sun lesson, which covers home (home stops). */
    private static ActivityController<DrawingActivity> openLessonFromHome() throws Exception {
        ActivityController<MainActivity> home = AdsManagerTest.firstLaunchHome();
        AdsManagerTest.waitFor(() -> AdsManager.isReady("drawingBannerAd_native", "Banner", null));
        // frames come with the clock, so the lesson's looping animations stay bounded
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        DisplayFlags.instance.setGuideShown(true);
        ActivityController<DrawingActivity> lesson = openFrom(home.pause().get(), DrawingActivity.class,
                host -> DrawingActivity.open(host, "img_sun", "", 0, true, "", "category"));
        home.stop();
        return lesson;
    }

    @Test
    public void drawingScreenShowsTheBannerThenRefreshesTheNativeAndDropsThemWhenItCloses() throws Exception {
        ActivityController<DrawingActivity> drawing = openLessonFromHome();
        ViewGroup container = drawing.get().findViewById(R.id.ad_container);
        AdsManagerTest.waitFor(() -> container.getChildCount() == 1 && container.getChildAt(0) instanceof MaxAdView);

        // every 25 s the native is shown again, loaded anew after each show
        for (int refresh = 1; refresh <= 2; refresh++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
            long shown = refresh;
            AdsManagerTest.waitFor(() -> AdsManagerTest.sent("adsdk_ad_show", "drawingBannerAd_native", "Banner") == shown);
            assertTrue(container.getChildAt(0) instanceof MaxNativeAdView);
        }
        // the native sits clear of the drawing area
        Rect ad = new Rect(), area = new Rect();
        container.getChildAt(0).getGlobalVisibleRect(ad);
        drawing.get().findViewById(R.id.zoomLayout).getGlobalVisibleRect(area);
        assertFalse(Rect.intersects(ad, area));
        // and in the coloring step, of the color row
        BaseDrawingFragment lesson = (BaseDrawingFragment) drawing.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        DrawingLessonTest.traceToTheColoring(lesson);
        Rect colors = new Rect();
        assertTrue(drawing.get().findViewById(R.id.rv_recommend_color_list).getGlobalVisibleRect(colors));
        container.getChildAt(0).getGlobalVisibleRect(ad);
        assertFalse(Rect.intersects(colors, ad) || Rect.intersects(colors, area));

        drawing.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aLessonLeftWithHomeAndASharedLessonBothRefreshTheNativeWithoutACrash() throws Exception {
        ActivityController<DrawingActivity> lessonA = openLessonFromHome();
        // Home leaves lesson A; 5 s later the shared link opens lesson B, which shows the banner
        lessonA.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-share.example/share?imageId=img_apple"))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<DrawingActivity> lessonB = openFrom(Robolectric.buildActivity(MainActivity.class, link).setup().get(),
                DrawingActivity.class, host -> { });
        ViewGroup containerB = lessonB.get().findViewById(R.id.ad_container);
        AdsManagerTest.waitFor(() -> containerB.getChildAt(0) instanceof MaxAdView);

        // a second at a time to 31 s: A's refresh at 25 s shows the shared native view in A's container,
        // B's at 30 s moves it into B's
        for (int second = 6; second <= 31; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AdsManagerTest.waitFor(() -> AdsManager.isReady("drawingBannerAd_native", "Banner", null));
        }
        AdsManagerTest.waitFor(() -> AdsManagerTest.sent("adsdk_ad_show", "drawingBannerAd_native", "Banner") == 2);
        assertTrue(containerB.getChildAt(0) instanceof MaxNativeAdView);
        lessonB.pause().stop().destroy();
        lessonA.destroy();
    }
}
