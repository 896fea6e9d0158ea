/*
 * Holds a list of Course lessons with a long utc value and an integer total.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseList implements Serializable {
    /**
     * Has a getter but no setter, so nothing in this class assigns it.
     */
    private ArrayList<Course> lessonList;
    private long utc;
    private int total;

    public ArrayList<Course> getLessonList() {
        return lessonList;
    }

    public int getTotal() {
        return total;
    }

    public long getUtc() {
        return utc;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    /**
     * Prints only lessonList; utc and total are left out.
     */
    @Override
    public String toString() {
        return "CourseList{" +
                "lessonList=" + lessonList +
                '}';
    }
}
