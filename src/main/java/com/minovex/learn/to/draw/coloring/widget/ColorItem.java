/*
 * Plain mutable record for one color entry; enabled starts true, every other boolean starts false.
 */
package com.minovex.learn.to.draw.coloring.widget;

public class ColorItem {

    public int colorId;
    public String colorName;
    public int order;
    public boolean selected;
    public boolean enabled = true;
    public boolean locked;
    public int count;
    public int type;
    public boolean premium;
    public boolean visible;
}
