/*
 * Pairs a list of Category entries with a string config version; the list is private with a getter
 * only, while configVersion is public and also has a getter.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryListConfig implements Serializable {
    private ArrayList<Category> categoryList;
    public String configVersion;

    public ArrayList<Category> getCategoryList() {
        return categoryList;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    /**
     * Prints both fields and quotes the version string.
     */
    @Override
    public String toString() {
        return "CategoryListConfig{" +
                "categoryList=" + categoryList +
                ", configVersion='" + configVersion + '\'' +
                '}';
    }
}
