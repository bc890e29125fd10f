package app.player.control

import android.animation.Animator
import android.view.View

/** Shows the view while the animation runs and hides it when the animation ends */
class FadeAnimatorListener(private val view: View) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        view.alpha = 1f
        view.visibility = View.GONE
    }

    /**
     * Cancel needs no handling; Android also calls onAnimationEnd after a cancel, which hides the
     * view.
     */
    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
