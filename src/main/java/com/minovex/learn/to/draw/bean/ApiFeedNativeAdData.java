/*
 * Wraps a FeedNativeAd as an ApiCategoryData so an ad can sit in the same list as category items,
 * keeping the ad object for later display.
 */
package com.minovex.learn.to.draw.bean;

import com.minovex.adsdk.FeedNativeAd;

public class ApiFeedNativeAdData extends ApiCategoryData{

    /**
     * 该类用于接口规范数据，当为广告数据时，用于保存原始广告数据对象
     */
    private FeedNativeAd minovexFeedNative;

    public FeedNativeAd getMinovexFeedNative() {
        return minovexFeedNative;
    }

    public void setMinovexFeedNative(FeedNativeAd minovexFeedNative) {
        this.minovexFeedNative = minovexFeedNative;
    }

}
