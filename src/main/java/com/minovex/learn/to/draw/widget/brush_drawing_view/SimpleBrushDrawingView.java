/*
 * Variant of BaseDrawingView with only the path and bitmap renderers, so pen brushes get no
 * pressure rendering and passive only disables finger fading. Stroke start and end live in begin
 * and end, which handleTouch calls on DOWN and UP, so a caller can also open and close strokes
 * directly. A newStroke flag on handleTouch restarts the stroke's bounds at any event and marks
 * the buffer as DOWN.
 */
package com.minovex.learn.to.draw.widget.brush_drawing_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import bitmapbrush.BitmapBrush;
import bitmapbrush.BitmapStrokeRenderer;
import app.brush.BrushManager;
import app.brush2.EraserBrush;
import app.brush2.PathBrush;

public class SimpleBrushDrawingView extends BaseDrawingView {
    /**
     * Uses the no-argument base constructor, so only the two renderers this class needs are
     * created and pathScaleStrategy stays null.
     */
    public SimpleBrushDrawingView(BrushManager provider) {
        bitmapStrategy = new BitmapStrokeRenderer();
        pathStrategy = new PathBrush();
        this.provider = provider;
        bounds = new DirtyBounds();
    }

    @Override
    public void begin() {
        // On a null brush, drawing stays false and the stroke is ignored.
        prepareBrush();
        this.drawing = brush != null;
        smoother.reset();
    }

    @Override
    public void end() {
        drawing = false;

        if (targetView != null && targetView.getAlpha() != 1f) {
            targetView.setAlpha(1f);
        }

        commitStroke();
    }

    @Override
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
            } else {
                if (targetView.getAlpha() != 1f) {
                    targetView.setAlpha(1f);
                }
            }
        }
    }

    @Override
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
     * Same padding and clamping as in the base class. With brush size 9, s / 2 is 4, so the left
     * edge is padded by 4 while the width grows by 9.
     */
    @Override
    protected Rect computeRect() {
        int s = brush.getBrushSize();
        int minX = (int) (bounds.minX - s / 2);
        if (minX <= 0)
            minX = 0;
        int minY = (int) (bounds.minY - s / 2);
        if (minY <= 0)
            minY = 0;
        int w = (int) (bounds.maxX - bounds.minX + s);
        if (w > bitmap.getWidth() - minX)
            w = bitmap.getWidth() - minX;
        int h = (int) (bounds.maxY - bounds.minY + s);
        if (h > bitmap.getHeight() - minY)
            h = bitmap.getHeight() - minY;
        return new Rect(minX, minY, minX + w, minY + h);
    }

    @Override
    public boolean isDrawing() {
        return drawing;
    }

    @Override
    public void commitStroke() {

        Rect rect = computeRect();

        if (rect.right - rect.left <= 0 || rect.bottom - rect.top <= 0) {
            return;
        }

        if (brush instanceof BitmapBrush) {
            Bitmap b = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);
            listener.drawBitmap(b, rect);
        } else {
            listener.drawPath(pathStrategy.path, pathStrategy.paint, rect);
        }
    }

    @Override
    protected void handleTouch(MotionEvent event, boolean newStroke) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL) {
            action = MotionEvent.ACTION_UP;
        }

        float eventX = event.getX();
        float eventY = event.getY();

        if (action == MotionEvent.ACTION_DOWN) {
            begin();
        }

        // Finger fade
        if (action == MotionEvent.ACTION_UP) {
            if (targetView != null && targetView.getAlpha() != 1f)
                targetView.setAlpha(1f);
        } else {
            fadeViewAt(eventX, eventY);
        }

        if (!drawing) {
            return;
        }

        // The buffer is emptied on every event and holds only the smoothed points added since the
        // previous one.
        points.reset();
        smoother.addPoint(eventX, eventY, points);
        if (newStroke) {
            points.setAction(MotionEvent.ACTION_DOWN);
        } else {
            points.setAction(action);
        }
        if (action != MotionEvent.ACTION_DOWN && !newStroke) {
            bounds.expandBounds(points);
        } else {
            bounds.setStartPoint(eventX, eventY);
        }
        drawStrategy.attachTo(points);

        // UP, including a CANCEL mapped to it, finishes through end, which also commits the
        // stroke.
        if (action == MotionEvent.ACTION_UP) {
            end();
        }
    }

    @Override
    public void setPassive(boolean passive) {
        this.passive = passive;
    }

    @Override
    public void setDrawing(boolean drawing) {
        this.drawing = drawing;
    }

    @Override
    protected void setListener(DrawCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public void setTransform(float scale, float x, float y) {
        this.scale = scale;
        this.offsetX = x;
        this.offsetY = y;
    }

    @Override
    protected void initBitmap(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        bitmapStrategy.setBitmap(bitmap);
    }

    @Override
    protected void prepareBrush() {
        brush = provider.getBrush();
        if (brush == null) {
            return;
        }
        if (brush instanceof BitmapBrush) {
            drawStrategy = bitmapStrategy;
        } else {
            drawStrategy = pathStrategy;
        }
        drawStrategy.onBrushChanged(brush);

        smoother.setSpacing(brush.getScaleFactor());
    }
}
