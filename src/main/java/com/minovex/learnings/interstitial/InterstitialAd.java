/*
 * Public interstitial handle that forwards every call to one AdViewController built from the given
 * context. Call setAdUnitId before loadAd and show, because the controller keys the request and
 * the hand-off to the screen by that id.
 */
package com.minovex.learnings.interstitial;

import android.content.Context;

import com.minovex.learnings.AdListener;
import com.minovex.learnings.core.Ad;

public class InterstitialAd implements Ad {

    static final String TAG = "learnings_InterstitialAd";
    private AdViewController mAdViewController;
    /**
     * Kept alongside the copy passed to the controller; only the controller's copy is read.
     */
    private String mAdUnitId;

    public InterstitialAd(Context context) {
        mAdViewController = new AdViewController(context);
    }
    @Override
    public void destroy() {
        mAdViewController.destroy();
    }

    @Override
    public double getPrice() {
        return mAdViewController.getPrice();
    }

    public boolean isValid() {
        return mAdViewController.isValid();
    }
    @Override
    public void loadAd() {
        mAdViewController.loadAd();
    }

    public void setAdListener(AdListener adListener) {
        mAdViewController.setIADListener(adListener);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
        mAdViewController.setAdUnitId(adUnitId);
    }

    public void setCountDown(int countDown) {
        mAdViewController.setCountDown(countDown);
    }

    public void show() {
        mAdViewController.show();
    }

}
