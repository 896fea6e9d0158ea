/*
 * Holds a list of GalleryItemBean entries with an integer paging value; here paging is a plain
 * int, not an ApiCategoryDataPage.
 */
package com.minovex.learn.to.draw.bean;

import java.util.ArrayList;

public class GalleryUnreadBean {
    private ArrayList<GalleryItemBean> galleryList;
    private int paging;

    public ArrayList<GalleryItemBean> getGalleryList() {
        return galleryList;
    }

    public int getPaging() {
        return paging;
    }

    public void setGalleryList(ArrayList<GalleryItemBean> galleryList) {
        this.galleryList = galleryList;
    }

    public void setPaging(int paging) {
        this.paging = paging;
    }

    /**
     * GalleryItemBean overrides no toString, so each entry prints as its class name and hash code.
     */
    @Override
    public String toString() {
        return "GalleryUnreadBean{" +
                "paging=" + paging +
                ", galleryList=" + galleryList +
                '}';
    }
}
