/*
 * Common state for an ad of one AdType: the wrapped platform ad object, a creation time and the
 * status checks derived from them.
 */
package com.minovex.adsdk.common;

import android.os.Looper;

/**
 * Base ad class for a type of ad from each platform.
 */
public abstract class BaseAd<T> {

    AdType adType;
    Object ad;
    long createTime;
    static long adTimeoutMs = 60 * 60 * 1000; // Default one hour when ad considered expired

    public BaseAd(AdType adType) {
        this.adType = adType;
        this.createTime = System.currentTimeMillis();
    }

    public abstract void destroy();

    /**
     * Valid means loaded and younger than adTimeoutMs, one hour by default. Age counts from
     * construction, not from setAd, so an ad constructed at t and set at t + 30 min is expired
     * after t + 60 min.
     */
    public boolean isValid() {
        return ad != null && !isExpired();
    }

    public boolean isLoading() {
        return ad == null;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - createTime > adTimeoutMs;
    }

    public boolean mainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public AdType getAdType() {
        return adType;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public T getAd() {
        return (T) ad;
    }
}
