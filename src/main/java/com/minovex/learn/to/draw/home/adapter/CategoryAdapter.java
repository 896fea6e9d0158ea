/*
 * Binds category thumbnails into a grid whose cells take their size and side margins from the grid
 * manager's span count. Each cell shows a lock badge, a Hot or New label, a favorite toggle and a
 * star icon taken from the saved drawing work. Clicks go through the overridable sendEvent hook
 * and then to the listener. The three protected hooks let subclasses turn off the favorite and
 * lock views and the event.
 */
package com.minovex.learn.to.draw.home.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.bean.ApiCategoryData;
import com.minovex.learn.to.draw.login.User;
import com.minovex.learn.to.draw.widget.FavoriteView;

import app.drawing.storage.SavedDrawScreenWork;

import app.storage.FavoriteManager;
import app.storage.WorkIdCache;

import app.util.ImageUrlUtils;

import java.util.List;

import app.image.CacheUtil;
import app.image.ImageListener;

import app.util2.StringUtils;
import app.util2.DimenUtils;

/**
 * Only view type 1 is registered and bound, so convert leaves items of any other type untouched.
 */
public class CategoryAdapter extends BaseMultiItemQuickAdapter<ApiCategoryData, BaseViewHolder> {
    private CategoryClickImageListener mClickDrawImageListener;
    private GridLayoutManager gridLayoutManager;
    private boolean mIsShowAd;
    /**
     * Total width that the span count divides, so with 1080 and two columns each cell is 540 by
     * 540.
     */
    private int mSize;
    /**
     * Horizontal spacing budget of 70dp, converted to pixels once and shared out as margins in
     * convert.
     */
    private int mTotalMargin;
    private String mScreenName;

    public interface CategoryClickImageListener {
        void clickImage(ApiCategoryData apiCategoryData);
    }

    public CategoryAdapter(@LayoutRes int layoutResId, @Nullable List<ApiCategoryData> data, int size, GridLayoutManager gridLayoutManager, String screenName, CategoryClickImageListener listener, boolean isShowAd, int matchType) {
        super(data);
        this.mScreenName = screenName;
        // Items must report type 1 to get this layout.
        addItemType(1, layoutResId);
        this.mClickDrawImageListener = listener;
        this.mSize = size;
        this.gridLayoutManager = gridLayoutManager;
        this.mIsShowAd = isShowAd;
        this.mTotalMargin = DimenUtils.dpToPx(App.getContext(), 70);
    }

    // Maps the last saved star rating to its icon, or -1 if there is none.
    private int getStar(SavedDrawScreenWork item) {
        String origin = item.getPathsPathsAlias();
        if (!StringUtils.isEmpty(origin) && !origin.equals(",")) {
            String[] array = origin.split(",");
            if (array.length == 0) {
                return -1;
            }
            String last = array[array.length - 1];
            if (StringUtils.isEmpty(last)) {
                return -1;
            }
            // 65535 matches none of the second switch's cases, so it ends in -1 when the text is
            // not a known rating.
            char c = 65535;
            // Each case label is the String hashCode of its text, and equals then confirms it. A
            // single digit hashes to its character code, so "0" is 48, and "-1" is 45*31+49 =
            // 1444.
            switch (last.hashCode()) {
                case 48:
                    if (last.equals("0")) {
                        c = 0;
                        break;
                    }
                    break;
                case 49:
                    if (last.equals("1")) {
                        c = 1;
                        break;
                    }
                    break;
                case 50:
                    if (last.equals("2")) {
                        c = 2;
                        break;
                    }
                    break;
                case 51:
                    if (last.equals("3")) {
                        c = 3;
                        break;
                    }
                    break;
                case 52:
                    if (last.equals("4")) {
                        c = 4;
                        break;
                    }
                    break;
                case 53:
                    if (last.equals("5")) {
                        c = 5;
                        break;
                    }
                    break;
                case 1444:
                    if (last.equals("-1")) {
                        c = 6;
                        break;
                    }
                    break;
            }
            switch (c) {
                // "0" and "-1" share the empty-star icon.
                case 0:
                case 6:
                    return R.mipmap.star0;
                case 1:
                    return R.mipmap.star1;
                case 2:
                    return R.mipmap.star2;
                case 3:
                    return R.mipmap.star3;
                case 4:
                    return R.mipmap.star4;
                case 5:
                    return R.mipmap.star5;
                default:
                    return -1;
            }
        }
        return -1;
    }

    /**
     * Returns the last comma-separated entry, so "a,b,c" gives "c". Java's split drops trailing
     * empty entries, so "a,b," gives "b", and a lone "," is rejected before splitting.
     */
    public String getColorPath(SavedDrawScreenWork info) {
        String origin = info.getColorPaths();
        if (!StringUtils.isEmpty(origin) && !origin.equals(",")) {
            String[] array = origin.split(",");
            if (array.length == 0) {
                return null;
            }
            String last = array[array.length - 1];
            return last;
        }
        return null;
    }

