/* Stand-in for the Pangle (PAG) SDK (a service SDK no registry serves): only the members the app calls. */
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PangleAd;

/**
 * A load reports a loaded ad on the main thread.
 */
public class PAGInterstitialAd extends PangleAd {

    private PAGInterstitialAdInteractionListener listener;

    public static void loadAd(String adUnitId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        MAIN.post(() -> listener.onAdLoaded(new PAGInterstitialAd()));
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onShowed() {
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    @Override
    protected void onDismissed() {
        if (listener != null) {
            listener.onAdDismissed();
        }
    }
}
