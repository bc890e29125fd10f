/*
 * Turns each fragment-result request key sent to the all-files screen into presenter actions, such
 * as opening a path, reloading the listing or leaving selection mode. Keys it does not list are
 * ignored. Deletion runs as a flow launched in presenterScope, so its work is tied to that scope.
 */
package app.files.browser

import android.os.Bundle
import com.example.savefromNew.files.allfiles.AllFilesPresenter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import moxy.presenterScope

class FragmentResultHandler(private val presenter: AllFilesPresenter) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, args: Bundle) {
        presenter.apply {
            when (requestKey) {
                "request_key_all_files_create_folder" -> {
                    viewState.showFolderCreateDialog(currentPath)
                }
                "request_key_all_files_deleted" -> {
                    // A result without a deleted_files list is handled as an empty deletion.
                    val deletedFiles = args.getStringArrayList("deleted_files") ?: arrayListOf()
                    // The finish step is attached with onCompletion, so it also runs when the
                    // delete step fails or is cancelled, and it gets the presenter's file list as
                    // it is at that moment.
                    flow { deleteFilesCoroutine(presenter, deletedFiles) }
                        .onCompletion { deleteFinishCoroutine(presenter, presenter.files) }
                        .launchIn(presenterScope)
                }
                "request_key_all_files_renamed" -> {
                    val position = args.getInt("argument_position", 0)
                    val name = args.getString("result_key_rename") ?: ""
                    // Only the text after the last "/" is replaced. For example, /d/a.txt renamed
                    // to b becomes /d/b.txt, keeping the old extension. A path with no "/" stays
                    // as it was.
                    files[position].apply {
                        path = path.replaceAfterLast("/", "$name.$extension")
                        this.name = name
                    }
                    refreshItem(position)

                }
                "request_key_all_select_file" -> {
                    enterSelectionMode(args.getInt("result_key_file_position", 0))
                }
                "request_key_all_files_folder_created" -> {
                    // A result without a path opens nothing.
                    val path = args.getString("result_key_path")
                    path?.let {
                        openPath(path)
                    }
                }
                "request_key_all_files_shared" -> {
                    exitSelectionMode(false)
                }
                "request_key_all_files_show_file" -> {
                    // A missing key sends an empty path to openPath.
                    val pathToShow = args.getString("result_key_search_show_file", "")
                    openPath(pathToShow)
                }
                "request_key_all_files_moved_to" -> {
                    // Selection is cleared by setting the fields directly instead of calling
                    // exitSelectionMode, and then the listing and the toolbar are reloaded.
                    selectionMode = false
                    selectedPositions.clear()
                    getFiles()
                    updateToolbar(false)
                }
                "request_key_all_files_tab_changed" -> {
                    exitSelectionMode(false)
                    updateToolbar(false)
                    getFiles()
                }
                "request_key_all_files_sort" -> {
                    getFiles()
                }
                "request_key_all_files_start_search" -> {
                    exitSelectionMode(false)
                }
            }
        }
    }
}
