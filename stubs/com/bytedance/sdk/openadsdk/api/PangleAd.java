/* Stand-in for the Pangle (PAG) SDK (a service SDK no registry serves): only the members the app calls. */
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTClientBidding;

import java.util.HashMap;
import java.util.Map;

/**
 * A loaded full-screen ad: a show reports showed and dismissed on the main thread.
 */
public abstract class PangleAd implements TTClientBidding {

    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    protected PangleAd() {
        mediaExtraInfo.put("price", 0.0);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    @Override
    public void win(Double auctionPrice) {
        mediaExtraInfo.put("win_price", auctionPrice);
    }

    @Override
    public void loss(Double auctionPrice, String lossReason, String winBidder) {
        mediaExtraInfo.put("loss_price", auctionPrice);
    }

    public void show(Activity activity) {
        MAIN.post(() -> {
            onShowed();
            onDismissed();
        });
    }

    protected abstract void onShowed();

    protected abstract void onDismissed();
}
