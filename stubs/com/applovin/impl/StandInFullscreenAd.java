/* Stand-in for the AppLovin MAX SDK (a service SDK no registry serves): only the members the app calls. */
package com.applovin.impl;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A full-screen ad: a load reports loaded, a show of a loaded ad reports displayed, the paid
 * impression and hidden; showing one that is not loaded reports a display failure.
 */
public class StandInFullscreenAd {

    protected final StandInAd ad;
    protected MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private final Map<String, Object> parameters = new HashMap<>();
    private boolean ready;

    protected StandInFullscreenAd(String adUnitId, MaxAdFormat format) {
        ad = new StandInAd(adUnitId, format);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setExtraParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public void loadAd() {
        StandInAd.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            StandInAd.post(() -> {
                if (listener != null) {
                    listener.onAdDisplayFailed(ad, StandInAd.error(-24, "ad not ready"));
                }
            });
            return;
        }
        ready = false;
        StandInAd.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            onWatched();
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }

    /**
     * Runs between the impression and the close.
     */
    protected void onWatched() {
    }
}
