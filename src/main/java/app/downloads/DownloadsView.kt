package app.downloads

import app.downloads.list.DownloadViewObject
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * AddToEndSingle calls keep only their latest call and replay it when a view reattaches.
 * OneExecution calls run once and are never replayed.
 */
interface DownloadsView : MvpView {

    @AddToEndSingle
    fun setLoadingVisible(isVisible: Boolean)

    @AddToEndSingle
    fun showEmpty()

    @OneExecution
    fun showMessage(messageRes: Int)

    @OneExecution
    fun showActions(item: DownloadViewObject)

    @AddToEndSingle
    fun setRefreshing(isRefreshing: Boolean)

    @AddToEndSingle
    fun setSelectAll(isSelected: Boolean)

    @OneExecution
    fun showPath(action: String)

    @OneExecution
    fun showCount(size: String)

    @OneExecution
    fun clearList()

    @OneExecution
    fun notifyAdapter()

    @AddToEndSingle
    fun setEmptyVisible(isVisible: Boolean)

    @AddToEndSingle
    fun showItems(items: List<DownloadViewObject>)
}
