/*
 * Turns a long press on a list row into a call to the owning holder's listener, passing the row's
 * item and a Bundle. The group number given at construction decides which holder and item classes
 * the owner and item are cast to, and which keys the Bundle carries. Every branch returns true, so
 * the long press counts as handled whether or not a listener is set.
 */
package app.files.adapter

import android.view.View
import androidx.core.os.bundleOf
import app.filebrowser2.GridVideoItem
import app.filebrowser2.LinearVideoItem
import app.files.list.ImagesLinearItem
import app.playlist2.PlayListViewObject
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder

/**
 * group must match the real classes of owner and item. Group 0 is GridFileItemViewHolder with
 * AllFilesGridViewObject, group 1 is LinearViewHolder with ImagesLinearItem, group 2 is
 * GridViewHolder with GridVideoItem, and group 3 is LinearViewHolder with LinearVideoItem. Any
 * other number is MediaFileViewHolder with PlayListViewObject. A mismatch makes the cast throw
 * ClassCastException.
 */
internal class ItemLongClickListener(
    private val owner: BaseViewHolder<*>,
    private val item: Any,
    private val group: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        when (group) {
            // Groups 0 and 1 also send action_show_menu as false. Groups 2 and 3 and the default
            // branch send only the long-click flag and the position.
            0 -> {
                val holder = owner as GridFileItemViewHolder
                val item = this.item as AllFilesGridViewObject
                val listener = holder.listener
                if (listener != null) {
                    listener.invoke(
                        item,
                        bundleOf(
                            Pair("action_show_menu", false),
                            Pair("action_long_click", true),
                            Pair("item_position", holder.position())
                        )
                    )
                }
                // Returning true marks the long press as consumed, so the view does not also run
                // its ordinary click listener.
                return true
            }

            1 -> {
                val holder = owner as app.files.list.LinearViewHolder
                val item = this.item as ImagesLinearItem
                val listener = holder.listener
                if (listener != null) {
                    listener.invoke(
                        item,
                        bundleOf(
                            Pair("action_show_menu", false),
                            Pair("action_long_click", true),
                            Pair("item_position", holder.position())
                        )
                    )
                }
                return true
            }

            2 -> {
                val holder = owner as app.filebrowser2.GridViewHolder
                val item = this.item as GridVideoItem
                val listener = holder.listener
                if (listener != null) {
                    listener.invoke(
                        item,
                        bundleOf(
                            Pair("action_long_click", true),
                            Pair("item_position", holder.position())
                        )
                    )
                }
                return true
            }

            3 -> {
                val holder = owner as app.filebrowser2.LinearViewHolder
                val item = this.item as LinearVideoItem
                val listener = holder.listener
                if (listener != null) {
                    listener.invoke(
                        item,
                        bundleOf(
                            Pair("action_long_click", true),
                            Pair("item_position", holder.position())
                        )
                    )
                }
                return true
            }

            else -> {
                // Playlist rows report a typed position rather than the adapter position. For
                // example, adapter position 5 with two items of other types before it would be
                // reported as 3.
                val holder = owner as app.playlist2.MediaFileViewHolder
                val item = this.item as PlayListViewObject
                val position = holder.position()
                // Position among the adapter items of the same type
                val typedPosition = (holder.holder.bindingAdapter as BaseAdapter).typePosition(
                    PlayListViewObject::class,
                    position
                )
                val listener = holder.listener
                if (listener != null) {
                    listener.invoke(
                        item,
                        bundleOf(
                            Pair("action_long_click", true),
                            Pair("item_position", typedPosition)
                        )
                    )
                }
                return true
            }
        }
    }
}
