/*
 * Holds the rating clamped to 0 through 5 and shows it by setting each of the five PartialView
 * children to empty, full or part filled. Each child's tag is its 1-based position, read back by
 * fillRatingBar and by onTouchEvent, where a tap on a clickable bar goes through setRating.
 */
package com.minovex.learn.to.draw.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of five stars showing a rating; when clickable, a tap sets the rating to the star tapped
 * and tells the listener.
 */
public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private static final int NUM_STARS = 5;

    protected List<PartialView> partialViews = new ArrayList<>();
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 1; i <= NUM_STARS; i++) {
            PartialView view = new PartialView(context);
            view.setTag(i);
            partialViews.add(view);
            // Equal shares: a bar given less room than its stars' width shrinks every star alike.
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        fillRatingBar(0);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setRating(float rating) {
        // Clamps, e.g. 7 becomes 5 and -1 becomes 0; the listener hears every call, even when the
        // value is unchanged.
        this.rating = Math.max(0, Math.min(NUM_STARS, rating));
        fillRatingBar(this.rating);
        if (listener != null) {
            listener.onRatingChange(this, this.rating);
        }
    }

    protected void fillRatingBar(float rating) {
        for (PartialView view : partialViews) {
            int position = (int) view.getTag();
            // For 3.5 the ceiling is 4: stars 1 to 3 fill, star 4 is half filled and star 5
            // empties; for a whole 3, star 3 is the partial one and PartialView fills it fully.
            double ceil = Math.ceil(rating);
            if (position > ceil) {
                view.setEmpty();
            } else if (position == ceil) {
                view.setPartialFilled(rating);
            } else {
                view.setFilled();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (PartialView view : partialViews) {
                // The left edge is inclusive and the right exclusive, so a point on a shared
                // border picks the right-hand star; an x past every star sets nothing.
                if (event.getX() >= view.getLeft() && event.getX() < view.getRight()) {
                    setRating((int) view.getTag());
                    break;
                }
            }
        }
        // Claiming the down event is what lets the up arrive here.
        return true;
    }
}
