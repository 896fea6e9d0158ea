/*
 * Tracks one selected row for a quick adapter and redraws only the rows whose selection state
 * changed. Subclasses read getSelectedPosition while binding a row to decide whether to draw it as
 * selected.
 */
package com.minovex.learn.to.draw.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseSelectableQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * Starts at -2, which is out of range, so the first real selection has no earlier row to
     * redraw.
     */
    private int mPreSelectPosition = -2;
    private int mSelectedPosition = -1;

    public BaseSelectableQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return this.mSelectedPosition;
    }

    public boolean isInDataRange(int position) {
        return position >= 0 && position < getData().size();
    }

    public void setSelectedPosition(int selectedPosition) {
        // Selecting 3 and then 5 redraws row 5 and then row 3. Passing the current value again
        // does nothing, and a side that is out of range, such as -1, is not redrawn.
        if (this.mSelectedPosition != selectedPosition) {
            this.mSelectedPosition = selectedPosition;
            if (isInDataRange(this.mSelectedPosition)) {
                notifyItemChanged(this.mSelectedPosition);
            }
            if (isInDataRange(this.mPreSelectPosition)) {
                notifyItemChanged(this.mPreSelectPosition);
            }
            this.mPreSelectPosition = this.mSelectedPosition;
        }
    }
}
