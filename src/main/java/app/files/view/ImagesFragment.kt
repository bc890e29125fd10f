/*
 * Shows a list of images for a Moxy presenter and turns user input back into presenter calls.
 * ImagesPresenter pushes state through the ImagesView methods. These switch the RecyclerView
 * between list and grid, toggle the loading and empty views, refresh the FilesDelegates adapter
 * and rebuild the parent's toolbar for selection mode. Clicks reach the adapter callback built in
 * onViewCreated as an item plus a Bundle of flags, and go to selection, the file menu or the image
 * viewer. Fragment results from the parent and from child dialogs are matched by request key to
 * reload, clear the selection or reset after sharing.
 */
package app.files.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.fragment.fragmentListener
import app.fragment.listenChild
import app.fragment.listenParent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.files.delete.DeleteFilesDialog as DeleteFilesDialogFragment
import app.files.list.FilesDelegates
import app.files.list.ImagesGridItem
import app.files.list.ImagesLinearItem
import app.filebrowser.BaseFilesFragment
import allfiles.dialog.FilesMenuDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.FragmentImagesBinding
import com.example.savefromNew.files.FileItem
import com.example.savefromNew.files.images.ImagesPresenter
import com.example.savefromNew.files.images.storeImages
import com.example.savefromNew.files.images.imageviewer.ImagesActivity
import files.sharing.dialog.SharingDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import moxy.ktx.moxyPresenter
import moxy.presenterScope
import org.koin.android.ext.android.get

class ImagesFragment : BaseFilesFragment(R.layout.fragment_images), ImagesView {
    /**
     * Stays null until onViewCreated builds it, so setItems and updateItem do nothing before then.
     */
    private var adapter: FilesDelegates? = null
    private val binding: FragmentImagesBinding by viewBinding(FragmentImagesBinding::bind)
    /**
     * Supplied by Koin inside Moxy's delegate, which owns the presenter's lifetime instead of this
     * fragment.
     */
    val presenter by moxyPresenter { get<ImagesPresenter>() }

    override fun setLoading(isLoading: Boolean) {
        binding.run {
            rvImages.isVisible = isLoading.not()
            // The empty view is always hidden here, so it has to be shown again through
            // showEmptyState.
            clEmptyData.isVisible = false
            pbLoading.isVisible = isLoading
        }
    }

    override fun setItems(
        items: List<Any>,
        position: Int,
        preserveScroll: Boolean
    ) {
        adapter?.run {
            submitList(items)
            // notifyDataSetChanged redraws every row, whatever submitList changed.
            notifyDataSetChanged()

            // With the interface defaults (-1, false) nothing scrolls, because -1 fails the range
            // check. setItems(list, 5, false) scrolls to row 5, and passing true keeps the current
            // offset.
            if (preserveScroll.not() && position >= 0) {
                binding.rvImages.scrollToPosition(position)
            }
        }
    }

    override fun showList() {
        binding.rvImages.layoutManager = LinearLayoutManager(context)
    }

    override fun showGrid() {
        // Two columns per row in grid mode.
        binding.rvImages.layoutManager = GridLayoutManager(context, 2)
    }

    /**
     * Consumes the back press only when clearSelection returns true and the fragment is visible.
     * clearSelection is still called when the fragment is hidden.
     */
    override fun handleBackPress(): Boolean = presenter.clearSelection() && isVisible

    override fun openImagesViewer(startPosition: Int) {
        // Nothing opens without a context. The viewer gets an empty list; the click handler in
        // onViewCreated stores presenter.items through the repository just before calling this.
        context?.let {
            startActivity(
                ImagesActivity.createIntent(
                    it,
                    emptyList(),
                    startPosition
                )
            )
        }
    }

    override fun showEmptyState(isEmpty: Boolean) {
        binding.clEmptyData.isVisible = isEmpty
    }

    override fun updateItem(`object`: Any, position: Int, preservePos: Boolean) {
        adapter?.run {
            // Negative positions are ignored, so no item is replaced and nothing scrolls.
            if (position >= 0) {
                setItem(position, `object`)
                notifyItemChanged(position)

                if (preservePos.not()) {
                    binding.rvImages.scrollToPosition(position)
                }
            }
        }
    }

    override fun showFileOptions(name: String, path: String, extension: String, position: Int) {
        val fragment = FilesMenuDialog.newInstance(
            name,
            path,
            extension,
            position,
            3
        )
        if (fragment.isVisible) fragment.dismiss()
        fragment.show(childFragmentManager, null)
    }

    override fun showShareDialog(files: List<String>) {
        // The request key matches a listenChild key in onViewCreated, so a result sent under it is
        // handled by the file_shared branch there.
        SharingDialogFragment.newInstance(
            files,
            "request_key_images_file_shared"
        ).show(childFragmentManager, null)
    }

    override fun showDeleteDialog(content: String, files: List<String>) {
        DeleteFilesDialogFragment.newInstance(content, files)
            .show(childFragmentManager, null)
    }

