/*
 * Pairs a page of ApiCategoryData entries with the ApiCategoryDataPage paging info that came with
 * it; both fields start null.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ApiCategoryDataList implements Serializable {
    private ArrayList<ApiCategoryData> imageList;
    private ApiCategoryDataPage paging;

    public ArrayList<ApiCategoryData> getImageList() {
        return imageList;
    }

    public ApiCategoryDataPage getPaging() {
        return paging;
    }

    public void setImageList(ArrayList<ApiCategoryData> imageList) {
        this.imageList = imageList;
    }

    public void setPaging(ApiCategoryDataPage paging) {
        this.paging = paging;
    }

    /**
     * Prints paging before imageList; the list is rendered by ArrayList's own toString, so each
     * element appears through its own toString.
     */
    @Override
    public String toString() {
        return "ApiCategoryDataList{" +
                "paging=" + paging +
                ", imageList=" + imageList +
                '}';
    }
}
