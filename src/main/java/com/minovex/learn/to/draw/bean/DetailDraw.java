/*
 * Holds a name, course id and color for one drawing.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;

public class DetailDraw implements Serializable {
    public String name;
    public String courseId;
    public String color;

    /**
     * Stores img into name and pictureId into courseId.
     */
    public DetailDraw(String img, String pictureId, String color) {
        this.name = img;
        this.courseId = pictureId;
        this.color = color;
    }

    /**
     * Uses the constructor's parameter names as labels, producing DetailDraw{, img='…',
     * pictureId='…', color='…'}.
     */
    @Override
    public String toString() {
        return "DetailDraw{" + ", img='" + name + '\'' +
                ", pictureId='" + courseId + '\'' +
                ", color='" + color + '\'' +
                '}';
    }
}
