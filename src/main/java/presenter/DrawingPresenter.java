/*
 * Loads the drawing configuration for one image id. It shows a stored copy kept under
 * "key_save_drawing_json" plus the id, then fetches from the secondary API service. hasCache,
 * reset on each call, decides whether the network result reaches the view. When a stored copy was
 * shown, fresh data only updates the store for the next load. Failures are logged, tracked with
 * the label "Failed_" plus the id, and shown only when no stored copy was displayed.
 */
package presenter;

import androidx.annotation.NonNull;

import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.bean.ApiImageData;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import analytics.AnalyticsTracker;
import app.network.PrimaryApiClient;
import network.response.ResponseHandler;
import logging.Logger2;
import rx.Subscription;
import rxutil.RxSchedulers;
import app.util.CacheStore;
import app.util2.JsonUtils;
import app.util2.StringUtils;
import contract.DrawingView2;

public class DrawingPresenter {
    private DrawingView2 view;
    private Subscription subscription;
    private boolean hasCache;
    private long mReqStartTime;

    public DrawingPresenter(DrawingView2 view) {
        this.view = view;
    }

    public void loadDrawingConfig(final String id) {
        hasCache = false;
        final CacheStore cache = CacheStore.getInstance(App.getContext());
        if (cache != null) {
            String key = "key_save_drawing_json" + id;
            String json = cache.getString(key);
            if (!StringUtils.isEmpty(json)) {
                // The try covers both parsing and the view call. Any exception from
                // drawingConfigSuccess is treated as a miss too, and the network result will then
                // be shown.
                try {
                    ApiImageData apiData = JsonUtils.fromJson(json, ApiImageData.class);
                    view.drawingConfigSuccess(apiData);
                    hasCache = true;
                } catch (Exception e) {
                    hasCache =false;
                }
            }
        }

        mReqStartTime = System.currentTimeMillis();
        subscription = PrimaryApiClient.getSecondaryApiService().getImageData(id)
                .compose(RxSchedulers.mainThread())
                .subscribe(new ResponseHandler<CommonResponse<ApiImageData>>() {
                    @Override
                    public void onSuccess(@NonNull CommonResponse<ApiImageData> data) {
                        ApiImageData apiImageData = data.getData();
                        Logger2.debug("OkHttp", "onSuccess imageData: " + apiImageData + ", mIsCacheHave: " + hasCache);
                        if (apiImageData == null) {
                            return;
                        }
                        // A stored copy shown earlier wins. The server's version appears only on a
                        // later load, after the write below.
                        if (!hasCache) {
                            view.drawingConfigSuccess(apiImageData);
                        }
                        // The store is overwritten on every non-null response, whether or not the
                        // view was updated.
                        if (cache != null) {
                            String key = "key_save_drawing_json" + id;
                            String json = JsonUtils.toJson(apiImageData);
                            cache.putString(key, json);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable t) {
                        Logger2.error("OkHttp", "onFailure: " + t);
                        AnalyticsTracker.track("DrawingFragment", "LoadData", "Failed_"+id);
                        if (!hasCache) {
                            if (view != null) {
                                view.loadConfigFailed();
                            }
                        }
                    }
                });
    }

    public void cancelRequest() {
        RxSchedulers.unsubscribe(subscription);
    }
}
