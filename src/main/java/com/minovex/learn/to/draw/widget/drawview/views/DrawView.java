/*
 * Keeps two layers: finished strokes are painted into mContentBitmap through mContentCanvas, while
 * the stroke under the finger lives only in mPath, which onDraw paints over the bitmap. A down
 * starts the path, moves extend it with smoothed curves, and up or cancel paint it into the bitmap
 * and empty it, each step then calling the listener. The bitmap exists only after onSizeChanged
 * gets a non-zero size, hence the null checks.
 */
package com.minovex.learn.to.draw.widget.drawview.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A finger drawing surface: strokes are drawn in black on a transparent bitmap of the view's size,
 * and each touch point is reported to the MoveListener.
 */
public class DrawView extends View {

    public interface MoveListener {
        void onDown(float x, float y, long timeStamp);

        void onMove(float x, float y, long timeStamp);

        void onUp(float x, float y, long timeStamp);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private Bitmap mContentBitmap;
    private Canvas mContentCanvas;
    private MoveListener mMoveListener;
    private float mLastX, mLastY;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Width is 12 dp in pixels, e.g. 24 px at density 2.
        mPaint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    public void setMoveListener(MoveListener listener) {
        mMoveListener = listener;
    }

    /**
     * The drawing so far, or null before the view has a size.
     */
    public Bitmap getContentBitmap() {
        return mContentBitmap;
    }

    public void clear() {
        mPath.reset();
        if (mContentCanvas != null) {
            // With the default blend mode a transparent fill would change nothing; CLEAR sets
            // every pixel to transparent.
            mContentCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // createBitmap rejects a zero width or height, so the old bitmap and canvas stay as they
        // are.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = mContentBitmap;
        mContentBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mContentCanvas = new Canvas(mContentBitmap);
        // Growing leaves the new area transparent; shrinking cuts off what lies past the new right
        // or bottom edge.
        if (old != null) {
            mContentCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mContentBitmap != null) {
            canvas.drawBitmap(mContentBitmap, 0, 0, null);
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPath.reset();
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                if (mMoveListener != null) {
                    mMoveListener.onDown(x, y, event.getEventTime());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves to the midpoint of the last and new points, using the last point as
                // control: from (0, 0) to a touch at (10, 20) it ends at (5, 10).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                if (mMoveListener != null) {
                    mMoveListener.onMove(x, y, event.getEventTime());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Closes the gap between the last midpoint and the finger's final position.
                mPath.lineTo(x, y);
                // The stroke goes into the bitmap before the listener reads it.
                if (mContentCanvas != null) {
                    mContentCanvas.drawPath(mPath, mPaint);
                }
                mPath.reset();
                if (mMoveListener != null) {
                    mMoveListener.onUp(x, y, event.getEventTime());
                }
                break;
            default:
                // Other actions, such as a second finger going down, are not handled and do not
                // redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
