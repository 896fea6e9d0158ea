/*
 * Holds one page of UploadWorkBean items in galleryList together with an int paging value, both
 * private; galleryList is null until set and is returned without copying.
 */
package com.minovex.learn.to.draw.bean;

import java.util.ArrayList;

public class UserWorkEvaluatedBean {

    private int paging;
    private ArrayList<UploadWorkBean> galleryList;

    public ArrayList<UploadWorkBean> getGalleryList() {
        return galleryList;
    }

    public int getPaging() {
        return paging;
    }

    public void setGalleryList(ArrayList<UploadWorkBean> galleryList) {
        this.galleryList = galleryList;
    }

    public void setPaging(int paging) {
        this.paging = paging;
    }

}
