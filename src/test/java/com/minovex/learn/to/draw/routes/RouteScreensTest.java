/*
 * Opens screens that are reached only through their own starters or links and checks what each
 * shows, with helpers that RouteDialogsTest imports too. host builds a bare BaseActivity to start
 * from. follow turns the intent an activity last started into a running activity of that class.
 * shown and has inspect the fragments a screen holds. waitForAnswer waits on the content server's
 * replies, while waitWithClock also advances the main looper's clock. The tutorial tests pause the
 * Choreographer, so Lottie frames come only as that clock moves.
 */
package com.minovex.learn.to.draw.routes;

import static com.minovex.learn.to.draw.home.view.fragment.DrawingLessonTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.bean.CheckAppBean;
import com.minovex.learn.to.draw.bean.GalleryItemBean;
import com.minovex.learn.to.draw.home.adapter.GalleryAdapter;
import com.minovex.learn.to.draw.home.view.FullScreenActivity;
import com.minovex.learn.to.draw.home.view.fragment.DrawOnScreenGuiderFragment;
import com.minovex.learn.to.draw.home.view.fragment.DrawingGuideFragment;
import com.minovex.learn.to.draw.home.view.fragment.GuiderFragment;
import com.minovex.learn.to.draw.result.fragment.AdsResultFragment;
import com.minovex.learn.to.draw.webview.ClientWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.util.IntentRouter;
import app.util2.PrefsUtils;
import server.UsesContentServer;

/** The screens that open only through their own routes, each opened through that route. */
@RunWith(RobolectricTestRunner.class)
public class RouteScreensTest extends UsesContentServer {

