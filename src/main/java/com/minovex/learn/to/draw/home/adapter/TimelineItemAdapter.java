/*
 * Binds one image cell in the two-column timeline grid. Each cell is sized from the width passed
 * in, and its margins are set by column. It also shows the favorite control with the stored
 * favorite state, loads a 400 by 400 thumbnail, and shows or hides the new label from the item's
 * flag.
 */
package com.minovex.learn.to.draw.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.bean.ApiCategoryData;
import com.minovex.learn.to.draw.widget.FavoriteView;

import app.storage.FavoriteManager;

import app.util.ImageUrlUtils;

import java.util.List;

import app.image.CacheUtil;

import app.util2.DimenUtils;
import app.util2.StringUtils;

public class TimelineItemAdapter extends BaseQuickAdapter<ApiCategoryData, BaseViewHolder> {
    /**
     * Total width shared by the two columns; each cell takes half.
     */
    private int mSize;
    /**
     * The same 70dp that TimeLineAdapter subtracts from the screen width, split here into side
     * margins.
     */
    private int mTotalMargin;

    public TimelineItemAdapter(@LayoutRes int layoutResId, @Nullable List<ApiCategoryData> data, int totalWidth) {
        super(layoutResId, data);
        mSize = totalWidth;
        mTotalMargin = DimenUtils.dpToPx(App.getContext(), 70);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiCategoryData item) {

        ImageView imageView = helper.getView(R.id.iv_image);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.width = mSize / 2;
        // Example: with mSize 870, a cell is 435px wide and 459px tall.
        layoutParams.height = layoutParams.width + 24;

        // Even positions form the left column. With 210px of margin, a left cell gets 70 left and
        // 35 right, and a right cell gets 35 left and 70 right. The outer edges get 70px, and the
        // inner gap totals 70px.
        if (helper.getAdapterPosition() % 2 == 0) {
            layoutParams.leftMargin = mTotalMargin / 3;
            layoutParams.rightMargin = mTotalMargin / 6;
        } else {
            layoutParams.leftMargin = mTotalMargin / 6;
            layoutParams.rightMargin = mTotalMargin / 3;
        }

        /**
         * ---喜爱功能
         */
        FavoriteView favoriteViewSmall = helper.getView(R.id.favorite_view);

        if (item instanceof ApiCategoryData) {
            String workId = ((ApiCategoryData) item).getId();
            // Favorite state is looked up by the item's id in FavoriteManager on every bind, so it
            // follows changes made elsewhere.
            favoriteViewSmall.setParams(FavoriteManager.getInstance().containsId(workId), item, 0, ((ApiCategoryData) item).favoriteChangedType);
            favoriteViewSmall.setIsNeedToShowCancelDialog(false);
            favoriteViewSmall.setVisibility(View.VISIBLE);
        }


        // The image is requested only when figure is non-empty, through a 400 by 400 URL built
        // from it.
        if (!StringUtils.isEmpty(item.figure)) {
            CacheUtil.newImageRequestBuilder(imageView.getContext())
                    .load(ImageUrlUtils.buildImageViewUrl(item.figure, 400, 400))
                    .setCacheMode(2)
                    .into(imageView);
        }

        if (item.isNew()) {
            // Visibility is set in both branches because cells are recycled.
            helper.getView(R.id.tv_new).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_new).setVisibility(View.GONE);
        }


        imageView.setOnClickListener(v -> {
            // Taps are ignored unless the row's context is a BaseActivity.
            if (!(helper.itemView.getContext() instanceof BaseActivity)) {
                return;
            }

            if (item instanceof ApiCategoryData){
                String mItemUrl = item.getId();
            }

        });
    }
}
