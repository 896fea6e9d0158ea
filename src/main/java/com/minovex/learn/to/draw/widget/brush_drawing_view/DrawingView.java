/*
 * Two ARGB bitmaps of the view's size, one for lines and one for colors, are created in
 * onSizeChanged. A touch flows from onTouchEvent to the engine, which calls back drawPath or
 * drawBitmap. Those callbacks save the covered patch, paint into the active layer and report
 * progress. onDraw composites the color layer under the line layer, and while a stroke is in
 * progress it lets the engine paint a live frame of the active layer. Restored bitmaps that arrive
 * before layout are parked and applied in onSizeChanged. Methods that touch the layers synchronize
 * on the view, because restores may come from another thread.
 */
package com.minovex.learn.to.draw.widget.brush_drawing_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.brush.BrushManager;

/**
 * The canvas the user draws on. Strokes come from the stroke engine (BaseDrawingView, or
 * SimpleBrushDrawingView without curve smoothing) and land in the line layer; after
 * startColoringMode they land in the color layer, drawn under the lines. Each stroke is kept in
 * the undo history as the patch it covered. The guide path of the current step, mapped through
 * the Lottie matrix, gives the share of the step the user has traced.
 */
public class DrawingView extends View implements BaseDrawingView.DrawCallback {

    /**
     * This is the brush type number compared against to detect eraser mode and passed to enter it.
     */
    private static final int ERASER_TYPE = 4;
    // distance in px between the guide points that are tested
    private static final float GUIDE_SAMPLE_STEP = 8f;

    private final BrushManager mBrushSettings;
    private BaseDrawingView mEngine;
    private final DrawingActionHistory mHistory = new DrawingActionHistory();

    private Bitmap mLineBitmap;
    private Canvas mLineCanvas;
    private Bitmap mColorBitmap;
    private Canvas mColorCanvas;
    // lines of the step start; strokes of earlier steps do not count for the current one
    private Bitmap mStepBaseBitmap;

    /**
     * These hold restored bitmaps that arrived before the layers existed. They are also redrawn at
     * each new size until the first stroke drops them.
     */
    private Bitmap mPendingHistory;
    private Bitmap mPendingFG;

    /**
     * This flag picks the layer that every stroke, undo, clear, restore and getDrawingBitmap works
     * on.
     */
    private boolean mColoring;
    private boolean mHasHistoryColor;
    private boolean mHasChanges;
    private boolean mCanDraw = true;
    /**
     * Off by default, so no patch is copied per stroke until history is enabled.
     */
    private boolean mUndoAndRedoEnable;
    private boolean mCurveSmoothing = true;
    // last scale and translation given to the engine, kept for a new engine
    private float[] mTransform;

