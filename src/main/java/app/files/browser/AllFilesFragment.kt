/*
 * Shows the all-files browser screen: a file list with a breadcrumb row, driven by
 * AllFilesPresenter through the AllFilesView callbacks. Item clicks go from FileItemsAdapter to
 * ItemClickHandler, which either changes the selection or opens the file, folder, PDF or media
 * item by its extension. Breadcrumb clicks trim the presenter's pathStack and reload the listing.
 * Results from dialogs shown on childFragmentManager, and from the parent fragment, come back by
 * request key to FragmentResultHandler. Both adapters are created in onViewCreated, so updateItems
 * and updateItem do nothing if they are called before that.
 */
package app.files.browser

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.FragmentAllFilesBinding
import com.example.savefromNew.files.FileItem
import com.example.savefromNew.files.allfiles.AllFilesPresenter
import com.example.savefromNew.files.images.imageviewer.ImagesActivity
import com.example.savefromNew.main.MainActivity
import com.example.savefromNew.pdf.PdfViewerActivity
import app.player.control.MediaPlayerFragment
import app.breadcrumbs.BreadCrumbsItem
import app.breadcrumbs.BreadCrumbsDelegates
import app.files.adapter.FileItemsAdapter
import app.files.adapter.AllFilesGridViewObject
import app.files.adapter.AllFilesLinearViewObject
import app.filebrowser.BaseFilesFragment
import app.filebrowser.FileUtils
import app.tooltips.TooltipsDialog
import app.fragment.fragmentListener
import app.moveto.ui.MoveToDialogFragment
import app.files.delete.DeleteFilesDialog
import files.sharing.dialog.SharingDialogFragment
import app.files.createfolder.CreateNewFolderDialog
import app.view.helpers.isAudioFile
import app.view.helpers.isFolder
import app.view.helpers.isImageFile
import app.view.helpers.isVideoFile
import app.view.helpers.toUri
import allfiles.dialog.FilesMenuDialog
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import java.io.File

class AllFilesFragment : BaseFilesFragment(R.layout.fragment_all_files), AllFilesView {

    /**
     * The presenter is taken from Koin inside moxyPresenter, so Moxy keeps one instance per screen
     * and the lambda runs only when Moxy needs to create it.
     */
    val presenter by moxyPresenter { get<AllFilesPresenter>() }

    private val binding: FragmentAllFilesBinding by viewBinding(ViewBindingFactory())

    private var breadCrumbsAdapter: BreadCrumbsDelegates? = null

    private var filesAdapter: FileItemsAdapter? = null

    override fun setOnActionClickListeners(
        title: String,
        isSelectionMode: Boolean,
        isAllSelected: Boolean,
        isNeedBack: Boolean
    ) {
        // The toolbar belongs to the parent fragment's view, so nothing is changed while the
        // parent has no view or no toolbar.
        val toolbar = parentFragment?.view?.findViewById<Toolbar>(R.id.toolbar) ?: return
        toolbar.title = title
        if (isNeedBack) {
            toolbar.setNavigationIcon(R.drawable.ic_app_arrow_left)
        } else {
            toolbar.navigationIcon = null
        }

        // Browsing actions and selection actions are never visible together. In selection mode
        // exactly one of select all and unselect all shows, chosen by isAllSelected.
        val isActionsMode = !isSelectionMode
        toolbar.menu.findItem(R.id.action_sort).isVisible = isActionsMode
        toolbar.menu.findItem(R.id.action_new_folder).isVisible = isActionsMode
        toolbar.menu.findItem(R.id.action_display_type).isVisible = isActionsMode
        toolbar.menu.findItem(R.id.action_share).isVisible = isSelectionMode
        toolbar.menu.findItem(R.id.action_delete).isVisible = isSelectionMode
        toolbar.menu.findItem(R.id.action_move_to).isVisible = isSelectionMode
        toolbar.menu.findItem(R.id.action_select_all).isVisible = isSelectionMode && !isAllSelected
        toolbar.menu.findItem(R.id.action_unselect_all).isVisible = isSelectionMode && isAllSelected
        // The listeners are set again on every call, so they always point at this fragment
        // instance.
        toolbar.menu.findItem(R.id.action_share).setOnMenuItemClickListener(AllFilesMenuListener(this, 0))
        toolbar.menu.findItem(R.id.action_delete).setOnMenuItemClickListener(AllFilesSelectionMenuListener(this, 0))
        toolbar.menu.findItem(R.id.action_move_to).setOnMenuItemClickListener(FilesMenuListener(this, 0))
        toolbar.menu.findItem(R.id.action_select_all).setOnMenuItemClickListener(AllFilesMenuListener(this, 1))
        toolbar.menu.findItem(R.id.action_unselect_all).setOnMenuItemClickListener(AllFilesSelectionMenuListener(this, 1))
        toolbar.setNavigationOnClickListener { presenter.navigateBack(false) }
    }

