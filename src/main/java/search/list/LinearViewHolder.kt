/*
 * Binds a search result to a list row. Media items load their path, and other items load their
 * placeholder, both into the same ivPreview. Menu and row clicks reach the listener just as grid
 * cells do. Unlike the grid holder, this never changes colours or visibility.
 */
package search.list

import app.adapter.BaseViewHolder
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ItemLinearLayoutFilesBinding
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class LinearViewHolder(group: ViewGroup) : BaseViewHolder<Any>(group) {

    private val bindingDelegate = BaseViewHolder.ViewBindingDelegate(ItemLinearLayoutFilesBinding::inflate)
    val binding by bindingDelegate

    override fun bind(item: Any) {

        // Fails with ClassCastException unless the registry routed a SearchLinearViewObject here.
        val linearItem = item as SearchLinearViewObject
        binding.tvName.text = linearItem.name
        binding.tvDescription.text = linearItem.description

        if (linearItem.isVideoOrImage) {

            val transformation = RoundedCornersTransformation(
                parent.resources.getDimensionPixelOffset(R.dimen.app_corner_radius),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
            val requestOptions =
                RequestOptions.bitmapTransform(MultiTransformation(CircleCrop(), transformation))
            Glide.with(parent)
                .load(linearItem.path)
                .apply(requestOptions)
                .into(binding.ivPreview)


        } else {
            // Loading into the same ImageView replaces any earlier request on a recycled row.
            Glide.with(parent)
                .load(linearItem.placeholder)
                .circleCrop()
                .into(binding.ivPreview)
        }
        binding.ivMenu.setOnClickListener {
            listener?.invoke(linearItem, bundleOf("action_show_menu" to true))
        }

        // A null bundle means an ordinary row tap; the menu click adds the flag.
        viewHolder().itemView.setOnClickListener {
            listener?.invoke(linearItem, null)
        }
    }
}
