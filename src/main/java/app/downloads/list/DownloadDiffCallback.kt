/*
 * Tells DiffUtil how to compare two snapshots of the download list: rows match by id, and a
 * matched row is unchanged only when every field is equal.
 */
package app.downloads.list

import androidx.recyclerview.widget.DiffUtil

/**
 * Callback for list for specifying changes between old and new data.
 */
class DownloadDiffCallback(
    private val old: List<Any>,
    private val newItems: List<Any>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return old.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Both lists must hold only DownloadViewObject items, because any other element makes this
        // cast throw.
        return (old[oldItemPosition] as DownloadViewObject).id ==
                (newItems[newItemPosition] as DownloadViewObject).id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return old[oldItemPosition] as DownloadViewObject ==
                newItems[newItemPosition] as DownloadViewObject
    }
}
