package app.downloads.list

import android.os.Bundle
import app.adapter.BaseAdapter as BaseDelegate
import app.adapter.DelegatesManager as ViewHolderRegistry

class DownloadDelegate(frameCreator: (Any, Bundle?) -> Unit) : BaseDelegate(frameCreator) {
    init {
        // The view type of an item class is its registration index
        val holders = registry.holders
        // The size is read before insertion, so the first registration gets 0.
        holders.put(DownloadViewObject::class, ViewHolderRegistry.Entry(holders.size, ::DownloadViewHolder))
    }
}
