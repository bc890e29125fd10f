package app.lanverio

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * OneExecution commands run once and are not replayed; AddToEndSingle keeps only the latest call,
 * which is replayed on reattach.
 */
interface MainView : MvpView {

    @OneExecution
    fun showMessage(message: String)

    @OneExecution
    fun hideLoading()

    @OneExecution
    fun showOfflineError()

    @AddToEndSingle
    fun setProgress(progress: Int)

    @AddToEndSingle
    fun setLoading(loading: Boolean)

    @OneExecution
    fun showEmptyState()
}
