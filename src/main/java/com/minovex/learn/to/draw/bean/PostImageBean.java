/*
 * Carries an image id and a figure string, both set by the constructor and replaceable later
 * through the two setters; toString quotes both values.
 */
package com.minovex.learn.to.draw.bean;

public class PostImageBean {
    public String imageId;
    public String figure;
    public PostImageBean(String imageId, String figure) {
        this.imageId = imageId;
        this.figure = figure;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    @Override
    public String toString() {
        return "PostImageBean{" +
                "imageId='" + imageId + '\'' +
                ", figure='" + figure + '\'' +
                '}';
    }
}
