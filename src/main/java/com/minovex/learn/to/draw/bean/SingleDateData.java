/*
 * Pairs a date string with a list of ApiCategoryData, both private and reached through getters and
 * setters; both are null until set, and the getter returns the stored list itself, not a copy.
 */
package com.minovex.learn.to.draw.bean;

import java.util.ArrayList;

public class SingleDateData {
    private String date;
    private ArrayList<ApiCategoryData> imageList;

    public String getDate() {
        return date;
    }

    public ArrayList<ApiCategoryData> getImageList() {
        return imageList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImageList(ArrayList<ApiCategoryData> imageList) {
        this.imageList = imageList;
    }
}
