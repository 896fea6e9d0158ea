/*
 * Subclass of the DTB interstitial whose show method launches the SDK's interstitial activity, so
 * the adapter can display a fetched interstitial using only an application context.
 */
package com.minovex.adsdk.mediation.aps;

import android.content.Context;
import android.content.Intent;

import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBInterstitialActivity;

public class ApsAdInterstitial extends DTBAdInterstitial {
    public ApsAdInterstitial(Context context, DTBAdInterstitialListener dtbAdInterstitialListener) {
        super(context, dtbAdInterstitialListener);
    }

    /**
     * show ad
     */
    public void show(Context context) {
        Intent intent = new Intent(context, DTBInterstitialActivity.class);
        // A non-Activity context may start an activity only with FLAG_ACTIVITY_NEW_TASK set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
