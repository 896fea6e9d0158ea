/*
 * Turns touch events into brush strokes and hands each finished stroke to a DrawCallback. On DOWN,
 * prepareBrush fetches the brush and picks a renderer. Each event then feeds points into the
 * shared PointBuffer, widens DirtyBounds and re-attaches the buffer to the renderer. Points go in
 * raw for a pen brush when not passive, and through the PointSmoother otherwise. UP or CANCEL ends
 * the stroke, and commitStroke emits either the renderer's path and paint or a cropped bitmap.
 * initBitmap must run first, because drawFrame, computeRect and commitStroke read the buffer
 * bitmap.
 */
package com.minovex.learn.to.draw.widget.brush_drawing_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import bitmapbrush.BitmapBrush;
import bitmapbrush.BitmapStrokeRenderer;
import app.brush.AbstractBrush;
import app.brush.BrushManager;
import app.brush.BrushRenderer;
import app.brush2.EraserBrush;
import app.brush2.PathBrush;
import app.brush2.PenBrush;
import app.brush2.PressureBrush;

public class BaseDrawingView {

    /**
     * When true, pen brushes go to the plain path renderer instead of the pressure one, and finger
     * fading is skipped.
     */
    protected boolean passive;
    protected boolean drawing = false;

    protected BrushManager provider;
    protected AbstractBrush brush;
    protected DirtyBounds bounds;

    // brush strategy
    protected BrushRenderer drawStrategy;
    protected BitmapStrokeRenderer bitmapStrategy;
    protected PathBrush pathStrategy;
    protected PressureBrush pathScaleStrategy;

    protected final PointSmoother smoother = new PointSmoother();

    // buffer canvas
    protected Bitmap bitmap;
    protected Canvas canvas;

    // export canvas operation
    protected DrawCallback listener;
    // trans canvas
    protected float scale = 1f;
    /**
     * The offsets are added after scaling, so a stroke x maps to x * scale + offsetX in target
     * view space.
     */
    protected float offsetX = 0f;
    protected float offsetY = 0f;

    protected PointBuffer points = new PointBuffer();
    // finger fading
    protected View targetView;

    /**
     * Leaves the renderers, provider and bounds null, so a subclass using this constructor must
     * assign them before any touch.
     */
    protected BaseDrawingView() {
    }

    protected BaseDrawingView(BrushManager provider) {
        bitmapStrategy = new BitmapStrokeRenderer();
        pathStrategy = new PathBrush();
        pathScaleStrategy = new PressureBrush();

        this.provider = provider;
        bounds = new DirtyBounds();
    }

    public void begin() {
        // do nothing
    }

    public void end() {
        // do nothing
    }

    /**
     * Dims targetView to alpha 0.1 while the transformed point lies inside it and restores full
     * opacity otherwise. The alpha checks avoid redundant setAlpha calls. For example, x=50 with
     * scale 2 and offsetX 10 gives 110.
     */
    protected void fadeViewAt(float x, float y) {
        if (passive) {
            return;
        }
        if (targetView != null) {
            int left = targetView.getLeft();
            int right = targetView.getRight();
            int top = targetView.getTop();
            int bottom = targetView.getBottom();
            float targetX = x * scale + offsetX;
            float targetY = y * scale + offsetY;
            if (left < targetX && targetX < right && top < targetY + top && targetY + top < bottom) {
                if (targetView.getAlpha() != 0.1f) {
                    targetView.setAlpha(0.1f);
                }
            } else if (targetView.getAlpha() != 1f) {
                targetView.setAlpha(1f);
            }
        }
    }

    /**
     * Only the exact EraserBrush class takes this branch. The stroke is composed in the private
     * buffer over a copy of the source bitmap, so erasing removes pixels from that copy, and the
     * result is then drawn onto the target. Other brushes draw the source and then the stroke
     * straight onto the target.
     */
    protected void drawFrame(Canvas canvas, Bitmap bitmap) {
        if (brush.getClass().equals(EraserBrush.class)) {
            this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            this.canvas.drawBitmap(bitmap, 0, 0, null);
            drawStrategy.draw(this.canvas);
            canvas.drawBitmap(this.bitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(bitmap, 0, 0, null);
            drawStrategy.draw(canvas);
        }
    }

    /**
     * Pads the stroke bounds by the brush size and clamps them to the buffer bitmap. With size 20,
     * bounds x 5..105 and a bitmap 100 px wide: minX = 5 - 10 is clamped to 0, and w = 100 + 20 =
     * 120 is clamped to 100. Note that s / 2 is integer division.
     */
    protected Rect computeRect() {
        int s = brush.getBrushSize();
        int minX = (int) (bounds.minX - s / 2);
        if (minX <= 0) {
            minX = 0;
        }
        int minY = (int) (bounds.minY - s / 2);
        if (minY <= 0) {
            minY = 0;
        }
        int w = (int) (bounds.maxX - bounds.minX + s);
        if (w > bitmap.getWidth() - minX) {
            w = bitmap.getWidth() - minX;
        }
        int h = (int) (bounds.maxY - bounds.minY + s);
        if (h > bitmap.getHeight() - minY) {
            h = bitmap.getHeight() - minY;
        }
        return new Rect(minX, minY, minX + w, minY + h);
    }

    public boolean isDrawing() {
        return drawing;
    }

    /**
     * An empty rectangle emits nothing. The branch order matches prepareBrush, so the path or
     * paint read belongs to the renderer that drew the stroke. The listener must be set before the
     * first stroke ends, or this throws a NullPointerException.
     */
    public void commitStroke() {
        Rect rect = computeRect();
        if (rect.right - rect.left <= 0 || rect.bottom - rect.top <= 0) {
            return;
        }
        if (!passive && brush instanceof PenBrush) {
            listener.drawPath(pathScaleStrategy.path, pathScaleStrategy.paint, rect);
        } else if (brush instanceof BitmapBrush) {
            // Copies only the dirty region. The clamping in computeRect keeps the region inside
            // the buffer, as createBitmap requires.
            Bitmap b = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);
            listener.drawBitmap(b, rect);
        } else {
            listener.drawPath(pathStrategy.path, pathStrategy.paint, rect);
        }
    }

