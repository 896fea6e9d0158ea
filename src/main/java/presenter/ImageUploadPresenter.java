/*
 * Sends a file and a folder name as a multipart request to the upload service of the primary API
 * client. The view then gets either uploadSuccess with the returned URL and a label, or
 * onLoadError. Both shorter upload entry points end in the three-argument upload with no tag. The
 * subscription field links upload to detachView.
 */
package presenter;

import androidx.annotation.NonNull;

import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import java.io.File;
import java.util.Map;

import api.UploadService;
import app.network.PrimaryApiClient;
import contract.UploadView;
import network.response.ResponseHandler;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscription;
import rxutil.RxSchedulers;

/**
 * Uploads an image file into a folder of the upload server and hands its URL and key to the view.
 */
public class ImageUploadPresenter {
    private UploadView view;
    private Subscription subscription;

    public ImageUploadPresenter(UploadView view) {
        this.view = view;
    }

    public void uploadImage(File file, String path) {
        upload(file, path, null);
    }

    public void upload(File file, String path) {
        uploadImage(file, path);
    }

    /**
     * The view gets the tag back with the URL; without a tag, the stored key.
     */
    public void upload(File file, String path, final String tag) {
        // The type comes from the name only. photo.PNG gives image/png, while .jpg, .webp or no
        // extension give image/jpeg.
        String type = file.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse(type), file));
        RequestBody folder = RequestBody.create(MediaType.parse("text/plain"), path);
        // Only the latest upload's subscription is kept. Starting another replaces it, so
        // detachView cancels only that one.
        subscription = PrimaryApiClient.getInstance().getClient().create(UploadService.class)
                .uploadFile(part, folder)
                .compose(RxSchedulers.mainThread())
                .subscribe(new ResponseHandler<CommonResponse>() {
                    @Override
                    public void onSuccess(@NonNull CommonResponse response) {
                        Object data = response.getData();
                        // A response counts as success only when its data is a map with a non-null
                        // url; anything else goes to onLoadError.
                        if (data instanceof Map && ((Map<?, ?>) data).get("url") != null) {
                            Map<?, ?> result = (Map<?, ?>) data;
                            // With no tag and no key in the map, the label is the text null.
                            view.uploadSuccess(String.valueOf(result.get("url")), tag != null ? tag : String.valueOf(result.get("key")));
                        } else {
                            view.onLoadError();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable t) {
                        view.onLoadError();
                    }
                });
    }

    /**
     * Stops a running upload, so no callback reaches the detached view.
     */
    public void detachView() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
