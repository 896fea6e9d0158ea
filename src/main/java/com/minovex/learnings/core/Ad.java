package com.minovex.learnings.core;

/**
 * What every ad format of the SDK offers: load, its price, and release.
 */
public interface Ad {
    void destroy();

    double getPrice();

    void loadAd();
}
