/*
 * Loads one page of images for a category or a course into a CategoryDetailView, showing a stored
 * first page before asking the server. cateOrCourse picks the branch: 1 reads and writes entries
 * keyed "key_save_category" plus the name, 0 uses "key_save_course" plus the name, and any other
 * value does nothing. For category first pages, a stored page whose name is already in SeenStrings
 * ends the call without a request, and a successful first-page response adds the name there. Every
 * request joins one CompositeSubscription that detachView unsubscribes.
 */
package presenter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.bean.ApiCategoryDataList;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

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
import contract.CategoryDetailView;

public class CategoryDetailPresenter {
    private CategoryDetailView view;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Becomes true only when the category branch showed a stored first page during the current
     * loadCategoryData call, and the category failure handler reads it later. Because it is one
     * field shared by all calls, a newer call resets it before an older request's failure handler
     * runs.
     */
    private boolean hasCache;

    public CategoryDetailPresenter(CategoryDetailView view) {
        this.view = view;
    }

    /**
     * Page 0 is the first page, and only it reads the cache, writes the cache and turns an empty
     * response into a failure. Later pages go to addNextPageData, and an empty later page is
     * ignored. Example: category "cat", page 0, a stored list with images and "cat" already in
     * SeenStrings: the view gets the stored page and the method returns without a request.
     */
    public void loadCategoryData(final String category, final int page, final int cateOrCourse) {
        // The callbacks capture this one instance, so they write into the same store that was
        // read. It may be null, and every use checks for that.
        final CacheStore cache = CacheStore.getInstance(App.getContext());
        // Cleared so that a cache hit from an earlier call cannot hide an error belonging to this
        // call.
        hasCache = false;
        if (cateOrCourse == 1) {
            if (page == 0) {
                if (cache != null) {
                    String key = "key_save_category" + category;
                    String json = cache.getString(key);
                    if (!StringUtils.isEmpty(json)) {
                        ApiCategoryDataList apiData = null;
                        try {
                            // A malformed stored string leaves apiData null, so the code goes on
                            // to the network request as if nothing were stored.
                            apiData = JsonUtils.fromJson(json, ApiCategoryDataList.class);
                        } catch (JsonSyntaxException e) {

                        }
                        if (view == null) {
                            Log.e("CategoryDetailPresenter", "getCategoryUrl mView == null");
                        }
                        if (view != null && apiData != null) {
                            // A stored list with no images does not count as a hit: hasCache stays
                            // false and the request runs.
                            if (!CollectionUtils.isEmpty(apiData.getImageList())) {
                                view.setFirstPageData(apiData);
                                // Set before the SeenStrings check, so if the request still runs,
                                // an offline failure will not replace the page already on screen
                                // with an error.
                                hasCache = true;
                                // Cache already refreshed for this category: skip the request
                                if (SeenStrings.contains(category)) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Reached whenever the early return did not happen, including after a stored page was
            // shown. A fresh first page then replaces that page through setFirstPageData.
            subscriptions.add(PrimaryApiClient.getSecondaryApiService().getCategoryImages(category, 16, page)
                    .compose(RxSchedulers.mainThread())
                    .subscribe(new ResponseHandler<CommonResponse<ApiCategoryDataList>>() {
                        @Override
                        public void onSuccess(@NonNull CommonResponse<ApiCategoryDataList> data) {
                            ApiCategoryDataList result = data.getData();
                            // A response counts only when it holds at least one image. Null data,
                            // a null list or size 0 all take the else branch.
                            if (view != null && result != null && result.getImageList() != null && result.getImageList().size() > 0) {
                                if (page == 0) {
                                    view.setFirstPageData(result);
                                    // The page is stored under the same key the cache read uses.
                                    // Adding the name to SeenStrings makes later first-page calls
                                    // for this category rely on the store alone.
                                    String json = JsonUtils.toJson(result);
                                    if (cache != null) {
                                        cache.putString("key_save_category" + category, json);
                                    }
                                    SeenStrings.add(category);
                                } else {
                                    view.addNextPageData(result);
                                }
                            } else {
                                if (view != null) {
                                    if (page == 0) {
                                        // An empty first page goes through onFailure, so it gets
                                        // the same retry and error handling as a network failure.
                                        onFailure(new Throwable("data list null"));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Throwable t) {
                            // Inside this branch cateOrCourse is always 1, so only page 0 matters.
                            // Failures of later pages are dropped without any view call.
                            if (cateOrCourse == 1 && page == 0) {
                                if (view != null) {
                                    boolean available = NetworkUtils.isNetworkAvailable(App.getContext());
                                    if (available) {
                                        // Offline, the error appears only when no stored page was
                                        // shown.
                                        requestCategory(category, page, cache);
                                    } else {
                                        if (!hasCache) {
                                            view.loadError();
                                        }
                                    }
                                }
                            }
                        }
                    }));
        } else if (cateOrCourse == 0) {
            // Unlike the category branch, nothing here tracks a cache hit or checks SeenStrings,
            // so the request always runs after a stored course page is shown.
            if (page == 0) {
                if (cache != null) {
                    String key = "key_save_course" + category;
                    String json = cache.getString(key);
                    if (!StringUtils.isEmpty(json)) {
                        ApiCategoryDataList apiData = null;
                        try {
                            apiData = JsonUtils.fromJson(json, ApiCategoryDataList.class);
                        } catch (JsonSyntaxException e) {

                        }
                        if (view != null && apiData != null && !CollectionUtils.isEmpty(apiData.getImageList())) {
                            view.setFirstPageData(apiData);
                        }
                    }
                }
            }
            subscriptions.add(PrimaryApiClient.getSecondaryApiService().getCourseImages(category, 16, page)
                    .compose(RxSchedulers.mainThread())
                    .subscribe(new ResponseHandler<CommonResponse<ApiCategoryDataList>>() {
                        @Override
                        public void onSuccess(@NonNull CommonResponse<ApiCategoryDataList> data) {
                            ApiCategoryDataList result = data.getData();
                            if (view != null && result != null && result.getImageList() != null && result.getImageList().size() > 0) {
                                if (page == 0) {
                                    view.setFirstPageData(result);
                                    String json = JsonUtils.toJson(result);
                                    if (cache != null) {
                                        String key = "key_save_course" + category;
                                        cache.putString(key, json);
                                    }
                                } else {
                                    view.addNextPageData(result);
                                }
                            } else {
                                if (view != null) {
                                    if (page == 0) {
                                        onFailure(new Throwable("data list null"));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Throwable t) {
                            // Any course failure reports loadError, for every page and even after
                            // a stored page was shown.
                            if (view != null) {
                                view.loadError();
                            }
                        }
                    }));
        }
    }

    /**
     * Sends the category request a single time more, with the same page and the cache instance
     * from the first attempt. Its success path matches the first attempt's, but its failure
     * handler reports loadError whatever hasCache holds and never retries, so a category load
     * makes at most two requests.
     */
    private void requestCategory(final String category, final int page,
                                 final CacheStore cache) {
        subscriptions.add(PrimaryApiClient.getSecondaryApiService()
                .getCategoryImages(category, 16, page)
                .compose(RxSchedulers.mainThread())
                .subscribe(new ResponseHandler<CommonResponse<ApiCategoryDataList>>() {
                           @Override
                           public void onSuccess(@NonNull CommonResponse<ApiCategoryDataList> data) {
                               ApiCategoryDataList result = data.getData();
                               if (view != null && result != null && result.getImageList() != null && result.getImageList().size() > 0) {
                                   if (page == 0) {
                                       view.setFirstPageData(result);
                                       String json = JsonUtils.toJson(result);
                                       if (cache != null) {
                                           cache.putString("key_save_category" + category, json);
                                       }
                                       SeenStrings.add(category);
                                   } else {
                                       view.addNextPageData(result);
                                   }
                               } else {
                                   if (view != null) {
                                       if (page == 0) {
                                           // An empty first page on the retry reaches this
                                           // handler's onFailure and so shows loadError.
                                           onFailure(new Throwable("data list null"));
                                       }
                                   }
                               }
                           }

                           @Override
                           public void onFailure(@NonNull Throwable t) {
                               if (view != null) {
                                   view.loadError();
                               }
                           }
                       }
                ));
    }

    /**
     * Unsubscribes all pending requests and drops the view, so any callback still delivered skips
     * the view. An unsubscribed RxJava CompositeSubscription also unsubscribes whatever is added
     * later, so later loads on this presenter are cancelled at once.
     */
    public void detachView() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            view = null;
        }
    }
}
