package app.files.videoui

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * The video tab as VideoPresenter drives it (names from what VideoFragment does with each call).
 */
interface VideoView : MvpView {
    @AddToEndSingle
    fun updateToolbar(isAnyOperation: Boolean, isAll: Boolean, selectionMode: Boolean, count: Int, selectAll: Boolean)

    /** Two columns; [spanCount] is the position of the one item spanning both (-1: none). */
    @AddToEndSingle
    fun setGridLayout(spanCount: Int)

    @AddToEndSingle
    fun initListLayout()

    @AddToEndSingle
    fun setConvertButton(showBtn: Boolean, isEnableBtn: Boolean)

    @OneExecution
    fun showMessage(count: String)

    @AddToEndSingle
    fun showConverterProgress(visible: Boolean)

    @OneExecution
    fun startConverterService()

    @AddToEndSingle
    fun updateItems(items: List<Any>, pos: Int, checkPlayer: Boolean)

    @OneExecution
    fun updateItem(item: Any, position: Int, checkPlayer: Boolean)

    @AddToEndSingle
    fun setEmptyDataVisible(value: Boolean)

    @AddToEndSingle
    fun sendBannerVisibility(value: Boolean)

    @OneExecution
    fun showRedirectDialog(redirectFrom: String)

    @OneExecution
    fun showFileMenu(name: String, path: String, extension: String, position: Int)

    @OneExecution
    fun showFileShareDialog(paths: List<String>)

    @OneExecution
    fun showDeleteDialog(countMessage: String, paths: List<String>)

    @OneExecution
    fun openMediaPlayer(position: Int, name: String)

    @OneExecution
    fun openBrowser()
}
