/*
 * Two full-size children are stacked in a FrameLayout: a SurfaceView for the camera frames and a
 * MaskView drawn over it. The surface callbacks drive the CameraManager singleton. surfaceChanged
 * opens the camera with the layout size and the mask size, and surfaceDestroyed releases it. The
 * camera only receives the mask size current at the last surfaceChanged, so setMaskSize needs to
 * be called before the surface is ready for the camera to get it.
 */
package com.minovex.learn.to.draw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import app.util.CameraManager;

/**
 * Camera preview with a dimmed frame around a centered rectangle, the part of the picture that a
 * capture keeps. The camera opens when the surface is ready and closes when it goes away.
 */
public class MaskSurfaceView extends FrameLayout implements SurfaceHolder.Callback {

    private final MaskView mMaskView;
    private int mMaskWidth;
    private int mMaskHeight;

    public MaskSurfaceView(Context context) {
        this(context, null);
    }

    public MaskSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        // The surface is added first, so it sits under the mask in drawing order.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMaskView = new MaskView(context);
        addView(mMaskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMaskSize(int width, int height) {
        mMaskWidth = width;
        mMaskHeight = height;
        // Only the mask is redrawn. The camera keeps the mask size it was opened with.
        mMaskView.invalidate();
    }

    /**
     * Nothing is opened here. surfaceChanged always follows creation and carries the size used to
     * open the camera.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // This passes the layout's own size, not the width and height given to the callback.
        CameraManager.getInstance().openCamera(holder, getWidth(), getHeight(), mMaskWidth, mMaskHeight);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraManager.getInstance().release();
    }

    private class MaskView extends View {
        private final Paint mDimPaint = new Paint();
        private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect mRect = new Rect();

        MaskView(Context context) {
            super(context);
            // This ARGB color is black with alpha 0x99 (153 of 255), so the camera image shows
            // through at roughly 40%.
            mDimPaint.setColor(0x99000000);
            mBorderPaint.setColor(Color.WHITE);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(3);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int w = getWidth();
            int h = getHeight();
            // The mask size is capped at the view size and the window is centered. For example, a
            // 1080-wide view with a 900-wide mask gives left 90 and right 990. A mask size of 0
            // gives an empty window, so the whole view is dimmed.
            int left = (w - Math.min(mMaskWidth, w)) / 2;
            int top = (h - Math.min(mMaskHeight, h)) / 2;
            mRect.set(left, top, w - left, h - top);
            // Four bands (top, bottom, left and right) dim everything outside the window. The side
            // bands span only the window's height, so no area is darkened twice.
            canvas.drawRect(0, 0, w, mRect.top, mDimPaint);
            canvas.drawRect(0, mRect.bottom, w, h, mDimPaint);
            canvas.drawRect(0, mRect.top, mRect.left, mRect.bottom, mDimPaint);
            canvas.drawRect(mRect.right, mRect.top, w, mRect.bottom, mDimPaint);
            canvas.drawRect(mRect, mBorderPaint);
        }
    }
}
