package app.listeners

import android.view.View
import androidx.core.os.bundleOf
import app.adapter.BaseViewHolder

/**
 * A tap on a document row (type 6 grid, 7 linear) sends the row and its position to the adapter's
 * listener; a long press sends it with "action_long_click" and is consumed.
 */
class ItemClickHandler(
    private val holder: BaseViewHolder<*>,
    private val item: Any,
    private val type: Int
) : View.OnClickListener, View.OnLongClickListener {
    override fun onClick(view: View) {
        holder.listener?.invoke(item, bundleOf("action_show_menu" to false, "item_position" to holder.position()))
    }

    override fun onLongClick(view: View): Boolean {
        holder.listener?.invoke(
            item,
            bundleOf("action_show_menu" to false, "action_long_click" to true, "item_position" to holder.position())
        )
        return true
    }
}
