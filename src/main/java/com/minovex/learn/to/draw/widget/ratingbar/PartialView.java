package com.minovex.learn.to.draw.widget.ratingbar;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One star of a rating bar: an empty star under a filled one that is clipped to the filled part.
 */
class PartialView extends FrameLayout {

    private final ClipDrawable filled;

    PartialView(Context context) {
        super(context);
        ImageView emptyView = new ImageView(context);
        emptyView.setImageResource(android.R.drawable.btn_star_big_off);
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        filled = new ClipDrawable(context.getResources().getDrawable(android.R.drawable.btn_star_big_on),
                Gravity.START, ClipDrawable.HORIZONTAL);
        ImageView filledView = new ImageView(context);
        filledView.setImageDrawable(filled);
        addView(filledView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void setFilled() {
        filled.setLevel(10000);
    }

    /**
     * Fills the fraction of the star after the rating's whole part, e.g. 0.5 of it for 3.5.
     */
    void setPartialFilled(float rating) {
        float fraction = rating % 1;
        filled.setLevel(fraction == 0 ? 10000 : (int) (fraction * 10000));
    }

    void setEmpty() {
        filled.setLevel(0);
    }
}
