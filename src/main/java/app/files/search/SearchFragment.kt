/*
 * Runs a file search screen. The fragment binds its views by hand, sets up the adapter and
 * toolbar, and passes debounced text, menu clicks and fragment results to a SearchPresenter that
 * Moxy holds and Koin builds. The presenter answers through the SearchView methods here. They
 * switch between a list and a two-column grid, toggle the loading and notice views, and start
 * viewers, sheets or a media player. Item taps go through SearchItemClickHandler, and results
 * leave as fragment results under string request keys.
 */
package app.files.search

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.FragmentFilesSearchBinding
import com.example.savefromNew.files.FileItem
import com.example.savefromNew.files.images.imageviewer.ImagesActivity
import com.example.savefromNew.files.search.SearchPresenter
import com.example.savefromNew.main.MainActivity
import com.example.savefromNew.pdf.PdfViewerActivity
import app.backpress.BackPressFragment as BaseFragment
import app.filebrowser.FilesFragment
import app.files2.SearchMenuDialog as FileActionsBottomSheet
import search.list.SearchAdapterDelegates
import search.list.SearchGridViewObject
import search.list.SearchLinearViewObject
import app.files.sort.SortBottomSheetDialogFragment
import app.fragment.fragmentListener
import app.view.helpers.toContentUri as getFileUri
import app.player.control.MediaPlayerFragment
import app.view.helpers.hideKeyboard
import app.view.helpers.isAudioFile
import app.view.helpers.isImageFile
import app.view.helpers.isVideoFile
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import java.io.File

class SearchFragment : BaseFragment(R.layout.fragment_files_search), SearchView {

    /**
     * Switches to a two-column grid and then swaps in the new items, redrawing every row because
     * the whole list is replaced. Does nothing while adapter is still null.
     */
    override fun showSortItems(sort: List<SearchGridViewObject>) {
        binding.rvSearch.layoutManager = GridLayoutManager(context, 2)

        adapter?.run {
            setItems(sort)
            notifyDataSetChanged()
        }
    }

    /**
     * Always pops the parent's back stack and returns true, so the toolbar's navigation button and
     * the back press take one path.
     */
    override fun handleBackPress(): Boolean {
        parentFragmentManager.popBackStack()
        return true
    }

    /**
     * Built by SearchBindingFactory, which calls requireView(), so reading it before the view
     * exists throws.
     */
    val binding by viewBinding(SearchBindingFactory())

    companion object

    /**
     * Created in onViewCreated; until then the adapter?. calls below do nothing.
     */
    private var adapter: SearchAdapterDelegates? = null

    /**
     * Koin builds the presenter with the parameters returned by invoking SearchViewStateProvider
     * for this fragment.
     */
    private val presenter by moxyPresenter {
        get<SearchPresenter> { SearchViewStateProvider(this)() }
    }

    override fun showFiles(files: List<SearchLinearViewObject>) {
        binding.rvSearch.layoutManager = LinearLayoutManager(context)

        adapter?.run {
            setItems(files)
            notifyDataSetChanged()
        }
    }

    /**
     * Puts one drawable on both the parent's sort icon and this toolbar's sort item; the parent
     * must be a FilesFragment or the cast throws.
     */
    override fun showPlaceholder(placeholder: Drawable) {
        (parentFragment as FilesFragment).setSortIcon(placeholder)
        binding.toolbar.menu.findItem(R.id.action_sort).setIcon(placeholder)
    }

    override fun showEmptyView() {
        presenter.search(binding.etSearch.text.toString())
    }

    override fun setEmptyState(isEmpty: Boolean) {
        binding.tvNotice.isVisible = isEmpty
    }

    override fun showBackground(backgroundDrawable: Drawable) {
        binding.toolbar.menu.findItem(R.id.action_display_type).setIcon(backgroundDrawable)
    }

    /**
     * When loading starts the adapter's items are replaced with an empty list; when it ends they
     * are left as they are.
     */
    override fun setLoading(isLoading: Boolean) {
        binding.llSearching.isVisible = isLoading
        if (isLoading) {
            adapter?.setItems(listOf())
        }
    }

