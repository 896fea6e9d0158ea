/*
 * Groups saved works under a title and an int type; savedWorks starts as an empty list, so callers
 * can add items without a null check.
 */
package com.minovex.learn.to.draw.bean;

import java.util.ArrayList;

public class MyWorkSection {
    public String title;
    public int type;
    public  ArrayList<MyWorkShowBean> savedWorks = new ArrayList<>();
}
