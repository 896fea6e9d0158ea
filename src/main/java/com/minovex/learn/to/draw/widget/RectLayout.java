/*
 * Once given a rectangle, this FrameLayout strokes it in red, 3 px wide. Children are drawn after
 * onDraw, so they cover the outline where they overlap it.
 */
package com.minovex.learn.to.draw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Debug overlay: outlines the area the drawing screen last zoomed to.
 */
public class RectLayout extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRectF;

    public RectLayout(Context context) {
        this(context, null);
    }

    public RectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default. Without this call the rectangle would never be
        // drawn.
        setWillNotDraw(false);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(Color.RED);
    }

    public void setRectF(RectF rectF) {
        // The rectangle is copied, so later edits by the caller do not change the outline without
        // a redraw. Passing null removes the outline.
        mRectF = rectF == null ? null : new RectF(rectF);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRectF != null) {
            canvas.drawRect(mRectF, mPaint);
        }
    }
}
