/*
 * Pairs a page of GuessGalleryBean sketches with ApiCategoryDataPage paging; the sketchList field
 * is read and written through getImageList and setImageList.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ApiGuessGalleryDataList implements Serializable {
    private ArrayList<GuessGalleryBean> sketchList;
    private ApiCategoryDataPage paging;

    public ArrayList<GuessGalleryBean> getImageList() {
        return sketchList;
    }

    public ApiCategoryDataPage getPaging() {
        return paging;
    }

    public void setImageList(ArrayList<GuessGalleryBean> imageList) {
        this.sketchList = imageList;
    }

    public void setPaging(ApiCategoryDataPage paging) {
        this.paging = paging;
    }

    /**
     * Printed under the ApiCategoryDataList label, so its log lines share that prefix with
     * ApiCategoryDataList and differ only in the sketchList key.
     */
    @Override
    public String toString() {
        return "ApiCategoryDataList{" +
                "paging=" + paging +
                ", sketchList=" + sketchList +
                '}';
    }
}
