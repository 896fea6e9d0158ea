/*
 * Shows each banner entry in an ImageView stretched to fill its bounds. The "course" marker loads
 * a bundled drawable, and any other value is handed to the cache request builder as a model.
 * createImageView supplies the views the banner fills, inflated from a layout.
 */
package com.minovex.learn.to.draw.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.minovex.learn.to.draw.R;
import com.youth.banner.loader.ImageLoader;

import app.util.ImageUrlUtils;
import app.image.CacheUtil;

class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Only the exact string "course" picks the bundled course image. Every other value,
        // non-strings included, takes the model branch.
        if (path != null && path instanceof String && path.equals("course")) {
            CacheUtil.newImageRequestBuilder(context).
                    loadResource(R.drawable.course_image).
                    cacheMode(2).
                    intoView(imageView);
        } else {
            if (path instanceof String) {
                // Only strings are normalised by ensureNotEmpty. Any other object reaches
                // loadModel unchanged.
                path = ImageUrlUtils.ensureNotEmpty((String) path);
            }
            CacheUtil.newImageRequestBuilder(context).
                    loadModel(path).
                    cacheMode(2).
                    intoView(imageView);
        }
    }

    @Override
    public ImageView createImageView(Context context) {
        // The view is inflated without a parent, so the banner can attach it itself.
        return (ImageView) LayoutInflater.from(context).inflate(R.layout.banner_image, null);
    }
}
