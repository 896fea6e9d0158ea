/*
 * Supplies a CategoryHomeView with the category list and promoter banners, showing stored copies
 * first and then asking the server. The list request goes to PrimaryApiClient's secondary service.
 * If it fails while the network is up, retryCategoryList asks FallbackApiClient's service once.
 * Both success paths redraw only when isCategoryChanged finds the new list differs from the stored
 * one, then overwrite the store. All requests share one CompositeSubscription that unsubscribe
 * ends.
 */
package presenter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.bean.ApiCategory;
import com.minovex.learn.to.draw.bean.ApiCategoryList;
import com.minovex.learn.to.draw.bean.PromoterConfig;
import com.minovex.learn.to.draw.bean.PromoterNewBean;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import java.util.ArrayList;

import app.network.FallbackApiClient;
import app.network.PrimaryApiClient;
import network.response.ResponseHandler;
import rx.subscriptions.CompositeSubscription;
import rxutil.RxSchedulers;
import app.util.CacheStore;
import app.util2.CollectionUtils;
import app.util2.DigestUtil;
import app.util2.JsonUtils;
import app.util2.NetworkUtils;
import app.util2.StringUtils;
import contract.CategoryHomeView;

public class CategoryListPresenter {
    private CategoryHomeView view;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Holds the category JSON last read by loadCategoryList. The category failure handlers test
     * it for emptiness, so no error is reported while a cached list is shown.
     */
    private String cachedJson;


    public CategoryListPresenter(CategoryHomeView view) {
        this.view = view;
    }

    /**
     * The fallback request. Its success handling matches loadCategoryList's, and its failure is
     * final: there is no further retry, and the view hears of it only when nothing was stored.
     */
    private void retryCategoryList() {
        final CacheStore cache = CacheStore.getInstance(App.getContext());
        subscriptions.add(FallbackApiClient.getApiService().getCategoryList()
                .compose(RxSchedulers.mainThread())
                .subscribe(new ResponseHandler<CommonResponse<ApiCategoryList>>() {
                       @Override
                       public void onSuccess(@NonNull CommonResponse<ApiCategoryList> data) {
                           ApiCategoryList apiCategoryList = data.getData();
                           // Null data or a null list ends the handler without touching the view
                           // or the store, so the stored list survives. An empty but non-null list
                           // still passes and overwrites the store.
                           if (apiCategoryList == null) {
                               return;
                           }
                           ArrayList<ApiCategory> categorylist = apiCategoryList.getCategorylist();
                           if (categorylist == null) {
                               return;
                           }
                           // The change check must run before the putString below, because it
                           // compares against the stored JSON. After the write, the list would be
                           // compared with itself and never redrawn.
                           if (view != null && isCategoryChanged(apiCategoryList)) {
                               view.showCategory(categorylist);
                           }
                           if (cache != null) {
                               String json = JsonUtils.toJson(apiCategoryList);
                               cache.putString("key_save_category_list", json);
                           }
                       }

                       @Override
                       public void onFailure(@NonNull Throwable t) {
                           if (view != null && StringUtils.isEmpty(cachedJson)) {
                               view.loadCategoryFailed();
                           }
                       }
                   }
                ));
    }

    // Compares digests of the cached and the new category list
    private boolean isCategoryChanged(ApiCategoryList data) {
        CacheStore cache = CacheStore.getInstance(App.getContext());

        // A missing store or an empty stored string counts as a change, so the first response is
        // always shown.
        if (cache == null) {
            return true;
        }
        String cachedCategory = cache.getString("key_save_category_list");
        if (StringUtils.isEmpty(cachedCategory)) {
            return true;
        }
        String newCategory = JsonUtils.toJson(data);
        // The comparison is on serialized text, so the same categories in another order give
        // different JSON and normally count as a change.
        String digest1 = DigestUtil.digest(cachedCategory);
        String digest2 = DigestUtil.digest(newCategory);
        return !digest1.equals(digest2);
    }

