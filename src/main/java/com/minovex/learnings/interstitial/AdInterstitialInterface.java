/*
 * Callbacks the interstitial screen fires on click, dismiss and show.
 */
package com.minovex.learnings.interstitial;

public interface AdInterstitialInterface {
    void onAdInterstitialClicked();
    void onAdInterstitialDismiss();
    void onAdInterstitialShow();
}
