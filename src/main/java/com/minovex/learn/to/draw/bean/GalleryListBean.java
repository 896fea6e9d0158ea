/*
 * Pairs one page of gallery items with its paging data, so getPaging().getTotal() gives how many
 * items the server holds overall.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the community gallery.
 */
public class GalleryListBean implements Serializable {
    private ArrayList<GalleryItemBean> galleryList;
    private ApiCategoryDataPage paging;

    public ArrayList<GalleryItemBean> getGalleryList() {
        return galleryList;
    }

    public ApiCategoryDataPage getPaging() {
        return paging;
    }
}
