/*
 * Extends SavedWork with four more fields: a color path, an image id, a star value kept as a
 * String, and an integer step.
 */
package com.minovex.learn.to.draw.bean;

import app.drawing.storage.SavedWork;

public class MyWork extends SavedWork
{
    private String colorPath;
    private String imageId;

    private String star;
    /**
     * Stays 0 until setStep is called.
     */
    private int step;

    public String getColorPath() {
        return colorPath;
    }

    public String getImageId() {
        return imageId;
    }

    public String getStar() {
        return star;
    }

    public int getStep() {
        return step;
    }

    public void setColorPath(String colorPath) {
        this.colorPath = colorPath;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
