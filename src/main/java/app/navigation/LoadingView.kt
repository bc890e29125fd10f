/*
 * Loading and retry view commands; class-level OneExecution means none are replayed.
 */
package app.navigation

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface LoadingView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showRetry()
}
