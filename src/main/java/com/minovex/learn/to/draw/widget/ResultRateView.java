/*
 * A rating is mapped to one of four star drawables, indexed by the rating, and shown as the image.
 */
package com.minovex.learn.to.draw.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.minovex.learn.to.draw.R;

/**
 * The result screen's rating: 0 to 3 stars.
 */
public class ResultRateView extends AppCompatImageView {

    private static final int[] STARS = {R.drawable.star0, R.drawable.star1, R.drawable.star2, R.drawable.star3};

    private int mRate;

    public ResultRateView(Context context) {
        this(context, null);
    }

    public ResultRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRate(int rate) {
        // The rating is clamped to the table's range: -1 shows star0 and 5 shows star3. Until
        // setRate is called, getRate returns 0 while the image is whatever the layout set.
        mRate = Math.max(0, Math.min(STARS.length - 1, rate));
        setImageResource(STARS[mRate]);
    }

    public int getRate() {
        return mRate;
    }
}
