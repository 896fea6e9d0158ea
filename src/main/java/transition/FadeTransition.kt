/*
 * Fades a view in or out by animating its alpha to 1 or 0 over 600 ms.
 */
package transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

class FadeTransition : Transition {

    override fun createShowAnimator(target: View): Animator? {
        return ObjectAnimator.ofFloat(target, "alpha", 1.0f).also {
            it.setDuration(600)
        }
    }

    override fun createHideAnimator(target: View): Animator? {
        return ObjectAnimator.ofFloat(target, "alpha", 0.0f).also {
            it.setDuration(600)
        }
    }

    /**
     * Leaves the view visible but fully transparent, so a following show animation fades it in
     * from 0.
     */
    override fun resetState(target: View) {
        target.visibility = View.VISIBLE
        target.alpha = 0.0f
    }
}
