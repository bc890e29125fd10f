package app.files.list

import androidx.core.os.bundleOf
import app.adapter.BaseViewHolder

// The clicks the image rows send to the adapter's listener: the row model and its extras.

fun BaseViewHolder<*>.holder() = viewHolder()

fun BaseViewHolder<*>.onItemFilesClicked(item: Any) {
    listener?.invoke(item, bundleOf("action_show_menu" to false, "item_position" to position()))
}

fun BaseViewHolder<*>.onClickActionFiles(item: Any) {
    listener?.invoke(item, bundleOf("action_show_menu" to true, "item_position" to position()))
}

fun BaseViewHolder<*>.onItemFilesLongClicked(item: Any) {
    listener?.invoke(item, bundleOf("action_show_menu" to false, "action_long_click" to true, "item_position" to position()))
}
