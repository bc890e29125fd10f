/*
 * Lists device audio in a linear or grid layout and handles multi-selection for share and delete.
 * onFirstViewAttach subscribes to the layout preference and to MediaStore audio changes, and both
 * trigger loadAudios. loadAudios follows the sort order, replaces audios, maps each item to a view
 * object for the current layout and pushes the list. Selection lives in selectedAudios and the
 * allSelected flag, and updateSelectionState turns their sizes into the toolbar state. loadJob
 * keeps only one load collecting at a time.
 */
package com.example.savefromNew.files.audio

import app.analytics.AnalyticsManager
import android.content.Context
import android.provider.MediaStore
import audio.presenter.AudioView
import audio.GridAudioViewObject
import audio.LinearAudioViewObject
import app.audio.GetAudioFlow
import app.audio.GetAudioUseCase
import com.example.savefromNew.R
import com.example.savefromNew.files.FileItem
import app.filebrowser.FileListHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import layout.pref.LayoutType
import layout.pref.LayoutTypeReader
import app.files.mediaobserver.ObserveMediaDataUseCase
import moxy.MvpPresenter
import moxy.presenterScope

class AudioPresenter(
    val context: Context,
    val subscribeLayoutTypeUseCase: LayoutTypeReader,
    val getAudioUseCase: GetAudioUseCase,
    val repository: FileListHolder,
    val observeMediaDataUseCase: ObserveMediaDataUseCase,
    val analyticsManager: AnalyticsManager
) : MvpPresenter<AudioView>() {

    /**
     * When true, loads map items green with the given selected flag. clearSelection acts only
     * while it is true.
     */
    var allSelected = false
    var layoutType = LayoutType.LINEAR
    /**
     * The latest list; adapter positions index into it directly in selectItem.
     */
    var audios: List<FileItem> = emptyList()
    /**
     * Emptied on every load emission, and refilled there only when the load was asked with
     * isSelected true.
     */
    var selectedAudios = mutableListOf<FileItem>()

    fun clearSelection() {
        // A no-op unless allSelected is set; otherwise it resets, updates the toolbar and reloads
        // an unselected list.
        if (allSelected) {
            allSelected = false
            selectedAudios.clear()
            updateSelectionState()
            loadAudios(false, 0)
        }
    }

    private var loadJob: Job? = null

    /**
     * Follows sort-order changes. flatMapLatest drops the previous query when the order changes,
     * and the query runs on IO. Only the latest load keeps listening.
     */
    fun loadAudios(isSelected: Boolean, position: Int, listener: () -> Unit = {}) {
        // Cancelling the earlier collection keeps two loads from both writing audios and
        // selectedAudios.
        loadJob?.cancel()
        getAudioUseCase.sortTypeUseCase.observe()
            .flatMapLatest {
                GetAudioFlow(getAudioUseCase, it)
            }
            .flowOn(Dispatchers.IO)
            .onEach {
                audios = it
                // Selection is rebuilt from scratch on each emission, so picks made one by one are
                // lost when the data or sort order changes.
                selectedAudios.clear()
                viewState.showEmptyDescription(audios.isEmpty())
                if (layoutType == LayoutType.LINEAR) {
                    // allSelected picks the green mapping that carries isSelected and true;
                    // otherwise items are grey with false, false. The grid branch below mirrors
                    // this.
                    val mappedAudios = if (allSelected) {
                        audios.map { fileItem ->
                            LinearAudioViewObject(
                                fileItem.name,
                                fileItem.path,
                                fileItem.extension,
                                fileItem.date,
                                fileItem.size,
                                fileItem.duration,
                                R.color.downloads_item_green,
                                isSelected,
                                true
                            )
                        }
                    } else {
                        audios.map { fileItem ->
                            LinearAudioViewObject(
                                fileItem.name,
                                fileItem.path,
                                fileItem.extension,
                                fileItem.date,
                                fileItem.size,
                                fileItem.duration,
                                R.color.downloads_item_grey,
                                false,
                                false
                            )
                        }
                    }
                    viewState.setLinearLayout()
                    viewState.updateAdapterItems(mappedAudios, position, false)
                } else {
                    val mappedAudios = if (allSelected) {
                        audios.map { fileItem ->
                            GridAudioViewObject(
                                fileItem.name,
                                fileItem.path,
                                fileItem.extension,
                                fileItem.date,
                                fileItem.size,
                                fileItem.duration,
                                R.color.downloads_item_green,
                                isSelected,
                                true
                            )
                        }
                    } else {
                        audios.map { fileItem ->
                            GridAudioViewObject(
                                fileItem.name,
                                fileItem.path,
                                fileItem.extension,
                                fileItem.date,
                                fileItem.size,
                                fileItem.duration,
                                R.color.downloads_item_grey,
                                false,
                                false
                            )
                        }
                    }
                    viewState.setGridLayout()
                    viewState.updateAdapterItems(mappedAudios, position, false)
                }
                // Filled after the view update. For example, 12 audios loaded with isSelected true
                // give 12 selected, so the toolbar shows everything selected.
                if (isSelected) selectedAudios.addAll(audios)
                // Runs after every emission, not only the first, as long as this load's job lives.
                listener()
            }
            .launchIn(presenterScope).also { loadJob = it }
    }

    fun updateSelectionState() {
        // For example, 3 of 10 selected gives (true, false, allSelected, 3), 10 of 10 gives (true,
        // true, allSelected, 10), and none gives (false, false, allSelected, 0). With an empty
        // list and nothing selected, one of the last two branches applies.
        if (selectedAudios.isNotEmpty() && selectedAudios.size != audios.size) {
            viewState.setToolbarMenu(true, false, allSelected, selectedAudios.size)
        } else if (selectedAudios.isNotEmpty() && selectedAudios.size == audios.size) {
            viewState.setToolbarMenu(true, true, allSelected, selectedAudios.size)
        } else if (selectedAudios.isEmpty() && allSelected) {
            viewState.setToolbarMenu(false, false, allSelected, selectedAudios.size)
        } else if (selectedAudios.isEmpty() && !allSelected) {
            viewState.setToolbarMenu(false, false, false, selectedAudios.size)
        }
    }

    /**
     * Delegates to the companion version, which also takes the presenter explicitly.
     */
    fun selectItem(position: Int) = selectItem(this, position)

    fun onShareFileClicked() {
        // Shares the paths of the current selection in selection order.
        viewState.showSharingDialog(selectedAudios.map { it.path })
    }

    fun onDeleteFilesClicked() {
        // The title is the count followed by a string, e.g. "3 " plus files_folder_count.
        viewState.showDeleteDialog(
            selectedAudios.size.toString() + " " + context.getString(R.string.files_folder_count),
            selectedAudios.map { it.path }
        )
    }

    fun selectAllAudios() {
        // The listener updates the toolbar only after the load has filled selectedAudios.
        selectedAudios.clear()
        loadAudios(true, 0) { updateSelectionState() }
    }

    override fun onFirstViewAttach() {
        subscribeLayoutTypeUseCase.getLayoutType()
            .onEach {
                layoutType = it
                loadAudios(false, 0)
            }
            .launchIn(presenterScope)
        // Any change to external audio resets select-all and reloads the list from the top.
        observeMediaDataUseCase.observe(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
            .onEach {
                clearSelection()
                loadAudios(false, 0)
            }
            .launchIn(presenterScope)
    }

    companion object {
        /**
         * Also callable as a static method from Java.
         */
        @JvmStatic
        fun selectItem(presenter: AudioPresenter, position: Int) {
            // Negative positions are ignored; any other position must be a valid index into
            // audios.
            if (position >= 0) {
                presenter.selectedAudios.add(presenter.audios[position])
                val audio = presenter.audios[position]
                when (presenter.layoutType) {
                    LayoutType.LINEAR -> {
                        val item = LinearAudioViewObject(
                            audio.name,
                            audio.path,
                            audio.extension,
                            audio.date,
                            audio.size,
                            audio.duration,
                            R.color.downloads_item_green,
                            true,
                            true
                        )
                        // Only this row is refreshed instead of the whole list, then the toolbar
                        // is recomputed from the new selection size.
                        presenter.viewState.updateAdapterItem(item, position, true)
                        presenter.updateSelectionState()
                    }
                    LayoutType.GRID -> {
                        val item = GridAudioViewObject(
                            audio.name,
                            audio.path,
                            audio.extension,
                            audio.date,
                            audio.size,
                            audio.duration,
                            R.color.downloads_item_green,
                            true,
                            true
                        )
                        presenter.viewState.updateAdapterItem(item, position, true)
                        presenter.updateSelectionState()
                    }
                }
            }
        }
    }
}
