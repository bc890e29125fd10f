package app.downloads

import app.downloads.list.DownloadViewObject
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * AddToEndSingle calls keep only their latest call and replay it when a view reattaches.
 * OneExecution calls run once and are never replayed. The names are those DownloadsViewState and
 * DownloadsFragment use; the view state's command names say what each does.
 */
interface DownloadsView : MvpView {

    /** openPlayer */
    @OneExecution
    fun showMessage(filePath: String)

    /** setClickListenerOnSpeedBanner */
    @AddToEndSingle
    fun showEmptyState()

    /** openBrowser */
    @OneExecution
    fun hideList()

    /** showBottomDialog */
    @OneExecution
    fun showItemActions(item: DownloadViewObject)

    /** showClearDialog */
    @OneExecution
    fun clearList()

    /** openViewer */
    @OneExecution
    fun showPath(filePath: String)

    /** setVisibleClearButton */
    @AddToEndSingle
    fun setSelectAll(visible: Boolean)

    /** setBannerVisibility */
    @AddToEndSingle
    fun setLoading(isLoading: Boolean)

    /** showError */
    @OneExecution
    fun showCount(trackCount: Int)

    /** showSpeedBanner */
    @AddToEndSingle
    fun setEmptyVisible(visible: Boolean)

    /** setVisibleEmptyState */
    @AddToEndSingle
    fun setRefreshing(isVisible: Boolean)

    /** updateDownloads */
    @AddToEndSingle
    fun showItems(downloads: List<DownloadViewObject>)
}
