/*
 * Binds home-screen cards into a square grid whose cell size and side margins depend on the span
 * count of the shared GridLayoutManager. A category card (ApiCategoryData) gets a lock icon, a
 * favorite toggle seeded from FavoriteManager, a star badge read from its saved drawing, and a
 * 350x350 image. A promoter card shows only its image. Clicking a category card inside a
 * BaseActivity passes it to the ClickDrawImageListener.
 */
package com.minovex.learn.to.draw.home.adapter;

import android.content.Context;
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
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.bean.ApiCategoryData;
import com.minovex.learn.to.draw.bean.ApiHomeCardBean;
import com.minovex.learn.to.draw.bean.PromoterNewBean;
import com.minovex.learn.to.draw.login.User;
import com.minovex.learn.to.draw.widget.FavoriteView;

import app.drawing.storage.SavedDrawScreenWork;

import app.storage.FavoriteManager;
import app.storage.WorkIdCache;

import app.util.ImageUrlUtils;

import java.util.List;

import app.image.CacheUtil;

import app.util2.StringUtils;
import app.util2.DimenUtils;

public class HomeAdapter extends BaseQuickAdapter<ApiHomeCardBean, BaseViewHolder> {

    private int mSize;
    private GridLayoutManager gridLayoutManager;
    private int mTotalMargin;
    private String mScreenName;
    // 点击画涂图listener
    private ClickDrawImageListener mClickDrawImageListener;
    /**
     * Gate for the lock icon in convert; when false, no card is shown as locked.
     */
    private boolean mIsShowAd;

    public HomeAdapter(@LayoutRes int layoutResId, @Nullable List<ApiHomeCardBean> data,
                       int size,
                       GridLayoutManager gridLayoutManager,
                       String screenName,
                       ClickDrawImageListener clickListener) {
        // Delegates with ads shown and 0 as the last argument.
        this(layoutResId, data, size, gridLayoutManager, screenName, clickListener, true, 0);
    }

    public HomeAdapter(@LayoutRes int layoutResId, @Nullable List<ApiHomeCardBean> data,
                       int size,
                       GridLayoutManager gridLayoutManager,
                       String screenName,
                       ClickDrawImageListener clickListener,
                       boolean isShowAd, int onePicResId) {
        super(layoutResId, data);
        mClickDrawImageListener = clickListener;
        mSize = size;
        mScreenName = screenName;
        this.gridLayoutManager = gridLayoutManager;
        mIsShowAd = isShowAd;
        // Same 70dp base as the other grid adapters, converted to pixels once; convert divides it
        // by 3, 6 or 10 for the side margins.
        mTotalMargin = DimenUtils.dpToPx(App.getContext(), 70);
    }


    @Override
    protected void convert(BaseViewHolder holder, ApiHomeCardBean cardBean) {
        int columnNumber = gridLayoutManager.getSpanCount();
        ImageView imageView = holder.getView(R.id.pic);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) (holder.itemView
                .getLayoutParams());
        // Integer division gives square cells, e.g. 1080px over 2 spans gives 540px.
        layoutParams.width = mSize / columnNumber;
        layoutParams.height = mSize / columnNumber;

        int position = holder.getAdapterPosition();
        int column = position % columnNumber;

        // With two spans, outer edges get a third of the base and inner edges a sixth, so the
        // centre gap matches the outer margins. At 210px that is 70px outside and 35px plus 35px
        // between. Four spans put a tenth on both sides. Any other span count leaves the margins
        // untouched.
        if (columnNumber == 2) {
            if (column == 0) {
                layoutParams.leftMargin = mTotalMargin / 3;
                layoutParams.rightMargin = mTotalMargin / 6;
            } else {
                layoutParams.leftMargin = mTotalMargin / 6;
                layoutParams.rightMargin = mTotalMargin / 3;
            }
        } else if (columnNumber == 4) {
            layoutParams.leftMargin = mTotalMargin / 10;
            layoutParams.rightMargin = mTotalMargin / 10;
        }

