/*
 * Builds the support screen's view binding by hand from a fragment's root view, looking up six
 * required child views by id. A missing view fails fast with a NullPointerException naming that
 * id's resource. The result wraps the root, which must be a ConstraintLayout, together with those
 * children in constructor order. SupportFragment passes an instance of it to its view-binding
 * delegate as the factory.
 */
package app.support

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.example.savefromNew.R
import com.example.savefromNew.databinding.FragmentSupportBinding

class FragmentBinder : (Fragment) -> FragmentSupportBinding {

    override fun invoke(fragment: Fragment): FragmentSupportBinding {
        // requireView throws if the fragment has no view yet, so invoke only works while the
        // fragment's view exists.
        val view = fragment.requireView()
        val id = R.id.iv_copy
        // findChildViewById searches below the root; the resource name lookup runs only on the
        // failure path.
        val ivCopy = ViewBindings.findChildViewById<ImageView>(view, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(id)
            )
        )
        val id2 = R.id.iv_star
        val ivStar = ViewBindings.findChildViewById<ImageView>(view, id2) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    id2
                )
            )
        )
        val id3 = R.id.toolbar
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id3) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    id3
                )
            )
        )
        val id4 = R.id.tv_mail
        val tvMail = ViewBindings.findChildViewById<TextView>(view, id4) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    id4
                )
            )
        )
        val id5 = R.id.tv_title
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, id5) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    id5
                )
            )
        )
        val id6 = R.id.v_delimiter
        val vDelimiter = ViewBindings.findChildViewById<View>(view, id6) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    id6
                )
            )
        )
        // Arguments must follow the binding constructor's parameter order; the cast throws
        // ClassCastException if the layout root is not a ConstraintLayout.
        return FragmentSupportBinding(
            view as ConstraintLayout,
            ivCopy,
            ivStar,
            toolbar,
            tvMail,
            tvTitle,
            vDelimiter,
        )
    }
}
