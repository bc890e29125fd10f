/*
 * Binds one linear row: its name and description, a select-mode state, a rounded preview image
 * loaded from the file path, and click handlers. It follows the same three states as the grid row,
 * but it tints only the item view and sets no image or tint on the menu icon. It also shows the
 * item's placeholder while the preview loads.
 */
package app.files.list

import app.adapter.BaseViewHolder as DelegateViewHolder
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.view.helpers.setBackgroundTint
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ItemLinearLayoutFilesBinding
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class LinearViewHolder(parent: ViewGroup) : DelegateViewHolder<ImagesLinearViewObject>(parent) {

    val binding: ItemLinearLayoutFilesBinding by DelegateViewHolder.BindingDelegate(ItemLinearLayoutFilesBinding::inflate)

    override fun bind(item: ImagesLinearViewObject) {

        binding.tvName.text = item.name
        binding.tvDescription.text = item.description

        // With isSelectMode false, isChecked is ignored and the item's own tint is used. In select
        // mode the flag picks the filled or empty select icon over a green or grey card.
        when {

            item.isChecked && item.isSelectMode -> {
                binding.ivMenu.isVisible = false
                binding.ivMenuChecked.isVisible = true
                binding.ivMenuChecked.setImageResource(R.drawable.ic_files_select_item)
                // Change color to green
                holder().itemView.setBackgroundTint(R.color.downloads_item_green)
            }
            !item.isChecked && item.isSelectMode -> {
                binding.ivMenu.isVisible = false
                binding.ivMenuChecked.isVisible = true
                binding.ivMenuChecked.setImageResource(R.drawable.ic_files_select_item_empty)
                // Change color to grey
                holder().itemView.setBackgroundTint(R.color.downloads_item_grey)
            }
            !item.isSelectMode -> {
                binding.ivMenu.isVisible = true
                binding.ivMenuChecked.isVisible = false
                // Change color for item
                holder().itemView.setBackgroundTint(item.backgroundTintColor)
            }
        }

        // CenterCrop runs first, then all four corners are rounded with the dimension-resource
        // radius and zero margin.
        val transformations = MultiTransformation(CenterCrop(), RoundedCornersTransformation(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius), 0, RoundedCornersTransformation.CornerType.ALL))

        // item.placeholder fills ivPreview until the image at item.path is ready.
        Glide.with(context)
            .load(item.path)
            .placeholder(item.placeholder)
            .apply(RequestOptions.bitmapTransform(transformations))
            .into(binding.ivPreview)

        // ivMenu is gone in select mode, so this listener gets taps only in the plain state.
        binding.ivMenu.setOnClickListener { onClickActionFiles(item) }

        val itemView = holder().itemView
        itemView.setOnClickListener { onItemFilesClicked(item) }
        // Returning true consumes the long press, so the click listener does not fire as well.
        itemView.setOnLongClickListener {
            onItemFilesLongClicked(item)
            true
        }
    }
}
