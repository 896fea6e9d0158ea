package com.minovex.learn.to.draw.bean;

import java.io.Serializable;

/**
 * The lesson image a gallery entry or uploaded work was drawn from.
 */
public class ImageInfo implements Serializable {
    public String id;
    public String name;
    public String figure;

    @Override
    public String toString() {
        return "ImageInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", figure='" + figure + '\'' +
                '}';
    }
}
