/*
 * Two values are kept. mProgress is the target that setProgress stores and getProgress returns.
 * mShownProgress is what onDraw fills to, and a ValueAnimator moves it toward the target over 300
 * ms. A new call cancels the running slide and starts from wherever the fill is shown, so rapid
 * updates do not jump. The listener receives the clamped target at once, before any slide
 * finishes.
 */
package com.minovex.learn.to.draw.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * The lesson's step progress: a rounded track filled up to the progress (0 to max), with an image
 * at its end. Each change of progress is reported to the listener.
 */
public class StepperProgressBar extends View {

    private int mMax = 100;
    private int mProgress;
    private float mShownProgress;
    private Drawable mEndImage;
    private StepperProgressListener mListener;
    private ValueAnimator mAnimator;
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public StepperProgressBar(Context context) {
        this(context, null);
    }

    public StepperProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.parseColor("#E6E6E6"));
        mProgressPaint.setColor(Color.parseColor("#2EBFFF"));
    }

    public void setOnProgressBarChangeListener(StepperProgressListener listener) {
        mListener = listener;
    }

    public int getMax() {
        return mMax;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setEndImage(@DrawableRes int resId) {
        mEndImage = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    /**
     * Progress is kept within 0..max; with anim the fill slides from the shown value.
     */
    public void setProgress(int progress, boolean anim) {
        // The value is clamped to 0..mMax, and mMax is 100 with no setter. For example, 120 is
        // stored and reported as 100.
        progress = Math.max(0, Math.min(mMax, progress));
        mProgress = progress;
        if (mAnimator != null) {
            // The previous animator is cancelled so its update listener stops overwriting
            // mShownProgress after the new target is set.
            mAnimator.cancel();
        }
        if (anim) {
            // The slide starts from the shown value, not the old target, so an interrupted slide
            // carries on smoothly from where it was.
            mAnimator = ValueAnimator.ofFloat(mShownProgress, progress);
            mAnimator.setDuration(300);
            mAnimator.addUpdateListener(animation -> {
                mShownProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            // Without animation the fill jumps straight to the target in the next frame.
            mShownProgress = progress;
            invalidate();
        }
        if (mListener != null) {
            mListener.onProgressChanged(this, progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding larger than the height leaves nothing to draw, so drawing is skipped.
        if (height <= 0) {
            return;
        }
        // The end image is a square as tall as the content height, reserved at the right end. The
        // track stops where the image begins.
        int imageSize = mEndImage == null ? 0 : height;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight() - imageSize;
        // The track is a third of the content height and centered vertically. A corner radius of
        // half its height gives round ends.
        float trackHeight = height / 3f;
        float top = getPaddingTop() + (height - trackHeight) / 2f;
        mRect.set(left, top, right, top + trackHeight);
        canvas.drawRoundRect(mRect, trackHeight / 2, trackHeight / 2, mTrackPaint);
        // The fill reuses the track rect with only its right edge moved. For example, a 300 px
        // track at 50 of 100 fills 150 px from the left.
        mRect.right = left + (right - left) * mShownProgress / mMax;
        canvas.drawRoundRect(mRect, trackHeight / 2, trackHeight / 2, mProgressPaint);
        if (mEndImage != null) {
            int imageLeft = (int) right;
            // The image starts at the top padding. Because it is as tall as the content, it lines
            // up with the centered track.
            mEndImage.setBounds(imageLeft, getPaddingTop(), imageLeft + imageSize, getPaddingTop() + imageSize);
            mEndImage.draw(canvas);
        }
    }
}
