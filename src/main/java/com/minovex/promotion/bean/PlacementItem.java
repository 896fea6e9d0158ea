/*
 * Plain data holder with public mutable fields; toString prints the placement and the model list
 * through the list's own toString.
 */
package com.minovex.promotion.bean;

import java.util.ArrayList;

/**
 * The apps promoted at one placement.
 */
public class PlacementItem {
    public String placement;
    public ArrayList<AppModel> models;

    @Override
    public String toString() {
        return "PlacementItem{" +
                "placement='" + placement + '\'' +
                ", models=" + models +
                '}';
    }
}
