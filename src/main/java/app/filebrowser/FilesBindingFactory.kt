/*
 * Builds FragmentFilesBinding by hand from a fragment's already inflated view, acting as the
 * function FilesFragment passes to its viewBinding delegate. It looks up nine child views by ID,
 * stops at the first one that is missing, and then passes them with the root to the binding's
 * constructor in that constructor's parameter order.
 */
package app.filebrowser

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.example.savefromNew.R
import com.example.savefromNew.databinding.FragmentFilesBinding
import com.google.android.material.tabs.TabLayout

class FilesBindingFactory : (Fragment) -> FragmentFilesBinding {

    override fun invoke(fragment: Fragment): FragmentFilesBinding {
        // requireView throws when the fragment has no view, so the binding can only be built while
        // the fragment's view exists.
        val view = fragment.requireView()
        // Every lookup follows the same rule. A missing ID throws NullPointerException naming the
        // full resource, so a layout without cl_search fails here before any later view is looked
        // up.
        val clSearch = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_search)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cl_search))
        val flBannerContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_banner_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fl_banner_container))
        val fragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fragment_container))
        val ivSearchClear = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_search_clear)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_search_clear))
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tab_layout))
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val tvSearch = ViewBindings.findChildViewById<TextView>(view, R.id.tv_search)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_search))
        val vDivider = ViewBindings.findChildViewById<View>(view, R.id.v_divider)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.v_divider))
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_pager))
        // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
        // fails here with ClassCastException. The argument order must match the binding's
        // constructor.
        return FragmentFilesBinding(
            view as ConstraintLayout,
            clSearch,
            flBannerContainer,
            fragmentContainer,
            ivSearchClear,
            tabLayout,
            toolbar,
            tvSearch,
            vDivider,
            viewPager
        )
    }
}
