/*
 * Runs a square-masked camera capture and routes the saved photo according to how the screen was
 * opened. open() stores a flag in the intent. onCreate reads that flag, sets JPEG quality, save
 * path and mask size on the shared CameraManager, and wires the button to start the preview with
 * this activity as the capture listener. onCapture then either resets for another try or, on
 * success, hands the file on and finishes. onDestroy releases the camera.
 */
package com.minovex.learn.to.draw.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.ImageEditSaveEvent;
import com.minovex.learn.to.draw.event.draw.TakePhotoFinishEvent;
import com.minovex.learn.to.draw.widget.MaskSurfaceView;

import app.storage.SavedWorkManager;

import app.util.CameraManager;
import app.util.OrientationUtils;

import capture.OnCaptureListener;

import app.util2.ScreenUtils;
import app.util2.ViewUtils;

import logging.Logger2;

public class RectCameraActivity extends BaseActivity implements OnCaptureListener {

    private static final String KEY_IS_FROM_MY_WORK = "key_is_from_my_work";
    private MaskSurfaceView surfaceView;
    private ImageView btn_capture;
    /**
     * True when the screen was opened for saved work. In that case a successful capture is stored
     * through SavedWorkManager and announced with ImageEditSaveEvent instead of being posted as a
     * taken photo.
     */
    private boolean fromMyWork;

    public static void open(Context context, boolean isFromMyWork) {
        Intent intent = new Intent(context, RectCameraActivity.class);
        intent.putExtra(KEY_IS_FROM_MY_WORK, isFromMyWork);
        context.startActivity(intent);
    }

    @Override
    public void onCapture(boolean success, String filePath) {
        if (!success) {
            // On failure, the camera state is reset and the preview view is shown again, so the
            // user can retry without leaving the screen.
            CameraManager.getInstance().resetCapture();
            surfaceView.setVisibility(View.VISIBLE);
        } else {
            if (fromMyWork) {
                SavedWorkManager.getInstance().saveWork(filePath);
                EventProvider.getInstance().post(new ImageEditSaveEvent());
                finish();
            } else {
                // Posts the file path so a listening screen can pick up the new photo. Finishing
                // follows in both success branches.
                EventProvider.getInstance().post(new TakePhotoFinishEvent(filePath));
                Logger2.log("take photo", "success:" + filePath);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_rect_camera);
        getWindow().setBackgroundDrawable(null);

        CameraManager.getInstance().setJpegQuality(75);

        surfaceView = ViewUtils.findView(this, R.id.surface_view);
        btn_capture = ViewUtils.findView(this, R.id.btn_capture);
        // The square mask covers two thirds of the shorter screen side
        final int screenSize = OrientationUtils.isLandscape(this) ? ScreenUtils.getScreenHeight(this) : ScreenUtils.getScreenWidth(this);
        // For example, a 1080 px portrait width gives a 720 × 720 px mask.
        final int maskSize = screenSize * 2 / 3;
        fromMyWork = getIntent().getBooleanExtra(KEY_IS_FROM_MY_WORK, false);
        surfaceView.setMaskSize(maskSize, maskSize);
        CameraManager.getInstance().setSavePath("/EasyDrawingV2");

        // Each tap calls startPreview with this activity, which implements OnCaptureListener.
        btn_capture.setOnClickListener(view -> CameraManager.getInstance().startPreview(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera held by the shared CameraManager so it is not kept after this screen
        // is gone.
        CameraManager.getInstance().release();
    }
}
