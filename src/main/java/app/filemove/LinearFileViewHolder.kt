/*
 * Binds a FileMoveToLinearViewObject into a list row: name and description as text, the menu icon
 * hidden, and a thumbnail. The thumbnail is either the file itself loaded by Glide or the item's
 * placeholder drawable.
 */
package app.filemove

import app.adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ItemLinearLayoutFilesBinding
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.downloads.list.ItemClickListener

class LinearFileViewHolder(parent: ViewGroup) : BaseViewHolder<FileMoveToLinearViewObject>(
    parent
) {

    companion object {

        private object LinearBindingInflater : (
            LayoutInflater, ViewGroup?, Boolean,
        ) -> ItemLinearLayoutFilesBinding {
            override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
                ItemLinearLayoutFilesBinding.inflate(inflater, parent, attach)
        }
    }

    val binding by BaseViewHolder.ViewBindingProperty(LinearBindingInflater)

    override fun bind(item: FileMoveToLinearViewObject) {
        binding.tvName.text = item.name
        binding.tvDescription.text = item.description
        binding.ivMenu.visibility = View.GONE
        if (item.isVideoOrImage) {
            // Center-crops the loaded image, then rounds all four corners at the app corner radius
            // with no margin.
            val drawable = MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(
                    parent.resources.getDimensionPixelOffset(R.dimen.app_corner_radius),
                    0,
                    RoundedCornersTransformation.CornerType.ALL
                )
            )
            val thumb = binding.ivThumb
            // The placeholder shows in the thumbnail until the file's image arrives, so the row is
            // not blank while it loads.
            Glide.with(thumb.context)
                .load(item.path)
                .placeholder(item.placeholder)
                .apply(RequestOptions.bitmapTransform(drawable))
                .into(thumb)
        } else {
            binding.ivThumb.setImageResource(item.placeholder)
        }
        // Set anew on each bind so a recycled row clicks through with its current item.
        binding.root.setOnClickListener(
            ItemClickListener(this, item, 5)
        )
    }

}
