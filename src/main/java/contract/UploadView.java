package contract;

/**
 * What an image upload reports back to its screen.
 */
public interface UploadView extends BaseView {
    void uploadSuccess(String url, String tag);

    void onLoadError();
}
