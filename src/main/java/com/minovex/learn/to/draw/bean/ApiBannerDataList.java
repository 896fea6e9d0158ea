package com.minovex.learn.to.draw.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Banner block of the random and timeline lists.
 */
public class ApiBannerDataList implements Serializable {
    private ArrayList<ApiCategoryData> bannerList;

    public ArrayList<ApiCategoryData> getBannerList() {
        return bannerList;
    }
}
