/*
 * Switches visibility at once without animating: both create methods set the view VISIBLE or
 * INVISIBLE and then return null.
 */
package transition

import android.animation.Animator
import android.view.View

class InstantVisibilityTransition : Transition {

    override fun createShowAnimator(target: View): Animator? {
        target.visibility = View.VISIBLE
        return null
    }

    override fun createHideAnimator(target: View): Animator? {
        target.visibility = View.INVISIBLE
        return null
    }

    override fun resetState(target: View) {}
}
