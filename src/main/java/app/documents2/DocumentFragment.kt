/*
 * Shows the document list of a files screen as a Moxy view: it binds the layout, fills a
 * RecyclerView through a FileDelegates adapter and carries out what DocumentPresenter asks for,
 * such as opening files, showing dialogs and redrawing items. Taps from the adapter go to
 * ItemClickHandler, which rebuilds the clicked row as a FileItem and then opens it, shows its
 * menu, or starts, resets or toggles the presenter's selection. Results arriving from parent and
 * child fragments under the registered request keys are handed to DocumentResultHandler. Selection
 * state is drawn on the parent fragment's toolbar, and a back press leaves selection mode before
 * the activity gets it.
 */
package app.documents2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.fragment.fragmentListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.files.DocumentGridItem
import app.files.DocumentLinearItem
import app.files.FileDelegates
import app.filebrowser.BaseFilesFragment
import allfiles.dialog.FilesMenuDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.files.FileItem
import com.example.savefromNew.files.document.DocumentPresenter
import documentview.DocumentView
import com.example.savefromNew.pdf.PdfViewerActivity
import com.example.savefromNew.databinding.FragmentDocumentBinding
import app.files.delete.DeleteFilesDialog
import app.view.helpers.toContentUri
import files.sharing.dialog.SharingDialogFragment
import java.io.File
import layout.pref.LayoutType
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

/**
 * Looks up each required child view in a fixed order and stops at the first one missing; because
 * id is advanced before each lookup, it still holds the failing view's id when the chain ends. The
 * root view must be a ConstraintLayout, or the cast fails.
 */
