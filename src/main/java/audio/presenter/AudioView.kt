package audio.presenter

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface AudioView : MvpView {

    /**
     * Kept in the view state, so the latest call is replayed when a view reattaches.
     */
    @AddToEndSingle
    fun showLoading()

    @AddToEndSingle
    fun hideLoading()

    /**
     * OneExecution commands reach the current view once and are not replayed after reattaching.
     */
    @OneExecution
    fun setButtonsState(
        openEnabled: Boolean,
        shareEnabled: Boolean,
        deleteEnabled: Boolean,
        count: Int
    )

    @OneExecution
    fun showFileList(path: String, items: List<String>)

    @OneExecution
    fun showFileInfo(title: String, path: String, date: String, size: Int)

    /**
     * Replayed on reattach, so a recreated view keeps the selection mode.
     */
    @AddToEndSingle
    fun setSelectionMode(enabled: Boolean)

    @OneExecution
    fun showFiles(items: List<String>)

    @OneExecution
    fun updateItemTitle(position: Int, title: String)

    /**
     * With the defaults, type is -1 and playback does not start immediately.
     */
    @OneExecution
    fun showAudioList(items: List<Any>, type: Int = -1, playImmediately: Boolean = false)

    @OneExecution
    fun showItem(item: Any, type: Int, playImmediately: Boolean)
}
