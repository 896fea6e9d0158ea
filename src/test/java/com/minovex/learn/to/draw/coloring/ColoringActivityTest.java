package com.minovex.learn.to.draw.coloring;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.minovex.learn.to.draw.coloring.widget.ColorItem;
import com.minovex.learn.to.draw.coloring.widget.ColorSelectionView;
import com.minovex.learn.to.draw.home.view.FullScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.drawing.storage.SavedDrawScreenWork;
import app.storage.OnScreenWorkManager;
import coloring.ColoringFiles;
import drawing.lessons.sketch.how.to.draw.portrait.R;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coloring by number, opened the way the category grid opens it (ColoringActivity.start), against
 * the content server stand-in's img_sun set: number 1 covers area 1, number 2 areas 2 to 9.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColoringActivityTest {

    private static final String ID = "img_sun";

    @BeforeClass
    public static void startServer() {
        System.setProperty("api.base.url", Server.start(0).baseUrl());
    }

    @Before
    public void connectDownloadService() {
        // Robolectric binds no service by itself: hand FileDownloader's own service to its bind.
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class)
                .create().get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }

    @After
    public void disconnectDownloadService() {
        com.liulishuo.filedownloader.FileDownloader.getImpl().unBindService();
    }

    @Test
    public void aMergedFigureIsRecognisedByItsFullPath() {
        assertTrue(ColoringFiles.INSTANCE.isMergedFigure(ColoringFiles.INSTANCE.getMergedFile(ID).getPath()));
        assertFalse(ColoringFiles.INSTANCE.isMergedFigure(ColoringFiles.INSTANCE.getDisplayFile(ID).getPath()));
    }

    // ------------------------------------------------------------------ helpers

    private static ColoringActivity open(boolean isNew) {
        android.app.Activity grid = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ColoringActivity.start(grid, ID, "cate_1", isNew);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        ColoringActivity activity = Robolectric.buildActivity(ColoringActivity.class, intent).setup().get();
        waitFor(() -> palette(activity).getData() != null && palette(activity).getData().size() == 2);
        return activity;
    }

    private static ColorSelectionView palette(ColoringActivity activity) {
        return activity.findViewById(R.id.color_selection_view);
    }

    private static com.minovex.learn.to.draw.widget.brush_drawing_view.DrawingView drawingView(ColoringActivity activity) {
        return activity.findViewById(R.id.drawingView);
    }

    /** Taps the number at this position and lets its blink run out (7 ticks in 2 s). */
    private static void pick(ColoringActivity activity, int position) {
        RecyclerView list = palette(activity).getRecyclerView();
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        long end = System.currentTimeMillis() + 2500;
        waitFor(() -> System.currentTimeMillis() > end);
        waitFor(() -> activity.getFillColorImageView().getCurrentQueenSize() == 0);
    }

    private static void stroke(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++) {
            float f = i / 10f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * f, y1 + (y2 - y1) * f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x2, y2, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pixel of the given area in the stand-in's region image (low 24 bits = area id). */
    private static int[] pixelOfArea(int areaId) {
        Bitmap region = BitmapFactory.decodeFile(new File("stubs/server/data/files/coloring/img_sun_region.png").getAbsolutePath());
        for (int y = 0; y < region.getHeight(); y++) {
            for (int x = 0; x < region.getWidth(); x++) {
                if ((region.getPixel(x, y) & 0xffffff) == areaId) {
                    return new int[]{x, y};
                }
            }
        }
        throw new AssertionError("no pixel of area " + areaId);
    }

    /** Runs the main looper while the network, download and worker threads do their part. */
    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Delayed main-thread messages (FileDownloader's callbacks) need the clock moved on.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