    public void loadCategoryList() {
        Log.i("dspp","getCategoryListd : ");
        final CacheStore cache = CacheStore.getInstance(App.getContext());
        if (view != null && cache != null) {
            // Refreshed only when both view and cache exist. Otherwise the failure handlers see
            // the value from an earlier call.
            cachedJson = cache.getString("key_save_category_list");
            if (!StringUtils.isEmpty(cachedJson)) {
                ApiCategoryList apiCategoryList = JsonUtils.fromJson(cachedJson, ApiCategoryList.class);
                if (!CollectionUtils.isEmpty(apiCategoryList.getCategorylist())) {
                    view.showCategory(apiCategoryList.getCategorylist());
                }
            }
        }

        // Sent even after a stored list was shown, so a changed server list replaces it.
        subscriptions.add(PrimaryApiClient.getSecondaryApiService().getCategoryList()
                .compose(RxSchedulers.mainThread())
                .subscribe(new ResponseHandler<CommonResponse<ApiCategoryList>>() {
                    @Override
                    public void onSuccess(@NonNull CommonResponse<ApiCategoryList> data) {
                        ApiCategoryList apiCategoryList = data.getData();
                        if (apiCategoryList == null) {
                            return;
                        }
                        ArrayList<ApiCategory> categorylist = apiCategoryList.getCategorylist();
                        if (categorylist == null) {
                            return;
                        }
                        if (view != null && isCategoryChanged(apiCategoryList)) {
                            view.showCategory(categorylist);
                        }
                        if (cache != null) {
                            String json = JsonUtils.toJson(apiCategoryList);
                            cache.putString("key_save_category_list", json);
                        }
                    }




                    @Override
                    public void onFailure(@NonNull Throwable t) {
                        Log.i("dspp","release failed : " + t);
                        // When view is null, a failure does nothing at all. With the network up,
                        // the fallback service is tried. Offline, the failure is reported only
                        // when no stored list exists.
                        if (view != null) {
                            boolean available = NetworkUtils.isNetworkAvailable(App.getContext());
                            if (available) {
                                retryCategoryList();
                            } else {
                                if (StringUtils.isEmpty(cachedJson)) {
                                    view.loadCategoryFailed();
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Shows the stored banner config, then fetches a fresh one. Unlike the category list there is
     * no change check, so the view gets showRealBanner twice whenever both the store and the
     * server have data.
     */
    public void loadRealBanner() {
        final CacheStore cache = CacheStore.getInstance(App.getContext());
        if (view != null && cache != null) {
            String bannerJson = cache.getString("key_save_real_banner");
            if (!StringUtils.isEmpty(bannerJson)) {
                PromoterConfig promoterConfig = JsonUtils.fromJson(bannerJson, PromoterConfig.class);
                if (promoterConfig != null) {
                    view.showRealBanner(promoterConfig.getNewPromoterConfig());
                }
            }
        }

        subscriptions.add(PrimaryApiClient.getSecondaryApiService().getPromoterConfig()
                .compose(RxSchedulers.mainThread())
                .subscribe(new ResponseHandler<CommonResponse<PromoterConfig>>() {
                    @Override
                    public void onSuccess(@NonNull CommonResponse<PromoterConfig> data) {
                        PromoterConfig promoterConfig = data.getData();
                        if (promoterConfig != null) {
                            ArrayList<PromoterNewBean> newPromoterConfigs = promoterConfig.getNewPromoterConfig();
                            if (view != null) {
                                // The list is passed as it came, even when getNewPromoterConfig
                                // returns null.
                                view.showRealBanner(newPromoterConfigs);
                            }
                            if (cache != null) {
                                String json = JsonUtils.toJson(promoterConfig);
                                cache.putString("key_save_real_banner", json);
                            }
                        }
                    }

                    // A failed banner request is ignored, so the view keeps the stored banners or,
                    // if none were stored, gets no callback.
                    @Override
                    public void onFailure(@NonNull Throwable t) {

                    }
                }));
    }

    /**
     * Ends every pending request but keeps the view reference. The unsubscribed composite also
     * cancels any request added afterwards.
     */
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
