/*
 * Describes a photo frame by frame image and thumbnail strings, a width and a height, and two int
 * default fields. Being Serializable, it can be written out with Java serialization. Four
 * constructors fill different subsets of the fields, and any field a constructor skips keeps its
 * null or zero default.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;

public class PhotoFrame implements Serializable {
    public String frameImg;
    public String thumbnail;
    public int frameWidth;
    public int frameHeight;
    public int defaultThumbnail;
    public int defaultFrameImg;
    /**
     * Leaves every field at its default: the strings null and the ints 0.
     */
    public PhotoFrame(){

    }

    /**
     * Prints image, thumbnail, width and height; the two default int fields are left out.
     */
    @Override
    public String toString() {
        return "PhotoFrame{" +
                "frameImg='" + frameImg + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", frameWidth=" + frameWidth +
                ", frameHeight=" + frameHeight +
                '}';
    }

    public PhotoFrame(String frameImg, String thumbnail, int frameWidth, int frameHeight, int defaultThumbnail, int defaultFrameImg) {
        this.frameImg = frameImg;
        this.thumbnail = thumbnail;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.defaultThumbnail = defaultThumbnail;
        this.defaultFrameImg = defaultFrameImg;
    }

    /**
     * Sets the frame image string but not thumbnail or defaultFrameImg, so those stay null and 0.
     */
    public PhotoFrame(String frameImg, int frameWidth, int frameHeight, int defaultThumbnail) {
        this.frameImg = frameImg;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.defaultThumbnail = defaultThumbnail;
    }

    /**
     * Takes the int defaultFrameImg first instead of an image string, leaving frameImg and
     * thumbnail null; only the first parameter's type separates it from the String-first overload,
     * so the type of the first argument picks which constructor runs.
     */
    public PhotoFrame(int defaultFrameImg, int frameWidth, int frameHeight, int defaultThumbnail) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.defaultThumbnail = defaultThumbnail;
        this.defaultFrameImg = defaultFrameImg;
    }
}