    override fun setSelectionMode(isSelectionMode: Boolean) {
        // Callers pass pathStack.size > 1, so the breadcrumb row shows only below the root folder.
        binding.rvBreadCrumbs.isVisible = isSelectionMode
    }

    override fun showItems(items: List<BreadCrumbsItem>) {
        breadCrumbsAdapter?.let { adapter ->
            adapter.setItems(items)
            adapter.notifyDataSetChanged()
        }
        // Scrolls to the deepest crumb, so the current folder stays in view in the horizontal row.
        binding.rvBreadCrumbs.scrollToPosition(items.lastIndex)
    }

    override fun setLinearLayoutManager() {
        binding.rvAllFiles.layoutManager = LinearLayoutManager(context)
    }

    override fun setGridLayoutManager() {
        // Two columns per row in grid mode.
        binding.rvAllFiles.layoutManager = GridLayoutManager(context, 2)
    }

    override fun setActionsEnabled(value: Boolean) {
        binding.pbLoading.isVisible = value
    }

    override fun showOnboarding() {
        TooltipsDialog.newInstance(4).show(parentFragmentManager, null)
    }

    override fun showFolderCreateDialog(path: String) {
        CreateNewFolderDialog.newInstance(path, "request_key_all_files_folder_created").show(childFragmentManager, null)
    }

    override fun updateItems(items: List<Any>?, positionToScroll: Int, skipScroll: Boolean) {
        filesAdapter?.let { adapter ->
            adapter.setItems(items.orEmpty())
            adapter.notifyDataSetChanged()
            // A negative position or skipScroll keeps the current scroll offset.
            if (!skipScroll && positionToScroll >= 0) {
                binding.rvAllFiles.scrollToPosition(positionToScroll)
            }
        }
    }

    override fun showOpenImage(position: Int) {
        context?.let {
            startActivity(ImagesActivity.createIntent(it, emptyList(), position))
        }
    }

    override fun showPathsFor(countMessage: String, paths: List<String>) {
        DeleteFilesDialog.newInstance(countMessage, paths, "request_key_all_files_deleted").show(
            childFragmentManager,
            null
        )
    }

    override fun showPaths(paths: List<String>) {
        MoveToDialogFragment().apply { arguments = bundleOf("arguments_paths" to paths) }
            .show(childFragmentManager, null)
    }

    override fun updateItem(item: Any, adapterPosition: Int, isChecked: Boolean) {
        val adapterTemp = filesAdapter
        // A negative position is ignored, so the adapter is never asked to update outside its
        // range.
        if(adapterTemp == null || adapterPosition < 0) return

        adapterTemp.updateItem(adapterPosition, item)
        adapterTemp.notifyItemChanged(adapterPosition)
        // Checking a box in selection mode keeps the list still. Other updates bring the changed
        // row into view.
        if (!isChecked) {
            binding.rvAllFiles.scrollToPosition(adapterPosition)
        }
    }

    override fun showSelectedNames(paths: List<String>) {
        SharingDialogFragment.newInstance(paths, "request_key_all_files_shared").show(childFragmentManager, null)
    }

