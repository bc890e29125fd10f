/*
 * Binds a VideoLinearViewObject into a list row with the same name, duration, thumbnail and
 * listener setup as the grid holder. Selection is shown by a separate checked icon that swaps
 * visibility with the overflow menu. Outside select mode the row uses the item's own
 * backgroundTintColor. A video placeholder shows until Glide delivers the thumbnail.
 */
package app.filebrowser2

import android.view.View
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
import com.example.savefromNew.databinding.ItemLinearLayoutFilesBinding
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import menu.ItemMenuClickListener
import java.util.concurrent.TimeUnit

class LinearViewHolder(group: ViewGroup) : BindingViewHolder<Any>(group) {

    private val binding: ItemLinearLayoutFilesBinding by BindingDelegate(ItemLinearLayoutFilesBinding::inflate)

    override fun bind(item: Any) {
        // Throws ClassCastException for any other item.
        item as VideoLinearViewObject

        binding.tvName.text = item.name
        // duration as m:ss
        binding.tvDuration.text = String.format("%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(item.duration),
                TimeUnit.MILLISECONDS.toSeconds(item.duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(item.duration))
        )

        val multiTransformation = MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(
                        parent.resources.getDimensionPixelOffset(R.dimen.app_corner_radius),
                        0))
    
        // This request is tied to the preview view's context rather than to the parent.
        Glide
            .with(binding.ivPreview.context)
            .load(item.getPath())
            .placeholder(R.drawable.ic_files_type_video)
            .apply(RequestOptions.bitmapTransform(multiTransformation))
            .into(binding.ivPreview)

        binding.ivMenu.setOnClickListener(ItemMenuClickListener(this@LinearViewHolder, item))

        holder.itemView.setOnClickListener(ActionClickListener(this@LinearViewHolder, item, 11))
        holder.itemView.setOnLongClickListener(ItemLongClickListener(this@LinearViewHolder, item, 3))

        // Every branch sets the visibility of both icons, so a row recycled out of select mode
        // shows the overflow menu again; ivMenuChecked keeps its last image while hidden.
        if (item.isChecked && item.isSelectMode) {
            binding.ivMenu.visibility = View.GONE
            binding.ivMenuChecked.visibility = View.VISIBLE
            binding.ivMenuChecked.setImageResource(R.drawable.ic_files_select_item)
            ViewHelpers.setBackgroundTint(holder.itemView, R.color.downloads_item_green)
        } else if (!item.isChecked && item.isSelectMode) {
            binding.ivMenu.visibility = View.GONE
            binding.ivMenuChecked.visibility = View.VISIBLE
            binding.ivMenuChecked.setImageResource(R.drawable.ic_files_select_item_empty)
            ViewHelpers.setBackgroundTint(holder.itemView, R.color.downloads_item_grey)
        } else if (!item.isSelectMode) {
            binding.ivMenu.visibility = View.VISIBLE
            binding.ivMenuChecked.visibility = View.GONE
            // Outside select mode the tint comes from the item rather than a fixed color, and it
            // applies whether or not isChecked is set.
            ViewHelpers.setBackgroundTint(holder.itemView, item.backgroundTintColor)
        }

    }

}
