/*
 * Binds gallery items into a square grid. Each cell's size comes from the width passed in and the
 * span count of the shared GridLayoutManager, and each cell gets the same side margins. When the
 * item has an image string, the image is loaded through CacheUtil with a placeholder. When the
 * margin flag is set, every bind also sets the cell's bottom margin: last-row cells get a tall
 * margin and all others a small one.
 */
package com.minovex.learn.to.draw.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.bean.GuessGalleryBean;

import app.util.ImageUrlUtils;

import java.util.List;

import app.image.CacheUtil;

import app.util2.StringUtils;
import app.util2.DimenUtils;

public class GuessGalleryAdapter extends BaseQuickAdapter<GuessGalleryBean, BaseViewHolder> {
    /**
     * Total width in pixels that convert splits across the span count to size each square cell.
     */
    private int mSize;
    private GridLayoutManager gridLayoutManager;
    private int mTotalMargin;
    private boolean mIsNeedAddMargin;

    public GuessGalleryAdapter(@LayoutRes int layoutResId, @Nullable List<GuessGalleryBean> data,int size,
                          GridLayoutManager gridLayoutManager,boolean isNeedAddMargin) {
        super(layoutResId, data);
        mSize = size;
        mIsNeedAddMargin = isNeedAddMargin;
        this.gridLayoutManager = gridLayoutManager;
        // Base of 70dp in pixels; convert puts a tenth of it on each side of every cell, so 210px
        // at density 3 gives 21px left and 21px right.
        mTotalMargin = DimenUtils.dpToPx(App.getContext(), 70);
    }

    @Override
    protected void convert(BaseViewHolder holder, GuessGalleryBean saveWorkBean) {
        // The span count is read on every bind, so a change on the shared manager takes effect the
        // next time cells are bound.
        int columnNumber = gridLayoutManager.getSpanCount();
        ImageView imageView = holder.getView(R.id.pic);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) (holder.itemView
                .getLayoutParams());
        // Integer division: 1080px over 4 spans gives 270px squares, and any remainder is dropped.
        layoutParams.width = mSize / columnNumber;
        layoutParams.height = mSize / columnNumber;

        int position = holder.getAdapterPosition();
        int column = position % columnNumber;

        layoutParams.leftMargin = mTotalMargin / 10;
        layoutParams.rightMargin = mTotalMargin / 10;
        if (!StringUtils.isEmpty(saveWorkBean.getImg())) {
            CacheUtil.newImageRequestBuilder(imageView.getContext())
                    .load(ImageUrlUtils.ensureNotEmpty(saveWorkBean.getImg())).priority(2)
                    .placeholder(R.drawable.ic_image_placeholder).into(imageView);
        }
        // Extra bottom margin on the last row so it isn't covered
        if (mData != null&&mIsNeedAddMargin) {
            int pos = holder.getAdapterPosition();
            ViewGroup.MarginLayoutParams lp =
                    (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Case of a full last row: with 8 items and 4 spans, 8 % 4 is 0, so positions 4 to 7
            // get 120dp.
            if (mData.size() % columnNumber == 0) {
                if (pos >= mData.size() - columnNumber) {
                    if (lp != null) {
                        lp.bottomMargin = DimenUtils.dpToPx(holder.itemView.getContext(), 120);
                    }
                } else {
                    // Holders are reused, so other rows are set back to 8dp. Otherwise a cell
                    // bound earlier in a last row would keep its tall margin.
                    if (lp != null) {
                        lp.bottomMargin = DimenUtils.dpToPx(holder.itemView.getContext(), 8);
                    }
                }
            } else {
                // Otherwise, positions from size - size % columnNumber onward get 90dp. With 7 items
                // and 4 columns, that is positions 4 to 6.
                if (pos >= mData.size() - mData.size() % columnNumber) {
                    if (lp != null) {
                        lp.bottomMargin = DimenUtils.dpToPx(holder.itemView.getContext(), 90);
                    }
                } else {
                    if (lp != null) {
                        lp.bottomMargin = DimenUtils.dpToPx(holder.itemView.getContext(), 8);
                    }
                }
            }
        }
    }

}
