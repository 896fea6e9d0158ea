package com.minovex.learn.to.draw.bean;

import java.io.Serializable;

/**
 * One home category tab: the id its images are requested by, and the tab title.
 */
public class ApiCategory implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ApiCategory{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