    override fun shareFile(uri: Uri, type: String) {
        startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setDataAndType(uri, "$type/*"))
    }

    override fun showMessage(path: String, name: String) {
        startActivity(
            Intent(activity, PdfViewerActivity::class.java)
                .putExtra("file_path", path)
                .putExtra("file_name", name)
        )
    }

    /**
     * Posts an empty result under the open-all-files key, then the path under the show-file key,
     * then pops this fragment.
     */
    override fun showFile(path: String) {
        setFragmentResult("request_key_files_open_all_files", Bundle())
        setFragmentResult(
            "request_key_all_files_show_file", bundleOf(
                "result_key_search_show_file" to path
            )
        )

        parentFragmentManager.popBackStack()
    }

    override fun showSearchHint() {
        SortBottomSheetDialogFragment().show(childFragmentManager, null)
    }

    /**
     * bundleOf throws IllegalArgumentException unless FileItem is a type a Bundle can hold.
     */
    override fun openFile(fileItem: FileItem) {
        FileActionsBottomSheet().apply {
            arguments = bundleOf("argument_item" to fileItem)
        }.show(childFragmentManager, null)
    }

    /**
     * onStart feeds in the current text, so a search runs once the debounce ends even without
     * typing. Each edit within 1000 ms restarts the wait. The watcher is removed when
     * the view's lifecycleScope cancels collection.
     */
    override fun initSearch() {
        // Uses binding and viewLifecycleOwner, so it must run while the view exists;
        // viewLifecycleOwner throws otherwise.
        val etSearch = binding.etSearch
        etSearch.requestFocus()
        etSearch.setOnFocusChangeListener { _, _ -> }

        // Text changes, starting with the current text, debounced before searching
        callbackFlow<CharSequence?> {
            // trySend does not suspend, so the watcher can call it directly. Typing "a" at 0 ms
            // and "ab" at 400 ms gives one search for "ab" at about 1400 ms.
            val watcher = etSearch.doAfterTextChanged { trySend(it) }
            awaitClose { etSearch.removeTextChangedListener(watcher) }
        }
            .onStart { emit(etSearch.text) }
            .debounce(1000L)
            .onEach { presenter.search(it.toString()) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Opens ImagesActivity with a one-element list; the item handler passes a file URI string
     * here. Skipped once the fragment has no context.
     */
    override fun showSnackbar(correlationId: String) {
        context?.let {
            startActivity(ImagesActivity.createIntent(it, listOf(correlationId)))
        }
    }

    override fun showResults() {
        view?.let { hideKeyboard(it) }
    }

    /**
     * Swaps MediaPlayerFragment into MainActivity's player container after making it visible, and
     * adds that swap to the activity's back stack. The host must be a MainActivity.
     */
    override fun showError(durationInMillis: Int, correlationId: String) {
        var mediaPlayerFragment: Fragment
        val filePath = ""
        val uri = ""
        try {
            val activity = requireActivity() as MainActivity
            mediaPlayerFragment = MediaPlayerFragment.newInstance(durationInMillis, filePath, uri, true)
            activity.findViewById<View>(R.id.fc_media_player_container).isVisible = true
            activity.supportFragmentManager
                .beginTransaction()
                .replace(R.id.fc_media_player_container, mediaPlayerFragment, "MediaPlayerFragment")
                .setReorderingAllowed(true)
                .addToBackStack("MediaPlayerFragment")
                .commit()
        } catch (e: IllegalStateException) {
            // requireActivity when detached, or commit after state is saved, throws
            // IllegalStateException; it is printed and no player appears.
            e.printStackTrace()
        }
    }

    /**
     * An empty bundle is enough to notify whoever listens on that key.
     */
    override fun setRequestKey(key: String) {
        setFragmentResult(key, Bundle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each tap goes to SearchItemClickHandler with the clicked object and an optional Bundle.
        adapter = SearchAdapterDelegates(SearchItemClickHandler(presenter))
        val rvSearch = binding.rvSearch
        rvSearch.adapter = adapter
        rvSearch.layoutManager = LinearLayoutManager(rvSearch.context)

        fragmentListener {
            addRequestKey("request_key_search_sort")
            addRequestKey("request_key_search_file_deleted")
            addRequestKey("request_key_search_show_file")
            setListener(presenter::onFragmentResult)
        }

        val toolbar = binding.toolbar
        // Returning true marks every menu click as handled.
        toolbar.setOnMenuItemClickListener {
            presenter.onMenuItemClick(it.itemId)
            true
        }
        toolbar.setNavigationOnClickListener { handleBackPress() }
    }

    /**
     * Turns a row of either view-object type into a FileItem; other objects are ignored. The when
     * branches are tried in order, so the explicit audio list only catches extensions that
     * isAudioFile, isVideoFile and isImageFile all reject.
     */
    private class SearchItemClickHandler(private val presenter: SearchPresenter) : Function2<Any, Bundle?, Unit> {
        override fun invoke(p1: Any, p2: Bundle?) {
            val fileItem = when (p1) {
                is SearchLinearViewObject -> FileItem(p1.name, p1.path, p1.extension, p1.modifiedDate, p1.size)
                is SearchGridViewObject -> FileItem(p1.name, p1.path, p1.extension, p1.modifiedDate, p1.size)
                else -> null
            }

            if (fileItem != null) {
                // A null Bundle or missing key counts as false, so a plain tap opens the file.
                val isMenu = p2?.getBoolean("action_show_menu", false) == true

                if (isMenu) {
                    presenter.viewState.openFile(fileItem)
                } else {
                    val uri = getFileUri(File(fileItem.path), presenter.context)
                    val file = File(fileItem.path).toUri()

                    when {
                        // Passes the tapped item plus only the presenter's files of the same kind,
                        // e.g. with 3 audio and 2 video files, tapping audio passes the 3.
                        fileItem.extension.isAudioFile() -> {
                            val audioFiles = presenter.files.filter { it.extension.isAudioFile() }
                            presenter.refreshAndScrollTo(fileItem, audioFiles)
                        }

                        fileItem.extension.isVideoFile() -> {
                            val videoFiles = presenter.files.filter { it.extension.isVideoFile() }
                            presenter.refreshAndScrollTo(fileItem, videoFiles)
                        }

                        fileItem.extension.isImageFile() -> presenter.viewState.showSnackbar(
                            file.toString()
                        )

                        (fileItem.extension == "pdf") -> presenter.viewState.showMessage(fileItem.path, fileItem.name)

                        // Extensions in this list are opened as audio, all others with any type
                        fileItem.extension in listOf(
                            "flac", "ape", "wv", "mid", "tta", "tak", "midi"
                        ) -> presenter.viewState.shareFile(uri, "audio")

                        else -> presenter.viewState.shareFile(uri, "*")
                    }
                }
            }
        }
    }

    /**
     * Finds each child by ID under the fragment's root; the first missing one throws a
     * NullPointerException naming it, and a root that is not a ConstraintLayout fails the cast.
     */
    private class SearchBindingFactory : Function1<Fragment, FragmentFilesSearchBinding> {
        override fun invoke(p1: Fragment): FragmentFilesSearchBinding {
            val root = p1.requireView()
            val clSearch = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_search)
                ?: throw missingView(root, R.id.cl_search)
            val dividerToolbar = ViewBindings.findChildViewById<View>(root, R.id.divider_toolbar)
                ?: throw missingView(root, R.id.divider_toolbar)
            val etSearch = ViewBindings.findChildViewById<AppCompatEditText>(root, R.id.et_search)
                ?: throw missingView(root, R.id.et_search)
            val llSearching = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_searching)
                ?: throw missingView(root, R.id.ll_searching)
            val rvSearch = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_search)
                ?: throw missingView(root, R.id.rv_search)
            val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
                ?: throw missingView(root, R.id.toolbar)
            val tvNotice = ViewBindings.findChildViewById<TextView>(root, R.id.tv_notice)
                ?: throw missingView(root, R.id.tv_notice)
            return FragmentFilesSearchBinding(
                root as ConstraintLayout,
                clSearch,
                dividerToolbar,
                etSearch,
                llSearching,
                rvSearch,
                toolbar,
                tvNotice
            )
        }

        /**
         * Returns instead of throwing so each call site can use it after ?: throw; getResourceName
         * gives the full package:id/name form.
         */
        private fun missingView(root: View, id: Int): NullPointerException {
            val resourceName = root.resources.getResourceName(id)
            return NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }
}
