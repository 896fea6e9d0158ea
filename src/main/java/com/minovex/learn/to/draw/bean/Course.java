/*
 * Describes one lesson as public fields, including its teacher, rating, counts, lock state and
 * start time.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;

public class Course implements Serializable {
    public String id;
    public String name;
    public String figure;
    public String color;
    public float star;
    public boolean isLock;
    public int image_count;
    public int star_count;
    public int view_count;
    /**
     * Serializing a Course with a non-null teacher succeeds only if Teacher is itself
     * Serializable.
     */
    public Teacher teacher;
    private String countdown;

    public long start_time;

    public boolean isReminderCard;


    /**
     * Prints star under the label ic_star_yellow and omits countdown, start_time and
     * isReminderCard.
     */
    @Override
    public String toString() {
        return "Course{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", figure='" + figure + '\'' +
                ", color='" + color + '\'' +
                ", ic_star_yellow=" + star +
                ", isLock=" + isLock +
                ", image_count=" + image_count +
                ", star_count=" + star_count +
                ", view_count=" + view_count +
                ", teacher=" + teacher +
                '}';
    }
}
