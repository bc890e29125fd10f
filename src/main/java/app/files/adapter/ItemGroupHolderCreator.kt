/*
 * Creates an AllFilesLinearViewHolder for each new linear file row.
 */
package app.files.adapter

import android.view.ViewGroup
import app.adapter.BaseViewHolder

internal object ItemGroupHolderCreator : (ViewGroup) -> BaseViewHolder<*> {
    override fun invoke(viewGroup: ViewGroup): BaseViewHolder<*> {
        return AllFilesLinearViewHolder(viewGroup)
    }
}
