/*
 * Binds gallery posts as full-width cards with the drawing, the author's avatar and name, and a
 * share button that posts a GalleryShareEvent on the default EventBus. Image height follows the
 * screen width captured at construction, which is read again from the row's context if it was 0.
 */
package com.minovex.learn.to.draw.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.bean.GalleryItemBean;
import com.minovex.learn.to.draw.bean.ImageInfo;
import com.minovex.learn.to.draw.event.draw.GalleryShareEvent;

import java.util.List;

import app.image.CacheUtil;

import org.greenrobot.eventbus.EventBus;

import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util2.DimenUtils;

public class GalleryAdapter extends BaseQuickAdapter<GalleryItemBean, BaseViewHolder> {
    /**
     * Screen width in pixels. It sets each cover's height.
     */
    private int mWith = 0;

    public GalleryAdapter(@LayoutRes int layoutResId, @Nullable List<GalleryItemBean> data) {
        super(layoutResId, data);
        this.mWith = ScreenUtils.getScreenWidth(App.getContext());
    }

    private void jumpDrawingActivity(Context context, ImageInfo data) {
        if (context != null && data != null) {
            boolean isBaseActivity = context instanceof BaseActivity;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final GalleryItemBean item) {
        if (item != null && helper != null) {
            ImageView figureimage = (ImageView) helper.getView(R.id.id_category_cover);
            ImageView head = (ImageView) helper.getView(R.id.img_head);
            TextView name = (TextView) helper.getView(2131363559);
            // Falls back to the row's context when the application context gave no width.
            if (this.mWith == 0) {
                this.mWith = ScreenUtils.getScreenWidth(helper.itemView.getContext());
            }
            // For example, 1080px at 3x density gives 1080 - 96 = 984px tall.
            figureimage.getLayoutParams().height = this.mWith - DimenUtils.dpToPx(figureimage.getContext(), 32);
            if (!StringUtils.isEmpty(item.getFigure())) {
                CacheUtil.newImageRequestBuilder(helper.itemView.getContext()).load(item.getFigure()).placeholder(R.drawable.ic_placholder).centerCrop().diskCacheStrategy(2).into(figureimage);
            }
            // The avatar loads only when user info and a non-empty avatar are both present.
            if (item.getUserInfo() != null && !StringUtils.isEmpty(item.getUserInfo().avatar)) {
                CacheUtil.newImageRequestBuilder(helper.itemView.getContext()).load(item.getUserInfo().avatar).diskCacheStrategy(2).into(head);
            }
            if (item.getUserInfo() != null && !StringUtils.isEmpty(item.getUserInfo().name)) {
                name.setText(item.getUserInfo().name);
            } else {
                name.setText("");
            }
            helper.getView(R.id.share_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event carries no item data.
                    EventBus.getDefault().post(new GalleryShareEvent());
                }
            });
        }
    }
}
