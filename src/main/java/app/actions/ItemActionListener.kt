package app.actions

import android.view.View
import androidx.core.os.bundleOf
import app.downloads.list.DownloadViewHolder
import app.downloads.list.DownloadViewObject

/**
 * The thumbnail of a download row: sends the item with "view_action" 0 (open it when finished,
 * else the item menu). ActionClickListener case 1 sends 1 for the menu button.
 */
class ItemActionListener(
    private val item: DownloadViewObject,
    private val holder: DownloadViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.listener?.invoke(item, bundleOf("view_action" to 0))
    }
}
