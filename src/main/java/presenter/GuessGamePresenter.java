/*
 * Drives a guessing game. loadGuessGameExample fetches examples for an id and shows the first one.
 * predictDrawing posts the user's drawing as a JSON body and passes any non-empty prediction to
 * the view. The example request is kept alone in subscription, while prediction requests gather in
 * predictSubscriptions, so several can be pending at once. cancelRequest stops both kinds.
 */
package presenter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.minovex.learn.to.draw.bean.AIGuessDrawingData;
import com.minovex.learn.to.draw.bean.GuessGameExampleData;
import com.minovex.learn.to.draw.bean.UserGuessGameDrawData;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import okhttp3.RequestBody;

import app.network.PrimaryApiClient;
import network.response.ResponseHandler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rxutil.RxSchedulers;
import app.util.JsonBodyFactory;
import app.util2.CollectionUtils;
import contract.GuessGameView;

public class GuessGamePresenter {
    private boolean hasCache;
    private Subscription subscription;
    private final CompositeSubscription predictSubscriptions = new CompositeSubscription();
    private GuessGameView view;

    public GuessGamePresenter(GuessGameView view) {
        this.view = view;
    }

    public void loadGuessGameExample(String id) {
        subscription =  PrimaryApiClient.getSecondaryApiService().getGuessGameExample(id)
               .compose(RxSchedulers.mainThread())
                .subscribe(new ResponseHandler<CommonResponse<GuessGameExampleData>>() {
                    @Override
                    public void onSuccess(@NonNull CommonResponse<GuessGameExampleData> data) {
                        GuessGameExampleData guessGameData = data.getData();
                        // Only the first example is used and the rest are ignored. A null or empty
                        // list gives no callback, neither success nor failure.
                        if (guessGameData != null && guessGameData.getExampleList() != null && guessGameData.getExampleList().size() != 0) {
                            if (!hasCache) {
                                view.drawingConfigSuccess(guessGameData.getExampleList().get(0));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable t) {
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
        // The composite is cleared, not unsubscribed, so predictDrawing still works after
        // cancelRequest.
        predictSubscriptions.clear();
    }


    public void predictDrawing(UserGuessGameDrawData userGuessGameDrawData){

        // The body is built synchronously on the caller's thread before the request is sent.
        RequestBody requestBody = JsonBodyFactory.toJsonBody(userGuessGameDrawData);
        predictSubscriptions.add(PrimaryApiClient.getSecondaryApiService().postPrediction(requestBody)
                .compose(RxSchedulers.mainThread())
                .subscribe(new ResponseHandler<CommonResponse<AIGuessDrawingData>>() {
                    @Override
                    public void onSuccess(@NonNull CommonResponse<AIGuessDrawingData> data) {

                        AIGuessDrawingData aiGuessData=data.getData();
                        if(aiGuessData!=null) {
                                // A prediction with an empty list leads to no view call, the same
                                // as a failure.
                                if (!CollectionUtils.isEmpty(aiGuessData.getPrediction())) {
                                    if (view != null) {
                                        Log.v("syc", "success");
                                        view.returnAiGuessResults(aiGuessData);
                                    }
                                }
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Throwable t) {
                        // A failed prediction is only logged, and the view is never told.
                        Log.v("syc", "failure");

                    }
                }));

    }

}