    /**
     * Returns a fully set-up BaseActivity whose started intents the shadow records for follow.
     */
    static BaseActivity host() {
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** Starts the activity that from last asked for. */
    static FragmentActivity follow(Activity from) {
        // getNextStartedActivity consumes the intent, so each call follows the next start in
        // order; the class is loaded by the component's name and built with that same intent, so
        // its extras reach onCreate.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        @SuppressWarnings("unchecked")
        Class<? extends FragmentActivity> cls;
        try {
            cls = (Class<? extends FragmentActivity>) Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static Fragment shown(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Returns the last fragment in the manager's list, or null when it holds none.
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    /** As waitFor, with the clock moving, for screens that post delayed work or animate. */
    static void waitWithClock(BooleanSupplier done) throws InterruptedException {
        // Allows 15 seconds of wall time; each round moves the main looper's clock 50 ms and runs
        // what is due, then sleeps 20 ms so background threads can post their results.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Whether the activity holds a fragment of that type (Glide adds one of its own). */
    static boolean has(FragmentActivity activity, Class<? extends Fragment> type) {
        // Searches every fragment rather than the last, since another fragment may be added after
        // the screen's own.
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance);
    }

    /** A finger stroke through the window from the middle of the view rightwards, at half its height. */
    private static void stroke(View area) {
        // Eleven events for i = 0..10, 16 ms apart at the vertical centre: a DOWN at 8/20 of the
        // width, nine MOVEs, then an UP at 18/20. For a view 200 px wide starting at x = 0, x runs
        // 80, 90 … 180, in window coordinates from getGlobalVisibleRect.
        Rect at = new Rect();
        area.getGlobalVisibleRect(at);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            area.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, at.left + at.width() * (8 + i) / 20f, at.centerY(), 0));
        }
    }

    private static List<String> ids(GalleryAdapter adapter) {
        List<String> ids = new ArrayList<>();
        // Collects the ids in adapter order, so the ordering checks compare whole lists.
        for (GalleryItemBean item : adapter.getData()) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void galleryShowsTheGoodWorksNewestFirstAndSortsByScore() throws InterruptedException {
        BaseActivity host = host();
        FullScreenActivity.openGalleryFragment(host);
        FragmentActivity gallery = follow(host);
        RecyclerView list = gallery.findViewById(R.id.gallery_recyclerview);
        GalleryAdapter adapter = (GalleryAdapter) list.getAdapter();
        // The gallery loads from the server, so the test waits for all four items before comparing
        // the order.
        waitForAnswer(() -> adapter.getData().size() == 4);
        assertEquals(List.of("g_3", "g_2", "g_1", "g_4"), ids(adapter));

        gallery.findViewById(R.id.header_view).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sort_type_score).performClick();
        // Sorting by score reorders the same four items; g_1 at the head marks the resorted list.
        waitForAnswer(() -> ids(adapter).get(0).equals("g_1"));
        assertEquals(List.of("g_1", "g_4", "g_3", "g_2"), ids(adapter));
    }

    @Test
    public void exitPromotionSendsTheUserToTheOtherAppsStorePage() {
        CheckAppBean bean = new CheckAppBean();
        // The target is given as a package name; the store intent's data must begin with the
        // market details link for it, and the screen must finish.
        bean.setTargetAppUrl("com.example.other");
        BaseActivity host = host();
        FullScreenActivity.openExitPromoterFragment(host, bean);
        FragmentActivity screen = follow(host);
        screen.findViewById(R.id.guru_should_exit).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertTrue(store.getDataString().startsWith("market://details?id=com.example.other"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adsResultOpensThroughItsOpener() {
        BaseActivity host = host();
        // The first argument is null, and the image URL comes from the test server.
        FullScreenActivity.openAdsResultActivity(host, null, "figure", server.baseUrl() + "files/img/img_sun.png");
        assertTrue(shown(follow(host)) instanceof AdsResultFragment);
    }

    @Test
    public void openWebLinkShowsThePageInClientWebActivity() {
        BaseActivity host = host();
        IntentRouter.openLink(host, "openWeb://" + server.baseUrl() + "files/terms.html");
        FragmentActivity web = follow(host);
        assertTrue(web instanceof ClientWebActivity);
        android.webkit.WebView view = web.findViewById(R.id.webView);
        // Robolectric's WebView shadow records the URL it is asked to load, so the link's target
        // is checked as the last loaded URL.
        assertEquals(server.baseUrl() + "files/terms.html", shadowOf(view).getLastLoadedUrl());
        // the page takes the window (Robolectric's WebView sets no frame of its own, so its measure tells)
        assertTrue(view.isShown() && view.getMeasuredHeight() > web.getWindow().getDecorView().getHeight() / 2);
    }

    /** Starts the tutorial from its intro screen and returns the lesson it opens. */
    private static FragmentActivity openTutorial() {
        // frames come with the clock, so the looping animations stay bounded
        ShadowChoreographer.setPaused(true);
        // A 16 ms frame delay ties each Choreographer frame to the paused clock.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        BaseActivity host = host();
        FullScreenActivity.openDrawOnScreenGuideActivity(host);
        FragmentActivity intro = follow(host);
        assertTrue(shown(intro) instanceof DrawOnScreenGuiderFragment);
        // The start button must finish the intro and start the lesson, which follow then builds.
        intro.findViewById(R.id.start_btn).performClick();
        assertTrue(intro.isFinishing());
        return follow(intro);
    }

    @Test
    public void tutorialIntroStartsTheBundledCatLesson() throws InterruptedException {
        FragmentActivity lesson = openTutorial();
        assertTrue(has(lesson, DrawingGuideFragment.class));
        LottieAnimationView guide = lesson.findViewById(R.id.lottie_animation_view);
        waitWithClock(() -> guide.getComposition() != null && guide.isAnimating());
        // While it plays, the guide's max frame must be STEPS[1], the end of the first drawing
        // step, so only that step's segment plays.
        assertEquals(DrawingGuideFragment.STEPS[1], guide.getMaxFrame(), 0f);
    }

    @Test
    public void tutorialShowsTheDragSampleWhenTheFingerLiftsOnTheDragStep() throws InterruptedException {
        FragmentActivity lesson = openTutorial();
        LottieAnimationView guide = lesson.findViewById(R.id.lottie_animation_view);
        View area = lesson.findViewById(R.id.zoomLayout);
        View next = lesson.findViewById(R.id.next);
        LottieAnimationView sample = lesson.findViewById(R.id.guide_sample_lottie_view);
        View card = (View) sample.getParent();
        // drawing opens once the step's segment has played and the view has zoomed to it
        waitWithClock(() -> guide.getMaxFrame() == DrawingGuideFragment.STEPS[1] && !guide.isAnimating());
        // After the segment stops, a further second of clock covers the zoom before the first
        // stroke.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // the strokes start where the hidden sample card lies, which leaves them to the drawing
        stroke(area);
        // next counts as ready once it is fully opaque after the stroke.
        waitWithClock(() -> next.getAlpha() == 1f);
        tap(next);
        // the drag step zooms to the ear twice before drawing opens
        waitWithClock(() -> guide.getMaxFrame() == DrawingGuideFragment.STEPS[2] && !guide.isAnimating());
        // The 1.5 s idle covers both zooms; the sample card must still be hidden at that point.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(0f, card.getAlpha(), 0f);
        stroke(area);
        // Lifting the finger on the drag step must show the sample card and start its animation.
        waitWithClock(() -> card.getAlpha() == 1f && sample.isAnimating());
        // the sample plays on while the user watches it through, and fades out with the next step
        Thread.sleep(sample.getDuration());
        tap(next);
        waitWithClock(() -> card.getAlpha() == 0f);
    }

    @Test
    public void onboardingStepsThroughItsLottieDemoToTheLastPage() throws InterruptedException {
        // No route of the app opens GuiderFragment, so it is hosted here.
        BaseActivity host = host();
        GuiderFragment guider = new GuiderFragment();
        // commitNow attaches the fragment synchronously, so requireView returns its view at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guider).commitNow();
        View page = guider.requireView();
        page.findViewById(R.id.btn_start).performClick();
        // The start click sets the step to 12; after the demo's composition loads, the first next
        // must limit the demo to frame 125.
        assertEquals(12, PrefsUtils.getInt("key_guide_step", 0));
        LottieAnimationView demo = page.findViewById(R.id.animation_view);
        waitForAnswer(() -> demo.getComposition() != null);
        page.findViewById(R.id.iv_next).performClick();
        assertEquals(125f, demo.getMaxFrame(), 0f);
        // Seven more clicks, eight in all, must reach step 13 and set key_is_finished_guide_draw.
        for (int i = 0; i < 7; i++) {
            page.findViewById(R.id.iv_next).performClick();
        }
        assertEquals(13, PrefsUtils.getInt("key_guide_step", 0));
        assertTrue(PrefsUtils.getBoolean("key_is_finished_guide_draw", false));
    }
}
