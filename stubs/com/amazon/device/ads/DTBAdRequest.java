/* Stand-in for the Amazon APS (DTB) SDK (a service SDK no registry serves): only the members the app calls. */
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * A bid request: it reports a bid for the sizes set, on the main thread.
 */
public class DTBAdRequest {

    private DTBAdSize[] sizes = new DTBAdSize[0];

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(final DTBAdCallback callback) {
        final DTBAdSize[] requested = sizes;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (requested.length == 0) {
                callback.onFailure(new AdError(1, "no size"));
            } else {
                callback.onSuccess(new DTBAdResponse(requested));
            }
        });
    }
}
