/*
 * Creates a grid document view holder for the given parent view group.
 */
package app.files

import android.view.ViewGroup

object GridViewHolderFactory : (ViewGroup) -> GridItemViewHolder {
    override fun invoke(parent: ViewGroup): GridItemViewHolder {
        return GridItemViewHolder(parent)
    }
}
