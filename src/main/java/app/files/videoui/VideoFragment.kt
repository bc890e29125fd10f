/*
 * Shows the video list in a RecyclerView and carries out the presenter's view commands: toolbar
 * state for selection mode, grid or linear layout, converter progress, dialogs and opening the
 * media player. Moxy supplies the presenter, resolved from Koin. onViewCreated builds the adapter
 * with a click handler that routes taps back into the presenter. It also registers for fragment
 * results from the parent and from child dialogs, which VideoFragmentResultHandler turns into
 * presenter calls. The binding is built by the private factory from the fragment's view. Converter
 * updates arrive through App.liveData, observed only while the view exists.
 */
package app.files.videoui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.fragment.fragmentListener
import app.mvp.view.SubscriptionTrialDialog as RedirectDialog
import app.files.delete.DeleteFilesDialog as FilesDeleteDialog
import app.filebrowser.BaseFilesFragment
import app.filebrowser2.ConvertFeatureItem
import app.filebrowser2.FileAdapter
import app.filebrowser2.VideoItem
import app.filebrowser2.date
import app.filebrowser2.extension
import app.filebrowser2.path
import app.player.control.MediaPlayerFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.App
import com.example.savefromNew.R
import com.example.savefromNew.common.service.ConverterService
import com.example.savefromNew.files.FileItem
import com.example.savefromNew.files.video.VideoPresenter
import com.example.savefromNew.main.MainActivity
import com.example.savefromNew.databinding.FragmentVideoBinding
import files.sharing.dialog.SharingDialogFragment
import allfiles.dialog.FilesMenuDialog
import moxy.ktx.moxyPresenter
import moxy.presenterScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import org.koin.android.ext.android.get

class VideoFragment : BaseFilesFragment(R.layout.fragment_video), VideoView {

    /**
     * The factory calls requireView(), so the binding can only be built while the fragment has a
     * view.
     */
    private val binding: FragmentVideoBinding by viewBinding(VideoBindingFactory())

    /**
     * Null until onViewCreated assigns it; updateItems and updateItem return early while it is
     * null, so list commands that arrive before the view exists are dropped.
     */
    private var adapter: FileAdapter? = null

    /**
     * Created through Moxy's delegate with the instance taken from Koin, so Moxy rather than this
     * fragment owns the presenter's lifetime.
     */
    val presenter by moxyPresenter {
        get<VideoPresenter>()
    }

    /**
     * In selection mode a back press leaves selection mode and counts as handled only when this
     * fragment is visible; outside selection mode it returns false so the caller handles back
     * itself.
     */
    override fun handleBackPress(): Boolean {
        return if (presenter.selectionMode) {
            presenter.clearSelection()
            isVisible
        } else {
            false
        }
    }

    override fun updateToolbar(
        showButton: Boolean,
        selectAll: Boolean,
        selectionMode: Boolean,
        selectedCount: Int,
        showButtonClear: Boolean
    ) {
        // The toolbar lives in the parent fragment's view; if the parent, its view or the toolbar
        // is missing, nothing here runs. The count is appended straight to the string, e.g. 3
        // selected gives the files_selected text followed by 3.
        parentFragment?.view?.findViewById<Toolbar?>(R.id.toolbar)?.apply {
            if (selectionMode) {
                title = context.getString(R.string.files_selected) + selectedCount
                setNavigationIcon(R.drawable.ic_app_arrow_left)
            } else {
                title = getString(R.string.navigation_files)
                navigationIcon = null
            }
            // Set on every call, also outside selection mode, where the navigation icon is null so
            // there is nothing to tap.
            setNavigationOnClickListener { presenter.clearSelection() }
            // Share and delete show only when showButton is true and showButtonClear is false;
            // select-all shows in selection mode until everything is selected, and then
            // unselect-all takes its place.
            menu.findItem(R.id.action_share).isVisible = showButton && !showButtonClear
            menu.findItem(R.id.action_delete).isVisible = showButton && !showButtonClear
            menu.findItem(R.id.action_select_all).isVisible = !selectAll && selectionMode
            menu.findItem(R.id.action_unselect_all).isVisible = selectAll
            menu.findItem(R.id.action_sort).isVisible = !selectionMode
            menu.findItem(R.id.action_display_type).isVisible = !selectionMode

            // The listeners are set again on each toolbar update, replacing the ones set before on
            // the same menu items.
            menu.findItem(R.id.action_share).setOnMenuItemClickListener {
                presenter.shareSelected()
                true
            }
            menu.findItem(R.id.action_delete).setOnMenuItemClickListener {
                presenter.openDeleteDialog()
                false
            }
            menu.findItem(R.id.action_select_all)
                .setOnMenuItemClickListener {
                    presenter.selectAllItems()
                    true
                }
            menu.findItem(R.id.action_unselect_all)
                .setOnMenuItemClickListener {
                    presenter.unselectAllItems()
                    true
                }
        }
    }

