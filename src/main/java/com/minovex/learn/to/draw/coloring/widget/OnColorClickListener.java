/*
 * Callback for a tapped color, giving its list position and its ColorItem.
 */
package com.minovex.learn.to.draw.coloring.widget;

public interface OnColorClickListener {

    void onColorClick(int position, ColorItem item);
}
