package capture;

/**
 * Result of one capture from CameraManager: on success, the path of the saved JPEG.
 */
public interface OnCaptureListener {
    void onCapture(boolean success, String filePath);
}
