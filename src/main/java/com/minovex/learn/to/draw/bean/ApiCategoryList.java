/*
 * Holds a list of ApiCategory entries exposed through getCategorylist; there is no setter, so
 * nothing in this class assigns it.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ApiCategoryList implements Serializable {
    private ArrayList<ApiCategory> categoryList;

    public ArrayList<ApiCategory> getCategorylist() {
        return categoryList;
    }


    /**
     * The printed form is labeled CategoryConfig, not ApiCategoryList.
     */
    @Override
    public String toString() {
        return "CategoryConfig{" +
                "categoryList=" + categoryList +
                '}';
    }
}
