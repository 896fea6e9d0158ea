/*
 * Animates one integer coordinate and its mirror image in a single ValueAnimator. setRange
 * installs two int holders that run in opposite directions. Each frame copies both values into one
 * reused CoordinateValue and sends it to the listener. seek jumps the animator to a fraction of
 * the base duration. setRange acts only once the base class holds an animation, and seek does
 * nothing until setRange has installed values.
 */
package animation;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import controller.ValueController;
import value.CoordinateValue;

public class CoordinateAnimator extends AnimatorBase<ValueAnimator> {

    /**
     * -1 marks that no range is set yet, so the first setRange with any other pair installs
     * holders. Repeating the same pair leaves the animator untouched.
     */
    private int startValue = -1;
    private int endValue = -1;
    /**
     * One instance is changed and resent on every frame, so a listener that keeps it will see
     * later values.
     */
    private CoordinateValue result = new CoordinateValue();

    public CoordinateAnimator(@NonNull ValueController.UpdateListener listener) {
        super(listener);
    }

    private PropertyValuesHolder createHolder(String propertyName, int startValue, int endValue) {
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(propertyName, startValue, endValue);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    private boolean isChanged(int start, int end) {
        if (startValue != start) return true;
        if (endValue != end) return true;
        return false;
    }

    private void applyAnimatedValues(@NonNull ValueAnimator valueAnimator) {
        // These names must match the holders created in setRange. Example: a range of 10 to 50
        // gives 30 and 30 at the midpoint, and 20 and 40 at an interpolated fraction of 0.25.
        int value = (int) valueAnimator.getAnimatedValue("ANIMATION_COORDINATE");
        int value2 = (int) valueAnimator.getAnimatedValue("ANIMATION_COORDINATE_REVERSE");
        result.setCoordinate(value);
        result.setCoordinateReverse(value2);
        if(listener != null) listener.onValueUpdated(result);
    }

    @NonNull
    @Override
    public ValueAnimator createAnimator() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(350L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                applyAnimatedValues(valueAnimator);
            }
        });
        return animator;
    }

    @Override
    public CoordinateAnimator seek(float fraction) {
        if (animation != null) {
            long fractionDuration = (long)(fraction * animationDuration);
            if(animation.getValues() != null && animation.getValues().length > 0) {
                // Guarding on values means no seek happens before setRange has installed holders.
                animation.setCurrentPlayTime(fractionDuration);
            }
        }
        return this;
    }

    @NonNull
    public CoordinateAnimator setRange(int start, int end) {
        if (animation != null && isChanged(start, end)) {
            startValue = start;
            endValue = end;
            PropertyValuesHolder holder = createHolder("ANIMATION_COORDINATE", start, end);
            // The second holder runs from end to start, so the two values move toward each other.
            PropertyValuesHolder holder2 = createHolder("ANIMATION_COORDINATE_REVERSE", end, start);
            animation.setValues(holder, holder2);
        }
        return this;
    }
}
