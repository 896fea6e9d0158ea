/*
 * Renders a full-screen ad into the spec's root view in one of two forms, chosen by whether the
 * data carries UI info. Without it, a center-cropped image loaded by Glide at the ad size's pixel
 * dimensions fills the view. With it, an InterstitialDetailsView is filled from the data. In both
 * forms a click runs the data's click action and then notifies the listener, and any exception
 * during setup is reported as a load error instead of success.
 */
package com.minovex.learnings.interstitial.factories;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.minovex.learnings.AdError;
import com.minovex.learnings.action.ActionUtils;
import com.minovex.learnings.core.AdSize;
import com.minovex.learnings.core.ViewControllerListener;
import com.minovex.learnings.core.data.LearningsData;
import com.minovex.learnings.core.data.UiInfoData;
import com.minovex.learnings.core.render.BaseRenderFactory;
import com.minovex.learnings.core.render.RenderSpec;
import com.minovex.learnings.interstitial.view.InterstitialDetailsView;

public class ScreenRenderFactory implements BaseRenderFactory {

    @Override
    public void renderView(RenderSpec spec,final ViewControllerListener listener) {

        try {
            Context context = spec.mRootView.getContext();
            AdSize adSize = spec.mAdSize;
            LearningsData learningsData = spec.mData;
            // A null value selects the plain image form; anything else selects the details view.
            UiInfoData uiInfoData = learningsData.getUiInfo();
            // One match-parent params object serves both forms, so either view fills the root.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (uiInfoData == null) {
                // Glide is asked to decode at the ad size's width and height in pixels, and the
                // image is center-cropped to fill the view.
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(params);
                ((RequestBuilder) Glide.with(context).load(learningsData.ImageUrl()).override(adSize.getWidthInPixels(context), adSize.getHeightInPixels(context))).into(imageView);
                // Clears the root first so it holds only this ad view.
                spec.mRootView.removeAllViews();
                spec.mRootView.addView(imageView, params);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click action runs before the listener, so it still happens when the
                        // listener is null.
                        ActionUtils.performClick(v.getContext(),learningsData);
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }
                });
            } else {
                InterstitialDetailsView detailsView = new InterstitialDetailsView(context);
                detailsView.updateUi(learningsData,adSize);
                detailsView.setOnAdClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionUtils.performClick(v.getContext(),learningsData);
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }
                });
                spec.mRootView.removeAllViews();
                spec.mRootView.addView(detailsView, params);
            }
            // Success is reported once the views are attached; Glide's image request runs
            // asynchronously, so the image may not have appeared yet.
            if (listener != null) {
                listener.onAdLoadSuccess(spec.mRootView);
            }



        } catch (Exception e )
        {
            // For example, data with a null field that throws during setup lands here; the
            // listener gets an AdError carrying the exception's message, which may be null, and
            // views already removed from the root are not restored.
            if (listener != null) {
                listener.onAdLoadError(new AdError(6,e.getMessage()));
            }
        }

    }
}
