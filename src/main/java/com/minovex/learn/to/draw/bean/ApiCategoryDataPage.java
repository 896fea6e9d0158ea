package com.minovex.learn.to.draw.bean;

import java.io.Serializable;

/**
 * Paging of an image list: total items on the server, and the limit and offset of this page.
 */
public class ApiCategoryDataPage implements Serializable {
    private int total;
    private int limit;
    private int offset;

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "ApiCategoryDataPage{" +
                "total=" + total +
                ", limit=" + limit +
                ", offset=" + offset +
                '}';
    }
}
