/*
 * Renders an image creative. It builds an ImageView sized to the AdSize in pixels and has Glide
 * load the data's image URL into it at that size. It wires clicks to ActionUtils and the listener,
 * then makes the view the root's only child. Success is reported right after the view is added,
 * before the image has finished downloading. Any throwable during setup becomes an AdError with
 * code 6.
 */
package com.minovex.learnings.banner.factories;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.minovex.learnings.AdError;
import com.minovex.learnings.action.ActionUtils;
import com.minovex.learnings.core.AdSize;
import com.minovex.learnings.core.ViewControllerListener;
import com.minovex.learnings.core.data.LearningsData;
import com.minovex.learnings.core.render.BaseRenderFactory;
import com.minovex.learnings.core.render.RenderSpec;
import com.minovex.learnings.utils.LogUtil;

/**
 * 图片素材渲染工程
 */
public class ImageRenderFactory implements BaseRenderFactory {
    private static final String TAG = "AD.Learnings.ImageRender";

    @Override
    public void renderView(final RenderSpec spec, final ViewControllerListener listener) {
        try {
            final Context context = spec.mRootView.getContext();
            final AdSize adSize = spec.mAdSize;
            final LearningsData data = spec.mData;
            final ImageView imageView = new ImageView(context);
            // The dp size is converted to pixels, e.g. BANNER gives 320x50 dp scaled to the
            // screen. The same params are reused when the view is added to the root.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adSize.getWidthInPixels(context), adSize.getHeightInPixels(context));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(layoutParams);

            ((RequestBuilder) Glide.with(context).load(data.ImageUrl()).override(adSize.getWidthInPixels(context), adSize.getHeightInPixels(context))).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ad's action runs first, then the click link is logged, then the listener
                    // is notified. In the banner controller that notice sends click tracking.
                    ActionUtils.performClick(v.getContext(), data);
                    LogUtil.i(TAG, "click  url :" + data.getClickLink());
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            });
            // Clearing the root first means a reload shows one image, not a stack of old ones.
            spec.mRootView.removeAllViews();
            spec.mRootView.addView(imageView, 0, layoutParams);
            if (listener != null) {
                // The root layout is passed, not the ImageView. The controller attaches its
                // visibility tracker to the root.
                listener.onAdLoadSuccess(spec.mRootView);
            }
        } catch (Throwable t) {
            // The error message is null when the throwable carries none.
            listener.onAdLoadError(new AdError(6, t.getMessage()));
        }
    }
}
