/*
 * Dialog for choosing the folder that selected files move into, acting as FileMoveToPresenter's
 * Moxy view. Tapping a folder pushes its path onto pathHistory and loads it. The toolbar's
 * navigation button calls goUp or dismisses, its menu changes the layout, and the move button
 * calls confirm. A folder made in the child create-folder dialog triggers a reload of currentPath.
 */
package app.moveto.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.filemove.FileMoveDelegateRegistry
import app.filemove.FileMoveToGridViewObject as GridFileItem
import app.filemove.FileMoveToLinearViewObject as LinearFileItem
import app.files.createfolder.CreateNewFolderDialog
import app.fragment.fragmentListener
import app.fragment.sendFragmentResult
import app.view.helpers.ViewHelpers
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.DialogFileMoveToBinding
import com.example.savefromNew.files.FileItem
import com.example.savefromNew.files.allfiles.moveto.FileMoveToPresenter
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class MoveToDialogFragment : MvpAppCompatDialogFragment(), FileMoveToView {

    companion object {
        private const val REQUEST_KEY_ALL_FILES_MOVED_TO = "request_key_all_files_moved_to"
        private const val REQUEST_KEY_MOVE_TO_FOLDER_CREATED = "request_key_move_to_folder_created"
    }

    /**
     * Created through moxyPresenter, so Moxy keeps the same presenter across configuration
     * changes; Koin builds it with parameters taken from this fragment.
     */
    val presenter by moxyPresenter {
        get<FileMoveToPresenter> { ViewHelpers.fragmentParameters(this@MoveToDialogFragment) }
    }
    private val binding by viewBinding(DialogFileMoveToBinding::bind)

    /**
     * Set in onViewCreated; showItems uses a safe call, so items sent before then are not shown.
     */
    private var adapter: FileMoveDelegateRegistry? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No dialog title; the layout's toolbar carries the title and subtitle.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_file_move_to, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        adapter = FileMoveDelegateRegistry { viewObject, bundle ->
            bundle.getInt("item_position", 0)
            // Both view object types map to the same FileItem fields; any other type throws
            // IllegalStateException.
            val item = when (viewObject) {
                is LinearFileItem -> FileItem(viewObject.name, viewObject.path, viewObject.extension, viewObject.modifiedDate, viewObject.size,)
                is GridFileItem -> FileItem(viewObject.name, viewObject.path, viewObject.extension, viewObject.modifiedDate, viewObject.size,)
                else -> throw IllegalStateException("Unknown viewObject")
            }
            // Only folders can be opened as a move target
            if (ViewHelpers.isFolder(item.extension)
                && item.path.isNotEmpty()
            ) {
                // The folder is pushed onto pathHistory first, then the title and list are
                // refreshed for it.
                presenter.pathHistory.addLast(item.path)
                presenter.updateTitle()
                presenter.loadFiles(item.path)
            }
        }
        binding.rvMoveTo.adapter = adapter
        binding.rvMoveTo.setHasFixedSize(true)
        // Reload the current folder once the create-folder dialog reports a new folder
        fragmentListener {
            // This key must match the one given to CreateNewFolderDialog in
            // showFolderCreateDialog, or the reload never fires.
            // The new-folder dialog is shown on the child manager, so its result arrives there.
            addChildKey(REQUEST_KEY_MOVE_TO_FOLDER_CREATED)
            onResult { requestKey, bundle ->
                if (requestKey == REQUEST_KEY_MOVE_TO_FOLDER_CREATED) {
                    // Reloads the folder being shown so the new folder appears in it.
                    presenter.loadFiles(presenter.currentPath)
                }
            }
        }
        binding.btnMoveHere.setOnClickListener {
            presenter.confirm()
        }
    }

    override fun showItems(items: List<Any>, position: Int, useLinearLayout: Boolean) {
        // A new layout manager is set on every call: a list when useLinearLayout is true, else a
        // two-column grid.
        binding.rvMoveTo.layoutManager = if (useLinearLayout) {
            LinearLayoutManager(context)
        } else {
            GridLayoutManager(context, 2)
        }
        adapter?.apply {
            setItems(items)
            // Zero or more rebinds just that item and scrolls to the one before it, e.g. position
            // 5 scrolls to 4; a negative position redraws the whole list.
            if (position >= 0) {
                notifyItemChanged(position)
                binding.rvMoveTo.scrollToPosition(position - 1)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    override fun notifyFilesMoved() {
        sendFragmentResult(REQUEST_KEY_ALL_FILES_MOVED_TO)
    }

    override fun close() {
        dismiss()
    }

    override fun showMoveError() {
        Toast.makeText(context, R.string.files_move_error, Toast.LENGTH_SHORT).show()
    }

    override fun setToolbarTitle(title: String, subtitle: String) {
        binding.toolbar.apply {
            setTitle(title)
            setSubtitle(subtitle)
            // Listeners are set again on each title update; the menu item's id is handed to
            // setLayoutType and the click counts as handled.
            setOnMenuItemClickListener {
                presenter.setLayoutType(it.itemId)
                true
            }
            setNavigationOnClickListener {
                // When goUp returns false, the dialog closes instead.
                if (!presenter.goUp()) dismiss()
            }
        }
    }

    override fun showFolderCreateDialog(path: String) {
        // Shown on the child manager with the key that the listener in onViewCreated watches.
        CreateNewFolderDialog
            .newInstance(path, REQUEST_KEY_MOVE_TO_FOLDER_CREATED)
            .show(childFragmentManager, null)
    }
}
