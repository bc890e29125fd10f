/*
 * An adapter that registers the linear and grid document row types, each with its view holder
 * factory, and passes item actions on with an empty Bundle when none is given.
 */
package app.files

import android.os.Bundle
import app.adapter.DelegateAdapter
import app.adapter.DelegatesManager as DelegateRegistry

class FileDelegates(action: (Any, Bundle) -> Unit) : DelegateAdapter({ item, extras -> action(item, extras ?: Bundle()) }) {

    init {

        // Linear
        val linearHolders = delegatesManager.holders
        // The index is the registry size read just before this insertion, so each type gets the
        // next free slot.
        linearHolders[DocumentLinearViewObject::class] =
            DelegateRegistry.Entry(linearHolders.size, LinearViewHolderFactory)

        // Grid
        val gridHolders = delegatesManager.holders
        gridHolders[DocumentGridViewObject::class] =
            DelegateRegistry.Entry(gridHolders.size, GridViewHolderFactory)

    }

    // The name the documents tab writes for updateItem.
    fun setItem(position: Int, item: Any) = updateItem(position, item)
}
