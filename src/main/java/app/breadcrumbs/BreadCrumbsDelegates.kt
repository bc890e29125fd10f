package app.breadcrumbs

import android.os.Bundle
import app.adapter.DelegatesManager
import app.adapter.DelegationAdapter

class BreadCrumbsDelegates(onItemClick: (Any, Bundle?) -> Unit): DelegationAdapter(
    onItemClick
) {

    init {
        // Registers the bread crumbs holder under the item's class, using the next free view type
        val delegates = delegatesManager.delegates
        // The view type is read before put, so it equals the number of holders registered earlier.
        delegates.put(
            BreadCrumbsItem::class,
            DelegatesManager.Delegate(delegates.size(), ::BreadCrumbsViewHolder)
        )
    }
}
