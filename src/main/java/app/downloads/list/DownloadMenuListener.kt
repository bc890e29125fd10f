package app.downloads.list

import android.view.View
import androidx.core.os.bundleOf

/**
 * The body of a download row: sends the item with "view_action" 1, the item menu.
 */
class DownloadMenuListener(
    private val item: DownloadViewObject,
    private val holder: DownloadViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.listener?.invoke(item, bundleOf("view_action" to 1))
    }
}
