/*
 * Builds Retrofit service instances that share one ParamInterceptor and use a 60-second timeout.
 * Each create call makes a new OkHttpClient and Retrofit, picking the base URL at that moment.
 * Calls subscribe on Schedulers.io() and return the raw body as a String.
 */
package com.minovex.learnings.internal;

import com.minovex.learnings.Learnings;

import app.network.ServerHost;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitManager {
    private static final long TIME_OUT = 60L;
    private static final String RELEASE_BASE_URL ="https://ads-api.adsdk.example/ads/v1/";
    private static final String DEBUG_BASE_URL ="https://ads-api-stage.adsdk.example/ads/v1/";
    private static final String MOCK_BASE_URL = "https://mock.adsdk.example/ads/v1/";
    /**
     * One interceptor, created when the class loads, is added to every client this class builds.
     */
    private static final ParamInterceptor mParamInterceptor = new ParamInterceptor();
    
    /**
     * The base URL and debug flag are read once per call, so changing them later does not affect
     * services already created.
     */
    public static <T> T create(final Class<T> clazz) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(createHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(clazz);
    }

    /**
     * The base URL set in the ServerHost setting when there is one (as for the app's API clients),
     * else the stage or release URL.
     */
    private static String baseUrl() {
        String base = System.getProperty(ServerHost.PROPERTY);
        // An empty property counts as unset, so it falls through to the debug or release choice.
        if (base != null && !base.isEmpty()) {
            return base;
        }
        return Learnings.sIsDebug ? DEBUG_BASE_URL : RELEASE_BASE_URL;
    }

    private static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connection failures are retried, and connect, read and write each allow 60 seconds.
        builder.retryOnConnectionFailure(true)
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(mParamInterceptor);
        return builder.build();
    }

}
