/*
 * Binds one grid row: its name and description, a select-mode state, a center-cropped image with
 * rounded corners loaded from the file path, and click handlers. The when picks exactly one of
 * three states. Every state sets the visibility of both menu icons and the tint of both the card
 * and the bottom info bar, so a recycled view keeps nothing from the item it showed before.
 */
package app.files.list

import app.adapter.BaseViewHolder as DelegateViewHolder
import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.view.helpers.setBackgroundTint
import app.view.helpers.setImageViewTint
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ItemGridLayoutFilesBinding
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class GridViewHolder(parent: ViewGroup) : DelegateViewHolder<ImagesGridViewObject>(parent) {

    val binding: ItemGridLayoutFilesBinding by DelegateViewHolder.BindingDelegate(ItemGridLayoutFilesBinding::inflate)

    override fun bind(item: ImagesGridViewObject) {

        binding.tvName.text = item.name
        binding.tvDescription.text = item.description

        // The branches cover every combination of the two flags: in select mode isChecked picks
        // the filled or empty select icon. Outside select mode isChecked is ignored, so isChecked
        // true with isSelectMode false draws the plain menu state.
        when {

            item.isChecked && item.isSelectMode -> {
                binding.ivMenu.isVisible = false
                binding.ivMenuChecked.isVisible = true
                binding.ivMenuChecked.setImageResource(R.drawable.ic_files_select_item)
                // Change color to green
                holder().itemView.setBackgroundTint(R.color.downloads_item_green)
                binding.clBottomInfo.setBackgroundTint(R.color.downloads_item_green_a)
            }
            !item.isChecked && item.isSelectMode -> {
                binding.ivMenu.isVisible = false
                binding.ivMenuChecked.isVisible = true
                binding.ivMenuChecked.setImageResource(R.drawable.ic_files_select_item_empty)
                // Change color to grey
                holder().itemView.setBackgroundTint(R.color.downloads_item_grey)
                // Only the card turns grey here; the bottom info bar keeps the item's own tint.
                binding.clBottomInfo.setBackgroundTint(item.backgroundTintColor)
            }
            !item.isSelectMode -> {
                // Set menu icon state
                binding.ivMenu.isVisible = true
                binding.ivMenuChecked.isVisible = false
                binding.ivMenu.setImageViewTint(R.color.app_white)
                binding.ivMenu.setImageResource(R.drawable.ic_files_overflow_horizontal)
                // Set item color state
                binding.clBottomInfo.setBackgroundTint(item.backgroundTintColor)
                holder().itemView.setBackgroundTint(item.backgroundTintColor)
            }
        }

        // CenterCrop runs before the rounding, so the corners are cut on the cropped image, with
        // the radius from a dimension resource and zero margin.
        val transformations = MultiTransformation(CenterCrop(), RoundedCornersTransformation(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius), 0, RoundedCornersTransformation.CornerType.ALL))

        // Reset on every bind because the loaded image fills ivBg behind the text.
        binding.tvName.setTextColor(Color.WHITE)
        binding.tvDescription.setTextColor(Color.WHITE)
        binding.ivType.isVisible = false
        binding.ivBg.isVisible = true
        Glide.with(context)
            .load(item.path)
            .apply(RequestOptions.bitmapTransform(transformations))
            .into(binding.ivBg)

        // isVisible false makes ivMenu gone, so in select mode this listener gets no taps.
        binding.ivMenu.setOnClickListener { onClickActionFiles(item) }

        val itemView = holder().itemView
        itemView.setOnClickListener { onItemFilesClicked(item) }
        // Returning true consumes the long press, so the click listener set above does not fire as
        // well.
        itemView.setOnLongClickListener {
            onItemFilesLongClicked(item)
            true
        }
    }
}
