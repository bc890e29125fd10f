/*
 * Registers the two file row types so that the adapter can create the matching holder for each
 * item class. The linear rows are built by ItemGroupHolderCreator and the grid cells by
 * GridItemHolderCreator.
 */
package app.files.adapter

import android.os.Bundle
import app.adapter.BaseAdapter
import app.adapter.DelegatesManager as HolderRegistry

class FileItemsAdapter(listener: ((Any, Bundle?) -> Unit)?) : BaseAdapter(listener) {

    init {
        // Each item type gets the next free view type number
        val holders = registry.holders
        holders[AllFilesLinearViewObject::class] = HolderRegistry.Entry(holders.size, ItemGroupHolderCreator)
        val gridHolders = registry.holders
        // holders.size is read again after the first insert, so with n existing entries the grid
        // type gets n+1 and the linear type gets n.
        gridHolders[AllFilesGridViewObject::class] = HolderRegistry.Entry(gridHolders.size, GridItemHolderCreator)
    }
}
