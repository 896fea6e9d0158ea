/*
 * Extends the request manager l_2 so that it hands out AppRequestBuilder objects and stores
 * options as AppRequestOptions. h creates builders directly; the other builder methods delegate
 * and cast, which succeeds only if the superclass produces those builders through h. v normalises
 * whatever options it receives before they are stored.
 */
package com.minovex.learn.to.draw.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.h_2;
import com.bumptech.glide.manager.m_2;

import java.io.File;

import v0.l_2;

public class AppRequestManager extends l_2 {
    public AppRequestManager(@NonNull v0.e_2 glide, @NonNull h_2 lifecycle, @NonNull m_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * i, j and k give builders typed for Bitmap, Drawable and GifDrawable; each cast succeeds only
     * if the superclass builds them through h.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Bitmap> i() {
        return (AppRequestBuilder) super.i();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> j() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<GifDrawable> k() {
        return (AppRequestBuilder) super.k();
    }

    // Wraps foreign options so that the stored options are always AppRequestOptions
    @Override
    protected void v(@NonNull r1.e_2 options) {
        if (options instanceof AppRequestOptions) {
            super.v(options);
        } else {
            // Foreign options are not stored directly: a fresh AppRequestOptions is passed through
            // a with them, and that result is what the superclass keeps.
            super.v((new AppRequestOptions()).a(options));
        }

    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> AppRequestBuilder<ResourceType> h(@NonNull Class<ResourceType> resourceClass) {
        // Builders are created here with this manager as their manager, so each builder from this
        // method is tied back to it.
        return new AppRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> p(@Nullable File file) {
        return (AppRequestBuilder) super.p(file);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> q(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder) super.q(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> r(@Nullable Object model) {
        return (AppRequestBuilder) super.r(model);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> s(@Nullable String path) {
        return (AppRequestBuilder) super.s(path);
    }
}