    /**
     * CANCEL is handled as UP, so an interrupted gesture still ends and commits its stroke.
     */
    protected void handleTouch(MotionEvent event, boolean isPinching) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL) {
            action = MotionEvent.ACTION_UP;
        }
        float eventX = event.getX();
        float eventY = event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            // A null brush leaves drawing false, so the rest of the gesture is ignored until the
            // next DOWN.
            prepareBrush();
            drawing = brush != null;
            smoother.reset();
            // Pen brushes keep every raw point of the stroke in one buffer, so it is emptied only
            // when the stroke starts.
            if (!passive && brush != null && brush instanceof PenBrush) {
                points.reset();
            }
        }
        // Finger fade
        if (action == MotionEvent.ACTION_UP) {
            if (targetView != null && targetView.getAlpha() != 1f) {
                targetView.setAlpha(1f);
            }
        } else {
            fadeViewAt(eventX, eventY);
        }
        if (!drawing) {
            return;
        }
        if (!passive && brush != null && brush instanceof PenBrush) {
            points.addPoint(event.getX(), event.getY());
        } else {
            // Other brushes get an emptied buffer on each event, holding only the smoothed points
            // since the previous event.
            points.reset();
            smoother.addPoint(eventX, eventY, points);
        }
        points.setAction(action);
        // DOWN collapses the bounds to its point; later events widen them with every point in the
        // buffer.
        if (action != MotionEvent.ACTION_DOWN) {
            bounds.expandBounds(points);
        } else {
            bounds.setStartPoint(eventX, eventY);
        }
        drawStrategy.attachTo(points);
        if (action == MotionEvent.ACTION_UP) {
            drawing = false;
            commitStroke();
        }
    }

    public void setPassive(boolean passive) {
        this.passive = passive;
    }

    public void setDrawing(boolean drawing) {
        this.drawing = drawing;
    }

    protected void setListener(DrawCallback listener) {
        this.listener = listener;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setTransform(float scale, float x, float y) {
        this.scale = scale;
        this.offsetX = x;
        this.offsetY = y;
        // The scale is also passed to the pressure renderer as its pressure.
        if (pathScaleStrategy != null) {
            pathScaleStrategy.setPressure(scale);
        }
    }

    protected void initBitmap(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        bitmapStrategy.setBitmap(bitmap);
    }

    /**
     * Picks the pressure renderer for pen brushes unless passive, the bitmap renderer for
     * BitmapBrush, and the plain path renderer otherwise. It then tells the renderer about the
     * brush and sets the smoother's spacing to the brush's scale factor.
     */
    protected void prepareBrush() {
        brush = provider.getBrush();
        if (brush == null) {
            return;
        }
        if (!passive && brush instanceof PenBrush) {
            drawStrategy = pathScaleStrategy;
        } else if (brush instanceof BitmapBrush) {
            drawStrategy = bitmapStrategy;
        } else {
            drawStrategy = pathStrategy;
        }
        drawStrategy.onBrushChanged(brush);

        smoother.setSpacing(brush.getScaleFactor());
    }

    protected interface DrawCallback {
        void drawPath(Path path, Paint paint, Rect rect);

        void drawBitmap(Bitmap bitmap, Rect rect);
    }

    /**
     * Tracks the bounding box of the current stroke in buffer coordinates. setStartPoint collapses
     * it to one point and expandBounds widens it.
     */
    protected static class DirtyBounds {
        protected float minX, minY, maxX, maxY;

        void setStartPoint(float x, float y) {
            maxX = minX = x;
            maxY = minY = y;
        }

        void expandBounds(PointBuffer b) {
            int i = 0;
            int c = b.getCount();
            // Reads x,y pairs up to count; the i + 1 < c test skips an odd trailing value.
            while (i + 1 < c) {
                float x = b.points[i];
                if (x < minX)
                    minX = x;
                else if (x > maxX)
                    maxX = x;
                float y = b.points[i + 1];
                if (y < minY)
                    minY = y;
                else if (y > maxY)
                    maxY = y;
                i += 2;
            }
        }
    }
}
