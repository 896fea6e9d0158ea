/*
 * Binds course cards whose look and click behaviour depend on whether a reminder card has reached
 * its start time, compared against a time the caller supplies. Width and time must be set through
 * setItemSize and setmUTCTime before binding, because convert and clickCourse read them directly.
 * Vertical margins depend on whether the card is first, last or in between.
 */
package com.minovex.learn.to.draw.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.clans.fab.FloatingActionButton;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.bean.Course;
import com.minovex.learn.to.draw.widget.ratingbar.BaseRatingBar;

import toast.ToastUtils;

import app.util.FontCache;

import java.util.List;

import app.image.CacheUtil;

import app.util2.StringUtils;
import app.util2.DimenUtils;

public class CourseAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    private CourseClickListener mCourseClickListener;
    private boolean mIsShowAd;
    private int size;
    /**
     * Reference time for start_time. While it stays 0, any reminder card with a positive start
     * time counts as not yet started.
     */
    private long mUTCTime = 0;

    public interface CourseClickListener {
        void clickCourse(Course course);
    }

    public CourseAdapter(int layoutResId, @Nullable List<Course> data, CourseClickListener listener) {
        this(layoutResId, data, listener, true);
    }

    // Reminder cards that have not started yet only show a toast.
    private void clickCourse(BaseViewHolder lastClickViewHolder, Course item) {
        // Nothing happens if the holder, its view, its context or the item is missing.
        if (lastClickViewHolder != null && lastClickViewHolder.itemView != null && lastClickViewHolder.itemView.getContext() != null && item != null) {
            // A card opens when it is not a reminder or when start_time <= mUTCTime. For example,
            // with mUTCTime 100, start_time 100 opens and start_time 101 shows the toast.
            if (!item.isReminderCard || item.start_time <= this.mUTCTime) {
                if (this.mCourseClickListener != null) {
                    this.mCourseClickListener.clickCourse(item);
                    return;
                }
                return;
            }
            ToastUtils.makeText(this.mContext, lastClickViewHolder.itemView.getContext().getString(R.string.all_available_in_reminder_date), 0).show();
        }
    }

    /**
     * Width applied to each card's root frame on bind. The default of 0 gives zero width until it
     * is set.
     */
    public void setItemSize(int size) {
        this.size = size;
    }

    public void setmUTCTime(long mUTCTime) {
        this.mUTCTime = mUTCTime;
    }

    public CourseAdapter(int layoutResId, @Nullable List<Course> data, CourseClickListener listener, boolean isShowAd) {
        super(layoutResId, data);
        this.mCourseClickListener = listener;
        this.mIsShowAd = isShowAd;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Course item) {
        FloatingActionButton tv_joined_status = (FloatingActionButton) holder.getView(R.id.btn_join);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView desc = (TextView) holder.getView(R.id.tv_desc);
        BaseRatingBar ratingBar = (BaseRatingBar) holder.getView(R.id.input_rating_bar);
        ratingBar.setRating(item.star);
        ratingBar.setClickable(false);
        ratingBar.setVisibility(View.GONE);
        TextView tv_join = (TextView) holder.getView(R.id.tv_join);
        View tv_reminder = holder.getView(R.id.tv_reminder);
        tv_name.setTypeface(FontCache.getRobotoBlackTypeface());
        ((FrameLayout.LayoutParams) holder.getView(R.id.cl_root).getLayoutParams()).width = this.size;
        // Same open-or-locked test as clickCourse, so the card's look matches what a tap will do.
        if (!item.isReminderCard || item.start_time <= this.mUTCTime) {
            if (!StringUtils.isEmpty(item.name)) {
                tv_name.setText(item.name);
            } else {
                tv_name.setText("");
            }
            tv_join.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.VISIBLE);
            tv_reminder.setVisibility(View.GONE);
            desc.setVisibility(View.VISIBLE);
            // For example, 12 images with the text resource "images" gives "12 images".
            desc.setText(item.image_count + " " + holder.itemView.getContext().getString(R.string.text_images));
            tv_joined_status.setImageResource(R.drawable.ic_next_category);
        } else {
            ratingBar.setVisibility(View.GONE);
            tv_joined_status.setImageResource(R.drawable.ic_sub_right);
            tv_reminder.setVisibility(View.VISIBLE);
            tv_join.setVisibility(View.GONE);
            // A locked card shows the availability message as its title and moves the course name
            // into the description.
            tv_name.setText(this.mContext.getString(R.string.all_available_in_reminder_date));
            desc.setText("" + item.name);
        }
        // Whatever either branch set, the rating bar ends hidden.
        ratingBar.setVisibility(View.GONE);
        ImageView coverView = (ImageView) holder.getView(R.id.iv_course_cover);
        if (!StringUtils.isEmpty(item.figure)) {
            CacheUtil.newImageRequestBuilder(coverView.getContext()).load(item.figure).placeholder(R.drawable.shape_course_place_holder).into(coverView);
        } else {
            coverView.setImageResource(R.drawable.shape_course_place_holder);
        }
        // The join button and two more child views all route to clickCourse, so the start-time
        // check applies to every tap.
        holder.getView(R.id.btn_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseAdapter.this.clickCourse(holder, item);
            }
        });
        holder.getView(2131362204).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseAdapter.this.clickCourse(holder, item);
            }
        });
        holder.getView(2131362202).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseAdapter.this.clickCourse(holder, item);
            }
        });
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        int currentPosition = holder.getAdapterPosition();
        // The first card gets 20dp above and 25dp below, the last gets 50dp below, and the rest
        // get 25dp below. With a single card, the first-card rule wins.
        if (currentPosition == 0) {
            layoutParams.topMargin = DimenUtils.dpToPx(holder.itemView.getContext(), 20);
            layoutParams.bottomMargin = DimenUtils.dpToPx(holder.itemView.getContext(), 25);
        } else if (currentPosition == getItemCount() - 1) {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = DimenUtils.dpToPx(holder.itemView.getContext(), 50);
        } else {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = DimenUtils.dpToPx(holder.itemView.getContext(), 25);
        }
        holder.itemView.setLayoutParams(layoutParams);
    }
}
