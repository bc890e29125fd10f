package app.filebrowser

import androidx.fragment.app.Fragment
import app.backpress.BackPressFragment as BaseFragment

/**
 * The MVP delegate is released only when this fragment is really going away, not when it is
 * recreated.
 */
abstract class BaseFilesFragment(layoutRes: Int) : BaseFragment(layoutRes) {
    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isFinishing == true) {
            // The activity is finishing, so the delegate is released right away
            mvpDelegate.onDestroy()
        } else if (activity?.isChangingConfigurations == true) {
            // Do nothing to omit destruction because of configuration changes
        } else {
            // Otherwise release the delegate only if this fragment or one of its parents is being removed

            var parentRemoving = false
            var currentParent: Fragment? = parentFragment
            // Stops at the first ancestor that is being removed.
            while (!parentRemoving && currentParent != null) {
                parentRemoving = currentParent.isRemoving
                currentParent = currentParent.parentFragment
            }
            if (this.isRemoving || parentRemoving) {
                mvpDelegate.onDestroy()
            }
        }
    }
}