private class BindingFactory : (Fragment) -> FragmentDocumentBinding {
    override fun invoke(fragment: Fragment): FragmentDocumentBinding {
        val view = fragment.requireView()
        var id = R.id.cl_empty_data
        val viewById = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (viewById != null) {
            id = R.id.cl_loading_data
            val viewById2 = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
            if (viewById2 != null) {
                id = R.id.fl_banner_container
                val viewById3 = ViewBindings.findChildViewById<FrameLayout>(view, id)
                if (viewById3 != null) {
                    id = R.id.progress_documents
                    val viewById4 = ViewBindings.findChildViewById<ProgressBar>(view, id)
                    if (viewById4 != null) {
                        id = R.id.rv_documents
                        val viewById5 = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (viewById5 != null) {
                            id = R.id.tv_documents_scan
                            val viewById6 = ViewBindings.findChildViewById<TextView>(view, id)
                            if (viewById6 != null) {
                                id = R.id.tv_empty_description
                                val viewById7 = ViewBindings.findChildViewById<TextView>(view, id)
                                if (viewById7 != null) {
                                    id = R.id.tv_empty_title
                                    val viewById8 = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (viewById8 != null) {
                                        return FragmentDocumentBinding(
                                            view as ConstraintLayout,
                                            viewById,
                                            viewById2,
                                            viewById3,
                                            viewById4,
                                            viewById5,
                                            viewById6,
                                            viewById7,
                                            viewById8
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message names the resource that id
        // points to at that moment.
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
    }
}

class DocumentFragment : BaseFilesFragment(R.layout.fragment_document), DocumentView {

    /**
     * Built by the delegate on first access through requireView, so it may be read only while the
     * fragment has a view.
     */
    val binding by viewBinding(BindingFactory())
    /**
     * Kept so that updateItem and showItems can reach the adapter; while it is null, both return
     * without doing anything.
     */
    var adapter: FileDelegates? = null

    /**
     * The presenter instance comes from Koin, and moxyPresenter binds it to this fragment's Moxy
     * lifecycle.
     */
    val presenter by moxyPresenter { get<DocumentPresenter>() }

    /**
     * The adapter is attached and stored before the listener is registered and before
     * loadDocuments runs, so the first list the presenter pushes already finds an adapter.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        val fileDelegates = FileDelegates(ItemClickHandler(presenter))
        binding.rvDocuments.apply {
            adapter = fileDelegates
            setHasFixedSize(true)
        }
        this.adapter = fileDelegates
        // Four keys are heard from the parent and three from child dialogs; every result under
        // them goes to DocumentResultHandler together with the presenter.
        fragmentListener { val listener = this
            listener.parentKey("request_key_documents_tab_changed")
            listener.parentKey("request_key_documents_sort")
            listener.parentKey("request_key_documents_start_search")
            listener.parentKey("request_key_documents_files_updated")
            listener.childKey("request_key_documents_select_file")
            listener.childKey("request_key_documents_file_renamed")
            listener.childKey("request_key_documents_file_deleted")
            listener.onResult(DocumentResultHandler(presenter))
        }
        presenter.loadDocuments(false, 0)
    }

    /**
     * Works on the toolbar found in the parent fragment's view and does nothing if there is none.
     * With showTitle the count is appended to the selected-files text, so lineNumber 3 shows that
     * text followed by 3. Share and delete follow showActions, select-all shows only while
     * selecting and not all selected, unselect-all follows allSelected, and sort and display type
     * show only outside selection. The click listeners are set again on every call.
     */
    override fun setSelectionState(
        showActions: Boolean,
        allSelected: Boolean,
        showTitle: Boolean,
        lineNumber: Int
    ) {
        val toolbar = parentFragment?.view?.findViewById<Toolbar>(R.id.toolbar) ?: return
        if (showTitle) {
            toolbar.title = toolbar.context.getString(R.string.files_selected) + lineNumber
            toolbar.setNavigationIcon(R.drawable.ic_app_arrow_left)
        } else {
            toolbar.title = getString(R.string.navigation_files)
            toolbar.navigationIcon = null
        }
        // Set whether or not an icon is shown; a tap always asks the presenter to leave selection
        // mode.
        toolbar.setNavigationOnClickListener { presenter.exitSelectionMode() }
        toolbar.menu.findItem(R.id.action_share).isVisible = showActions
        toolbar.menu.findItem(R.id.action_delete).isVisible = showActions
        toolbar.menu.findItem(R.id.action_select_all).isVisible = !allSelected && showTitle
        toolbar.menu.findItem(R.id.action_unselect_all).isVisible = allSelected
        val sortItem = toolbar.menu.findItem(R.id.action_sort)
        val notSelecting = !showTitle
        sortItem.isVisible = notSelecting
        toolbar.menu.findItem(R.id.action_display_type).isVisible = notSelecting
        toolbar.menu.findItem(R.id.action_share).setOnMenuItemClickListener {
            presenter.shareSelectedFiles()
            true
        }
        toolbar.menu.findItem(R.id.action_delete).setOnMenuItemClickListener {
            presenter.deleteSelectedFiles()
            true
        }
        toolbar.menu.findItem(R.id.action_select_all).setOnMenuItemClickListener {
            presenter.selectAll()
            true
        }
        toolbar.menu.findItem(R.id.action_unselect_all).setOnMenuItemClickListener {
            presenter.unselectAll()
            true
        }
    }

    /**
     * Returns true only when selection mode was on and the fragment is visible. When it is hidden,
     * selection mode is still left, but false makes BackPressFragment pass the press on to the
     * activity.
     */
    override fun handleBackPress(): Boolean {
        var handled = false
        if (presenter.isSelectionMode) {
            presenter.exitSelectionMode()
            handled = true
        }
        return handled && isVisible
    }

    override fun showGridLayout() {
        // Two columns per row.
        binding.rvDocuments.layoutManager = GridLayoutManager(context, 2)
    }

    override fun showLinearLayout() {
        binding.rvDocuments.layoutManager = LinearLayoutManager(context)
    }

    /**
     * The viewer gets the path and the display name as the "file_path" and "file_name" extras.
     */
    override fun openPdf(path: String, name: String) {
        startActivity(
            Intent(activity, PdfViewerActivity::class.java)
            .putExtra("file_path", path)
            .putExtra("file_name", name)
        )
    }

    override fun openFile(uri: Uri, type: String) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "$type/*")
        startActivity(intent)
    }

    override fun showFileDetails(name: String, path: String, extension: String, position: Int) {
        // Shown in the child fragment manager with no tag.
        val newInstance = FilesMenuDialog.newInstance(name, path, extension, position, 4)
        if (newInstance.isVisible) {
            newInstance.dismiss()
        }
        newInstance.show(childFragmentManager, null)
    }

    override fun showDeleteDialog(countMessage: String, paths: List<String>) {
        // The deletion result comes back under "request_key_documents_file_deleted", one of the
        // child keys registered in onViewCreated.
        DeleteFilesDialog.newInstance(countMessage, paths, "request_key_documents_file_deleted").show(childFragmentManager, null)
    }

    override fun showSharedFilesDialog(paths: List<String>) {
        SharingDialogFragment.newInstance(paths, "request_key_documents_file_shared").show(childFragmentManager, null)
    }

    /**
     * Negative positions are ignored. Only the one row is replaced and rebound; it is scrolled to
     * unless keepScroll is true, and ItemClickHandler passes true when toggling so the list stays
     * still.
     */
    override fun updateItem(item: Any, position: Int, keepScroll: Boolean) {
        val adapter = this.adapter ?: return
        if (position < 0) return
        adapter.setItem(position, item)
        adapter.notifyItemChanged(position)
        if (!keepScroll) {
            binding.rvDocuments.scrollToPosition(position)
        }
    }

    /**
     * Replaces the whole list and rebinds every row, then scrolls to position unless keepScroll is
     * true.
     */
    override fun showItems(items: List<Any>, position: Int, keepScroll: Boolean) {
        val adapter = this.adapter ?: return
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
        if (!keepScroll) {
            binding.rvDocuments.scrollToPosition(position)
        }
    }

    override fun setLoading(visible: Boolean) {
        binding.clLoadingData.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showEmptyState(visible: Boolean) {
        binding.clEmptyData.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Turns an adapter click into presenter calls. The extras carry the row position (0 when
     * absent), whether the tap came from the item's menu button and whether it was a long press;
     * both flags default to false.
     */
    internal class ItemClickHandler(private val presenter: DocumentPresenter) : (Any, Bundle) -> Unit {
        override fun invoke(clickedModel: Any, extras: Bundle) {
            val file = when (clickedModel) {
                is DocumentLinearItem -> FileItem(
                    name = clickedModel.name,
                    path = clickedModel.path,
                    extension = clickedModel.extension,
                    date = clickedModel.date,
                    size = clickedModel.size,
                    duration = clickedModel.duration
                )

                is DocumentGridItem -> FileItem(
                    name = clickedModel.name,
                    path = clickedModel.path,
                    extension = clickedModel.extension,
                    date = clickedModel.date,
                    size = clickedModel.size,
                    duration = clickedModel.duration
                )

                else -> error("Unknown viewObject")
            }
            val position = extras.getInt("item_position", 0)
            val fromMenu = extras.getBoolean("action_show_menu", false)
            val isLongClick = extras.getBoolean("action_long_click", false)
            val selectionMode = presenter.isSelectionMode

            // The first matching branch wins: a plain tap outside selection, a long press inside
            // it, a long press outside it, then a tap inside selection split by layout type. A
            // menu tap during selection mode falls through to the toggle branches.
            when {
                !selectionMode && !isLongClick -> {
                    if (fromMenu) {
                        presenter.viewState.showFileDetails(file.name, file.path, file.extension, position)
                    } else {
                        // The extension must equal "pdf" exactly for the built-in viewer to be
                        // used; anything else goes through a content URI to outside apps.
                        if (file.extension == "pdf") {
                            presenter.viewState.openPdf(file.path, file.name)
                        } else {
                            val uri = File(file.path).toContentUri(presenter.context)
                            presenter.viewState.openFile(uri, "*")
                        }
                    }

                    // Only real opens are logged, not menu taps.
                    if (!fromMenu) {
                      presenter.analyticsManager.logEvent("files_file_open", mapOf("file_format" to file.extension))
                    }
                }

                // A long press while already selecting resets the selection to that one item: the
                // set is cleared and the view refreshed before the item is selected.
                isLongClick && selectionMode -> {
                    presenter.selectedItems.clear()
                    presenter.updateSelectionState()
                    presenter.updateRecycler(position, false)
                    presenter.selectItem(position)
                }

                // Entering selection mode is flagged on the presenter first, so the refresh and
                // selectItem see the new mode.
                isLongClick && !selectionMode -> {
                    if (!selectionMode) {
                        presenter.isSelectionMode = true
                        presenter.updateSelectionState()
                        presenter.updateRecycler(position, false)
                        presenter.selectItem(position)
                    }
                    presenter.analyticsManager.logEvent("files_select")
                }

                // The cast expects that a linear layout holds only DocumentLinearItem rows.
                // Membership is checked with the FileItem built above, so a match depends on
                // FileItem equality. For example, tapping a checked row removes it, unchecks it,
                // redraws it in place and then updates the toolbar.
                selectionMode && presenter.layoutType == LayoutType.LINEAR -> {
                    val linear = clickedModel as DocumentLinearItem
                    if (presenter.selectedItems.contains(file)) {
                        presenter.selectedItems.remove(file)
                        linear.isChecked = false
                        presenter.viewState.updateItem(linear, position, true)
                    } else {
                        presenter.selectedItems.add(file)
                        linear.isChecked = true
                        presenter.viewState.updateItem(linear, position, true)
                    }
                    presenter.updateSelectionState()
                }

                // Same toggle as the linear case, with the cast expecting DocumentGridItem rows in
                // grid layout.
                selectionMode && presenter.layoutType == LayoutType.GRID -> {
                    val grid = clickedModel as DocumentGridItem
                    if (presenter.selectedItems.contains(file)) {
                        presenter.selectedItems.remove(file)
                        grid.isChecked = false
                        presenter.viewState.updateItem(grid, position, true)
                    } else {
                        presenter.selectedItems.add(file)
                        grid.isChecked = true
                        presenter.viewState.updateItem(grid, position, true)
                    }
                    presenter.updateSelectionState()
                }
            }
        }
    }
}
