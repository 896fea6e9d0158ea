/*
 * Loads pages of the gallery, either in default order or sorted by "score", into a GalleryView.
 * Page 0 replaces what is shown through setFirstGalleryData, and later pages append through
 * addNextGalleryPageData. Both loaders share one CompositeSubscription that cancelRequests clears.
 */
package presenter;

import androidx.annotation.NonNull;

import com.minovex.learn.to.draw.bean.GalleryListBean;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import app.network.PrimaryApiClient;
import network.response.ResponseHandler;
import rx.subscriptions.CompositeSubscription;
import rxutil.RxSchedulers;
import app.util2.CollectionUtils;
import contract.GalleryView;

public class GalleryPresenter {
    /**
     * Never set to null here, so stopping callbacks after the view is gone relies on
     * cancelRequests.
     */
    private GalleryView view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public GalleryPresenter(GalleryView view) {
        this.view = view;
    }

    /**
     * Null data or an empty list counts as an error on any page. Paging past the last item, for
     * example asking for page 3 when the server has nothing beyond page 2, makes the view get
     * loadError rather than an empty append.
     */
    public void loadGalleryList(int page) {
        subscriptions.add(PrimaryApiClient.getSecondaryApiService().getGalleryList(6, page)
                .compose(RxSchedulers.mainThread())
                .subscribe(new ResponseHandler<CommonResponse<GalleryListBean>>() {
                    @Override
                    public void onSuccess(@NonNull CommonResponse<GalleryListBean> data) {
                        GalleryListBean result = data.getData();
                        if (result != null && !CollectionUtils.isEmpty(result.getGalleryList())) {
                            if (view != null) {
                                if (page == 0) {
                                    view.setFirstGalleryData(result);
                                } else {
                                    view.addNextGalleryPageData(result);
                                }
                            }
                        } else {
                            if (view != null) {
                                view.loadError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable t) {
                        if (view != null) {
                            view.loadError();
                        }
                    }
                }));
    }

    /**
     * Same handling as loadGalleryList. The only difference is the extra "score" argument to the
     * sorted endpoint, with the same fixed 6 and page.
     */
    public void loadGalleryListByScore(int page) {
        subscriptions.add(PrimaryApiClient.getSecondaryApiService().getGalleryListSorted(6, page,
                "score")
                .compose(RxSchedulers.mainThread())
                .subscribe(new ResponseHandler<CommonResponse<GalleryListBean>>() {
                    @Override
                    public void onSuccess(@NonNull CommonResponse<GalleryListBean> data) {
                        GalleryListBean result = data.getData();
                        if (result != null && !CollectionUtils.isEmpty(result.getGalleryList())) {
                            if (view != null) {
                                if (page == 0) {
                                    view.setFirstGalleryData(result);
                                } else {
                                    view.addNextGalleryPageData(result);
                                }
                            }
                        } else {
                            if (view != null) {
                                view.loadError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable t) {
                        if (view != null) {
                            view.loadError();
                        }
                    }
                }));
    }

    /**
     * clear, unlike unsubscribe, cancels the current requests but lets the composite accept new
     * ones, so the presenter can load again afterwards.
     */
    public void cancelRequests() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }
}
