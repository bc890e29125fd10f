/*
 * Binds a VideoGridViewObject into a grid cell. It sets the name and an m:ss duration, loads a
 * center-cropped, rounded thumbnail from the item's path with Glide, and attaches the menu, click
 * and long-click listeners. The cell's tint and menu icon show the selection state. Every bind
 * sets all three selection-dependent views, so a recycled cell keeps nothing from its previous
 * item.
 */
package app.filebrowser2

import android.view.ViewGroup
import app.clipboard.ActionClickListener
import app.files.adapter.ItemLongClickListener
import app.view.helpers.ViewHelpers
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import app.adapter.BaseViewHolder as BindingViewHolder
import com.example.savefromNew.databinding.ItemGridLayoutFilesBinding
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import menu.ItemMenuClickListener
import java.util.concurrent.TimeUnit

class GridViewHolder(group: ViewGroup) : BindingViewHolder<Any>(group) {

    private val binding: ItemGridLayoutFilesBinding by BindingDelegate(ItemGridLayoutFilesBinding::inflate)

    override fun bind(item: Any) {
        // Throws ClassCastException if any other item is routed to this holder.
        item as VideoGridViewObject

        binding.tvName.text = item.name
        // duration as m:ss
        binding.tvDuration.text = String.format("%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(item.duration),
                TimeUnit.MILLISECONDS.toSeconds(item.duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(item.duration))
        )

        // Center-crop runs before rounding, so the corners are cut on the cropped image; the
        // second argument is a zero margin.
        val multiTransformation = MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(
                        parent.resources.getDimensionPixelOffset(R.dimen.app_corner_radius),
                        0))

        Glide.with(parent)
            .load(item.getPath())
            .apply(RequestOptions.bitmapTransform(multiTransformation))
            .into(binding.ivPreview)

        binding.ivMenu.setOnClickListener(ItemMenuClickListener(this@GridViewHolder, item))

        holder.itemView.setOnClickListener(ActionClickListener(this@GridViewHolder, item, 10))
        holder.itemView.setOnLongClickListener(ItemLongClickListener(this@GridViewHolder, item, 2))

        // The branches cover every case: a checked item outside select mode falls into the last
        // branch and looks the same as an unchecked one.
        if (item.isChecked && item.isSelectMode) {
            ViewHelpers.setBackgroundTint(holder.itemView, R.color.downloads_item_green)
            binding.ivMenu.setImageResource(R.drawable.ic_files_select_item)
            ViewHelpers.setBackgroundTint(binding.clBottomInfo, R.color.downloads_item_green_a)
        } else if (!item.isChecked && item.isSelectMode) {
            ViewHelpers.setBackgroundTint(holder.itemView, R.color.downloads_item_grey)
            binding.ivMenu.setImageResource(R.drawable.ic_files_select_item_empty)
            ViewHelpers.setBackgroundTint(binding.clBottomInfo, R.color.files_item_grid_bg)
        } else if (!item.isSelectMode) {
            ViewHelpers.setBackgroundTint(holder.itemView, R.color.downloads_item_grey)
            binding.ivMenu.setImageResource(R.drawable.ic_files_overflow_horizontal)
            ViewHelpers.setBackgroundTint(binding.clBottomInfo, R.color.files_item_grid_bg)
        }

    }

}