    /**
     * Maps guide paths from animation coordinates into view coordinates. It starts as the
     * identity.
     */
    private Matrix mLottieMatrix = new Matrix();
    private Path mGuidePath;
    private DrawLinePercentListener mDrawLinePercentListener;

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mBrushSettings = new BrushManager(getResources());
        mEngine = createEngine();
    }

    private BaseDrawingView createEngine() {
        // Smoothing picks BaseDrawingView, and otherwise its SimpleBrushDrawingView subclass. Both
        // share this view as the callback target.
        BaseDrawingView engine = mCurveSmoothing
                ? new BaseDrawingView(mBrushSettings)
                : new SimpleBrushDrawingView(mBrushSettings);
        engine.setListener(this);
        // When the engine is swapped after layout, it gets the layer size at once, because
        // onSizeChanged will not run again for it.
        if (mLineBitmap != null) {
            engine.initBitmap(mLineBitmap.getWidth(), mLineBitmap.getHeight());
        }
        return engine;
    }

    public interface DrawLinePercentListener {
        void drawPercent(float percent);
    }

    public void setDrawLinePercentListener(DrawLinePercentListener listener) {
        mDrawLinePercentListener = listener;
    }

    public BrushManager getBrushSettings() {
        return mBrushSettings;
    }

    public void setCurveSmoothing(boolean smoothing) {
        if (mCurveSmoothing == smoothing) {
            return;
        }
        mCurveSmoothing = smoothing;
        // Only the dash preview target and the last transform carry over to the new engine. Any
        // other engine state starts fresh.
        View target = mEngine.targetView;
        mEngine = createEngine();
        mEngine.setTargetView(target);
        if (mTransform != null) {
            mEngine.setTransform(mTransform[0], mTransform[1], mTransform[2]);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        synchronized (this) {
            // until the first stroke a restored work is drawn anew at each size, not copied
            boolean restored = mPendingHistory != null || mPendingFG != null;
            // For a restored work, the layers start blank and the pending bitmaps are scaled to
            // the new size. Copying the old pixels 1:1 would instead crop them or leave gaps.
            mLineBitmap = resize(restored ? null : mLineBitmap, w, h);
            mLineCanvas = new Canvas(mLineBitmap);
            mColorBitmap = resize(restored ? null : mColorBitmap, w, h);
            mColorCanvas = new Canvas(mColorBitmap);
            // The engine's own buffers are sized to match the layers, so its callbacks use the
            // same coordinates.
            mEngine.initBitmap(w, h);
            if (mPendingHistory != null) {
                drawScaled(mLineCanvas, mPendingHistory);
            }
            // FG goes after history because applyFG moves whatever the line layer holds, including
            // the history just drawn, into the color layer.
            if (mPendingFG != null) {
                applyFG(mPendingFG);
            }
        }
    }

    private static Bitmap resize(Bitmap old, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (old != null) {
            // Old content is copied at its original pixel offset, not scaled. Shrinking crops the
            // right and bottom edges, and growing leaves blank margins.
            new Canvas(bitmap).drawBitmap(old, 0, 0, null);
        }
        return bitmap;
    }

    private void drawScaled(Canvas canvas, Bitmap bitmap) {
        Rect dst = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        // A null source rect means the whole bitmap, stretched over the full canvas. Bitmap
        // filtering smooths the scaling.
        canvas.drawBitmap(bitmap, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    private Canvas currentCanvas() {
        return mColoring ? mColorCanvas : mLineCanvas;
    }

    private Bitmap currentBitmap() {
        return mColoring ? mColorBitmap : mLineBitmap;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLineBitmap == null) {
            return;
        }
        // Only the active layer is painted by the engine during a stroke, and only when it has a
        // draw strategy. The other layer comes from its bitmap. Colors always go first, so lines
        // stay on top.
        boolean drawing = mEngine.isDrawing() && mEngine.drawStrategy != null;
        if (mColoring && drawing) {
            mEngine.drawFrame(canvas, mColorBitmap);
        } else {
            canvas.drawBitmap(mColorBitmap, 0, 0, null);
        }
        if (!mColoring && drawing) {
            mEngine.drawFrame(canvas, mLineBitmap);
        } else {
            canvas.drawBitmap(mLineBitmap, 0, 0, null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false before layout, or while drawing is disabled, lets the touch pass to
        // views behind this one.
        if (!mCanDraw || mLineBitmap == null) {
            return false;
        }
        mEngine.handleTouch(event, false);
        invalidate();
        return true;
    }

    // ---- strokes from the engine ----

    @Override
    public synchronized void drawPath(Path path, Paint paint, Rect rect) {
        // The patch is copied before painting so that undo can restore the pixels under the
        // stroke's bounds.
        Bitmap before = recordBefore(rect);
        currentCanvas().drawPath(path, paint);
        afterStroke(before, rect);
    }

    @Override
    public synchronized void drawBitmap(Bitmap bitmap, Rect rect) {
        Bitmap before = recordBefore(rect);
        currentCanvas().drawBitmap(bitmap, rect.left, rect.top, null);
        afterStroke(before, rect);
    }

    private Bitmap recordBefore(Rect rect) {
        if (!mUndoAndRedoEnable) {
            return null;
        }
        // The rect must lie within the layer bitmap, or Bitmap.createBitmap throws
        // IllegalArgumentException.
        return Bitmap.createBitmap(currentBitmap(), rect.left, rect.top, rect.width(), rect.height());
    }

    private void afterStroke(Bitmap before, Rect rect) {
        // The first stroke drops the pending restores. Later size changes then copy the layers
        // instead of repainting the restored bitmaps over the user's strokes.
        mPendingHistory = null;
        mPendingFG = null;
        if (before != null) {
            // Only the before-patch is stored. swapPatch reads the after-state back from the layer
            // when undo runs.
            mHistory.push(new DrawingAction(before, rect, null, null));
        }
        mHasChanges = true;
        invalidate();
        if (mDrawLinePercentListener != null) {
            // The listener hears the new traced share after every stroke, from
            // getPercentOfFinishInCurrentStep.
            mDrawLinePercentListener.drawPercent(getPercentOfFinishInCurrentStep());
        }
    }

    // ---- undo / redo ----

    public void setUndoAndRedoEnable(boolean enable) {
        mUndoAndRedoEnable = enable;
        // Disabling history also empties it, so patches recorded earlier cannot be applied over
        // later strokes.
        if (!enable) {
            mHistory.clear();
        }
    }

    public boolean isUndoEmpty() {
        return mHistory.isUndoEmpty();
    }

    public boolean isRedoEmpty() {
        return mHistory.isRedoEmpty();
    }

    public void undo() {
        if (mHistory.isUndoEmpty()) {
            return;
        }
        // Undo and redo share swapPatch. Each pop writes its patch back and pushes the pixels it
        // replaced onto the opposite stack, so an undo followed by a redo returns exactly the same
        // pixels.
        mHistory.pushRedo(swapPatch(mHistory.popUndo()));
        changed();
    }

    public void redo() {
        if (mHistory.isRedoEmpty()) {
            return;
        }
        mHistory.pushUndo(swapPatch(mHistory.popRedo()));
        changed();
    }

    /**
     * Puts the action's patch back on the layer and returns the patch it replaced.
     */
    private DrawingAction swapPatch(DrawingAction action) {
        Rect rect = action.rect;
        // The pixels about to be overwritten are copied first, and they become the returned action
        // for the opposite stack.
        Bitmap current = Bitmap.createBitmap(currentBitmap(), rect.left, rect.top, rect.width(), rect.height());
        Canvas canvas = currentCanvas();
        canvas.save();
        canvas.clipRect(rect);
        // The clip region is cleared first because drawBitmap blends SRC_OVER. Otherwise the
        // transparent parts of the saved patch would leave the stroke showing through.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.restore();
        canvas.drawBitmap(action.bitmap, rect.left, rect.top, null);
        return new DrawingAction(current, rect, null, null);
    }

    private void changed() {
        mHasChanges = true;
        invalidate();
        if (mDrawLinePercentListener != null) {
            mDrawLinePercentListener.drawPercent(getPercentOfFinishInCurrentStep());
        }
    }

    public void clear() {
        if (mLineBitmap == null) {
            return;
        }
        // Only the active layer is wiped, so in coloring mode the lines stay.
        currentCanvas().drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The history is emptied because its patches describe pixels that no longer exist.
        mHistory.clear();
        changed();
    }

    // ---- state ----

    public boolean isEmpty() {
        // Both layers are scanned, so a view with colors but no lines still counts as not empty.
        return isBlank(mLineBitmap) && isBlank(mColorBitmap);
    }

    private static boolean isBlank(Bitmap bitmap) {
        if (bitmap == null) {
            return true;
        }
        int width = bitmap.getWidth();
        int[] row = new int[width];
        // One row is read at a time, which keeps memory at a single row. The scan returns at the
        // first pixel with any alpha.
        for (int y = 0; y < bitmap.getHeight(); y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int pixel : row) {
                if (Color.alpha(pixel) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean hasChanges() {
        return mHasChanges;
    }

    public boolean hasDrawing() {
        return !isEmpty();
    }

    public boolean hasHistoryColor() {
        return mHasHistoryColor;
    }

    public void setCanDraw(boolean canDraw) {
        mCanDraw = canDraw;
    }

    // ---- brush ----

    public void setBrush(int type) {
        mBrushSettings.setType(getResources(), type);
    }

    public void setBrushColor(int color) {
        mBrushSettings.setColor(color);
    }

    public void setBrushSize(int size) {
        mBrushSettings.setSize(size);
    }

    public boolean isEraserMode() {
        return mBrushSettings.getType() == ERASER_TYPE;
    }

    public void disableEraser() {
        if (isEraserMode()) {
            // Leaving the eraser restores the type BrushManager reports as the last one, rather
            // than a fixed brush.
            setBrush(mBrushSettings.getLastType());
        }
    }

    public void toggleEraser() {
        if (isEraserMode()) {
            setBrush(mBrushSettings.getLastType());
        } else {
            setBrush(ERASER_TYPE);
        }
    }

    // ---- zoom, dash preview ----

    public void setTransform(float scale, float translateX, float translateY) {
        // The transform is stored so setCurveSmoothing can hand the same zoom to a replacement
        // engine.
        mTransform = new float[]{scale, translateX, translateY};
        mEngine.setTransform(scale, translateX, translateY);
    }

    public void setDashImage(View view) {
        mEngine.setTargetView(view);
    }

    // ---- steps ----

    public void setLottieMatrix(Matrix matrix) {
        // The matrix is copied and only affects later setGuidePath calls. A guide already set
        // stays in its mapped position.
        mLottieMatrix = new Matrix(matrix);
    }

    public void setGuidePath(Path path) {
        if (path == null) {
            mGuidePath = null;
            return;
        }
        mGuidePath = new Path(path);
        // The copied guide is mapped into view coordinates once, here, so the sampling below uses
        // view pixels directly.
        mGuidePath.transform(mLottieMatrix);
    }

    /**
     * A new step has no guide until its animation ends.
     */
    public void beginStep(boolean first) {
        mGuidePath = null;
        if (first) {
            // Only the first step drops the baseline, so every stroke counts there. Later steps
            // keep the baseline that saveStep stored.
            mStepBaseBitmap = null;
        }
    }

    /**
     * Remembers the lines drawn so far, so only strokes after this count for the new step.
     */
    public void saveStep() {
        if (mLineBitmap != null) {
            // The baseline is an immutable copy, so later strokes on the line layer cannot alter
            // it.
            mStepBaseBitmap = mLineBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    /**
     * Share (0..1) of the guide points of the current step that the user's new lines cover.
     */
    public float getPercentOfFinishInCurrentStep() {
        if (mGuidePath == null || mLineBitmap == null) {
            return 0f;
        }
        // The probe radius follows the brush size but is at least 12 px. For example, size 5
        // probes 12 px away and size 20 probes 20 px away.
        int radius = Math.max(mBrushSettings.getSize(), 12);
        PathMeasure measure = new PathMeasure(mGuidePath, false);
        float[] pos = new float[2];
        int total = 0;
        int covered = 0;
        // The do/while measures the first contour before nextContour moves on, and every contour
        // is sampled from its start. For example, a 400 px contour gives 51 samples (0, 8, ...,
        // 400).
        do {
            float length = measure.getLength();
            for (float d = 0; d <= length; d += GUIDE_SAMPLE_STEP) {
                measure.getPosTan(d, pos, null);
                total++;
                if (isCovered(pos[0], pos[1], radius)) {
                    covered++;
                }
            }
        } while (measure.nextContour());
        // An empty guide yields 0 instead of dividing by zero. For example, 34 of 51 covered
        // samples give about 0.67.
        return total == 0 ? 0f : (float) covered / total;
    }

    private boolean isCovered(float x, float y, int radius) {
        // Five probes are taken: the point itself and four points one radius away along the axes.
        // The point counts as covered when any probe hits a new line pixel.
        int[][] offsets = {{0, 0}, {radius, 0}, {-radius, 0}, {0, radius}, {0, -radius}};
        for (int[] offset : offsets) {
            int px = (int) x + offset[0];
            int py = (int) y + offset[1];
            // Probes outside the layer are skipped, not treated as misses, so a guide near the
            // edge is judged by its remaining probes.
            if (px < 0 || py < 0 || px >= mLineBitmap.getWidth() || py >= mLineBitmap.getHeight()) {
                continue;
            }
            int pixel = mLineBitmap.getPixel(px, py);
            if (Color.alpha(pixel) == 0) {
                continue;
            }
            // A probe counts only where the pixel differs from the step baseline, so lines from
            // earlier steps are ignored. With no baseline, any pixel that is not transparent
            // counts.
            if (mStepBaseBitmap == null || px >= mStepBaseBitmap.getWidth() || py >= mStepBaseBitmap.getHeight()
                    || mStepBaseBitmap.getPixel(px, py) != pixel) {
                return true;
            }
        }
        return false;
    }

    // ---- coloring ----

    public void startColoringMode(boolean animation) {
        mColoring = true;
        // the history holds line patches; they do not belong to the color layer
        mHistory.clear();
        invalidate();
    }

    public boolean isColoring() {
        return mColoring;
    }

    // ---- restored works (may be called off the main thread) ----

    /**
     * Draws a saved drawing into the layer being drawn on.
     */
    public synchronized void setHistoryBitmap(Bitmap bitmap) {
        // Before layout, the bitmap is parked for onSizeChanged to draw, and a second call before
        // layout replaces the first.
        if (mLineBitmap == null) {
            mPendingHistory = bitmap;
            return;
        }
        drawScaled(currentCanvas(), bitmap);
        // postInvalidate is used because it is valid from any thread, unlike invalidate.
        postInvalidate();
    }

    /**
     * Restores a work in its coloring phase: the given lines go on top, and what was restored
     * before (the saved colors) becomes the color layer.
     */
    public synchronized void setFGBitmap(Bitmap bitmap) {
        if (mLineBitmap == null) {
            mPendingFG = bitmap;
            return;
        }
        applyFG(bitmap);
        postInvalidate();
    }

    private void applyFG(Bitmap bitmap) {
        // Only a line layer that is not blank is moved to colors, and mHasHistoryColor records
        // that saved colors now exist.
        if (!isBlank(mLineBitmap)) {
            mColorCanvas.drawBitmap(mLineBitmap, 0, 0, null);
            mHasHistoryColor = true;
        }
        // The line layer is wiped before the new lines are drawn, because its old content now
        // lives in the color layer.
        mLineCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawScaled(mLineCanvas, bitmap);
        // The view switches to coloring, so later strokes, undo and clear act on the color layer.
        mColoring = true;
    }

    // ---- export ----

    public Bitmap getLineBitmap() {
        // Exports return copies, so callers can keep them while drawing continues on the layers.
        return mLineBitmap == null ? null : mLineBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * Colors with the lines over them.
     */
    public Bitmap getCompositeBitmap() {
        if (mLineBitmap == null) {
            return null;
        }
        // The color layer goes first and the lines on top, matching the order onDraw uses.
        Bitmap bitmap = Bitmap.createBitmap(mLineBitmap.getWidth(), mLineBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(mColorBitmap, 0, 0, null);
        canvas.drawBitmap(mLineBitmap, 0, 0, null);
        return bitmap;
    }

    /**
     * The layer being drawn on.
     */
    public Bitmap getDrawingBitmap() {
        Bitmap bitmap = currentBitmap();
        // In coloring mode this returns the color layer, and otherwise the line layer.
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
