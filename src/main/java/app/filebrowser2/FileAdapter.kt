/*
 * Maps three item classes to view types and holder factories in the delegating adapter, and wraps
 * the callback so it never gets null args, passing an empty Bundle instead.
 */
package app.filebrowser2

import android.os.Bundle
import app.adapter.DelegatingAdapter
import app.adapter.DelegatesManager as ViewTypeRegistry

class FileAdapter(factory: (Any, Bundle) -> Unit) : DelegatingAdapter({ item, args -> factory(item, args ?: Bundle()) }) {

    init {
        // the view type of each item class is its registration index
        registry.map.put(VideoLinearViewObject::class, ViewTypeRegistry.Entry(registry.map.size, {LinearViewHolder(it)}))
        // Insertion order sets the types: if the map starts empty these get 0, 1, 2.
        registry.map.put(VideoGridViewObject::class, ViewTypeRegistry.Entry(registry.map.size, {GridViewHolder(it)}))
        registry.map.put(ConvertFeatureItem::class, ViewTypeRegistry.Entry(registry.map.size, {ConvertFeatureViewHolder(it)}))
    }

}
