/*
 * Binds favourite category items into square grid cells. Each cell's size comes from a total width
 * passed to the constructor and from the grid's span count, and its side margins depend on the
 * column it falls in. Each cell shows a lock overlay, a star badge taken from the item's saved
 * drawing, a FavoriteView toggle and a thumbnail loaded through CacheUtil. A tap is forwarded to
 * the ClickListener. convert reads the GridLayoutManager from its RecyclerView on every bind, so
 * the adapter must be attached to a RecyclerView that uses a GridLayoutManager.
 */
package com.minovex.learn.to.draw.me.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.bean.ApiCategoryData;
import com.minovex.learn.to.draw.login.User;
import com.minovex.learn.to.draw.widget.FavoriteView;

import app.drawing.storage.SavedDrawScreenWork;

import app.storage.WorkIdCache;

import app.util.ImageUrlUtils;

import java.util.List;

import app.image.CacheUtil;

import app.util2.StringUtils;
import app.util2.DimenUtils;

public class FavoriteAdapter extends BaseQuickAdapter<ApiCategoryData, BaseViewHolder> {
    public interface ClickListener {
        void clickImage(ApiCategoryData drawItem);
    }

    private ClickListener mClickFavoriteDraw;
    /**
     * Total width in pixels that convert divides among the columns.
     */
    private int mSize;
    private boolean mIsShowAd;
    /**
     * 70dp converted to pixels, which convert splits into left and right margins.
     */
    private final int mTotalMargin;

    public FavoriteAdapter(@LayoutRes int layoutResId, @Nullable List<ApiCategoryData> data, int size, ClickListener clickFavoriteDraw) {
        // Defaults isShowAd to true, so locked items can show the lock overlay.
        this(layoutResId, data, size, clickFavoriteDraw, true);
    }

    public FavoriteAdapter(@LayoutRes int layoutResId, @Nullable List<ApiCategoryData> data, int size, ClickListener clickFavoriteDraw, boolean isShowAd) {
        super(layoutResId, data);
        mClickFavoriteDraw = clickFavoriteDraw;
        mSize = size;
        mIsShowAd = isShowAd;
        mTotalMargin = DimenUtils.dpToPx(App.getContext(), 70);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApiCategoryData item) {
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) getRecyclerView().getLayoutManager();
        final int spanCount = gridLayoutManager.getSpanCount();
        ImageView imageView = helper.getView(R.id.iv_category_thumb);
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Each cell is a square of mSize / spanCount; for example, mSize 1000 with 2 columns gives
        // 500 by 500 pixels, with integer division dropping any remainder.
        lp.width = mSize / spanCount;
        lp.height = mSize / spanCount;
        int position = helper.getAdapterPosition();
        // Column of this item; for example, position 5 in a 2-column grid is column 1.
        int partitionIndex = position % spanCount;
        // With two columns the outer edges get a third of the margin and the inner edges a sixth;
        // with mTotalMargin at 210px, that is 70px outside and 35px on each inner side. Span
        // counts other than 2 or 4 keep whatever margins the recycled layout params already carry.
        if (spanCount == 2) {
            if (partitionIndex == 0)
            {
                lp.leftMargin = mTotalMargin / 3;
                lp.rightMargin = mTotalMargin / 6;
            }
            else
            {
                lp.leftMargin = mTotalMargin / 6;
                lp.rightMargin = mTotalMargin / 3;
            }
        } else if (spanCount == 4) {
            // Four columns get an equal tenth of the margin on both sides, such as 21px each for
            // 210px.
            lp.leftMargin = mTotalMargin / 10;
            lp.rightMargin = mTotalMargin / 10;
        }
        View lockView = helper.getView(R.id.lock_view);
        // The lock is hidden if ads are off for this adapter, the item isn't locked, its id is in
        // WorkIdCache, or the user has no-ads; it shows only when none of these hold.
        if (!mIsShowAd || !item.isLock() || WorkIdCache.getInstance().containsId(item.id) || User.getInstance().isNoAds()) {
            lockView.setVisibility(View.GONE);
        } else {
            lockView.setVisibility(View.VISIBLE);
        }
        ImageView star = helper.getView(R.id.star);
        // The star appears only when getStar returns a drawable id; getStar returns -1 when no
        // star applies.
        if (item.getSavedDrawScreenWork() != null) {
            int drawableId = getStar(item.getSavedDrawScreenWork());
            if (drawableId > 0) {
                star.setVisibility(View.VISIBLE);
                star.setImageResource(drawableId);
            } else {
                star.setVisibility(View.GONE);
            }
        } else {
            star.setVisibility(View.GONE);
        }
        FavoriteView favoriteView = helper.getView(R.id.fav_view);
        favoriteView.setParams(true, item, 0, 0);
        favoriteView.setIsNeedToShowCancelDialog(true);
        // An empty figure skips the image request entirely; otherwise a 400 by 400 URL is built
        // and the placeholder is shown while it loads.
        if (!StringUtils.isEmpty(item.getFigure())) {
            CacheUtil.newImageRequestBuilder(imageView.getContext())
                    .setUrl(ImageUrlUtils.buildImageViewUrl(item.getFigure(), 400, 400))
                    .setDiskCacheStrategy(2)
                    .setPlaceholder(R.drawable.drawer_cache_placeholder)
                    .intoView(imageView);
        }
        // The listener is read at click time, so a null listener simply ignores taps.
        helper.itemView.setOnClickListener(v -> {
            if (mClickFavoriteDraw != null) {
                mClickFavoriteDraw.clickImage(item);
            }
        });
    }

    // Picks the star drawable from the last mark in the comma-separated list.
    private int getStar(SavedDrawScreenWork savedDrawScreenWork) {
        String pathsPathsAlias = savedDrawScreenWork.getPathsPathsAlias();
        if (StringUtils.isEmpty(pathsPathsAlias) || pathsPathsAlias.equals(",")) {
            return -1;
        }
        // split drops trailing empty strings, so ",," gives an empty array, which is caught below,
        // and "2," gives just ["2"].
        String[] pathArray = pathsPathsAlias.split(",");
        if (pathArray.length == 0) {
            return -1;
        }
        // Only the last mark counts; for example, "3,5,1" takes "1" and returns star1.
        String lastMark = pathArray[pathArray.length - 1];
        if (StringUtils.isEmpty(lastMark)) {
            return -1;
        }
        switch (lastMark) {
            case "1":
                return R.drawable.star1;
            case "2":
                return R.drawable.star2;
            case "3":
                return R.drawable.star3;
            case "4":
                return R.drawable.star4;
            case "5":
                return R.drawable.star5;
            // "-1" and "0" both map to the empty star; any other value, such as "6", returns -1.
            case "-1":
            case "0":
                return R.drawable.star0;
            default:
                return -1;
        }
    }
}
