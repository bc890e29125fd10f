/*
 * Registers a view holder for each audio item class, so one adapter can draw audio as list rows or
 * as grid cells. The click callback given to the constructor is forwarded to the base adapter, and
 * null args are replaced with an empty Bundle.
 */
package audio

import app.adapter.BaseListAdapter
import app.adapter.DelegatesManager as HolderRegistry
import android.os.Bundle

class AudioItemRegistry(block: (Any, Bundle) -> Unit) : BaseListAdapter({ item, args -> block(item, args ?: Bundle()) }) {

    init {
        // Each entry keeps its registration index and the holder constructor for the item class
        val linearLayoutHolderConstructor = ::LinearAudioViewHolder
        val linearLayoutItemHolder = registry
        // The entry index is read from the size before put adds the key, so the grid entry gets an
        // index one higher than the linear one.
        linearLayoutItemHolder.factories.put(AudioLinearViewObject::class,
                HolderRegistry.Entry(linearLayoutItemHolder.factories.size, linearLayoutHolderConstructor))

        val gridLayoutHolderConstructor = ::GridAudioViewHolder
        val gridLayoutHolderItem = registry
        gridLayoutHolderItem.factories.put(AudioGridViewObject::class,
                HolderRegistry.Entry(gridLayoutHolderItem.factories.size, gridLayoutHolderConstructor))
    }
}
