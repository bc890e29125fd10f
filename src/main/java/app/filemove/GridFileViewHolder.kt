/*
 * Binds a FileMoveToGridViewObject into a grid cell. Media items get the file loaded as a rounded,
 * center-cropped background, with white text over a tinted info bar. Other items show their
 * placeholder icon in theme colours. On every bind the menu icon is hidden and a click listener
 * carrying the item is attached.
 */
package app.filemove

import app.adapter.BaseViewHolder
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ItemGridLayoutFilesBinding
import app.view.helpers.getColorCompat
import app.view.helpers.setBackgroundTint
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.downloads.list.ItemClickListener

class GridFileViewHolder(parent: ViewGroup) : BaseViewHolder<FileMoveToGridViewObject>(
    parent
) {
    companion object {
        private object GridBindingInflater : (
            LayoutInflater, ViewGroup?, Boolean,
        ) -> ItemGridLayoutFilesBinding {
            override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
                ItemGridLayoutFilesBinding.inflate(inflater, parent, attach)
        }
    }

    val binding by BaseViewHolder.ViewBindingProperty(GridBindingInflater)
    override fun bind(item: FileMoveToGridViewObject) {
        binding.tvName.text = item.name
        binding.tvDescription.text = item.description
        binding.ivMenu.visibility = View.GONE
        if (item.isVideoOrImage) {
            // CenterCrop runs before rounding, so the corners are cut on the cropped bitmap;
            // margin 0 with CornerType.ALL rounds all four corners at the app radius.
            val drawableSingleCornerRadius = MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(
                    parent.resources.getDimensionPixelOffset(R.dimen.app_corner_radius),
                    0,
                    RoundedCornersTransformation.CornerType.ALL
                )
            )
            // Both branches set every colour, tint and visibility they touch, because a recycled
            // holder may arrive styled for the other kind of item.
            binding.tvName.setTextColor(Color.WHITE)
            binding.tvDescription.setTextColor(Color.WHITE)
            binding.clBottomInfo.setBackgroundTint(R.color.files_item_grid_bg)
            binding.ivType.visibility = View.GONE
            binding.ivBg.visibility = View.VISIBLE
            // Glide.with(parent) ties this load to the lifecycle of the screen hosting the list,
            // so the request stops when that host is destroyed.
            Glide.with(parent)
                .load(item.path)
                .apply(RequestOptions.bitmapTransform(drawableSingleCornerRadius))
                .into(binding.ivBg)
        } else {
            binding.tvName.setTextColor(parent.context.getColorCompat(R.color.app_text_primary))
            binding.tvDescription.setTextColor(parent.context.getColorCompat(R.color.files_item_text_desc))
            binding.clBottomInfo.setBackgroundTint(android.R.color.transparent)
            binding.ivBg.visibility = View.GONE
            binding.ivType.apply {
                visibility = View.VISIBLE
                setImageResource(item.placeholder)
            }
        }
        // Replaced on each bind so a recycled cell reports its current item, not the one it showed
        // before.
        binding.root.setOnClickListener(
            ItemClickListener(this, item, 4)
        )
    }

}