    override fun setGridLayout(spanCount: Int) {
        // Always two columns; spanCount goes to VideoSpanSizeLookup as the one adapter position
        // that spans both columns, and -1 keeps every cell one column wide.
        val layoutManager = GridLayoutManager(context, 2)
        if (spanCount != -1) {
            layoutManager.spanSizeLookup = VideoSpanSizeLookup(spanCount)
        }

        binding.rvVideo.layoutManager = layoutManager
    }

    override fun initListLayout() {
        binding.rvVideo.layoutManager = LinearLayoutManager(context)
    }

    override fun setConvertButton(showBtn: Boolean, isEnableBtn: Boolean) {
        val convertBtn = binding.btnConvert
        convertBtn.visibility = if (showBtn) View.VISIBLE else View.GONE
        convertBtn.isEnabled = isEnableBtn
    }

    override fun showMessage(count: String) {
        Toast.makeText(context, count, Toast.LENGTH_SHORT).show()
    }

    override fun showConverterProgress(visible: Boolean) {
        binding.llConverterProgress.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            // The text is filled in only when the panel is shown and App.fileItems has entries,
            // using the last entry. Its size is divided by 1048576 (1024 × 1024), so 5242880 shows
            // as 5.0 through the mb_size format.
            if (App.fileItems.isNotEmpty()) {
                binding.tvTitle1.text = getString(
                    R.string.files_converting_to_mp3,
                    App.fileItems.last().name
                )
                binding.tvSize.text =
                    getString(R.string.mb_size, App.fileItems.last().size / 1048576f)
            }
        }
    }

    override fun startConverterService() {
        // Starts ConverterService with an explicit intent; when the fragment is detached, activity
        // is null and no service is started.
        activity?.startService(Intent(activity, ConverterService::class.java))
    }

    override fun updateItems(items: List<Any>, pos: Int, checkPlayer: Boolean) {
        // Replaces the whole list and redraws every row; checkPlayer true keeps the current
        // scroll, otherwise the list jumps to pos.
        if (adapter == null) return
        adapter!!.setItems(items)
        adapter!!.notifyDataSetChanged()
        if (!checkPlayer) {
            binding.rvVideo.scrollToPosition(pos)
        }
    }

    override fun updateItem(item: Any, position: Int, checkPlayer: Boolean) {
        // Negative positions and a missing adapter are ignored; otherwise only that row is
        // redrawn, and the list scrolls to it unless checkPlayer is true.
        if (adapter == null || position < 0) {
            return
        }
        adapter!!.updateItem(position, item)
        adapter!!.notifyItemChanged(position)
        if (!checkPlayer) {
            binding.rvVideo.scrollToPosition(position)
        }
    }

    override fun setEmptyDataVisible(value: Boolean) {
        binding.clEmptyData.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun sendBannerVisibility(value: Boolean) {
        // Fragment.setFragmentResult posts through parentFragmentManager, so whichever side
        // listens on this request key there receives the banner flag.
        setFragmentResult(
            "request_key_files_banner_visibility",
            bundleOf("result_key_banner_is_visible" to value)
        )
    }

    override fun showRedirectDialog(redirectFrom: String) {
        RedirectDialog.newInstance(redirectFrom).show(parentFragmentManager, null)
    }

    override fun showFileMenu(name: String, path: String, extension: String, position: Int) {
        // Shown on childFragmentManager, so results from the menu, such as the rename result, come
        // back under the child keys registered in onViewCreated.
        val dialog = FilesMenuDialog.newInstance(name, path, extension, position, 1)
        if (dialog.isVisible) {
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, null)
    }

    override fun showFileShareDialog(paths: List<String>) {
        // The request key matches a child key registered in onViewCreated, so a finished share
        // reaches VideoFragmentResultHandler, which clears the selection.
        SharingDialogFragment.newInstance(
            paths,
            "request_key_video_file_shared"
        ).show(childFragmentManager, null)
    }

    override fun showDeleteDialog(countMessage: String, paths: List<String>) {
        FilesDeleteDialog.newInstance(
            countMessage,
            paths
        ).show(childFragmentManager, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is made for each view; its click handler holds the presenter, not the
        // fragment.
        adapter = FileAdapter(VideoItemClickHandler(presenter = presenter))
        binding.rvVideo.adapter = adapter
        binding.rvVideo.setHasFixedSize(true)

        // Parent keys catch results set on the parent side, and child keys catch results from
        // dialogs shown on childFragmentManager. All seven keys go to one
        // VideoFragmentResultHandler, which switches on the key.
        fragmentListener {
            addParentKey("result_key_video_sort")
            addParentKey("request_key_video_tab_changed")
            addParentKey("request_key_video_disable_select_mode")
            addChildKey("request_key_video_file_renamed")
            addChildKey("request_key_video_file_shared")
            addChildKey("request_key_video_enable_select_mode")
            addChildKey("request_key_video_enable_convert_mode")
            setListener(VideoFragmentResultHandler(presenter))
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, and a new view
        // receives the latest value when it starts observing.
        App.liveData.observe(viewLifecycleOwner) {
            presenter.onConverterUpdated(it)
        }

        binding.btnDownload.setOnClickListener {
            presenter.copyToDownloadDir()
        }

        binding.btnConvert.setOnClickListener {
            presenter.convert()
        }
    }

    /**
     * Switches to the browser tab through MainActivity; with any other host activity the as? cast
     * yields null and nothing happens.
     */
    override fun openBrowser() {
        (activity as? MainActivity)?.selectTab(R.id.navigation_browser)
    }

    override fun openMediaPlayer(position: Int, name: String) {
        try {
            val fragment =
                MediaPlayerFragment.newInstance(position, "", "", true)

            val playerContainer =
                (requireActivity() as MainActivity).findViewById<FragmentContainerView>(R.id.fc_media_player_container)
            // The container is made visible before the transaction so the player shows as soon as
            // its fragment is attached.
            playerContainer.visibility = View.VISIBLE

            val fm = (requireActivity() as MainActivity).supportFragmentManager
            // Replacing with a tag and adding to the back stack lets a back press pop the player;
            // setReorderingAllowed lets the manager optimise the operations in this transaction.
            fm.beginTransaction().replace(R.id.fc_media_player_container, fragment, "MediaPlayerFragment")
                .setReorderingAllowed(true)
                .addToBackStack("MediaPlayerFragment")
                .commit()
        } catch (ex: IllegalStateException) {
            // An IllegalStateException, which requireActivity raises when the fragment is detached
            // and commit raises after state is saved, is printed, and the player does not open.
            ex.printStackTrace()
        }
    }

    /**
     * Builds the binding by hand: each required view is looked up under the fragment's root in
     * turn, and the first missing one ends the run block early and falls through to the throw.
     */
    private class VideoBindingFactory : (Fragment) -> FragmentVideoBinding {
        override fun invoke(fragment: Fragment): FragmentVideoBinding {
            val view = fragment.requireView()
            // id is set before every lookup so that after an early return it still names the view
            // that was missing, for the error message.
            var id = R.id.btn_convert
            run {
                val btnConvert = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
                id = R.id.btn_download
                val btnDownload = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
                id = R.id.cl_empty_data
                val clEmptyData = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                id = R.id.ll_converter_progress
                val llConverterProgress =
                    ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
                id = R.id.progress_converter
                val progressConverter = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
                id = R.id.rv_video
                val rvVideo = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
                id = R.id.tv_empty_description
                val tvEmptyDescription = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.tv_empty_title
                val tvEmptyTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.tv_size
                val tvSize = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.tv_title1
                val tvTitle1 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                // All ten child views were found; the root view itself must be a ConstraintLayout
                // or this cast throws.
                return FragmentVideoBinding(
                    view as ConstraintLayout,
                    btnConvert,
                    btnDownload,
                    clEmptyData,
                    llConverterProgress,
                    progressConverter,
                    rvVideo,
                    tvEmptyDescription,
                    tvEmptyTitle,
                    tvSize,
                    tvTitle1
                )
            }
            // id holds the first required view that was not found
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Receives every adapter click as the clicked item plus a Bundle of flags and turns it into
     * presenter changes, chosen by the item's type and whether selection mode is on.
     */
    private class VideoItemClickHandler(
        private val presenter: VideoPresenter
    ) : Function2<Any, Bundle, Unit> {
        override fun invoke(view: Any, args: Bundle) {
            when (view) {
                is ConvertFeatureItem -> {
                    // The conversion entry starts selection in convert mode with no item
                    // preselected, shown by position -1.
                    presenter.enableSelection(true, -1)
                    presenter.analyticsManager.logEvent("subscription_try_conversion_click")
                }

                is VideoItem -> {
                    // Missing keys fall back to position 0 and a plain click.
                    val position = args.getInt("item_position", 0)
                    val longClick = args.getBoolean("action_long_click", false)

                    if (presenter.selectionMode) {
                        // A long click while selecting empties the selection and reloads the list,
                        // passing ReloadAction so the presenter selects the long-pressed position.
                        if (longClick) {
                            presenter.selectedVideos.clear()
                            presenter.updateSelectionState()
                            presenter.loadVideos(false, position, ReloadAction(presenter, position))
                        } else {
                            // Built from the item's fields for the selection set; contains and
                            // remove find an earlier entry only when FileItem equality matches on
                            // these values.
                            val fileItem = FileItem(
                                view.name,
                                view.path,
                                view.extension,
                                view.date,
                                view.size,
                                view.duration
                            )

                            if (presenter.selectedVideos.contains(fileItem)) {
                                presenter.selectedVideos.remove(fileItem)
                                view.isChecked = false
                                // checkPlayer is true, so the row is redrawn without scrolling the
                                // list.
                                presenter.viewState.updateItem(view, position, true)
                            } else {
                                presenter.selectedVideos.add(fileItem)
                                view.isChecked = true
                                presenter.viewState.updateItem(view, position, true)
                            }
                            presenter.updateSelectionState()

                            // The convert button's visibility follows presenter.selectAll, and it
                            // is enabled only while at least one video is selected.
                            presenter.viewState.setConvertButton(
                                presenter.selectAll,
                                presenter.selectedVideos.isNotEmpty()
                            )
                        }

                    } else if (longClick) {
                        // Outside selection mode a long click starts plain (non-convert) selection
                        // at the pressed item.
                        presenter.enableSelection(false, position)
                        presenter.analyticsManager.logEvent("files_select")
                    } else if (args.getBoolean("action_show_menu", false)) {
                        presenter.viewState.showFileMenu(
                            view.name,
                            view.path,
                            view.extension,
                            position
                        )
                    } else {
                        val name = view.name
                        // The current video list is written to the repository on Dispatchers.IO.
                        // onEach sits downstream of flowOn, so openMediaPlayer runs in
                        // presenterScope's context, and only after the write has finished.
                        flow {
                            presenter.repository.setVideos(presenter.videos)
                            emit(Unit)
                        }.flowOn(Dispatchers.IO).onEach {
                            // adjustPosition maps the adapter position before it is handed to the
                            // player.
                            presenter.viewState.openMediaPlayer(presenter.adjustPosition(position), name)
                        }.launchIn(presenter.presenterScope)

                        // Logged at once, without waiting for the repository write or for the
                        // player to open.
                        presenter.analyticsManager.logEvent(
                            "files_file_open",
                            mapOf("file_format" to view.extension)
                        )
                    }
                }
            }
        }
    }

    private class VideoSpanSizeLookup(
        private val position: Int
    ) : GridLayoutManager.SpanSizeLookup() {
        /**
         * With the manager's two columns, the item at position fills a whole row and every other
         * item takes half of one; e.g. position 0 gives a full-width first row followed by pairs.
         */
        override fun getSpanSize(i: Int): Int {
            return if (i == position) {
                2
            } else {
                1
            }
        }
    }

    companion object {
        // The delegated properties, as the Java click holders read them
        @JvmField
        val propertyDelegates = arrayOf<kotlin.reflect.KProperty<Any>>()
    }
}
