/*
 * A singleton, created on first use, holding one Retrofit instance over one OkHttp client. Gson
 * converts bodies, and the RxJava adapter lets service methods return observables. getService and
 * getRetrofit share the same client.
 */
package api;

import app.network.ServerHost;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * The client for uploads: UploadService on the API host (signing an upload) and the plain HTTP
 * client the signed upload itself goes through.
 */
public class UploadApi {

    private static final String BASE_URL = "https://api.service.example/";

    private static UploadApi instance;

    private final Retrofit retrofit;

    private final UploadService service;

    private UploadApi() {
        // All three timeouts are 60 seconds. The interceptor reads the host setting on every
        // request, so a property set after this client was built still redirects calls.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(ServerHost.interceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        service = retrofit.create(UploadService.class);
    }

    /**
     * synchronized, so concurrent first calls build only one client.
     */
    public static synchronized UploadApi getInstance() {
        if (instance == null) {
            instance = new UploadApi();
        }
        return instance;
    }

    public static UploadService getService() {
        return getInstance().service;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
