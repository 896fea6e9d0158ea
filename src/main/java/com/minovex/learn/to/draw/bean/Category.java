/*
 * Pairs a category id with its display name; toString quotes both, for example Category{id='3',
 * name='x'}.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;

/**
 * A category of the older category-list config.
 */
public class Category implements Serializable {
    public String id;
    public String name;

    @Override
    public String toString() {
        return "Category{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
