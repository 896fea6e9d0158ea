/*
 * Holds a rating as a free-text description and three int answers, with a getter and a setter for
 * each field. Because the fields are also public, reading or writing them directly has the same
 * effect as calling the accessors.
 */
package com.minovex.learn.to.draw.bean;

public class RateTagBean {
    public String desc;
    /**
     * The three answers are plain ints, and nothing here checks their range, so any int value is
     * kept.
     */
    public int easyOrNot;
    public int boringOrNot;
    public int likeOrNot;
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setBoringOrNot(int boringOrNot) {
        this.boringOrNot = boringOrNot;
    }

    public void setEasyOrNot(int easyOrNot) {
        this.easyOrNot = easyOrNot;
    }

    public void setLikeOrNot(int likeOrNot) {
        this.likeOrNot = likeOrNot;
    }

    public int getBoringOrNot() {
        return boringOrNot;
    }

    public int getLikeOrNot() {
        return likeOrNot;
    }

    public String getDesc() {
        return desc;
    }

    public int getEasyOrNot() {
        return easyOrNot;
    }

    /**
     * Lists the three answers first and the quoted description last.
     */
    @Override
    public String toString() {
        return "RateTagBean{" +
                "easyOrNot=" + easyOrNot +
                ", boringOrNot=" + boringOrNot +
                ", likeOrNot=" + likeOrNot +
                ", desc='" + desc + '\'' +
                '}';
    }
}
