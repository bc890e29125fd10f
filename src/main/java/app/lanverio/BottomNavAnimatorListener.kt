/*
 * Animator listener that ties the bottom navigation bar's visibility to the animation. When
 * showing, the bar becomes visible at the start so the animation can be seen. When hiding, the bar
 * is set to GONE only at the end.
 */
package app.lanverio

import android.animation.Animator
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavAnimatorListener(
    private val visible: Boolean,
    private val navBar: BottomNavigationView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        if (visible) navBar.visibility = navBarVisibility
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!visible) navBar.visibility = navBarVisibility
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    private val navBarVisibility: Int
        get() = if (visible) View.VISIBLE else View.GONE
}
