/*
 * Shows the audio file list for an AudioPresenter and turns its view commands into UI: adapter
 * updates, toolbar state for selection mode, dialogs and the media player. Adapter clicks go
 * through ItemClickHandler and fragment results through FragmentResultHandler. Both only call the
 * presenter, which answers through presenter.viewState, its proxy to the AudioView methods here.
 * Selection state lives only in the presenter (allSelected, selectedAudios), so every handler
 * reads it there. The adapter exists only after onViewCreated, so adapter-based view commands that
 * arrive earlier find it null and do nothing.
 */
package audio.presenter

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.filebrowser.BaseFilesFragment
import app.files.delete.DeleteFilesDialog
import app.fragment.fragmentListener
import app.player.control.MediaPlayerFragment
import allfiles.dialog.FilesMenuDialog
import audio.AudioItemRegistry
import audio.GridAudioViewObject
import audio.LinearAudioViewObject
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.App
import com.example.savefromNew.R
import com.example.savefromNew.databinding.FragmentAudioBinding
import com.example.savefromNew.files.FileItem
import com.example.savefromNew.files.audio.AudioPresenter
import com.example.savefromNew.main.MainActivity
import files.sharing.dialog.SharingDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import layout.pref.LayoutType
import moxy.ktx.moxyPresenter
import moxy.presenterScope
import org.koin.android.ext.android.get

