/*
 * Gives access to the main host's AccountService and ApiService interfaces, and posts gallery
 * records, through a single lazily created instance. The private constructor builds two
 * ApiRetrofit clients with timeouts 15 and 60, and getClient returns the 15 one, which every
 * service lookup here uses. The static getters go through getInstance first, so the clients are
 * built on the first call to any of them. Nothing here caches the created service objects; each
 * lookup creates a fresh one.
 */
package app.network;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;

import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import okhttp3.RequestBody;
import rx.Observable;

import api.AccountService;
import api.ApiService;
import converter.ApiConverterFactory;
import httpclient.ApiRetrofit;

public final class PrimaryApiClient {

    private ApiRetrofit longTimeoutClient;

    private ApiRetrofit shortTimeoutClient;

    /**
     * Declared volatile so the unsynchronized null check in getInstance cannot observe a partly
     * built instance.
     */
    private static volatile PrimaryApiClient instance;

    /**
     * Builds two clients for one host that differ only in timeouts, 15 against 60. Both share one
     * logging interceptor, which at BASIC level logs only request and response lines.
     */
    private PrimaryApiClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        ApiRetrofit.ApiRetrofitBuilder apiRetrofitBuilder = new ApiRetrofit.ApiRetrofitBuilder();
        apiRetrofitBuilder.baseUrl("https://api.service.example/").setRetry(true).hostUrl("https://api.service.example/")
                 .connectTimeout(15L).readTimeout(15L).writeTimeout(15L)
                 .converterFactory(new ApiConverterFactory()).addInterceptor(logging)
                 .addNetworkInterceptor(new StethoInterceptor());
        shortTimeoutClient = apiRetrofitBuilder.build();

        ApiRetrofit.ApiRetrofitBuilder apiRetrofitBuilder2 = new ApiRetrofit.ApiRetrofitBuilder();
        apiRetrofitBuilder2.baseUrl("https://api.service.example/").setRetry(true).hostUrl("https://api.service.example/")
                 .connectTimeout(60L).readTimeout(60L).writeTimeout(60L)
                 .converterFactory(new ApiConverterFactory()).addInterceptor(logging)
                 .addNetworkInterceptor(new StethoInterceptor());
        longTimeoutClient = apiRetrofitBuilder2.build();
    }

    /**
     * Despite its name, this returns AccountService; ApiService for this host comes from
     * getSecondaryApiService.
     */
    public static AccountService getApiService() {
        return getInstance().getClient().create(AccountService.class);
    }

    public static ApiService getSecondaryApiService() {
        return getInstance().getClient().create(ApiService.class);
    }

    /**
     * Posts an uploaded image's record to the gallery endpoint.
     */
    public Observable<CommonResponse> postImage(RequestBody body) {
        // An instance method, so callers reach it through getInstance(); it creates an ApiService
        // on the 15-timeout client on each call and returns the Observable from postGallery
        // unchanged.
        return getClient().create(ApiService.class).postGallery(body);
    }

    public static PrimaryApiClient getInstance() {
        if (instance == null) {
            synchronized (PrimaryApiClient.class) {
                if (instance == null) {
                    instance = new PrimaryApiClient();
                }
            }
        }
        return instance;
    }

    public ApiRetrofit getClient() {
        return shortTimeoutClient;
    }
}
