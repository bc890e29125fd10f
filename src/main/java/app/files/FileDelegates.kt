package app.files

import android.os.Bundle
import app.adapter.DelegateAdapter
import app.adapter.DelegatesManager as DelegateRegistry

class FileDelegates(action: (Any, Bundle) -> Unit) : DelegateAdapter(action) {

    init {

        // Linear
        val linearHolders = delegates.holders
        // Both entries share one map; each index is its size before insertion, so grid gets the
        // index after linear.
        linearHolders[DocumentLinearViewObject::class] =
            DelegateRegistry.Entry(linearHolders.size, LinearViewHolderFactory)

        // Grid
        val gridHolders = delegates.holders
        gridHolders[DocumentGridViewObject::class] =
            DelegateRegistry.Entry(gridHolders.size, GridViewHolderFactory)

    }

}
