/*
 * Draws one palette swatch as an ImageView holding a BadgeDrawable, and animates its fill.
 * bindData stores the item and sets the drawable's number, border, text or check icon and the
 * view's scale from the item's count, type and selected flag. It leaves these alone for locked or
 * premium items, whose animation the adapter starts next. The animate methods drive the drawable's
 * scale (ring fill) and progress (check icon) through animators held in currentAnimator and
 * valueAnimator, so a new animation stops or defers to an earlier one, and onRecycle stops both.
 */
package com.minovex.learn.to.draw.coloring.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.learn.to.draw.R;

import app.badge.BadgeDrawable;

public class ColorSelectionHolder extends RecyclerView.ViewHolder {
    private ImageView imageView;
    private BadgeDrawable colorNumberDrawable;
    /**
     * Last completion animation started, either a set or a ValueAnimator. animateIncrease checks
     * it so it does not interrupt a completion.
     */
    private Animator currentAnimator;
    /**
     * Last ValueAnimator started by animateComplete2 or animateIncrease.
     */
    private ValueAnimator valueAnimator;
    private ColorItem item;
    /**
     * Parsed from item.colorName at bind time.
     */
    private int color;

    /**
     * Receives the bound item together with this holder.
     */
    interface OnItemClickListener2 {
        void onItemClick(ColorItem item, ColorSelectionHolder holder);
    }

