/*
 * Shows a row of star bitmaps as a rating bar whose value is currentStar. Stars with index below
 * currentStar are drawn filled. In playing mode the last filled star fades in through alphaPaint.
 * Every onDraw in playing mode calls startStarAnimation, which runs a 150 ms fade only if none is
 * pending. When the fade ends, a delayed step advances currentStar and invalidates, and that
 * redraw starts the next fade. Touches set currentStar from the x position, and on ACTION_UP the
 * value is reported to the listener.
 */
package com.minovex.learn.to.draw.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import drawing.lessons.sketch.how.to.draw.portrait.R;

import app.util2.DimenUtils;

public class StarView extends View {

    private int starWidth;
    private ValueAnimator animator;
    private Bitmap filledBitmap;
    private Bitmap emptyBitmap;
    private int starSpacing;
    private int starCount;
    private int currentStar;
    private Paint paint;
    private Paint alphaPaint;
    private boolean playing;
    private OnItemSelectedListener listener;
    private boolean touchEnabled = true;

    public StarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        readAttributes(context, attributeSet);
    }

    public StarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.StarView);
        if (typedArray != null) {
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.playing = typedArray.getBoolean(R.styleable.StarView_sv_autoPlay, false);
            this.starCount = typedArray.getInt(R.styleable.StarView_sv_starCount, 5);
            // The spacing defaults to 10 dp and the star count to 5.
            this.starSpacing = (int) typedArray.getDimension(R.styleable.StarView_sv_spacing, DimenUtils.dpToPx(getContext(), 10));
            this.filledBitmap = BitmapFactory.decodeResource(context.getResources(), typedArray.getResourceId(R.styleable.StarView_sv_fullStar, -1));
            this.emptyBitmap = BitmapFactory.decodeResource(context.getResources(), typedArray.getResourceId(R.styleable.StarView_sv_emptyStar, -1));
            // starWidth is set only when both bitmaps decoded; otherwise onDraw draws nothing and
            // onMeasure falls back to the default measurement.
            if (!(this.filledBitmap == null || this.emptyBitmap == null)) {
                this.starWidth = this.filledBitmap.getWidth();
            }
            typedArray.recycle();
        }
    }

    private void startStarAnimation() {
        // The null check stops repeated onDraw calls from restarting a fade that is already
        // pending.
        if (this.animator == null) {
            this.animator = ValueAnimator.ofInt( 150, 255);
            this.animator.setDuration(150);
            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    StarView.this.alphaPaint.setAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
                    StarView.this.postInvalidate();
                }
            });
            this.animator.addListener(new Animator.AnimatorListener() {
                public void onAnimationCancel(Animator animator) {
                }

                public void onAnimationEnd(final Animator animator) {
                    StarView.this.postDelayed(new Runnable() {
                        public void run() {
                            // stopStarAnimation nulls the field before cancel() fires
                            // onAnimationEnd, so a delayed step from a cancelled or replaced
                            // animator returns here without advancing.
                            if (StarView.this.animator != animator) {
                                return;
                            }
                            StarView.this.currentStar++;
                            // With 5 stars, currentStar runs 1, 2, 3, 4, 5, then wraps to 0, which
                            // shows a frame with all stars empty.
                            if (StarView.this.currentStar > StarView.this.starCount) {
                                StarView.this.currentStar = 0;
                            }
                            StarView.this.animator = null;
                            StarView.this.postInvalidate();
                        }
                    }, 150);
                }

                public void onAnimationRepeat(Animator animator) {
                }

                public void onAnimationStart(Animator animator) {
                }
            });
            this.animator.start();
        }
    }

    protected void onDraw(Canvas canvas) {
        if (!(this.filledBitmap == null || this.emptyBitmap == null)) {
            for (int i = 0; i < this.starCount; i++) {
                Paint paint = this.paint;
                // Example with currentStar 3: stars 0 and 1 are drawn fully filled, star 2 is
                // drawn empty and then overlaid filled at the animated alpha, and stars 3 and 4
                // are drawn empty. At 0 no star is overlaid.
                if (i == this.currentStar - 1) {
                    canvas.drawBitmap(this.emptyBitmap, (this.starWidth * i) + (this.starSpacing * i), 0.0f, paint);
                    paint = this.alphaPaint;
                }
                canvas.drawBitmap(i < this.currentStar ? this.filledBitmap : this.emptyBitmap, (this.starWidth * i) + (this.starSpacing * i), 0.0f, paint);
            }
            if (this.playing) {
                startStarAnimation();
            }
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.filledBitmap == null || this.emptyBitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The specs are ignored. Example: 5 stars 48 px wide with 30 px spacing measure 5*48 +
        // 4*30 = 360 px wide, as tall as the filled bitmap.
        setMeasuredDimension((this.starWidth * this.starCount) + ((this.starCount - 1) * this.starSpacing), this.filledBitmap.getHeight());
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.touchEnabled) {
            return true;
        }
        if (motionEvent == null) {
            return true;
        }

        switch (motionEvent.getAction()) {
            // Returning true for DOWN keeps the later events coming.
            case MotionEvent.ACTION_UP:
                // Each star owns a cell of starWidth + starSpacing pixels. Example: x = 100 with
                // 48 + 30 = 78 px cells gives 100/78 truncated to 1, plus 1, so rating 2.
                this.currentStar = ((int) (motionEvent.getX() / ((float) (this.starWidth + this.starSpacing)))) + 1;
                // While playing, the animation loop already redraws, so only a still bar needs an
                // explicit invalidate.
                if (!this.playing) {
                    postInvalidate();
                }
                if (this.listener != null) {
                    this.listener.onItemSelected(this.currentStar);
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging updates the rating only when it changes to a new cell and the bar is
                // not animating.
                if ((((int) (motionEvent.getX() / ((float) (this.starWidth + this.starSpacing)))) + 1 != this.currentStar) && !this.playing) {

                        this.currentStar = ((int) (motionEvent.getX() / ((float) (this.starWidth + this.starSpacing)))) + 1;
                        postInvalidate();

                }
                break;
        }
        return true;
    }

    public void setCurrentStarCount(int count) {
        this.currentStar = count;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.listener = onItemSelectedListener;
    }

    public void setPlaying(boolean playing) {
        boolean wasPlaying = this.playing;
        this.playing = playing;
        // On start, the redraw alone triggers the first fade, because onDraw calls
        // startStarAnimation.
        if (!wasPlaying && this.playing) {
            postInvalidate();
        }
        if (wasPlaying && !this.playing) {
            stopStarAnimation();
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopStarAnimation();
    }

    private void stopStarAnimation() {
        if (this.animator != null) {
            ValueAnimator valueAnimator = this.animator;
            this.animator = null;
            valueAnimator.cancel();
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int star);
    }
}
