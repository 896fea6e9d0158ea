package com.minovex.learn.to.draw.coloring;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.minovex.color.fill.FillColorImageView;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.coloring.widget.ColorItem;
import com.minovex.learn.to.draw.coloring.widget.ColorSelectionView;
import com.minovex.learn.to.draw.home.view.FullScreenActivity;
import com.minovex.learn.to.draw.home.view.fragment.CategoryFragment;
import com.minovex.learn.to.draw.me.MeActivity;
import com.minovex.learn.to.draw.widget.brush_drawing_view.DrawingView;
import com.otaliastudios.zoom.ZoomLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.drawing.storage.SavedDrawScreenWork;
import app.fill.FillColorFiller;
import app.storage.OnScreenWorkManager;
import area.Area;
import coloring.ColoringFiles;
import com.minovex.learn.to.draw.R;
import server.ClosesScreens;
import server.Server;

import static server.UsesContentServer.tapShown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coloring by number, opened from the category grid in coloring mode, against the content server
 * stand-in's img_sun set: number 1 covers area 1, number 2 areas 2 to 9.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColoringActivityTest {

    private static final String ID = "img_sun";

    @Rule
    public final ClosesScreens screens = new ClosesScreens();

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
        // The service and the app share one JVM here, so one message flow: the new service took
        // it over; give it back to the app's side, as two processes would have it.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    @After
    public void disconnectDownloadService() throws InterruptedException {
        if (!FileDownloader.getImpl().isServiceConnected()) {
            return;
        }
        // The unbind is announced on a new thread: let it land here, not in the next test, where
        // it would make FileDownloader drop that test's downloads.
        CountDownLatch gone = new CountDownLatch(1);
        FileDownloadConnectListener listener = new FileDownloadConnectListener() {
            @Override
            public void connected() {
            }

            @Override
            public void disconnected() {
                gone.countDown();
            }
        };
        FileDownloader.getImpl().addServiceConnectListener(listener);
        FileDownloader.getImpl().unBindService();
        gone.await(5, TimeUnit.SECONDS);
        FileDownloader.getImpl().removeServiceConnectListener(listener);
    }

    @Test
    public void aMergedFigureIsRecognisedByItsFullPath() {
        assertTrue(ColoringFiles.INSTANCE.isMergedFigure(ColoringFiles.INSTANCE.getMergedFile(ID).getPath()));
        assertFalse(ColoringFiles.INSTANCE.isMergedFigure(ColoringFiles.INSTANCE.getDisplayFile(ID).getPath()));
    }

    @Test
    public void openDownloadsTheFilesAndShowsTheNumberedPalette() {
        Intent intent = fromCategoryGrid(false);
        assertEquals(ColoringActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ID, intent.getStringExtra("extra_key_id"));
        assertEquals("cate_cat_nature", intent.getStringExtra("extra_key_from"));
        ColoringActivity activity = open(intent);

        assertTrue(app.coloring.ColoringFiles.getPreviewFile(ID).length() > 0);
        assertTrue(app.coloring.ColoringFiles.getRedoFile(ID).length() > 0);
        List<ColorItem> items = palette(activity).getData();
        assertEquals(1, items.get(0).order);
        assertEquals(2, items.get(1).order);
        // each number's area count, none filled yet
        assertEquals(1, items.get(0).type);
        assertEquals(8, items.get(1).type);
        assertEquals(0, items.get(1).count);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hint_button).getVisibility());
    }

    @Test
    public void aNumberSetsThePenBlinksAndTheHintZoomsThenThePaintingUndoesAndRedoes() {
        ColoringActivity activity = open(fromCategoryGrid(false));
        FillColorImageView hint = activity.getFillColorImageView();
        tapShown(palette(activity).getRecyclerView().findViewHolderForAdapterPosition(1).itemView);
        assertEquals(Color.parseColor("#FF9800"), drawing(activity).getBrushSettings().getColor());
        boolean cleared = false;
        // the blink ticks on the computation scheduler, in real time: at least 2.5 s, longer while a loaded machine lags
        long start = System.currentTimeMillis();
        for (long t = 0; t < 10000 && (t < 2500 || !cleared || hint.getSelectedBlockNo() == null); t = System.currentTimeMillis() - start) {
            cleared |= hint.getSelectedBlockNo() == null;
            run(20);
        }
        // the blink switched number 2's areas off and ended on them
        assertTrue(cleared);
        assertEquals(Integer.valueOf(1), hint.getSelectedBlockNo());

        ZoomLayout zoom = activity.findViewById(R.id.content_coloring);
        tapShown(activity.findViewById(R.id.hint_button));
        run(1000);
        assertTrue(String.valueOf(zoom.getZoom()), zoom.getZoom() > 1.5f);

        View done = activity.findViewById(R.id.done);
        View undo = activity.findViewById(R.id.cancel);
        View redo = activity.findViewById(R.id.uncancel);
        stroke(activity);
        assertEquals(View.VISIBLE, done.getVisibility());
        tapShown(undo);
        assertEquals(View.GONE, done.getVisibility());
        assertTrue(redo.isEnabled());
        tapShown(redo);
        assertEquals(View.VISIBLE, done.getVisibility());
        assertFalse(redo.isEnabled());
    }

    @Test
    public void aRegionImageWiderThanTallLoadsEachAreaWhereItsPixelsAre() {
        // 4 x 2 region image whose only area 1 pixel is (3, 0)
        Bitmap region = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        region.setPixel(3, 0, 0xFF000001);
        FillColorFiller filler = new FillColorFiller();
        filler.setEnabled(true);
        // as the coloring machine loads it: the region image, the edit bitmap, the edge layer
        filler.load(region, Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888), null);
        Area area = filler.getArea(1);
        assertEquals(3, area.minX);
        assertEquals(0, area.minY);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // the other tests run at the default w320dp-h470dp
    public void doneSavesTheWorkOpensTheResultAndReopeningContinues() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // as on a device: only declared activities start
        ColoringActivity activity = open(fromCategoryGrid(false));
        ActivityController<ColoringActivity> screen = opened;
        tapShown(palette(activity).getRecyclerView().findViewHolderForAdapterPosition(1).itemView);
        run(2500);
        stroke(activity);
        // The line art is transparent off its lines, so the paint under the finger shows on screen.
        View window = activity.getWindow().getDecorView();
        Bitmap shown = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shown));
        int[] finger = middle(activity);
        assertPainted(shown.getPixel(finger[0], finger[1]));
        tapShown(activity.findViewById(R.id.done));
        ShadowDialog.getLatestDialog().findViewById(R.id.md_buttonDefaultPositive).performClick();
        assertEquals(activity.getString(R.string.saving_drawing),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        // The save runs on the io thread while the saving dialog animates without end: only wait.
        long end = System.currentTimeMillis() + 20000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        screen.destroy();

        assertTrue(ColoringFiles.INSTANCE.getColoringFile(ID).exists());
        assertTrue(ColoringFiles.INSTANCE.getDisplayFile(ID).exists());
        String merged = ColoringFiles.INSTANCE.getMergedFile(ID).getPath();
        // At zoom 1 the picture is centred: its middle was under the finger.
        Bitmap saved = BitmapFactory.decodeFile(merged);
        assertPainted(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertEquals(1, ColoringFiles.INSTANCE.getSelectedPosition(ID));
        SavedDrawScreenWork work = OnScreenWorkManager.getInstance().findByImageId(ID);
        assertEquals(merged, work.getFigure());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), result.getComponent().getClassName());

        // The grid now offers the saved pattern; "use" reopens it as a work in progress.
        assertFalse(fromCategoryGrid(true).getBooleanExtra("extra_key_is_new", true));
        // So does its item in My works.
        MeActivity works = Robolectric.buildActivity(MeActivity.class, new Intent().putExtra(MeActivity.FRAGMENT_POSITION, 0)).setup().get();
        tapShown(((RecyclerView) works.findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView);
        ColoringActivity reopened = open(shadowOf(works).getNextStartedActivity());
        assertTrue(palette(reopened).getData().get(1).selected);
        waitFor(() -> !drawing(reopened).isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    /** Number 2's orange (#FF9800) where the stroke went, not the line art's white. */
    private static void assertPainted(int pixel) {
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) > 100 && Color.blue(pixel) < 80);
    }

    /** Taps img_sun in the Nature grid and chooses coloring; with a saved pattern, its "use". */
    private static Intent fromCategoryGrid(boolean saved) {
        BaseActivity grid = Robolectric.buildActivity(BaseActivity.class).setup().get();
        grid.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CategoryFragment.newInstance("cat_nature", 1)).commitNow();
        RecyclerView list = grid.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(3) != null);
        tapShown(list.findViewHolderForAdapterPosition(3).itemView);
        ShadowDialog.getLatestDialog().findViewById(R.id.pattern_button).performClick();
        if (saved) {
            ShadowDialog.getLatestDialog().findViewById(R.id.use_button).performClick();
        }
        return shadowOf(grid).getNextStartedActivity();
    }

    private static ActivityController<ColoringActivity> opened;

    private static ColoringActivity open(Intent intent) {
        opened = Robolectric.buildActivity(ColoringActivity.class, intent).setup();
        ColoringActivity activity = opened.get();
        waitFor(() -> palette(activity).getData() != null && palette(activity).getData().size() == 2);
        run(100);
        return activity;
    }

    private static ColorSelectionView palette(ColoringActivity activity) {
        return activity.findViewById(R.id.color_selection_view);
    }

    private static DrawingView drawing(ColoringActivity activity) {
        return activity.findViewById(R.id.drawingView);
    }

    /** A finger stroke through the window across the middle of the picture's area, down to the right. */
    private static void stroke(ColoringActivity activity) {
        int[] c = middle(activity);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            activity.getWindow().getDecorView().dispatchTouchEvent(
                    MotionEvent.obtain(t, t + i * 10, action, c[0] - 40 + i * 8, c[1] - 30 + i * 6, 0));
        }
        run(50);
    }

    /** The middle of the zoom area in the window, where the stroke crosses. */
    private static int[] middle(ColoringActivity activity) {
        View zoom = activity.findViewById(R.id.content_coloring);
        int[] at = new int[2];
        zoom.getLocationInWindow(at);
        return new int[]{at[0] + zoom.getWidth() / 2, at[1] + zoom.getHeight() / 2};
    }

    /**
     * Runs the main looper for this long in small bounded steps (the screen's animations never let
     * it idle) while the network, download and worker threads do their part.
     */
    private static void run(long millis) {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            run(20);
        }
    }
}
