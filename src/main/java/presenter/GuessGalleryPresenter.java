/*
 * Fetches a page of guess-gallery entries for a word. Page 0 goes to setFirstPageData and later
 * pages to addNextPageData. Failures show loadError and are tracked with the label "Failed_" plus
 * the word. cancelRequest stops only the request stored last.
 */
package presenter;

import androidx.annotation.NonNull;

import com.minovex.learn.to.draw.bean.ApiGuessGalleryDataList;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import analytics.AnalyticsTracker;
import app.network.PrimaryApiClient;
import network.response.ResponseHandler;
import rx.Subscription;
import rxutil.RxSchedulers;
import contract.GuessGalleryView;

public class GuessGalleryPresenter {
    private GuessGalleryView view;
    private Subscription subscription;

    public GuessGalleryPresenter(GuessGalleryView view) {
        this.view = view;
    }

    public void loadGuessGallery(final String word, final int page) {
        subscription = PrimaryApiClient.getSecondaryApiService().getGuessGallery(word, 20, page)
                .compose(RxSchedulers.mainThread())
                .subscribe(new ResponseHandler<CommonResponse<ApiGuessGalleryDataList>>() {
                    @Override
                    public void onSuccess(@NonNull CommonResponse<ApiGuessGalleryDataList> data) {
                        ApiGuessGalleryDataList result = data.getData();
                        // Only null data is filtered. An empty result still reaches the view,
                        // unlike presenters here that turn an empty list into an error.
                        if (view != null && result != null) {
                            if (page == 0) {
                                view.setFirstPageData(result);
                            } else {
                                view.addNextPageData(result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable t) {
                        if (view != null) {
                            view.loadError();
                        }
                        // The failure is tracked even when the view is null, so analytics sees
                        // failures that happen after the view is gone.
                        AnalyticsTracker.track("GuessGalleryFragment", "Service","Failed_"+word);
                    }
                });
    }

    public void cancelRequest() {
        RxSchedulers.unsubscribe(subscription);
    }
}
