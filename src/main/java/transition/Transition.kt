/*
 * Contract for showing, hiding and resetting a view, where the returned animators may be null.
 */
package transition

import android.animation.Animator
import android.view.View

interface Transition {
    fun createShowAnimator(target: View): Animator?

    fun createHideAnimator(target: View): Animator?

    fun resetState(target: View)
}
