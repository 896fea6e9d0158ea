package app.util;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.File;

import com.minovex.learn.to.draw.base.App;

import capture.OnCaptureListener;

/**
 * The one camera of the app. MaskSurfaceView opens it on its surface; a capture takes the next
 * preview frame, cuts out the mask's rectangle and saves it as a JPEG under the storage path plus
 * the save path.
 */
public class CameraManager {

    private static CameraManager instance;

    private Camera mCamera;
    private int mJpegQuality = 100;
    private String mSavePath = "";
    private int mViewWidth;
    private int mViewHeight;
    private int mMaskWidth;
    private int mMaskHeight;
    private boolean mCapturing;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private CameraManager() {
    }

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    public void setJpegQuality(int quality) {
        mJpegQuality = quality;
    }

    /**
     * The folder, relative to the app's storage path, that captures are saved in.
     */
    public void setSavePath(String savePath) {
        mSavePath = savePath;
    }

    /**
     * Opens the camera on the surface and starts its preview. A camera that cannot be opened leaves
     * the surface empty.
     */
    public void openCamera(SurfaceHolder holder, int viewWidth, int viewHeight, int maskWidth, int maskHeight) {
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
        mMaskWidth = maskWidth;
        mMaskHeight = maskHeight;
        try {
            if (mCamera == null) {
                mCamera = Camera.open();
            }
            if (mCamera == null) {
                return;
            }
            mCamera.setDisplayOrientation(OrientationUtils.isLandscape(App.getContext()) ? 0 : 90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    /**
     * Captures the next preview frame. Only one capture runs at a time; resetCapture allows the
     * next one. The listener is called on the main thread.
     */
    public void startPreview(final OnCaptureListener listener) {
        if (mCamera == null) {
            listener.onCapture(false, null);
            return;
        }
        if (mCapturing) {
            return;
        }
        mCapturing = true;
        mCamera.setOneShotPreviewCallback((data, camera) -> {
            Camera.Size size = camera.getParameters().getPreviewSize();
            final int width = size.width;
            final int height = size.height;
            new Thread(() -> {
                final String path = save(data, width, height);
                mMainHandler.post(() -> listener.onCapture(path != null, path));
            }).start();
        });
    }

    /**
     * After a failed capture: the preview runs again and a new capture may start.
     */
    public void resetCapture() {
        mCapturing = false;
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    public void release() {
        mCapturing = false;
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Turns an NV21 frame upright as it is shown, cuts the mask's centered rectangle out of it
     * (the preview is stretched over the whole view) and writes it as a JPEG. Returns the file path,
     * or null when the frame is unusable.
     */
    private String save(byte[] nv21, int width, int height) {
        if (nv21 == null || width <= 0 || height <= 0 || nv21.length < width * height * 3 / 2) {
            return null;
        }
        boolean rotate = !OrientationUtils.isLandscape(App.getContext());
        int outWidth = rotate ? height : width;
        int outHeight = rotate ? width : height;
        int cropWidth = outWidth;
        int cropHeight = outHeight;
        if (mViewWidth > 0 && mViewHeight > 0) {
            cropWidth = Math.min(outWidth, mMaskWidth * outWidth / mViewWidth);
            cropHeight = Math.min(outHeight, mMaskHeight * outHeight / mViewHeight);
        }
        if (cropWidth <= 0 || cropHeight <= 0) {
            return null;
        }
        int left = (outWidth - cropWidth) / 2;
        int top = (outHeight - cropHeight) / 2;
        int[] pixels = new int[cropWidth * cropHeight];
        for (int y = 0; y < cropHeight; y++) {
            for (int x = 0; x < cropWidth; x++) {
                int ox = left + x;
                int oy = top + y;
                // Upright (ox, oy) of a frame turned 90 degrees clockwise comes from frame column oy,
                // row height - 1 - ox.
                int fx = rotate ? oy : ox;
                int fy = rotate ? height - 1 - ox : oy;
                pixels[y * cropWidth + x] = nv21ToArgb(nv21, width, height, fx, fy);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        String path = StoragePaths.getStoragePath(App.getContext()) + mSavePath + "/" + System.currentTimeMillis() + ".jpg";
        FileUtils.saveJpeg(bitmap, path, mJpegQuality);
        bitmap.recycle();
        return new File(path).length() > 0 ? path : null;
    }

    private static int nv21ToArgb(byte[] nv21, int width, int height, int x, int y) {
        int luma = (nv21[y * width + x] & 0xff) - 16;
        int uv = width * height + (y >> 1) * width + (x & ~1);
        int v = (nv21[uv] & 0xff) - 128;
        int u = (nv21[uv + 1] & 0xff) - 128;
        int c = 1192 * Math.max(luma, 0);
        int r = clamp(c + 1634 * v);
        int g = clamp(c - 833 * v - 400 * u);
        int b = clamp(c + 2066 * u);
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(262143, value)) >> 10;
    }
}
