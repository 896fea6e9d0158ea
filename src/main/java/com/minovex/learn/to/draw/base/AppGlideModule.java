/*
 * Configures Glide for the whole app. Network image loads for GlideUrl go through OkHttp with the
 * shared client from HttpClientProvider. A custom connectivity monitor factory is installed only
 * when AppRequestManagerFactory's device check returns true.
 */
package com.minovex.learn.to.draw.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;

public class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // replace drops Glide's default GlideUrl-to-InputStream loaders, so every such load uses
        // the OkHttp loader.
        super.registerComponents(context,glide,registry);
        // Loads GlideUrl models as InputStreams through OkHttp, using the shared client from
        // HttpClientProvider.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(HttpClientProvider.getClient()));
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        // When the check returns false, Glide keeps its default connectivity monitor.
        if(AppRequestManagerFactory.isHuaweiPreMarshmallow()){
            builder.setConnectivityMonitorFactory(new AppRequestManagerFactory());
        }
    }
}
