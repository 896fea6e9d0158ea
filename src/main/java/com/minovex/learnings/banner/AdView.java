/*
 * A FrameLayout that acts as a banner ad slot, handing every Ad call and setter to an
 * AdViewController, which draws the creative into this view. Set the ad unit id, size and listener
 * before loadAd. getPrice reads 0 until a load returns data, and again after destroy.
 */
package com.minovex.learnings.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.learnings.AdListener;
import com.minovex.learnings.core.Ad;
import com.minovex.learnings.core.AdSize;

public class AdView extends FrameLayout implements Ad {
    private AdViewController mAdViewController;

    public AdView(@NonNull Context context) {
        super(context);
        init();
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the controller exists for the view's whole life. It gets
     * the view's own context and this layout as the root that creatives are drawn into.
     */
    private void init() {
        mAdViewController = new AdViewController(getContext(), this);
    }

    @Override
    public void destroy() {
        mAdViewController.destroy();
    }

    @Override
    public double getPrice() {
        return mAdViewController.getPrice();
    }

    @Override
    public void loadAd() {
        mAdViewController.loadAd();
    }

    public void setAdListener(AdListener adListener) {
        mAdViewController.setIADListener(adListener);
    }

    public void setAdSize(AdSize adSize) {
        mAdViewController.setAdSize(adSize);
    }

    public void setAdUnitId(String adUnitId) {
        mAdViewController.setAdUnitId(adUnitId);
    }
}
