/*
 * Dispatches a click to one of many handlers chosen by an integer actionType, casting target and
 * payload to the types that branch expects. Branch 0 opens a browser from the clipboard dialog,
 * and branch 12 handles the storage permission from MainActivity. Most other branches forward the
 * item to the view holder's listener with a Bundle of flags such as action_show_menu and
 * item_position. One class serves rows of several lists (downloads, files, breadcrumbs, audio,
 * images, search, video, playlists), so the caller must pair each actionType with matching target
 * and payload objects.
 */
package app.clipboard

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import audio.GridAudioViewHolder
import audio.AudioGridViewObject as GridAudioViewObject
import audio.LinearAudioViewHolder
import audio.AudioLinearViewObject as LinearAudioViewObject
import app.breadcrumbs.BreadCrumbsItem
import app.breadcrumbs.BreadCrumbsViewHolder
import app.browser.BrowserFragment
import com.example.savefromNew.R
import com.example.savefromNew.main.MainActivity
import com.my.target.j2
import com.my.target.n0_2
import app.downloads.list.DownloadViewHolder
import app.downloads.list.DownloadViewObject
import app.files.adapter.AllFilesGridViewObject as FileItemUiModel
import app.files.adapter.GridFileItemViewHolder
import app.files.list.ImagesGridViewObject as ImagesGridItem
import app.files.list.GridViewHolder as ImagesGridViewHolder
import app.files.list.ImagesLinearViewObject as ImagesLinearItem
import app.files.list.LinearViewHolder as ImagesLinearViewHolder
import app.playlist2.MediaFileViewHolder
import app.playlist2.PlayListViewObject
import app.adapter.BaseAdapter
import search.list.GridViewHolder as SearchGridViewHolder
import search.list.SearchGridViewObject
import search.list.LinearViewHolder as SearchLinearViewHolder
import search.list.SearchLinearViewObject
import app.filebrowser2.VideoGridViewObject as GridVideoItem
import app.filebrowser2.VideoLinearViewObject as LinearVideoItem
import app.filebrowser2.GridViewHolder as VideoGridViewHolder
import app.filebrowser2.LinearViewHolder as VideoLinearViewHolder

/**
 * Shared click listener; [actionType] selects the action to run and
 * the expected types of [target] and [payload].
 */
