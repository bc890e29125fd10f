package app.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * One row of a list: made from the RecyclerView parent; its view comes from the binding delegate
 * declared in the subclass, which inflates as soon as the holder is built.
 */
abstract class BaseViewHolder<T>(val parent: ViewGroup) {
    val context: Context get() = parent.context
    lateinit var holder: RecyclerView.ViewHolder
    /** The adapter's listener: (row model, extras such as "item_position"). */
    var listener: ((Any, Bundle?) -> Unit)? = null

    abstract fun bind(data: T)

    @Suppress("UNCHECKED_CAST")
    fun bindAny(data: Any) = bind(data as T)

    fun viewHolder() = holder

    fun position() = holder.bindingAdapterPosition

    internal fun attach(root: View) {
        holder = Holder(root, this)
    }

    /** The RecyclerView side of a row; [owner] binds it. */
    class Holder(root: View, val owner: BaseViewHolder<*>) : RecyclerView.ViewHolder(root)

    /** Inflates [inflate] into the parent when the holder is built and keeps the binding. */
    open class BindingViewHolder<B : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup, Boolean) -> B) :
        ReadOnlyProperty<BaseViewHolder<*>, B> {
        private var binding: B? = null

        operator fun provideDelegate(thisRef: BaseViewHolder<*>, property: KProperty<*>): ReadOnlyProperty<BaseViewHolder<*>, B> {
            binding = inflate(LayoutInflater.from(thisRef.context), thisRef.parent, false).also { thisRef.attach(it.root) }
            return this
        }

        override fun getValue(thisRef: BaseViewHolder<*>, property: KProperty<*>): B = binding!!
    }

    // The names the holders write for the same delegate.
    class BindingDelegate<B : ViewBinding>(inflate: (LayoutInflater, ViewGroup, Boolean) -> B) : BindingViewHolder<B>(inflate)
    class ViewBindingDelegate<B : ViewBinding>(inflate: (LayoutInflater, ViewGroup, Boolean) -> B) : BindingViewHolder<B>(inflate)
    class ViewBindingProperty<B : ViewBinding>(inflate: (LayoutInflater, ViewGroup, Boolean) -> B) : BindingViewHolder<B>(inflate)
    class BindingProperty<B : ViewBinding>(inflate: (LayoutInflater, ViewGroup, Boolean) -> B) : BindingViewHolder<B>(inflate)
}

/** Row model class -> (view type, holder factory), in the order registered. */
class DelegatesManager {
    open class Delegate(val viewType: Int, val factory: (ViewGroup) -> BaseViewHolder<*>)
    class Entry(viewType: Int, factory: (ViewGroup) -> BaseViewHolder<*>) : Delegate(viewType, factory)

    private val byClass = LinkedHashMap<KClass<*>, Delegate>()

    val size: Int get() = byClass.size
    fun size() = byClass.size
    fun put(type: KClass<*>, delegate: Delegate) = byClass.put(type, delegate)
    operator fun set(type: KClass<*>, delegate: Delegate) { byClass[type] = delegate }
    operator fun get(type: KClass<*>) = byClass[type] ?: error("No holder registered for $type")
    fun byViewType(viewType: Int) = byClass.values.first { it.viewType == viewType }

    // The names the adapters write for this same map.
    val delegates get() = this
    val holders get() = this
    val map get() = this
    val factories get() = this
}

/** A list of row models of several classes, each drawn by the holder registered for its class. */
open class BaseAdapter(val listener: ((Any, Bundle?) -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val registry = DelegatesManager()
    val delegatesManager get() = registry
    val items = mutableListOf<Any>()

    open fun setItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    open fun updateItem(position: Int, item: Any) {
        items[position] = item
        notifyItemChanged(position)
    }

    /** The position among the items of [type] only, of the item at [adapterPosition]. */
    fun getItemPositionOfType(type: KClass<*>, adapterPosition: Int) =
        items.take(adapterPosition).count { type.isInstance(it) }

    fun typePosition(type: KClass<*>, adapterPosition: Int) = getItemPositionOfType(type, adapterPosition)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = registry[items[position]::class].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        registry.byViewType(viewType).factory(parent).also { it.listener = listener }.holder

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder.Holder).owner.bindAny(items[position])
    }
}

// The names the screens write for the same adapter.
typealias DelegationAdapter = BaseAdapter
typealias DelegatingAdapter = BaseAdapter
typealias DelegateAdapter = BaseAdapter
typealias BaseListAdapter = BaseAdapter
typealias BaseAdapterDelegates = BaseAdapter
