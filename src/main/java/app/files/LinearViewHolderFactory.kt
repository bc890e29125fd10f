/*
 * Creates a linear document view holder for the given parent view group.
 */
package app.files

import android.view.ViewGroup

object LinearViewHolderFactory : (ViewGroup) -> LinearItemViewHolder {
    override fun invoke(parent: ViewGroup): LinearItemViewHolder {
        return LinearItemViewHolder(parent)
    }
}
