package menu

import android.view.View
import androidx.core.os.bundleOf
import app.adapter.BaseViewHolder

/** A row's menu button: hands the row to the adapter's listener with "action_show_menu". */
class ItemMenuClickListener(private val owner: BaseViewHolder<*>, private val item: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.listener?.invoke(item, bundleOf("action_show_menu" to true, "item_position" to owner.position()))
    }
}
