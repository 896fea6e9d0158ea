/*
 * Extends the two-step range animation so that both edges move at once, with an offset, while a
 * size value shrinks and then grows. start fills a shared SizedRangeValue, builds four integer
 * animators and plays them together. seek sets each child to its own clamped local time. Step
 * frames update start or end, size frames update size, and each frame sends the same object to the
 * listener.
 */
package animation;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import controller.ValueController;
import value.SizedRangeValue;

public class SpreadAnimator extends SequenceAnimator {

    /**
     * The step animators and the size animators share this object, so every update carries the
     * latest start, end and size together.
     */
    private SizedRangeValue result2 = new SizedRangeValue();

    public SpreadAnimator(@NonNull ValueController.UpdateListener listener) {
        super(listener);
    }

    private ValueAnimator createRangeAnimator(int start, int end, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                onRangeUpdate(valueAnimator);
            }
        });
        return animator;
    }

    private void onRangeUpdate(@NonNull ValueAnimator valueAnimator) {
        result2.setSize((int) valueAnimator.getAnimatedValue());
        if(listener != null) listener.onValueUpdated(result2);
    }

    @Override
    public SequenceAnimator start(int centerX, int centerY, int radius, boolean isWindowOpenning) {
        if(isParamsChanged(centerX, centerY, radius, isWindowOpenning)) {
            animation = createAnimator();
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
            this.reversed = isWindowOpenning;
            int diameter = radius * 2;
            startPosition = centerX - radius;
            endPosition = centerX + radius;
            result2.setStart(startPosition);
            result2.setEnd(endPosition);
            result2.setSize(diameter);

            Bounds bounds = createBounds(isWindowOpenning);
            // Example with a base of 1000: each edge step lasts 800 ms, and the second starts at
            // 200 ms so both end by 1000. Size goes from diameter to radius over 0 to 500 ms, then
            // back from 500 to 1000 ms.
            long stepDuration = (long)(animationDuration * 0.8);

            ValueAnimator animator = createStepAnimator(bounds.left, bounds.top, stepDuration, false, result2);
            ValueAnimator animator2 = createStepAnimator(bounds.right, bounds.bottom, stepDuration, true, result2);
            animator2.setStartDelay((long)(animationDuration * 0.2));

            long sizeDuration = (long)(animationDuration * 0.5);
            ValueAnimator animator3 = createRangeAnimator(diameter, radius, sizeDuration);
            ValueAnimator animator4 = createRangeAnimator(radius, diameter, sizeDuration);
            animator4.setStartDelay((long)(animationDuration * 0.5));

            animation.playTogether(animator, animator2, animator3, animator4);
        }
        return this;
    }

    @Override
    public SpreadAnimator setDuration(long duration) {
        super.setDuration(duration);
        return this;
    }

    @Override
    public SpreadAnimator seek(float time) {
        if(animation != null) {
            long fractionDuration = (long) (time * animationDuration);
            int size = ((AnimatorSet) animation).getChildAnimations().size();
            for (int i = 0; i < size; i++) {
                ValueAnimator animator = (ValueAnimator) ((AnimatorSet) animation).getChildAnimations().get(i);
                // Local time is the elapsed time minus the child's start delay, clamped to the
                // child's duration. Example: base 1000 at time 0.3 gives 300, so a child delayed
                // 500 gets 0 and a child delayed 200 gets 100.
                long childFractionDuration = fractionDuration - animator.getStartDelay();
                long childDuration = animator.getDuration();

                if (childFractionDuration > childDuration) {
                    childFractionDuration = childDuration;
                } else if (childFractionDuration < 0) {
                    childFractionDuration = 0;
                }
                // After clamping, every child except the last is always set. The last is skipped
                // at local time 0, so its start value does not overwrite a size written earlier in
                // the loop.
                if ((i == size - 1 && childFractionDuration > 0) || (i != size - 1 && childFractionDuration >= 0)) {
                    if (animator.getValues() != null && animator.getValues().length > 0) {
                        animator.setCurrentPlayTime(childFractionDuration);
                    }
                }
            }
        }
        return this;
    }

}
