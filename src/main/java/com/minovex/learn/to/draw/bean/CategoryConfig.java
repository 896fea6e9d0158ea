/*
 * Pairs a list of CategoryBean entries with a string config version; the list has only a getter,
 * so nothing in this class assigns it.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryConfig implements Serializable {
    private ArrayList<CategoryBean> categorylist;
    public String configVersion;

    public ArrayList<CategoryBean> getCategorylist() {
        return categorylist;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    /**
     * The field categorylist prints under the key categoryList.
     */
    @Override
    public String toString() {
        return "CategoryConfig{" +
                "categoryList=" + categorylist +
                ", configVersion='" + configVersion + '\'' +
                '}';
    }
}
