/*
 * Builds animators for views: a pulse that scales a view up and back, and a circular reveal
 * centred in the view. The callers get the animators unstarted. createRevealAnimator is the
 * default-argument form of createCircularRevealAnimator.
 */
package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

import animation.Interpolators
import com.google.android.material.circularreveal.CircularRevealCompat
import com.google.android.material.circularreveal.CircularRevealWidget
import kotlin.math.hypot

object RevealAnimations {
    @JvmStatic
    fun createPulseAnimator(
        view: View
    ): AnimatorSet {
        // Both axes go 1 to 1.5 and back to 1 together over one second.
        val scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.5f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.5f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleXAnimator).with(scaleYAnimator)
        animatorSet.duration = 1000
        return animatorSet
    }

    @JvmStatic
    fun <T> createRevealAnimator(
        view: T
    ): Animator where T : View, T : CircularRevealWidget {
        return createCircularRevealAnimator(view)
    }

    @JvmStatic
    fun <T> createCircularRevealAnimator(
        view: T,
        duration: Long = 300,
        visible: Boolean = true
    ): Animator where T : View, T : CircularRevealWidget {
        val centerX = view.width.toFloat() / 2
        val centerY = view.height.toFloat() / 2
        // Half the diagonal reaches the corners: a 600x800 view gives centre (300, 400) and radius
        // 500. The size is read at call time, so an unmeasured view gives radius 0.
        val maxRadius = hypot(centerX, centerY)
        // Start radius; visible grows from 0 to the full radius, otherwise the circle shrinks to
        // 0.
        val circleRadiusExpand = if (visible) 0f else maxRadius
        val circleRadiusCollapse = if (visible) maxRadius else 0f
        val circularReveal = CircularRevealCompat.createCircularReveal(
            view,
            centerX,
            centerY,
            circleRadiusExpand,
            circleRadiusCollapse
        )
        circularReveal.interpolator = Interpolators.DEFAULT
        circularReveal.duration = duration
        return circularReveal
    }
}
