/*
 * Binds one file entry to a row of the linear list: its name and description text, a selection
 * indicator, a thumbnail and click handlers. Each bind picks the row state from the item's
 * select-mode and checked flags, then loads the image, then rewires the listeners. Every visual
 * property is set on each call, so nothing carries over from the row's previous item when the
 * holder is reused.
 */
package app.files.adapter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation as CornerRadiusTransformation
import app.files.list.onClickActionFiles
import app.files.list.onItemFilesClicked
import app.files.list.onItemFilesLongClicked
import app.view.helpers.ViewHelpers
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ItemLinearLayoutFilesBinding

class AllFilesLinearViewHolder(parent: ViewGroup) :
    BaseViewHolder<AllFilesLinearViewObject>(parent) {

    private val binding by BaseViewHolder.BindingProperty(ItemLinearLayoutFilesBinding::inflate)

    override fun bind(item: AllFilesLinearViewObject) {
        binding.tvName.text = item.name
        binding.tvDescription.text = item.description
        // The three branches cover every combination of the two flags. In select mode the menu
        // icon is swapped for a filled or empty check icon with a green or grey tint. Outside
        // select mode the item's own tint color is used.
        when {
            item.isChecked and item.isSelectMode -> {
                binding.ivMenu.visibility = View.GONE
                binding.ivMenuChecked.visibility = View.VISIBLE
                binding.ivMenuChecked.setImageResource(R.drawable.ic_files_select_item)
                ViewHelpers.setBackgroundTint(holder.itemView, R.color.downloads_item_green)
            }
            !item.isChecked and item.isSelectMode -> {
                binding.ivMenu.visibility = View.GONE
                binding.ivMenuChecked.visibility = View.VISIBLE
                binding.ivMenuChecked.setImageResource(R.drawable.ic_files_select_item_empty)
                ViewHelpers.setBackgroundTint(holder.itemView, R.color.downloads_item_grey)
            }
            !item.isSelectMode -> {
                binding.ivMenu.visibility = View.VISIBLE
                binding.ivMenuChecked.visibility = View.GONE
                ViewHelpers.setBackgroundTint(holder.itemView, item.backgroundTintColor)
            }
        }
        // Videos and images are loaded from their path, center-cropped, then rounded on all
        // corners with zero margin, and the placeholder shows until the load finishes. Other types
        // just show the placeholder.
        if (item.isVideoOrImage) {
            val radiusCorner =
                context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius)
            val transformCorners: MultiTransformation<Bitmap> = MultiTransformation(
                CenterCrop(),
                CornerRadiusTransformation(radiusCorner, 0, CornerRadiusTransformation.CornerType.ALL),
            )
            Glide.with(context)
                .load(item.path)
                .placeholder(item.placeholder)
                .apply(RequestOptions.bitmapTransform(transformCorners))
                .into(binding.ivImage)
        } else {
            binding.ivImage.setImageResource(item.placeholder)
        }
        binding.ivMenu.setOnClickListener { onClickActionFiles(item) }

        holder.itemView.setOnClickListener { onItemFilesClicked(item) }
        // Returning true marks the long press as consumed, so the ordinary click listener does not
        // also fire.
        holder.itemView.setOnLongClickListener {
            onItemFilesLongClicked(item)
            true
        }
    }
}