    public static ColorSelectionHolder create(Context context, BadgeDrawable.BadgeConfig param) {
        ImageView imageView = new ImageView(context);
        // Square swatch, palette_item_size on both sides.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.palette_item_size),
                context.getResources().getDimensionPixelSize(R.dimen.palette_item_size)));
        return new ColorSelectionHolder(imageView, param);
    }

    private ColorSelectionHolder(View itemView, BadgeDrawable.BadgeConfig param) {
        super(itemView);
        imageView = (ImageView)itemView;

        // Each holder owns its drawable; only the config is shared.
        colorNumberDrawable = new BadgeDrawable(param);
        imageView.setImageDrawable(colorNumberDrawable);
    }

    /**
     * The adapter passes true when completed rows will be removed: the swatch fills, shows the
     * check and then shrinks away. With false it fills with the check showing and stays.
     */
    public void animateComplete(Animator.AnimatorListener listener, boolean isVisible) {
        if (isVisible) {
            animateCompleteWithScale(listener);
        } else {
            animateComplete2(listener);
        }
    }

    /**
     * Steps the ring one unit, from (count-1)/type to count/type over 500 ms; count 2 of type 5
     * goes from 0.2 to 0.4. Does nothing when unbound or when count has reached type, which leaves
     * completion to animateComplete.
     */
    public void animateIncrease(Animator.AnimatorListener listener) {
        if (item == null) {
            return;
        }
        int count = item.count;
        int type = item.type;
        float from = (count - 1) / (float)type;
        float to = count / (float)type;
        if (item.count >= item.type) {
            return;
        }
        animateIncrease(500, from, to, listener);
    }

    public void bindData(ColorItem item, OnItemClickListener2 clickListener) {
        this.item = item;
        // Color.parseColor throws IllegalArgumentException for a string it does not recognize.
        this.color = Color.parseColor(item.colorName);

        boolean isCompleted = item.type == item.count;
        imageView.setEnabled(item.enabled);
        // Set on every bind so the callback always sees the current item.
        imageView.setOnClickListener(v -> {
            clickListener.onItemClick(item, this);
        });
        if (isCompleted) {
            // Completed swatches get no press feedback.
            imageView.setOnTouchListener(null);
        } else {
            imageView.setOnTouchListener(new ColorFilterTouchListener());
        }
        colorNumberDrawable.setNumber(item.order, color);
        // Locked and premium items return before any scale or flag change, because the adapter
        // starts their animation right after binding.
        if (item.locked) {
            return;
        }else if(item.premium){
            return;
        }else if (!item.selected) {
            imageView.setScaleY(1);
            imageView.setScaleX(1);
            colorNumberDrawable.setShowBorder(false);
        } else {
            // A selected swatch is enlarged by a fifth and shows its ring at count/type.
            imageView.setScaleY(1.2f);
            imageView.setScaleX(1.2f);
            colorNumberDrawable.setShowBorder(true);
            colorNumberDrawable.setScale(item.count / (float)item.type);
        }

        if (!isCompleted) {
            colorNumberDrawable.setShowText(true);
            colorNumberDrawable.setShowIcon(false);
        } else {
            // The completed state overrides the border chosen above.
            colorNumberDrawable.setShowBorder(false);
            colorNumberDrawable.setShowText(false);
            colorNumberDrawable.setShowIcon(true);
            colorNumberDrawable.setProgress(1f);
        }
        colorNumberDrawable.invalidateSelf();
    }

    /**
     * Listeners are removed only after cancel, so they still receive the cancellation callbacks.
     */
    public void onRecycle() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator.removeAllListeners();
        }
        if(valueAnimator  != null) {
            valueAnimator.cancel();
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
        }
    }

    private void animateComplete(Animator.AnimatorListener listener) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        if (valueAnimator != null) {
            valueAnimator.cancel();
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1f, 2f);
        animator.setInterpolator(new CompositeInterpolator());
        animator.addUpdateListener(animation -> {
            float frac = (float) animation.getAnimatedValue();
            if (frac <= 1) {
                colorNumberDrawable.setShowText(true);
                colorNumberDrawable.setShowIcon(false);
                colorNumberDrawable.setShowBorder(true);
                colorNumberDrawable.setScale(frac);
            } else {
                colorNumberDrawable.setShowText(false);
                colorNumberDrawable.setShowIcon(true);
                colorNumberDrawable.setShowBorder(false);
                colorNumberDrawable.setProgress(frac - 1);
            }
            colorNumberDrawable.invalidateSelf();
        });
        animator.addListener(listener);
        animator.setDuration(1000);
        animator.start();
        currentAnimator = animator;

    }

    // grows the ring to the new count while the check icon fades in
    private void animateComplete2(Animator.AnimatorListener listener) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        if (valueAnimator != null) {
            valueAnimator.cancel();
        }

        // Skips when count exceeds type. When count equals type the ring goes from (type-1)/type
        // to 1.
        int count = item.count;
        int type = item.type;
        if (count > type) {
            return;
        }
        float from = (count - 1) / (float) type;
        float to = count / (float) type;
        valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setInterpolator(new CompositeInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            float frac = (float) animation.getAnimatedValue();
            colorNumberDrawable.setShowText(false);
            colorNumberDrawable.setShowIcon(true);
            colorNumberDrawable.setShowBorder(true);
            colorNumberDrawable.setScale(frac);
            // Scales progress to 0..1 across the range: with count 4 of type 4, 0.75 to 1 maps to
            // 0 to 1.
            colorNumberDrawable.setProgress((frac - from) / (to - from));
            colorNumberDrawable.invalidateSelf();
        });
        valueAnimator.addListener(listener);
        valueAnimator.setDuration(600);
        valueAnimator.start();
        currentAnimator = valueAnimator;
    }

    private void animateCompleteWithScale(Animator.AnimatorListener listener) {
        // end() rather than cancel() jumps earlier animations to their final values before this
        // one starts.
        if (currentAnimator != null) {
            currentAnimator.end();
        }

        if (valueAnimator != null) {
            valueAnimator.end();
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // One 600 ms pass from 0 to 2. Up to 1 the ring grows; above 1 the check icon appears with
        // progress frac-1.
        ValueAnimator inflate = ValueAnimator.ofFloat(0, 1f, 2f);
        inflate.setInterpolator(new CompositeInterpolator());
        int count = item.count;
        float from = (count - 1) / (float) item.type;
        // Width of the last step, so the ring grows from (count-1)/type to count/type. Count 4 of
        // type 4 goes from 0.75 to 1 and is at 0.875 when frac is 0.5.
        float maxScale = count / (float) item.type - from;
        inflate.addUpdateListener(animation -> {
            float frac = (float) animation.getAnimatedValue();
            if (frac <= 1) {
                colorNumberDrawable.setShowText(true);
                colorNumberDrawable.setShowIcon(false);
                colorNumberDrawable.setShowBorder(true);
                colorNumberDrawable.setScale(from + frac * maxScale);
            } else {
                colorNumberDrawable.setShowText(false);
                colorNumberDrawable.setShowIcon(true);
                colorNumberDrawable.setShowBorder(false);
                colorNumberDrawable.setProgress(frac - 1);
            }
            colorNumberDrawable.invalidateSelf();
        });
        inflate.setDuration(600);

        // Keyframes 1, 0, 0: the view shrinks to nothing in the first half and stays hidden.
        // AnticipateInterpolator makes it grow briefly before it shrinks.
        ObjectAnimator hideX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0, 0);
        ObjectAnimator hideY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0, 0);

        hideX.setInterpolator(new AnticipateInterpolator());
        hideY.setInterpolator(new AnticipateInterpolator());

        hideX.setDuration(600);
        hideY.setDuration(600);

        AnimatorSet hideSet = new AnimatorSet();
        hideSet.playTogether(hideX, hideY);


        // The shrink starts only after the fill, and the listener hears the end of the whole set
        // about 1.2 s after start. The view is left at scale 0 until bindData resets it.
        animatorSet.playSequentially(inflate, hideSet);
        animatorSet.addListener(listener);
        animatorSet.start();
        currentAnimator = animatorSet;
    }

    public void animateIncrease(int duration, float from, float to, Animator.AnimatorListener listener) {
        if (item == null) {
            return;
        }
        // Defers to a running completion animation; the listener then gets no callbacks at all.
        if (currentAnimator != null && currentAnimator.isRunning()) {
            return;
        }

        if (valueAnimator != null) {
            // end() makes a previous fill jump to its final value and fire its end callback.
            valueAnimator.end();
        }

        // No interpolator is set, so ValueAnimator's default applies.
        valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.addUpdateListener(animation -> {
            float frac = (float) animation.getAnimatedValue();
            colorNumberDrawable.setShowText(true);
            colorNumberDrawable.setShowIcon(false);
            colorNumberDrawable.setShowBorder(true);
            colorNumberDrawable.setScale(frac);
            colorNumberDrawable.invalidateSelf();
        });

        valueAnimator.addListener(listener);
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Applies a color filter on press and clears it on release, cancel or an outside touch. It
     * returns false so the click listener still fires.
     */
    private static class ColorFilterTouchListener implements View.OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_UP){
                ((ImageView)v).clearColorFilter();
            }else if(event.getAction()== MotionEvent.ACTION_DOWN) {
                ((ImageView) v).setColorFilter(Color.parseColor("#33000000"));
            }else if(event.getAction()== MotionEvent.ACTION_CANCEL) {
                ((ImageView) v).clearColorFilter();
            }else if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                ((ImageView) v).clearColorFilter();
            }
            return false;
        }
    }

    /**
     * Piecewise timing: the first 70% of the time covers 70% of the value on an accelerating
     * curve, and the rest runs linearly to 1.
     */
    private static class CompositeInterpolator implements Interpolator{

        private static final AccelerateInterpolator accelerator = new AccelerateInterpolator();

        @Override
        public float getInterpolation(float input) {
            if(input < 0.7f){
                // 1.4285715 is 1/0.7 and rescales the input to 0..1. Example: input 0.35 becomes
                // 0.5, AccelerateInterpolator's default squares it to 0.25, and the result is
                // 0.175.
                return accelerator.getInterpolation(input * 1.4285715f) * 0.7f;
            }else{
                // 3.3333333 is 1/0.3. This branch meets the first one at 0.7 and reaches 1 at
                // input 1; for example, 0.85 maps to 0.85.
                return (input - 0.7f) * 3.3333333f * 0.3f + 0.7f;
            }
        }
    }
}
