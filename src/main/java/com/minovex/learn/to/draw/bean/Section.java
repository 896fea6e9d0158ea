/*
 * Groups SavedWork items under a date string with a selection flag; the list starts empty, not
 * null.
 */
package com.minovex.learn.to.draw.bean;

import app.drawing.storage.SavedWork;

import java.util.ArrayList;

public class Section {
    public String date;
    public boolean isSelect;
    public ArrayList<SavedWork> savedWorks = new ArrayList<>();
}
