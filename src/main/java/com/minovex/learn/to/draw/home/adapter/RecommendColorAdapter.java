/*
 * Lists colors as ColorItemViews with a single selection held by BaseSelectableQuickAdapter, and
 * the selected item draws a point. Colors can be selected or read back by value rather than by
 * position.
 */
package com.minovex.learn.to.draw.home.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.minovex.learn.to.draw.widget.ColorItemView;

import java.util.List;

public class RecommendColorAdapter extends BaseSelectableQuickAdapter<Integer, BaseViewHolder> {
    public RecommendColorAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    /**
     * Clear the selected position
     */
    public void cancelSelected() {
        setSelectedPosition(-1);
    }

    public int getSelectedColor() {
        int position = getSelectedPosition();
        // Returns 0 when isInDataRange rejects the selected position.
        if (isInDataRange(position)) {
            return getData().get(position);
        }
        return 0;
    }

    /**
     * Selects the given color, or clears the selection if it isn't in the list
     *
     * @param color color to select
     */
    public void setSelectedColor(int color) {
        int position = 0;
        List<Integer> datas = getData();
        // Linear search. With duplicates the first match wins, so a color at indexes 2 and 5
        // selects 2. Each Integer is unboxed, so values are compared rather than references.
        for (int i = 0; i < datas.size(); i++) {
            if (color == datas.get(i)) {
                position = i;
                setSelectedPosition(position);
                return;
            }
        }
        cancelSelected();
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer integer) {
        int position = helper.getAdapterPosition();
        View itemView = helper.itemView;
        if (itemView instanceof ColorItemView) {
            ColorItemView itemview = (ColorItemView) itemView;
            itemview.setColor(integer);
            // Only the item at the selected position draws the point, so every other item clears
            // it when rebound. Items that are not ColorItemViews are left as they are.
            itemview.setDrawPoint(position == getSelectedPosition());
        }

    }
}
