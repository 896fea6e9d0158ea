/*
 * Draws a semi-transparent diagonal band that sweeps repeatedly across the button's face. A
 * background ShineThread sleeps and then calls postInvalidate. Each onDraw shifts a 40-degree
 * rotated linear-gradient shader one step to the right and picks the next sleep time. The thread
 * is started from onAttachedToWindow, onSizeChanged or setAnimateEnable, but only when mThread is
 * null. It is stopped by clearing mShowAnimate and mThread, which the loop checks before every
 * sleep.
 */
package com.minovex.learn.to.draw.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * sliding button
 */
@SuppressLint("DrawAllocation")
public class SlideShineButton extends AppCompatButton {

    private static final String TAG = "SlideShineButton";
    /**
     * The outer colour ints have no alpha byte, so they are fully transparent, and the middle one
     * has alpha 0x80; the band therefore fades from nothing to half-opaque and back.
     */
    private static final int[] COLORS = {0xFAFAFA, 0x80FAFAFA, 0xFAFAFA};
    private static final int DURATION = 20;

    private int mDistanceX = 0;
    private int mDistance = 0;
    /**
     * Written by onDraw on the UI thread and read by ShineThread before each sleep, so the pause
     * chosen by one frame delays the next invalidate.
     */
    private int mSleepTime = DURATION;
    private LinearGradient mLinearGradient;
    private Matrix mLinearGradientMatrix;
    private Paint mPaint;
    private float mWidth;
    private boolean mAttachToWindowBefore;
    private volatile boolean mShowAnimate;
    private boolean mAnimationEnable = true;

    /**
     * Volatile because the worker compares itself against this field on every loop pass.
     */
    private volatile ShineThread mThread;


    public SlideShineButton(Context context) {
        super(context);
        init();
    }

    public SlideShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * initialize
     */
    private void init() {
        mLinearGradientMatrix = new Matrix();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    private void setUp() {
        mWidth = getWidth();
        // Example: a 400 px width gives a 20 px step per frame; the band restarts after passing
        // 480 px, so about 25 frames 20 ms apart, then a 400 ms pause.
        mDistance = getWidth() / DURATION;
        mLinearGradient = new LinearGradient(-mWidth / 4, 0, 0, 0, COLORS, new float[]{0f, 0.50f, 1.0f}, Shader.TileMode.CLAMP);
        mPaint.setShader(mLinearGradient);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAnimationEnable) {
            mShowAnimate = true;
            // On the first attach only the flag is raised, because the view has no width yet;
            // onSizeChanged then starts the thread. A later re-attach reuses the size already
            // known.
            if (mAttachToWindowBefore && mThread == null) {
                setUp();
                mThread = new ShineThread();
                mThread.start();
            }
        }
        mAttachToWindowBefore = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mShowAnimate = false;
        // Nulling the reference makes the running thread leave its loop after its current sleep,
        // without an interrupt.
        mThread = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLinearGradient != null) {
            mLinearGradientMatrix.setTranslate(mDistanceX, 0);
            // With preRotate, the rotation is applied in shader space before the translation, so
            // the band stays tilted while it moves horizontally.
            mLinearGradientMatrix.preRotate(40);
            mLinearGradient.setLocalMatrix(mLinearGradientMatrix);
            canvas.drawPaint(mPaint);
            mDistanceX += mDistance;
            if (mDistanceX > mWidth * 6.0f / 5.0f) {
                mDistanceX = 0;
                mSleepTime = 400;
            } else {
                mSleepTime = DURATION;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (mShowAnimate && mThread == null) {
            setUp();
            mThread = new ShineThread();
            mThread.start();
        }
    }

    /**
     * set animation
     */
    public void setAnimateEnable(boolean enable) {
        mAnimationEnable = enable;
        if (!enable) {
            mShowAnimate = false;
            mThread = null;
        } else if (mAttachToWindowBefore) {
            mShowAnimate = true;
            if (mThread == null) {
                setUp();
                mThread = new ShineThread();
                mThread.start();
            }
        }
    }

    private class ShineThread extends Thread {
        @Override
        public void run() {
            try {
                // Exits as soon as animation is switched off or this thread is no longer the
                // current one.
                while (mShowAnimate && mThread == this) {
                    Thread.sleep(mSleepTime);
                    postInvalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
