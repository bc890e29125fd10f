package app.downloads.list

import android.view.View
import androidx.core.os.bundleOf
import app.adapter.BaseViewHolder

/** A plain tap on a row's button: hands the row to the adapter's listener with its position. */
class DownloadItemClickListener(private val owner: BaseViewHolder<*>, private val item: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.listener?.invoke(item, bundleOf("item_position" to owner.position()))
    }
}