    override fun updateToolbar(
        title: String,
        selectionMode: Boolean,
        isAllSelected: Boolean
    ) {
        // The toolbar is looked up in the parent fragment's view. If the parent, its view or the
        // toolbar is missing, nothing changes.
        parentFragment?.view?.findViewById<Toolbar>(R.id.toolbar)?.run {
            if (selectionMode) {
                this.title = title
                setNavigationIcon(R.drawable.ic_app_arrow_left)
            } else {
                this.title = getString(R.string.navigation_files)
                navigationIcon = null
            }

            // Example: selectionMode true with isAllSelected false shows share, delete and
            // select-all, and hides sort, display type and unselect-all. Outside selection mode
            // only sort and display type stay visible.
            menu.findItem(R.id.action_sort).isVisible = selectionMode.not()
            menu.findItem(R.id.action_display_type).isVisible = selectionMode.not()
            menu.findItem(R.id.action_share).isVisible = selectionMode
            menu.findItem(R.id.action_delete).isVisible = selectionMode
            menu.findItem(R.id.action_select_all).isVisible = selectionMode && isAllSelected.not()
            menu.findItem(R.id.action_unselect_all).isVisible = selectionMode && isAllSelected

            // Click listeners are reassigned on every call and replace the earlier ones. Each
            // returns true to mark the click as handled.
            menu.findItem(R.id.action_share).setOnMenuItemClickListener {
                presenter.shareSelected(); true
            }
            menu.findItem(R.id.action_delete).setOnMenuItemClickListener {
                presenter.deleteSelected(); true
            }
            menu.findItem(R.id.action_select_all).setOnMenuItemClickListener {
                presenter.selectAll(); true
            }
            menu.findItem(R.id.action_unselect_all).setOnMenuItemClickListener {
                presenter.unselectAll(); true
            }
            // The navigation click is bound even when the icon is cleared outside selection mode.
            setNavigationOnClickListener { presenter.onButtonClick() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each click arrives as the bound item plus a Bundle. Missing keys fall back to position 0
        // and false flags.
        adapter = FilesDelegates { filesItem, params ->
            val position = params.getInt("item_position", 0)
            val isLongClick = params.getBoolean("action_long_click", false)
            val isSelectMenu = params.getBoolean("action_show_menu", false)

            // A long click starts a fresh selection that holds only the pressed row and drops any
            // positions selected earlier.
            if (isLongClick) {
                presenter.selectedPositions.clear()
                presenter.selectedPositions.add(position)
                presenter.startSelection(position)
                presenter.analyticsManager.logEvent("files_select")
            } else {
                // Both item types map to the same FileItem, and updateSelection runs before the
                // mode check below, so every short click calls it. Any other item type throws
                // IllegalStateException.
                val file = when (filesItem) {
                    is ImagesLinearItem -> {
                        presenter.updateSelection(filesItem.isChecked, position)
                        FileItem(
                            filesItem.name,
                            filesItem.path,
                            filesItem.extension,
                            filesItem.modifiedDate,
                            filesItem.size
                        )
                    }

                    is ImagesGridItem -> {
                        presenter.updateSelection(filesItem.isChecked, position)
                        FileItem(
                            filesItem.name,
                            filesItem.path,
                            filesItem.extension,
                            filesItem.modifiedDate,
                            filesItem.size
                        )
                    }

                    else -> {
                        error("Unknown viewObject")
                    }
                }

                // Order of precedence: in selection mode the click updates the row and the title.
                // Otherwise the menu flag opens the file options, and only a plain click opens the
                // viewer.
                if (presenter.selectionMode) {
                    presenter.updateItem(position)
                    presenter.updateTitle(false)
                } else if (isSelectMenu) {
                    // Sent through the presenter's viewState, so Moxy delivers it back to
                    // showFileOptions in this fragment.
                    presenter.viewState.showFileOptions(
                        file.name,
                        file.path,
                        file.extension,
                        position
                    )
                } else {
                    // Stores the current images for the viewer off the main thread, then opens it
                    flow {
                        presenter.repository.storeImages(presenter.items)
                        emit(Unit)
                    }.flowOn(Dispatchers.IO)
                        .onCompletion {
                            // onCompletion sits after flowOn, so it runs in presenterScope's
                            // context once storing ends, including when it ends with an exception.
                            presenter.viewState.openImagesViewer(position)
                        }.launchIn(presenter.presenterScope)

                    presenter.analyticsManager.logEvent(
                        "files_file_open",
                        mapOf("file_format" to file.extension)
                    )
                }
            }
        }

        binding.rvImages.adapter = adapter
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout on item updates.
        binding.rvImages.setHasFixedSize(true)

        // Keys registered with listenParent come from the parent fragment, and keys registered
        // with listenChild come from dialogs shown in childFragmentManager. All of them arrive in
        // the single onResult below.
        fragmentListener { val listener = this
            listener.listenParent("request_key_images_tab_changed")
            listener.listenParent("request_key_images_sort")
            listener.listenParent("request_key_images_start_search")
            listener.listenChild("request_key_images_select_file")
            listener.listenChild("request_key_images_file_shared")

            listener.onResult { requestKey, params ->
                when (requestKey) {
                    "request_key_images_start_search" -> {
                        presenter.clearSelection()
                    }

                    "request_key_images_sort" -> {
                        presenter.loadImages()
                    }

                    "request_key_images_tab_changed" -> {
                        // A tab change drops the selection and reloads, while a sort only reloads.
                        presenter.clearSelection()
                        presenter.loadImages()
                    }

                    "request_key_images_select_file" -> {
                        // A missing position defaults to row 0.
                        presenter.startSelection(
                            params.getInt(
                                "result_key_file_position", 0
                            )
                        )
                    }

                    "request_key_images_file_shared" -> {
                        // clearSelection runs only while selecting. The flag and positions are
                        // then reset in every case, and the list and title are refreshed.
                        if (presenter.selectionMode) {
                            presenter.clearSelection()
                        }
                        presenter.selectionMode = false
                        presenter.selectedPositions.clear()
                        presenter.submitItems()
                        presenter.updateTitle(false)
                    }
                }
            }
        }
    }
}
