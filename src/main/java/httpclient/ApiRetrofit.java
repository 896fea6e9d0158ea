/*
 * Wraps a Retrofit built by the nested builder, which collects URLs, timeouts, retry, a converter
 * and interceptors, then makes a fresh OkHttp client from them in build. create returns Retrofit's
 * implementation of a service interface, whose methods can return RxJava 1 types through the added
 * call adapter. Built instances share nothing, since each one has its own client.
 */
package httpclient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.network.ServerHost;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * A Retrofit instance over its own OkHttp client, with RxJava 1 call adapters; made by
 * {@link ApiRetrofitBuilder}.
 */
public class ApiRetrofit {

    private final Retrofit retrofit;

    private ApiRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static class ApiRetrofitBuilder {
        private String baseUrl;
        private String hostUrl;
        /**
         * False unless set, so OkHttp does not silently retry after a connection failure.
         */
        private boolean retry;
        /**
         * Timeouts default to 15 seconds each; in OkHttp a value of 0 means no timeout.
         */
        private long connectTimeout = 15L;
        private long readTimeout = 15L;
        private long writeTimeout = 15L;
        private Converter.Factory converterFactory;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<Interceptor> networkInterceptors = new ArrayList<>();

        public ApiRetrofitBuilder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public ApiRetrofitBuilder hostUrl(String hostUrl) {
            this.hostUrl = hostUrl;
            return this;
        }

        public ApiRetrofitBuilder setRetry(boolean retry) {
            this.retry = retry;
            return this;
        }

        /** Seconds. */
        public ApiRetrofitBuilder connectTimeout(long seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        public ApiRetrofitBuilder readTimeout(long seconds) {
            this.readTimeout = seconds;
            return this;
        }

        public ApiRetrofitBuilder writeTimeout(long seconds) {
            this.writeTimeout = seconds;
            return this;
        }

        public ApiRetrofitBuilder converterFactory(Converter.Factory factory) {
            this.converterFactory = factory;
            return this;
        }

        public ApiRetrofitBuilder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public ApiRetrofitBuilder addNetworkInterceptor(Interceptor interceptor) {
            networkInterceptors.add(interceptor);
            return this;
        }

        /**
         * The base URL is hostUrl when baseUrl is unset. Requests pass {@link ServerHost} first,
         * so the content-server setting applies.
         */
        public ApiRetrofit build() {
            // ServerHost's interceptor is added before the caller's, so it runs first on every
            // call and the caller's interceptors see the request it produced.
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(retry)
                    .addInterceptor(ServerHost.interceptor());
            for (Interceptor interceptor : interceptors) {
                client.addInterceptor(interceptor);
            }
            // Network interceptors run once per network exchange, so also on redirects and
            // retries, while the ones above run once per call.
            for (Interceptor interceptor : networkInterceptors) {
                client.addNetworkInterceptor(interceptor);
            }
            // Retrofit rejects a null base URL, so one of baseUrl or hostUrl must be set. It must
            // also end in a slash when it has a path.
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl != null ? baseUrl : hostUrl)
                    .client(client.build())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            // Without a converter, only Retrofit's built-in types, such as ResponseBody, can be
            // request or response bodies.
            if (converterFactory != null) {
                builder.addConverterFactory(converterFactory);
            }
            return new ApiRetrofit(builder.build());
        }
    }
}
