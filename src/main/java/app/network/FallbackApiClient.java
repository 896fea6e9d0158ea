/*
 * Supplies ApiService objects for the backup host through one lazily built, process-wide instance.
 * The constructor builds two ApiRetrofit clients that differ only in their timeouts, and getClient
 * hands out the one with timeout 15, so getApiService always goes through that client. Callers
 * reach everything through the static getApiService or getInstance, and the private constructor
 * keeps the instance count at one.
 */
package app.network;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;

import api.ApiService;
import converter.ApiConverterFactory;
import httpclient.ApiRetrofit;

public final class FallbackApiClient {

    private ApiRetrofit longTimeoutClient;

    private ApiRetrofit shortTimeoutClient;

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object; a thread that reads a non-null value never sees the client fields still unset.
     */
    private static volatile FallbackApiClient instance;

    /**
     * Same layout as PrimaryApiClient but against the backup host. It builds a client with timeout
     * 15 and one with timeout 60, sharing one logging interceptor (level NONE) plus the Stetho
     * network interceptor.
     */
    private FallbackApiClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        ApiRetrofit.ApiRetrofitBuilder apiRetrofitBuilder = new ApiRetrofit.ApiRetrofitBuilder();
        // The host string appears four times across the two builders; changing it in only some
        // places leaves the two clients aimed at different hosts.
        apiRetrofitBuilder.baseUrl("https://backup-api.service.example").setRetry(true).hostUrl("https://backup-api.service.example")
                 .connectTimeout(15L).readTimeout(15L).writeTimeout(15L)
                 .converterFactory(new ApiConverterFactory()).addInterceptor(logging)
                 .addNetworkInterceptor(new StethoInterceptor());
        shortTimeoutClient = apiRetrofitBuilder.build();

        ApiRetrofit.ApiRetrofitBuilder apiRetrofitBuilder2 = new ApiRetrofit.ApiRetrofitBuilder();
        apiRetrofitBuilder2.baseUrl("https://backup-api.service.example").setRetry(true).hostUrl("https://backup-api.service.example")
                 .connectTimeout(60L).readTimeout(60L).writeTimeout(60L)
                 .converterFactory(new ApiConverterFactory()).addInterceptor(logging)
                 .addNetworkInterceptor(new StethoInterceptor());
        longTimeoutClient = apiRetrofitBuilder2.build();
    }

    public static ApiService getApiService() {
        // Calls create on the shared client every time, so each caller gets its own ApiService
        // object while the clients themselves are built only once, in the constructor.
        return getInstance().getClient().create(ApiService.class);
    }

    public static FallbackApiClient getInstance() {
        if (instance == null) {
            synchronized (FallbackApiClient.class) {
                if (instance == null) {
                    instance = new FallbackApiClient();
                }
            }
        }
        return instance;
    }

    public ApiRetrofit getClient() {
        return shortTimeoutClient;
    }
}
