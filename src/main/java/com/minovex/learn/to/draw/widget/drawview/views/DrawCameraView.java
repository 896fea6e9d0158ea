/*
 * A FrameLayout that creates one CameraController from its own context during construction, hands
 * it out through a getter, and releases it when the view is detached from its window.
 */
package com.minovex.learn.to.draw.widget.drawview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawCameraView extends FrameLayout {
    /**
     * Stays null if creating the CameraController throws, so callers of getCameraView must handle
     * null.
     */
    private CameraController cameraView;

    public DrawCameraView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCameraView();
    }

    private void initCameraView() {
        try {
            // The null check stops a repeat call from replacing an existing controller.
            if (null == cameraView) {
                cameraView = new CameraController(getContext());
                cameraView.setOnCameraViewListener(new CameraController.CameraViewListener() {
                    @Override
                    public void onCameraEvent() {
                    }
                });
            }
        } catch (Exception e) {
            // Setup exceptions are printed and swallowed, so building this view does not fail
            // because of them.
            e.printStackTrace();
        }
    }

    public CameraController getCameraView() {
        return cameraView;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Skips release when setup failed and the field is still null.
        if (null != cameraView) {
            cameraView.release();
        }
        super.onDetachedFromWindow();
    }
}
