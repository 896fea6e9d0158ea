package com.minovex.color.fill.view.gestures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows an image fitted and centred in the view, which the user can pinch-zoom (up to the max
 * scale), pan and, when enabled, double-tap to zoom. Subclasses draw their own layers under the
 * image (drawAreas) and over it (drawNumbers) with the matrix that maps their base-size pixels to
 * the view.
 */
public class GestureImageView extends View {

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Matrix areaMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private float maxScale = 2f;
    private boolean doubleTapEnabled = true;
    /**
     * Zoom on top of the fitted scale, and the pan in view pixels.
     */
    private float zoom = 1f;
    private float panX;
    private float panY;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected void initView() {
        scaleDetector = new ScaleGestureDetector(getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                panX -= distanceX;
                panY -= distanceY;
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubleTapEnabled) {
                    return false;
                }
                if (zoom > 1f) {
                    zoom = 1f;
                    panX = 0;
                    panY = 0;
                    invalidate();
                } else {
                    zoomBy(getMaxZoom(), e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setImage(ImageSource source) {
        bitmap = source == null ? null : source.getBitmap();
        zoom = 1f;
        panX = 0;
        panY = 0;
        invalidate();
    }

    /**
     * The width of the image in its own pixels, 0 without an image.
     */
    public int getSWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getSHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    /**
     * View pixels per image pixel, as shown now.
     */
    public float getScale() {
        return getFitScale() * zoom;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setDoubleTapEnabled(boolean enabled) {
        this.doubleTapEnabled = enabled;
    }

    public Bitmap getDisplayBitmap() {
        return bitmap;
    }

    /**
     * Drops the image; the bitmap itself stays valid for whoever else holds it.
     */
    public void recycle() {
        bitmap = null;
        invalidate();
    }

    /**
     * Image pixels per pixel of the subclass layers.
     */
    protected float getBaseScale() {
        return 1f;
    }

    /**
     * Width of the subclass layers in their own pixels.
     */
    protected int getBaseSize() {
        return getSWidth();
    }

    protected void drawAreas(Canvas canvas, Matrix matrix, Paint paint, boolean tileNeedCalc) {
    }

    protected void drawNumbers(Canvas canvas, Matrix matrix, Paint paint, boolean tileNeedCalc) {
    }

    /**
     * Maps a point of the view to image pixels.
     */
    public PointF viewToSourceCoord(float x, float y) {
        updateMatrix();
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        updateMatrix();
        float baseScale = getBaseScale();
        areaMatrix.set(matrix);
        areaMatrix.preScale(baseScale, baseScale);
        drawAreas(canvas, areaMatrix, bitmapPaint, false);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        drawNumbers(canvas, areaMatrix, bitmapPaint, false);
    }

    private float getFitScale() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    private float getMaxZoom() {
        return Math.max(1f, maxScale / getFitScale());
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float newZoom = Math.max(1f, Math.min(zoom * factor, getMaxZoom()));
        float applied = newZoom / zoom;
        // Keeps the image point under the focus where it is.
        panX = focusX - (focusX - panX) * applied;
        panY = focusY - (focusY - panY) * applied;
        zoom = newZoom;
        invalidate();
    }

    private void updateMatrix() {
        matrix.reset();
        if (bitmap == null) {
            return;
        }
        float scale = getScale();
        float fitScale = getFitScale();
        float dx = (getWidth() - bitmap.getWidth() * fitScale) / 2f;
        float dy = (getHeight() - bitmap.getHeight() * fitScale) / 2f;
        matrix.postScale(scale, scale);
        matrix.postTranslate(dx * zoom + panX, dy * zoom + panY);
    }
}
