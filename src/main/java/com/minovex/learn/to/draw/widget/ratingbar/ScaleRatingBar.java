/*
 * Animates a rating change by first cancelling any fill tasks still queued, then emptying stars
 * above the rounded-up rating at once and scheduling each remaining star to fill 15 ms later
 * through the inherited handler. Each task fills its star fully, or partially for the top star,
 * and plays two scale animations when the rating lands exactly on that star's tag.
 */
package com.minovex.learn.to.draw.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScaleRatingBar extends DelayedRatingBar {

  public ScaleRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  // Fills one star and plays the scale animations on the star that matches the rating exactly.
  @NonNull
  private Runnable createFillTask(final float rating, final PartialView view, final int index,
      final double ceil) {
    return new Runnable() {
      @Override
      public void run() {
        if (index == ceil) {
          view.setPartialFilled(rating);
        } else {
          view.setFilled();
        }

        if (index == rating) {
          Animation scale1 = AnimationUtils
              .loadAnimation(getContext(), 2130772023);
          Animation scale2 = AnimationUtils
              .loadAnimation(getContext(), 2130772022);

          view.startAnimation(scale1);
          view.startAnimation(scale2);
        }

      }
    };
  }

  @Override
  protected void fillRatingBar(float rating) {
    if (pendingTask != null) {
      handler.removeCallbacksAndMessages(taskToken);
    }

    for (PartialView view : partialViews) {
      int viewPosition = (int) view.getTag();

      // Example: rating 2.5 gives ceil 3, so tag 4 empties now, tag 3 gets setPartialFilled(2.5)
      // and lower tags fill fully; with rating 3, tag 3 also animates.
      final double ceil = Math.ceil(rating);
      if (viewPosition > ceil) {
        view.setEmpty();
      } else {
        pendingTask = createFillTask(rating, view, viewPosition, ceil);
        scheduleTask(pendingTask, 15);
      }
    }
  }
}
