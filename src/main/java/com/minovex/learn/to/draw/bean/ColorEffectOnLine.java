/*
 * Describes one effect choice by title, with either a string thumbnail or an integer default
 * thumbnail, and an array of sub-image ids that it cycles through. incrementImageId advances a
 * counter, and getCurrentImageId wraps that counter around the array.
 */
package com.minovex.learn.to.draw.bean;

import java.util.ArrayList;
import java.util.List;

public class ColorEffectOnLine {

    private String title;

    private String thumbnail;
    private String[] subImage;
    private int defaultThumbnail;
    private int[] defaultSubImage;


    private int curPosition;

    public ColorEffectOnLine(String title, String thumbnail) {
        this.title = title;
        this.thumbnail = thumbnail;
    }

    /**
     * Takes curPosition modulo the array length: with 3 sub-images and curPosition 4 it returns
     * index 1. An empty array throws ArithmeticException, and a null one, as left by the
     * two-argument constructor, throws NullPointerException.
     */
    public String getCurrentImageId() {
        return subImage[curPosition % subImage.length];
    }

    public int[] getDefaultSubImage() {
        return defaultSubImage;
    }

    public int getDefaultThumbnail() {
        return defaultThumbnail;
    }

    public String[] getSubImage() {
        return subImage;
    }

    public String getThumbnailId() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }


    public boolean hasMultiImage() {
        return subImage.length > 1;
    }

    public ColorEffectOnLine(String title, String thumbnail, String[] subImage) {
        this.title = title;
        this.thumbnail = thumbnail;
        this.subImage = subImage;
    }

    public ColorEffectOnLine(String title, int defaultThumbnail, String[] subImage) {
        this.title = title;
        this.subImage = subImage;
        this.defaultThumbnail = defaultThumbnail;
    }

    public void incrementImageId() {
        curPosition++;
    }

    public boolean isEmpty() {
        return this.getSubImage().length == 0;
    }

    /**
     * Builds a fresh list on each call and returns true only for a title exactly equal to Paper or
     * Leather.
     */
    public boolean needVIP() {
        List list = new ArrayList<>();
        list.add("Paper");
        list.add("Leather");
        return list.contains(title);
    }

    public void setDefaultSubImage(int[] defaultSubImage) {
        this.defaultSubImage = defaultSubImage;
    }

    public void setDefaultThumbnail(int defaultThumbnail) {
        this.defaultThumbnail = defaultThumbnail;
    }
}
