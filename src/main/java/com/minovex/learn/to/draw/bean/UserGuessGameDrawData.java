/*
 * Holds a drawing as a list of integer lists in img, which is null until set; the getter returns
 * the stored nested lists themselves, so edits made through them reach this object.
 */
package com.minovex.learn.to.draw.bean;

import java.util.ArrayList;

public class UserGuessGameDrawData {
    private ArrayList<ArrayList<Integer>> img;

    public ArrayList<ArrayList<Integer>> getImg() {
        return img;
    }

    public void setImg(ArrayList<ArrayList<Integer>> img) {
        this.img = img;
    }
}
