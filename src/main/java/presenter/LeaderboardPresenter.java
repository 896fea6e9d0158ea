/*
 * Fetches the leaderboard and hands it to a LeaderboardView, or calls loadError when the request
 * fails or the data is unusable.
 */
package presenter;

import androidx.annotation.NonNull;

import com.minovex.learn.to.draw.bean.ApiLeaderboardData;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import app.network.PrimaryApiClient;
import network.response.ResponseHandler;
import rx.Subscription;
import rxutil.RxSchedulers;
import contract.LeaderboardView;

public class LeaderboardPresenter {
    private LeaderboardView view;
    private Subscription subscription;

    public LeaderboardPresenter(LeaderboardView view) {
        this.view = view;
    }

    public void loadLeaderboard(){
        // The previous request is cancelled first, so at most one is pending. A slow earlier
        // response therefore cannot overwrite a newer one.
        RxSchedulers.unsubscribe(subscription);
        subscription = PrimaryApiClient.getSecondaryApiService().getLeaderboard()
                .compose(RxSchedulers.mainThread())
                .subscribe(new ResponseHandler<CommonResponse<ApiLeaderboardData>>() {
                    @Override
                    public void onSuccess(@NonNull CommonResponse<ApiLeaderboardData> data) {
                        ApiLeaderboardData result = data.getData();
                        // Data counts as valid only when getOtherData is non-null. Anything else
                        // goes through onFailure, so the view gets the same loadError as for a
                        // network failure.
                        if (view != null && result != null && result.getOtherData() != null) {
                            view.setFirstPageData(result);
                        } else {
                            if (view != null) {
                                onFailure(new Throwable("data list null"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable t) {
                        if (view != null) {
                            view.loadError();
                        }
                    }

                });
    }
}
