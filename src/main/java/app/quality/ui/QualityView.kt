/*
 * The commands the presenter sends: one-shot actions are not replayed to a reattached view, but
 * the latest variant list is.
 */
package app.quality.ui

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface QualityView : MvpView {

    @OneExecution
    fun showWifiAdvice()

    @OneExecution
    fun closeDialog()

    @OneExecution
    fun showRedirectInfo(redirectFrom: String)

    @OneExecution
    fun evaluateScript(function: String)

    @AddToEndSingle
    public fun showVariants(items: List<Any>)
}
