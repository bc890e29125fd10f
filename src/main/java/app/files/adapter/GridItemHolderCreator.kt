/*
 * Creates a GridFileItemViewHolder for each new grid cell view type.
 */
package app.files.adapter

import android.view.ViewGroup
import app.adapter.BaseViewHolder

internal object GridItemHolderCreator : (ViewGroup) -> BaseViewHolder<*> {
    override fun invoke(viewGroup: ViewGroup): BaseViewHolder<*> {
        return GridFileItemViewHolder(viewGroup)
    }
}
