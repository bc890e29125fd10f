/*
 * Binds a search result to a grid cell. Media items get their path loaded as a rounded preview,
 * with white text over a tinted bottom bar. Other items get a circle-cropped placeholder icon with
 * theme text colours. The menu icon and the whole cell both report to the adapter's listener, and
 * only the menu click adds an "action_show_menu" flag.
 */
package search.list

import app.adapter.BaseViewHolder
import android.graphics.Color.WHITE
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.view.helpers.getColorCompat
import app.view.helpers.setBackgroundTint
import app.view.helpers.setImageViewTint
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ItemGridLayoutFilesBinding
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class GridViewHolder(group: ViewGroup) : BaseViewHolder<Any>(group) {

    private val bindingDelegate = BaseViewHolder.ViewBindingDelegate(ItemGridLayoutFilesBinding::inflate)
    val binding by bindingDelegate

    override fun bind(item: Any) {
        // Throws ClassCastException for any other type; the delegates map only
        // SearchGridViewObject to this holder.
        val gridItem = item as SearchGridViewObject
        binding.tvName.text = gridItem.name
        binding.tvDescription.text = gridItem.description

        // Both branches set every colour, tint and visibility, because a recycled cell may still
        // show the other style.
        if (gridItem.isVideoOrImage) {

            val transformation = RoundedCornersTransformation(
                parent.resources.getDimensionPixelOffset(R.dimen.app_corner_radius),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
            // CircleCrop runs first, then rounded corners with zero margin on all four corners.
            val requestOptions =
                RequestOptions.bitmapTransform(MultiTransformation(CircleCrop(), transformation))
            binding.tvName.setTextColor(WHITE)
            binding.tvDescription.setTextColor(WHITE)
            binding.ivMenu.setImageViewTint(R.color.app_white)
            binding.clBottomInfo.setBackgroundTint(R.color.files_item_grid_bg)
            binding.ivType.visibility = View.GONE
            binding.ivPreview.isVisible = true
            Glide.with(parent)
                .load(gridItem.path)
                .apply(requestOptions)
                .into(binding.ivPreview)

        } else {
            binding.tvName.setTextColor(parent.context.getColorCompat(R.color.app_text_primary))
            binding.tvDescription.setTextColor(parent.context.getColorCompat(R.color.files_item_text_desc))
            binding.ivMenu.setImageViewTint(R.color.app_text_primary)
            binding.clBottomInfo.setBackgroundTint(android.R.color.transparent)
            binding.ivPreview.visibility = View.GONE
            binding.ivType.isVisible = true
            // Placeholder is an Int, so Glide loads it as a resource id, not a path.
            Glide.with(binding.ivType.context)
                .load(gridItem.placeholder)
                .circleCrop()
                .into(binding.ivType)
        }

        // Listeners are reassigned on every bind so they capture this item, not one from a
        // previous binding.
        binding.ivMenu.setOnClickListener {
            listener?.invoke(gridItem, bundleOf("action_show_menu" to true))
        }

        // A null bundle marks a plain item click, as opposed to the menu request.
        viewHolder().itemView.setOnClickListener {
            listener?.invoke(gridItem, null)
        }
    }
}
