/* Stand-in for the AppLovin MAX SDK (a service SDK no registry serves): only the members the app calls. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.impl.StandInAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A banner view: a load reports loaded; while refresh runs with a loaded ad, the view shows the ad
 * and reports its paid impression.
 */
public class MaxAdView extends RelativeLayout {

    private final StandInAd ad;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private final Map<String, Object> parameters = new HashMap<>();
    private boolean loaded;
    private boolean refreshing = true;

    public MaxAdView(String adUnitId, Activity activity) {
        this(adUnitId, MaxAdFormat.BANNER, activity);
    }

    public MaxAdView(String adUnitId, MaxAdFormat format, Activity activity) {
        super(activity);
        ad = new StandInAd(adUnitId, format);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * The parameters are stored but never read here, unlike the AppLovin SDK, which applies them
     * to requests.
     */
    public void setExtraParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        parameters.put(key, value);
    }

    /**
     * Every load succeeds here without a network request and shows a plain "Ad" text; the AppLovin
     * SDK fetches a creative and can report onAdLoadFailed.
     */
    public void loadAd() {
        StandInAd.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
            impression();
        });
    }

    public void startAutoRefresh() {
        refreshing = true;
        StandInAd.post(this::impression);
    }

    public void stopAutoRefresh() {
        refreshing = false;
    }

    private void impression() {
        if (!loaded || !refreshing || getParent() == null) {
            return;
        }
        if (getChildCount() == 0) {
            TextView label = new TextView(getContext());
            label.setText("Ad");
            addView(label);
        }
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
    }
}
