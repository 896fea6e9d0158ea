/*
 * Holds the list of placement items and looks one up by exact, case-sensitive placement name.
 */
package com.minovex.promotion.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class Config {
    public ArrayList<PlacementItem> placementItems;


    /**
     * Returns the first item whose placement equals the argument, or null when the list is null,
     * empty or has no match.
     */
    @Nullable
    public PlacementItem get(@NonNull String placement) {
        if (placementItems == null || placementItems.size() == 0) {
            return null;
        }
        for (PlacementItem item : placementItems) {
            if (placement.equals(item.placement)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "Config{" +
                "placementItems=" + placementItems +
                '}';
    }
}
