/*
 * Registers the two image row types with the delegate adapter: grid rows go to GridViewHolder and
 * linear rows go to LinearViewHolder. The click callback always gets a Bundle, and a new empty one
 * is passed when the caller sends null.
 */
package app.files.list

import app.adapter.DelegateAdapter
import app.adapter.DelegatesManager
import android.os.Bundle

class FilesDelegates(
    block: (item: Any, bundle: Bundle) -> Unit,
) : DelegateAdapter({ item, bundle -> block(item, bundle ?: Bundle()) }) {
    // Each delegate's number is the registry's size read just before its put.
    init {
        val gridDelegates = delegatesManager.delegates
        gridDelegates.put(
            ImagesGridViewObject::class,
            DelegatesManager.Delegate(gridDelegates.size, ::GridViewHolder)
        )
        val linearDelegates = delegatesManager.delegates
        linearDelegates.put(
            ImagesLinearViewObject::class,
            DelegatesManager.Delegate(linearDelegates.size, ::LinearViewHolder)
        )
    }

    // The names the images tab writes for setItems and updateItem.
    fun submitList(list: List<Any>) = setItems(list)
    fun setItem(position: Int, item: Any) = updateItem(position, item)
}