    override fun showFileMenu(name: String, path: String, extension: String, position: Int) {
        val dialog = FilesMenuDialog.newInstance(name, path, extension, position, 0)
        // A dialog created one line earlier has not been shown yet, so this check runs before show
        // on a fresh instance.
        if (dialog.isVisible) {
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, null)
    }

    /**
     * Visibility is checked before the presenter navigates back, so nothing runs while this
     * fragment or the Files tab that holds it is hidden.
     */
    override fun handleBackPress(): Boolean =
        isVisible && parentFragment?.isHidden != true && presenter.navigateBack(true)

    override fun openPdf(path: String, name: String) {
        val intent = Intent(activity, PdfViewerActivity::class.java)
            .putExtra("file_path", path)
            .putExtra("file_name", name)
        startActivity(intent)
    }

    override fun openFile(uri: Uri, type: String) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setDataAndType(uri, "$type/*")
        startActivity(intent)
    }

    override fun showStatus(startAdapterPosition: Int, name: String) {
        // requireActivity throws IllegalStateException once the fragment is detached; that case is
        // caught below and only logged.
        try {
            val mainActivity = requireActivity() as MainActivity
            val fragment = MediaPlayerFragment.newInstance(startAdapterPosition, "", "", true)
            // The player container is made visible before the commit so the added fragment has
            // space to show.
            mainActivity.findViewById<FragmentContainerView>(R.id.fc_media_player_container).isVisible = true
            mainActivity.supportFragmentManager
                .commit(allowStateLoss = true) {
                    add(R.id.fc_media_player_container, fragment, "MediaPlayerFragment")
                    setReorderingAllowed(true)
                    // Putting the player on the back stack under its tag lets a back press remove
                    // it.
                    addToBackStack("MediaPlayerFragment")
                }

        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Binds to the fragment's existing view through requireView, so it only works while the view
     * exists, which is from onViewCreated onward.
     */
    class ViewBindingFactory : (Fragment) -> FragmentAllFilesBinding {
        override fun invoke(fragment: Fragment): FragmentAllFilesBinding {
            return FragmentAllFilesBinding.bind(fragment.requireView())
        }
    }

    /**
     * Handles every click on a file row. The Bundle keys item_position, action_show_menu and
     * action_long_click choose between a long-press selection, a menu tap and a plain tap. Missing
     * keys read as position 0 and false.
     */
    class ItemClickHandler(private val presenter: AllFilesPresenter) : (Any, Bundle) -> Unit {
        override fun invoke(viewObject: Any, args: Bundle) {
            val position = args.getInt("item_position", 0)
            val isFileMenuClick = args.getBoolean("action_show_menu", false)
            val isLongSelect = args.getBoolean("action_long_click", false)

            // Every click clears the presenter's currentFilePath before it is handled.
            presenter.currentFilePath = ""

            // A long press resets the selection to exactly the pressed position before selection
            // mode starts, so earlier picks are dropped.
            if (isLongSelect) {
                presenter.selectedPositions.clear()
                presenter.selectedPositions.add(position)
                presenter.enterSelectionMode(position)
                presenter.analyticsManager.logEvent("files_select")
            } else {
                // Both list and grid view objects carry the same fields, so either layout produces
                // the same FileItem. Any other type stops the click with an exception.
                val file = when (viewObject) {
                    is AllFilesLinearViewObject -> {
                        presenter.setSelected(viewObject.isChecked, position)
                        FileItem(
                            viewObject.name,
                            viewObject.path,
                            viewObject.extension,
                            viewObject.modifiedDate,
                            viewObject.size
                        )
                    }
                    is AllFilesGridViewObject -> {
                        presenter.setSelected(viewObject.isChecked, position)
                        FileItem(
                            viewObject.name,
                            viewObject.path,
                            viewObject.extension,
                            viewObject.modifiedDate,
                            viewObject.size
                        )

                    }
                    else -> {
                        throw IllegalStateException("Unknown viewObject")
                    }
                }

                // While selecting, a tap only toggles the item and refreshes the toolbar. Nothing
                // is opened.
                if (presenter.selectionMode) {
                    presenter.loadItemDetails(position)
                    presenter.updateToolbar(false)
                } else {
                    if (isFileMenuClick) {
                        presenter.viewState.showFileMenu(file.name, file.path, file.extension, position)
                    } else {
                        presenter.apply {
                            // Media files open together with their siblings of the same kind. For
                            // example, tapping an mp3 passes only the audio entries of the
                            // presenter's files. Audio, video and image are tested before folder
                            // and PDF, so the first matching check wins.
                            if (file.extension.isAudioFile()) {
                                openByType(file, files.filter { it.extension.isAudioFile() })
                            } else if (file.extension.isVideoFile()) {
                                openByType(file, files.filter { it.extension.isVideoFile() })
                            } else if (file.extension.isImageFile()) {
                                openByType(file, files.filter { it.extension.isImageFile() })
                            } else if (file.extension.isFolder()) {
                                // A folder with an empty path is ignored. Otherwise its crumb is
                                // pushed before getFiles and showItems run, so the breadcrumb row
                                // and the title match the folder being loaded.
                                if (file.path.isNotEmpty()) {
                                    pathStack.addLast(BreadCrumbsItem(file.path))
                                    viewState.setOnActionClickListeners(
                                        FileUtils.folderTitle(context, file.path),
                                        isNeedBack = true
                                    )
                                    getFiles(file.path)
                                    viewState.showItems(pathStack)
                                    viewState.setSelectionMode(pathStack.size > 1)
                                }
                            } else if (file.extension == "pdf") {
                                viewState.openPdf(file.path, file.name)
                            } else {
                                // Files that match none of the checks above go to the system
                                // viewer with any MIME type.
                                viewState.openFile(File(file.path).toUri(context), "*")
                            }
                        }
                    }
                }
                // Logged for every click that is not a long press, including taps made in
                // selection mode and menu taps.
                presenter.analyticsManager.logEvent("files_file_open", mapOf("file_format" to file.extension))
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvBreadCrumbs.apply {
            // A crumb click trims the stack by title length. For example, with /a, /a/b and
            // /a/b/c, clicking /a/b keeps /a and /a/b because their titles are no longer than 4
            // characters. The listing then reloads from the last crumb that is left.
            breadCrumbsAdapter = BreadCrumbsDelegates { item: Any, _: Bundle? ->
                presenter.apply {
                    val path = (item as? BreadCrumbsItem)?.title ?: ""
                    // Keep only the crumbs up to the clicked one
                    val crumbs = pathStack.filter { it.title.length <= path.length }
                    pathStack.clear()
                    pathStack.addAll(crumbs)
                    viewState.showItems(pathStack)
                    getFiles(pathStack.last().title)
                    updateToolbar(false)
                    viewState.setSelectionMode(pathStack.size > 1)
                }
            }
            adapter = breadCrumbsAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // The cast lets the adapter accept the handler. The handler itself takes a non-null
        // Bundle, so the adapter must always pass one.
        filesAdapter = @Suppress("UNCHECKED_CAST") FileItemsAdapter(ItemClickHandler(presenter) as (Any, Bundle?) -> Unit)
        binding.rvAllFiles.run {
            adapter = filesAdapter
            // Fixed size tells RecyclerView that content changes do not resize the list view
            // itself.
            setHasFixedSize(true)
        }

        // Parent keys come from the parent fragment. Child keys match the request keys given to
        // the dialogs this fragment shows on childFragmentManager. All of them go to one
        // FragmentResultHandler.
        fragmentListener {
            parentKey("request_key_all_files_create_folder")
            parentKey("request_key_all_files_tab_changed")
            parentKey("request_key_all_files_sort")
            parentKey("request_key_all_files_start_search")
            parentKey("request_key_all_files_show_file")
            childKey("request_key_all_select_file")
            childKey("request_key_all_files_folder_created")
            childKey("request_key_all_files_deleted")
            childKey("request_key_all_files_renamed")
            childKey("request_key_all_files_shared")
            childKey("request_key_all_files_moved_to")
            onResult(FragmentResultHandler(presenter))
        }
    }
}
