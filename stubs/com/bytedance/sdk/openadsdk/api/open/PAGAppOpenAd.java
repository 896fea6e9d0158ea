/* Stand-in for the Pangle (PAG) SDK (a service SDK no registry serves): only the members the app calls. */
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.PangleAd;

/**
 * A load reports a loaded ad on the main thread.
 */
public class PAGAppOpenAd extends PangleAd {

    private PAGAppOpenAdInteractionListener listener;

    public static void loadAd(String adUnitId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        MAIN.post(() -> listener.onAdLoaded(new PAGAppOpenAd()));
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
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
