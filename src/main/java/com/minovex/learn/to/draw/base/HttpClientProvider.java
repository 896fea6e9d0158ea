/*
 * Lazily builds one shared OkHttpClient and returns it on each later call. Requests first pass the
 * ServerHost application interceptor; each network response then has its body replaced by a
 * WrappedResponseBody tagged with the request URL.
 */
package com.minovex.learn.to.draw.base;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.network.ServerHost;

public class HttpClientProvider {
   private static OkHttpClient client;

   public static OkHttpClient getClient() {
      if (client == null) {
         client = (new OkHttpClient.Builder()).addInterceptor(ServerHost.interceptor()).addNetworkInterceptor((chain) -> interceptResponse(chain)).build();
      }

      return client;
   }

   private static Response interceptResponse(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      Response response = chain.proceed(request);
      // Only the body changes; newBuilder copies the status, headers and the rest of the response.
      return response.newBuilder().body(new WrappedResponseBody(request.url().toString(), response.body())).build();
   }
}
