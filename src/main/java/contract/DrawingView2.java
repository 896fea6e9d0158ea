package contract;

import com.minovex.learn.to.draw.bean.ApiImageData;

/**
 * The drawing screens that load an image's config through DrawingPresenter.
 */
public interface DrawingView2 {
    void drawingConfigSuccess(ApiImageData data);

    void loadConfigFailed();
}
