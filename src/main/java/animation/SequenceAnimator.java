/*
 * Drives a RangeValue through two integer animations that play one after the other. start records
 * center, radius and direction, and sets the range to center x minus and plus the radius. It then
 * builds an AnimatorSet in which the first child moves one edge of the range and the second child
 * moves the other, each for half the base duration. Every frame writes into the shared result and
 * passes it to the listener. seek spreads a time fraction over the children in order, and
 * SpreadAnimator reuses the bounds, the step animators and the change check.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import controller.ValueController;
import value.RangeValue;

import java.util.Collection;

public class SequenceAnimator extends AnimatorBase<AnimatorSet> {

    private RangeValue result = new RangeValue();

    int startPosition;
    int endPosition;

    int centerX;
    int centerY;
    int radius;
    /**
     * True when the last start was a window opening. It swaps which edge each step moves, and it
     * is part of the change check.
     */
    boolean reversed;

    /**
     * The four ints are used as start and end pairs for the two steps, not as a rectangle: left to
     * top for the first step, and right to bottom for the second.
     */
    class Bounds {
        final int left;
        final int top;
        final int right;
        final int bottom;

        Bounds(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    public SequenceAnimator(@NonNull ValueController.UpdateListener listener) {
        super(listener);
    }

    private void onStepUpdate(@NonNull RangeValue result2, @NonNull ValueAnimator valueAnimator, boolean forward) {
        int value = (int) valueAnimator.getAnimatedValue();
        // When not reversed, the first step (forward false) moves start and the second step moves
        // end. Reversed swaps them.
        if(reversed) {
            if(!forward) {
                result2.setEnd(value);
            } else {
                result2.setStart(value);
            }
        } else {
            if(!forward) {
                result2.setStart(value);
            } else {
                result2.setEnd(value);
            }
        }
        if(listener != null) listener.onValueUpdated(result2);
    }

    @NonNull
    @Override
    public AnimatorSet createAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    @NonNull
    Bounds createBounds(boolean isWindowOpening) {
        int left;
        int top;
        int right;
        int bottom;
        // Example: center 100,200 with radius 20, closing, gives 80 to 180 for the first step and
        // 120 to 220 for the second. Opening gives 120 to 220 and then 80 to 180, and the reversed
        // flag routes these to end and then start.
        if (isWindowOpening) {
            left = centerX + radius;
            top = centerY + radius;
            right = centerX - radius;
            bottom = centerY - radius;
        } else {
            left = centerX - radius;
            top = centerY - radius;
            right = centerX + radius;
            bottom = centerY + radius;
        }
        return new Bounds(left, top, right, bottom);
    }

    ValueAnimator createStepAnimator(int start, int end, long duration, boolean forward, RangeValue result2) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                onStepUpdate(result2, valueAnimator, forward);
            }
        });
        return animator;
    }

    public SequenceAnimator setDuration(long duration) {
        super.applyDuration(duration);
        return this;
    }

    boolean isParamsChanged(int centerX, int centerY, int radius, boolean isWindowOpenning) {
        if (this.centerX != centerX) {
            return true;
        } else if (this.centerY != centerY) {
            return true;
        } else if (this.radius != radius) {
            return true;
        } else if (reversed != isWindowOpenning) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public SequenceAnimator seek(float time) {
        if (animation == null)
            return this;
        // Elapsed time is handed out child by child, and each child gets the smaller of the time
        // left and its own duration. Example: base 400 at time 0.75 gives 300, so two 200 ms
        // children get 200 and then 100, and any later child gets 0.
        long fractionDuration = (long)(time * animationDuration);
        Collection<Animator> animators = animation.getChildAnimations();
        for (Animator temp : animators) {
            // The cast relies on start having built only ValueAnimator children.
            ValueAnimator animator = (ValueAnimator) temp;
            long childDuration = animator.getDuration();
            if (fractionDuration <= childDuration) {
                childDuration = fractionDuration;
            }
            animator.setCurrentPlayTime(childDuration);
            fractionDuration -= childDuration;
        }
        return this;
    }

    public SequenceAnimator start(int centerX, int centerY, int radius, boolean isWindowOpenning) {
        if(isParamsChanged(centerX, centerY, radius, isWindowOpenning)) {
            // A fresh set replaces the old one, so the earlier children are dropped rather than
            // changed.
            animation = createAnimator();
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
            this.reversed = isWindowOpenning;

            startPosition = centerX - radius;
            endPosition = centerX + radius;
            result.setStart(startPosition);
            result.setEnd(endPosition);

            Bounds bounds = createBounds(isWindowOpenning);

            // This is integer division, so an odd base duration loses one millisecond: 351 gives
            // two 175 ms steps.
            long stepDuration = animationDuration / 2;
            ValueAnimator animator = createStepAnimator(bounds.left, bounds.top, stepDuration, false,result);
            ValueAnimator animator2 = createStepAnimator(bounds.right, bounds.bottom, stepDuration, true, result);

            animation.playSequentially(animator, animator2);
        }
        return this;
    }


}