        FavoriteView favoriteView = holder.getView(R.id.favorite_view);
        ImageView starImg = holder.getView(R.id.star_img);
        View imageLockIcon = holder.getView(R.id.image_lock_icon);
        if (cardBean instanceof ApiCategoryData) {
            // The lock shows only when all four conditions hold: ads are enabled for this adapter,
            // the card is locked, its id is not in WorkIdCache, and the user lacks the no-ads
            // flag.
            if (mIsShowAd && ((ApiCategoryData) cardBean).isLock()
                    && !WorkIdCache.getInstance().containsId(cardBean.id)
                    && !User.getInstance().isNoAds()) {
                imageLockIcon.setVisibility(View.VISIBLE);
            } else {
                imageLockIcon.setVisibility(View.GONE);
            }
            ApiCategoryData data = (ApiCategoryData) cardBean;
            String id = data.getId();
            // Favorite state comes from FavoriteManager's membership check on the card id, and the
            // card's own favoriteChangedType is passed through.
            favoriteView.setParams(FavoriteManager.getInstance().containsId(id), data, 0, data.favoriteChangedType);
            favoriteView.setIsNeedToShowCancelDialog(false);
            favoriteView.setVisibility(View.VISIBLE);

            // Any path without a positive drawable id from getStar hides the badge, so a reused
            // holder never keeps an earlier card's star.
            if (data.getSavedDrawScreenWork() != null) {
                int starId = getStar(data.getSavedDrawScreenWork());
                if (starId > 0) {
                    starImg.setVisibility(View.VISIBLE);
                    starImg.setImageResource(starId);
                } else {
                    starImg.setVisibility(View.GONE);
                }
            } else {
                starImg.setVisibility(View.GONE);
            }


            if (!StringUtils.isEmpty(cardBean.figure)) {
                // The image is requested at 350x350 through ImageUrlUtils. An empty figure sets
                // the placeholder directly instead, clearing the previous image.
                String url =
                        ImageUrlUtils.buildImageViewUrl(cardBean.figure, 350, 350);
                CacheUtil.newImageRequestBuilder(imageView.getContext())
                        .load(url)
                        .priority(2).placeholder(R.drawable.ic_image_placeholder)
                        .into(imageView);
            } else {
                imageView.setImageResource(R.drawable.ic_image_placeholder);
            }
        } else if (cardBean instanceof PromoterNewBean) {
            String imageId = ((PromoterNewBean) cardBean).imageId;
            // Promoter cards hide all three overlays, which a reused holder may have shown for a
            // category card.
            favoriteView.setVisibility(View.GONE);
            imageLockIcon.setVisibility(View.GONE);
            starImg.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(cardBean.figure)) {
                String url =
                        ImageUrlUtils.buildImageViewUrl(cardBean.figure, 350, 350);
                CacheUtil.newImageRequestBuilder(imageView.getContext())
                        .load(url).priority(2)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .into(imageView);
            } else {
                imageView.setImageResource(R.drawable.ic_image_placeholder);
            }
        } else {
            // Any other card type skips the rest of the binding and gets no click listener from
            // this bind.
            return;
        }

        // holder点击监听
        holder.itemView.setOnClickListener(v -> {
            Context context = holder.itemView.getContext();
            // Clicks do nothing unless the item's context is a BaseActivity. Promoter cards never
            // reach the listener.
            if (!(context instanceof BaseActivity)) return;
            if (cardBean instanceof ApiCategoryData) {
                if (mClickDrawImageListener != null) {
                    mClickDrawImageListener.clickImage((ApiCategoryData) cardBean);
                }
            }
            StringUtils.isEmpty(mScreenName);
        });
    }

    /**
     * Maps the last comma-separated entry of the saved work's paths alias to a star drawable. "0"
     * and "-1" give the zero-star icon, "1" to "5" give that many stars, and anything else gives
     * -1. For "2,5,3" the last entry is "3", which yields the three-star icon. String.split drops
     * trailing empty parts, so "2,4," ends on "4", and a string of only commas yields no parts and
     * returns -1.
     */
    private int getStar(SavedDrawScreenWork saveWorkBean) {
        String strPathPathsAlias = saveWorkBean.getPathsPathsAlias();
        if (StringUtils.isEmpty(strPathPathsAlias) || strPathPathsAlias.equals(",")) {
            return -1;
        }
        String[] pathPathsAlias = strPathPathsAlias.split(",");
        if (pathPathsAlias.length == 0) return -1;
        String lastPath = pathPathsAlias[pathPathsAlias.length - 1];
        if (StringUtils.isEmpty(lastPath)) return -1;
        switch (lastPath) {
            case "0":
            case "-1":
                return R.drawable.ic_zero_star;
            case "1":
                return R.drawable.one_star;
            case "2":
                return R.drawable.ic_two_star;
            case "3":
                return R.drawable.ic_three_star;
            case "4":
                return R.drawable.ic_four_star;
            case "5":
                return R.drawable.ic_five_star;
            default:
                return -1;

        }
    }

    /**
     * Receives the category card the user tapped. It is passed in through the constructor and may
     * be null, which convert checks before calling it.
     */
    public interface ClickDrawImageListener {
        void clickImage(ApiCategoryData apiCategoryData);
    }

}
