/*
 * Builds an ItemDownloadBinding by inflating the download row layout and looking up each child
 * view by id, failing fast on any that are missing.
 */
package app.downloads.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ItemDownloadBinding

/**
 * Inflates the [ItemDownloadBinding] used by [DownloadViewHolder].
 *
 * @see DownloadViewHolder
 */
internal object ItemInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemDownloadBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attach: Boolean
    ): ItemDownloadBinding {
        // Inflating with attachToRoot false returns the row itself rather than the parent, so root
        // is always the item view, and attaching is done by hand below.
        val root = inflater.inflate(R.layout.item_download, parent, false)
        if (attach) parent.addView(root)

        // Fails on the first view the layout lacks, naming its resource id
        fun <T : View> requireView(id: Int): T =
            root.findViewById(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )

        // Arguments are positional, so their order must follow the binding's constructor, and the
        // layout's root must be a ConstraintLayout or this cast throws.
        return ItemDownloadBinding(
            root as ConstraintLayout,
            requireView(R.id.iv_menu),
            requireView(R.id.iv_thumb_bg),
            requireView(R.id.iv_thumb_fg),
            requireView(R.id.ll_status),
            requireView(R.id.pb_main),
            requireView(R.id.pb_second),
            requireView(R.id.rl_thumb),
            requireView(R.id.tv_extension),
            requireView(R.id.tv_progress),
            requireView(R.id.tv_status),
            requireView(R.id.tv_time),
            requireView(R.id.tv_title)
        )
    }
}
