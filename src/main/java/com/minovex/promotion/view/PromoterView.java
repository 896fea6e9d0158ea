/*
 * Banner view for one promotion placement. setView inflates the given layout, finds the Banner in
 * it and creates a receiver for "NewConfig" broadcasts. loadPlacement fetches that placement's
 * models from Promoter, feeds their image URLs to the banner and starts it, and each broadcast
 * repeats the load for the stored placement. Because the banner comes from setView, setView must
 * be called before loadPlacement; a loader given to setImageLoader takes effect on the next load.
 */
package com.minovex.promotion.view;

import promotion.AppUtils;
import promotion.BroadcastManager;
import promotion.Promoter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.minovex.promotion.R;
import com.minovex.promotion.bean.AppModel;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

import logging.Logger2;

public class PromoterView extends FrameLayout implements OnBannerListener {
    private Banner banner;
    private ArrayList<AppModel> models;
    private ConfigReceiver receiver;
    /**
     * Tracks registration so that setView, attach and detach never register or unregister the
     * receiver twice in a row.
     */
    private boolean receiverRegistered;
    private String placement;
    private ImageLoader imageLoader;

    public PromoterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPromotionClickListener(PromotionClickListener promotionClickListener) {
    }

    /**
     * Positions match the models list because the banner images were built from it in the same
     * order.
     */
    @Override
    public void OnBannerClick(int position) {
        AppModel model = models.get(position);
        AppUtils.openApp(getContext(), model);
    }

    public void loadPlacement(String placement) {
        if (TextUtils.isEmpty(placement)) {
            Logger2.error("Promoter", "Placement is null !");
            return;
        }
        // Stored before the model lookup, so a later config broadcast retries this placement even
        // when it currently has no models.
        this.placement = placement;
        Context context = getContext();
        if (context == null) {
            return;
        }
        models = Promoter.getInstance().getAppModels(context, placement);
        // With no models the banner keeps whatever images it was last given.
        if (models == null || models.size() == 0) {
            return;
        }

        ArrayList<String> urls = new ArrayList<>();
        for (AppModel model : models) {
            urls.add(model.image);
        }

        banner.setImages(urls);
        banner.setOnBannerListener(this);

        if (imageLoader != null) {
            banner.setImageLoader(imageLoader);
        } else {
            banner.setImageLoader(new BannerImageLoader());
        }

        banner.start();
    }

    public Banner getBanner() {
        return banner;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Replaces any previous content; the receiver is created and registered only on the first
     * call, and later calls just swap the layout and banner.
     */
    public void setView(@LayoutRes int layout) {
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(view);
        banner = findViewById(R.id.u);
        if (receiver == null) {
            receiver = new ConfigReceiver();
            registerConfigReceiver();
        }
    }

    private void registerConfigReceiver() {
        IntentFilter filter = new IntentFilter("NewConfig");
        BroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
        receiverRegistered = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (receiver != null && !receiverRegistered) {
            registerConfigReceiver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach and registering again on attach keeps the receiver from
        // outliving the view while it is detached.
        if (receiver != null && receiverRegistered) {
            BroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    private class ConfigReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PromoterView.this.loadPlacement(placement);
        }
    }
}
