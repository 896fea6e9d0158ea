/*
 * Feeds a sticky-header grid of the user's works, grouped into the MyWorkSection entries set
 * through setSections. Each section header shows a title and a button that opens either the local
 * drawing list or the rated drawings list. Each item is either a local drawing (beanType 20),
 * which opens for editing when tapped, or an uploaded work that shows its score and a new badge
 * and opens the score screen. setItemSize should be called before holders are created, because
 * ItemHolder copies the item height when it is built. setHasReadId supplies ids whose new badge
 * stays hidden.
 */
package com.minovex.learn.to.draw.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.bean.LoaclWorkBean;
import com.minovex.learn.to.draw.bean.MyWorkSection;
import com.minovex.learn.to.draw.bean.MyWorkShowBean;
import com.minovex.learn.to.draw.bean.UploadWorkBean;
import com.minovex.learn.to.draw.home.view.FullScreenActivity;
import com.minovex.learn.to.draw.home.view.GeneralActivity;
import com.minovex.learn.to.draw.widget.ratingbar.BaseRatingBar;

import java.util.ArrayList;

import app.image.CacheUtil;

import app.util2.FontUtils;
import app.util2.ViewUtils;
import app.util2.DimenUtils;

public class MyDrawAdapter extends StickyHeaderGridAdapter {
    private ArrayList<MyWorkSection> sections = new ArrayList<>();
    /**
     * Ids already read; an uploaded work whose id is in this list shows no new badge even if its
     * own read flag is false.
     */
    private ArrayList<String> stringArrayList = new ArrayList<>();
    private int mItemHeight, mItemWidth;

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        return sections.get(section).savedWorks.size();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_work_section_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int section) {
        HeaderHolder vh = (HeaderHolder) viewHolder;
        MyWorkSection headerItem = sections.get(section);
        ViewGroup.LayoutParams lp = vh.itemView.getLayoutParams();
        // Type 20 sections get a 1-pixel header, so the header is effectively hidden, while all
        // other headers are 60dp tall.
        if (20 == headerItem.type) {
            lp.height = 1;
        } else {
            lp.height = DimenUtils.dpToPx(vh.moreButton.getContext(), 60);
        }
        vh.itemView.setLayoutParams(lp);
        vh.moreButton.setOnClickListener(view -> {
            // The button's target follows the same type: 20 opens openMyDrawActivity, and anything
            // else opens openUserRatedDrawingActivity.
            if (20 == headerItem.type) {
                GeneralActivity.openMyDrawActivity(view.getContext());
            } else {
                GeneralActivity.openUserRatedDrawingActivity(view.getContext());
            }
        });
        vh.title.setText(headerItem.title);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_work_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int section, int position) {
        final MyWorkShowBean item = sections.get(section).savedWorks.get(position);
        // beanType 20 marks a LoaclWorkBean; any other type is cast to UploadWorkBean, so a
        // section must hold only those two kinds or the cast throws ClassCastException.
        if (20 == item.beanType) {
            ItemHolder vh = (ItemHolder) holder;
            vh.ratingBar.setVisibility(View.GONE);
            vh.newBadge.setVisibility(View.GONE);
            final String path = ((LoaclWorkBean) item).getPath();
            CacheUtil.newImageRequestBuilder(holder.itemView.getContext())
                    .setUrl(path)
                    .intoView(((ItemHolder) holder).image);
            ((ItemHolder) holder).itemView.setOnClickListener(view -> {
                FullScreenActivity.openImageEditActivity(((ItemHolder) holder).itemView.getContext(), path,0);
            });
        } else {
            UploadWorkBean item1 = (UploadWorkBean) item;
            final String id = item1.getId();
            ItemHolder vh = (ItemHolder) holder;
            vh.ratingBar.setVisibility(View.VISIBLE);
            final String figure = item1.getFigure();
            String scoreStr = item1.getScore();
            // The score must parse as a float; for example, "4.5" works, while an empty string
            // throws NumberFormatException and null throws NullPointerException.
            vh.ratingBar.setRating(Float.parseFloat(scoreStr));
            CacheUtil.newImageRequestBuilder(holder.itemView.getContext())
                    .setUrl(figure)
                    .intoView(vh.image);
            boolean read = item1.getRead();
            // The badge shows only when the work is unread on the bean and its id is also absent
            // from stringArrayList.
            vh.newBadge.setVisibility(!read && !stringArrayList.contains(id) ? View.VISIBLE : View.GONE);
            vh.itemView.setOnClickListener(view -> {
                ItemHolder realHolder = (ItemHolder) holder;
                // Only the view changes here; the bean's read flag and stringArrayList stay as
                // they are, so the next bind decides the badge again from them.
                realHolder.newBadge.setVisibility(View.GONE);
                GeneralActivity.openRateScoreDisplayActivity(realHolder.itemView.getContext(), id, figure, item1.getScore(), item1.getEvaluation(), item1.getEvaluatedTeacher(), false);
            });
        }
    }

    private class HeaderHolder extends HeaderViewHolder {
        TextView title;
        TextView moreButton;

        HeaderHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_my_work_section_header_text);
            title.setTypeface(FontUtils.getDefaultTypeface());
            moreButton = itemView.findViewById(R.id.more_btn);
        }
    }

    private class ItemHolder extends ItemViewHolder {
        private ImageView image;
        private BaseRatingBar ratingBar;
        private ImageView newBadge;

        ItemHolder(View itemView) {
            super(itemView);
            image = ViewUtils.findView(itemView, R.id.iv_imagePreview);
            // The height is read from mItemHeight when the holder is built, so calling setItemSize
            // later doesn't resize existing holders.
            image.getLayoutParams().height = mItemHeight;
            ratingBar = ViewUtils.findView(itemView, R.id.rating);
            newBadge = ViewUtils.findView(itemView, R.id.selected_indicator);
            ratingBar.setClickable(false);
        }
    }

    /**
     * Stores the given list itself rather than a copy, then rebinds every section so the badges
     * are updated.
     */
    public void setHasReadId(ArrayList<String> id) {
        stringArrayList = id;
        notifyAllSectionsDataSetChanged();
    }

    public void setItemSize(int width, int height) {
        mItemWidth = width;
        mItemHeight = height;
    }

    public void setSections(ArrayList<MyWorkSection> sections) {
        this.sections = sections;
        notifyAllSectionsDataSetChanged();
    }
}
