package list

import android.view.View
import androidx.core.os.bundleOf
import app.adapter.BaseViewHolder

/**
 * A tap on an audio row (type 2 grid, 3 linear): sends the row, without the menu flag, and its
 * position to the adapter's listener.
 */
class ItemClickListener(
    private val holder: BaseViewHolder<*>,
    private val item: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener?.invoke(item, bundleOf("action_show_menu" to false, "item_position" to holder.position()))
    }
}
