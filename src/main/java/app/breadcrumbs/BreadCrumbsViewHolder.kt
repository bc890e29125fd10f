package app.breadcrumbs

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.adapter.BaseViewHolder
import app.clipboard.ActionClickListener
import com.example.savefromNew.R
import com.example.savefromNew.databinding.RecyclerItemBreadCrumbsBinding

class BreadCrumbsViewHolder(parent: ViewGroup) : BaseViewHolder<BreadCrumbsItem>(
    parent
) {

    val binding by BaseViewHolder.BindingViewHolder(RecyclerItemBreadCrumbsBinding::inflate)

    override fun bind(data: BreadCrumbsItem) {
        // An empty title marks the home crumb, shown as the uppercased localized label without an
        // arrow.
        if (data.title.isEmpty()) {
            binding.tvTitle.text = context.getString(R.string.navigation_home).uppercase()
            binding.ivArrow.isVisible = false
        } else {
            // The title is split on "/". orEmpty shows blank text when the result is null.
            binding.tvTitle.text = data.title.split("/").lastOrNull().orEmpty()
            binding.ivArrow.isVisible = true
        }
        holder.itemView.setOnClickListener(
            ActionClickListener(this@BreadCrumbsViewHolder, data)
        )
    }
}
