/*
 * Holds one lesson's data in public fields, with setters for all of them except steps.
 */
package com.minovex.learn.to.draw.bean;

/**
 * The lesson a paper-mode screen plays: id, name, pictures and its step frames.
 */
public class DayBean {
    public String id;
    public String name;
    public String img;
    public String dashImg;
    public String pathColor;
    public String[] colorList;
    /**
     * Has no setter, so it can only be filled through the public field; each int is one step frame
     * of the lesson.
     */
    public int[] steps;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setDashImg(String dashImg) {
        this.dashImg = dashImg;
    }

    public void setPathColor(String pathColor) {
        this.pathColor = pathColor;
    }

    public void setColorList(String[] colorList) {
        this.colorList = colorList;
    }
}
