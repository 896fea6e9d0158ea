/*
 * Builds an OkHttp client and wraps it in Glide's OkHttpUrlLoader factory inside a; b has an empty
 * body.
 */
package com.minovex.learn.to.draw.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import p1.b_2;

import v0.j_2;

public class ImageModule implements b_2 {
    @Override
    public void a(@NonNull Context context, @NonNull v0.e_2 glide, @NonNull j_2 registry) {
        // Each of the three timeouts is 45 seconds, so a stalled request can wait up to 45 s in
        // each phase before OkHttp fails it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(45, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS);

        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(builder.build());
        glide.m().q(h1.g_2.class, InputStream.class, null);

    }

    @Override
    public void b(Context context, v0.f builder) {

    }

}
