/*
 * Commands FilesPresenter sends to FilesFragment. Under Moxy, OneExecution calls run once and are
 * not replayed to a reattached view. AddToEndSingle keeps only the latest call of each such
 * command and replays it, so the icons, banner visibility and closeSearch survive recreation.
 */
package app.filebrowser

import android.graphics.drawable.Drawable
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface FilesView : MvpView {
    @OneExecution
    fun updateMenuForTab(position: Int)

    @OneExecution
    fun openSearch(requestKey: String)

    @AddToEndSingle
    fun closeSearch()

    @OneExecution
    fun showSortDialog()

    @AddToEndSingle
    fun setDisplayTypeIcon(
        drawable: Drawable?
    )

    @AddToEndSingle
    fun setSortIcon(drawable: Drawable?)

    @OneExecution
    fun selectTab(position: Int)

    @OneExecution
    fun returnSearchResult(filePath: String)

    @OneExecution
    fun clearFragmentResult(requestKey: String)

    @AddToEndSingle
    fun setBannerVisible(isVisible: Boolean)

    @OneExecution
    fun clearCreateFolderResult()
}
