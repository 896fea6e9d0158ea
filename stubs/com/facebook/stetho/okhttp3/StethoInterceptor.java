// Stand-in for Stetho's OkHttp 3 network interceptor (not served by any registry): it passes each
// request through unchanged, with no DevTools inspection.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
