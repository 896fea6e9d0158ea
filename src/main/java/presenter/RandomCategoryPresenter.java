/*
 * Loads a randomly ordered image list into a RandomCategoryView, with the last good list stored
 * under "key_save_random_category_list" as a fallback. loadRandomCategoryCached serves the stored
 * list once the "randomCategory" entry is in SeenStrings, and otherwise calls loadRandomCategory,
 * which asks the secondary API. If that fails while the network is up, fetchRandomCategory tries
 * FallbackApiClient once. showCachedList is the only reader of the stored list on all these paths.
 * All requests share a CompositeSubscription ended by unsubscribe.
 */
package presenter;

import androidx.annotation.NonNull;

import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.bean.ApiRandomDataList;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import app.network.FallbackApiClient;
import app.network.PrimaryApiClient;
import network.response.ResponseHandler;
import rx.subscriptions.CompositeSubscription;
import rxutil.RxSchedulers;
import app.jalverix.SeenStrings;
import app.util.CacheStore;
import app.util2.CollectionUtils;
import app.util2.JsonUtils;
import app.util2.NetworkUtils;
import app.util2.StringUtils;
import contract.RandomCategoryView;

public class RandomCategoryPresenter {
    private RandomCategoryView view;
    private CompositeSubscription subscriptions = new CompositeSubscription();


    public RandomCategoryPresenter(RandomCategoryView view) {
        this.view = view;
    }

    /**
     * The one retry, made with the same page. Success is handled as in loadRandomCategory. On
     * failure, the stored list is the last resort before the view is told.
     */
    private void fetchRandomCategory(int page) {
        final CacheStore cache = CacheStore.getInstance(App.getContext());
        subscriptions.add(FallbackApiClient.getApiService().getRandomCategory(16, page, "random")
                .compose(RxSchedulers.mainThread())
                .subscribe(new ResponseHandler<CommonResponse<ApiRandomDataList>>() {
                           @Override
                           public void onSuccess(@NonNull CommonResponse<ApiRandomDataList> data) {
                               ApiRandomDataList result = data.getData();
                               // Only getImageData is checked, not the image list inside it. An
                               // empty list is still shown and stored, yet showCachedList later
                               // refuses that stored copy.
                               if (view != null && result != null && result.getImageData() != null) {
                                   view.showRandomCategoryList(result);
                                   if (cache != null) {
                                       // The marker is added only when a store exists, so without
                                       // one, loadRandomCategoryCached keeps going to the network.
                                       SeenStrings.add("randomCategory");
                                       String json = JsonUtils.toJson(result);
                                       cache.putString("key_save_random_category_list", json);
                                   }
                               } else {
                                   if (view != null) {
                                       onFailure(new Throwable("data list null"));
                                   }
                               }
                           }

                           @Override
                           public void onFailure(@NonNull Throwable t) {
                               // Fall back to the cached list before reporting the failure.
                               // Returning here means a shown cached list hides the failure from
                               // the view.
                               if (showCachedList(cache)) {
                                   return;
                               }
                               if (view != null) {
                                   view.LoadRandomCategoryListFailed();
                               }
                           }
                       }
                ));
    }

    /**
     * Always sends a request and shows nothing stored first. The stored list is used only when
     * this request fails.
     */
    public void loadRandomCategory(int page) {
        final CacheStore cache = CacheStore.getInstance(App.getContext());
        subscriptions.add(PrimaryApiClient.getSecondaryApiService().getRandomCategory(16, page, "random")
                .compose(RxSchedulers.mainThread())
                .subscribe(new ResponseHandler<CommonResponse<ApiRandomDataList>>() {
                    @Override
                    public void onSuccess(@NonNull CommonResponse<ApiRandomDataList> data) {
                        ApiRandomDataList result = data.getData();
                        if (view != null && result != null && result.getImageData() != null) {
                            view.showRandomCategoryList(result);
                            if (cache != null) {
                                SeenStrings.add("randomCategory");
                                String json = JsonUtils.toJson(result);
                                cache.putString("key_save_random_category_list", json);
                            }
                        } else {
                            if (view!= null) {
                                onFailure(new Throwable("data list null"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable t) {
                        // When offline, the cached list is shown, or else the failure reaches the view.
                        if (view != null) {
                            boolean available = NetworkUtils.isNetworkAvailable(App.getContext());
                            if (available) {
                                // A failure of this retry does not come back here, so there are at
                                // most two requests per load.
                                fetchRandomCategory(page);
                            } else if (!showCachedList(cache)) {
                                view.LoadRandomCategoryListFailed();
                            }
                        }
                    }
                }));

    }

    /**
     * Example: after one successful load the marker is set and a list is stored. The next call
     * shows that list and sends no request, so fresh data only comes through a direct
     * loadRandomCategory call.
     */
    public void loadRandomCategoryCached(int page) {
        if (view == null) {
            return;
        }
        // When the stored list is used, the page argument is ignored: what is shown is whichever
        // page last succeeded. An unusable stored list falls through to the network.
        if (SeenStrings.contains("randomCategory") && showCachedList(CacheStore.getInstance(App.getContext()))) {
            return;
        }
        loadRandomCategory(page);
    }

    /**
     * Shows the stored list when there is one that still holds images, and tells whether it did.
     * An unreadable cached list clears the whole CacheStore, not just this key, so other cached
     * entries go as well.
     */
    private boolean showCachedList(CacheStore cache) {
        if (cache != null) {
            String json = cache.getString("key_save_random_category_list");
            if (!StringUtils.isEmpty(json)) {
                try {
                    ApiRandomDataList apiRandomDataList = JsonUtils.fromJson(json, ApiRandomDataList.class);
                    // Null data, missing image data or an empty image list all return false, so
                    // callers go on to the network or to the failure callback.
                    if (apiRandomDataList != null && apiRandomDataList.getImageData() != null) {
                        if (!CollectionUtils.isEmpty(apiRandomDataList.getImageData().getImageList())) {
                            view.showRandomCategoryList(apiRandomDataList);
                            return true;
                        }
                    }
                } catch (Exception e) {
                    CacheStore.getInstance(App.getContext()).clear();
                }
            }
        }
        return false;
    }

    /**
     * Ends every pending request. The unsubscribed composite also cancels any request added later,
     * so this presenter cannot load again.
     */
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }


}
