/*
 * Drives the on-screen drawing lesson in DrawingActivity under Robolectric with native graphics.
 * Intents come from DrawingActivity.open, as a real caller builds them. The lesson is drawn by
 * replaying finger touches along each step's guide path after mapping it from animation space to
 * window coordinates. The helpers build on each other: openLesson waits for the first step,
 * traceTheSteps draws and advances, and finishTracing confirms done and returns the result intent.
 * Tests read the fragment's fields directly. Gallery is registered as MediaStore's authority, so
 * the gallery save writes real files.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.airbnb.lottie.animation.content.ContentGroup;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.home.view.DrawingActivity;
import com.minovex.learn.to.draw.home.view.FullScreenActivity;
import com.minovex.learn.to.draw.popup.line.LineSizes;
import com.minovex.learn.to.draw.popup.pen.Pen;
import com.minovex.learn.to.draw.popup.pen.PenCatalog;
import com.minovex.learn.to.draw.result.fragment.DrawOnScreenResultFragment;
import com.minovex.learn.to.draw.widget.ColorItemView;
import com.minovex.learn.to.draw.widget.ResultRateView;
import com.minovex.learn.to.draw.widget.brush_drawing_view.DrawingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.brush.BrushManager;
import app.drawing.storage.SavedDrawScreenWork;
import app.storage.OnScreenWorkManager;
import app.theme.DisplayFlags;
import server.UsesContentServer;

/**
 * The on-screen lesson of img_sun (steps 0, 24, 48, 72), opened as the category grid opens it; its
 * controls are tapped where the screen shows them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingLessonTest extends UsesContentServer {

    /**
     * Marking the guide as shown keeps the first-use guide dialog out of the lesson. The guide
     * test clears the flag again to get that dialog.
     */
    @Before
    public void guideSeen() {
        // frames come with the clock, so the looping animations of the screen stay bounded
        ShadowChoreographer.setPaused(true);
        // 16 ms per frame is about 60 frames per second of looper time. Frames appear only as the
        // tests idle the looper.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        DisplayFlags.instance.setGuideShown(true);
    }

    /**
     * Polls the condition, advancing the main looper by 50 ms of clock each round. The 5 ms real
     * sleep lets work on other threads post back. The 20 s limit is wall-clock time, not looper
     * time.
     */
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

    /**
     * setup runs the activity through create, start and resume and makes it visible, so views are
     * laid out and have sizes before they are touched.
     */
    private static ActivityController<DrawingActivity> open(Intent intent) {
        return Robolectric.buildActivity(DrawingActivity.class, intent).setup();
    }

    /**
     * Lets DrawingActivity.open build the intent from a throwaway host and takes it from the
     * recorded starts, so the extras use the app's own keys. isNew true with an empty historyPath
     * starts fresh. false with a file path and a step reopens a draft.
     */
    private static Intent lessonIntent(String imageId, String historyPath, int step, boolean isNew) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DrawingActivity.open(host, imageId, historyPath, step, isNew, "", "category");
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * The lesson UI is the fragment in fragment_container, and the cast fails if another fragment
     * sits there.
     */
    private static BaseDrawingFragment fragmentOf(ActivityController<DrawingActivity> controller) {
        return (BaseDrawingFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
    }

    /** Opens the lesson and waits until the first step's guide has played. */
    private static BaseDrawingFragment openLesson(String imageId) throws InterruptedException {
        BaseDrawingFragment fragment = fragmentOf(open(lessonIntent(imageId, "", 0, true)));
        firstStepPlayed(fragment);
        return fragment;
    }

    private static void firstStepPlayed(BaseDrawingFragment fragment) throws InterruptedException {
        // mStep counts from 1. Drawing may begin only when it is 1 and the guide animation has
        // stopped.
        waitFor(() -> fragment.mStep == 1 && !fragment.mLottieAnimView.isAnimating());
        // drawing is enabled once the zoom to the step has ended
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    private static BaseDrawingFragment openLesson() throws InterruptedException {
        return openLesson("img_sun");
    }

    /**
     * Finger strokes through the window along each line of the current step's guide, where the
     * screen shows it once the zoom to the step has ended; the whole guide lies in the drawing area.
     */
    private static void traceStep(BaseDrawingFragment fragment) {
        // Lets the zoom to the step settle, so the matrices read below are final.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The current step's guide is the content group at index mStep - 1. The path is copied, so
        // the transforms do not alter the animation's own path.
        Path guide = new Path(((ContentGroup) fragment.mContents.get(fragment.mStep - 1)).getPath());
        // The image matrix, then the zoom engine's matrix, take the path from composition space
        // into the zoom layout. The offset by the layout's visible rect then gives root-view
        // coordinates, which is what dispatching at the root view expects.
        guide.transform(fragment.mLottieAnimView.getImageMatrix());
        guide.transform(fragment.mZoomLayout.getEngine().getMatrix());
        Rect area = new Rect();
        fragment.mZoomLayout.getGlobalVisibleRect(area);
        guide.offset(area.left, area.top);
        // forceClosed is false, so each contour is walked as drawn, and each contour becomes one
        // separate finger stroke.
        PathMeasure line = new PathMeasure(guide, false);
        float[] at = new float[2];
        do {
            long t = SystemClock.uptimeMillis();
            // One touch point is placed per 4 px of contour length, 16 ms apart. For example, a
            // 200 px line gives 50 intervals and 51 events, DOWN first and UP last.
            int points = (int) line.getLength() / 4;
            for (int i = 0; i <= points; i++) {
                line.getPosTan(line.getLength() * i / points, at, null);
                // Every point must fall inside the zoom layout's visible area. A point outside
                // would be hit-tested onto some other view.
                assertTrue(area.contains((int) at[0], (int) at[1]));
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                fragment.mZoomLayout.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, at[0], at[1], 0));
            }
        } while (line.nextContour());
        // Lets the stroke's end handling finish before the caller taps next.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /** Draws each step from the current one by finger and goes on with next, up to the checkpoint. */
    private static void traceTheSteps(BaseDrawingFragment fragment) throws InterruptedException {
        // Starting from mStep 1, the loop runs step = 2, 3, 4. Each pass draws the current step
        // and waits for the next one, so step 4 is reached but not drawn.
        for (int step = fragment.mStep + 1; step <= 4; step++) {
            // The loop variable is copied into an effectively final local so the lambda can read
            // it.
            int expected = step;
            traceStep(fragment);
            tapNext(fragment);
            waitFor(() -> fragment.mStep == expected && !fragment.mLottieAnimView.isAnimating());
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
    }

    /** Taps the next button once it has faded in and takes taps. */
    private static void tapNext(BaseDrawingFragment fragment) throws InterruptedException {
        // next fades in once the step is drawn. Waiting for full alpha and clickable keeps the tap
        // from landing during the fade.
        waitFor(() -> fragment.mNext.getAlpha() == 1f && fragment.mNext.isClickable());
        tap(fragment.mNext);
    }

    /** From a lesson's start, draws the line steps by finger and starts the coloring from the color card. */
    public static void traceToTheColoring(BaseDrawingFragment fragment) throws InterruptedException {
        // Calling firstStepPlayed again is harmless when the first step has already played,
        // because its condition already holds. After traceTheSteps, one more next brings up the
        // color card, and mColorView starts the coloring.
        firstStepPlayed(fragment);
        traceTheSteps(fragment);
        tapNext(fragment);
        tap(fragment.mColorView);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Draws the steps left by finger and finishes with done: the result screen it starts. */
    private static Intent finishTracing(BaseDrawingFragment fragment) throws InterruptedException {
        // once the reference image is in, the drawing gets its stars from the color match
        waitFor(() -> fragment.mRecommendColorList.getAdapter() != null);
        traceTheSteps(fragment);
        tap(fragment.mDone);
        // done asks for confirmation. The "Save and finish" text shows that this is the finish
        // dialog, not the leave dialog.
        assertEquals("Save and finish", positive().getText().toString());
        confirm();
        // The result screen starts after the save, so peek polls without consuming it and get then
        // takes it.
        waitFor(() -> shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null);
        return shadowOf(fragment.requireActivity()).getNextStartedActivity();
    }

    /** The newest entry of a work's comma-joined list. */
    private static String last(String list) {
        // lastIndexOf gives -1 when there is no comma, so +1 yields 0 and the whole string is
        // returned. For example, "a,b,c" gives "c" and "7" gives "7".
        return list.substring(list.lastIndexOf(',') + 1);
    }

    /** A finger tap on the middle of the view as the window shows it: whatever is on top there gets it. */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // Idling first lets pending layout and animation settle. The view must be shown and
        // non-empty, otherwise it has no middle to hit.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Dispatching at the root hit-tests the touch, so any view covering the control takes it
        // instead. DOWN and UP 50 ms apart make a click, not a long press.
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** The shown dialog's positive button. */
    private static MDButton positive() {
        // The latest dialog is cast to MaterialDialog, and the cast fails if it is any other kind.
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE);
    }

    private static void confirm() {
        // performClick skips touch dispatch. That is enough here because only the dialog's action
        // is being tested.
        positive().performClick();
    }

    private static PopupWindow shownPopup() {
        // The popup appears after posted work runs, so 100 ms is idled before the application's
        // latest popup window is read and required to be showing.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** A finger tap on a row of a popup's list. */
    private static void tapRow(RecyclerView list, int position) {
        // The row must be laid out, since findViewByPosition returns null otherwise. The touches
        // go straight to the list in its own coordinates, because the row's x and y are relative
        // to the list.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Depth-first search that returns the first ColorItemView in the subtree, or null if there is
     * none.
     */
    private static ColorItemView firstColorCell(View view) {
        if (view instanceof ColorItemView) {
            return (ColorItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorItemView cell = firstColorCell(((ViewGroup) view).getChildAt(i));
                if (cell != null) {
                    return cell;
                }
            }
        }
        return null;
    }

    /** The device's MediaStore, as far as the gallery save uses it: a row per saved image, its bytes in a file. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so tests can read what the provider stored. The list index is the row id, so ids
         * run 0, 1, 2 in insertion order.
         */
        static final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Cleared whenever Robolectric creates the provider, so each setupContentProvider
            // starts with no rows.
            files.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A new image becomes a file under the public directory named by RELATIVE_PATH, named
            // DISPLAY_NAME plus ".jpg". Nothing is written until openFile.
            files.add(new File(Environment.getExternalStoragePublicDirectory(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)),
                    values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) + ".jpg"));
            // The returned uri ends in the new index, e.g. the first insert gives an id of 0.
            return ContentUris.withAppendedId(uri, files.size() - 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Returns the ids of rows whose file path equals the first selection argument. The
            // selection text itself is not looked at, so an empty cursor means no match.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).getPath().equals(args[0])) {
                    cursor.addRow(new Object[]{i});
                }
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Maps the id back to its file and creates parent directories, so the caller can write
            // the image bytes straight into it.
            File file = files.get((int) ContentUris.parseId(uri));
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void lessonLoadsAndStepsForwardAndBack() throws InterruptedException {
        BaseDrawingFragment fragment = openLesson();
        // img_sun's lesson has four steps.
        assertEquals(4, fragment.mSteps.length);
        // the next button shows once the step is being drawn
        traceStep(fragment);
        tapNext(fragment);
        waitFor(() -> fragment.mStep == 2);
        tap(fragment.mPrevious);
        waitFor(() -> fragment.mStep == 1);
    }

    @Test
    public void theFirstLessonOpensOnTheGuideAndStartsWhenItIsFinished() throws InterruptedException {
        // Clears the flag set in @Before to bring back the first-use guide.
        DisplayFlags.instance.setGuideShown(false);
        BaseDrawingFragment fragment = fragmentOf(open(lessonIntent("img_sun", "", 0, true)));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        MaterialDialog guide = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The flag is already set while the guide shows, and the animation has no composition yet.
        // Together these show that the lesson waits for the guide.
        assertTrue(DisplayFlags.instance.isGuideShown());
        assertNull(fragment.mLottieAnimView.getComposition());
        // two steps: next, then finish closes it and the lesson plays
        View button = guide.getCustomView().findViewById(R.id.button);
        tap(button);
        tap(button);
        assertFalse(guide.isShowing());
        waitFor(() -> fragment.mStep == 1);
    }

    @Test
    public void toolsDrawEraseUndoAndRedo() throws InterruptedException {
        BaseDrawingFragment fragment = openLesson();
        DrawingView view = fragment.mDrawView;
        traceStep(fragment);
        // Tracing one step leaves lines on the view and an entry to undo.
        assertTrue(view.hasDrawing());
        assertFalse(view.isUndoEmpty());

        // Undo empties the drawing, redo restores it, and the eraser button toggles eraser mode on
        // and off.
        tap(fragment.mUndoView);
        assertTrue(view.isEmpty());
        tap(fragment.mRedoView);
        assertFalse(view.isEmpty());

        tap(fragment.mEraserView);
        assertTrue(view.isEraserMode());
        tap(fragment.mEraserView);
        assertFalse(view.isEraserMode());
    }

    @Test
    public void finishSavesRecordsAndTheResultSavesAndShares() throws Exception {
        // the whole lesson drawn by finger on the default 320x470 screen
        Intent opened = finishTracing(openLesson());
        // The saved work keeps comma-joined lists, and the newest bitmap path must be a real file.
        SavedDrawScreenWork work = OnScreenWorkManager.getInstance().findByImageId("img_sun");
        assertTrue(new File(last(work.getBitmapPaths())).exists());

        // The result screen shows the score the work was recorded with.
        assertEquals(FullScreenActivity.class.getName(), opened.getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Registering Gallery under MediaStore.AUTHORITY sends the gallery save's inserts, queries
        // and file opens to it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        FullScreenActivity result = Robolectric.buildActivity(FullScreenActivity.class, opened).setup().get();
        // -9 is a default that no star count takes, so a missing extra fails the assert. The score
        // must be 1 and must also be the newest entry of the work's paths list.
        int star = opened.getIntExtra(DrawOnScreenResultFragment.KEY_STAR, -9);
        assertEquals(1, star);
        assertEquals(String.valueOf(star), last(work.getPathsPaths()));
        ResultRateView rate = result.findViewById(R.id.result_rate);
        assertEquals(View.VISIBLE, rate.getVisibility());
        // The rating view shows the same star count the intent carried.
        assertEquals(star, rate.getRate());

        // Save to the gallery: a JPEG in Pictures/EasyDrawingV2.
        tap(result.findViewById(R.id.layout_download));
        // Success is detected through the toast text. The saved JPEG is then Gallery's first row,
        // under Pictures/EasyDrawingV2, and not empty.
        waitFor(() -> app.getString(R.string.save_image_success).equals(ShadowToast.getTextOfLatestToast()));
        File saved = Gallery.files.get(0);
        assertTrue(saved.getPath().contains("/Pictures/EasyDrawingV2/") && saved.length() > 0);

        // Share: the image goes up through the stand-in's signed upload, then the score link is shared.
        tap(result.findViewById(R.id.btn_invite));
        waitFor(() -> shadowOf(result).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(result).getNextStartedActivity();
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // imageUrl is read as a query parameter of the shared link. It must lie under the server's
        // upload path and answer a GET with 200.
        String image = Uri.parse(link).getQueryParameter("imageUrl");
        assertTrue(link, link.contains("imageId=img_sun") && link.contains("&starCount=" + star));
        assertTrue(image, image.startsWith(server.baseUrl() + "uploads/easydrawing/userUpload/drawScreen/"));
        HttpURLConnection get = (HttpURLConnection) new URL(image).openConnection();
        assertEquals(200, get.getResponseCode());
        get.disconnect();
    }

    @Test
    public void afterTheLastStepTheColorCardAppearsAndStartSwitchesToColoring() throws InterruptedException {
        BaseDrawingFragment fragment = openLesson();
        // steps 2 and 3, then the checkpoint, then the color card
        traceTheSteps(fragment);
        // Once the steps are traced, the fragment reports the real last step, and one more next
        // shows the color card, the start button and the recommended colors.
        assertTrue(fragment.isRealLastStep());
        tapNext(fragment);
        assertEquals(View.VISIBLE, fragment.mColorCardView.getVisibility());
        assertEquals(View.VISIBLE, fragment.mColorView.getVisibility());
        assertEquals(View.VISIBLE, fragment.mRecommendColorList.getVisibility());
        // the recommended colors come from the reference image's palette
        waitFor(() -> fragment.mRecommendColorList.getAdapter() != null
                && fragment.mRecommendColorList.getAdapter().getItemCount() > 0);

        tap(fragment.mColorView);
        assertTrue(fragment.isInColoring());
        assertTrue(fragment.mDrawView.isColoring());
        // Starting the coloring switches the draw view into coloring with brush color #8A181A and
        // hides the start button.
        assertEquals(Color.parseColor("#8A181A"), fragment.mDrawView.getBrushSettings().getColor());
        assertEquals(View.GONE, fragment.mColorView.getVisibility());
    }

    @Test
    public void toolPopupsOpenFromTheToolbarAndSetTheBrush() throws InterruptedException {
        // img_tree's lesson names its pen: the marker
        BaseDrawingFragment fragment = openLesson("img_tree");
        BrushManager brush = fragment.mDrawView.getBrushSettings();
        // img_tree's lesson starts with the marker's pen id as the brush type.
        assertEquals(PenCatalog.INSTANCE.findByName(Pen.NAME_MAKER).getPenId(), brush.getType());

        // Pen index 2 differs from the marker, so the change can be seen. Tapping row 2 of the pen
        // list sets it and closes the popup.
        Pen pencil = PenCatalog.INSTANCE.getPens().get(2);
        assertTrue(pencil.getPenId() != brush.getType());
        tap(fragment.mPenView);
        PopupWindow pens = shownPopup();
        tapRow(pens.getContentView().findViewById(R.id.recyclerView), 2);
        assertEquals(pencil.getPenId(), brush.getType());
        assertFalse(pens.isShowing());

        tap(fragment.requireView().findViewById(R.id.line));
        RecyclerView lines = shownPopup().getContentView().findViewById(R.id.recyclerView);
        // The last shown row of the size list supplies a size that differs from the current one,
        // which the tap then applies.
        int row = lines.getChildAdapterPosition(lines.getChildAt(lines.getChildCount() - 1));
        assertTrue(LineSizes.INSTANCE.getLines().get(row).getSize() != brush.getSize());
        tapRow(lines, row);
        assertEquals(LineSizes.INSTANCE.getLines().get(row).getSize(), brush.getSize());

        tap(fragment.mColorCircleView);
        ViewPager groups = shownPopup().getContentView().findViewById(R.id.viewPager);
        // groupCount is the number of color pages before a color is chosen. After choosing, the
        // next popup has one page more, the recent group.
        int groupCount = groups.getAdapter().getCount();
        ColorItemView cell = firstColorCell(groups);
        assertTrue(cell.getColor() != brush.getColor());
        tap(cell);
        assertEquals(cell.getColor(), brush.getColor());
        // the chosen color comes back as the "recent" group of the next color popup
        tap(fragment.mColorCircleView);
        PopupWindow colors = shownPopup();
        ViewPager again = colors.getContentView().findViewById(R.id.viewPager);
        assertEquals(groupCount + 1, again.getAdapter().getCount());
        colors.dismiss();

        // the preview of the reference image folds and unfolds, from its tab once the sample is in
        waitFor(() -> fragment.mIconDashView.getVisibility() == View.VISIBLE);
        // The preview's visibility before the tap is remembered. The first tap changes it and
        // slides the container back to translationX 0. The second tap restores the original
        // visibility.
        int shown = fragment.mSmallDashImgContainer.getVisibility();
        tap(fragment.mIconContainer);
        // the preview slides out and back
        waitFor(() -> shown != fragment.mSmallDashImgContainer.getVisibility()
                && fragment.mSmallDashContainer.getTranslationX() == 0);
        tap(fragment.mIconContainer);
        waitFor(() -> shown == fragment.mSmallDashImgContainer.getVisibility());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theSameFingerDrawingScoresTheSameStarsOnATallScreen() throws InterruptedException {
        // The same tracing on a 411x891 dp screen must also score 1 star, as it does on the
        // default screen.
        assertEquals(1, finishTracing(openLesson()).getIntExtra(DrawOnScreenResultFragment.KEY_STAR, -9));
    }

    @Test
    public void quitPastHalfSavesADraftThatReopensAtItsStepWithItsLinesInPlace() throws InterruptedException {
        BaseDrawingFragment fragment = openLesson();
        traceStep(fragment);
        tapNext(fragment);
        waitFor(() -> fragment.mStep == 2 && !fragment.mLottieAnimView.isAnimating());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Closing at step 2 asks to leave, and confirming saves a draft.
        tap(fragment.mClose);
        assertEquals("Leave", positive().getText().toString());
        confirm();
        // the draft is the newest entry of the image's work, saved at step 2
        waitFor(() -> {
            SavedDrawScreenWork work = OnScreenWorkManager.getInstance().findByImageId("img_sun");
            return work != null && "2".equals(last(work.getHistorySteps()))
                    && new File(last(work.getBitmapPaths())).exists();
        });
        String path = last(OnScreenWorkManager.getInstance().findByImageId("img_sun").getBitmapPaths());

        // My works reopens it with its file and step.
        BaseDrawingFragment reopened = fragmentOf(open(lessonIntent("img_sun", path, 2, false)));
        waitFor(() -> reopened.mStep == 3 && !reopened.mLottieAnimView.isAnimating());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Bitmap saved = BitmapFactory.decodeFile(path);
        Bitmap lines = reopened.mDrawView.getLineBitmap();
        int inked = 0;
        int inPlace = 0;
        // Every inked pixel of the saved image is checked at the same coordinates in the reopened
        // line bitmap, and pixels outside that bitmap count as misses. At least 90% must also be
        // inked there, e.g. 1000 inked pixels need 900 in place.
        for (int x = 0; x < saved.getWidth(); x++) {
            for (int y = 0; y < saved.getHeight(); y++) {
                if (Color.alpha(saved.getPixel(x, y)) != 0) {
                    inked++;
                    if (x < lines.getWidth() && y < lines.getHeight() && Color.alpha(lines.getPixel(x, y)) != 0) {
                        inPlace++;
                    }
                }
            }
        }
        assertTrue(inPlace + " of " + inked, inked > 0 && inPlace >= inked * 0.9);
        // and the lesson goes on from there to its result
        assertEquals(FullScreenActivity.class.getName(), finishTracing(reopened).getComponent().getClassName());
    }
}
