package com.minovex.learn.to.draw.home.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.home.view.DrawingActivity;
import com.minovex.learn.to.draw.home.view.FullScreenActivity;
import com.minovex.learn.to.draw.widget.brush_drawing_view.DrawingView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.drawing.storage.SavedDrawScreenWork;
import app.network.ServerHost;
import app.storage.OnScreenWorkManager;
import app.theme.DisplayFlags;
import server.Server;

/** The on-screen lesson of img_sun (steps 0, 24, 48, 72), opened as the category grid opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingLessonTest {

    private static Server server;

    @BeforeClass
    public static void startServer() {
        server = Server.start(0);
        System.setProperty(ServerHost.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerHost.PROPERTY);
    }

    @Before
    public void guideSeen() {
        // frames come with the clock, so the looping animations of the screen stay bounded
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        DisplayFlags.instance.setGuideShown(true);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    private static ActivityController<DrawingActivity> open(Intent intent) {
        return Robolectric.buildActivity(DrawingActivity.class, intent).setup();
    }

    private static Intent lessonIntent(String historyPath, int step, boolean isNew) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DrawingActivity.open(host, "img_sun", historyPath, step, isNew, "", "category");
        return shadowOf(host).getNextStartedActivity();
    }

    private static BaseDrawingFragment fragmentOf(ActivityController<DrawingActivity> controller) {
        return (BaseDrawingFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
    }

    /** Opens the lesson and waits until the first step's guide has played. */
    private static BaseDrawingFragment openLesson() throws InterruptedException {
        BaseDrawingFragment fragment = fragmentOf(open(lessonIntent("", 0, true)));
        waitFor(() -> fragment.mStep == 1 && !fragment.mLottieAnimView.isAnimating());
        // drawing is enabled once the zoom to the step has ended
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return fragment;
    }

    /** A finger stroke across the drawing view. */
    private static void stroke(DrawingView view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float x = fromX + (toX - fromX) * i / 10;
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, toY, 0));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /** The newest entry of a work's comma-joined list. */
    private static String last(String list) {
        return list.substring(list.lastIndexOf(',') + 1);
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void lessonLoadsAndStepsForwardAndBack() throws InterruptedException {
        BaseDrawingFragment fragment = openLesson();
        assertEquals(4, fragment.mSteps.length);

        click(fragment.mNext);
        waitFor(() -> fragment.mStep == 2);
        click(fragment.mPrevious);
        waitFor(() -> fragment.mStep == 1);
    }

    @Test
    public void toolsDrawEraseUndoAndRedo() throws InterruptedException {
        BaseDrawingFragment fragment = openLesson();
        DrawingView view = fragment.mDrawView;
        stroke(view, 100, 100, 300, 300);
        assertTrue(view.hasDrawing());
        assertFalse(view.isUndoEmpty());

        click(fragment.mUndoView);
        assertTrue(view.isEmpty());
        click(fragment.mRedoView);
        assertFalse(view.isEmpty());

        click(fragment.mEraserView);
        assertTrue(view.isEraserMode());
        click(fragment.mEraserView);
        assertFalse(view.isEraserMode());
    }

    @Test
    public void finishSavesRecordsAndOpensTheResult() throws InterruptedException {
        BaseDrawingFragment fragment = openLesson();
        stroke(fragment.mDrawView, 100, 100, 300, 300);
        click(fragment.mDone);
        confirm();
        waitFor(() -> shadowOf(fragment.requireActivity()).getNextStartedActivity() != null
                || OnScreenWorkManager.getInstance().findByImageId("img_sun") != null);

        SavedDrawScreenWork work = OnScreenWorkManager.getInstance().findByImageId("img_sun");
        assertNotNull(work);
        assertTrue(new File(last(work.getBitmapPaths())).exists());
    }

    @Test
    public void quitPastHalfSavesADraftThatReopensAtItsStep() throws InterruptedException {
        BaseDrawingFragment fragment = openLesson();
        stroke(fragment.mDrawView, 100, 100, 300, 300);
        click(fragment.mNext);
        waitFor(() -> fragment.mStep == 2 && !fragment.mLottieAnimView.isAnimating());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        click(fragment.mClose);
        confirm();
        // the draft is the newest entry of the image's work, saved at step 2
        waitFor(() -> {
            SavedDrawScreenWork work = OnScreenWorkManager.getInstance().findByImageId("img_sun");
            return work != null && "2".equals(last(work.getHistorySteps()))
                    && new File(last(work.getBitmapPaths())).exists();
        });
        String path = last(OnScreenWorkManager.getInstance().findByImageId("img_sun").getBitmapPaths());

        // My works reopens it with its file and step.
        BaseDrawingFragment reopened = fragmentOf(open(lessonIntent(path, 2, false)));
        waitFor(() -> reopened.mStep == 3);
        assertTrue(reopened.mDrawView.hasDrawing());
    }
}
