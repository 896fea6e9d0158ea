/*
 * The view draws three layers: a filled inner disc, a full outline ring, and a progress arc that
 * starts at twelve o'clock and sweeps clockwise in proportion to the progress. A Runnable posted
 * on the view's queue does the counting: it decrements the progress, redraws, notifies the
 * listener, and then reposts itself until 0 is reached. start() removes any pending run first, so
 * two chains cannot run side by side. The styling setters redraw at once, while setTimeMillis only
 * affects the next delay that is posted.
 */
package com.minovex.learn.to.draw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A countdown ring: after start() the progress runs from its value down to 0 over the set time, one
 * unit per step, and each step is reported to the CountdownProgressListener.
 */
public class CircleProgressbar extends View {

    public interface CountdownProgressListener {
        void onProgress(int what, int progress);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private int mInCircleColor = Color.TRANSPARENT;
    private int mOutLineColor = Color.BLACK;
    private int mProgressColor = Color.BLUE;
    private int mProgressLineWidth = 8;
    private long mTimeMillis = 3000;
    private int mProgress = 100;
    private int mListenerWhat;
    private CountdownProgressListener mCountdownProgressListener;

    private final Runnable mProgressChangeTask = new Runnable() {
        @Override
        public void run() {
            // The decrement comes before the listener call. A countdown started at 100 therefore
            // reports 99 down to 0, and the task stops after reporting 0.
            mProgress--;
            invalidate();
            if (mCountdownProgressListener != null) {
                mCountdownProgressListener.onProgress(mListenerWhat, mProgress);
            }
            if (mProgress > 0) {
                // Each step waits a hundredth of mTimeMillis. With the default 3000 ms that is 30
                // ms per unit, so starting at 100 takes about 3 s and starting at 50 takes about
                // 1.5 s.
                postDelayed(this, mTimeMillis / 100);
            }
        }
    };

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInCircleColor(int color) {
        mInCircleColor = color;
        invalidate();
    }

    public void setOutLineColor(int color) {
        mOutLineColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    public void setProgressLineWidth(int width) {
        mProgressLineWidth = width;
        invalidate();
    }

    /**
     * Time for a full ring (100 units).
     */
    public void setTimeMillis(long timeMillis) {
        mTimeMillis = timeMillis;
    }

    public void setProgress(int progress) {
        // The value is clamped to 0..100 because the arc sweep is a share of 100. For example, 150
        // becomes 100 (a full ring) and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setCountdownProgressListener(int what, CountdownProgressListener listener) {
        mListenerWhat = what;
        mCountdownProgressListener = listener;
    }

    public void start() {
        // Any pending step is cleared first, so repeated start() calls do not stack several
        // delayed runs that would count down faster.
        cancelCountdown();
        postDelayed(mProgressChangeTask, mTimeMillis / 100);
    }

    /**
     * Stops the countdown where it is.
     */
    public void cancelCountdown() {
        removeCallbacks(mProgressChangeTask);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // A stroke is centered on its path, so the arc bounds are inset by half the stroke width.
        // Without the inset, half the ring would be clipped at the edges. Only the smaller side is
        // used, so in a non-square view the ring sits in the top-left square.
        float half = mProgressLineWidth / 2f;
        mArcRect.set(half, half, size - half, size - half);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mInCircleColor);
        // The fill radius stops a full stroke width inside the edge, which keeps it under the ring
        // rather than past it.
        canvas.drawCircle(size / 2, size / 2, size / 2 - mProgressLineWidth, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mProgressLineWidth);
        mPaint.setColor(mOutLineColor);
        canvas.drawOval(mArcRect, mPaint);
        mPaint.setColor(mProgressColor);
        // The start angle -90 degrees is twelve o'clock. For example, progress 25 sweeps 360 * 25
        // / 100 = 90 degrees clockwise, ending at three o'clock.
        canvas.drawArc(mArcRect, -90, 360 * mProgress / 100f, false, mPaint);
    }
}
