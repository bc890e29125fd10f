package app.playlist2

import app.adapter.BaseAdapter
import app.adapter.DelegatesManager as ViewHolderRegistry
import android.os.Bundle

class ViewHolderFactories(injector: (Any, Bundle?) -> Unit) : BaseAdapter(injector) {
    init {
        // each item class gets its holder factory; the view type is the registration index
        registry.factories.put(
            PlayListViewObject::class,
            ViewHolderRegistry.Entry(registry.factories.size, ::MediaFileViewHolder)
        )
        // The size is read after the previous put, so each entry gets the next index; reordering
        // these calls swaps view types.
        registry.factories.put(
            NativeAdViewObject::class,
            ViewHolderRegistry.Entry(registry.factories.size, ::NativeAdViewHolder)
        )
    }
}
