/*
 * Fetches one page of the current user's evaluated gallery from the secondary API service and
 * hands it to a GalleryListener on the main thread. Each loadPage call adds its subscription to
 * one shared CompositeSubscription. detachView can then cancel every pending request at once and
 * drop the view, and any callback that still arrives finds a null view and returns. A response
 * whose data or gallery list is null is reported like a network failure, through
 * loadFavoriteFailed.
 */
package presenter;

import androidx.annotation.NonNull;

import com.minovex.learn.to.draw.bean.UserWorkEvaluatedBean;
import com.minovex.learn.to.draw.login.User;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import app.gallery.GalleryListener;
import app.network.PrimaryApiClient;
import network.response.ResponseHandler;
import rx.subscriptions.CompositeSubscription;
import rxutil.RxSchedulers;

/**
 * Loads pages of the signed-in user's evaluated uploads.
 */
public class UserDrawRatedPresenter {
    private GalleryListener view;
    /**
     * Holds every in-flight page request; clear, unlike unsubscribe, leaves it usable for loads
     * after a detach.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public UserDrawRatedPresenter(GalleryListener view) {
        this.view = view;
    }

    public void loadPage(int limit, int offset) {
        subscriptions.add(PrimaryApiClient.getSecondaryApiService()
                .getEvaluatedGallery(User.getInstance().getUid(), limit, offset)
                .compose(RxSchedulers.mainThread())
                .subscribe(new ResponseHandler<CommonResponse<UserWorkEvaluatedBean>>() {
                    @Override
                    public void onSuccess(@NonNull CommonResponse<UserWorkEvaluatedBean> data) {
                        if (view == null) {
                            return;
                        }
                        if (data.getData() != null && data.getData().getGalleryList() != null) {
                            view.showGalleryList(data.getData());
                        } else {
                            view.loadFavoriteFailed();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable t) {
                        if (view != null) {
                            view.loadFavoriteFailed();
                        }
                    }
                }));
    }

    public void detachView() {
        // Cancelling before the view is dropped stops most late callbacks; the null checks in both
        // callbacks cover the rest.
        subscriptions.clear();
        view = null;
    }
}
