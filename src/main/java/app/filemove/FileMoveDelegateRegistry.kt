/*
 * Registers the two file-move item classes with the shared delegate map, so the base adapter can
 * choose a holder per item. Linear items get a LinearFileViewHolder and grid items get a
 * GridFileViewHolder, each built by a stateless factory object.
 */
package app.filemove

import app.adapter.BaseAdapter as BaseDelegateRegistry
import app.adapter.DelegatesManager as DelegateMap
import android.os.Bundle
import android.view.ViewGroup

class FileMoveDelegateRegistry(
    onCreate: (Any, Bundle) -> Unit
) : BaseDelegateRegistry(@Suppress("UNCHECKED_CAST") (onCreate as (Any, Bundle?) -> Unit)) {
    init {
        // Each item class gets the next free view type, in registration order.
        val linearDelegates = registry.delegates
        linearDelegates.put(
            FileMoveToLinearViewObject::class,
            DelegateMap.Delegate(linearDelegates.size, LinearHolderFactory)
        )
        // This is the same map as above, read after the linear put, so if it starts empty, linear
        // items get type 0 and grid items get type 1.
        val gridDelegates = registry.delegates
        gridDelegates.put(
            FileMoveToGridViewObject::class,
            DelegateMap.Delegate(gridDelegates.size, GridHolderFactory)
        )
    }

    companion object {
        private object LinearHolderFactory : (ViewGroup) -> LinearFileViewHolder {
            override fun invoke(parent: ViewGroup) = LinearFileViewHolder(parent)
        }
        private object GridHolderFactory : (ViewGroup) -> GridFileViewHolder {
            override fun invoke(parent: ViewGroup) = GridFileViewHolder(parent)
        }
    }
}
