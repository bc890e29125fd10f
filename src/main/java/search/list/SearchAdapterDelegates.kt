/*
 * Registers the linear and grid search item classes so the adapter picks the holder by item class.
 */
package search.list

import app.adapter.BaseAdapterDelegates
import app.adapter.DelegatesManager as DelegateRegistry
import android.os.Bundle

class SearchAdapterDelegates(onAction: (Any, Bundle?) -> Unit) : BaseAdapterDelegates(onAction) {

    init {
        // each item class is bound to the next free view type index
        val linearDelegates = registry.delegates
        linearDelegates[SearchLinearViewObject::class] =
            DelegateRegistry.Delegate(linearDelegates.size, ::LinearViewHolder)
        // This is the same map, so its size already counts the linear entry; from empty, linear
        // gets 0 and grid 1.
        val gridDelegates = registry.delegates
        gridDelegates[SearchGridViewObject::class] =
            DelegateRegistry.Delegate(gridDelegates.size, ::GridViewHolder)
    }
}