    /**
     * Same last-entry rule as getColorPath, applied to the bitmap paths.
     */
    public String getLinePath(SavedDrawScreenWork info) {
        String origin = info.getBitmapPaths();
        if (!StringUtils.isEmpty(origin) && !origin.equals(",")) {
            String[] array = origin.split(",");
            if (array.length == 0) {
                return null;
            }
            String last = array[array.length - 1];
            return last;
        }
        return null;
    }

    /**
     * Subclass hook: returning false hides the favorite toggle in every cell.
     */
    protected boolean isShowFavoriteView() {
        return true;
    }

    /**
     * Subclass hook: returning false keeps the lock badge hidden whatever the item's lock state.
     */
    protected boolean isShowLockView() {
        return true;
    }

    protected void sendEvent(ApiCategoryData data) {
        StringUtils.isEmpty(this.mScreenName);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ApiCategoryData item) {
        if (holder.getItemViewType() == 1) {
            int cols = this.gridLayoutManager.getSpanCount();
            ImageView cover = (ImageView) holder.getView(R.id.id_category_cover);
            try {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Cells are square.
                params.width = this.mSize / cols;
                params.height = this.mSize / cols;
                // Items mixed with ads use their index among normal items, so ad cells do not
                // shift which column a cell lands in.
                int pos = item.isHaveAd() ? item.getNormalIndex() : holder.getAdapterPosition();
                int position = pos % cols;
                // With two columns, the left cell gets 1/3 of the budget outside and 1/6 inside,
                // and the right cell gets the mirror image. Four columns get 1/10 on each side,
                // and other counts keep their existing margins.
                if (cols == 2) {
                    if (position == 0) {
                        params.leftMargin = this.mTotalMargin / 3;
                        params.rightMargin = this.mTotalMargin / 6;
                    } else {
                        params.leftMargin = this.mTotalMargin / 6;
                        params.rightMargin = this.mTotalMargin / 3;
                    }
                } else if (cols == 4) {
                    params.leftMargin = this.mTotalMargin / 10;
                    params.rightMargin = this.mTotalMargin / 10;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            FavoriteView favorite = (FavoriteView) holder.getView(R.id.favorite_icon);
            ImageView star = (ImageView) holder.getView(R.id.star_icon);
            View vipIcon = holder.getView(R.id.vip_icon);
            TextView label_icon = (TextView) holder.getView(R.id.label_icon);
            // The badge shows only when lock views are enabled, ads are on, the item is locked,
            // its id is not in WorkIdCache and the user does not have no-ads. Any one of these
            // failing hides it.
            if (!isShowLockView() || !this.mIsShowAd || !item.isLock() || WorkIdCache.getInstance().containsId(item.id) || User.getInstance().isNoAds()) {
                vipIcon.setVisibility(8);
            } else {
                vipIcon.setVisibility(0);
            }
            if (item.isHot()) {
                label_icon.setVisibility(0);
                label_icon.setText("Hot");
            } else if (item.isNew()) {
                label_icon.setVisibility(0);
                label_icon.setText("New");
            } else {
                label_icon.setVisibility(8);
            }
            String categoryId = item.getId();
            if (isShowFavoriteView()) {
                // The favorite state is read from FavoriteManager on each bind, so it follows
                // changes made elsewhere once the row is redrawn.
                favorite.setParams(FavoriteManager.getInstance().containsId(categoryId), item, 0, item.favoriteChangedType);
                favorite.setIsNeedToShowCancelDialog(false);
                favorite.setVisibility(0);
            } else {
                favorite.setVisibility(8);
            }
            if (item.getSavedDrawScreenWork() != null) {
                int starRes = getStar(item.getSavedDrawScreenWork());
                // getStar returns -1 when there is nothing to show, and resource ids are positive.
                if (starRes > 0) {
                    star.setVisibility(0);
                    star.setImageResource(starRes);
                } else {
                    star.setVisibility(8);
                }
            } else {
                star.setVisibility(8);
            }
            if (!StringUtils.isEmpty(item.figure)) {
                // Requests a 350 by 350 rendition of the figure.
                String url = ImageUrlUtils.buildImageViewUrl(item.figure, 350, 350);
                CacheUtil.newImageRequestBuilder(cover.getContext()).load(url).listener(new ImageListener<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        ApiCategoryData apiCategoryData = item;
                        if (apiCategoryData != null) {
                            // Marks the item's figure as loaded once the image arrives.
                            apiCategoryData.setFigureLoaded(true);
                        }
                    }
                }).diskCacheStrategy(2).placeholder(R.drawable.ic_placholder).into(cover);
            } else {
                cover.setImageResource(R.drawable.ic_placholder);
            }
            final BaseViewHolder baseViewHolder = holder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks from a context that is not a BaseActivity are ignored, so neither the
                    // event nor the listener runs.
                    if (!(baseViewHolder.itemView.getContext() instanceof BaseActivity)) {
                        return;
                    }
                    CategoryAdapter.this.sendEvent(item);
                    if (CategoryAdapter.this.mClickDrawImageListener != null) {
                        CategoryAdapter.this.mClickDrawImageListener.clickImage(item);
                    }
                }
            });
        }
    }
}
