package audio

import android.view.View
import androidx.core.os.bundleOf
import app.adapter.BaseViewHolder

/**
 * A long press on an audio row (group 0 grid, 1 linear): sends the row with "action_long_click"
 * and its position to the adapter's listener; the press is always consumed.
 */
class ItemLongClickListener(
    private val holder: BaseViewHolder<*>,
    private val item: Any,
    private val group: Int
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        holder.listener?.invoke(
            item,
            bundleOf("action_show_menu" to false, "action_long_click" to true, "item_position" to holder.position())
        )
        return true
    }
}
