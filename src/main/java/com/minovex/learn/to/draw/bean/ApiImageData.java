/*
 * Carries one drawable image's metadata as public fields, plus three coloring fields (png, region,
 * color) kept private behind accessors. getPng and getRegion pass the stored value through
 * ImageUrlUtils.ensureNotEmpty, while isHasColoringData reads the raw fields directly.
 */
package com.minovex.learn.to.draw.bean;

import android.text.TextUtils;

import app.util.ImageUrlUtils;

import java.io.Serializable;
import java.util.Arrays;

public class ApiImageData implements Serializable {
    public String id;
    public String imageID;
    public String name;
    public String figure;
    public String dashImg;
    public String[] colorImageList;
    public String pathColor;
    public int[] steps;
    public Object animation;
    public boolean isHot;
    public boolean isNew;
    public int price;
    /**
     * Starts as "Pen" on construction, unlike the other public strings, which start null.
     */
    public String pen = "Pen";

    //下面是用于上色的颜色数据
    private String png;
    private String region;
    private String color;

    public String getColor() {
        return color;
    }

    /**
     * Returns the stored png passed through ImageUrlUtils.ensureNotEmpty rather than the raw
     * field; isHasColoringData checks the raw value instead.
     */
    public String getPng() {
        return ImageUrlUtils.ensureNotEmpty(png);
    }

    public String getRegion() {

        return ImageUrlUtils.ensureNotEmpty(region);
    }


    /**
     * True only when png, region and color are all non-null and non-empty by TextUtils.isEmpty;
     * for example, png and region set but color "" gives false.
     */
    public boolean isHasColoringData() {
        return !TextUtils.isEmpty(png) && !TextUtils.isEmpty(region) && !TextUtils.isEmpty(color);
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPng(String png) {
        this.png = png;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Arrays go through Arrays.toString, so a null steps prints as null and {1,2} prints as [1,
     * 2]; the three private coloring fields print raw, without ensureNotEmpty.
     */
    @Override
    public String toString() {
        return "ApiImageData{" +
                "id='" + id + '\'' +
                ", imageID='" + imageID + '\'' +
                ", name='" + name + '\'' +
                ", figure='" + figure + '\'' +
                ", dashImg='" + dashImg + '\'' +
                ", colorImageList=" + Arrays.toString(colorImageList) +
                ", pathColor='" + pathColor + '\'' +
                ", steps=" + Arrays.toString(steps) +
                ", animation=" + animation +
                ", isHot=" + isHot +
                ", isNew=" + isNew +
                ", price=" + price +
                ", pen=" + pen +
                ", png=" + png +
                ", region=" + region +
                ", color=" + color +
                '}';
    }
}
