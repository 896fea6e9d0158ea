/*
 * Combines an ApiBannerDataList with an ApiCategoryDataList page in one object; unlike
 * ApiCategoryDataList, this wrapper does not implement Serializable.
 */
package com.minovex.learn.to.draw.bean;

public class ApiRandomDataList {

    private ApiBannerDataList bannerData;
    private ApiCategoryDataList imageData;

    public ApiBannerDataList getBannerData() {
        return bannerData;
    }

    public ApiCategoryDataList getImageData() {
        return imageData;
    }

    public void setBannerData(ApiBannerDataList bannerData) {
        this.bannerData = bannerData;
    }

    public void setImageData(ApiCategoryDataList imageData) {
        this.imageData = imageData;
    }
}