class ActionClickListener(
    val target: Any,
    val payload: Any,
    val actionType: Int
) : View.OnClickListener {

    /**
     * A mismatched target or payload fails with ClassCastException at the first cast of the chosen
     * branch, before any side effect runs.
     */
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val fragment = target as ClipboardDialog
                val url = payload as String

                // The URL travels under ClipboardDialog.ARGUMENT_URL, the same key the clipboard
                // dialog reads for its own argument.
                val browserFragment = BrowserFragment().apply {
                    arguments = bundleOf(ClipboardDialog.ARGUMENT_URL to url)
                }

                // Same steps as ClipboardDialog.onClick: dismiss first, then replace
                // child_fragment_container through the dialog's parentFragmentManager.
                // addToBackStack(null) lets Back return to the previous screen, and the slide
                // animations also play when the entry is popped.
                fragment.dismiss()
                fragment.parentFragmentManager.beginTransaction().apply {
                    setCustomAnimations(
                        R.anim.slide_in,
                        R.anim.slide_out,
                        R.anim.slide_in,
                        R.anim.slide_out
                    )

                    replace(R.id.child_fragment_container, browserFragment)
                    addToBackStack(null)
                    commit()
                }
            }
            1 -> {
                val holder = target as DownloadViewHolder
                val item = payload as DownloadViewObject
                // If the holder has no listener the click is dropped silently; download rows send
                // only view_action = 1 and no position.
                holder.listener?.invoke(
                    item,
                    bundleOf("view_action" to 1)
                )
            }
            2 -> {
                val holder = target as GridFileItemViewHolder
                val item = payload as FileItemUiModel
                // Grid file rows report action_show_menu false together with the holder's
                // position().
                holder.listener?.invoke(
                    item,
                    bundleOf(
                        "action_show_menu" to false,
                        "item_position" to holder.position()
                    )
                )
            }
            3 -> {
                val holder = target as BreadCrumbsViewHolder
                val item = payload as BreadCrumbsItem
                // Breadcrumbs send only item_position, with no action_show_menu key at all.
                holder.listener?.invoke(
                    item,
                    bundleOf("item_position" to holder.position())
                )
            }
            4 -> {
                val holder = target as GridAudioViewHolder
                val item = payload as GridAudioViewObject
                // Both audio layouts, grid here and linear below, set action_show_menu to true.
                holder.listener?.invoke(
                    item,
                    bundleOf(
                        "action_show_menu" to true,
                        "item_position" to holder.position()
                    )
                )
            }
            5 -> {
                val holder = target as LinearAudioViewHolder
                val item = payload as LinearAudioViewObject
                holder.listener?.invoke(
                    item,
                    bundleOf(
                        "action_show_menu" to true,
                        "item_position" to holder.position()
                    )
                )
            }
            6 -> {
                val holder = target as ImagesGridViewHolder
                val item = payload as ImagesGridItem
                holder.listener?.invoke(
                    item,
                    bundleOf(
                        "action_show_menu" to true,
                        "item_position" to holder.position()
                    )
                )
            }
            7 -> {
                val holder = target as ImagesLinearViewHolder
                val item = payload as ImagesLinearItem
                // Grid images pass true, but linear images pass false, so the two image layouts
                // report different flags for the same click.
                holder.listener?.invoke(
                    item,
                    bundleOf(
                        "action_show_menu" to false,
                        "item_position" to holder.position()
                    )
                )
            }
            8 -> {
                val holder = target as SearchGridViewHolder
                val item = payload as SearchGridViewObject
                holder.listener?.invoke(
                    item,
                    bundleOf(
                        "action_show_menu" to false,
                        "item_position" to holder.position()
                    )
                )
            }
            9 -> {
                val holder = target as SearchLinearViewHolder
                val item = payload as SearchLinearViewObject
                // Linear search rows send action_show_menu true and no item_position, so a
                // receiver finds no position key in this Bundle.
                holder.listener?.invoke(
                    item,
                    bundleOf("action_show_menu" to true)
                )
            }
            10 -> {
                // Both video layouts send action_show_menu false with the holder's position().
                val holder = target as VideoGridViewHolder
                val item = payload as GridVideoItem
                holder.listener?.invoke(
                    item,
                    bundleOf(
                        "action_show_menu" to false,
                        "item_position" to holder.position()
                    )
                )
            }
            11 -> {
                val holder = target as VideoLinearViewHolder
                val item = payload as LinearVideoItem
                holder.listener?.invoke(
                    item,
                    bundleOf(
                        "action_show_menu" to false,
                        "item_position" to holder.position()
                    )
                )
            }
            12 -> {
                val activity = target as MainActivity
                // Worked cases: without storage permission and with all-files access needed, only
                // the all-files settings screen opens. Without permission and with all-files
                // access not needed, the app-details screen opens. Once permission is held, the
                // dialog is dismissed and handleIncomingIntent runs, after the all-files screen
                // has also opened if needsAllFilesAccess is still true.
                val dialog = payload as AlertDialog

                // This check does not return early. The permission check below still runs, but the
                // app-details screen is only opened when all-files access is not needed.
                if (activity.needsAllFilesAccess()) {
                    activity.openAllFilesAccessSettings()
                }

                if (!activity.hasStoragePermission()) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A package: URI carrying this app's package name makes the details screen
                        // open on this app's own entry.
                        data = Uri.fromParts("package", activity.packageName, null)
                    }
                    if (!activity.needsAllFilesAccess()) activity.startActivity(intent)
                } else {
                    dialog.dismiss()
                    activity.handleIncomingIntent()
                }
            }
            13 -> {
                val holder = target as MediaFileViewHolder
                val item = payload as PlayListViewObject
                val adapterPosition = holder.position()
                // Position among the adapter's items of this type only
                val position = (holder.viewHolder().bindingAdapter as BaseAdapter)
                    .getItemPositionOfType(PlayListViewObject::class, adapterPosition)

                holder.listener?.invoke(
                    item,
                    bundleOf(
                        "action_show_menu" to false,
                        "item_position" to position
                    )
                )
            }
            else -> n0_2.c(target as n0_2, payload as j2, view)
        }
    }
}
