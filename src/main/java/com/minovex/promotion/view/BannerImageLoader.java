package com.minovex.promotion.view;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import v0.e_2;

/**
 * Default loader PromoterView uses when none is set; path is the AppModel image URL.
 */
class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        e_2.w(context.getApplicationContext()).load(path).crossFade().into(imageView);
    }
}
