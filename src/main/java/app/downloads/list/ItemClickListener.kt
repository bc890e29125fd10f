package app.downloads.list

import android.view.View
import androidx.core.os.bundleOf
import app.adapter.BaseViewHolder

/**
 * The menu button of a document row (type 4 grid, 5 linear): sends the row with "action_show_menu"
 * and its position to the adapter's listener.
 */
class ItemClickListener(
    private val holder: BaseViewHolder<*>,
    private val item: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener?.invoke(item, bundleOf("action_show_menu" to true, "item_position" to holder.position()))
    }
}