class AudioFragment : BaseFilesFragment(R.layout.fragment_audio),
    AudioView {

    private val binding by viewBinding(FragmentAudioBinding::bind)
    val presenter by moxyPresenter { get<AudioPresenter>() }
    private var adapter: AudioItemRegistry? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is built on each view creation, so the list has to be reloaded afterwards,
        // which the loadAudios call below starts.
        adapter = AudioItemRegistry(ItemClickHandler(presenter))

        binding.rvAudio.apply {
            adapter = this@AudioFragment.adapter
            setHasFixedSize(true)
        }

        // Every key listed, whether registered through parent or child, is handed to the same
        // FragmentResultHandler instance.
        fragmentListener {
            parent("request_key_audio_tab_changed")
            parent("request_key_audio_sort")
            parent("request_key_audio_disable_select_mode")
            child("request_key_audio_select_file")
            child("request_key_audio_file_renamed")
            child("request_key_audio_file_shared")
            onResult(FragmentResultHandler(presenter))
        }

        presenter.loadAudios(false, 0)
        // The observer is tied to viewLifecycleOwner, so it is dropped when the view is destroyed.
        // ConverterService posts after each converted file (Unit, never a tab position): the new mp3
        // shows after a reload.
        App.liveData.observe(viewLifecycleOwner) {
            presenter.presenterScope.launch(block = UpdateListAfterConvertingCoroutine(presenter))
        }

        // The cast assumes the host activity is MainActivity and throws ClassCastException
        // otherwise.
        binding.btnDownload.setOnClickListener {
            (requireActivity() as MainActivity).selectTab(R.id.navigation_browser)
        }
    }

    /**
     * Replaces the whole list and redraws it with notifyDataSetChanged. The scroll is skipped
     * while isSelected is true, so the list does not jump during selection; with isSelected false
     * and position 12, the list scrolls to row 12.
     */
    override fun updateAdapterItems(items: List<Any>, position: Int, isSelected: Boolean) {
        adapter?.let {
            it.setItems(items)
            it.notifyDataSetChanged()
            if (!isSelected) {
                binding.rvAudio.scrollToPosition(position)
            }
        }
    }

    override fun showBottomDialog(
        name: String,
        path: String,
        extension: String,
        position: Int
    ) {
        val renameDialog = FilesMenuDialog.newInstance(name, path, extension, position, 2)
        if (renameDialog.isVisible) {
            renameDialog.dismiss()
        }
        renameDialog.show(childFragmentManager, null)
    }

    override fun setToolbarMenu(
        isFileSelected: Boolean,
        isAllSelected: Boolean,
        isSelected: Boolean,
        selectedItemsCount: Int
    ) {
        // The toolbar belongs to the parent fragment's view; with no parent or no parent view the
        // whole update is skipped.
        val toolbarFragment = parentFragment?.view?.findViewById<Toolbar>(R.id.toolbar)
        toolbarFragment?.let { toolbar ->
            if (isSelected) {
                toolbar.title = toolbar.context.getString(R.string.files_selected) + selectedItemsCount
                toolbar.setNavigationIcon(R.drawable.ic_app_arrow_left)
            } else {
                toolbar.title = getString(R.string.navigation_files)
                toolbar.navigationIcon = null
            }

            // Listeners are set again on every call, and each call replaces the previous listener,
            // so repeated calls do not stack handlers.
            toolbar.setNavigationOnClickListener {
                presenter.clearSelection()
            }

            toolbar.menu.findItem(R.id.action_share).isVisible = isFileSelected
            toolbar.menu.findItem(R.id.action_delete).isVisible = isFileSelected
            toolbar.menu.findItem(R.id.action_select_all).isVisible = !isAllSelected && isSelected
            toolbar.menu.findItem(R.id.action_unselect_all).isVisible = isAllSelected
            toolbar.menu.findItem(R.id.action_sort).isVisible = !isSelected
            toolbar.menu.findItem(R.id.action_display_type).isVisible = !isSelected

            toolbar.menu.findItem(R.id.action_share).setOnMenuItemClickListener {
                presenter.onShareFileClicked()
                true
            }

            toolbar.menu.findItem(R.id.action_delete).setOnMenuItemClickListener {
                presenter.onDeleteFilesClicked()
                true
            }

            toolbar.menu.findItem(R.id.action_select_all).setOnMenuItemClickListener {
                presenter.selectAllAudios()
                true
            }

            toolbar.menu.findItem(R.id.action_unselect_all).setOnMenuItemClickListener {
                presenter.clearSelection()
                true
            }
        }
    }

    override fun showEmptyDescription(isVisible: Boolean) {
        binding.clEmptyData.isVisible = isVisible
    }

    /**
     * The container is made visible before the commit, and the player goes on the back stack under
     * its tag so Back removes it. An IllegalStateException, for example from requireActivity while
     * detached or a commit after state was saved, is printed and the player is not shown.
     */
    override fun openPlayer(position: Int, name: String) {
        val filePath = ""
        val uri = ""
        val isAudio = true
        try {
            val activity = requireActivity() as MainActivity
            val mediaPlayerFragment = MediaPlayerFragment.newInstance(position, filePath, uri, isAudio)
            activity.findViewById<FragmentContainerView>(R.id.fc_media_player_container).isVisible = true
            activity.supportFragmentManager.commit {
                replace(R.id.fc_media_player_container, mediaPlayerFragment, "MediaPlayerFragment")
                setReorderingAllowed(true)
                addToBackStack("MediaPlayerFragment")
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Updates one row in place; a negative position is ignored.
     */
    override fun updateAdapterItem(item: Any, position: Int, isSelected: Boolean) {
        adapter?.let {
            if (position >= 0) {
                it.updateItem(position, item)
                it.notifyItemChanged(position)
                if (!isSelected) {
                    binding.rvAudio.scrollToPosition(position)
                }
            }
        }
    }

    /**
     * The request key given here is one of the child keys registered in onViewCreated, so the
     * share result reaches FragmentResultHandler.
     */
    override fun showSharingDialog(paths: List<String>) {
        paths.let { shareMenuGroup ->
            SharingDialogFragment.newInstance(
                shareMenuGroup,
                "request_key_audio_file_shared"
            ).show(childFragmentManager, null)
        }
    }

    override fun showDeleteDialog(countMessage: String, paths: List<String>) {
        DeleteFilesDialog.newInstance(countMessage, paths).show(childFragmentManager, null)
    }

    override fun setLinearLayout() {
        binding.rvAudio.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Two columns. ItemClickHandler casts view objects by presenter.layoutType, so the items
     * loaded must match the chosen layout manager.
     */
    override fun setGridLayout() {
        binding.rvAudio.layoutManager = GridLayoutManager(context, 2)
    }

    // Leaving select mode only counts as handled while the fragment is visible.
    override fun handleBackPress(): Boolean = when {
        presenter.allSelected -> {
            presenter.clearSelection()
            isVisible
        }
        else -> false
    }

    /**
     * Turns an adapter click into a presenter action. It copies the clicked view object into a
     * FileItem, then picks a case from selection mode, the long-click flag and the menu flag. For
     * example, a plain click outside selection opens the player, and a long click outside
     * selection starts selection mode.
     */
    private class ItemClickHandler(
        private val presenter: AudioPresenter
    ) : (Any, Bundle) -> Unit {
        override fun invoke(viewObject: Any, arguments: Bundle) {
            // Both view-object kinds carry the same fields and map to a FileItem the same way; any
            // other object throws.
            val item = when (viewObject) {
                is LinearAudioViewObject -> {
                    val audio = viewObject
                    FileItem(
                        name = audio.name,
                        path = audio.path,
                        extension = audio.extension,
                        date = audio.date,
                        size = audio.size,
                        duration = audio.duration,
                    )
                }
                is GridAudioViewObject -> {
                    val audio = viewObject
                    FileItem(
                        name = audio.name,
                        path = audio.path,
                        extension = audio.extension,
                        date = audio.date,
                        size = audio.size,
                        duration = audio.duration,
                    )
                }
                else -> throw IllegalStateException("Unknown viewObject")
            }


            // Missing arguments default to position 0, no menu and no long click.
            val position = arguments.getInt("item_position", 0)
            val withMenu = arguments.getBoolean("action_show_menu", false)
            val isLongClick = arguments.getBoolean("action_long_click", false)
            if (!presenter.allSelected && !isLongClick) {
                when {
                    withMenu -> {
                        presenter.viewState.showBottomDialog(item.name, item.path, item.extension, position)
                    }
                    else -> {
                        // The flow body runs on Dispatchers.Default, while onEach runs on the
                        // presenter scope and opens the player once per emitted value. launchIn
                        // returns at once, so the analytics event is logged without waiting for
                        // the flow.
                        flow(OpenAudioCoroutine(presenter))
                            .flowOn(Dispatchers.Default)
                            .onEach { presenter.viewState.openPlayer(position, item.name) }
                            .launchIn(presenter.presenterScope)
                        presenter.analyticsManager.logEvent(
                            "files_file_open",
                            mapOf("file_format" to item.extension)
                        )
                    }
                }
            } else if (isLongClick && presenter.allSelected) {
                // A long click during selection mode empties selectedAudios before reloading at
                // the clicked position.
                presenter.selectedAudios.clear()
                presenter.updateSelectionState()
                presenter.loadAudios(false, position, AudioStateAction(presenter, position))
            } else if (isLongClick && !presenter.allSelected) {
                if (!presenter.allSelected) {
                    presenter.allSelected = true
                    presenter.updateSelectionState()
                    presenter.loadAudios(false, position, RemoveFileAction(presenter, position))
                }
                presenter.analyticsManager.logEvent("files_select")
            } else if (presenter.allSelected && presenter.layoutType == LayoutType.LINEAR) {
                val audio = viewObject as LinearAudioViewObject
                // Membership is tested with the FileItem built above, so toggling relies on
                // FileItem equality. isChecked is flipped on the same view object, and isSelected
                // true keeps the list from scrolling.
                if (item in presenter.selectedAudios) {
                    presenter.selectedAudios.remove(item)
                    presenter.viewState.updateAdapterItem(audio.apply { isChecked = false }, position, true)
                } else {
                    presenter.selectedAudios.add(item)
                    presenter.viewState.updateAdapterItem(audio.apply { isChecked = true }, position, true)
                }
                presenter.updateSelectionState()
            } else if (presenter.allSelected && presenter.layoutType == LayoutType.GRID) {
                val audio = viewObject as GridAudioViewObject
                if (item in presenter.selectedAudios) {
                    presenter.selectedAudios.remove(item)
                    presenter.viewState.updateAdapterItem(audio.apply { isChecked = false }, position, true)
                } else {
                    presenter.selectedAudios.add(item)
                    presenter.viewState.updateAdapterItem(audio.apply { isChecked = true }, position, true)
                }
                presenter.updateSelectionState()
            }
        }
    }
}
