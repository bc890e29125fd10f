/*
 * Shows one file as a grid cell from an AllFilesGridViewObject. bind first picks one of three
 * selection states, which set the menu icons and the tints. It then picks one of two media styles:
 * a rounded thumbnail for pictures and videos, or a type icon for other files. Last, it attaches
 * menu, click and long-click listeners that carry the item. Holders are reused for other items, so
 * each branch sets both menu icons' visibility and each media style sets the text colors.
 */
package app.files.adapter

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.clipboard.ActionClickListener
import app.downloads.list.ItemClickListener as MenuClickListener
import app.view.helpers.getColorCompat
import app.view.helpers.setBackgroundTint
import app.view.helpers.setImageViewTint
import com.example.savefromNew.R
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.adapter.BaseViewHolder
import com.example.savefromNew.databinding.ItemGridLayoutFilesBinding

class GridFileItemViewHolder(parent: ViewGroup) :
    BaseViewHolder<AllFilesGridViewObject>(parent) {

    val binding: ItemGridLayoutFilesBinding by BaseViewHolder.ViewBindingDelegate(GridFileBindingInflater)

    override fun bind(item: AllFilesGridViewObject) {
        binding.tvName.text = item.name
        binding.tvDescription.text = item.description
        // These three branches cover all four flag combinations. Outside select mode isChecked is
        // ignored, so a checked item with isSelectMode false gets the plain overflow menu.
        if (item.isChecked && item.isSelectMode) {
            binding.ivMenu.isVisible = false
            binding.ivMenuChecked.isVisible = true
            binding.ivMenuChecked.setImageResource(R.drawable.ic_files_select_item)
            holder.itemView.setBackgroundTint(R.color.downloads_item_green)

            // Checked media items tint the bottom info strip with the green _a color, while other
            // checked files leave the strip transparent.
            if (item.isVideoOrImage) {
                binding.clBottomInfo.setBackgroundTint(R.color.downloads_item_green_a)
            } else {
                binding.clBottomInfo.setBackgroundTint(android.R.color.transparent)
            }

        } else if (item.isChecked.not() && item.isSelectMode) {
            binding.ivMenu.isVisible = false
            binding.ivMenuChecked.isVisible = true
            binding.ivMenuChecked
                .setImageResource(R.drawable.ic_files_select_item_empty)
            holder.itemView.setBackgroundTint(R.color.downloads_item_grey)
            // Unchecked items in select mode tint the bottom strip with the item's own color,
            // whatever their media type.
            binding.clBottomInfo
                .setBackgroundTint(item.backgroundTintColor)


        } else if (item.isSelectMode.not()) {

            binding.ivMenu.isVisible = true
            binding.ivMenuChecked.isVisible = false
            binding.ivMenu.setImageResource(R.drawable.ic_files_overflow_horizontal)

            // Outside select mode the whole cell takes the item's own tint color.
            holder.itemView.setBackgroundTint(item.backgroundTintColor)

            // Media items get a white overflow icon and a tinted strip, while other files get the
            // primary text color on the icon and no strip tint.
            if (item.isVideoOrImage) {
                binding.ivMenu.setImageViewTint(R.color.app_white)
                binding.clBottomInfo.setBackgroundTint(item.backgroundTintColor)

            } else {
                binding.ivMenu.setImageViewTint(R.color.app_text_primary)
                binding.clBottomInfo.setBackgroundTint(android.R.color.transparent)
            }

        }

        // Glide loads item.path into ivBg. It is first center-cropped, then rounded on all corners
        // by the app_corner_radius dimension, with a zero margin.
        if (item.isVideoOrImage) {
            val options =
                MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        context.resources
                            .getDimensionPixelOffset(R.dimen.app_corner_radius),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                )

            binding.tvName.setTextColor(Color.WHITE)
            binding.tvDescription.setTextColor(Color.WHITE)
            binding.ivType.isVisible = false
            binding.ivBg.isVisible = true
            com.bumptech.glide.Glide.with(context).load(item.path).apply(RequestOptions.bitmapTransform(options))
                .into(binding.ivBg)


        } else {
            // Non-media files show item.placeholder as an icon and set the text colors again,
            // because a reused holder may still have white text from a media item.
            binding.tvName.setTextColor(
                getColorCompat(context, R.color.app_text_primary)
            )
            binding.tvDescription.setTextColor(
                getColorCompat(context, R.color.files_item_text_desc)
            )
            binding.ivBg.isVisible = false
            binding.ivType.apply {
                isVisible = true
                setImageResource(item.placeholder)
            }
        }

        // The menu icon and the whole cell pass this holder and the item to their listeners with
        // group 2. The long click uses group 0, which is the ItemLongClickListener branch that
        // casts back to GridFileItemViewHolder and AllFilesGridViewObject.
        binding.ivMenu.setOnClickListener(
            MenuClickListener(
                this,
                item,
                2
            )
        )
        val itemView = holder.itemView
        itemView.setOnClickListener(ActionClickListener(this, item, 2))
        itemView.setOnLongClickListener(
            ItemLongClickListener(
                this,
                item,
                0
            )
        )
    }

}
