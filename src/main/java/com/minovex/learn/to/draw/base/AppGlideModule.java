package com.minovex.learn.to.draw.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

import v0.j_2;

public class AppGlideModule extends p1.a_2 {
    @Override
    public void a(Context context, v0.e_2 glide, j_2 registry) {
        super.a(context,glide,registry);
        // Loads h1.g_2 models as InputStreams through OkHttp, using the shared client from
        // HttpClientProvider.
        registry.r(h1.g_2.class, InputStream.class, new OkHttpUrlLoader.Factory(HttpClientProvider.getClient()));
    }

    @Override
    public void b(@NonNull Context context, @NonNull v0.f builder) {
        super.b(context, builder);
        // The custom request manager factory is used only when isHuaweiPreMarshmallow is true.
        if(AppRequestManagerFactory.isHuaweiPreMarshmallow()){
            builder.b(new AppRequestManagerFactory());
        }
    }
}
