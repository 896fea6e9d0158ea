/*
 * The view first draws a translucent disc. Over it goes a closed path from the bottom edge up to a
 * sine-shaped surface and back down, all clipped to the disc. setProgress both clamps the level
 * and shifts the wave's phase, so the surface moves only when progress is set, never on its own.
 */
package com.minovex.learn.to.draw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge filled with water up to the progress; the water's surface is a sine wave that moves a
 * step on each progress change.
 */
public class WaveProgressView extends View {

    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWavePath = new Path();
    private final Path mClipPath = new Path();
    /**
     * 500 units: one per 50 ms tick of a 25 s round.
     */
    private int mMax = 500;
    private int mProgress;
    private float mPhase;

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWavePaint.setColor(Color.parseColor("#ff4e4e"));
        mBgPaint.setColor(Color.parseColor("#33ffffff"));
    }

    public int getMax() {
        return mMax;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(mMax, progress));
        // Each call shifts the wave by 0.3 rad. One period spans the width, so that is about 4.8%
        // of the width per call.
        mPhase += 0.3f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float radius = Math.min(w, h) / 2f;
        mClipPath.reset();
        mClipPath.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        // save and restore limit the circular clip to this draw, so it does not affect whatever
        // draws later on the canvas.
        canvas.save();
        canvas.clipPath(mClipPath);
        canvas.drawCircle(w / 2f, h / 2f, radius, mBgPaint);
        // The level counts down from the bottom. For example, progress 250 of 500 on a 200 px view
        // puts the surface at y 100, 0 puts it at the bottom edge, and 500 at the top.
        float level = h - h * mProgress / (float) mMax;
        // The wave's amplitude is 5% of the view height, so crests rise that far above the level
        // and troughs sink that far below it.
        float amplitude = h / 20f;
        mWavePath.reset();
        mWavePath.moveTo(0, h);
        // The surface is sampled every 4 px, with one sine period across the width. When w is not
        // a multiple of 4, the last sample stops short, and lineTo(w, h) closes the shape at the
        // right edge.
        for (int x = 0; x <= w; x += 4) {
            mWavePath.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / w + mPhase));
        }
        mWavePath.lineTo(w, h);
        mWavePath.close();
        canvas.drawPath(mWavePath, mWavePaint);
        canvas.restore();
    }
}
