/*
 * Holds a teacher's name and avatar in public fields; toString quotes both, for example
 * Teacher{name='x', avatar='y'}.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;

/**
 * The teacher of a course.
 */
public class Teacher implements Serializable {
    public String name;
    public String avatar;

    @Override
    public String toString() {
        return "Teacher{" +
                "name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
