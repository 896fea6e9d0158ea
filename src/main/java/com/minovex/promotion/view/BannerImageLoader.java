/*
 * Default banner image loader for PromoterView: Glide loads each path into the slide's ImageView
 * with a cross-fade, tied to the application context rather than the view's.
 */
package com.minovex.promotion.view;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(path).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }
}
